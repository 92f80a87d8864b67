// Stub server: generated media — solid-colour PNGs, speech via espeak-ng (tone fallback), WAV and MP3 encoding.
package com.priratra.stub;

import de.sciss.jump3r.lowlevel.LameEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.sound.sampled.AudioFormat;

final class Media {
    /** Mono 16-bit PCM at a sample rate. */
    record Pcm(short[] samples, int rate) {
        double seconds() { return samples.length / (double) rate; }
    }

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();
    private static volatile Boolean espeak;

    private Media() {}

    // ---- images ----

    /** A solid-colour PNG (RGB, 8 bit). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A stable, not too dark colour for a key (book id, image path). */
    static int colorFor(String key) {
        int h = key.hashCode() * 0x9E3779B1;
        int r = 64 + ((h >>> 16) & 0x7f), g = 64 + ((h >>> 8) & 0x7f), b = 64 + (h & 0x7f);
        return (r << 16) | (g << 8) | b;
    }

    /** Cached PNG for an image path; covers are 300x400, other images 720x1280 (posters) or 640x360. */
    static byte[] image(String path) {
        return CACHE.computeIfAbsent("png:" + path, k -> {
            if (path.startsWith("/covers/")) return png(300, 400, colorFor(path.replaceAll("\\D", "")));
            boolean poster = path.contains("/images/") || path.contains("/ads/") || path.contains("welfare");
            return poster ? png(720, 1280, colorFor(path)) : png(640, 360, colorFor(path));
        });
    }

    // ---- speech ----

    static boolean espeakAvailable() {
        if (espeak == null) {
            try {
                Process p = new ProcessBuilder("espeak-ng", "--version").redirectErrorStream(true).start();
                p.getInputStream().readAllBytes();
                espeak = p.waitFor(10, TimeUnit.SECONDS) && p.exitValue() == 0;
            } catch (Exception e) {
                espeak = false;
            }
        }
        return espeak;
    }

    /**
     * Speech for a text: espeak-ng (Mandarin voice; female variant for female voice names; rate in percent
     * relative to normal). Without espeak-ng, a tone whose length follows the text length.
     */
    static Pcm speak(String text, boolean female, int ratePercent) {
        if (espeakAvailable()) {
            try {
                int wpm = Math.max(80, Math.min(450, 175 * (100 + ratePercent) / 100));
                Process p = new ProcessBuilder("espeak-ng", "-v", female ? "cmn+f3" : "cmn", "-s", String.valueOf(wpm),
                        "-b", "1", "--stdout").start();
                try (OutputStream stdin = p.getOutputStream()) {
                    stdin.write(text.getBytes(StandardCharsets.UTF_8));
                }
                byte[] wav;
                try (InputStream stdout = p.getInputStream()) {
                    wav = stdout.readAllBytes();
                }
                if (p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0) {
                    Pcm pcm = readWav(wav);
                    if (pcm != null && pcm.samples.length > 0) return pcm;
                }
            } catch (Exception ignored) {
                // fall through to the tone
            }
        }
        return tone(text.length());
    }

    /** 0.12 s per character, 1 to 30 s, a soft 440/660 Hz tone at 22050 Hz. */
    static Pcm tone(int chars) {
        int rate = 22050;
        double seconds = Math.max(1.0, Math.min(30.0, chars * 0.12));
        short[] s = new short[(int) (seconds * rate)];
        for (int i = 0; i < s.length; i++) {
            double t = i / (double) rate;
            double freq = ((int) (t * 2) % 2 == 0) ? 440 : 660;
            double env = Math.min(1.0, Math.min(t, seconds - t) * 20);
            s[i] = (short) (Math.sin(2 * Math.PI * freq * t) * 8000 * env);
        }
        return new Pcm(s, rate);
    }

    /** Reads 16-bit mono/stereo PCM WAV (lenient about sizes, as espeak-ng's --stdout leaves them unset). */
    static Pcm readWav(byte[] wav) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) return null;
        int pos = 12, channels = 1, rate = 22050;
        while (pos + 8 <= wav.length) {
            int id = b.getInt(pos);
            int size = b.getInt(pos + 4);
            if (id == 0x20746d66) { // "fmt "
                channels = b.getShort(pos + 10);
                rate = b.getInt(pos + 12);
            } else if (id == 0x61746164) { // "data"
                int start = pos + 8;
                int len = (size <= 0 || start + size > wav.length) ? wav.length - start : size;
                int frames = len / (2 * channels);
                short[] s = new short[frames];
                for (int i = 0; i < frames; i++) s[i] = b.getShort(start + i * 2 * channels);
                return new Pcm(s, rate);
            }
            pos += 8 + Math.max(0, size) + (size & 1);
        }
        return null;
    }

    static byte[] wav(Pcm pcm) {
        int dataLen = pcm.samples.length * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x46464952).putInt(36 + dataLen).putInt(0x45564157);
        b.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) 1).putInt(pcm.rate)
                .putInt(pcm.rate * 2).putShort((short) 2).putShort((short) 16);
        b.putInt(0x61746164).putInt(dataLen);
        for (short s : pcm.samples) b.putShort(s);
        return b.array();
    }

    /** Raw little-endian 16-bit samples. */
    static byte[] raw(Pcm pcm) {
        ByteBuffer b = ByteBuffer.allocate(pcm.samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : pcm.samples) b.putShort(s);
        return b.array();
    }

    /** Linear-interpolation resampling. */
    static Pcm resample(Pcm in, int rate) {
        if (in.rate == rate || in.samples.length == 0) return in;
        int n = (int) ((long) in.samples.length * rate / in.rate);
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            double src = i * (double) in.rate / rate;
            int i0 = (int) src;
            int i1 = Math.min(in.samples.length - 1, i0 + 1);
            double f = src - i0;
            out[i] = (short) Math.round(in.samples[i0] * (1 - f) + in.samples[i1] * f);
        }
        return new Pcm(out, rate);
    }

    /** Mono CBR MP3 at the PCM's sample rate. */
    static byte[] mp3(Pcm pcm, int kbps) {
        AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, pcm.rate, 16, 1, 2, pcm.rate, false);
        LameEncoder encoder = new LameEncoder(format, kbps, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        try {
            byte[] input = raw(pcm);
            byte[] buffer = new byte[encoder.getMP3BufferSize()];
            int chunk = encoder.getPCMBufferSize();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < input.length; off += chunk) {
                int n = encoder.encodeBuffer(input, off, Math.min(chunk, input.length - off), buffer);
                out.write(buffer, 0, n);
            }
            int n = encoder.encodeFinish(buffer);
            out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            encoder.close();
        }
    }

    // ---- episodes ----

    private static String episodeText(Catalog.Chapter c) {
        return c.book.title + "，" + c.title + "。" + c.text();
    }

    private static Pcm episodePcm(Catalog.Chapter c) {
        return speak(episodeText(c), c.book.tags.contains("female"), 0);
    }

    /** The episode's audio as WAV (served by the audio API's /media/{id}.wav). */
    static byte[] episodeWav(Catalog.Chapter c) {
        return CACHE.computeIfAbsent("wav:" + c.id, k -> wav(episodePcm(c)));
    }

    /** The episode's audio as 24 kHz 48 kbps MP3 (served by the crawler's audio site). */
    static byte[] episodeMp3(Catalog.Chapter c) {
        return CACHE.computeIfAbsent("mp3:" + c.id, k -> mp3(resample(episodePcm(c), 24000), 48));
    }

    static int episodeSeconds(Catalog.Chapter c) {
        byte[] wav = episodeWav(c);
        return (int) Math.ceil((wav.length - 44) / 2.0 / ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getInt(24));
    }
}

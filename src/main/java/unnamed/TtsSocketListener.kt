/*
 * Runs one text-to-speech exchange over a WebSocket and collects the returned MP3 bytes into
 * audioBuffer. On open it sends a speech.config message and then the SSML request. Binary frames
 * whose header marks audio are appended as they arrive. A turn.end text message, a failure or a
 * close each count down doneLatch, and more than one of these can fire for one socket.
 */
package unnamed

import android.util.Log
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.UUID

/**
 * Microsoft TTS 的 WebSocket 监听：把音频帧写入缓冲区，结束、关闭或失败时释放 latch。
 */
class TtsSocketListener(
    private val ssmlText: String,
    private val audioBuffer: java.io.ByteArrayOutputStream,
    private val doneLatch: java.util.concurrent.CountDownLatch
) : WebSocketListener() {
    override fun onOpen(socket: WebSocket, response: Response) {
        // Sent before the SSML message; it sets the output to 24 kHz mono MP3 at 48 kbit/s.
        socket.send(
            "X-Timestamp:${ReaderAudioCache.timestamp()}\r\n" +
                "Content-Type:application/json; charset=utf-8\r\n" +
                "Path:speech.config\r\n\r\n" +
                "{\"context\":{\"synthesis\":{\"audio\":{\"metadataoptions\":{" +
                "\"sentenceBoundaryEnabled\":\"false\",\"wordBoundaryEnabled\":\"false\"}," +
                "\"outputFormat\":\"audio-24khz-48kbitrate-mono-mp3\"}}}}"
        )
        val requestId = UUID.randomUUID().toString().replace("-", "")
        socket.send(
            "X-RequestId:$requestId\r\n" +
                "Content-Type:application/ssml+xml\r\n" +
                "X-Timestamp:${ReaderAudioCache.timestamp()}Z\r\n" +
                "Path:ssml\r\n\r\n$ssmlText"
        )
    }

    override fun onMessage(socket: WebSocket, text: String) {
        if (text.contains("Path:turn.end") || text.contains("Path: turn.end")) {
            socket.close(1000, "Done")
            doneLatch.countDown()
        } else if (text.contains("error", true)) {
            Log.w("ReaderTts", "Microsoft TTS message=${text.take(300)}")
        }
    }

    override fun onMessage(socket: WebSocket, bytes: ByteString) {
        val data = bytes.toByteArray()
        if (data.size <= 2) return
        // The first two bytes give the header length in big-endian order: 0x00 0x80 gives 128, so
        // the header is bytes 2 to 129 and audio starts at offset 130.
        val headerLength = ((data[0].toInt() and 0xff) shl 8) or (data[1].toInt() and 0xff)
        // Frames with no bytes after the header are dropped, which also keeps the header read
        // below inside the array.
        if (data.size <= headerLength + 2) return
        val header = String(data, 2, headerLength, Charsets.UTF_8)
        if (header.contains("Path:audio") || header.contains("Path: audio")) {
            audioBuffer.write(data, headerLength + 2, data.size - headerLength - 2)
        }
    }

    override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
        Log.w("ReaderTts", "Microsoft TTS socket failed code=${response?.code} date=${response?.header("Date")}", t)
        doneLatch.countDown()
    }

    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        if (audioBuffer.size() == 0) {
            Log.w("ReaderTts", "Microsoft TTS closed code=$code reason=$reason without audio")
        }
        doneLatch.countDown()
    }
}

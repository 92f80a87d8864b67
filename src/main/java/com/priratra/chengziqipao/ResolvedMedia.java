/*
 * Describes a resolved media resource: a required URL, an optional type string that may be null,
 * and a map of string headers that defaults to empty. Direct callers use the three-argument
 * constructor. The nested serializer decodes elements into a bit mask and calls the mask
 * constructor, which enforces the URL and fills the defaults. The map element's serializer is
 * built lazily in $childSerializers and shared by childSerializers, deserialize and serialize.
 * Encoding omits a null type and an empty header map unless the encoder asks for defaults.
 */
package com.priratra.chengziqipao;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * 解析后的媒体资源
 */
@Serializable
public final class ResolvedMedia {
    public static final Companion Companion = new Companion();
    /**
     * The indexes line up with the three elements; only headers needs a composed serializer, so
     * the other slots stay null. PUBLICATION mode may let racing threads each build one, but every
     * reader gets the first value published.
     */
    public static final Lazy[] $childSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE))};
    public final String mediaUrl;
    public final String mediaType;
    public final Map<String, String> headers;

    /**
     * Direct construction: every field is set from its argument, with no defaults applied.
     */
    public ResolvedMedia(String mediaUrl, String mediaType, Map<String, String> headers) {
        this.mediaUrl = mediaUrl;
        this.mediaType = mediaType;
        this.headers = headers;
    }

    /**
     * Bit 1 of seen (mediaUrl) is required. Bit 2 keeps mediaType, otherwise it is null, and bit 4
     * keeps headers, otherwise they are an empty map. For example, seen = 1 gives the URL with a
     * null type and no headers, while seen = 6 throws because 6 & 1 = 0.
     */
    public ResolvedMedia(String mediaUrl, String mediaType, int seen, Map headers) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this statement only ends the branch.
            throw null;
        }
        this.mediaUrl = mediaUrl;
        if ((seen & 2) == 0) {
            this.mediaType = null;
        } else {
            this.mediaType = mediaType;
        }
        if ((seen & 4) == 0) {
            this.headers = MapsKt.emptyMap();
        } else {
            this.headers = headers;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolvedMedia)) {
            return false;
        }
        ResolvedMedia resolvedMedia = (ResolvedMedia) other;
        // Intrinsics.areEqual treats two nulls as equal, so two media with no type compare equal
        // when their URL and headers match.
        return Intrinsics.areEqual(this.mediaUrl, resolvedMedia.mediaUrl) && Intrinsics.areEqual(this.mediaType, resolvedMedia.mediaType) && Intrinsics.areEqual(this.headers, resolvedMedia.headers);
    }

    @Override
    public final int hashCode() {
        // mediaUrl and headers are hashed directly and so must be non-null; a null mediaType adds
        // 0.
        int hashCode = this.mediaUrl.hashCode() * 31;
        String type = this.mediaType;
        return this.headers.hashCode() + ((hashCode + (type == null ? 0 : type.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "ResolvedMedia(mediaUrl=" + this.mediaUrl + ", mediaType=" + this.mediaType + ", headers=" + this.headers + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.ResolvedMedia", INSTANCE, 3);
            // false marks mediaUrl as the only required element, matching the bit 1 check in the
            // mask constructor.
            pluginGeneratedSerialDescriptor.addElement("mediaUrl", false);
            pluginGeneratedSerialDescriptor.addElement("mediaType", true);
            pluginGeneratedSerialDescriptor.addElement("headers", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ResolvedMedia.$childSerializers;
            // The element order is URL, nullable type, header map; the map serializer comes from
            // the shared lazy slot 2.
            return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) lazySerializers[2].getValue()};
        }

        @Override
        public final ResolvedMedia deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder d = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = ResolvedMedia.$childSerializers;
            String mediaUrl = null;
            boolean reading = true;
            int seen = 0;
            String mediaType = null;
            Map headers = null;
            while (reading) {
                int n = d.decodeElementIndex(serialDescriptor);
                if (n == -1) {
                    reading = false;
                } else if (n == 0) {
                    mediaUrl = d.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (n == 1) {
                    // An explicit null type still sets bit 2, and null is also what an omitted
                    // type becomes, so both read back as null.
                    mediaType = (String) d.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, mediaType);
                    seen |= 2;
                } else {
                    if (n != 2) {
                        throw new UnknownFieldException(n);
                    }
                    // The previous headers value is passed in and is null the first time. A record
                    // without this element keeps bit 4 clear and gets the empty map.
                    headers = (Map) d.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), headers);
                    seen |= 4;
                }
            }
            d.endStructure(serialDescriptor);
            return new ResolvedMedia(mediaUrl, mediaType, seen, headers);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ResolvedMedia value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = ResolvedMedia.$childSerializers;
            String mediaUrl = value.mediaUrl;
            Map headers = value.headers;
            String mediaType = value.mediaType;
            CompositeEncoder elementEncoder = output;
            elementEncoder.encodeStringElement(serialDescriptor, 0, mediaUrl);
            // A null type is omitted unless defaults are encoded; reading it back yields null
            // either way.
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || mediaType != null) {
                elementEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, mediaType);
            }
            // Headers are compared by map equality, so any empty map, not just the shared empty
            // instance, is skipped; decoding restores an empty map.
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(headers, MapsKt.emptyMap())) {
                elementEncoder.encodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), headers);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts and delegates; a value of another type fails with
            // ClassCastException.
            serialize(encoder, (ResolvedMedia) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds a reading position for one book: the episode (possibly null), its title, a scroll hint, a
 * character offset and a timestamp, with value-based equals, hashCode and toString over all six
 * fields. The nested serializer writes and reads the fields as six kotlinx.serialization elements
 * in a fixed order, indexes 0 to 5. While decoding, it records each element it saw as one bit in a
 * mask and passes that mask to the first constructor. That constructor rejects records that lack a
 * required field and fills the two optional ints with 0. Companion.serializer returns the single
 * serializer instance.
 */
package com.priratra.chengziqipao;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ReaderProgressState {
    public static final Companion Companion = new Companion();
    public final int bookId;
    public final long timestamp;
    public final Integer episodeId;
    public final int scrollHint;
    public final int charOffset;
    public final String episodeTitle;

    /**
     * Used by deserialization, where bit k of seen marks element k as decoded. The required mask
     * 39 covers bits 1, 2, 4 and 32, meaning bookId, episodeId, episodeTitle and timestamp;
     * scrollHint (8) and charOffset (16) default to 0. For example, seen = 15 lacks bit 32, so 15
     * & 39 = 7 and a missing-field exception is thrown.
     */
    public ReaderProgressState(int seen, int bookId, Integer episodeId, String episodeTitle, int scrollHint, int charOffset, long timestamp) {
        if (39 != (seen & 39)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 39, $serializer.INSTANCE.getDescriptor());
            // The call above throws MissingFieldException, so this statement only closes the
            // branch.
            throw null;
        }
        this.bookId = bookId;
        this.episodeId = episodeId;
        this.episodeTitle = episodeTitle;
        if ((seen & 8) == 0) {
            this.scrollHint = 0;
        } else {
            this.scrollHint = scrollHint;
        }
        if ((seen & 16) == 0) {
            this.charOffset = 0;
        } else {
            this.charOffset = charOffset;
        }
        this.timestamp = timestamp;
    }

    public ReaderProgressState(int bookId, Integer episodeId, String episodeTitle, int scrollHint, int charOffset, long timestamp) {
        this.bookId = bookId;
        this.episodeId = episodeId;
        this.episodeTitle = episodeTitle;
        this.scrollHint = scrollHint;
        this.charOffset = charOffset;
        this.timestamp = timestamp;
    }

    /**
     * scrollHint is always 0 here, and bit 16 of mask also replaces charOffset with 0. For
     * example, mask = 16 with charOffset 500 stores 0, while mask = 0 keeps 500.
     */
    public ReaderProgressState(int bookId, Integer episodeId, String episodeTitle, int charOffset, long timestamp, int mask) {
        this(bookId, episodeId, episodeTitle, 0, (mask & 16) != 0 ? 0 : charOffset, timestamp);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderProgressState)) {
            return false;
        }
        ReaderProgressState readerProgressState = (ReaderProgressState) other;
        // episodeId and episodeTitle go through Objects.equals, so two null episode ids compare
        // equal.
        return this.bookId == readerProgressState.bookId && java.util.Objects.equals(this.episodeId, readerProgressState.episodeId) && java.util.Objects.equals(this.episodeTitle, readerProgressState.episodeTitle) && this.scrollHint == readerProgressState.scrollHint && this.charOffset == readerProgressState.charOffset && this.timestamp == readerProgressState.timestamp;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.bookId) * 31;
        Integer episodeId = this.episodeId;
        // A null episodeId contributes 0, but episodeTitle is hashed directly and must be non-null
        // here.
        int titleHash = ((hashCode + (episodeId == null ? 0 : episodeId.hashCode())) * 31 + this.episodeTitle.hashCode()) * 31;
        int scrollHash = (Integer.hashCode(this.scrollHint) + titleHash) * 31;
        int offsetHash = (Integer.hashCode(this.charOffset) + scrollHash) * 31;
        return Long.hashCode(this.timestamp) + offsetHash;
    }

    @Override
    public final String toString() {
        return "ReaderProgressState(bookId=" + this.bookId + ", episodeId=" + this.episodeId + ", episodeTitle=" + this.episodeTitle + ", scrollHint=" + this.scrollHint + ", charOffset=" + this.charOffset + ", timestamp=" + this.timestamp + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.ReaderProgressState", INSTANCE, 6);
            // The boolean marks an element as optional. Only scrollHint and charOffset are
            // optional, matching the 8 and 16 bits that the constructor defaults.
            pluginGeneratedSerialDescriptor.addElement("bookId", false);
            pluginGeneratedSerialDescriptor.addElement("episodeId", false);
            pluginGeneratedSerialDescriptor.addElement("episodeTitle", false);
            pluginGeneratedSerialDescriptor.addElement("scrollHint", true);
            pluginGeneratedSerialDescriptor.addElement("charOffset", true);
            pluginGeneratedSerialDescriptor.addElement("timestamp", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The order must match the descriptor elements. Only episodeId gets a nullable
            // serializer, so null is a legal encoded value for it and for no other field.
            return new KSerializer[]{intSerializer, BuiltinSerializersKt.getNullable(intSerializer), StringSerializer.INSTANCE, intSerializer, intSerializer, LongSerializer.INSTANCE};
        }

        @Override
        public final ReaderProgressState deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder d = decoder.beginStructure(serialDescriptor);
            Integer episodeId = null;
            int bookId = 0;
            boolean reading = true;
            long timestamp = 0;
            int seen = 0;
            int scrollHint = 0;
            int charOffset = 0;
            String episodeTitle = null;
            // Reads elements in whatever order the decoder reports them until it returns -1. Each
            // hit sets that element's bit in seen, and an index outside 0 to 5 throws
            // UnknownFieldException.
            while (reading) {
                int n = d.decodeElementIndex(serialDescriptor);
                switch (n) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        bookId = d.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // An explicit null sets bit 2 like any other value, so null passes the
                        // required check, whereas an omitted episodeId does not.
                        episodeId = (Integer) d.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, episodeId);
                        seen |= 2;
                        break;
                    case 2:
                        episodeTitle = d.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        scrollHint = d.decodeIntElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        charOffset = d.decodeIntElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        timestamp = d.decodeLongElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(n);
                }
            }
            d.endStructure(serialDescriptor);
            // Unset locals keep their zero or null initial values; the constructor decides which
            // of them may stand.
            return new ReaderProgressState(seen, bookId, episodeId, episodeTitle, scrollHint, charOffset, timestamp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ReaderProgressState value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            int bookId = value.bookId;
            int charOffset = value.charOffset;
            int scrollHint = value.scrollHint;
            CompositeEncoder elementEncoder = output;
            elementEncoder.encodeIntElement(serialDescriptor, 0, bookId);
            elementEncoder.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, value.episodeId);
            elementEncoder.encodeStringElement(serialDescriptor, 2, value.episodeTitle);
            // scrollHint and charOffset are left out when 0 unless the encoder is set to write
            // defaults. Decoding then restores the 0, so the round trip gives the same value.
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || scrollHint != 0) {
                elementEncoder.encodeIntElement(serialDescriptor, 3, scrollHint);
            }
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || charOffset != 0) {
                elementEncoder.encodeIntElement(serialDescriptor, 4, charOffset);
            }
            elementEncoder.encodeLongElement(serialDescriptor, 5, value.timestamp);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge required by the serializer interface; an argument that is not a
            // ReaderProgressState fails with ClassCastException.
            serialize(encoder, (ReaderProgressState) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

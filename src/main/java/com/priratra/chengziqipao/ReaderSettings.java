/*
 * Stores four reader display options, each with a default: font size 21, brightness 0.38,
 * background index 1 and page effect 0. All four are optional serialized elements. The nested
 * serializer marks decoded elements in a bit mask, and the only constructor fills any unmarked
 * field with its default. When encoding, a field equal to its default is skipped unless the
 * encoder asks for defaults, so such a field is read back with whatever default the constructor
 * holds. equals, hashCode and toString cover all four fields.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.Serializable;

/**
 * 阅读器设置
 * <p>
 * fontSize:        字号, 默认 21
 * brightness:      亮度, 默认 0.38
 * backgroundIndex: 背景色索引, 默认 1
 * pageEffect:      翻页效果索引, 默认 0
 */
@Serializable
public final class ReaderSettings {
    public static final Companion Companion = new Companion();
    public final int fontSize;
    public final float brightness;
    public final int backgroundIndex;
    public final int pageEffect;

    /**
     * The only constructor, shared by deserialization and direct callers. Bits 1, 2, 4 and 8 of
     * seen select whether fontSize, brightness, backgroundIndex and pageEffect take the passed
     * value or the default. seen = 0 gives 21, 0.38, 1, 0 whatever the arguments; seen = 15 keeps
     * all four; seen = 1 with fontSize 18 gives 18, 0.38, 1, 0.
     */
    public ReaderSettings(int seen, int fontSize, float brightness, int backgroundIndex, int pageEffect) {
        if ((seen & 1) == 0) {
            this.fontSize = 21;
        } else {
            this.fontSize = fontSize;
        }
        if ((seen & 2) == 0) {
            this.brightness = 0.38f;
        } else {
            this.brightness = brightness;
        }
        if ((seen & 4) == 0) {
            this.backgroundIndex = 1;
        } else {
            this.backgroundIndex = backgroundIndex;
        }
        if ((seen & 8) == 0) {
            this.pageEffect = 0;
        } else {
            this.pageEffect = pageEffect;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderSettings)) {
            return false;
        }
        ReaderSettings readerSettings = (ReaderSettings) other;
        // brightness uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, unlike the
        // == operator.
        return this.fontSize == readerSettings.fontSize && Float.compare(this.brightness, readerSettings.brightness) == 0 && this.backgroundIndex == readerSettings.backgroundIndex && this.pageEffect == readerSettings.pageEffect;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order fontSize, brightness, backgroundIndex,
        // pageEffect; Float.hashCode agrees with the Float.compare-based equality.
        return Integer.hashCode(this.pageEffect) + (Integer.hashCode(this.backgroundIndex) + (Float.hashCode(this.brightness) + Integer.hashCode(this.fontSize) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ReaderSettings(fontSize=" + this.fontSize + ", brightness=" + this.brightness + ", backgroundIndex=" + this.backgroundIndex + ", pageEffect=" + this.pageEffect + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.ReaderSettings", INSTANCE, 4);
            // Every element is flagged optional, so a record with no fields at all decodes to the
            // defaults instead of throwing.
            pluginGeneratedSerialDescriptor.addElement("fontSize", true);
            pluginGeneratedSerialDescriptor.addElement("brightness", true);
            pluginGeneratedSerialDescriptor.addElement("backgroundIndex", true);
            pluginGeneratedSerialDescriptor.addElement("pageEffect", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, FloatSerializer.INSTANCE, intSerializer, intSerializer};
        }

        @Override
        public final ReaderSettings deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder d = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            // Zero initial values are placeholders; the constructor discards any whose bit is not
            // set.
            int backgroundIndex = 0;
            int pageEffect = 0;
            int fontSize = 0;
            float brightness = 0.0f;
            while (reading) {
                // Loops until the decoder signals the end with -1. Indexes 0 to 3 set bits 1, 2, 4
                // and 8, and any other index throws UnknownFieldException.
                int n = d.decodeElementIndex(serialDescriptor);
                if (n == -1) {
                    reading = false;
                } else if (n == 0) {
                    fontSize = d.decodeIntElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (n == 1) {
                    brightness = d.decodeFloatElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (n == 2) {
                    backgroundIndex = d.decodeIntElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    if (n != 3) {
                        throw new UnknownFieldException(n);
                    }
                    pageEffect = d.decodeIntElement(serialDescriptor, 3);
                    seen |= 8;
                }
            }
            d.endStructure(serialDescriptor);
            return new ReaderSettings(seen, fontSize, brightness, backgroundIndex, pageEffect);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ReaderSettings value) {
            int pageEffect = value.pageEffect;
            int backgroundIndex = value.backgroundIndex;
            float brightness = value.brightness;
            int fontSize = value.fontSize;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Each field is written only if it differs from its default or the encoder is set to
            // encode defaults. For example, fontSize 21 with brightness 0.5 writes just
            // brightness.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || fontSize != 21) {
                output.encodeIntElement(serialDescriptor, 0, fontSize);
            }
            // Comparing with Float.compare matches equals, so only exactly 0.38f counts as the
            // default.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || Float.compare(brightness, 0.38f) != 0) {
                output.encodeFloatElement(serialDescriptor, 1, brightness);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || backgroundIndex != 1) {
                output.encodeIntElement(serialDescriptor, 2, backgroundIndex);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || pageEffect != 0) {
                output.encodeIntElement(serialDescriptor, 3, pageEffect);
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
            serialize(encoder, (ReaderSettings) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

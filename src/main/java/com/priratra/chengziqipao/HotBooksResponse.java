package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class HotBooksResponse {
    public static final Companion Companion = new Companion();
    public static final kotlin.Lazy[] lazySerializers = new kotlin.Lazy[]{null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE)), kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(BookSummary.Companion.serializer()))};

    public final int count;

    public final List ids;

    public final List items;

    public final int limit;

    public final String mode;

    public final boolean ok;

    // Each bit of i marks an element that was present; missing ones take their defaults.
    public HotBooksResponse(int i, boolean z, String str, int i2, int i3, List list, List list2) {
        if ((i & 1) == 0) {
            this.ok = true;
        } else {
            this.ok = z;
        }
        if ((i & 2) == 0) {
            this.mode = "week";
        } else {
            this.mode = str;
        }
        if ((i & 4) == 0) {
            this.limit = 0;
        } else {
            this.limit = i2;
        }
        if ((i & 8) == 0) {
            this.count = 0;
        } else {
            this.count = i3;
        }
        if ((i & 16) == 0) {
            this.ids = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.ids = list;
        }
        if ((i & 32) == 0) {
            this.items = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.items = list2;
        }
    }

    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HotBooksResponse", INSTANCE, 6);
            generatedDescriptor.addElement("ok", true);
            generatedDescriptor.addElement("mode", true);
            generatedDescriptor.addElement("limit", true);
            generatedDescriptor.addElement("count", true);
            generatedDescriptor.addElement("ids", true);
            generatedDescriptor.addElement("items", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            kotlin.Lazy[] lazySerializerArr = HotBooksResponse.lazySerializers;
            return new KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, (KSerializer) lazySerializerArr[4].getValue(), (KSerializer) lazySerializerArr[5].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HotBooksResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder decoderA = decoder.beginStructure(serialDescriptor);
            kotlin.Lazy[] lazySerializerArr = HotBooksResponse.lazySerializers;
            int i = 0;
            boolean z = true;
            boolean bDecodeBooleanElement = false;
            int iDecodeIntElement = 0;
            int i2 = 0;
            String str = null;
            List list = null;
            List list2 = null;
            while (z) {
                int iDecodeElementIndex = decoderA.decodeElementIndex(serialDescriptor);
                switch (iDecodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        bDecodeBooleanElement = decoderA.decodeBooleanElement(serialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        str = decoderA.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        iDecodeIntElement = decoderA.decodeIntElement(serialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        i2 = decoderA.decodeIntElement(serialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        list = (List) decoderA.decodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializerArr[4].getValue(), list);
                        i |= 16;
                        break;
                    case 5:
                        list2 = (List) decoderA.decodeSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializerArr[5].getValue(), list2);
                        i |= 32;
                        break;
                    default:
                        throw new kotlinx.serialization.UnknownFieldException(iDecodeElementIndex);
                }
            }
            decoderA.endStructure(serialDescriptor);
            return new HotBooksResponse(i, bDecodeBooleanElement, str, iDecodeIntElement, i2, list, list2);
        }

        public final void serialize(Encoder encoder, HotBooksResponse hotBooksResponse) {
            encoder.getClass();
            hotBooksResponse.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder encoderA = encoder.beginStructure(serialDescriptor);
            kotlin.Lazy[] lazySerializerArr = HotBooksResponse.lazySerializers;
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 0) || !hotBooksResponse.ok) {
                encoderA.encodeBooleanElement(serialDescriptor, 0, hotBooksResponse.ok);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(hotBooksResponse.mode, "week")) {
                encoderA.encodeStringElement(serialDescriptor, 1, hotBooksResponse.mode);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 2) || hotBooksResponse.limit != 0) {
                encoderA.encodeIntElement(serialDescriptor, 2, hotBooksResponse.limit);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 3) || hotBooksResponse.count != 0) {
                encoderA.encodeIntElement(serialDescriptor, 3, hotBooksResponse.count);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(hotBooksResponse.ids, kotlin.collections.EmptyList.INSTANCE)) {
                encoderA.encodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializerArr[4].getValue(), hotBooksResponse.ids);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 5) || !kotlin.jvm.internal.Intrinsics.areEqual(hotBooksResponse.items, kotlin.collections.EmptyList.INSTANCE)) {
                encoderA.encodeSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializerArr[5].getValue(), hotBooksResponse.items);
            }
            encoderA.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (HotBooksResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HotBooksResponse)) {
            return false;
        }
        HotBooksResponse hotBooksResponse = (HotBooksResponse) other;
        if (this.ok != hotBooksResponse.ok) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mode, hotBooksResponse.mode)) {
            return false;
        }
        if (this.limit != hotBooksResponse.limit) {
            return false;
        }
        if (this.count != hotBooksResponse.count) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ids, hotBooksResponse.ids)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.items, hotBooksResponse.items);
    }

    @Override
    public final int hashCode() {
        int iHashCombine = combine(Boolean.hashCode(this.ok) * 31, 31, this.mode);
        int iHashInt = combine(iHashCombine, 31, this.limit);
        int iHashInt2 = combine(iHashInt, 31, this.count);
        return ((this.ids.hashCode() + iHashInt2) * 31) + this.items.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sbAppend = new StringBuilder("HotBooksResponse(ok=").append(this.ok).append(", mode=").append(this.mode).append(", limit=");
        sbAppend.append(this.limit).append(", count=").append(this.count).append(", ids=");
        return sbAppend.append(this.ids).append(", items=").append(this.items).append(")").toString();
    }

    private static int combine(int hash, int multiplier, Object value) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }
}

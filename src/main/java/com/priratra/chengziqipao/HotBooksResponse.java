package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.AdConfigHelper;
import unnamed.BookKeys;
import unnamed.BoolSerializer;
import unnamed.Decoder2;
import unnamed.EmptyArrays;
import unnamed.EmptyListObject;
import unnamed.Encoder2;
import unnamed.Generated;
import unnamed.GeneratedDescriptor;
import unnamed.IntNumberSerializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.SerializableModel;
import unnamed.StructSerializer;
import unnamed.SwitchSupplier;
import unnamed.TextBuilder;
import unnamed.TextFormatter;
import unnamed.TextSerializer;
import unnamed.UnknownElementException;
import unnamed.VectorHelpers;

@SerializableModel
public final class HotBooksResponse {
    public static final Companion Companion = new Companion();
    public static final LazyValue[] lazySerializers = new LazyValue[]{null, null, null, null, BookKeys.lazy(LazyMode.PUBLICATION, new SwitchSupplier(8)), BookKeys.lazy(LazyMode.PUBLICATION, new SwitchSupplier(9))};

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
            this.ids = EmptyListObject.INSTANCE;
        } else {
            this.ids = list;
        }
        if ((i & 32) == 0) {
            this.items = EmptyListObject.INSTANCE;
        } else {
            this.items = list2;
        }
    }

    @Generated
    public static final class $serializer implements StructSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.priratra.chengziqipao.HotBooksResponse", INSTANCE, 6);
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
            LazyValue[] lazySerializerArr = HotBooksResponse.lazySerializers;
            return new KSerializer[]{BoolSerializer.INSTANCE, TextSerializer.INSTANCE, IntNumberSerializer.INSTANCE, IntNumberSerializer.INSTANCE, (KSerializer) lazySerializerArr[4].getValue(), (KSerializer) lazySerializerArr[5].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HotBooksResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            Decoder2 decoderA = decoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializerArr = HotBooksResponse.lazySerializers;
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
                        throw new UnknownElementException(iDecodeElementIndex);
                }
            }
            decoderA.endStructure(serialDescriptor);
            return new HotBooksResponse(i, bDecodeBooleanElement, str, iDecodeIntElement, i2, list, list2);
        }

        public final void serialize(Encoder encoder, HotBooksResponse hotBooksResponse) {
            encoder.getClass();
            hotBooksResponse.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            Encoder2 encoderA = encoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializerArr = HotBooksResponse.lazySerializers;
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || !hotBooksResponse.ok) {
                ((AdConfigHelper) encoderA).encodeBooleanElement(serialDescriptor, 0, hotBooksResponse.ok);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || !AdConfigHelper.equalsNullSafe(hotBooksResponse.mode, "week")) {
                ((AdConfigHelper) encoderA).encodeStringElement(serialDescriptor, 1, hotBooksResponse.mode);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || hotBooksResponse.limit != 0) {
                ((AdConfigHelper) encoderA).encodeIntElement(2, hotBooksResponse.limit, serialDescriptor);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || hotBooksResponse.count != 0) {
                ((AdConfigHelper) encoderA).encodeIntElement(3, hotBooksResponse.count, serialDescriptor);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || !AdConfigHelper.equalsNullSafe(hotBooksResponse.ids, EmptyListObject.INSTANCE)) {
                ((AdConfigHelper) encoderA).encodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializerArr[4].getValue(), hotBooksResponse.ids);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || !AdConfigHelper.equalsNullSafe(hotBooksResponse.items, EmptyListObject.INSTANCE)) {
                ((AdConfigHelper) encoderA).encodeSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializerArr[5].getValue(), hotBooksResponse.items);
            }
            encoderA.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (HotBooksResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyArrays.EMPTY_SERIALIZERS;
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
        if (!AdConfigHelper.equalsNullSafe(this.mode, hotBooksResponse.mode)) {
            return false;
        }
        if (this.limit != hotBooksResponse.limit) {
            return false;
        }
        if (this.count != hotBooksResponse.count) {
            return false;
        }
        if (!AdConfigHelper.equalsNullSafe(this.ids, hotBooksResponse.ids)) {
            return false;
        }
        return AdConfigHelper.equalsNullSafe(this.items, hotBooksResponse.items);
    }

    @Override
    public final int hashCode() {
        int iHashCombine = TextBuilder.hashCombine(Boolean.hashCode(this.ok) * 31, 31, this.mode);
        int iHashInt = VectorHelpers.hashInt(this.limit, iHashCombine, 31);
        int iHashInt2 = VectorHelpers.hashInt(this.count, iHashInt, 31);
        return ((this.ids.hashCode() + iHashInt2) * 31) + this.items.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sbAppend = new StringBuilder("HotBooksResponse(ok=").append(this.ok).append(", mode=").append(this.mode).append(", limit=");
        TextFormatter.appendIntPair(sbAppend, this.limit, ", count=", this.count, ", ids=");
        return sbAppend.append(this.ids).append(", items=").append(this.items).append(")").toString();
    }
}

package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.AdConfigHelper;
import unnamed.BookKeys;
import unnamed.Decoder2;
import unnamed.EmptyArrays;
import unnamed.EmptyListObject;
import unnamed.Encoder2;
import unnamed.Generated;
import unnamed.GeneratedDescriptor;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.SerializableModel;
import unnamed.StructSerializer;
import unnamed.SwitchSupplier;
import unnamed.TextSerializer;
import unnamed.UnknownElementException;

@SerializableModel
public final class ListenConfig {
    public static final Companion Companion = new Companion();
    public static final LazyValue[] lazySerializers = new LazyValue[]{null, BookKeys.lazy(LazyMode.PUBLICATION, new SwitchSupplier(25))};

    public final List items;

    public final String updatedAt;

    // Each bit of i marks an element that was present; missing ones take their defaults.
    public ListenConfig(int i, String str, List list) {
        if ((i & 1) == 0) {
            this.updatedAt = "";
        } else {
            this.updatedAt = str;
        }
        if ((i & 2) == 0) {
            this.items = EmptyListObject.INSTANCE;
        } else {
            this.items = list;
        }
    }

    @Generated
    public static final class $serializer implements StructSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.priratra.chengziqipao.ListenConfig", INSTANCE, 2);
            generatedDescriptor.addElement("updatedAt", true);
            generatedDescriptor.addElement("items", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{TextSerializer.INSTANCE, (KSerializer) ListenConfig.lazySerializers[1].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ListenConfig deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            Decoder2 decoderA = decoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializerArr = ListenConfig.lazySerializers;
            int i = 0;
            boolean z = true;
            String str = null;
            List list = null;
            while (z) {
                int iDecodeElementIndex = decoderA.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    z = false;
                } else if (iDecodeElementIndex == 0) {
                    str = decoderA.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else {
                    if (iDecodeElementIndex != 1) {
                        throw new UnknownElementException(iDecodeElementIndex);
                    }
                    list = (List) decoderA.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializerArr[1].getValue(), list);
                    i |= 2;
                }
            }
            decoderA.endStructure(serialDescriptor);
            return new ListenConfig(i, str, list);
        }

        public final void serialize(Encoder encoder, ListenConfig listenConfig) {
            encoder.getClass();
            listenConfig.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            Encoder2 encoderA = encoder.beginStructure(serialDescriptor);
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || !AdConfigHelper.equalsNullSafe(listenConfig.updatedAt, "")) {
                ((AdConfigHelper) encoderA).encodeStringElement(serialDescriptor, 0, listenConfig.updatedAt);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor) || !AdConfigHelper.equalsNullSafe(listenConfig.items, EmptyListObject.INSTANCE)) {
                ((AdConfigHelper) encoderA).encodeSerializableElement(serialDescriptor, 1, (KSerializer) ListenConfig.lazySerializers[1].getValue(), listenConfig.items);
            }
            encoderA.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ListenConfig) obj);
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
        if (!(other instanceof ListenConfig)) {
            return false;
        }
        ListenConfig listenConfig = (ListenConfig) other;
        return AdConfigHelper.equalsNullSafe(this.updatedAt, listenConfig.updatedAt) && AdConfigHelper.equalsNullSafe(this.items, listenConfig.items);
    }

    @Override
    public final int hashCode() {
        return (this.updatedAt.hashCode() * 31) + this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "ListenConfig(updatedAt=" + this.updatedAt + ", items=" + this.items + ")";
    }
}

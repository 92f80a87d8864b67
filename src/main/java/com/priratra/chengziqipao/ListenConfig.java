package com.priratra.chengziqipao;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ListenConfig {
    public static final Companion Companion = new Companion();
    public static final Lazy[] lazySerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(ListenConfigItem.Companion.serializer()))};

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
            this.items = EmptyList.INSTANCE;
        } else {
            this.items = list;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.ListenConfig", INSTANCE, 2);
            generatedDescriptor.addElement("updatedAt", true);
            generatedDescriptor.addElement("items", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) ListenConfig.lazySerializers[1].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ListenConfig deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder decoderA = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializerArr = ListenConfig.lazySerializers;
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
                        throw new UnknownFieldException(iDecodeElementIndex);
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
            CompositeEncoder encoderA = encoder.beginStructure(serialDescriptor);
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(listenConfig.updatedAt, "")) {
                encoderA.encodeStringElement(serialDescriptor, 0, listenConfig.updatedAt);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(listenConfig.items, EmptyList.INSTANCE)) {
                encoderA.encodeSerializableElement(serialDescriptor, 1, (KSerializer) ListenConfig.lazySerializers[1].getValue(), listenConfig.items);
            }
            encoderA.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ListenConfig) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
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
        return Intrinsics.areEqual(this.updatedAt, listenConfig.updatedAt) && Intrinsics.areEqual(this.items, listenConfig.items);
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

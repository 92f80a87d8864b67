package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


@kotlinx.serialization.Serializable
public final class HomeConfigNav {
    public final boolean enabled;
    public final List items;
    public static final Companion Companion = new Companion();
    public static final kotlin.Lazy[] $childSerializers = {null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(HomeConfigNavItem.Companion.serializer()))};

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfigNav", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("enabled", true);
            pluginGeneratedSerialDescriptor.addElement("items", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE, (KSerializer) HomeConfigNav.$childSerializers[1].getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public HomeConfigNav deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            kotlin.Lazy[] lazySerializerArr = HomeConfigNav.$childSerializers;
            boolean z = false;
            List list = null;
            int i = 0;
            boolean z2 = true;
            while (z2) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                        }
                        list = (List) beginStructure.decodeSerializableElement(descriptor2, 1, (KSerializer) lazySerializerArr[1].getValue(), list);
                        i |= 2;
                    } else {
                        z = beginStructure.decodeBooleanElement(descriptor2, 0);
                        i |= 1;
                    }
                } else {
                    z2 = false;
                }
            }
            beginStructure.endStructure(descriptor2);
            return new HomeConfigNav(i, z, list);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, HomeConfigNav value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            kotlin.Lazy[] lazySerializerArr = HomeConfigNav.$childSerializers;
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 0, value.enabled);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(value.items, kotlin.collections.EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor2, 1, (KSerializer) lazySerializerArr[1].getValue(), value.items);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (HomeConfigNav) obj);
        }
    }

    // Bits of seen mark which fields were present in the decoded input; absent ones get defaults.
    public HomeConfigNav(int seen, boolean enabled, List list) {
        this.enabled = (seen & 1) == 0 ? false : enabled;
        if ((seen & 2) == 0) {
            this.items = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.items = list;
        }
    }

    public HomeConfigNav(List items) {
        this.enabled = true;
        this.items = items;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeConfigNav)) {
            return false;
        }
        HomeConfigNav homeConfigNav = (HomeConfigNav) other;
        if (this.enabled != homeConfigNav.enabled || !kotlin.jvm.internal.Intrinsics.areEqual(this.items, homeConfigNav.items)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.items.hashCode() + (Boolean.hashCode(this.enabled) * 31);
    }

    public String toString() {
        return "HomeConfigNav(enabled=" + this.enabled + ", items=" + this.items + ")";
    }
}

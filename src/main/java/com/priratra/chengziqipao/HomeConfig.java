package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


@kotlinx.serialization.Serializable
public final class HomeConfig {
    public final String apiBase;
    public final String configName;
    public final List tabs;
    public final int version;
    public static final Companion Companion = new Companion();
    public static final kotlin.Lazy[] $childSerializers = {null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(HomeConfigTab.Companion.serializer()))};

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
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfig", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("version", true);
            pluginGeneratedSerialDescriptor.addElement("configName", true);
            pluginGeneratedSerialDescriptor.addElement("apiBase", true);
            pluginGeneratedSerialDescriptor.addElement("tabs", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            kotlin.Lazy[] lazySerializerArr = HomeConfig.$childSerializers;
            return new KSerializer[]{kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, (KSerializer) lazySerializerArr[3].getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public HomeConfig deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            kotlin.Lazy[] lazySerializerArr = HomeConfig.$childSerializers;
            int i = 0;
            int i2 = 0;
            List list = null;
            String str = null;
            String str2 = null;
            boolean z = true;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                                }
                                list = (List) beginStructure.decodeSerializableElement(descriptor2, 3, (KSerializer) lazySerializerArr[3].getValue(), list);
                                i |= 8;
                            } else {
                                str2 = beginStructure.decodeStringElement(descriptor2, 2);
                                i |= 4;
                            }
                        } else {
                            str = beginStructure.decodeStringElement(descriptor2, 1);
                            i |= 2;
                        }
                    } else {
                        i2 = beginStructure.decodeIntElement(descriptor2, 0);
                        i |= 1;
                    }
                } else {
                    z = false;
                }
            }
            beginStructure.endStructure(descriptor2);
            return new HomeConfig(list, i, i2, str, str2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, HomeConfig value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            kotlin.Lazy[] lazySerializerArr = HomeConfig.$childSerializers;
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.version != 0) {
                beginStructure.encodeIntElement(descriptor2, 0, value.version);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(value.configName, "")) {
                beginStructure.encodeStringElement(descriptor2, 1, value.configName);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(value.apiBase, unnamed.PlatformAndroidKt.getNovelApiUrl())) {
                beginStructure.encodeStringElement(descriptor2, 2, value.apiBase);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(value.tabs, kotlin.collections.EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor2, 3, (KSerializer) lazySerializerArr[3].getValue(), value.tabs);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (HomeConfig) obj);
        }
    }

    // Bits of i mark which fields were present in the decoded input; absent ones get defaults.
    public HomeConfig(List list, int i, int i2, String str, String str2) {
        this.version = (i & 1) == 0 ? 0 : i2;
        if ((i & 2) == 0) {
            this.configName = "";
        } else {
            this.configName = str;
        }
        if ((i & 4) == 0) {
            this.apiBase = unnamed.PlatformAndroidKt.getNovelApiUrl();
        } else {
            this.apiBase = str2;
        }
        if ((i & 8) == 0) {
            this.tabs = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.tabs = list;
        }
    }

    public HomeConfig(List tabs) {
        this.version = 1;
        this.configName = "local_bookstore_config";
        this.apiBase = unnamed.PlatformAndroidKt.getNovelApiUrl();
        this.tabs = tabs;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeConfig)) {
            return false;
        }
        HomeConfig homeConfig = (HomeConfig) other;
        if (this.version != homeConfig.version || !kotlin.jvm.internal.Intrinsics.areEqual(this.configName, homeConfig.configName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.apiBase, homeConfig.apiBase) || !kotlin.jvm.internal.Intrinsics.areEqual(this.tabs, homeConfig.tabs)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.version) * 31;
        String str = this.configName;
        return this.tabs.hashCode() + combine(combine(hashCode, 31, str), 31, this.apiBase);
    }

    public String toString() {
        return "HomeConfig(version=" + this.version + ", configName=" + this.configName + ", apiBase=" + this.apiBase + ", tabs=" + this.tabs + ")";
    }

    private static int combine(int hash, int multiplier, Object value) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }
}

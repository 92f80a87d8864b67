package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class HomeConfigTab {
    public static final Companion Companion = new Companion();
    public static final kotlin.Lazy[] lazySerializers = new kotlin.Lazy[]{null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(HomeConfigBanner.Companion.serializer())), null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(HomeConfigSection.Companion.serializer()))};

    public final List banners;

    public final HomeConfigNav categoryNav;

    public final HomeConfigBanner banner;

    public final HomeConfigNav iconNav;

    public final String key;

    public final List<HomeConfigSection> sections;

    public final String searchPlaceholder;

    public final String title;

    // Each bit of i marks an element that was present; missing ones take their defaults.
    public HomeConfigTab(int i, String str, String str2, String str3, HomeConfigBanner homeConfigBanner, List list, HomeConfigNav homeConfigNav, HomeConfigNav homeConfigNav2, List list2) {
        if ((i & 1) == 0) {
            this.key = "";
        } else {
            this.key = str;
        }
        if ((i & 2) == 0) {
            this.title = "";
        } else {
            this.title = str2;
        }
        if ((i & 4) == 0) {
            this.searchPlaceholder = "";
        } else {
            this.searchPlaceholder = str3;
        }
        if ((i & 8) == 0) {
            this.banner = null;
        } else {
            this.banner = homeConfigBanner;
        }
        if ((i & 16) == 0) {
            this.banners = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.banners = list;
        }
        if ((i & 32) == 0) {
            this.iconNav = null;
        } else {
            this.iconNav = homeConfigNav;
        }
        if ((i & 64) == 0) {
            this.categoryNav = null;
        } else {
            this.categoryNav = homeConfigNav2;
        }
        if ((i & 128) == 0) {
            this.sections = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.sections = list2;
        }
    }

    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfigTab", INSTANCE, 8);
            generatedDescriptor.addElement("key", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("searchPlaceholder", true);
            generatedDescriptor.addElement("banner", true);
            generatedDescriptor.addElement("banners", true);
            generatedDescriptor.addElement("iconNav", true);
            generatedDescriptor.addElement("categoryNav", true);
            generatedDescriptor.addElement("sections", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            kotlin.Lazy[] lazySerializerArr = HomeConfigTab.lazySerializers;
            return new KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(HomeConfigBanner.$serializer.INSTANCE), (KSerializer) lazySerializerArr[4].getValue(), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(HomeConfigNav.$serializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(HomeConfigNav.$serializer.INSTANCE), (KSerializer) lazySerializerArr[7].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HomeConfigTab deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder decoderA = decoder.beginStructure(serialDescriptor);
            kotlin.Lazy[] lazySerializerArr = HomeConfigTab.lazySerializers;
            String str = null;
            String str2 = null;
            String str3 = null;
            HomeConfigBanner homeConfigBanner = null;
            List list = null;
            HomeConfigNav homeConfigNav = null;
            HomeConfigNav homeConfigNav2 = null;
            List list2 = null;
            int i = 0;
            boolean z = true;
            while (z) {
                int iDecodeElementIndex = decoderA.decodeElementIndex(serialDescriptor);
                switch (iDecodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        str = decoderA.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        str2 = decoderA.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        str3 = decoderA.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        homeConfigBanner = (HomeConfigBanner) decoderA.decodeNullableSerializableElement(serialDescriptor, 3, HomeConfigBanner.$serializer.INSTANCE, homeConfigBanner);
                        i |= 8;
                        break;
                    case 4:
                        list = (List) decoderA.decodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializerArr[4].getValue(), list);
                        i |= 16;
                        break;
                    case 5:
                        homeConfigNav = (HomeConfigNav) decoderA.decodeNullableSerializableElement(serialDescriptor, 5, HomeConfigNav.$serializer.INSTANCE, homeConfigNav);
                        i |= 32;
                        break;
                    case 6:
                        homeConfigNav2 = (HomeConfigNav) decoderA.decodeNullableSerializableElement(serialDescriptor, 6, HomeConfigNav.$serializer.INSTANCE, homeConfigNav2);
                        i |= 64;
                        break;
                    case 7:
                        list2 = (List) decoderA.decodeSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializerArr[7].getValue(), list2);
                        i |= 128;
                        break;
                    default:
                        throw new kotlinx.serialization.UnknownFieldException(iDecodeElementIndex);
                }
            }
            decoderA.endStructure(serialDescriptor);
            return new HomeConfigTab(i, str, str2, str3, homeConfigBanner, list, homeConfigNav, homeConfigNav2, list2);
        }

        public final void serialize(Encoder encoder, HomeConfigTab homeConfigTab) {
            encoder.getClass();
            homeConfigTab.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder encoderA = encoder.beginStructure(serialDescriptor);
            kotlin.Lazy[] lazySerializerArr = HomeConfigTab.lazySerializers;
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(homeConfigTab.key, "")) {
                encoderA.encodeStringElement(serialDescriptor, 0, homeConfigTab.key);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(homeConfigTab.title, "")) {
                encoderA.encodeStringElement(serialDescriptor, 1, homeConfigTab.title);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(homeConfigTab.searchPlaceholder, "")) {
                encoderA.encodeStringElement(serialDescriptor, 2, homeConfigTab.searchPlaceholder);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 3) || homeConfigTab.banner != null) {
                encoderA.encodeNullableSerializableElement(serialDescriptor, 3, HomeConfigBanner.$serializer.INSTANCE, homeConfigTab.banner);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(homeConfigTab.banners, kotlin.collections.EmptyList.INSTANCE)) {
                encoderA.encodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializerArr[4].getValue(), homeConfigTab.banners);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 5) || homeConfigTab.iconNav != null) {
                encoderA.encodeNullableSerializableElement(serialDescriptor, 5, HomeConfigNav.$serializer.INSTANCE, homeConfigTab.iconNav);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 6) || homeConfigTab.categoryNav != null) {
                encoderA.encodeNullableSerializableElement(serialDescriptor, 6, HomeConfigNav.$serializer.INSTANCE, homeConfigTab.categoryNav);
            }
            if (encoderA.shouldEncodeElementDefault(serialDescriptor, 7) || !kotlin.jvm.internal.Intrinsics.areEqual(homeConfigTab.sections, kotlin.collections.EmptyList.INSTANCE)) {
                encoderA.encodeSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializerArr[7].getValue(), homeConfigTab.sections);
            }
            encoderA.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (HomeConfigTab) obj);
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
        if (!(other instanceof HomeConfigTab)) {
            return false;
        }
        HomeConfigTab homeConfigTab = (HomeConfigTab) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, homeConfigTab.key)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, homeConfigTab.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.searchPlaceholder, homeConfigTab.searchPlaceholder)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.banner, homeConfigTab.banner)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.banners, homeConfigTab.banners)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconNav, homeConfigTab.iconNav)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryNav, homeConfigTab.categoryNav)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.sections, homeConfigTab.sections);
    }

    @Override
    public final int hashCode() {
        int iHashCombine = combine(combine(this.key.hashCode() * 31, 31, this.title), 31, this.searchPlaceholder);
        HomeConfigBanner homeConfigBanner = this.banner;
        int iHashCode = (iHashCombine + (homeConfigBanner == null ? 0 : homeConfigBanner.hashCode())) * 31;
        int iHashCode2 = (iHashCode + this.banners.hashCode()) * 31;
        HomeConfigNav homeConfigNav = this.iconNav;
        int iHashCode3 = (iHashCode2 + (homeConfigNav == null ? 0 : homeConfigNav.hashCode())) * 31;
        HomeConfigNav homeConfigNav2 = this.categoryNav;
        return ((iHashCode3 + (homeConfigNav2 != null ? homeConfigNav2.hashCode() : 0)) * 31) + this.sections.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeConfigTab(key=" + this.key + ", title=" + this.title + ", searchPlaceholder=" + this.searchPlaceholder + ", banner=" + this.banner + ", banners=" + this.banners + ", iconNav=" + this.iconNav + ", categoryNav=" + this.categoryNav + ", sections=" + this.sections + ")";
    }

    // banners always starts empty; bits 0x20 and 0x40 of i leave iconNav and categoryNav at null.
    public HomeConfigTab(String key, String title, String searchPlaceholder, HomeConfigBanner banner, HomeConfigNav iconNav, HomeConfigNav categoryNav, List sections, int i) {
        HomeConfigNav homeConfigNav = (i & 32) != 0 ? null : iconNav;
        HomeConfigNav homeConfigNav2 = (i & 64) != 0 ? null : categoryNav;
        this.key = key;
        this.title = title;
        this.searchPlaceholder = searchPlaceholder;
        this.banner = banner;
        this.banners = kotlin.collections.EmptyList.INSTANCE;
        this.iconNav = homeConfigNav;
        this.categoryNav = homeConfigNav2;
        this.sections = sections;
    }

    private static int combine(int hash, int multiplier, Object value) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }
}

package com.priratra.chengziqipao;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


@kotlinx.serialization.Serializable
public final class HomeConfigBanner {
    public final String actionType;
    public final Integer bookId;
    public final boolean enabled;
    public final String imageUrl;
    public final String subtitle;
    public final String title;
    public static final Companion Companion = new Companion();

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
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfigBanner", serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("enabled", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("subtitle", true);
            pluginGeneratedSerialDescriptor.addElement("imageUrl", true);
            pluginGeneratedSerialDescriptor.addElement("actionType", true);
            pluginGeneratedSerialDescriptor.addElement("bookId", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer nullableInt = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE);
            kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
            return new KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, nullableInt};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public HomeConfigBanner deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            int i = 0;
            boolean z = false;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            Integer num = null;
            boolean z2 = true;
            while (z2) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    case -1:
                        z2 = false;
                        break;
                    case 0:
                        z = beginStructure.decodeBooleanElement(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        str = beginStructure.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        str2 = beginStructure.decodeStringElement(descriptor2, 2);
                        i |= 4;
                        break;
                    case 3:
                        str3 = beginStructure.decodeStringElement(descriptor2, 3);
                        i |= 8;
                        break;
                    case 4:
                        str4 = beginStructure.decodeStringElement(descriptor2, 4);
                        i |= 16;
                        break;
                    case 5:
                        num = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 5, kotlinx.serialization.internal.IntSerializer.INSTANCE, num);
                        i |= 32;
                        break;
                    default:
                        throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor2);
            return new HomeConfigBanner(i, z, str, str2, str3, str4, num);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, HomeConfigBanner value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 0, value.enabled);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(value.title, "")) {
                beginStructure.encodeStringElement(descriptor2, 1, value.title);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(value.subtitle, "")) {
                beginStructure.encodeStringElement(descriptor2, 2, value.subtitle);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(value.imageUrl, "")) {
                beginStructure.encodeStringElement(descriptor2, 3, value.imageUrl);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(value.actionType, "")) {
                beginStructure.encodeStringElement(descriptor2, 4, value.actionType);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 5) || value.bookId != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 5, kotlinx.serialization.internal.IntSerializer.INSTANCE, value.bookId);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (HomeConfigBanner) obj);
        }
    }

    // Bits of i mark which fields were present in the decoded input; absent ones get defaults.
    public HomeConfigBanner(int i, boolean z, String str, String str2, String str3, String str4, Integer num) {
        this.enabled = (i & 1) == 0 ? false : z;
        if ((i & 2) == 0) {
            this.title = "";
        } else {
            this.title = str;
        }
        if ((i & 4) == 0) {
            this.subtitle = "";
        } else {
            this.subtitle = str2;
        }
        if ((i & 8) == 0) {
            this.imageUrl = "";
        } else {
            this.imageUrl = str3;
        }
        if ((i & 16) == 0) {
            this.actionType = "";
        } else {
            this.actionType = str4;
        }
        if ((i & 32) == 0) {
            this.bookId = null;
        } else {
            this.bookId = num;
        }
    }

    public HomeConfigBanner(boolean enabled, String title, String subtitle, String imageUrl, String actionType, Integer num) {
        title.getClass();
        subtitle.getClass();
        actionType.getClass();
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.actionType = actionType;
        this.bookId = num;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeConfigBanner)) {
            return false;
        }
        HomeConfigBanner homeConfigBanner = (HomeConfigBanner) other;
        if (this.enabled != homeConfigBanner.enabled || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, homeConfigBanner.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, homeConfigBanner.subtitle) || !kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, homeConfigBanner.imageUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.actionType, homeConfigBanner.actionType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.bookId, homeConfigBanner.bookId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int combine = combine(combine(combine(combine(Boolean.hashCode(this.enabled) * 31, 31, this.title), 31, this.subtitle), 31, this.imageUrl), 31, this.actionType);
        Integer num = this.bookId;
        return combine + (num == null ? 0 : num.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HomeConfigBanner(enabled=");
        sb.append(this.enabled);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle).append(", imageUrl=").append(this.imageUrl).append(", actionType=");
        sb.append(this.actionType);
        sb.append(", bookId=");
        return sb.append(this.bookId).append(")").toString();
    }

    private static int combine(int hash, int multiplier, Object value) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }
}

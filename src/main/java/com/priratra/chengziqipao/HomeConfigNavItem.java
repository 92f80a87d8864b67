package com.priratra.chengziqipao;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ad0;
import unnamed.d30;
import unnamed.e30;
import unnamed.es1;
import unnamed.gt0;
import unnamed.i11;
import unnamed.mz0;
import unnamed.nz0;
import unnamed.rd2;
import unnamed.v62;

/**
 * Plain value type: all seven fields are final Strings, and every one takes part in equals,
 * hashCode and toString.
 */
@v62
public final class HomeConfigNavItem {
    public static final Companion Companion = new Companion();
    public final String actionType;
    public final String icon;
    public final String moreApi;
    public final String moreTitle;
    public final String shortTitle;
    public final String subtitle;
    public final String title;

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public HomeConfigNavItem(String title, String subtitle, String shortTitle, String icon, int seen, String actionType, String moreTitle, String moreApi) {
        // Bit i of seen matches descriptor element i. For example, input holding only title and
        // icon gives seen = 1 | 8 = 9, so subtitle, shortTitle, actionType, moreTitle and moreApi
        // all become "".
        if ((seen & 1) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 2) == 0) {
            this.subtitle = "";
        } else {
            this.subtitle = subtitle;
        }
        if ((seen & 4) == 0) {
            this.shortTitle = "";
        } else {
            this.shortTitle = shortTitle;
        }
        if ((seen & 8) == 0) {
            this.icon = "";
        } else {
            this.icon = icon;
        }
        if ((seen & 16) == 0) {
            this.actionType = "";
        } else {
            this.actionType = actionType;
        }
        if ((seen & 32) == 0) {
            this.moreTitle = "";
        } else {
            this.moreTitle = moreTitle;
        }
        if ((seen & 64) == 0) {
            this.moreApi = "";
        } else {
            this.moreApi = moreApi;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeConfigNavItem)) {
            return false;
        }
        HomeConfigNavItem that = (HomeConfigNavItem) other;
        // Compares the same seven fields that hashCode mixes, so a field added or dropped must
        // change in both places.
        return nz0.y(this.title, that.title) && nz0.y(this.subtitle, that.subtitle) && nz0.y(this.shortTitle, that.shortTitle) && nz0.y(this.icon, that.icon) && nz0.y(this.actionType, that.actionType) && nz0.y(this.moreTitle, that.moreTitle) && nz0.y(this.moreApi, that.moreApi);
    }

    @Override
    public final int hashCode() {
        // Each field's hashCode is called directly, so no field may be null here. The int
        // arithmetic may overflow and wraps silently.
        return (((((((((((this.title.hashCode() * 31) + this.subtitle.hashCode()) * 31) + this.shortTitle.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.actionType.hashCode()) * 31) + this.moreTitle.hashCode()) * 31) + this.moreApi.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeConfigNavItem(title=" + this.title + ", subtitle=" + this.subtitle + ", shortTitle=" + this.shortTitle + ", icon=" + this.icon + ", actionType=" + this.actionType + ", moreTitle=" + this.moreTitle + ", moreApi=" + this.moreApi + ")";
    }

    // Bits 2, 4 and 8 of defaults replace subtitle, shortTitle and icon with ""; actionType is always "".
    public HomeConfigNavItem(String title, String subtitle, String shortTitle, String icon, int defaults, String moreTitle, String moreApi) {
        String resolvedSubtitle = (defaults & 2) != 0 ? "" : subtitle;
        String resolvedShortTitle = (defaults & 4) != 0 ? "" : shortTitle;
        String resolvedIcon = (defaults & 8) != 0 ? "" : icon;
        // title, moreTitle and moreApi have no default bit and are stored as given, so callers
        // must not pass null or hashCode will fail.
        this.title = title;
        this.subtitle = resolvedSubtitle;
        this.shortTitle = resolvedShortTitle;
        this.icon = resolvedIcon;
        // Because actionType is "", serialize leaves it out unless output.k(descriptor) is true.
        this.actionType = "";
        this.moreTitle = moreTitle;
        this.moreApi = moreApi;
    }

    @ad0
    public static final class $serializer implements gt0 {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element count 7 must equal the number of k calls below and the length of the
            // childSerializers array.
            es1 generatedDescriptor = new es1("com.priratra.chengziqipao.HomeConfigNavItem", INSTANCE, 7);
            // Registration order fixes indices 0 to 6, which the deserialize switch cases, the
            // seen bits and the Q calls in serialize all rely on.
            generatedDescriptor.k("title", true);
            generatedDescriptor.k("subtitle", true);
            generatedDescriptor.k("shortTitle", true);
            generatedDescriptor.k("icon", true);
            generatedDescriptor.k("actionType", true);
            generatedDescriptor.k("moreTitle", true);
            generatedDescriptor.k("moreApi", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Slot order must follow the descriptor's element indices.
            KSerializer[] serializers = new KSerializer[7];
            rd2 stringSerializer = rd2.a;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            serializers[6] = stringSerializer;
            return serializers;
        }

        @Override
        public final HomeConfigNavItem deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            d30 input = decoder.a(descriptor);
            int seen = 0;
            String title = null;
            String subtitle = null;
            String shortTitle = null;
            String icon = null;
            String actionType = null;
            String moreTitle = null;
            String moreApi = null;
            // Loops until input.n returns -1, so elements may arrive in any order.
            int running = 1;
            while (running != 0) {
                int index = input.n(descriptor);
                switch (index) {
                    case -1:
                        running = 0;
                        continue;
                    case 0:
                        // A repeated key overwrites the earlier value and sets the same seen bit
                        // again.
                        title = input.m(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        subtitle = input.m(descriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        shortTitle = input.m(descriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        icon = input.m(descriptor, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        actionType = input.m(descriptor, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        moreTitle = input.m(descriptor, 5);
                        seen |= 0x20;
                        continue;
                    case 6:
                        moreApi = input.m(descriptor, 6);
                        seen |= 0x40;
                        continue;
                    default:
                        // Any index outside 0 to 6 ends decoding here, and input.b is then never
                        // reached.
                        throw new i11(index);
                }
            }
            // Reached only after the -1 end marker.
            input.b(descriptor);
            return new HomeConfigNavItem(title, subtitle, shortTitle, icon, seen, actionType, moreTitle, moreApi);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, HomeConfigNavItem item) {
            String moreApi = item.moreApi;
            String moreTitle = item.moreTitle;
            String actionType = item.actionType;
            String icon = item.icon;
            String shortTitle = item.shortTitle;
            String subtitle = item.subtitle;
            String title = item.title;
            SerialDescriptor descriptor = $serializer.descriptor;
            e30 output = encoder.a(descriptor);
            // Fields holding their default value are written only when the format asks for defaults.
            if (output.k(descriptor) || !nz0.y(title, "")) {
                ((nz0) output).Q(descriptor, 0, title);
            }
            if (output.k(descriptor) || !nz0.y(subtitle, "")) {
                ((nz0) output).Q(descriptor, 1, subtitle);
            }
            if (output.k(descriptor) || !nz0.y(shortTitle, "")) {
                ((nz0) output).Q(descriptor, 2, shortTitle);
            }
            if (output.k(descriptor) || !nz0.y(icon, "")) {
                ((nz0) output).Q(descriptor, 3, icon);
            }
            if (output.k(descriptor) || !nz0.y(actionType, "")) {
                ((nz0) output).Q(descriptor, 4, actionType);
            }
            if (output.k(descriptor) || !nz0.y(moreTitle, "")) {
                ((nz0) output).Q(descriptor, 5, moreTitle);
            }
            if (output.k(descriptor) || !nz0.y(moreApi, "")) {
                ((nz0) output).Q(descriptor, 6, moreApi);
            }
            output.b(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return mz0.l;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface; an argument that is not a HomeConfigNavItem fails
            // with ClassCastException.
            serialize(encoder, (HomeConfigNavItem) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds one navigation entry made of seven strings and reads and writes it through
 * kotlinx.serialization. The nested $serializer fixes the element order title, subtitle,
 * shortTitle, icon, actionType, moreTitle, moreApi. deserialize gathers whichever elements the
 * input holds, records each in a bit mask, and passes values and mask to the eight-argument
 * constructor, which fills absent ones with "". serialize works the other way, skipping elements
 * equal to "" unless the format asks for defaults, so an item written and read back keeps its
 * values. Companion.serializer() returns the one shared $serializer instance.
 */
package com.priratra.chengziqipao;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class HomeConfigNavItem {
    public static final Companion Companion = new Companion();
    /**
     * Each field is final, and an item built by deserialize never holds null here, since each
     * field is either a decoded string or "".
     */
    public final String actionType;
    public final String icon;
    public final String moreApi;
    public final String moreTitle;
    public final String shortTitle;
    public final String subtitle;
    public final String title;

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public HomeConfigNavItem(String title, String subtitle, String shortTitle, String icon, int seen, String actionType, String moreTitle, String moreApi) {
        // Bit i of seen (1, 2, 4 up to 64) belongs to descriptor element i. For example, input
        // with only title and icon gives seen = 1 | 8 = 9, so the other five fields become "".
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
        // Intrinsics.areEqual is a null-tolerant equals, so two items are equal exactly when all
        // seven strings match, which agrees with hashCode below.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, that.subtitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.shortTitle, that.shortTitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.icon, that.icon) && kotlin.jvm.internal.Intrinsics.areEqual(this.actionType, that.actionType) && kotlin.jvm.internal.Intrinsics.areEqual(this.moreTitle, that.moreTitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.moreApi, that.moreApi);
    }

    @Override
    public final int hashCode() {
        // Folds the seven string hashes with multiplier 31 in descriptor order. It calls hashCode
        // on each field directly, so all seven must be non-null; deserialize always ensures this,
        // but for title, moreTitle and moreApi the seven-argument constructor leaves it to its
        // caller.
        return (((((((((((this.title.hashCode() * 31) + this.subtitle.hashCode()) * 31) + this.shortTitle.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.actionType.hashCode()) * 31) + this.moreTitle.hashCode()) * 31) + this.moreApi.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeConfigNavItem(title=" + this.title + ", subtitle=" + this.subtitle + ", shortTitle=" + this.shortTitle + ", icon=" + this.icon + ", actionType=" + this.actionType + ", moreTitle=" + this.moreTitle + ", moreApi=" + this.moreApi + ")";
    }

    // Bits 2, 4 and 8 of defaults replace subtitle, shortTitle and icon with ""; actionType is always "".
    public HomeConfigNavItem(String title, String subtitle, String shortTitle, String icon, int defaults, String moreTitle, String moreApi) {
        // Unlike the deserializing constructor, a clear bit keeps the argument, and title,
        // moreTitle and moreApi have no bit at all. For example, defaults = 0x0C keeps subtitle
        // but blanks shortTitle and icon.
        String resolvedSubtitle = (defaults & 2) != 0 ? "" : subtitle;
        String resolvedShortTitle = (defaults & 4) != 0 ? "" : shortTitle;
        String resolvedIcon = (defaults & 8) != 0 ? "" : icon;
        this.title = title;
        this.subtitle = resolvedSubtitle;
        this.shortTitle = resolvedShortTitle;
        this.icon = resolvedIcon;
        // Because actionType is "", serialize leaves it out unless output.shouldEncodeElementDefault(descriptor) is true.
        this.actionType = "";
        this.moreTitle = moreTitle;
        this.moreApi = moreApi;
    }

    /**
     * Stateless and shared through INSTANCE. The descriptor, built once in the static block, fixes
     * the element names and indices that childSerializers, deserialize and serialize all depend
     * on.
     */
    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indices follow the order of the addElement calls, so reordering them would
            // shift every index and seen bit used below. The true flag marks each element
            // optional, so a decoder accepts input that omits it.
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfigNavItem", INSTANCE, 7);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("subtitle", true);
            generatedDescriptor.addElement("shortTitle", true);
            generatedDescriptor.addElement("icon", true);
            generatedDescriptor.addElement("actionType", true);
            generatedDescriptor.addElement("moreTitle", true);
            generatedDescriptor.addElement("moreApi", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Uses one StringSerializer per element, in the same index order as the descriptor.
            KSerializer[] serializers = new KSerializer[7];
            kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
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
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String title = null;
            String subtitle = null;
            String shortTitle = null;
            String icon = null;
            String actionType = null;
            String moreTitle = null;
            String moreApi = null;
            // The loop runs until decodeElementIndex returns -1, the end-of-structure marker.
            // Elements may arrive in any order, and a repeated element overwrites the earlier
            // value while its bit stays set.
            int running = 1;
            while (running != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = 0;
                        continue;
                    case 0:
                        title = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        subtitle = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        shortTitle = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        icon = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        actionType = input.decodeStringElement(descriptor, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        moreTitle = input.decodeStringElement(descriptor, 5);
                        seen |= 0x20;
                        continue;
                    case 6:
                        moreApi = input.decodeStringElement(descriptor, 6);
                        seen |= 0x40;
                        continue;
                    default:
                        // An index outside 0..6 is rejected with an exception rather than skipped.
                        throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // endStructure closes the structure before the object is built from the collected
            // values and mask.
            input.endStructure(descriptor);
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
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            // Fields holding their default value are written only when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(title, "")) {
                output.encodeStringElement(descriptor, 0, title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(subtitle, "")) {
                output.encodeStringElement(descriptor, 1, subtitle);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(shortTitle, "")) {
                output.encodeStringElement(descriptor, 2, shortTitle);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(icon, "")) {
                output.encodeStringElement(descriptor, 3, icon);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(actionType, "")) {
                // A value set by the seven-argument constructor is "", so this branch writes it
                // only when the format requests defaults.
                output.encodeStringElement(descriptor, 4, actionType);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || !kotlin.jvm.internal.Intrinsics.areEqual(moreTitle, "")) {
                output.encodeStringElement(descriptor, 5, moreTitle);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || !kotlin.jvm.internal.Intrinsics.areEqual(moreApi, "")) {
                output.encodeStringElement(descriptor, 6, moreApi);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * This bridge satisfies the untyped serializer interface; an argument that is not a
         * HomeConfigNavItem fails the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (HomeConfigNavItem) o);
        }
    }

    public static final class Companion {
        /**
         * Always returns the same INSTANCE, which is stateless, so callers can share it freely.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds one tab of a section, a title and an API path, and reads and writes it through
 * kotlinx.serialization with a two-element descriptor. deserialize marks each element it reads in
 * a bit mask and builds the object through the three-argument constructor, which fills an absent
 * element with "". serialize writes each element unless it equals "" and the format omits
 * defaults. The no-argument constructor gives a preset tab whose two fields are non-empty, so both
 * are written when it is serialized. HomeConfigSection reaches this serializer through
 * Companion.serializer() to encode its tabs list.
 */
package com.priratra.chengziqipao;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class HomeConfigSectionTab {
    public static final Companion Companion = new Companion();
    public final String api;
    public final String title;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeConfigSectionTab)) {
            return false;
        }
        HomeConfigSectionTab that = (HomeConfigSectionTab) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.api, that.api);
    }

    @Override
    public final int hashCode() {
        return (this.title.hashCode() * 31) + this.api.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeConfigSectionTab(title=" + this.title + ", api=" + this.api + ")";
    }

    /**
     * These preset values differ from the "" fallbacks used when deserializing, so input with no
     * elements yields empty strings rather than this preset.
     */
    public HomeConfigSectionTab() {
        this.title = "\u63a8\u8350\u699c";
        this.api = "/api/books?category=fiction&page=1&pageSize=8";
    }

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public HomeConfigSectionTab(int seen, String title, String api) {
        // Bit 1 of seen is title and bit 2 is api. For example, input holding only api gives seen
        // = 2, so title becomes "".
        if ((seen & 1) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 2) == 0) {
            this.api = "";
        } else {
            this.api = api;
        }
    }

    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element 0 is title and element 1 is api; deserialize and serialize use these
            // indices, and the true flags make both elements optional.
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfigSectionTab", INSTANCE, 2);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("api", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both slots share the single StringSerializer instance.
            serializers[1] = serializers[0] = kotlinx.serialization.internal.StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final HomeConfigSectionTab deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            String title = null;
            int running = 1;
            int seen = 0;
            String api = null;
            while (running != 0) {
                int index = input.decodeElementIndex(descriptor);
                // The nested ifs act as a switch: -1 ends the loop, 0 reads title, 1 reads api,
                // and any other index throws UnknownFieldException. A repeated element overwrites
                // the earlier value.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new kotlinx.serialization.UnknownFieldException(index);
                        }
                        api = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    title = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                running = 0;
            }
            // endStructure closes the structure before the object is built from the values and
            // seen.
            input.endStructure(descriptor);
            return new HomeConfigSectionTab(seen, title, api);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, HomeConfigSectionTab tab) {
            String api = tab.api;
            String title = tab.title;
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            // Fields holding their default value are written only when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(title, "")) {
                output.encodeStringElement(descriptor, 0, title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(api, "")) {
                output.encodeStringElement(descriptor, 1, api);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * This bridge satisfies the untyped serializer interface; an argument that is not a
         * HomeConfigSectionTab fails the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (HomeConfigSectionTab) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

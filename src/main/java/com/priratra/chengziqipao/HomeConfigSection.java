/*
 * Describes one home-page section: identifying strings, API paths, paging settings, a refresh flag
 * and a list of HomeConfigSectionTab entries, with kotlinx.serialization support. The nested
 * $serializer maps eleven elements in a fixed index order. deserialize marks each element it reads
 * in a bit mask and passes values and mask to the twelve-argument constructor, which supplies "",
 * false, 1 or an empty list for absent ones. serialize writes an element only when it differs from
 * that same fallback or when the format asks for defaults. Only the tabs element needs a nested
 * serializer, held lazily in the static serializers array and built from HomeConfigSectionTab's
 * companion.
 */
package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class HomeConfigSection {
    public static final Companion Companion = new Companion();
    // Lazily created element serializers; only the tabs list (index 10) needs one.
    public static final kotlin.Lazy[] serializers;
    public final String api;
    public final String apiTemplate;
    public final String id;
    public final String layout;
    public final int maxPage;
    public final String moreApi;
    public final String moreTitle;
    public final boolean refreshable;
    public final int startPage;
    public final List tabs;
    public final String title;

    static {
        // The factory wraps the tab serializer in an ArrayListSerializer, so tabs is read and
        // written as a list of HomeConfigSectionTab objects.
        kotlin.jvm.functions.Function0 tabsSerializerFactory = () -> new kotlinx.serialization.internal.ArrayListSerializer(HomeConfigSectionTab.Companion.serializer());
        // Array slots line up with element indices, so only slot 10 holds a Lazy and the others
        // are null. PUBLICATION mode lets concurrent first calls each run the factory, while every
        // thread sees the first published result.
        serializers = new kotlin.Lazy[]{null, null, null, null, null, null, null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, tabsSerializerFactory)};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeConfigSection)) {
            return false;
        }
        HomeConfigSection that = (HomeConfigSection) other;
        // Fields are compared in descriptor order: primitives with ==, and strings and tabs
        // through null-tolerant equality. Two tabs lists match only when they hold equal tabs in
        // the same order.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.layout, that.layout) && kotlin.jvm.internal.Intrinsics.areEqual(this.api, that.api) && kotlin.jvm.internal.Intrinsics.areEqual(this.moreTitle, that.moreTitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.moreApi, that.moreApi) && this.refreshable == that.refreshable && kotlin.jvm.internal.Intrinsics.areEqual(this.apiTemplate, that.apiTemplate) && this.startPage == that.startPage && this.maxPage == that.maxPage && kotlin.jvm.internal.Intrinsics.areEqual(this.tabs, that.tabs);
    }

    @Override
    public final int hashCode() {
        // Combines eleven hashes with multiplier 31, using Boolean.hashCode and Integer.hashCode
        // for the primitives; tabs.hashCode follows the List contract, so it agrees with equals.
        return (((((((((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.layout.hashCode()) * 31) + this.api.hashCode()) * 31) + this.moreTitle.hashCode()) * 31) + this.moreApi.hashCode()) * 31) + Boolean.hashCode(this.refreshable)) * 31) + this.apiTemplate.hashCode()) * 31) + Integer.hashCode(this.startPage)) * 31) + Integer.hashCode(this.maxPage)) * 31) + this.tabs.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeConfigSection(id=" + this.id + ", title=" + this.title + ", layout=" + this.layout + ", api=" + this.api + ", moreTitle=" + this.moreTitle + ", moreApi=" + this.moreApi + ", refreshable=" + this.refreshable + ", apiTemplate=" + this.apiTemplate + ", startPage=" + this.startPage + ", maxPage=" + this.maxPage + ", tabs=" + this.tabs + ")";
    }

    // Bits of defaults select default values; refreshable is true unless bit 0x40 is set, startPage is always 1.
    public HomeConfigSection(String id, String title, String layout, String api, String moreTitle, String moreApi,
            String apiTemplate, int maxPage, List tabs, int defaults) {
        // Bit 0x400 (element 10) swaps tabs for kotlin.collections.EmptyList.INSTANCE. For example, defaults = 0x408 also turns
        // api into "".
        List resolvedTabs = (defaults & 0x400) != 0 ? kotlin.collections.EmptyList.INSTANCE : tabs;
        String resolvedApi = (defaults & 8) != 0 ? "" : api;
        // There is no refreshable parameter, so the flag comes only from bit 0x40. For example,
        // defaults = 0x240 yields refreshable false and maxPage 1.
        boolean resolvedRefreshable = (defaults & 0x40) == 0;
        String resolvedApiTemplate = (defaults & 0x80) != 0 ? "" : apiTemplate;
        // Bit 0x200 replaces maxPage with 1, the same fallback the deserializer uses. For example,
        // defaults = 0x280 gives apiTemplate "" and maxPage 1 while refreshable stays true.
        int resolvedMaxPage = (defaults & 0x200) != 0 ? 1 : maxPage;
        // id, title, layout, moreTitle and moreApi have no default bit and are stored as passed.
        this.id = id;
        this.title = title;
        this.layout = layout;
        this.api = resolvedApi;
        this.moreTitle = moreTitle;
        this.moreApi = moreApi;
        this.refreshable = resolvedRefreshable;
        this.apiTemplate = resolvedApiTemplate;
        // startPage has no parameter, and serialize omits a value of 1, so a section built here
        // writes startPage only when defaults are encoded.
        this.startPage = 1;
        this.maxPage = resolvedMaxPage;
        this.tabs = resolvedTabs;
    }

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public HomeConfigSection(int seen, String id, String title, String layout, String api, String moreTitle, String moreApi, boolean refreshable, String apiTemplate, int startPage, int maxPage, List tabs) {
        List list2;
        // Bit 1 << i of seen belongs to element i. For example, input holding only id, refreshable
        // = true and maxPage = 5 gives seen = 1 | 0x40 | 0x200 = 577, which leaves the other
        // strings "", startPage 1 and tabs empty.
        if ((seen & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 4) == 0) {
            this.layout = "";
        } else {
            this.layout = layout;
        }
        if ((seen & 8) == 0) {
            this.api = "";
        } else {
            this.api = api;
        }
        if ((seen & 16) == 0) {
            this.moreTitle = "";
        } else {
            this.moreTitle = moreTitle;
        }
        if ((seen & 32) == 0) {
            this.moreApi = "";
        } else {
            this.moreApi = moreApi;
        }
        // A missing refreshable element becomes false here, which is also the value serialize
        // leaves out, so an omitted flag decodes back as false.
        if ((seen & 64) == 0) {
            this.refreshable = false;
        } else {
            this.refreshable = refreshable;
        }
        if ((seen & 128) == 0) {
            this.apiTemplate = "";
        } else {
            this.apiTemplate = apiTemplate;
        }
        if ((seen & 256) == 0) {
            this.startPage = 1;
        } else {
            this.startPage = startPage;
        }
        if ((seen & 512) == 0) {
            this.maxPage = 1;
        } else {
            this.maxPage = maxPage;
        }
        // An absent tabs element gets the shared EmptyList.INSTANCE rather than null, so decoded
        // sections always hold a list that equals and hashCode can use directly.
        if ((seen & 1024) == 0) {
            list2 = kotlin.collections.EmptyList.INSTANCE;
        } else {
            list2 = tabs;
        }
        this.tabs = list2;
    }

    /**
     * A stateless singleton whose descriptor fixes the eleven element names and indices used by
     * childSerializers, deserialize and serialize.
     */
    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of the addElement calls defines the indices 0 to 10, which the switch in
            // deserialize, the seen bits and the serializers array must all match. The true flag
            // marks every element optional.
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.HomeConfigSection", INSTANCE, 11);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("layout", true);
            generatedDescriptor.addElement("api", true);
            generatedDescriptor.addElement("moreTitle", true);
            generatedDescriptor.addElement("moreApi", true);
            generatedDescriptor.addElement("refreshable", true);
            generatedDescriptor.addElement("apiTemplate", true);
            generatedDescriptor.addElement("startPage", true);
            generatedDescriptor.addElement("maxPage", true);
            generatedDescriptor.addElement("tabs", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            kotlin.Lazy[] lazySerializers = HomeConfigSection.serializers;
            Object[] elementSerializers = new KSerializer[11];
            kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
            elementSerializers[0] = stringSerializer;
            elementSerializers[1] = stringSerializer;
            elementSerializers[2] = stringSerializer;
            elementSerializers[3] = stringSerializer;
            elementSerializers[4] = stringSerializer;
            elementSerializers[5] = stringSerializer;
            // refreshable, startPage and maxPage use primitive serializers, matching the
            // decodeBooleanElement and decodeIntElement calls in deserialize.
            elementSerializers[6] = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
            elementSerializers[7] = stringSerializer;
            kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
            elementSerializers[8] = intSerializer;
            elementSerializers[9] = intSerializer;
            // Reading slot 10 here forces the lazy factory, so the first call to childSerializers
            // builds the list serializer if nothing has built it yet.
            elementSerializers[10] = lazySerializers[10].getValue();
            return (KSerializer[]) elementSerializers;
        }

        @Override
        public final HomeConfigSection deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            kotlin.Lazy[] lazySerializers = HomeConfigSection.serializers;
            // tabs starts null and is passed back as the previous value each time element 10 is
            // decoded.
            List tabs = null;
            String id = null;
            String title = null;
            String layout = null;
            String api = null;
            String moreTitle = null;
            String moreApi = null;
            String apiTemplate = null;
            int running = 1;
            int seen = 0;
            // These primitive placeholders never reach the object when their element is absent,
            // because the constructor uses its own fallback whenever the matching seen bit is
            // clear.
            boolean refreshable = false;
            int startPage = 0;
            int maxPage = 0;
            // The loop runs until decodeElementIndex returns -1. Elements may come in any order, a
            // repeated element overwrites the earlier value, and an index past 10 throws
            // UnknownFieldException.
            while (running != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = 0;
                        continue;
                    case 0:
                        id = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        title = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        layout = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        api = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        moreTitle = input.decodeStringElement(descriptor, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        moreApi = input.decodeStringElement(descriptor, 5);
                        seen |= 0x20;
                        continue;
                    case 6:
                        refreshable = input.decodeBooleanElement(descriptor, 6);
                        seen |= 0x40;
                        continue;
                    case 7:
                        apiTemplate = input.decodeStringElement(descriptor, 7);
                        seen |= 0x80;
                        continue;
                    case 8:
                        startPage = input.decodeIntElement(descriptor, 8);
                        seen |= 0x100;
                        continue;
                    case 9:
                        maxPage = input.decodeIntElement(descriptor, 9);
                        seen |= 0x200;
                        continue;
                    case 10:
                        // Decodes the tab list with the lazily built ArrayListSerializer, handing
                        // over the current tabs as the previous value.
                        tabs = (List) input.decodeSerializableElement(descriptor, 10, (KSerializer) lazySerializers[10].getValue(), tabs);
                        seen |= 0x400;
                        continue;
                    default:
                        throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // endStructure closes the structure before the constructor resolves the fallbacks from
            // seen.
            input.endStructure(descriptor);
            return new HomeConfigSection(seen, id, title, layout, api, moreTitle, moreApi, refreshable, apiTemplate, startPage, maxPage, tabs);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, HomeConfigSection section) {
            List tabs = section.tabs;
            int maxPage = section.maxPage;
            int startPage = section.startPage;
            String apiTemplate = section.apiTemplate;
            boolean refreshable = section.refreshable;
            String moreApi = section.moreApi;
            String moreTitle = section.moreTitle;
            String api = section.api;
            String layout = section.layout;
            String title = section.title;
            String id = section.id;
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            kotlin.Lazy[] lazySerializers = HomeConfigSection.serializers;
            // Fields holding their default value are written only when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(id, "")) {
                output.encodeStringElement(descriptor, 0, id);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(title, "")) {
                output.encodeStringElement(descriptor, 1, title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(layout, "")) {
                output.encodeStringElement(descriptor, 2, layout);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(api, "")) {
                output.encodeStringElement(descriptor, 3, api);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(moreTitle, "")) {
                output.encodeStringElement(descriptor, 4, moreTitle);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || !kotlin.jvm.internal.Intrinsics.areEqual(moreApi, "")) {
                output.encodeStringElement(descriptor, 5, moreApi);
            }
            // refreshable is left out when false, unless output.shouldEncodeElementDefault(descriptor) holds.
            if (output.shouldEncodeElementDefault(descriptor, 6) || refreshable) {
                output.encodeBooleanElement(descriptor, 6, refreshable);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || !kotlin.jvm.internal.Intrinsics.areEqual(apiTemplate, "")) {
                output.encodeStringElement(descriptor, 7, apiTemplate);
            }
            // startPage and maxPage are skipped when they equal 1, the fallback of the
            // deserializing constructor. So a section with startPage 3 writes it, but one with
            // startPage 1 does not.
            if (output.shouldEncodeElementDefault(descriptor, 8) || startPage != 1) {
                output.encodeIntElement(descriptor, 8, startPage);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || maxPage != 1) {
                output.encodeIntElement(descriptor, 9, maxPage);
            }
            // tabs is left out when it equals kotlin.collections.EmptyList.INSTANCE, the list the deserializer substitutes for a
            // missing tabs element.
            if (output.shouldEncodeElementDefault(descriptor, 10) || !kotlin.jvm.internal.Intrinsics.areEqual(tabs, kotlin.collections.EmptyList.INSTANCE)) {
                // Because the serializer is fetched only inside this branch, a skipped tabs
                // element never forces the lazy factory.
                KSerializer value = (KSerializer) lazySerializers[10].getValue();
                output.encodeSerializableElement(descriptor, 10, value, tabs);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * This bridge satisfies the untyped serializer interface; an argument that is not a
         * HomeConfigSection fails the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (HomeConfigSection) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

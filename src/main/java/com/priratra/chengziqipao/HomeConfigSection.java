package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ad0;
import unnamed.d30;
import unnamed.e30;
import unnamed.es1;
import unnamed.fz0;
import unnamed.g31;
import unnamed.gt0;
import unnamed.i11;
import unnamed.iz2;
import unnamed.mz0;
import unnamed.n41;
import unnamed.nz0;
import unnamed.rd2;
import unnamed.rh0;
import unnamed.rq;
import unnamed.un0;
import unnamed.v62;

/**
 * Value type with eleven fields; equals, hashCode and toString all cover the same eleven in the
 * same order.
 */
@v62
public final class HomeConfigSection {
    public static final Companion Companion = new Companion();
    // Lazily created element serializers; only the tabs list (index 10) needs one.
    public static final g31[] serializers;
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
        un0 tabsSerializerFactory = new un0(4);
        // There are eleven slots, one per descriptor element. Only slot 10 is filled, so getValue
        // may be called on index 10 alone.
        serializers = new g31[]{null, null, null, null, null, null, null, null, null, null, iz2.L(n41.PUBLICATION, tabsSerializerFactory)};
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
        return nz0.y(this.id, that.id) && nz0.y(this.title, that.title) && nz0.y(this.layout, that.layout) && nz0.y(this.api, that.api) && nz0.y(this.moreTitle, that.moreTitle) && nz0.y(this.moreApi, that.moreApi) && this.refreshable == that.refreshable && nz0.y(this.apiTemplate, that.apiTemplate) && this.startPage == that.startPage && this.maxPage == that.maxPage && nz0.y(this.tabs, that.tabs);
    }

    @Override
    public final int hashCode() {
        // Every reference field's hashCode is called directly, so none may be null. The
        // combination by 31 wraps on overflow.
        return (((((((((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.layout.hashCode()) * 31) + this.api.hashCode()) * 31) + this.moreTitle.hashCode()) * 31) + this.moreApi.hashCode()) * 31) + Boolean.hashCode(this.refreshable)) * 31) + this.apiTemplate.hashCode()) * 31) + Integer.hashCode(this.startPage)) * 31) + Integer.hashCode(this.maxPage)) * 31) + this.tabs.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeConfigSection(id=" + this.id + ", title=" + this.title + ", layout=" + this.layout + ", api=" + this.api + ", moreTitle=" + this.moreTitle + ", moreApi=" + this.moreApi + ", refreshable=" + this.refreshable + ", apiTemplate=" + this.apiTemplate + ", startPage=" + this.startPage + ", maxPage=" + this.maxPage + ", tabs=" + this.tabs + ")";
    }

    // Bits of defaults select default values; refreshable is true unless bit 0x40 is set, startPage is always 1.
    public HomeConfigSection(String id, String title, String layout, String api, String moreTitle, String moreApi,
            String apiTemplate, int maxPage, List tabs, int defaults) {
        // Bit 0x400 (element 10) swaps tabs for rh0.b. For example, defaults = 0x408 also turns
        // api into "".
        List resolvedTabs = (defaults & 0x400) != 0 ? rh0.b : tabs;
        String resolvedApi = (defaults & 8) != 0 ? "" : api;
        // This constructor takes no refreshable argument: with bit 0x40 clear it stores true, and
        // with it set it stores false.
        boolean resolvedRefreshable = (defaults & 0x40) == 0;
        String resolvedApiTemplate = (defaults & 0x80) != 0 ? "" : apiTemplate;
        // maxPage falls back to 1, the same value that serialize treats as its default.
        int resolvedMaxPage = (defaults & 0x200) != 0 ? 1 : maxPage;
        // id, title, layout, moreTitle and moreApi have no default bit and are stored as given,
        // and hashCode needs them non-null.
        this.id = id;
        this.title = title;
        this.layout = layout;
        this.api = resolvedApi;
        this.moreTitle = moreTitle;
        this.moreApi = moreApi;
        this.refreshable = resolvedRefreshable;
        this.apiTemplate = resolvedApiTemplate;
        this.startPage = 1;
        this.maxPage = resolvedMaxPage;
        this.tabs = resolvedTabs;
    }

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public HomeConfigSection(int seen, String id, String title, String layout, String api, String moreTitle, String moreApi, boolean refreshable, String apiTemplate, int startPage, int maxPage, List tabs) {
        List list2;
        // Bit i of seen matches element i, from 1 for id up to 0x400 for tabs. For example, input
        // with only id and tabs gives seen = 0x401: startPage and maxPage become 1, refreshable
        // becomes false, and the strings become "".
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
        if ((seen & 1024) == 0) {
            list2 = rh0.b;
        } else {
            list2 = tabs;
        }
        this.tabs = list2;
    }

    @ad0
    public static final class $serializer implements gt0 {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The count 11 must match the k calls, the childSerializers length and the length of
            // the static serializers array.
            es1 generatedDescriptor = new es1("com.priratra.chengziqipao.HomeConfigSection", INSTANCE, 11);
            generatedDescriptor.k("id", true);
            generatedDescriptor.k("title", true);
            generatedDescriptor.k("layout", true);
            generatedDescriptor.k("api", true);
            generatedDescriptor.k("moreTitle", true);
            generatedDescriptor.k("moreApi", true);
            generatedDescriptor.k("refreshable", true);
            generatedDescriptor.k("apiTemplate", true);
            generatedDescriptor.k("startPage", true);
            generatedDescriptor.k("maxPage", true);
            generatedDescriptor.k("tabs", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            g31[] lazySerializers = HomeConfigSection.serializers;
            Object[] elementSerializers = new KSerializer[11];
            rd2 stringSerializer = rd2.a;
            elementSerializers[0] = stringSerializer;
            elementSerializers[1] = stringSerializer;
            elementSerializers[2] = stringSerializer;
            elementSerializers[3] = stringSerializer;
            elementSerializers[4] = stringSerializer;
            elementSerializers[5] = stringSerializer;
            // Slot 6 is the boolean element and slots 8 and 9 are the int elements. Each slot must
            // agree with the decode call used for that index (z, k or C).
            elementSerializers[6] = rq.a;
            elementSerializers[7] = stringSerializer;
            fz0 intSerializer = fz0.a;
            elementSerializers[8] = intSerializer;
            elementSerializers[9] = intSerializer;
            // Forces creation of the tabs serializer; deserialize and serialize take the same
            // instance from slot 10.
            elementSerializers[10] = lazySerializers[10].getValue();
            return (KSerializer[]) elementSerializers;
        }

        @Override
        public final HomeConfigSection deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            d30 input = decoder.a(descriptor);
            g31[] lazySerializers = HomeConfigSection.serializers;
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
            boolean refreshable = false;
            // startPage and maxPage start at 0, but 0 never reaches the instance: without their
            // seen bits the constructor stores 1.
            int startPage = 0;
            int maxPage = 0;
            while (running != 0) {
                int index = input.n(descriptor);
                switch (index) {
                    case -1:
                        running = 0;
                        continue;
                    case 0:
                        id = input.m(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        title = input.m(descriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        layout = input.m(descriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        api = input.m(descriptor, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        moreTitle = input.m(descriptor, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        moreApi = input.m(descriptor, 5);
                        seen |= 0x20;
                        continue;
                    case 6:
                        refreshable = input.z(descriptor, 6);
                        seen |= 0x40;
                        continue;
                    case 7:
                        apiTemplate = input.m(descriptor, 7);
                        seen |= 0x80;
                        continue;
                    case 8:
                        startPage = input.k(descriptor, 8);
                        seen |= 0x100;
                        continue;
                    case 9:
                        maxPage = input.k(descriptor, 9);
                        seen |= 0x200;
                        continue;
                    case 10:
                        // If tabs appears more than once, the previously decoded value (null the
                        // first time) is passed back into C.
                        tabs = (List) input.C(descriptor, 10, (KSerializer) lazySerializers[10].getValue(), tabs);
                        seen |= 0x400;
                        continue;
                    default:
                        // Indices outside 0 to 10 throw here, and input.b is then not called.
                        throw new i11(index);
                }
            }
            input.b(descriptor);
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
            e30 output = encoder.a(descriptor);
            g31[] lazySerializers = HomeConfigSection.serializers;
            // Fields holding their default value are written only when the format asks for defaults.
            if (output.k(descriptor) || !nz0.y(id, "")) {
                ((nz0) output).Q(descriptor, 0, id);
            }
            if (output.k(descriptor) || !nz0.y(title, "")) {
                ((nz0) output).Q(descriptor, 1, title);
            }
            if (output.k(descriptor) || !nz0.y(layout, "")) {
                ((nz0) output).Q(descriptor, 2, layout);
            }
            if (output.k(descriptor) || !nz0.y(api, "")) {
                ((nz0) output).Q(descriptor, 3, api);
            }
            if (output.k(descriptor) || !nz0.y(moreTitle, "")) {
                ((nz0) output).Q(descriptor, 4, moreTitle);
            }
            if (output.k(descriptor) || !nz0.y(moreApi, "")) {
                ((nz0) output).Q(descriptor, 5, moreApi);
            }
            // refreshable is left out when false, unless output.k(descriptor) holds.
            if (output.k(descriptor) || refreshable) {
                ((nz0) output).K(descriptor, 6, refreshable);
            }
            if (output.k(descriptor) || !nz0.y(apiTemplate, "")) {
                ((nz0) output).Q(descriptor, 7, apiTemplate);
            }
            // For startPage and maxPage the omitted value is 1, which matches the deserializer's
            // fallback when they are absent.
            if (output.k(descriptor) || startPage != 1) {
                ((nz0) output).N(8, startPage, descriptor);
            }
            if (output.k(descriptor) || maxPage != 1) {
                ((nz0) output).N(9, maxPage, descriptor);
            }
            // tabs is left out when it equals rh0.b, the list the deserializer substitutes for a
            // missing tabs element.
            if (output.k(descriptor) || !nz0.y(tabs, rh0.b)) {
                KSerializer value = (KSerializer) lazySerializers[10].getValue();
                ((nz0) output).P(descriptor, 10, value, tabs);
            }
            output.b(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return mz0.l;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface; an argument of another type fails with
            // ClassCastException.
            serialize(encoder, (HomeConfigSection) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Captures what a bookstore start screen loads as one serializable value: an optional HomeConfig,
 * lists of BookSummary keyed by string for tabs and for sections, and a revision number. The
 * nested $serializer reads and writes these four elements under their field names, using the same
 * bitmask scheme as BookDetail. deserialize collects one bit per element it sees, and the mask
 * constructor fills the absent ones with null, empty maps or 0. hasBooks reports whether any tab
 * holds at least one book; sectionBooks plays no part in that check.
 */
package com.priratra.chengziqipao;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


/**
 * Value equality covers all four fields, with revision compared last as a plain number.
 */
@kotlinx.serialization.Serializable
public final class BookstoreStartupSnapshot {
    public static final Companion Companion = new Companion();
    /**
     * Indexed like the descriptor. Slots 1 and 2 hold lazily built LinkedHashMap serializers from
     * string keys to lists of BookSummary and are filled in by the static block below; slots 0 and
     * 3 are null.
     */
    public static final kotlin.Lazy[] lazySerializers;
    /**
     * Null both when the element is absent and when the input holds an explicit null.
     */
    public final HomeConfig config;
    /**
     * Maps a string key to a list of BookSummary and defaults to an empty map; this is the only
     * map that hasBooks looks at.
     */
    public final Map tabBooks;
    public final Map sectionBooks;
    /**
     * Defaults to 0 when absent, and serialize likewise omits it when it is 0.
     */
    public final long revision;

    // Used by the deserializer: each bit of mask tells whether the matching field was read; missing ones get their defaults.
    public BookstoreStartupSnapshot(int mask, HomeConfig config, Map tabBooks, Map sectionBooks, long revision) {
        // Bits 1, 2, 4 and 8 stand for config, tabBooks, sectionBooks and revision. Example: mask
        // 9 keeps config and revision and sets both maps to empty maps.
        if ((mask & 1) == 0) {
            this.config = null;
        } else {
            this.config = config;
        }
        if ((mask & 2) == 0) {
            this.tabBooks = kotlin.collections.MapsKt.emptyMap();
        } else {
            this.tabBooks = tabBooks;
        }
        if ((mask & 4) == 0) {
            this.sectionBooks = kotlin.collections.MapsKt.emptyMap();
        } else {
            this.sectionBooks = sectionBooks;
        }
        if ((mask & 8) == 0) {
            this.revision = 0L;
        } else {
            this.revision = revision;
        }
    }

    /**
     * Stores the arguments unchanged; unlike the mask constructor, it applies no defaults.
     */
    public BookstoreStartupSnapshot(HomeConfig homeConfig, Map tabBooks, Map sectionBooks, long revision) {
        this.config = homeConfig;
        this.tabBooks = tabBooks;
        this.sectionBooks = sectionBooks;
        this.revision = revision;
    }

    /**
     * Returns true as soon as one tab's list is non-empty. An empty map, or tabs whose lists are
     * all empty, give false. Example: tabs {a=[], b=[x]} give true.
     */
    public final boolean hasBooks() {
        Iterable lists = this.tabBooks.values();
        // values() returns a Collection, so an empty map returns false here without iterating.
        if (lists instanceof Collection && ((Collection) lists).isEmpty()) {
            return false;
        }
        for (Object list : lists) {
            // Each value is cast to List before the check.
            if (!((List) list).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookstoreStartupSnapshot)) {
            return false;
        }
        BookstoreStartupSnapshot other = (BookstoreStartupSnapshot) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.config, other.config)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tabBooks, other.tabBooks)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sectionBooks, other.sectionBooks)) {
            return false;
        }
        return this.revision == other.revision;
    }

    @Override
    public final int hashCode() {
        // Mirrors the field order of equals: a null config hashes as 0, and the long revision goes
        // through Long.hashCode.
        int result = (this.config == null ? 0 : this.config.hashCode()) * 31;
        return ((((result + this.tabBooks.hashCode()) * 31) + this.sectionBooks.hashCode()) * 31) + Long.hashCode(this.revision);
    }

    @Override
    public final String toString() {
        return "BookstoreStartupSnapshot(config=" + this.config + ", tabBooks=" + this.tabBooks + ", sectionBooks=" + this.sectionBooks + ", revision=" + this.revision + ")";
    }

    static {
        HomeConfig.Companion homeConfigCompanion = HomeConfig.Companion;
        // The two suppliers build separate but identical serializers, one for each map field.
        // PUBLICATION lets racing threads each build one, while a single result is kept.
        kotlin.jvm.functions.Function0 serializerSupplier = () -> new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(BookSummary.Companion.serializer()));
        kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.PUBLICATION;
        lazySerializers = new kotlin.Lazy[]{null, kotlin.LazyKt.lazy(mode, serializerSupplier), kotlin.LazyKt.lazy(mode, () -> new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(BookSummary.Companion.serializer()))), null};
    }

    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Four optional elements whose wire names match the field names.
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.BookstoreStartupSnapshot", INSTANCE, 4);
            serialDescriptor.addElement("config", true);
            serialDescriptor.addElement("tabBooks", true);
            serialDescriptor.addElement("sectionBooks", true);
            serialDescriptor.addElement("revision", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            kotlin.Lazy[] $childSerializers = BookstoreStartupSnapshot.lazySerializers;
            // config uses HomeConfig's serializer wrapped as nullable, the two maps come from the
            // lazy slots, and revision uses the long serializer.
            return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(HomeConfig.$serializer.INSTANCE), (KSerializer) $childSerializers[1].getValue(), (KSerializer) $childSerializers[2].getValue(), kotlinx.serialization.internal.LongSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BookstoreStartupSnapshot deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            kotlin.Lazy[] $childSerializers = BookstoreStartupSnapshot.lazySerializers;
            int seen = 0;
            HomeConfig config = null;
            Map tabBooks = null;
            Map sectionBooks = null;
            long revision = 0L;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // A decoded null still sets bit 1, so an explicit null and an absent
                        // config both end up as null.
                        config = (HomeConfig) input.decodeNullableSerializableElement(descriptor, 0, HomeConfig.$serializer.INSTANCE, config);
                        seen |= 1;
                        break;
                    case 1:
                        tabBooks = (Map) input.decodeSerializableElement(descriptor, 1, (KSerializer) $childSerializers[1].getValue(), tabBooks);
                        seen |= 2;
                        break;
                    case 2:
                        sectionBooks = (Map) input.decodeSerializableElement(descriptor, 2, (KSerializer) $childSerializers[2].getValue(), sectionBooks);
                        seen |= 4;
                        break;
                    case 3:
                        revision = input.decodeLongElement(descriptor, 3);
                        seen |= 8;
                        break;
                    default:
                        throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // Closes the structure before the mask constructor builds the value.
            input.endStructure(descriptor);
            return new BookstoreStartupSnapshot(seen, config, tabBooks, sectionBooks, revision);
        }

        // Each element is written only when defaults must be encoded or its value differs from the default.
        public final void serialize(Encoder encoder, BookstoreStartupSnapshot value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            kotlin.Lazy[] $childSerializers = BookstoreStartupSnapshot.lazySerializers;
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.config != null) {
                output.encodeNullableSerializableElement(descriptor, 0, HomeConfig.$serializer.INSTANCE, value.config);
            }
            // Maps are compared with emptyMap by equality, so any empty map is omitted and reads
            // back as the empty-map default.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(value.tabBooks, kotlin.collections.MapsKt.emptyMap())) {
                KSerializer tabBooksSerializer = (KSerializer) $childSerializers[1].getValue();
                output.encodeSerializableElement(descriptor, 1, tabBooksSerializer, value.tabBooks);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(value.sectionBooks, kotlin.collections.MapsKt.emptyMap())) {
                KSerializer sectionBooksSerializer = (KSerializer) $childSerializers[2].getValue();
                output.encodeSerializableElement(descriptor, 2, sectionBooksSerializer, value.sectionBooks);
            }
            // A revision of 0 is omitted, and decoding restores 0 through the mask constructor.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.revision != 0L) {
                output.encodeLongElement(descriptor, 3, value.revision);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method; an argument that is not a
            // BookstoreStartupSnapshot fails the cast with ClassCastException.
            serialize(encoder, (BookstoreStartupSnapshot) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

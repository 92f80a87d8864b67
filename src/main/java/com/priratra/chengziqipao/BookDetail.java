/*
 * Holds one book's detail record (id, title, credits, category, cover and source references, an
 * episode list, a type and a local API base) and converts it to and from kotlinx.serialization
 * formats. The nested $serializer describes fourteen elements, several of whose wire names differ
 * from the field names. deserialize reads elements in any order into locals, records each one read
 * as a bit in an int, and hands that int to the mask constructor so that absent elements take
 * defaults. serialize works in reverse, skipping elements still at their default unless the
 * encoder asks for defaults. copy builds a new instance that replaces at most the episodes and
 * localDetailApiBase, while equals, hashCode and toString cover all fourteen fields.
 */
package com.priratra.chengziqipao;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


/**
 * All fields are final, so changing a value means building a new instance through a constructor or
 * copy.
 */
@kotlinx.serialization.Serializable
public final class BookDetail {
    /**
     * Static entry point whose serializer() returns the shared $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    /**
     * One slot per serial element, indexed like the descriptor. Only slot 11 (episodes) holds a
     * Lazy; it builds an ArrayList serializer of Episode elements on first use. PUBLICATION mode
     * lets racing threads each build one, while a single published value is kept. The other slots
     * stay null because their serializers are fixed singletons used directly.
     */
    public static final kotlin.Lazy[] lazySerializers = {null, null, null, null, null, null, null, null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(Episode.Companion.serializer())), null, null};

    /**
     * Element 0 and the only primitive field; it is 0 when absent from the input.
     */
    public final int id;

    /**
     * Element 1; it is decoded with the non-nullable string serializer and defaults to the empty
     * string, and hashCode calls title.hashCode() without a null check.
     */
    public final String title;

    /**
     * Element 2; this and the other nullable string fields default to null and are decoded with a
     * nullable string serializer.
     */
    public final String author;

    public final String narrator;

    public final String description;

    /**
     * Serialized under the wire name category_name.
     */
    public final String categoryName;

    /**
     * Serialized under the wire name category_slug.
     */
    public final String categorySlug;

    /**
     * Serialized under the wire name cover_r2_key, which does not match the field name.
     */
    public final String coverKey;

    public final String coverUrl;

    public final String sourceUrl;

    public final String sourceId;

    /**
     * Element 11; a raw List decoded with the lazy Episode list serializer in slot 11, defaulting
     * to kotlin's EmptyList when absent.
     */
    public final List episodes;

    public final String type;

    /**
     * Serialized as _local_detail_api_base; it is one of the two fields that copy can replace.
     */
    public final String localDetailApiBase;

    /**
     * Stores every argument as given, with no defaults or checks. The mask constructor below is
     * the one that substitutes defaults.
     */
    public BookDetail(int id, String title, String author, String narrator, String description, String categoryName, String categorySlug, String coverKey, String coverUrl, String sourceUrl, String sourceId, List episodes, String type, String localDetailApiBase) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.narrator = narrator;
        this.description = description;
        this.categoryName = categoryName;
        this.categorySlug = categorySlug;
        this.coverKey = coverKey;
        this.coverUrl = coverUrl;
        this.sourceUrl = sourceUrl;
        this.sourceId = sourceId;
        this.episodes = episodes;
        this.type = type;
        this.localDetailApiBase = localDetailApiBase;
    }

    // Used by the deserializer: each bit of mask tells whether the matching field was read; missing ones get their defaults.
    public BookDetail(int mask, int id, String title, String author, String narrator, String description, String categoryName, String categorySlug, String coverKey, String coverUrl, String sourceUrl, String sourceId, List episodes, String type, String localDetailApiBase) {
        // Bit 1 marks id, and each later field takes the next power of two, up to 8192 for
        // localDetailApiBase. Example: mask 3 keeps id and title and sets all other fields to
        // their defaults.
        this.id = (mask & 1) == 0 ? 0 : id;
        if ((mask & 2) == 0) {
            // The default for title is the empty string rather than null, which matches the
            // comparison serialize uses to skip it.
            this.title = "";
        } else {
            this.title = title;
        }
        if ((mask & 4) == 0) {
            this.author = null;
        } else {
            this.author = author;
        }
        if ((mask & 8) == 0) {
            this.narrator = null;
        } else {
            this.narrator = narrator;
        }
        if ((mask & 16) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((mask & 32) == 0) {
            this.categoryName = null;
        } else {
            this.categoryName = categoryName;
        }
        if ((mask & 64) == 0) {
            this.categorySlug = null;
        } else {
            this.categorySlug = categorySlug;
        }
        if ((mask & 128) == 0) {
            this.coverKey = null;
        } else {
            this.coverKey = coverKey;
        }
        if ((mask & 256) == 0) {
            this.coverUrl = null;
        } else {
            this.coverUrl = coverUrl;
        }
        if ((mask & 512) == 0) {
            this.sourceUrl = null;
        } else {
            this.sourceUrl = sourceUrl;
        }
        if ((mask & 1024) == 0) {
            this.sourceId = null;
        } else {
            this.sourceId = sourceId;
        }
        if ((mask & 2048) == 0) {
            // Absent episodes become the shared EmptyList singleton, the same value serialize
            // compares against.
            this.episodes = kotlin.collections.EmptyList.INSTANCE;
        } else {
            this.episodes = episodes;
        }
        if ((mask & 4096) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 8192) == 0) {
            this.localDetailApiBase = null;
        } else {
            this.localDetailApiBase = localDetailApiBase;
        }
    }

    // Copies detail; a set bit in mask keeps the detail's own episodes (2048) or localDetailApiBase (8192).
    public static BookDetail copy(BookDetail detail, List episodes, String localDetailApiBase, int mask) {
        // Example: copy(d, list, base, 2048) keeps d.episodes and takes base. Mask 0 takes both
        // arguments, and mask 10240 (2048 + 8192) gives a field-for-field duplicate of d.
        List newEpisodes = (mask & 2048) != 0 ? detail.episodes : episodes;
        String newLocalDetailApiBase = (mask & 8192) != 0 ? detail.localDetailApiBase : localDetailApiBase;
        // The other twelve fields are carried over by reference.
        return new BookDetail(detail.id, detail.title, detail.author, detail.narrator, detail.description, detail.categoryName, detail.categorySlug, detail.coverKey, detail.coverUrl, detail.sourceUrl, detail.sourceId, newEpisodes, detail.type, newLocalDetailApiBase);
    }

    /**
     * Checks fields in declaration order and stops at the first mismatch. Intrinsics.areEqual
     * counts two nulls as equal and otherwise uses equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookDetail)) {
            return false;
        }
        BookDetail other = (BookDetail) o;
        if (this.id != other.id) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.author, other.author)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.narrator, other.narrator)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryName, other.categoryName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categorySlug, other.categorySlug)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coverKey, other.coverKey)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coverUrl, other.coverUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourceUrl, other.sourceUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourceId, other.sourceId)) {
            return false;
        }
        // List equality is element-wise, so two instances holding different list objects with
        // equal episodes compare equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.episodes, other.episodes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.localDetailApiBase, other.localDetailApiBase);
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and using 0 for
     * null fields, so instances that are equal get equal hashes. Int overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        int result = (((((Integer.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + (this.author == null ? 0 : this.author.hashCode())) * 31) + (this.narrator == null ? 0 : this.narrator.hashCode());
        int result2 = (((((((((((((result * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31) + (this.categoryName == null ? 0 : this.categoryName.hashCode())) * 31) + (this.categorySlug == null ? 0 : this.categorySlug.hashCode())) * 31) + (this.coverKey == null ? 0 : this.coverKey.hashCode())) * 31) + (this.coverUrl == null ? 0 : this.coverUrl.hashCode())) * 31) + (this.sourceUrl == null ? 0 : this.sourceUrl.hashCode())) * 31) + (this.sourceId == null ? 0 : this.sourceId.hashCode());
        return (((((result2 * 31) + this.episodes.hashCode()) * 31) + (this.type != null ? this.type.hashCode() : 0)) * 31) + (this.localDetailApiBase != null ? this.localDetailApiBase.hashCode() : 0);
    }

    /**
     * Lists every field by its field name, not its wire name; episodes is rendered through the
     * list's own toString.
     */
    @Override
    public final String toString() {
        return "BookDetail(id=" + this.id + ", title=" + this.title + ", author=" + this.author + ", narrator=" + this.narrator + ", description=" + this.description + ", categoryName=" + this.categoryName + ", categorySlug=" + this.categorySlug + ", coverKey=" + this.coverKey + ", coverUrl=" + this.coverUrl + ", sourceUrl=" + this.sourceUrl + ", sourceId=" + this.sourceId + ", episodes=" + this.episodes + ", type=" + this.type + ", localDetailApiBase=" + this.localDetailApiBase + ")";
    }

    public static final class Companion {
        /**
         * Returns the single shared instance, so every caller uses the same descriptor.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer. The descriptor, childSerializers and both directions all use the same
     * 0 to 13 element order, and the bit for element i is 1 shifted left by i.
     */
    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Fourteen elements, each added with optional set to true, so any of them may be
            // missing from the input; the name strings are the wire names.
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.BookDetail", INSTANCE, 14);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("author", true);
            serialDescriptor.addElement("narrator", true);
            serialDescriptor.addElement("description", true);
            serialDescriptor.addElement("category_name", true);
            serialDescriptor.addElement("category_slug", true);
            serialDescriptor.addElement("cover_r2_key", true);
            serialDescriptor.addElement("cover_url", true);
            serialDescriptor.addElement("source_url", true);
            serialDescriptor.addElement("source_id", true);
            serialDescriptor.addElement("episodes", true);
            serialDescriptor.addElement("type", true);
            // The wire name starts with an underscore, unlike the other keys.
            serialDescriptor.addElement("_local_detail_api_base", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            kotlin.Lazy[] $childSerializers = BookDetail.lazySerializers;
            return new KSerializer[]{kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), (KSerializer) $childSerializers[11].getValue(), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BookDetail deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
            kotlin.Lazy[] $childSerializers = BookDetail.lazySerializers;
            String title = null;
            String author = null;
            String narrator = null;
            String description = null;
            String categoryName = null;
            String categorySlug = null;
            String coverKey = null;
            String coverUrl = null;
            String sourceUrl = null;
            String sourceId = null;
            List episodes = null;
            String type = null;
            String localDetailApiBase = null;
            // Accumulates one bit per element read; the mask constructor uses it to pick defaults
            // for the rest.
            int seen = 0;
            int id = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the decoder's end-of-structure signal; any index outside 0 to 13
                    // throws kotlinx.serialization.UnknownFieldException rather than being skipped.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // A read of id sets bit 1 even when the value is 0, so the mask
                        // constructor keeps it as read.
                        id = input.decodeIntElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        title = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The current local is passed as the previous value, which the decoder may
                        // use if the same element appears again.
                        author = (String) input.decodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer.INSTANCE, author);
                        seen |= 4;
                        break;
                    case 3:
                        narrator = (String) input.decodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.StringSerializer.INSTANCE, narrator);
                        seen |= 8;
                        break;
                    case 4:
                        description = (String) input.decodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.StringSerializer.INSTANCE, description);
                        seen |= 16;
                        break;
                    case 5:
                        categoryName = (String) input.decodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.internal.StringSerializer.INSTANCE, categoryName);
                        seen |= 32;
                        break;
                    case 6:
                        categorySlug = (String) input.decodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.internal.StringSerializer.INSTANCE, categorySlug);
                        seen |= 64;
                        break;
                    case 7:
                        coverKey = (String) input.decodeNullableSerializableElement(descriptor, 7, kotlinx.serialization.internal.StringSerializer.INSTANCE, coverKey);
                        seen |= 128;
                        break;
                    case 8:
                        coverUrl = (String) input.decodeNullableSerializableElement(descriptor, 8, kotlinx.serialization.internal.StringSerializer.INSTANCE, coverUrl);
                        seen |= 256;
                        break;
                    case 9:
                        sourceUrl = (String) input.decodeNullableSerializableElement(descriptor, 9, kotlinx.serialization.internal.StringSerializer.INSTANCE, sourceUrl);
                        seen |= 512;
                        break;
                    case 10:
                        sourceId = (String) input.decodeNullableSerializableElement(descriptor, 10, kotlinx.serialization.internal.StringSerializer.INSTANCE, sourceId);
                        seen |= 1024;
                        break;
                    case 11:
                        // Episodes use the non-null list serializer from slot 11, unlike the
                        // nullable string elements.
                        episodes = (List) input.decodeSerializableElement(descriptor, 11, (KSerializer) $childSerializers[11].getValue(), episodes);
                        seen |= 2048;
                        break;
                    case 12:
                        type = (String) input.decodeNullableSerializableElement(descriptor, 12, kotlinx.serialization.internal.StringSerializer.INSTANCE, type);
                        seen |= 4096;
                        break;
                    case 13:
                        localDetailApiBase = (String) input.decodeNullableSerializableElement(descriptor, 13, kotlinx.serialization.internal.StringSerializer.INSTANCE, localDetailApiBase);
                        seen |= 8192;
                        break;
                    default:
                        throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // endStructure follows the loop so that the decoder closes the structure before the
            // object is built.
            input.endStructure(descriptor);
            // The seen mask travels with the decoded values, so any element not read falls back to
            // its default.
            return new BookDetail(seen, id, title, author, narrator, description, categoryName, categorySlug, coverKey, coverUrl, sourceUrl, sourceId, episodes, type, localDetailApiBase);
        }

        // Each element is written only when defaults must be encoded or its value differs from the default.
        public final void serialize(Encoder encoder, BookDetail value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            kotlin.Lazy[] $childSerializers = BookDetail.lazySerializers;
            // Example: with default encoder settings, a BookDetail with id 0 omits id entirely.
            // Decoding that output leaves bit 1 clear, and the mask constructor restores 0, so the
            // round trip gives the same value.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
                output.encodeIntElement(descriptor, 0, value.id);
            }
            // An empty title is omitted, and it reads back as the empty-string default.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(descriptor, 1, value.title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.author != null) {
                output.encodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.author);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.narrator != null) {
                output.encodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.narrator);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.description != null) {
                output.encodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.description);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.categoryName != null) {
                output.encodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.categoryName);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.categorySlug != null) {
                output.encodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.categorySlug);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.coverKey != null) {
                output.encodeNullableSerializableElement(descriptor, 7, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.coverKey);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.coverUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 8, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.coverUrl);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.sourceUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 9, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.sourceUrl);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.sourceId != null) {
                output.encodeNullableSerializableElement(descriptor, 10, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.sourceId);
            }
            // Any empty list equals EmptyList under list equality, so an empty mutable list is
            // also omitted, and it reads back as EmptyList.
            if (output.shouldEncodeElementDefault(descriptor, 11) || !kotlin.jvm.internal.Intrinsics.areEqual(value.episodes, kotlin.collections.EmptyList.INSTANCE)) {
                KSerializer episodesSerializer = (KSerializer) $childSerializers[11].getValue();
                output.encodeSerializableElement(descriptor, 11, episodesSerializer, value.episodes);
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.type != null) {
                output.encodeNullableSerializableElement(descriptor, 12, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.type);
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.localDetailApiBase != null) {
                output.encodeNullableSerializableElement(descriptor, 13, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.localDetailApiBase);
            }
            // Closes the structure after all fourteen checks, whether or not any element was
            // written.
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // BookDetail has no type parameters, so this array is empty.
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method; an argument that is not a BookDetail fails the
            // cast with ClassCastException.
            serialize(encoder, (BookDetail) value);
        }
    }
}

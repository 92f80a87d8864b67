/*
 * Holds one book's local cache entry and converts it to and from kotlinx.serialization formats.
 * Decoding runs through $serializer.deserialize, which reads elements in any order and sets one
 * bit in seen per field it meets. It then hands the raw values to the seen constructor, which
 * fills in defaults for unset bits and fails when the book bit is missing. Encoding reverses this
 * and drops every optional field equal to that default. The plain constructor and copy build
 * instances in code, and equals, hashCode and toString each cover all nine fields.
 */
package com.priratra.chengziqipao;

import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


/**
 * Serializable record of one book with its bucket set, two timestamps and cover metadata. Only
 * book is required. Every other field has a default: kotlin.collections.EmptySet.INSTANCE for buckets, and 0 or false for the
 * rest. The serializer omits fields that hold their default, so the defaults here and the skip
 * checks in serialize must stay in step.
 */
public final class LocalBookRecord {
   /**
    * The only required element; it is element index 0 and maps to bit 1 in seen.
    */
   public final BookSummary book;
   /**
    * Raw Set. On the wire it goes through the serializer in cachedSerializers[1], which treats
    * each element as a string, so a decoded set is a LinkedHashSet that keeps input order.
    */
   public final Set buckets;
   public final long cachedAtMillis;
   public final long lastSeenAtMillis;
   public final int coverWidth;
   public final int coverHeight;
   public final long coverBytes;
   public final boolean coverCached;
   public final long coverFailedAtMillis;
   public static final Companion Companion = new Companion();
   /**
    * One slot per element index. Only index 1 needs a built serializer; the other slots are null
    * because childSerializers, deserialize and serialize fetch those serializers directly.
    */
   public static final kotlin.Lazy[] cachedSerializers;

   static {
      kotlin.jvm.functions.Function0 bucketsSerializer = () -> new kotlinx.serialization.internal.LinkedHashSetSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
      // PUBLICATION mode lets racing threads each build a serializer, but every caller then sees
      // the one stored first.
      cachedSerializers = new kotlin.Lazy[]{null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, bucketsSerializer), null, null, null, null, null, null, null};
   }

   // Used by the generated serializer; bits of seen mark the fields present in the input.
   public LocalBookRecord(int seen, BookSummary book, Set buckets, long cachedAtMillis, long lastSeenAtMillis, int coverWidth,
         int coverHeight, long coverBytes, boolean coverCached, long coverFailedAtMillis) {
      // Bit 1 stands for book. If it is clear, for example seen = 0x6 (only buckets and
      // cachedAtMillis read), throwMissingFieldException reports the missing field by comparing
      // seen with the required mask 1.
      if (1 != (seen & 1)) {
         kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.book = book;
      // Each later test uses bit 1 << index. With seen = 0x5, buckets becomes EmptySet.INSTANCE
      // and every numeric field becomes 0 or false, whatever argument was passed for it.
      if ((seen & 2) == 0) {
         this.buckets = kotlin.collections.EmptySet.INSTANCE;
      } else {
         this.buckets = buckets;
      }
      if ((seen & 4) == 0) {
         this.cachedAtMillis = 0L;
      } else {
         this.cachedAtMillis = cachedAtMillis;
      }
      if ((seen & 8) == 0) {
         this.lastSeenAtMillis = 0L;
      } else {
         this.lastSeenAtMillis = lastSeenAtMillis;
      }
      if ((seen & 0x10) == 0) {
         this.coverWidth = 0;
      } else {
         this.coverWidth = coverWidth;
      }
      if ((seen & 0x20) == 0) {
         this.coverHeight = 0;
      } else {
         this.coverHeight = coverHeight;
      }
      if ((seen & 0x40) == 0) {
         this.coverBytes = 0L;
      } else {
         this.coverBytes = coverBytes;
      }
      if ((seen & 0x80) == 0) {
         this.coverCached = false;
      } else {
         this.coverCached = coverCached;
      }
      if ((seen & 0x100) == 0) {
         this.coverFailedAtMillis = 0L;
         return;
      }
      this.coverFailedAtMillis = coverFailedAtMillis;
   }

   /**
    * Takes every value as given. The getClass calls reject a null book or buckets with a
    * NullPointerException before any field is assigned.
    */
   public LocalBookRecord(BookSummary book, Set b, long cachedAtMillis_, long lastSeen, int width, int height, long byt, boolean cached, long failedTime) {
      super();
      book.getClass();
      b.getClass();
      this.book = book;
      this.buckets = b;
      this.cachedAtMillis = cachedAtMillis_;
      this.lastSeenAtMillis = lastSeen;
      this.coverWidth = width;
      this.coverHeight = height;
      this.coverBytes = byt;
      this.coverCached = cached;
      this.coverFailedAtMillis = failedTime;
   }

   // Copies the record; each set bit of mask keeps the record's own value for that field.
   public static LocalBookRecord copy(LocalBookRecord record, BookSummary book, Set buckets, int coverWidth, int coverHeight,
         long coverBytes, boolean coverCached, long coverFailedAtMillis, int mask) {
      BookSummary newBook;
      // Mask bits follow the element indices, just as seen does: 1 is book, 2 is buckets, and 0x10
      // through 0x100 are the cover fields.
      if ((mask & 1) != 0) {
         newBook = record.book;
      } else {
         newBook = book;
      }
      Set newBuckets;
      if ((mask & 2) != 0) {
         newBuckets = record.buckets;
      } else {
         newBuckets = buckets;
      }
      // cachedAtMillis and lastSeenAtMillis have no parameters, so they are always taken from
      // record and bits 4 and 8 of mask change nothing. For example, mask 0x1FF yields a record
      // equal to the source.
      long cachedAt = record.cachedAtMillis;
      long lastSeenAt = record.lastSeenAtMillis;
      int width = (mask & 0x10) != 0 ? record.coverWidth : coverWidth;
      int height = (mask & 0x20) != 0 ? record.coverHeight : coverHeight;
      long bytes = (mask & 0x40) != 0 ? record.coverBytes : coverBytes;
      boolean cached = (mask & 0x80) != 0 ? record.coverCached : coverCached;
      long failedAt = (mask & 0x100) != 0 ? record.coverFailedAtMillis : coverFailedAtMillis;
      // A null argument whose mask bit is clear is caught here and fails with a
      // NullPointerException.
      newBook.getClass();
      newBuckets.getClass();
      return new LocalBookRecord(newBook, newBuckets, cachedAt, lastSeenAt, width, height, bytes, cached, failedAt);
   }

   /**
    * Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so buckets match by
    * Set equality regardless of element order.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof LocalBookRecord)) {
         return false;
      }
      LocalBookRecord other = (LocalBookRecord) o;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(book, other.book)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(buckets, other.buckets)) {
         return false;
      }
      if (cachedAtMillis != other.cachedAtMillis) {
         return false;
      }
      if (lastSeenAtMillis != other.lastSeenAtMillis) {
         return false;
      }
      if (coverWidth != other.coverWidth) {
         return false;
      }
      if (coverHeight != other.coverHeight) {
         return false;
      }
      if (coverBytes != other.coverBytes) {
         return false;
      }
      if (coverCached != other.coverCached) {
         return false;
      }
      return coverFailedAtMillis == other.coverFailedAtMillis;
   }

   /**
    * Combines the fields in declaration order with the usual multiplier 31 and uses every field
    * that equals compares, so equal records hash alike.
    */
   @Override
   public final int hashCode() {
      int result = book.hashCode() * 31;
      result = (buckets.hashCode() + result) * 31;
      result = (Long.hashCode(cachedAtMillis) + result) * 31;
      result = (Long.hashCode(lastSeenAtMillis) + result) * 31;
      result = (Integer.hashCode(coverWidth) + result) * 31;
      result = (Integer.hashCode(coverHeight) + result) * 31;
      result = (Long.hashCode(coverBytes) + result) * 31;
      result = (Boolean.hashCode(coverCached) + result) * 31;
      return Long.hashCode(coverFailedAtMillis) + result;
   }

   /**
    * Prints the same "LocalBookRecord(name=value, ...)" form for all nine fields in declaration
    * order.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LocalBookRecord(book=");
      builder.append(book);
      builder.append(", buckets=");
      builder.append(buckets);
      builder.append(", cachedAtMillis=");
      builder.append(cachedAtMillis);
      builder.append(", lastSeenAtMillis=");
      builder.append(lastSeenAtMillis);
      builder.append(", coverWidth=");
      builder.append(coverWidth).append(", coverHeight=").append(coverHeight).append(", coverBytes=");
      return builder.append(coverBytes).append(", coverCached=").append(coverCached).append(", coverFailedAtMillis=")
            .append(coverFailedAtMillis).append(")").toString();
   }

   /**
    * Singleton serializer. Its descriptor fixes the element indices that childSerializers,
    * deserialize, serialize and the seen bit layout all share.
    */
   public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      static {
         // The order of addElement calls sets each element's index, so reordering them would shift
         // the seen bits and the cases in deserialize.
         kotlinx.serialization.internal.PluginGeneratedSerialDescriptor elements = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.LocalBookRecord", INSTANCE, 9);
         // Flag false marks book as required; the other eight elements are marked optional,
         // matching the defaults the seen constructor fills in.
         elements.addElement("book", false);
         elements.addElement("buckets", true);
         elements.addElement("cachedAtMillis", true);
         elements.addElement("lastSeenAtMillis", true);
         elements.addElement("coverWidth", true);
         elements.addElement("coverHeight", true);
         elements.addElement("coverBytes", true);
         elements.addElement("coverCached", true);
         elements.addElement("coverFailedAtMillis", true);
         descriptor = elements;
      }

      private $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         // Entry i of the returned array serves element i. The three long fields and the two int
         // fields share one serializer instance per type.
         kotlin.Lazy[] serializers = LocalBookRecord.cachedSerializers;
         Object[] children = new KSerializer[9];
         children[0] = BookSummary.Companion.serializer();
         children[1] = serializers[1].getValue();
         kotlinx.serialization.internal.LongSerializer longSerializer = kotlinx.serialization.internal.LongSerializer.INSTANCE;
         children[2] = longSerializer;
         children[3] = longSerializer;
         kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
         children[4] = intSerializer;
         children[5] = intSerializer;
         children[6] = longSerializer;
         children[7] = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
         children[8] = longSerializer;
         return (KSerializer[]) children;
      }

      @Override
      public final LocalBookRecord deserialize(Decoder decoder) {
         decoder.getClass();
         SerialDescriptor descriptor = $serializer.descriptor;
         kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
         kotlin.Lazy[] serializers = LocalBookRecord.cachedSerializers;
         // Starts at zero; a bit is set only after its element is decoded. The local defaults
         // below are ignored by the seen constructor whenever the matching bit stays clear.
         int seen = 0;
         int coverWidth = 0;
         int coverHeight = 0;
         boolean coverCached = false;
         BookSummary book = null;
         Set buckets = null;
         long cachedAtMillis = 0L;
         long lastSeenAtMillis = 0L;
         long coverBytes = 0L;
         long coverFailedAtMillis = 0L;
         boolean reading = true;
         while (reading) {
            // Returns -1 once the input has no more elements. An element that appears twice is
            // decoded again and overwrites the earlier value, and for book and buckets the earlier
            // value is passed in as the previous one.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  book = (BookSummary) input.decodeSerializableElement(descriptor, 0, BookSummary.Companion.serializer(), book);
                  seen |= 1;
                  continue;
               case 1:
                  buckets = (Set) input.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), buckets);
                  seen |= 2;
                  continue;
               case 2:
                  cachedAtMillis = input.decodeLongElement(descriptor, 2);
                  seen |= 4;
                  continue;
               case 3:
                  lastSeenAtMillis = input.decodeLongElement(descriptor, 3);
                  seen |= 8;
                  continue;
               case 4:
                  coverWidth = input.decodeIntElement(descriptor, 4);
                  seen |= 0x10;
                  continue;
               case 5:
                  coverHeight = input.decodeIntElement(descriptor, 5);
                  seen |= 0x20;
                  continue;
               case 6:
                  coverBytes = input.decodeLongElement(descriptor, 6);
                  seen |= 0x40;
                  continue;
               case 7:
                  coverCached = input.decodeBooleanElement(descriptor, 7);
                  seen |= 0x80;
                  continue;
               case 8:
                  coverFailedAtMillis = input.decodeLongElement(descriptor, 8);
                  seen |= 0x100;
                  continue;
               // An index outside 0..8 raises kotlinx.serialization.UnknownFieldException instead of being skipped.
               default:
                  throw new kotlinx.serialization.UnknownFieldException(index);
            }
         }
         // Closes the structure before construction, so any format check that endStructure
         // performs happens even when book is missing.
         input.endStructure(descriptor);
         // A missing book makes this constructor throw rather than return a partial record.
         return new LocalBookRecord(seen, book, buckets, cachedAtMillis, lastSeenAtMillis, coverWidth, coverHeight, coverBytes,
               coverCached, coverFailedAtMillis);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, LocalBookRecord record) {
         encoder.getClass();
         record.getClass();
         SerialDescriptor descriptor = $serializer.descriptor;
         kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
         kotlin.Lazy[] serializers = LocalBookRecord.cachedSerializers;
         // book is written unconditionally because it is required on decode.
         KSerializer bookSerializer = BookSummary.Companion.serializer();
         BookSummary book = record.book;
         long coverFailedAtMillis = record.coverFailedAtMillis;
         boolean coverCached = record.coverCached;
         long coverBytes = record.coverBytes;
         int coverHeight = record.coverHeight;
         int coverWidth = record.coverWidth;
         long lastSeenAtMillis = record.lastSeenAtMillis;
         long cachedAtMillis = record.cachedAtMillis;
         Set buckets = record.buckets;
         kotlinx.serialization.encoding.CompositeEncoder structure = output;
         structure.encodeSerializableElement(descriptor, 0, bookSerializer, book);
         // Each optional field is written when it differs from the default the seen constructor
         // would assign, or when structure.shouldEncodeElementDefault(descriptor) is true. A skipped field therefore
         // decodes back to the same value.
         if (structure.shouldEncodeElementDefault(descriptor, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(buckets, kotlin.collections.EmptySet.INSTANCE)) {
            structure.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), buckets);
         }

         if (structure.shouldEncodeElementDefault(descriptor, 2) || cachedAtMillis != 0L) {
            structure.encodeLongElement(descriptor, 2, cachedAtMillis);
         }

         if (structure.shouldEncodeElementDefault(descriptor, 3) || lastSeenAtMillis != 0L) {
            structure.encodeLongElement(descriptor, 3, lastSeenAtMillis);
         }

         if (structure.shouldEncodeElementDefault(descriptor, 4) || coverWidth != 0) {
            structure.encodeIntElement(descriptor, 4, coverWidth);
         }

         if (structure.shouldEncodeElementDefault(descriptor, 5) || coverHeight != 0) {
            structure.encodeIntElement(descriptor, 5, coverHeight);
         }

         if (structure.shouldEncodeElementDefault(descriptor, 6) || coverBytes != 0L) {
            structure.encodeLongElement(descriptor, 6, coverBytes);
         }

         // The default is false, so unless structure.shouldEncodeElementDefault(descriptor) is true, coverCached is written
         // only when it is true.
         if (structure.shouldEncodeElementDefault(descriptor, 7) || coverCached) {
            structure.encodeBooleanElement(descriptor, 7, coverCached);
         }

         if (structure.shouldEncodeElementDefault(descriptor, 8) || coverFailedAtMillis != 0L) {
            structure.encodeLongElement(descriptor, 8, coverFailedAtMillis);
         }

         output.endStructure(descriptor);
      }

      /**
       * LocalBookRecord has no type parameters, so there are no serializers to report.
       */
      @Override
      public KSerializer[] typeParametersSerializers() {
         return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      /**
       * Bridge for the untyped interface method; any object that is not a LocalBookRecord fails
       * the cast with a ClassCastException.
       */
      @Override
      public void serialize(Encoder encoder, Object o) {
         serialize(encoder, (LocalBookRecord) o);
      }
   }

   /**
    * serializer() returns the shared $serializer.INSTANCE, which is what a format needs to encode
    * or decode a LocalBookRecord.
    */
   public static final class Companion {
      public final KSerializer serializer() {
         return $serializer.INSTANCE;
      }
   }
}

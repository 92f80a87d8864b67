package com.priratra.chengziqipao;

import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.SwitchSupplier;
import unnamed.ad0;
import unnamed.d30;
import unnamed.e30;
import unnamed.es1;
import unnamed.fz0;
import unnamed.g31;
import unnamed.gt0;
import unnamed.i11;
import unnamed.iq2;
import unnamed.iz2;
import unnamed.mz0;
import unnamed.n41;
import unnamed.nz0;
import unnamed.rq;
import unnamed.t91;
import unnamed.uh0;
import unnamed.v62;

/**
 * Serializable record of one book with its bucket set, two timestamps and cover metadata. Only
 * book is required. Every other field has a default: uh0.b for buckets, and 0 or false for the
 * rest. The serializer omits fields that hold their default, so the defaults here and the skip
 * checks in serialize must stay in step.
 */
@v62
public final class LocalBookRecord {
   public final BookSummary book;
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
    * One entry per field, in descriptor order. Only index 1, buckets, has a serializer here; it is
    * created once through iz2.L and read with getValue(). The other slots stay null because
    * childSerializers uses fixed serializers for them.
    */
   public static final g31[] cachedSerializers;

   static {
      SwitchSupplier bucketsSerializer = new SwitchSupplier(29);
      cachedSerializers = new g31[]{null, iz2.L(n41.PUBLICATION, bucketsSerializer), null, null, null, null, null, null, null};
   }

   // Used by the generated serializer; bits of seen mark the fields present in the input.
   public LocalBookRecord(int seen, BookSummary book, Set buckets, long cachedAtMillis, long lastSeenAtMillis, int coverWidth,
         int coverHeight, long coverBytes, boolean coverCached, long coverFailedAtMillis) {
      // Bit 0 marks book, the one required element. When it is missing, iq2.i0 is called. Should
      // that return, throw null raises a NullPointerException, so no record is ever built without
      // a book.
      if (1 != (seen & 1)) {
         iq2.i0(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.book = book;
      // Field i is flagged by bit 1 << i: buckets is 0x2, cachedAtMillis 0x4, and so on up to
      // coverFailedAtMillis at 0x100. For seen = 0x13, only book, buckets and coverWidth come from
      // the input; the rest take their defaults.
      if ((seen & 2) == 0) {
         this.buckets = uh0.b;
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
    * book and b must be non-null, or getClass() throws a NullPointerException. No other value is
    * checked, so negative sizes or times are stored as given.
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
      // cachedAtMillis and lastSeenAtMillis are always carried over from record, and mask bits 0x4
      // and 0x8 are never read. For example, mask 0x1EF copies record with only coverWidth
      // replaced.
      long cachedAt = record.cachedAtMillis;
      long lastSeenAt = record.lastSeenAtMillis;
      int width = (mask & 0x10) != 0 ? record.coverWidth : coverWidth;
      int height = (mask & 0x20) != 0 ? record.coverHeight : coverHeight;
      long bytes = (mask & 0x40) != 0 ? record.coverBytes : coverBytes;
      boolean cached = (mask & 0x80) != 0 ? record.coverCached : coverCached;
      long failedAt = (mask & 0x100) != 0 ? record.coverFailedAtMillis : coverFailedAtMillis;
      // These checks run after selection, so a null book or buckets argument fails only when its
      // mask bit is clear.
      newBook.getClass();
      newBuckets.getClass();
      return new LocalBookRecord(newBook, newBuckets, cachedAt, lastSeenAt, width, height, bytes, cached, failedAt);
   }

   /**
    * Compares all nine fields. hashCode folds the same fields in the same order, so a field added
    * to one must be added to the other.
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
      if (!nz0.y(book, other.book)) {
         return false;
      }
      if (!nz0.y(buckets, other.buckets)) {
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

   @ad0
   public static final class $serializer implements gt0 {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      static {
         // Element order fixes the indices used by childSerializers, deserialize and serialize,
         // and the bit positions in seen. The names are the keys in the encoded form, so renaming
         // one stops existing data from reading back into that field.
         es1 elements = new es1("com.priratra.chengziqipao.LocalBookRecord", INSTANCE, 9);
         elements.k("book", false);
         elements.k("buckets", true);
         elements.k("cachedAtMillis", true);
         elements.k("lastSeenAtMillis", true);
         elements.k("coverWidth", true);
         elements.k("coverHeight", true);
         elements.k("coverBytes", true);
         elements.k("coverCached", true);
         elements.k("coverFailedAtMillis", true);
         descriptor = elements;
      }

      private $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         g31[] serializers = LocalBookRecord.cachedSerializers;
         Object[] children = new KSerializer[9];
         // Position i must hold the serializer for descriptor element i.
         children[0] = BookSummary.$serializer.INSTANCE;
         children[1] = serializers[1].getValue();
         t91 longSerializer = t91.a;
         children[2] = longSerializer;
         children[3] = longSerializer;
         fz0 intSerializer = fz0.a;
         children[4] = intSerializer;
         children[5] = intSerializer;
         children[6] = longSerializer;
         children[7] = rq.a;
         children[8] = longSerializer;
         return (KSerializer[]) children;
      }

      @Override
      public final LocalBookRecord deserialize(Decoder decoder) {
         decoder.getClass();
         SerialDescriptor descriptor = $serializer.descriptor;
         d30 input = decoder.beginStructure(descriptor);
         g31[] serializers = LocalBookRecord.cachedSerializers;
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
         // Elements may arrive in any order, and reading stops at index -1. Each element read sets
         // its bit in seen. A primitive element that appears twice keeps the later value.
         while (reading) {
            int index = input.n(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  book = (BookSummary) input.C(descriptor, 0, BookSummary.$serializer.INSTANCE, book);
                  seen |= 1;
                  continue;
               case 1:
                  buckets = (Set) input.C(descriptor, 1, (KSerializer) serializers[1].getValue(), buckets);
                  seen |= 2;
                  continue;
               case 2:
                  cachedAtMillis = input.f(descriptor, 2);
                  seen |= 4;
                  continue;
               case 3:
                  lastSeenAtMillis = input.f(descriptor, 3);
                  seen |= 8;
                  continue;
               case 4:
                  coverWidth = input.k(descriptor, 4);
                  seen |= 0x10;
                  continue;
               case 5:
                  coverHeight = input.k(descriptor, 5);
                  seen |= 0x20;
                  continue;
               case 6:
                  coverBytes = input.f(descriptor, 6);
                  seen |= 0x40;
                  continue;
               case 7:
                  coverCached = input.z(descriptor, 7);
                  seen |= 0x80;
                  continue;
               case 8:
                  coverFailedAtMillis = input.f(descriptor, 8);
                  seen |= 0x100;
                  continue;
               // An index outside 0..8 raises i11 instead of being skipped.
               default:
                  throw new i11(index);
            }
         }
         // The structure is finished before construction, so a missing book is reported only after
         // all input is consumed.
         input.b(descriptor);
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
         e30 output = encoder.beginStructure(descriptor);
         g31[] serializers = LocalBookRecord.cachedSerializers;
         BookSummary.$serializer bookSerializer = BookSummary.$serializer.INSTANCE;
         BookSummary book = record.book;
         long coverFailedAtMillis = record.coverFailedAtMillis;
         boolean coverCached = record.coverCached;
         long coverBytes = record.coverBytes;
         int coverHeight = record.coverHeight;
         int coverWidth = record.coverWidth;
         long lastSeenAtMillis = record.lastSeenAtMillis;
         long cachedAtMillis = record.cachedAtMillis;
         Set buckets = record.buckets;
         nz0 structure = (nz0) output;
         // book is always written, since the decoder requires it.
         structure.P(descriptor, 0, bookSerializer, book);
         // Each optional field is written when it differs from the default the seen constructor
         // would assign, or when structure.k(descriptor) is true. A skipped field therefore
         // decodes back to the same value.
         if (structure.k(descriptor) || !nz0.y(buckets, uh0.b)) {
            structure.P(descriptor, 1, (KSerializer) serializers[1].getValue(), buckets);
         }

         if (structure.k(descriptor) || cachedAtMillis != 0L) {
            structure.O(descriptor, 2, cachedAtMillis);
         }

         if (structure.k(descriptor) || lastSeenAtMillis != 0L) {
            structure.O(descriptor, 3, lastSeenAtMillis);
         }

         if (structure.k(descriptor) || coverWidth != 0) {
            structure.N(4, coverWidth, descriptor);
         }

         if (structure.k(descriptor) || coverHeight != 0) {
            structure.N(5, coverHeight, descriptor);
         }

         if (structure.k(descriptor) || coverBytes != 0L) {
            structure.O(descriptor, 6, coverBytes);
         }

         // The default is false, so unless structure.k(descriptor) is true, coverCached is written
         // only when it is true.
         if (structure.k(descriptor) || coverCached) {
            structure.K(descriptor, 7, coverCached);
         }

         if (structure.k(descriptor) || coverFailedAtMillis != 0L) {
            structure.O(descriptor, 8, coverFailedAtMillis);
         }

         output.b(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return mz0.l;
      }

      @Override
      public void serialize(Encoder encoder, Object o) {
         serialize(encoder, (LocalBookRecord) o);
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return $serializer.INSTANCE;
      }
   }
}

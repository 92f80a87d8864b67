/*
 * Reads one indexed entry out of a ByteBuffer reached through table.b. getLookupTable positions a
 * per-thread ne1 on entry index, codepointAt reads the n-th int of a vector in that entry, and
 * toString prints the entry's id and every int of that vector in hex. Each of these calls
 * getLookupTable again. Because the ne1 is shared per thread, the next call on the same thread
 * repositions any ne1 returned earlier.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class rq2 {
    public static final ThreadLocal bufferCache = new ThreadLocal();
    public volatile int  cachedCount = 0;
    public final int index;
    public final xl1 table;

    public rq2(xl1 table, int index) {
        super();
        this.table = table;
        this.index = index;
    }

    public final ne1 getLookupTable() {
        ne1 entry = (ne1) bufferCache.get();
        if (entry == null) {
            entry = new ne1();
            bufferCache.set(entry);
        }
        oe1 root = (oe1) table.b;
        int n = root.a(0x6);
        // When root.a(0x6) returns 0, the ne1 is returned unchanged, still positioned by any
        // earlier call on this thread.
        if (n != 0) {
            int n2 = n + root.b;
            int limit = ((ByteBuffer) root.e).getInt(n2);
            // Each step adds the int stored at an offset to that offset. For example, with n2 =
            // 108 and 20 stored there, entry index 2 is read at 108 + 20 + 4 + 8 = 140.
            int n3 = (this.index * 0x4) + (n2 + limit + 0x4);
            int limit2 = ((ByteBuffer) root.e).getInt(n3);
            int n4 = n3 + limit2;
            ByteBuffer byteBuffer = (ByteBuffer) root.e;
            entry.e = byteBuffer;
            // A null buffer leaves b, c_3 and d at 0.
            if (byteBuffer != null) {
                entry.b = n4;
                int limit3 = byteBuffer.getInt(n4);
                entry.c_3 = n4 - limit3;
                ByteBuffer byteBuffer2 = (ByteBuffer) entry.e;
                int c_3 = entry.c_3;
                entry.d = byteBuffer2.getShort(c_3);
            } else {
                entry.b = 0;
                entry.c_3 = 0;
                entry.d = 0;
            }

        }
        return entry;
    }

    public final int codepointAt(int n) {
        ne1 lookupTable = getLookupTable();
        int n2 = lookupTable.a(0x10);
        if (n2 != 0) {
            ByteBuffer byteBuffer = (ByteBuffer) lookupTable.e;
            // n is not compared with the vector length, so callers keep it below the count that
            // toString reads.
            int n3 = n * 0x4;
            int n4 = n2 + lookupTable.b;
            int limit = byteBuffer.getInt(n4);
            int n5 = n3 + (n4 + limit);
            int n6 = byteBuffer.getInt(n5 + 0x4);
            return n6;
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(", id:");
        ne1 lookupTable = this.getLookupTable();
        int n = lookupTable.a(0x4);
        stringBuilder.append(Integer.toHexString(n != 0 ? ((ByteBuffer) lookupTable.e).getInt(n + lookupTable.b) : 0));
        stringBuilder.append(", codepoints:");
        ne1 lookupTable2 = this.getLookupTable();
        int n2 = lookupTable2.a(0x10);
        int n3 = 0;
        if (n2 != 0) {
            ByteBuffer byteBuffer = (ByteBuffer) lookupTable2.e;
            int n4 = n2 + lookupTable2.b;
            int limit = byteBuffer.getInt(n4);
            int n5 = n4 + limit;
            int limit2 = byteBuffer.getInt(n5);
            n3 = limit2;
        }

        int n6 = n3;
        int n7 = 0;
        while (n7 < n6) {
            stringBuilder.append(Integer.toHexString(this.codepointAt(n7)));
            stringBuilder.append(" ");
            n7 = n7 + 0x1;
        }

        return stringBuilder.toString();
    }
}

/*
 * Rebuilds a ChapterRequestBase from a Parcel by reading id, tag and a nested Parcelable extra in
 * that order, which must match the order they were written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ParcelCompat;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        //读取其中的数据即可
        in.getClass();
        ChapterRequestBase chapterRequestBase = new ChapterRequestBase();
        chapterRequestBase.id = in.readLong();
        chapterRequestBase.tag = in.readString();
        // The extra's class is resolved with ChapterRequestBase's class loader.
        chapterRequestBase.extra = ParcelCompat.readParcelable(in, ChapterRequestBase.class.getClassLoader(), Parcelable.class);
        return chapterRequestBase;
    }

    @Override
    public final Object[] newArray(int n) {
        return new ChapterRequestBase[n];
    }
}

/*
 * Plain mutable holder for the id, tag and Parcelable extra that ParcelableCreator fills in; it
 * has no logic.
 */
package unnamed;

import android.os.Parcelable;

// Stand-in for the object ParcelableCreator builds (library copy, unidentified): only the fields it sets.
public final class ChapterRequestBase {
    public long id;
    public String tag;
    public Parcelable extra;
}

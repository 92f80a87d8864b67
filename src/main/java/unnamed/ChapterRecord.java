package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The reader's chapter state for one book: its name, the hash of its base URL and its chapters. */
public class ChapterRecord {
    public final String name;
    public int keyHash;
    public final List<Chapter> chapters = new ArrayList<>();

    public ChapterRecord(String name) {
        this.name = name;
    }
}

/*
 * Contract that pairs adapting a Chapter with creating a fresh ChapterRecord.
 */
package unnamed;

public interface SessionFactory {
    Chapter adapt(Chapter chapter);

    ChapterRecord newState();
}

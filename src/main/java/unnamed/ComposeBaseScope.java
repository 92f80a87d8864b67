/*
 * Abstract subtype of ChapterCache that declares no members of its own.
 */
package unnamed;

public abstract class ComposeBaseScope extends ChapterCache {
}

// One piece of a chapter's text read aloud: its number, where it starts in the chapter, its text.
package unnamed

/**
 * As a data class, chunks equal in index, offset and text compare equal.
 */
data class TextChunk(val index: Int, val offset: Int, val text: String)

package unnamed

/** The value ChapterLoadingCoroutine's label 2 puts back into its holder when the flag is off; nothing else names it. */
object DefaultValue

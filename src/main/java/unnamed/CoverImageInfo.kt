package unnamed

/** A cover image's size as loaded, and whether it came from the disk cache. */
data class CoverImageInfo(val width: Int, val height: Int, val sizeBytes: Long, val fromDiskCache: Boolean)

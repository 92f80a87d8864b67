/*
 * Okio FileSystem helpers that create empty files, reserve a unique temporary file, recursively
 * empty a directory and read a path's extension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil3.util

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path
import kotlin.random.Random

/**
 * With mustCreate the sink is opened exclusively, so an existing file makes it fail; otherwise an
 * existing file is skipped rather than truncated.
 */
internal fun FileSystem.createFile(path: Path, mustCreate: Boolean = false) {
    if (mustCreate) {
        sink(path, mustCreate = true).closeQuietly()
    } else if (!exists(path)) {
        sink(path).closeQuietly()
    }
}

internal fun FileSystem.createTempFile(): Path {
    var tmpFile: Path
    do {
        val suffix: String = Random.nextLong().toULong().toString()
        tmpFile = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "tmp_${suffix}"
    } while (exists(tmpFile))
    // mustCreate makes this fail if the name was taken after the exists check.
    createFile(path = tmpFile, mustCreate = true)
    return tmpFile
}

// Deletes every entry recursively; the first IOException is rethrown after all entries were tried.
internal fun FileSystem.deleteContents(directory: Path) {
    val files = try {
        list(directory)
    } catch (e: FileNotFoundException) {
        // A missing directory counts as already empty.
        return
    }

    var exception: IOException? = null
    for (file in files) {
        try {
            // Subdirectories are emptied first because deleting a non-empty directory fails.
            if (metadata(file).isDirectory) {
                deleteContents(file)
            }
            delete(file)
        } catch (e: IOException) {
            if (exception == null) {
                exception = e
            }
        }
    }

    if (exception != null) {
        throw exception
    }
}

/**
 * For archive.tar.gz this gives gz; a name without a dot gives an empty string.
 */
internal fun Path.getExtension() = name.substringAfterLast('.', "")

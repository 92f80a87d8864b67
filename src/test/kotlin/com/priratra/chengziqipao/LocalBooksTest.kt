/*
 * Checks that the bookstore's category pages, fetched at start, end up in the local book index
 * under a "category:male" bucket. It then checks that a later category listing drawn from that
 * index includes book 1001 but not 1002, and that 1001's detail loads with episodes.
 */
package com.priratra.chengziqipao

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BookRepository

/**
 * The local book index (LocalBookRecord) from the program's start: the bookstore's category pages
 * go into it under their category, the next start lists a category's books from it, and a listed
 * book opens (its detail and chapters from the server it came from).
 */
@RunWith(RobolectricTestRunner::class)
class LocalBooksTest : FromStartTest() {
    @Test
    fun theBookstoresBooksAreListedFromTheIndexAndOpen() = runBlocking {
        // Polls for up to 20 s and drains the main looper each round so that posted start-up work
        // can run, until the index holds 1001 in that bucket.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            BookRepository().loadBookIndex().books.any { it.book.id == 1001 && "category:male" in it.buckets }
        }
        val listed = BookRepository().loadCategoryBooks("male")
        assertTrue(listed.map { it.title }.toString(), listed.any { it.id == 1001 })
        assertFalse(listed.any { it.id == 1002 }) // a "female" book
        val detail = BookRepository().loadBookDetail(listed.first { it.id == 1001 })
        assertTrue(detail.episodes.isNotEmpty())
    }
}

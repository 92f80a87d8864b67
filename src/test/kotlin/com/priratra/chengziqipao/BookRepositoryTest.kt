/*
 * Exercises BookRepository directly under Robolectric against the server that StubServerProcess
 * starts, covering the home config, section endpoints, search, paging, detail, the shelf store and
 * the startup snapshot. Every repository is built through repository(), so each new instance runs
 * over the same application and its stored data; the caching assertions depend on this, because a
 * second instance stands for the next start. Tests that mark an endpoint down post to the server's
 * config path and clear it again in a finally block, so a failed assertion cannot leave a dead
 * endpoint for later tests.
 */
package com.priratra.chengziqipao

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AppContextHolder
import unnamed.BookRepository
import unnamed.LibraryStore

/** The bookstore's repository against the replacement server: home config, section books, search, paging, detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookRepositoryTest {
    companion object {
        /**
         * Runs once before the class's tests so the repository has a server to reach;
         * FromStartTest makes the same call, so the UI tests and these tests share it.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.ensureStarted()
        }
    }

    /**
     * Sets AppContextHolder.context before constructing, so the repository and any LibraryStore
     * created later find the Robolectric application; two calls in one test give two repositories
     * over the same stored data.
     */
    private fun repository(): BookRepository {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        return BookRepository()
    }

    @Test
    fun homeConfigTabsAndSectionBooks() = runBlocking {
        val repository = repository()
        val config = repository.fetchHomeConfig()
        // The config's tabs and sections come untyped, so each one is cast; the server's first tab
        // is expected to carry the key recommend.
        val tabs = config.tabs.map { it as HomeConfigTab }
        assertEquals("recommend", tabs.first().key)
        val section = tabs.first().sections.first() as HomeConfigSection
        // sectionEndpoint turns the section into the URL its books load from; an empty result here
        // would mean the endpoint and the list call disagree.
        val books = repository.loadBooksByUrl(BookRepository.sectionEndpoint(section), false)
        assertTrue(books.items.isNotEmpty())
        // The config was stored: a second repository reads it without the network.
        assertEquals(config, repository().loadCachedHomeConfig())
    }

    @Test
    fun searchFindsBookByPartOfTitle() = runBlocking {
        val repository = repository()
        // Only part of the title is given: 青石镇 is contained in 青石镇的灯, searched with page 1 and a
        // page size of 10.
        val found = repository.searchBooks("青石镇", 1, 10)
        assertTrue(found.items.any { it.title == "青石镇的灯" })
        // An empty query is refused without a request.
        assertTrue(repository.searchBooks("  ").items.isEmpty())
    }

    @Test
    fun pagingAndDetail() = runBlocking {
        val repository = repository()
        // Two pages of size 2: page 1 must be full and report hasMore, and no id may appear on
        // both pages, which would catch a page number that is ignored.
        val first = repository.loadBooksPage(page = 1, pageSize = 2, category = "recommend")
        val second = repository.loadBooksPage(page = 2, pageSize = 2, category = "recommend")
        assertEquals(2, first.items.size)
        assertTrue(first.hasMore)
        assertFalse(first.items.map { it.id }.any { id -> second.items.any { it.id == id } })
        // The detail is fetched from a list summary; it must keep that summary's id and carry
        // episodes.
        val detail = repository.fetchBookDetail(first.items.first())
        assertEquals(first.items.first().id, detail.id)
        assertTrue(detail.episodes.isNotEmpty())
    }

    @Test
    fun shelfKeepsAddedBookAcrossStoresAndDropsRemovedOne() = runBlocking {
        // One book is enough, hence page size 1; save without a key writes the list that
        // load(FAVORITES_KEY) reads, and saving an empty list clears it.
        val book = repository().loadBooksPage(page = 1, pageSize = 1, category = "recommend").items.first()
        LibraryStore().save(listOf(book))
        // A new store (as after a restart) reads the same shelf.
        assertEquals(listOf(book.id), LibraryStore().load(LibraryStore.FAVORITES_KEY).map { it.id })
        LibraryStore().save(emptyList())
        assertTrue(LibraryStore().load(LibraryStore.FAVORITES_KEY).isEmpty())
    }

    @Test
    fun startupSnapshotBringsBackTheLastHome() = runBlocking {
        val repository = repository()
        val config = repository.fetchHomeConfig()
        val section = (config.tabs.first() as HomeConfigTab).sections.first() as HomeConfigSection
        // The section's books are loaded first, so warmUpStartup has something to put into the
        // snapshot.
        val books = repository.loadBooksByUrl(BookRepository.sectionEndpoint(section), false).items
        // warmUpStartup runs after those loads; startupState then exposes the config and a map
        // from section id to that section's book list.
        repository.warmUpStartup()
        val published = repository.startupState()
        assertTrue(published.hasBooks())
        // Compared as sets of ids, so neither order nor duplicates in the snapshot affect the
        // result.
        assertEquals(books.map { it.id }.toSet(), (published.sectionBooks[section.id] as List<*>).map { (it as BookSummary).id }.toSet())
        // A new repository (the next start) publishes the stored snapshot before any request.
        val next = repository()
        // restoreAndWarm on a fresh repository must publish the stored config and a non-empty book
        // list for the same section id.
        next.restoreAndWarm()
        assertEquals(config, next.startupState().config)
        assertTrue((next.startupState().sectionBooks[section.id] as List<*>).isNotEmpty())
    }

    @Test
    fun searchFallsBackToTheBookListWhenTheSearchApiIsDown() = runBlocking {
        // Marks /api/search down on the server; the search below must still find the title through
        // the book list.
        StubServerProcess.call("POST", "/__stub/config?down=/api/search")
        try {
            // A shorter fragment, 青石, must still match the same title while the search API fails.
            val found = repository().searchBooks("青石", 1, 10)
            assertTrue(found.items.any { it.title == "青石镇的灯" })
        } finally {
            StubServerProcess.call("POST", "/__stub/config?down=")
        }
    }

    @Test
    fun homeConfigStaysTheStoredOneWhenTheConfigServerIsDown() = runBlocking {
        // Fetched while the server is up, so a stored config exists to fall back on.
        val config = repository().fetchHomeConfig()
        StubServerProcess.call("POST", "/__stub/config?down=/app/app_home_config.json")
        try {
            // The home's load (LoadTabsCoroutine, else-kind) shows the stored config and keeps it when the fetch fails.
            val skip = androidx.compose.runtime.mutableStateOf<Any?>(false)
            val shown = androidx.compose.runtime.mutableStateOf<Any?>(null)
            val selected = androidx.compose.runtime.mutableStateOf<Any?>("")
            // LoadTabsCoroutine is driven directly with kind 2 and three state holders; after run,
            // shown must hold the config stored earlier instead of staying null.
            unnamed.LoadTabsCoroutine(2, repository(), skip, shown, selected).run()
            assertTrue(shown.value == config)
        } finally {
            StubServerProcess.call("POST", "/__stub/config?down=")
        }
    }
}

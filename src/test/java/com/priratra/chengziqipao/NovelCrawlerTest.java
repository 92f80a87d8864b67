/*
 * Checks the crawler and the chapter cache against pages served by the test server. A book's info
 * page leads to its three-chapter catalogue. A chapter's text joins both of its pages into
 * paragraphs without navigation links. An unknown chapter returns the failure text. A crawled
 * chapter list is stored and read back, and only real chapter text passes the cache's validity
 * check.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ChapterCache;
import unnamed.ChapterEntry;
import unnamed.ChapterListLoaderKt;
import unnamed.NovelCrawler;

/** The crawler reads a book's catalogue and a chapter's text from the reading site's HTML. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NovelCrawlerTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServerProcess.ensureStarted();
    }

    @Test
    public void chapterListFollowsTheInfoPageToTheCatalogue() {
        // The info page is given rather than the catalogue, so the crawler has to find the
        // catalogue from it.
        List<ChapterEntry> chapters = NovelCrawler.getChapterList("https://www.tushumi.cc/info-1001.html");
        assertEquals(3, chapters.size());
        assertEquals("第一章 守灯人", chapters.get(0).title);
        assertEquals("https://www.tushumi.cc/shu/1001/1.html", chapters.get(0).url);
        assertEquals("第三章 灯还亮着", chapters.get(2).title);
    }

    @Test
    public void chapterTextJoinsItsTwoPages() {
        String text = NovelCrawler.loadChapterContent("https://www.tushumi.cc/shu/1001/1.html");
        // Paragraphs keep their two leading ideographic spaces (U+3000), so the text starts with
        // them.
        assertTrue(text, text.startsWith("\u3000\u3000天刚亮"));
        // The fourth paragraph is on the chapter's second page.
        assertTrue(text, text.contains("\u3000\u3000是邮差老周"));
        // Paragraphs are separated by a blank line. Splitting on it gives four in all across the
        // two pages.
        assertEquals(4, text.split("\n\n").length);
        // The page-turn and catalogue link texts from the pages must not end up in the body.
        assertTrue(text, !text.contains("下一页") && !text.contains("返回目录"));
    }

    @Test
    public void missingChapterGivesTheFailureNotice() {
        String text = NovelCrawler.loadChapterContent("https://www.tushumi.cc/shu/1001/99.html");
        // A missing page yields a string that starts with the failure notice, not an exception.
        assertTrue(text, text.startsWith("加载失败"));
    }

    @Test
    public void chapterListIsKeptAfterTheFirstCrawl() {
        Context context = ApplicationProvider.getApplicationContext();
        String bookUrl = "https://www.tushumi.cc/shu/1002/";
        // fetchChapterList stores what it crawls, so the cache holds the same list right after
        // this call.
        List<ChapterEntry> crawled = ChapterListLoaderKt.fetchChapterList(context, bookUrl);
        assertTrue(!crawled.isEmpty());
        List<ChapterEntry> kept = ChapterCache.loadCachedChapters(context, bookUrl);
        assertEquals(crawled.size(), kept.size());
        assertEquals(crawled.get(0).url, kept.get(0).url);
        // A second fetch gives the same first title as the crawl.
        assertEquals(crawled.get(0).title, ChapterListLoaderKt.fetchChapterList(context, bookUrl).get(0).title);
    }

    @Test
    public void chapterTextIsKeptOnlyWhenValid() {
        Context context = ApplicationProvider.getApplicationContext();
        String bookUrl = "https://www.tushumi.cc/shu/1001/";
        String chapterUrl = bookUrl + "1.html";
        String text = NovelCrawler.loadChapterContent(chapterUrl);
        // The crawled text must pass the validity check; it is then saved and must read back
        // unchanged.
        assertTrue(ChapterCache.isValidContent(text));
        ChapterCache.saveChapter(context, bookUrl, chapterUrl, text);
        assertEquals(text, ChapterCache.readChapter(context, bookUrl, chapterUrl));
        // The failure text from a missing chapter does not count as valid content.
        assertTrue(!ChapterCache.isValidContent(NovelCrawler.loadChapterContent(bookUrl + "99.html")));
    }
}

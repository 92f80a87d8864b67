/*
 * Scrapes novel web pages into chapter lists and chapter text. getChapterList turns a book page
 * URL into ordered ChapterEntry title and link pairs via selectChapterLinks or, for one host,
 * parsePlayChapters. loadChapterContent turns a chapter URL into indented paragraphs, following
 * next-page links. Both fetch through fetchDocument and resolve relative hrefs with resolveUrl.
 * Exceptions are caught: list loading then yields an empty list and content loading a fixed
 * message string.
 */
package unnamed;

import android.util.Log;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NovelCrawler {
    public static final HttpClient client = HttpClientKt.HttpClient(OkHttp.INSTANCE, new IndexedLambda(27));

    public static List selectChapterLinks(Document doc) {
        // Selector groups are tried in order, and the first group matching anything wins, even if
        // a later group would find more links; within a group, jsoup returns matches in document
        // order.
        Elements links = doc.select("div#newlist ul li a, div.listmain dl dd a, div#list dl dd a, div.border_chapter ul.fen_4 li a, #chapters a, #chapter-list a, .chapter-list a, .catalog a, .catalog-list a");
        if (links.isEmpty()) {
            links = doc.select(".u-list li a, .b-list li a, .chapter-list li a, ul.chapters li a, div.book_list ul li a, div.dirlist dd a");
        }
        if (links.isEmpty()) {
            links = doc.select("div.info-chapters ul li a, dl.chapterlist dd a, .mulu_list li a, #chapterlist p a");
        }
        if (links.isEmpty()) {
            links = doc.select("ul.list li a, div.list li a, .read-list li a, .list-charts li a, .chapterlist li a, .chaw ul li a, .mulu ul li a");
        }
        if (links.isEmpty()) {
            // Last resort: any link whose text looks like a chapter heading
            Elements allLinks = doc.select("a[href]");
            ArrayList<Element> results = new ArrayList<>();
            Iterator it2 = allLinks.iterator();
            while (it2.hasNext()) {
                Object candidate = it2.next();
                Element element = (Element) candidate;
                String text = StringsKt.trim((CharSequence) element.text()).toString();
                // Keeps a link only when its trimmed text starts with one fixed character and also
                // contains one of four fixed markers; matching is case-sensitive.
                if (StringsKt.startsWith(text, "\u7b2c", false) && (StringsKt.contains(text, "\u7ae0", false) || StringsKt.contains(text, "\u8282", false) || StringsKt.contains(text, "\u56de", false) || StringsKt.contains(text, "\u90e8\u5206", false))) {
                    results.add((Element) candidate);
                }
            }
            return results;
        }
        return (List) links;
    }

    public static List parsePlayChapters(Document doc, String url) {
        Pattern idRegex = Pattern.compile("/book/(\\d+)\\.html");
        Matcher idMatcher = idRegex.matcher(url);
        kotlin.text.MatchResult idMatch = new kotlin.text.Regex(idRegex).find(url, 0);
        // Group 1 captures the numeric book id: for a URL ending in /book/123.html, bookId becomes
        // 123; with no match it stays null and the id filter below is skipped.
        String bookId = idMatch != null ? (String) CollectionsKt.getOrNull(idMatch.getGroupValues(), 1) : null;
        Map<String, ChapterEntry> map = new LinkedHashMap<>();
        Iterator it2 = doc.select("a[href*=/play/]").iterator();
        while (it2.hasNext()) {
            Object candidate = it2.next();
            Element e = (Element) candidate;
            String href = e.attr("href");
            if (StringsKt.isBlank(href)) {
                href = resolveUrl(url, e.absUrl("href"));
            }
            // Drops the fragment, so /play/123/4.html#top and /play/123/4.html map to the same
            // key; without a # the whole href is kept.
            String hrefClean = StringsKt.substringBefore(href, "#", href);
            // When the book id is known, links to other books' play pages, such as /play/456/ for
            // book 123, are rejected.
            if (!StringsKt.isBlank(hrefClean) && (bookId == null || StringsKt.contains(hrefClean, "/play/" + bookId + '/', false))) {
                Pattern chapreRegex = Pattern.compile(".*/play/\\d+/\\d+\\.html.*");
                if (chapreRegex.matcher(hrefClean).matches()) {
                    // Title prefers the text of inner span.text-sm or span.truncate elements
                    // joined by spaces; with none, the whole anchor text is used.
                    String title = CollectionsKt.joinToString(e.select("span.text-sm, span.truncate"), " ", "", "", -1, "...", Element::text);
                    if (StringsKt.isBlank(title)) title = e.text();
                    // Strips a leading number and its separators, so 12. Opening becomes Opening.
                    title = Pattern.compile("^\\s*\\d+[\\.\\s\u3001]*").matcher(title).replaceAll("");
                    title = StringsKt.trim((CharSequence) title).toString();
                    // Blank titles get a fixed prefix and suffix around a 1-based count; when two
                    // entries already exist, the number is 3.
                    if (StringsKt.isBlank(title)) title = "\u7b2c" + (map.size() + 1) + "\u96c6";
                    // Keyed by cleaned href, so a repeated anchor keeps the first one's position,
                    // but its entry is overwritten with the later title.
                    map.put(hrefClean, new ChapterEntry(title, hrefClean));
                }
            }
        }
        return CollectionsKt.toList(map.values());
    }

    public static List getChapterList(String url) {
        if (StringsKt.isBlank(url)) return CollectionsKt.emptyList();

        String finalUrl = url;
        try {
            // For one host's book info pages, the catalogue URL is found first: from a
            // start-reading link when present, otherwise built from the digits after info-.
            if (StringsKt.contains(finalUrl, "tushumi", false) && StringsKt.contains(finalUrl, "info-", false)) {
                Document doc = fetchDocument(finalUrl);
                Element readBtn = doc != null ? (Element) CollectionsKt.firstOrNull(doc.select("a:contains(\u70b9\u51fb\u9605\u8bfb),a:contains(\u5f00\u59cb\u9605\u8bfb)")) : null;
                if (readBtn != null && readBtn.attr("href").length() > 0) {
                    finalUrl = resolveUrl(finalUrl, readBtn.attr("href"));
                } else {
                    Matcher btnIdMatcher = Pattern.compile("info-(\\d+)").matcher(finalUrl);
                    kotlin.text.MatchResult btnIdMatch = new kotlin.text.Regex(btnIdMatcher.pattern()).find(finalUrl, 0);
                    String btnId = btnIdMatch != null ? (String) btnIdMatch.getGroupValues().get(1) : null;
                    finalUrl = "https://www.tushumi.cc/shu/" + btnId + '/';
                }
            }

            Document doc = fetchDocument(finalUrl);
            if (doc == null) {
                return CollectionsKt.emptyList();
            }
            List links;
            // For one host, parsePlayChapters runs first; its result is returned when non-empty,
            // otherwise the generic selectors below are used.
            if ((StringsKt.contains(finalUrl, "m.i275.com", true) || StringsKt.contains(finalUrl, "i275.com", true))) {
                List playLinks = parsePlayChapters(doc, finalUrl);
                if (!playLinks.isEmpty()) {
                    return playLinks;
                }
            }
            links = selectChapterLinks(doc);
            // With fewer than 10 links, a catalogue link found by fixed texts or catalog and mulu
            // classes is followed once; a link resolving to the current URL is skipped, and a
            // failed fetch searches the original page again.
            if (links.isEmpty() || links.size() < 10) {
                Element fullListBtn = (Element) CollectionsKt.firstOrNull(doc.select("a:contains(\u5b8c\u6574\u76ee\u5f55),a:contains(\u5168\u90e8\u7ae0\u8282),a:contains(\u67e5\u770b\u76ee\u5f55),a:contains(\u76ee\u5f55),a.catalog,a.mulu"));
                if (fullListBtn != null && fullListBtn.attr("href").length() > 0 && !StringsKt.contains(fullListBtn.attr("href"), "javascript", false)) {
                    String btnId = resolveUrl(finalUrl, fullListBtn.attr("href"));
                    if (!btnId.equals(finalUrl)) {
                        Document listDoc = fetchDocument(btnId);
                        links = selectChapterLinks(listDoc != null ? listDoc : doc);
                    }
                }
            }
            // Entries are keyed by the href as written in the page, unresolved, so duplicate links
            // collapse to their first position while keeping the last title.
            Map<String, ChapterEntry> chapMap = new LinkedHashMap<>();
            for (Element link : (List<Element>) links) {
                String linkName = StringsKt.trim((CharSequence) link.text()).toString();
                String linkHref = link.attr("href");
                if (!StringsKt.isBlank(linkHref) && !StringsKt.contains(linkHref, "javascript", false) && linkName.length() >= 2) {
                    Pattern novelExemptRegex = Pattern.compile(".*/book/\\d+/?$");
                    // Book, novel and info index pages such as /book/123/ are skipped, while
                    // /book/123/4.html still passes.
                    if (novelExemptRegex.matcher(linkHref).matches()) continue;
                    Pattern novelRegex = Pattern.compile(".*/novel/\\d+/?$");
                    if (novelRegex.matcher(linkHref).matches()) continue;
                    Pattern infoRegex = Pattern.compile(".*/info/\\d+/?$");
                    if (infoRegex.matcher(linkHref).matches() || linkName.length() > 50) continue;
                    // Names containing any of three fixed markers, one of them TXT matched
                    // case-sensitively, are left out.
                    if (!(StringsKt.contains(linkName, "\u9996\u9875", false) || StringsKt.contains(linkName, "\u4e0b\u8f7d", false) || StringsKt.contains(linkName, "TXT", false))) {
                        // Removes a leading number only when a separator follows it: 001. Start
                        // becomes Start, but 12Start stays unchanged.
                        linkName = Pattern.compile("^\\d+(\\.|\\s|\u3001)+").matcher(linkName).replaceAll("");
                        chapMap.put(linkHref, new ChapterEntry(linkName, linkHref));
                    }
                }
            }
            List chapList = CollectionsKt.toList(chapMap.values());

            // Drop entries listed before the first chapter when it appears in the first half
            int startIndex = -1;
            for (int i = 0; i < chapList.size(); i++) {
                String cn = ((ChapterEntry) chapList.get(i)).title;
                if (StringsKt.contains(cn, "\u7b2c\u4e00\u7ae0", false) || StringsKt.contains(cn, "\u7b2c1\u7ae0", false) || StringsKt.contains(cn, "\u7b2c001\u7ae0", false)) {
                    startIndex = i;
                    break;
                }
            }
            // Integer halving sets the limit: with 100 entries, a first-chapter match at index 5
            // trims the list to 95, while one at index 60, at index 0 or no match keeps all 100; a
            // trimmed result is a subList view.
            return (startIndex > 0 && startIndex < chapList.size() / 2) ? chapList.subList(startIndex, chapList.size()) : chapList;
        } catch (Exception e) {
            // Any failure in fetching or parsing is logged under the Crawler tag and reported as
            // an empty list.
            Log.e("Crawler", "getChapterList error", e);
            return CollectionsKt.emptyList();
        }
    }

    public static String loadChapterContent(String url) {
        int flags = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        String finalUrl = url;
        try {
            StringBuilder fullContent = new StringBuilder();

            int pageNum = 0;
            Set<String> visitedUrls = new LinkedHashSet<>();
            // At most 20 pages are read, and the loop stops as soon as a URL repeats, because add
            // returns false for one already visited; comparison is on the exact string.
            while (pageNum < 20 && visitedUrls.add(finalUrl)) {
                Document doc = fetchDocument(finalUrl);
                if (doc == null) break;
                Element nextPageBtn = (Element) CollectionsKt.firstOrNull(doc.select("a:contains(\u4e0b\u4e00\u9875)"));
                String nextUrl = nextPageBtn != null ? nextPageBtn.attr("href") : null;
                // A next link that is empty, equals the current URL as written, or contains index
                // is ignored, ending pagination after this page; others are resolved against the
                // current URL.
                String nextHref = (nextUrl == null || nextUrl.length() <= 0 || nextUrl.equals(finalUrl) || StringsKt.contains(nextUrl, "index", false)) ? null : resolveUrl(finalUrl, nextUrl);
                nextHref = nextHref != null ? nextHref : "";

                // jsoup returns matches of a comma list in document order, so the earliest element
                // matching any selector wins, not the first selector listed; an outer main can
                // beat a #content inside it.
                Element contentEl = (Element) CollectionsKt.firstOrNull(doc.select("div#content, #content, article, main, .content, #txt, .txt, .read-content, .reader-content, .chapter-content, .article-content, .page-content, .Readarea, #BookText, .box_con, #nr1, #chaptercontent, .panel-body, .r-c, .txtbox, .b-content, .novelcontent, .yd_text2, .book-content, .entry-content, .content_read, .readArea, .main-text"));
                if (contentEl == null) {
                    // Fall back to the longest block with enough CJK text that is not navigation
                    Elements allDivs = doc.select("article, main, section, div");
                    ArrayList<Element> validBlocks = new ArrayList<>();
                    Iterator itBlocks = allDivs.iterator();
                    while (itBlocks.hasNext()) {
                        Object candidate = itBlocks.next();
                        Element element = (Element) candidate;
                        String text = StringsKt.trim((CharSequence) element.text()).toString();
                        // Blocks qualify with over 200 trimmed characters, over 80 of them in the
                        // U+4E00 to U+9FA5 ideograph range, and none of three fixed navigation
                        // phrases.
                        if (text.length() > 200) {
                            int cn = 0;
                            for (int i = 0; i < text.length(); i++) {
                                char c = text.charAt(i);
                                if ('\u4e00' <= c && c < '\u9fa6') cn++;
                            }
                            if (cn > 80 && !StringsKt.contains(text, "\u4e0a\u4e00\u7ae0\u4e0b\u4e00\u7ae0", false) && !StringsKt.contains(text, "\u70ed\u95e8\u63a8\u8350", false) && !StringsKt.contains(text, "\u6392\u884c\u699c", false)) {
                                validBlocks.add((Element) candidate);
                            }
                        }
                    }
                    Iterator iterator = validBlocks.iterator();
                    Element res = null;
                    if (iterator.hasNext()) {
                        res = (Element) iterator.next();
                        if (iterator.hasNext()) {
                            // Picks the longest qualifying block, keeping the earlier one on ties;
                            // since a parent's text includes its children's, an outer wrapper that
                            // also qualifies usually wins.
                            int maxN = res.text().length();
                            do {
                                Object nextBlock = iterator.next();
                                Element e = (Element) nextBlock;
                                int l = e.text().length();
                                if (maxN < l) {
                                    res = (Element) nextBlock;
                                    maxN = l;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    contentEl = res;
                }

                // Works on a copy, so the removals below leave doc untouched; selecting a removes
                // every anchor, including link text inside the body.
                Element target = contentEl != null ? contentEl.clone() : null;
                if (target != null) {
                    Iterator itClean = target.select("script, style, a, iframe, ins, nav, header, footer, .ads, .ad, .recommend, .footer, .header").iterator();
                    while (itClean.hasNext()) {
                        Object removable = itClean.next();
                        ((Element) removable).remove();
                    }
                }

                // Mark line breaks and block ends so paragraphs survive text extraction
                String rawHtml = target != null ? target.html() : null;
                if (rawHtml != null) {
                    // Jsoup text() collapses newlines into spaces, so a plain-text marker stands
                    // in for each break and block end and survives extraction.
                    rawHtml = Pattern.compile("<br\\s*/?>", flags).matcher(rawHtml).replaceAll("[[SPLIT]]");
                    rawHtml = Pattern.compile("</p>", flags).matcher(rawHtml).replaceAll("[[SPLIT]]");
                    rawHtml = Pattern.compile("</div>", flags).matcher(rawHtml).replaceAll("[[SPLIT]]");
                    rawHtml = Pattern.compile("<p[^>]*>", flags).matcher(rawHtml).replaceAll("");
                }
                rawHtml = rawHtml != null ? rawHtml : "";

                List lines = StringsKt.split(Jsoup.parse(rawHtml, "").text(), new String[]{"[[SPLIT]]"}, false, 0);
                for (String line : (List<String>) lines) {
                    line = StringsKt.trim((CharSequence) line).toString();
                    line = line.replace('\u00a0', ' ');
                    // Keeps lines of at least 2 characters without four fixed navigation phrases,
                    // each given a fixed two-character indent and followed by a blank line.
                    if (line.length() > 0 && line.length() > 1 && !StringsKt.contains(line, "\u4e0a\u4e00\u7ae0", false) && !StringsKt.contains(line, "\u4e0b\u4e00\u7ae0", false) && !StringsKt.contains(line, "\u8fd4\u56de\u76ee\u5f55", false) && !StringsKt.contains(line, "\u7ae0\u8282\u76ee\u5f55", false)) {
                        fullContent.append("\u3000\u3000");
                        fullContent.append(line);
                        fullContent.append("\n\n");
                    }
                }
                if (nextHref.length() > 0) {
                    finalUrl = nextHref;
                    pageNum++;
                } else {
                    break;
                }
            }
            String resStr = fullContent.toString();
            // Blank output, such as when every page failed or had no content block, becomes a
            // fixed failure message; any exception yields a different fixed message.
            resStr = !StringsKt.isBlank(resStr) ? resStr : null;
            return resStr != null ? resStr : "\u52a0\u8f7d\u5931\u8d25: \u6b63\u6587\u4e3a\u7a7a\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u65b0\u6253\u5f00\u4e66\u7c4d";
        } catch (Exception e) {
            return "\u52a0\u8f7d\u5931\u8d25: \u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u6216\u91cd\u65b0\u6253\u5f00\u4e66\u7c4d";
        }
    }

    public static String resolveUrl(String base, String href) {
        // A blank href gives an empty string; any href starting with http, in any case, is
        // returned unchanged.
        if (StringsKt.isBlank(href)) return "";
        if (StringsKt.startsWith(href, "http", true)) return href;
        try {
            String noQuery = StringsKt.substringBefore(base, '?', base);
            String cleanBase = StringsKt.substringBefore(noQuery, '#', noQuery);
            String origin;
            int protocolIdx = StringsKt.indexOf(cleanBase, "://", 0, false);
            if (protocolIdx < 0) {
                origin = cleanBase;
            } else {
                int domainStart = protocolIdx + 3;
                String protocol = cleanBase.substring(0, domainStart);
                String domain = StringsKt.substringBefore(cleanBase.substring(domainStart), '/', cleanBase.substring(domainStart));
                origin = protocol + domain;
            }

            if (StringsKt.startsWith(href, "/", false)) {
                return origin + href;
            } else {
                String basePath;
                if (StringsKt.endsWith(cleanBase, "/", false)) {
                    basePath = cleanBase;
                } else {
                    basePath = StringsKt.substringBeforeLast(cleanBase, '/', cleanBase) + '/';
                }
                return basePath + href;
            }
        } catch (Exception e) {
            return href;
        }
    }

    public static Document fetchDocument(String url) {
        String pcUa = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
        String mobileUa = "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 Chrome/125.0.0.0 Mobile Safari/537.36";

        String html;
        try {
            // runBlocking makes the calling thread wait while PageTextFetcher runs on the IO
            // dispatcher; a thrown fetch error becomes null, so the method returns null.
            html = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new PageTextFetcher(url, pcUa).fetch(cont));
        } catch (Exception e) {
            html = null;
        }
        if (html == null) {
            return null;
        }

        Document doc = Jsoup.parse(html, url);

        // Retry with a mobile user agent when the page is nearly empty or a challenge page
        if (doc.text().length() < 50 || StringsKt.contains(doc.title(), "Just a moment", false) || StringsKt.contains(doc.title(), "Cloudflare", false)) {
            String mobileHtml;
            try {
                mobileHtml = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new PageTextFetcher(url, mobileUa).fetch(cont));
            } catch (Exception e) {
                mobileHtml = null;
            }
            // A null or failed mobile fetch keeps the first parsed page, and a mobile result
            // replaces it without being checked again.
            if (mobileHtml != null) {
                doc = Jsoup.parse(mobileHtml, url);
            }
        }
        return doc;
    }
}

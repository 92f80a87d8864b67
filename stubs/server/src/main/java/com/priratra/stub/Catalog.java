// Stub server: the books it serves (from catalog.txt), with filtering, search, paging and the JSON shapes the app decodes.
package com.priratra.stub;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    static final class Book {
        int id;
        String type = "reading";
        String title = "";
        String author = "";
        String narrator = "";
        String category = "";
        String slug = "";
        List<String> tags = new ArrayList<>();
        int popularity;
        String updated = "";
        String description = "";
        /** False for a book the crawler's sites don't carry ("source: none"): no source URL, no source pages. */
        boolean hasSource = true;
        final List<Chapter> chapters = new ArrayList<>();

        boolean audio() { return "audio".equals(type); }
    }

    static final class Chapter {
        Book book;
        int id;
        int number;
        String title;
        final List<String> paragraphs = new ArrayList<>();

        String text() { return String.join("\n\n", paragraphs); }
    }

    static final List<Book> BOOKS = load();

    private Catalog() {}

    private static List<Book> load() {
        List<Book> books = new ArrayList<>();
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.txt");
             BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            Book book = null;
            Chapter chapter = null;
            String line;
            while ((line = r.readLine()) != null) {
                line = line.strip();
                if (line.isEmpty() || (line.startsWith("#") && !line.startsWith("## "))) continue;
                if (line.equals("@book")) {
                    book = new Book();
                    books.add(book);
                    chapter = null;
                } else if (line.startsWith("## ")) {
                    chapter = new Chapter();
                    chapter.book = book;
                    chapter.number = book.chapters.size() + 1;
                    chapter.id = book.id * 100 + chapter.number;
                    chapter.title = line.substring(3).strip();
                    book.chapters.add(chapter);
                } else if (chapter != null) {
                    chapter.paragraphs.add(line);
                } else {
                    int colon = line.indexOf(':');
                    String key = line.substring(0, colon).strip();
                    String value = line.substring(colon + 1).strip();
                    switch (key) {
                        case "id" -> book.id = Integer.parseInt(value);
                        case "type" -> book.type = value;
                        case "title" -> book.title = value;
                        case "author" -> book.author = value;
                        case "narrator" -> book.narrator = value;
                        case "category" -> book.category = value;
                        case "slug" -> book.slug = value;
                        case "tags" -> book.tags = List.of(value.split(","));
                        case "popularity" -> book.popularity = Integer.parseInt(value);
                        case "updated" -> book.updated = value;
                        case "description" -> book.description = value;
                        case "source" -> book.hasSource = !"none".equals(value);
                        default -> throw new IllegalStateException("unknown catalogue key " + key);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("catalog.txt unreadable", e);
        }
        return books;
    }

    static Book book(int id, boolean audio) {
        for (Book b : BOOKS) if (b.id == id && b.audio() == audio) return b;
        return null;
    }

    static Chapter chapter(int id) {
        for (Book b : BOOKS) for (Chapter c : b.chapters) if (c.id == id) return c;
        return null;
    }

    /** Books of one kind, filtered by category/tab (tags; blank, "all" and "search" mean every book) and query. */
    static List<Book> list(boolean audio, String category, String tab, String query, String sort) {
        List<Book> out = new ArrayList<>();
        for (Book b : BOOKS) {
            if (b.audio() == audio && hasTag(b, category) && hasTag(b, tab) && matches(b, query)) out.add(b);
        }
        Comparator<Book> order = "updated".equals(sort) || "new".equals(sort)
                ? Comparator.comparing((Book b) -> b.updated).reversed()
                : Comparator.comparingInt((Book b) -> b.popularity).reversed();
        out.sort(order);
        return out;
    }

    private static boolean hasTag(Book b, String tag) {
        if (tag == null || tag.isBlank()) return true;
        String t = tag.strip().toLowerCase(Locale.ROOT);
        return t.equals("all") || t.equals("search") || b.tags.contains(t) || t.equals(b.slug);
    }

    /** Case-insensitive substring of the title or the author. */
    static boolean matches(Book b, String query) {
        if (query == null || query.isBlank()) return true;
        String q = query.strip().toLowerCase(Locale.ROOT);
        return b.title.toLowerCase(Locale.ROOT).contains(q) || b.author.toLowerCase(Locale.ROOT).contains(q);
    }

    /** BooksResponse: {items, page, pageSize, hasMore}. */
    static Map<String, Object> page(List<Book> books, int page, int pageSize) {
        int p = Math.max(1, page);
        int size = Math.min(100, Math.max(1, pageSize));
        int from = Math.min(books.size(), (p - 1) * size);
        int to = Math.min(books.size(), from + size);
        List<Object> items = new ArrayList<>();
        for (Book b : books.subList(from, to)) items.add(summary(b));
        return Json.obj("items", items, "page", p, "pageSize", size, "hasMore", to < books.size());
    }

    static String base(Book b) { return b.audio() ? StubServer.AUDIO_BASE : StubServer.NOVEL_BASE; }

    static String cover(Book b) { return StubServer.IMAGES_BASE + "/covers/" + b.id + ".png"; }

    static String sourceUrl(Book b) {
        return b.audio() ? Sites.I275 + "/book/" + b.id + ".html" : Sites.TUSHUMI + "/shu/" + b.id + "/";
    }

    static String sourcePage(Chapter c) {
        return c.book.audio() ? Sites.I275 + "/play/" + c.book.id + "/" + c.number + ".html"
                : Sites.TUSHUMI + "/shu/" + c.book.id + "/" + c.number + ".html";
    }

    static String mediaUrl(Chapter c) { return StubServer.AUDIO_BASE + "/media/" + c.id + ".wav"; }

    /** BookSummary fields (no nulls; absent optional fields are left out). */
    static Map<String, Object> summary(Book b) {
        Map<String, Object> m = Json.obj("id", b.id, "title", b.title, "author", b.author);
        if (b.audio()) m.put("narrator", b.narrator);
        m.put("description", b.description);
        m.put("category_name", b.category);
        m.put("cover_url", cover(b));
        if (b.hasSource) m.put("source_url", sourceUrl(b));
        m.put("source_id", String.valueOf(b.id));
        m.put("popularity_score", b.popularity);
        m.put("updated_at", b.updated);
        m.put("type", b.type);
        m.put("source", "stub");
        m.put("_local_detail_api_base", base(b));
        return m;
    }

    /** BookDetail fields with its episodes. */
    static Map<String, Object> detail(Book b) {
        Map<String, Object> m = Json.obj("id", b.id, "title", b.title, "author", b.author);
        if (b.audio()) m.put("narrator", b.narrator);
        m.put("description", b.description);
        m.put("category_name", b.category);
        m.put("category_slug", b.slug);
        m.put("cover_url", cover(b));
        if (b.hasSource) m.put("source_url", sourceUrl(b));
        m.put("source_id", String.valueOf(b.id));
        List<Object> episodes = new ArrayList<>();
        for (Chapter c : b.chapters) episodes.add(episode(c));
        m.put("episodes", episodes);
        m.put("type", b.type);
        m.put("_local_detail_api_base", base(b));
        return m;
    }

    static Map<String, Object> episode(Chapter c) {
        Map<String, Object> m = Json.obj("id", c.id, "title", c.title);
        if (c.book.audio()) {
            m.put("audio_url", mediaUrl(c));
            if (c.book.hasSource) m.put("source_page_url", sourcePage(c));
            m.put("duration_seconds", Media.episodeSeconds(c));
        } else {
            m.put("source_page_url", sourcePage(c));
        }
        m.put("sort_order", c.number);
        m.put("published_at", c.book.updated);
        return m;
    }
}

// Stub server: the crawler's book sites (www.tushumi.cc for reading, m.i275.com for audio), HTML shaped for NovelCrawler's selectors.
package com.priratra.stub;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Sites {
    static final String TUSHUMI = "https://www.tushumi.cc";
    static final String I275 = "https://m.i275.com";

    private static final Pattern INFO = Pattern.compile("/info-(\\d+)\\.html");
    private static final Pattern CATALOGUE = Pattern.compile("/shu/(\\d+)/?");
    private static final Pattern CHAPTER = Pattern.compile("/shu/(\\d+)/(\\d+)(_2)?\\.html");
    private static final Pattern AUDIO_BOOK = Pattern.compile("/book/(\\d+)\\.html");
    private static final Pattern PLAY = Pattern.compile("/play/(\\d+)/(\\d+)\\.html");
    private static final Pattern MP3 = Pattern.compile("/audio/(\\d+)/(\\d+)\\.mp3");

    private Sites() {}

    /** The reading site; null when the path is not one of its pages. */
    static String tushumi(String path) {
        Matcher m;
        if ((m = INFO.matcher(path)).matches()) {
            Catalog.Book b = Catalog.book(Integer.parseInt(m.group(1)), false);
            if (b == null) return null;
            return page(b.title + "_" + b.author + "_图书迷", b.description,
                    "<div class=\"bookinfo\"><h1>" + esc(b.title) + "</h1><p>作者：" + esc(b.author) + "</p>"
                            + "<p>分类：" + esc(b.category) + "</p><div class=\"intro\">" + esc(b.description) + "</div>"
                            + "<p><a class=\"btn\" href=\"/shu/" + b.id + "/\">点击阅读</a></p></div>");
        }
        if ((m = CATALOGUE.matcher(path)).matches()) {
            Catalog.Book b = Catalog.book(Integer.parseInt(m.group(1)), false);
            if (b == null) return null;
            StringBuilder list = new StringBuilder("<div id=\"list\"><dl><dt>《" + esc(b.title) + "》正文</dt>");
            for (Catalog.Chapter c : b.chapters) {
                list.append("<dd><a href=\"").append(Catalog.sourcePage(c)).append("\">").append(esc(c.title)).append("</a></dd>");
            }
            list.append("</dl></div>");
            return page(b.title + "最新章节_图书迷", b.description,
                    "<div id=\"info\"><h1>" + esc(b.title) + "</h1><p>作者：" + esc(b.author) + "</p>"
                            + "<div id=\"intro\">" + esc(b.description) + "</div></div>" + list);
        }
        if ((m = CHAPTER.matcher(path)).matches()) {
            Catalog.Book b = Catalog.book(Integer.parseInt(m.group(1)), false);
            int n = Integer.parseInt(m.group(2));
            if (b == null || n < 1 || n > b.chapters.size()) return null;
            Catalog.Chapter c = b.chapters.get(n - 1);
            boolean second = m.group(3) != null;
            // A chapter of two or more paragraphs spans two pages joined by a relative "下一页" link.
            List<String> paras = c.paragraphs;
            int half = paras.size() >= 2 ? (paras.size() + 1) / 2 : paras.size();
            List<String> shown = second ? paras.subList(half, paras.size()) : paras.subList(0, half);
            if (second && shown.isEmpty()) return null;
            StringBuilder content = new StringBuilder("<div id=\"content\">");
            for (String p : shown) content.append("<p>").append(esc(p)).append("</p>");
            content.append("</div>");
            String bookUrl = TUSHUMI + "/shu/" + b.id + "/";
            StringBuilder nav = new StringBuilder("<div class=\"bottem\">");
            if (n > 1) nav.append("<a href=\"").append(bookUrl).append(n - 1).append(".html\">上一章</a> ");
            nav.append("<a href=\"").append(bookUrl).append("\">返回目录</a> ");
            if (!second && half < paras.size()) {
                nav.append("<a href=\"").append(n).append("_2.html\">下一页</a> ");
            } else if (n < b.chapters.size()) {
                nav.append("<a href=\"").append(bookUrl).append(n + 1).append(".html\">下一章</a>");
            }
            nav.append("</div>");
            return page(c.title + "_" + b.title + "_图书迷", "",
                    "<div class=\"bookname\"><h1>" + esc(c.title) + "</h1></div>" + content + nav);
        }
        return null;
    }

    /** The audio site's HTML pages; null when the path is not one of them. */
    static String i275(String path) {
        Matcher m;
        if (path.equals("/") || path.isEmpty()) {
            StringBuilder list = new StringBuilder("<ul class=\"book-list\">");
            for (Catalog.Book b : Catalog.BOOKS) {
                if (b.audio() && b.hasSource) list.append("<li><a href=\"").append(Catalog.sourceUrl(b)).append("\">").append(esc(b.title)).append("</a></li>");
            }
            return page("有声小说", "有声小说在线收听", list + "</ul>");
        }
        if ((m = AUDIO_BOOK.matcher(path)).matches()) {
            Catalog.Book b = Catalog.book(Integer.parseInt(m.group(1)), true);
            if (b == null || !b.hasSource) return null;
            StringBuilder list = new StringBuilder("<ul class=\"play-list\">");
            for (Catalog.Chapter c : b.chapters) {
                list.append("<li><a href=\"").append(Catalog.sourcePage(c)).append("\"><span class=\"truncate\">")
                        .append(esc(c.title)).append("</span></a></li>");
            }
            list.append("</ul>");
            return page(b.title + "有声小说", b.description,
                    "<div class=\"book\"><h1>" + esc(b.title) + "</h1><p>作者：" + esc(b.author) + "　主播：" + esc(b.narrator)
                            + "</p><div class=\"book-intro\">" + esc(b.description) + "</div></div>" + list);
        }
        if ((m = PLAY.matcher(path)).matches()) {
            Catalog.Chapter c = chapter(m.group(1), m.group(2));
            if (c == null || !c.book.hasSource) return null;
            String audio = I275 + "/audio/" + c.book.id + "/" + c.number + ".mp3";
            return page(c.title + "_" + c.book.title, c.book.description,
                    "<h1>" + esc(c.title) + "</h1><div class=\"player\" id=\"player\"></div>"
                            + "<script>var player = {title: '" + esc(c.title) + "', url: '" + audio + "'};</script>"
                            + "<div class=\"desc\">" + esc(c.text()) + "</div>");
        }
        return null;
    }

    /** The audio site's MP3 files; null when the path is not one. */
    static byte[] i275Audio(String path) {
        Matcher m = MP3.matcher(path);
        if (!m.matches()) return null;
        Catalog.Chapter c = chapter(m.group(1), m.group(2));
        return c == null ? null : Media.episodeMp3(c);
    }

    private static Catalog.Chapter chapter(String bookId, String number) {
        Catalog.Book b = Catalog.book(Integer.parseInt(bookId), true);
        int n = Integer.parseInt(number);
        return b == null || n < 1 || n > b.chapters.size() ? null : b.chapters.get(n - 1);
    }

    private static String page(String title, String description, String body) {
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + (description.isEmpty() ? "" : "<meta name=\"description\" content=\"" + esc(description) + "\">"
                + "<meta property=\"og:description\" content=\"" + esc(description) + "\">")
                + "</head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}

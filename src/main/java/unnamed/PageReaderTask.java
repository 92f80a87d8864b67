/*
 * Runs one of three reader jobs for a single chapter, picked by kind when invoke is called with an
 * Integer argument whose value is ignored. Kind 0 lays out the chapter's content items into
 * positioned TextPage objects. Kind 1 swaps the chapter's entry in the reader's chapter list for
 * one entry per page and tells the adapter. Any other kind loads and parses the chapter into the
 * reader's chapters map. All three share that map, keyed by chapter index: loading fills it,
 * paging needs a loaded chapter and rebuilds its pages, and insertion reads whatever pages paging
 * left.
 */
package unnamed;

import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only final fields, so one instance can be invoked repeatedly; all mutable state lives in
 * the reader.
 */
public final class PageReaderTask implements Function1 {
    public final int kind;

    public final ReaderView reader;

    /**
     * Key into reader.chapters for every kind; the catalog lookup in the loading kind uses it
     * minus one.
     */
    public final int chapterIndex;

    /**
     * @param reader       关联的阅读器
     * @param chapterIndex 加载的章节下标
     * @param kind         任务类型：0 分页，1 插入页面，其他 加载章节
     */
    public PageReaderTask(ReaderView reader, int chapterIndex, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.chapterIndex = chapterIndex;
    }

    /**
     * Kinds 0 and 1 return Boolean.TRUE on success and null when they stop early, while loading
     * returns true or false, so callers must handle null as well as false.
     */
    @Override
    public Object invoke(Object obj) {
        int kind = this.kind;
        ReaderView reader = this.reader;
        int chapterIndex = this.chapterIndex;
        switch (kind) {
            case 0: {
                ((Integer) obj).getClass();
                Object obj2 = reader.chapters.get(chapterIndex);
                // The chapter must already be in the map; a missing one fails here with
                // NullPointerException.
                obj2.getClass();
                ChapterContent content = (ChapterContent) obj2;
                PageContentProvider pageContentProvider = reader.mPageContentProvider;
                if (pageContentProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPageContentProvider");
                    throw null;
                }
                PageLayoutSettings pageLayout = (PageLayoutSettings) pageContentProvider.pageLayout;
                ArrayList contentItems = content.items;
                ArrayList pages = content.pages;
                pageLayout.getClass();
                float lineSpacing = pageLayout.lineSpacing;
                Paint titlePaint = pageLayout.titlePaint;
                Paint textPaint = pageLayout.textPaint;
                // A single line taller than the page could never fit, so the layout is refused
                // before pages are cleared and the old pages stay.
                if (textPaint.getTextSize() > pageContentProvider.getPageHeight() || titlePaint.getTextSize() > pageContentProvider.getPageHeight()) {
                    Log.w("PageReaderTask", "Failed requirement.");
                    return null;
                }
                // From here the old pages are discarded and rebuilt from scratch.
                pages.clear();
                pageContentProvider.getPageWidth();
                // space left on the current page
                float remainingHeight = pageContentProvider.getPageHeight();
                pageLayout.getClass();
                float y = pageLayout.topMargin;
                float left = pageLayout.leftMargin;
                TextPage textPage = new TextPage(1);
                // contentItems must hold at least one item; an empty list throws from get(0).
                ContentItem contentItem = (ContentItem) contentItems.get(0);
                // the title, if present, is the first item and is skipped by the paragraph loop
                int itemIndex = contentItem instanceof ChapterTitle ? 1 : 0;
                if (itemIndex != 0) {
                    String str = ((ChapterTitle) contentItem).text;
                    float pageWidth = pageContentProvider.getPageWidth();
                    pageLayout.getClass();
                    ArrayList textLines = pageContentProvider.wrapText(str, pageWidth - pageLayout.titlePaddingLeft - pageLayout.titlePaddingRight, titlePaint.getTextSize(), pageLayout.titleLineSpacing, 0.0F);
                    Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
                    y += (float) pageLayout.titleTopSpacing;
                    float titleOrigin = left + pageLayout.titlePaddingLeft;
                    int lineCount = textLines.size();
                    for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                        TextLine textLine = (TextLine) textLines.get(lineIndex);
                        // fontMetrics.top is negative, so subtracting it moves from the line's top
                        // edge down to its baseline.
                        float baseline = y + -fontMetrics.top;
                        float lineWidth = textLine.getHeight(pageLayout.titleLineSpacing);
                        float alignByMode;
                        switch (pageLayout.alignment.ordinal()) {
                            case 0:
                                alignByMode = titleOrigin;
                                break;
                            case 1: {
                                float width = pageContentProvider.getPageWidth();
                                pageLayout.getClass();
                                alignByMode = (width - pageLayout.titlePaddingLeft - pageLayout.titlePaddingRight - lineWidth) / 2.0F + titleOrigin;
                                break;
                            }
                            case 2:
                                alignByMode = pageLayout.pageEdge - pageLayout.edgeMargin - pageLayout.titlePaddingRight - lineWidth;
                                break;
                            default:
                                // Any other ordinal stops with null after pages were cleared, so
                                // the chapter is left with no pages.
                                Log.e("PageReaderTask", "unexpected alignment");
                                return null;
                        }
                        textLine.x = alignByMode;
                        textLine.positioned = true;
                        float segmentX = alignByMode;
                        ArrayList segments = textLine.segments;
                        int segmentCount = segments.size();
                        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                            TextSegment segment = (TextSegment) segments.get(segmentIndex);
                            segment.y = baseline;
                            segment.x = segmentX;
                            // Segments sit side by side on the shared baseline with
                            // titleLineSpacing between them.
                            segmentX += segment.width + pageLayout.titleLineSpacing;
                        }
                        textPage.lines.add(textLine);
                        // The next line's top is this line's descent plus lineSpacing.
                        y = baseline + fontMetrics.bottom + lineSpacing;
                    }
                    float titleHeight;
                    if (!textLines.isEmpty()) {
                        int titleSpacingAfter = pageLayout.titleSpacingAfter;
                        // The title's vertical cost is the spacing above and below, n line
                        // heights, n - 1 gaps and sectionGap. E.g. 2 lines of height 30,
                        // lineSpacing 5, titleTopSpacing 10, titleSpacingAfter 8, sectionGap 4: 8
                        // + 10 + 60 + 5 + 4 = 87.
                        float blockHeight = titleSpacingAfter + pageLayout.titleTopSpacing + 0.0F;
                        blockHeight = (fontMetrics.bottom - fontMetrics.top) * textLines.size() + blockHeight;
                        blockHeight = lineSpacing * (textLines.size() - 1) + blockHeight;
                        float sectionGap = pageLayout.sectionGap;
                        titleHeight = blockHeight + sectionGap;
                        // The loop left y one lineSpacing past the last line; this swaps that
                        // trailing gap for titleSpacingAfter plus sectionGap, so y ends at
                        // topMargin plus titleHeight.
                        y = titleSpacingAfter - lineSpacing + y + sectionGap;
                    } else {
                        titleHeight = 0.0F;
                    }
                    remainingHeight -= titleHeight;
                }
                int pageNumber;
                // If the rest of page 1 cannot hold one body line plus minRemainingSpace, the
                // title keeps page 1 alone and the body starts on page 2 at topMargin. This check
                // uses the text size, not the full font height used for later breaks.
                if (remainingHeight < textPaint.getTextSize() + pageLayout.minRemainingSpace) {
                    remainingHeight = pageContentProvider.getPageHeight();
                    pageLayout.getClass();
                    y = pageLayout.topMargin;
                    pages.add(textPage);
                    textPage = new TextPage(2);
                    pageNumber = 2;
                } else {
                    pageNumber = 1;
                }
                Paint.FontMetrics fontMetrics2 = textPaint.getFontMetrics();
                int itemCount = contentItems.size();
                // itemIndex continues from the title check, so the title item is never treated as
                // a paragraph.
                for (; itemIndex < itemCount; itemIndex++) {
                    Object contentItem2 = contentItems.get(itemIndex);
                    contentItem2.getClass();
                    // Every item after the optional title must be a ParagraphItem; anything else
                    // throws ClassCastException.
                    ParagraphItem paragraphItem = (ParagraphItem) contentItem2;
                    ArrayList wrapText = pageContentProvider.wrapText(paragraphItem.text, pageContentProvider.getPageWidth() - pageLayout.bodyLeftPadding - pageLayout.bodyRightPadding, textPaint.getTextSize(), pageLayout.bodyLineSpacing, pageLayout.firstLineIndent);
                    int lineCount = wrapText.size();
                    for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                        TextLine textLine = (TextLine) wrapText.get(lineIndex);
                        // A line needs its full font height plus minRemainingSpace. E.g. page 100,
                        // height 30, minRemainingSpace 10, paragraphSpacing 6: 100 and 64 pass,
                        // leaving 28, which fails, so the third line opens a new page.
                        if (remainingHeight < fontMetrics2.bottom - fontMetrics2.top + pageLayout.minRemainingSpace) {
                            remainingHeight = pageContentProvider.getPageHeight();
                            pageLayout.getClass();
                            // Continuation pages begin sectionGap lower than the topMargin used on
                            // the first page.
                            y = (float) pageLayout.topMargin + pageLayout.sectionGap;
                            pages.add(textPage);
                            pageNumber++;
                            textPage = new TextPage(pageNumber);
                        }
                        float baseline = y + -fontMetrics2.top;
                        float indent;
                        // Only the first wrapped line of a paragraph is shifted by
                        // firstLineIndent, matching the indent passed to wrapText.
                        if (lineIndex == 0) {
                            textLine.getClass();
                            indent = pageLayout.firstLineIndent;
                        } else {
                            indent = 0.0F;
                        }
                        textLine.x = left + pageLayout.bodyLeftPadding + indent;
                        // The return value is discarded here, unlike the title case, where it
                        // feeds the alignment.
                        textLine.getHeight(pageLayout.bodyLineSpacing);
                        float segmentX = textLine.x;
                        ArrayList segments = textLine.segments;
                        int segmentCount = segments.size();
                        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                            TextSegment segment = (TextSegment) segments.get(segmentIndex);
                            segment.y = baseline;
                            segment.x = segmentX;
                            segmentX += segment.width + pageLayout.bodyLineSpacing;
                        }
                        textPage.lines.add(textLine);
                        float bottom = fontMetrics2.bottom;
                        float paragraphSpacing = pageLayout.paragraphSpacing;
                        y = baseline + bottom + paragraphSpacing;
                        // remainingHeight drops by exactly the y advance, line height plus
                        // paragraphSpacing, keeping the two in step.
                        remainingHeight -= -fontMetrics2.top + bottom + paragraphSpacing;
                    }
                    // The last line already added paragraphSpacing, so only the difference is
                    // added to reach afterParagraphGap between paragraphs; a negative difference
                    // pulls the next paragraph up.
                    float extraGap = pageLayout.afterParagraphGap - pageLayout.paragraphSpacing;
                    y += extraGap;
                    remainingHeight -= extraGap;
                }
                // The page still being filled is added last, so pages is never empty on success.
                pages.add(textPage);
                return Boolean.TRUE;
            }
            // Replaces the list entry at range.start with one READ_PAGE entry per page, then
            // reports the removed entry and the inserted range to the adapter.
            case 1: {
                ((Integer) obj).getClass();
                // Only the entry at range.start is replaced, whatever range.end is.
                ChapterRange range = reader.findRange(chapterIndex);
                LinkedHashMap chapters = reader.chapters;
                ChapterList2 chapterList = reader.chapterList;
                if (range.end - range.start == 1) {
                    // the entry's type is read but not checked
                    PageLoadType item = (PageLoadType) ((Pair) chapterList.entries.get(range.start)).getFirst();
                    PageLoadType pageLoadType = PageLoadType.CHAP_LOAD_PAGE;
                }
                // When the chapter is missing, the entry stays and null is returned.
                if (!chapters.containsKey(chapterIndex)) {
                    Log.d("PageReaderTask", "The chapter " + chapterIndex + " is not loaded.");
                    return null;
                }
                // Removal comes before addAll so the page entries land at range.start, where the
                // removed entry was.
                chapterList.entries.remove(range.start);
                Object obj3 = chapters.get(chapterIndex);
                obj3.getClass();
                ArrayList pages = ((ChapterContent) obj3).pages;
                int start = range.start;
                pages.getClass();
                ArrayList arrayList = new ArrayList();
                int pageCount = pages.size();
                // Each page becomes a READ_PAGE pair holding the page object, in page order.
                for (int i = 0; i < pageCount; i++) {
                    Object pageItem = pages.get(i);
                    pageItem.getClass();
                    PageLoadType pageLoadType2 = PageLoadType.READ_PAGE;
                    arrayList.add(new Pair(pageLoadType2, pageItem));
                }
                chapterList.entries.addAll(start, arrayList);
                int size = pages.size();
                reader.setPageCount(chapterIndex, size);
                // Notifications follow the list changes in the same order, one removal then size
                // insertions at range.start, so adapter positions match the entries; with zero
                // pages nothing is inserted.
                reader.getAdapter().observable.notifyItemRemoved(range.start);
                reader.getAdapter().observable.notifyItemRangeInserted(range.start, size);
                return Boolean.TRUE;
            }
            default: {
                ((Integer) obj).getClass();
                try {
                    ChapterCatalog orNull = reader.chapterRecords;
                    orNull.getClass();
                    // The catalog is looked up at chapterIndex - 1, while the result is stored
                    // under chapterIndex itself.
                    Chapter chapter = orNull.chapterAt(chapterIndex - 1);
                    SessionFactory bookLoader = reader.bookLoader;
                    if (bookLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBookLoader");
                        throw null;
                    }
                    // adapt runs before parsing; if it throws, nothing is stored.
                    bookLoader.adapt(chapter);
                    Map chapters1 = reader.chapters;
                    Integer chapterIndex1 = chapterIndex;
                    if (reader.contentParser != null) {
                        // put replaces any earlier entry for this index.
                        chapters1.put(chapterIndex1, ChapterParserUtils.parse(chapter));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContentParser");
                    throw null;
                } catch (Exception e3) {
                    e3.getStackTrace();
                    return false;
                }
            }
        }
    }
}

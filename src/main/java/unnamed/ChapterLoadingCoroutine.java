/*
 * Bundles six coroutine bodies into one SuspendLambda, and the label given at construction picks
 * which one runs: screen-view tracking from the current reader state, popup word selection, a
 * toggle callback, pruning a selection set against a book list, loading a chapter list, and
 * loading one chapter's text. create rebuilds an instance with the same three captured values and
 * a new continuation, invoke calls create and then invokeSuspend, and invokeSuspend switches on
 * label and casts input, state and holder to the types that branch needs. Labels 0 to 3 return
 * Unit, while label 4 and the default return the loaded list or string, reading and writing the
 * shared-preference cache through ChapterCache and falling back to NovelCrawler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;

import com.google.gson.Gson;
import com.priratra.chengziqipao.BookSummary;
import com.priratra.chengziqipao.Episode;

import io.ktor.client.HttpClient;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChapterLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in create, invoke and invokeSuspend; any value other than 0 to 4 runs the
     * chapter-content branch.
     */
    public final int label;

    /**
     * First captured value; its type depends on label, for example an EventTracker for 0, a
     * ChapterLoader for 4 and an Episode for the default.
     */
    public final Object input;
    /**
     * Second captured value: a MutableState for labels 0 to 3, the raw chapter JSON text for 4,
     * and the ChapterLoader for the default.
     */
    public final Object state;
    /**
     * Third captured value: a MutableState for labels 0 to 3, and the BookInfo that supplies the
     * book URL for 4 and the default.
     */
    public final Object holder;

    /**
     * The arity 2 passed to super matches Function2, so the lambda is driven as a (scope,
     * continuation) block.
     */
    public ChapterLoadingCoroutine(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.input = obj;
        this.state = obj2;
        this.holder = obj3;
    }

    /**
     * Ignores the scope argument and copies the captures for the same label, casting each to the
     * type its branch expects, so a wrongly typed capture fails here with a ClassCastException.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0: return new ChapterLoadingCoroutine((EventTracker) this.input, (MutableState) this.state, (MutableState) this.holder, continuation, 0);
            case 1: return new ChapterLoadingCoroutine((ChapterList) this.input, (MutableState) this.state, (MutableState) this.holder, continuation, 1);
            case 2: return new ChapterLoadingCoroutine((Function1) this.input, (MutableState) this.state, (MutableState) this.holder, continuation, 2);
            case 3: return new ChapterLoadingCoroutine((List) this.input, (MutableState) this.state, (MutableState) this.holder, continuation, 3);
            case 4: return new ChapterLoadingCoroutine((ChapterLoader) this.input, (String) this.state, (BookInfo) this.holder, continuation, 4);
            default: return new ChapterLoadingCoroutine((Episode) this.input, (ChapterLoader) this.state, (BookInfo) this.holder, continuation, 5);
        }
    }

    /**
     * Labels 0 to 3 discard what invokeSuspend returns and always answer Unit, while 4 and the
     * default pass through the list or string it produces.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                ((ChapterLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                Unit unit2 = Unit.INSTANCE;
                ((ChapterLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit2);
                return unit2;
            }
            case 2: {
                Unit unit3 = Unit.INSTANCE;
                ((ChapterLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit3);
                return unit3;
            }
            case 3: {
                Unit unit4 = Unit.INSTANCE;
                ((ChapterLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit4);
                return unit4;
            }
            case 4:
                return ((ChapterLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ChapterLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * No branch suspends, so each runs straight through; throwOnFailure rethrows a failed incoming
     * result before the branch's main work.
     */
    public final Object invokeSuspend(Object result) {
        // Returned by the chapter-content branch when neither the cache nor the fetch yields
        // usable text.
        String str = "";
        Unit unit = Unit.INSTANCE;
        Object obj = this.input;
        Object obj2 = this.state;
        Object obj3 = this.holder;
        switch (this.label) {
            case 0: {
                EventTracker eventTracker = (EventTracker) obj;
                ResultKt.throwOnFailure(result);
                // Maps the current screen state to one tracking event, and each branch returns
                // right after its single track call.
                ReaderState value = (ReaderState) ((MutableState) obj2).getValue();
                boolean nullSafe = Intrinsics.areEqual(value, LoadingState.INSTANCE);
                NavTarget navTarget = NavTarget.BOOKSHELF;
                EventKind eventKind = EventKind.NOVEL_SETTINGS;
                NavTarget navTarget2 = NavTarget.SETTINGS;
                NavTarget navTarget3 = NavTarget.STORE;
                EventKind eventKind2 = EventKind.USER_INFO_PREAD_PAGE2;
                NavTarget navTarget4 = NavTarget.OTHER;
                ContentType contentType = ContentType.PAGE;
                // For the loading state the selected tab's ordinal decides the event: ordinals 0
                // to 3 each map to a fixed kind, target and label, and any higher ordinal throws
                // NoWhenBranchMatchedException.
                if (nullSafe) {
                    int ordinal = ((TabType) ((MutableState) obj3).getValue()).ordinal();
                    if (ordinal == 0) {
                        eventTracker.getClass();
                        EventTracker.track(EventKind.NOVEL_STORE, navTarget3, "书城", contentType, "书城");
                        return unit;
                    } else if (ordinal == 1) {
                        eventTracker.getClass();
                        EventTracker.track(EventKind.NOVEL_BOOK_SHELF, navTarget, "书架", contentType, "书架");
                        return unit;
                    } else if (ordinal == 2) {
                        eventTracker.getClass();
                        EventTracker.track(eventKind2, navTarget4, "福利", contentType, "福利");
                        return unit;
                    } else if (ordinal == 3) {
                        eventTracker.getClass();
                        EventTracker.track(eventKind, navTarget2, "设置", contentType, "设置");
                        return unit;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (Intrinsics.areEqual(value, RankingState.INSTANCE)) {
                    eventTracker.getClass();
                    EventTracker.track(EventKind.NOVEL_SEARCH_PAGE, navTarget3, "搜索页面", contentType, "搜索页面");
                    return unit;
                } else if (Intrinsics.areEqual(value, IdleState.INSTANCE) || Intrinsics.areEqual(value, ReaderAltState.INSTANCE)) {
                    eventTracker.getClass();
                    EventTracker.track(EventKind.READ_VIEW, navTarget4, "阅读界面", contentType, "阅读界面");
                    return unit;
                } else if (value instanceof LoadingState2 ? true : value instanceof ReaderPreviewState) {
                    eventTracker.getClass();
                    EventTracker.track(EventKind.READ_VIEW, navTarget, "阅读界面", contentType, "阅读界面");
                    return unit;
                } else if (value instanceof AudioState) {
                    BookSummary bookSummary = ((AudioState) value).getBook();
                    String title;
                    // Uses the fixed label when the state has no book or the book has no title, so
                    // a non-null name is always tracked.
                    if (bookSummary == null || (title = bookSummary.getTitle()) == null) {
                        title = "书籍详情";
                    }
                    eventTracker.getClass();
                    EventTracker.track(EventKind.READ_VIEW, navTarget3, "书籍详情", ContentType.PRODUCT, title);
                    return unit;
                } else if (Intrinsics.areEqual(value, AdState.INSTANCE)) {
                    eventTracker.getClass();
                    EventTracker.track(eventKind2, navTarget4, "前置广告", ContentType.AD, "前置广告");
                    return unit;
                } else if (Intrinsics.areEqual(value, WelfareState.INSTANCE)) {
                    eventTracker.getClass();
                    EventTracker.track(eventKind2, navTarget4, "福利页", contentType, "福利页");
                    return unit;
                } else if (value instanceof AboutState) {
                    // Only an about state whose title equals this exact label is tracked; any
                    // other title returns Unit with no event.
                    if (Intrinsics.areEqual(((AboutState) value).title, "关于我们")) {
                        eventTracker.getClass();
                        EventTracker.track(EventKind.NOVEL_ABOUT_US, navTarget2, "关于我们", contentType, "关于我们");
                    }
                    return unit;
                } else if (value instanceof CategoryState) {
                    String str3 = ((CategoryState) value).getCategoryName();
                    eventTracker.getClass();
                    // The category name from the state is sent as the content name, so it varies
                    // per category.
                    EventTracker.track(EventKind.NOVEL_RANKING, navTarget3, "分类列表", contentType, str3);
                    return unit;
                } else if (value instanceof WelfareProductState) {
                    String str4 = ((WelfareProductState) value).book.getTitle();
                    eventTracker.getClass();
                    EventTracker.track(eventKind2, navTarget4, "福利书籍详情", ContentType.PRODUCT, str4);
                    return unit;
                } else if (Intrinsics.areEqual(value, SettingsState.INSTANCE)) {
                    eventTracker.getClass();
                    EventTracker.track(eventKind, navTarget2, "设置", contentType, "设置");
                    return unit;
                } else {
                    // Any state not matched above ends here.
                    throw new NoWhenBranchMatchedException();
                }
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                ChapterList chapterList = (ChapterList) obj;
                List<String> list2 = chapterList.getPopupWords();
                // An empty word list leaves the holder state unchanged.
                if (!list2.isEmpty()) {
                    // The stored number is 1-based and is clamped to [0, size-1]; with 3 words, a
                    // stored 0 gives index 0 and a stored 9 gives index 2.
                    int intValue = ((Number) ((MutableState) obj2).getValue()).intValue() - 1;
                    if (intValue < 0) {
                        intValue = 0;
                    }
                    if (intValue > list2.size() - 1) {
                        intValue = list2.size() - 1;
                    }
                    ((MutableState) obj3).setValue(list2.get(intValue));
                }
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                Function1 actionCallback = (Function1) obj;
                // The callback gets the flag as read before the call, but the reset below reads
                // the state again, so a callback that changes the flag changes whether holder is
                // reset.
                boolean booleanValue = ((Boolean) ((MutableState) obj2).getValue()).booleanValue();
                actionCallback.invoke(Boolean.valueOf(booleanValue));
                if (!((Boolean) ((MutableState) obj2).getValue()).booleanValue()) {
                    ((MutableState) obj3).setValue(DefaultValue.INSTANCE);
                }
                return unit;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                // Keeps only the selected ids that still appear among the books' ids, in the set's
                // own order; for example, selection {1,2,5} with book ids [2,5,7] becomes {2,5}.
                Set set = (Set) ((MutableState) obj2).getValue();
                List list = (List) obj;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(new Integer(((BookSummary) it.next()).getId()));
                }
                Iterable ids = (Iterable) CollectionsKt.distinct(arrayList);
                set.getClass();
                Collection collection = (Collection) (ids instanceof Collection ? ids : CollectionsKt.toList(ids));
                Set retained = new LinkedHashSet();
                for (Object obj4 : set) {
                    if (collection.contains(obj4)) {
                        retained.add(obj4);
                    }
                }
                ((MutableState) obj2).setValue(retained);
                // An empty book list switches a true flag in holder to false; a false flag is not
                // written again.
                if (list.isEmpty() && ((Boolean) ((MutableState) obj3).getValue()).booleanValue()) {
                    ((MutableState) obj3).setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                ChapterLoader chapterLoader = (ChapterLoader) obj;
                View view = chapterLoader.view;
                String str5 = (String) obj2;
                String bookUrl = ((BookInfo) obj3).url;
                // Blank input or the literal text null skips parsing and leaves chapters empty,
                // which sends control to the cache and network fallback below.
                String trimmed = StringsKt.trim((CharSequence) str5).toString();
                boolean blank = StringsKt.isBlank(trimmed);
                Object chapters = EmptyList.INSTANCE;
                // Parse the chapter list from the JSON text; on failure fall back to the cache, then the network
                if (!blank && !trimmed.equalsIgnoreCase("null")) {
                    Object parsed;
                    try {
                        JSONArray array;
                        // A top-level array is used as is; an object is searched for the first
                        // array under chapters, list, items and then data; any other text gives an
                        // empty array.
                        if (StringsKt.startsWith(trimmed, "[", false)) {
                            array = new JSONArray(trimmed);
                        } else if (StringsKt.startsWith(trimmed, "{", false)) {
                            JSONObject object = new JSONObject(trimmed);
                            array = object.optJSONArray("chapters");
                            if (array == null) {
                                array = object.optJSONArray("list");
                                if (array == null) {
                                    array = object.optJSONArray("items");
                                    if (array == null) {
                                        array = object.optJSONArray("data");
                                        if (array == null) {
                                            array = new JSONArray();
                                        }
                                    }
                                }
                            }
                        } else {
                            array = new JSONArray();
                        }
                        LinkedHashMap map = new LinkedHashMap<>();
                        int length = array.length();
                        // Object items take their title and link from the listed keys through
                        // optFirstString; other items get a numbered title, so index 4 gives
                        // "第5章", and their string form as the link.
                        for (int i = 0; i < length; i++) {
                            Object item = array.opt(i);
                            String title;
                            String link;
                            if (item instanceof JSONObject) {
                                title = ChapterLoader.optFirstString((JSONObject) item, "title", "name", "chapterName", "chapterTitle");
                                if (StringsKt.isBlank(title)) {
                                    title = "第" + (i + 1) + "章";
                                }
                                link = ChapterLoader.optFirstString((JSONObject) item, "url", "href", "link", "sourcePageUrl", "chapterUrl",
                                        "readUrl");
                            } else {
                                title = "第" + (i + 1) + "章";
                                if (item != null) {
                                    link = item.toString();
                                } else {
                                    link = null;
                                }
                                if (link == null) {
                                    link = "";
                                }
                            }
                            // Links are resolved against the book URL and cut at the first #, so
                            // fragment variants share one key; a repeated URL keeps its first
                            // position, but the later title replaces the earlier one.
                            String resolved = NovelCrawler.resolveUrl(bookUrl, link);
                            String url = StringsKt.substringBefore(resolved, "#", resolved);
                            // Entries whose URL is blank after resolving are dropped.
                            if (!StringsKt.isBlank(url)) {
                                map.put(url, new ChapterEntry(title, url));
                            }
                        }
                        Collection values = map.values();
                        values.getClass();
                        parsed = CollectionsKt.toList((Iterable) values);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    if (!(parsed instanceof Result.Failure)) {
                        chapters = parsed;
                    }
                    chapters = (List) chapters;
                }
                // A non-empty parse is stored as Gson JSON under chapters_ plus the book URL;
                // apply writes the preference asynchronously.
                if (!((Collection) chapters).isEmpty()) {
                    Context context = view.getContext();
                    context.getClass();
                    context.getSharedPreferences("app_chapter_cache", 0).edit()
                            .putString("chapters_".concat(bookUrl), new Gson().toJson(chapters)).apply();
                } else {
                    // Otherwise the cached list is tried first, and only if it is also empty is
                    // the list fetched from the network and, when non-empty, saved to the cache.
                    Context context = view.getContext();
                    context.getClass();
                    chapters = ChapterCache.loadCachedChapters(context, bookUrl);
                    if (((Collection) chapters).isEmpty()) {
                        HttpClient client = NovelCrawler.client;
                        List fetched = NovelCrawler.getChapterList(bookUrl);
                        chapters = fetched;
                        if (!((Collection) chapters).isEmpty()) {
                            Context context1 = view.getContext();
                            context1.getClass();
                            ChapterCache.saveCachedChapters(context1, fetched, bookUrl);
                        }
                    }
                }
                return chapters;
            }
            default: {
                String bookUrl = ((BookInfo) obj3).url;
                View view = ((ChapterLoader) obj2).view;
                ResultKt.throwOnFailure(result);
                // A missing source URL becomes the empty string, which then serves as both the
                // cache key and the fetch target.
                String chapterUrl = ((Episode) obj).getSourcePageUrl();
                if (chapterUrl == null) {
                    chapterUrl = "";
                }
                Context context2 = view.getContext();
                context2.getClass();
                // A cached chapter is returned as is; only on a cache miss is the content fetched,
                // checked with isValidContent, and saved.
                String readingInfo2 = ChapterCache.readChapter(context2, bookUrl, chapterUrl);
                if (readingInfo2 == null) {
                    String content = NovelCrawler.loadChapterContent(chapterUrl);
                    if (!ChapterCache.isValidContent(content)) {
                        content = null;
                    }
                    if (content != null) {
                        Context context3 = view.getContext();
                        context3.getClass();
                        ChapterCache.saveChapter(context3, bookUrl, chapterUrl, content);
                    }
                    // Missing or invalid content is not cached and is returned as the empty string
                    // rather than null.
                    return content == null ? str : content;
                }
                return readingInfo2;
            }
        }
    }
}

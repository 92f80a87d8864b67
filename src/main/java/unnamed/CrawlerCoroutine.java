/*
 * Runs one of ten short coroutine bodies picked by variant, each reading its captured values from
 * first and second: library lists, poster preloading, cached home-section books, books for a key,
 * stored-config loading, interruptible blocking work, chapter audio resolution, cached chapter
 * lists, callback dispatch, and novel detail loading. The coroutine machinery calls invoke, which
 * builds a fresh copy through create and runs invokeSuspend on it with Unit. No body passes its
 * continuation on, so each finishes in the call that starts it. Each calls throwOnFailure on the
 * resume value before its work, and any throwable leaves invokeSuspend unwrapped through
 * rethrowUnchecked.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;

import com.google.gson.Gson;
import com.priratra.chengziqipao.BooksResponse;
import com.priratra.chengziqipao.HomeConfig;
import com.priratra.chengziqipao.HomeConfigSection;
import com.priratra.chengziqipao.HomeConfigTab;
import com.priratra.chengziqipao.ResolvedMedia;

import io.ktor.client.HttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrawlerCoroutine extends SuspendLambda implements SuspendFunction2 {
    /**
     * Picks the body in create, invoke and invokeSuspend; values 0 to 8 have their own cases, and
     * every other value runs the chapter-loader body.
     */
    public final int variant;
    public final Object second;
    /**
     * Holds the first captured value, or, for variants 4 and 5, the CoroutineScope2 that create
     * stores after construction, which is why it is not final; second holds the other captured
     * value.
     */
    public Object first;

    /**
     * Used by the variants that capture two values.
     */
    public CrawlerCoroutine(Object first, Object second, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Used by variants 4 and 5, which capture one value and get the scope later through create.
     */
    public CrawlerCoroutine(Object second, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.second = second;
    }

    /**
     * Builds a new instance with the same variant and captured values, bound to completion, so
     * each run has its own state. Variants 4 and 5 copy the scope into first because their bodies
     * read it. A captured value of the wrong type for the variant fails here with
     * ClassCastException.
     */
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        Object argument = this.second;
        switch (this.variant) {
            case 0:
                return new CrawlerCoroutine((LibraryStore) this.first, (KeyValueStore) argument, completion, 0);
            case 1:
                return new CrawlerCoroutine((Context) this.first, (MutableState) argument, completion, 1);
            case 2:
                return new CrawlerCoroutine((MutableState) this.first, (BookRepository) argument, completion, 2);
            case 3:
                return new CrawlerCoroutine((BookRepository) this.first, (String) argument, completion, 3);
            case 4:
                CrawlerCoroutine configCoroutine = new CrawlerCoroutine((BookRepository) argument, completion, 4);
                configCoroutine.first = scope;
                return configCoroutine;
            case 5:
                CrawlerCoroutine blockingCoroutine = new CrawlerCoroutine((ComposeAction) argument, completion, 5);
                blockingCoroutine.first = scope;
                return blockingCoroutine;
            case 6:
                return new CrawlerCoroutine((String) this.first, (String) argument, completion, 6);
            case 7:
                return new CrawlerCoroutine((Context) this.first, (String) argument, completion, 7);
            case 8:
                return new CrawlerCoroutine((ActionCallback) this.first, (ActionPayload) argument, completion, 8);
        }
        // Any variant above 8 lands here and is rebuilt as variant 9.
        return new CrawlerCoroutine((ChapterLoader) this.first, (String) argument, completion, 9);
    }

    /**
     * Each call creates a fresh instance and runs its body at once with Unit as the resume value.
     * Variants 1 and 8 return Unit whatever the body returns; the others return the body's result.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.variant) {
            case 0:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
        return ((CrawlerCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int variant = this.variant;
            Unit unit = Unit.INSTANCE;
            // index drives the section loop of variant 2; introText and value gather text in the
            // default body, and value also carries the media result of variant 6.
            int index = 0;
            String introText = null;
            Object value = null;
            Object argument = this.second;
            switch (variant) {
                case 0:
                    {
                        // throwOnFailure rethrows when the resume value is a failure, so no work
                        // starts on a failed resume.
                        DescriptorKind.throwOnFailure(result);
                        LibraryStore store = (LibraryStore) this.first;
                        KeyValueStore keyValueStore = (KeyValueStore) argument;
                        // Both lists are read from the same store pair; the result pair holds the
                        // primary list first and the secondary list second.
                        ArrayList primary = LibraryLists.primaryItems(store, keyValueStore);
                        ArrayList secondary = LibraryLists.secondaryItems(store, keyValueStore);
                        return new ValuePair(primary, secondary);
                    }
                case 1:
                    {
                        // Preloads the poster images into the memory and disk caches.
                        DescriptorKind.throwOnFailure(result);
                        Context context = (Context) this.first;
                        // The URL list comes from the current FlashPackState; an empty list skips
                        // both loading and logging.
                        List urls = FlashPackPosters.posterUrls((FlashPackState) ((MutableState) argument).getValue());
                        if (!urls.isEmpty()) {
                            ImageLoader loader = SingletonImageLoader.get(context);
                            for (String url : (List<String>) urls) {
                                // Each request is enqueued without waiting for it, with memory and
                                // disk caching both enabled, so this body returns before any image
                                // has loaded.
                                ImageRequest.Builder builder = new ImageRequest.Builder(context).data(url);
                                CachePolicy policy = CachePolicy.ENABLED;
                                loader.enqueue(builder.memoryCachePolicy(policy).diskCachePolicy(policy).build());
                            }
                            // Logs the count of queued posters and the first URL to standard
                            // output.
                            String message = "[FlashPack] \u9884\u52a0\u8f7d\u6d77\u62a5 " + urls.size()
                                    + " \u5f20\uff0c\u793a\u4f8b=" + ListUtils.first(urls);
                            System.out.println((Object) message);
                        }
                        return unit;
                    }
                case 2:
                    {
                        // Builds a map of section id to cached books for every section of the home config.
                        DescriptorKind.throwOnFailure(result);
                        State configState = (MutableState) this.first;
                        List entries = HomeSections.entries;
                        Iterable tabs = (Iterable) ((HomeConfig) configState.getValue()).tabs;
                        // Flattens the sections of all tabs into one list, in tab order and then
                        // section order.
                        ArrayList sections = new ArrayList<>();
                        for (HomeConfigTab tab : (Iterable<HomeConfigTab>) tabs) {
                            CollectionHelpers.addAll(sections, (Iterable) tab.sections);
                        }
                        BookRepository repository = (BookRepository) argument;
                        ArrayList pairs = new ArrayList<>();
                        int size = sections.size();
                        // A section yields a pair only if its URL is not blank, the repository has
                        // a cached response for it, and that response has a non-empty item list;
                        // any failed check leaves pair null and the section is skipped.
                        while (index < size) {
                            Object element = sections.get(index);
                            index++;
                            HomeConfigSection section = (HomeConfigSection) element;
                            String url = HomeSections.sectionUrl(section);
                            ValuePair pair;
                            if (!TextHelpers.isBlank(url)) {
                                BooksResponse response = repository.cachedBooks(url);
                                if (response != null) {
                                    List items = response.getItems();
                                    if (items != null) {
                                        if (((Collection) items).isEmpty()) {
                                            items = null;
                                        }
                                        if (items != null) {
                                            String sectionId = section.id;
                                            // Mapped items are tagged with the section id and URL
                                            // joined by a bar, e.g. id "hot" and URL "u" give
                                            // "hot|u".
                                            List mapped = HomeSections.mapItems(items, sectionId + "|" + url);
                                            pair = new ValuePair(sectionId, mapped);
                                        } else {
                                            pair = null;
                                        }
                                    } else {
                                        pair = null;
                                    }
                                } else {
                                    pair = null;
                                }
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                pairs.add(pair);
                            }
                        }
                        // The pairs become a map keyed by section id; only cached responses are
                        // read here, no request is made.
                        return MapHelpers.toMap(pairs);
                    }
                case 3:
                    {
                        DescriptorKind.throwOnFailure(result);
                        BookRepository repository = (BookRepository) this.first;
                        String key = (String) argument;
                        List entries = HomeSections.entries;
                        // The repository's result is returned unchanged.
                        return repository.booksFor(key);
                    }
                case 4:
                    {
                        CoroutineScope2 scope = (CoroutineScope2) this.first;
                        DescriptorKind.throwOnFailure(result);
                        BookRepository repository = (BookRepository) argument;
                        Object outcome;
                        // Any throwable from loading, cancellation included, is captured as a
                        // FailureResult, so the caller receives a BoxedResult holding either the
                        // config or the failure instead of an exception.
                        try {
                            outcome = repository.loadStoredConfig();
                        } catch (Throwable e) {
                            outcome = new FailureResult(e);
                        }
                        return new BoxedResult(outcome);
                    }
                case 5:
                    {
                        // Runs the action on this thread, interrupting it when the parent job is cancelled.
                        DescriptorKind.throwOnFailure(result);
                        CoroutineContext coroutineContext = ((CoroutineScope2) this.first).getCoroutineContext();
                        ComposeAction action = (ComposeAction) argument;
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            InterruptibleState state = new InterruptibleState();
                            // Registers the state object as a completion handler on the job of
                            // this coroutine's context and keeps the returned handle in
                            // state.handle.
                            state.handle = BookKeys.invokeOnCompletion(BookKeys.jobOf(coroutineContext), true, state);
                            AtomicIntegerFieldUpdater updater = InterruptibleState.STATE;
                            while (true) {
                                int current = updater.get(state);
                                if (current != 0) {
                                    if (current != 2 && current != 3) {
                                        InterruptibleState.invalidState(current);
                                        throw null;
                                    }
                                } else if (!updater.compareAndSet(state, current, 0)) {
                                    continue;
                                }
                                try {
                                    // The action's value is returned directly as this body's
                                    // result.
                                    return action.invoke();
                                } finally {
                                    // clearInterrupt runs whether the action returns or throws.
                                    state.clearInterrupt();
                                }
                            }
                        } catch (InterruptedException e) {
                            // An interrupt during the action becomes a CancellationException whose
                            // cause is the InterruptedException, so callers see it as coroutine
                            // cancellation.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(e);
                        }
                    }
                case 6:
                    {
                        // Resolves the audio media of a chapter page.
                        DescriptorKind.throwOnFailure(result);
                        HttpClient client = NovelCrawler.client;
                        String chapterUrl = (String) this.first;
                        String baseUrl = (String) argument;
                        // A blank chapter URL goes to Checks.illegalArgument without any network
                        // work.
                        if (!TextHelpers.isBlank(chapterUrl)) {
                            try {
                                if (TextHelpers.isBlank(baseUrl)) {
                                    Pattern pattern = Pattern.compile("^(https?://[^/]+)");
                                    Matcher matcher = pattern.matcher(chapterUrl);
                                    RegexMatch match = RuntimeHelpers.findMatch(matcher, 0, chapterUrl);
                                    if (match != null) {
                                        baseUrl = match.value();
                                    } else {
                                        baseUrl = chapterUrl;
                                    }
                                }
                                ResolveAudioTask task = new ResolveAudioTask(baseUrl, chapterUrl, null);
                                // The resolution runs on the io dispatcher and this thread blocks
                                // until it finishes.
                                value = (ResolvedMedia) RuntimeHelpers.runBlocking(AppDispatchers.io, task);
                            } catch (Exception e) {
                                // Errors are logged under the Crawler tag and rethrown unchanged.
                                Log.e("Crawler", "getAudioMedia error", e);
                                throw e;
                            }
                        } else {
                            Checks.illegalArgument("chapterUrl is empty");
                        }
                        return value;
                    }
                case 7:
                    {
                        DescriptorKind.throwOnFailure(result);
                        Context context = (Context) this.first;
                        String bookUrl = (String) argument;
                        // The cached list comes first; only an empty cache triggers a network
                        // fetch, and only a non-empty fetched list is saved, so an empty result is
                        // fetched again on the next call.
                        List chapters = ChapterCache.loadCachedChapters(context, bookUrl);
                        if (((Collection) chapters).isEmpty()) {
                            chapters = NovelCrawler.getChapterList(bookUrl);
                            if (!((Collection) chapters).isEmpty()) {
                                ChapterCache.saveCachedChapters(context, chapters, bookUrl);
                            }
                        }
                        return chapters;
                    }
                case 8:
                    {
                        DescriptorKind.throwOnFailure(result);
                        ((ActionCallback) this.first).invoke((ActionPayload) argument);
                        return unit;
                    }
                default:
                    {
                        // Loads the description and chapter list of a novel, using the cached copies when complete.
                        DescriptorKind.throwOnFailure(result);
                        View view = ((ChapterLoader) this.first).view;
                        Context context = view.getContext();
                        String bookUrl = (String) argument;
                        // Cached chapters are Gson JSON in the app_chapter_cache preferences under
                        // chapters_ plus the book URL; mode 0 is the private mode.
                        String cachedJson = context.getSharedPreferences("app_chapter_cache", 0)
                                .getString("chapters_".concat(bookUrl), null);
                        EmptyItems empty = EmptyItems.INSTANCE;
                        List chapters;
                        if (cachedJson != null) {
                            // JSON that fails to parse, or parses to null and fails the getClass
                            // check, counts as an empty list rather than an error.
                            try {
                                Type type = new ChapterListType().getType();
                                Object parsed = new Gson().fromJson(cachedJson, type);
                                parsed.getClass();
                                chapters = (List) parsed;
                            } catch (Exception e) {
                                chapters = empty;
                            }
                        } else {
                            chapters = empty;
                        }
                        String description = NovelMetaCache.getDescription(bookUrl);
                        ValuePair meta;
                        // The cache is used only when the chapter list is non-empty and the
                        // description is not blank; if either is missing, both are fetched again.
                        if (!((Collection) chapters).isEmpty() && !TextHelpers.isBlank(description)) {
                            meta = new ValuePair(description, chapters);
                        } else {
                            HttpClient client = NovelCrawler.client;
                            // A blank book URL gives an empty description and an empty list
                            // without any request.
                            if (TextHelpers.isBlank(bookUrl)) {
                                meta = new ValuePair("", empty);
                            } else {
                                try {
                                    HtmlElement document = NovelCrawler.fetchDocument(bookUrl);
                                    if (document != null) {
                                        // The summary comes from the description meta tag, then
                                        // og:description, then the text of the first element
                                        // matching the intro selectors, and is the empty string if
                                        // none of these has text.
                                        String summary = document.select("meta[name=description]").attr("content");
                                        if (TextHelpers.isBlank(summary)) {
                                            summary = document.select("meta[property=og:description]").attr("content");
                                        }
                                        if (TextHelpers.isBlank(summary)) {
                                            HtmlElement intro = (HtmlElement) ListUtils.firstOrNull(document.select("#intro, .intro, .book-intro, .bookintro, .description, .desc, .summary, .book-desc, .bookinfo .intro, .info .intro, .small"));
                                            if (intro != null) {
                                                introText = intro.text();
                                                value = introText;
                                            }
                                            if (value == null) {
                                                summary = "";
                                            } else {
                                                summary = introText;
                                            }
                                        }
                                        // Whitespace runs collapse to single spaces before
                                        // trimming, e.g. "  a\n\n b " becomes "a b".
                                        Pattern pattern = Pattern.compile("\\s+");
                                        String collapsed = pattern.matcher(summary).replaceAll(" ");
                                        value = TextHelpers.trim(collapsed).toString();
                                    }
                                    // When the document is null, value stays null, so the
                                    // description is empty while the chapter list is still
                                    // fetched.
                                    Object text = value == null ? "" : value;
                                    meta = new ValuePair(text, NovelCrawler.getChapterList(bookUrl));
                                } catch (Exception e) {
                                    // Any failure in fetching or parsing is logged and yields an
                                    // empty description with an empty list.
                                    Log.e("Crawler", "fetchNovelDetailMeta error", e);
                                    meta = new ValuePair("", empty);
                                }
                            }
                            Object fetchedChapters = meta.second;
                            // Only a non-empty fetched list is written back, as JSON under the
                            // same key read above, so empty results never overwrite the cache.
                            if (!((Collection) fetchedChapters).isEmpty()) {
                                Context viewContext = view.getContext();
                                List chapterList = (List) fetchedChapters;
                                viewContext.getSharedPreferences("app_chapter_cache", 0).edit()
                                        .putString("chapters_".concat(bookUrl), new Gson().toJson(chapterList)).apply();
                            }
                            Object fetchedDescription = meta.first;
                            // A non-blank description is handed to NovelMetaCache with two empty
                            // strings for its other arguments.
                            if (!TextHelpers.isBlank((CharSequence) fetchedDescription)) {
                                NovelMetaCache.put(bookUrl, "", "", (String) fetchedDescription);
                            }
                        }
                        return meta;
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves this method as it is, without
            // wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so it never fails and the original throwable
        // is thrown; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

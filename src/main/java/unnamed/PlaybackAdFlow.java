/*
 * Does nothing when invoked until the waitSeconds counter has reached zero or below. It then hides
 * the countdown, reloads the counter from pendingWait when that is positive, and handles at most
 * one pending request in priority order. A reward-resume flag comes first, then a play request,
 * then a speak request; with none of these it starts a session. Requests run while rewardedFlag is
 * set go through the ad manager's rewarded calls with the placement name REWARDED_LISTEN; the
 * others run straight away. All state lives in Compose state objects handed in by the caller, so
 * writes here are shared with whoever holds the same objects.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.priratra.chengziqipao.AdManager;
import com.priratra.chengziqipao.BookSummary;
import com.priratra.chengziqipao.Episode;

import java.util.List;

public final class PlaybackAdFlow implements ComposeAction {
    public final MutableState waitSeconds;
    public final MutableState countdownVisible;
    public final MutableState pendingWait;
    public final MutableState showRewardFlag;
    public final MutableState selectedBook;
    public final MutableState selectedEpisode;
    public final MutableState rewardedFlag;
    public final SnapshotStateList episodeList;
    public final EpisodeRepository episodeRepository;
    public final SnapshotStateList chapterList;
    public final MutableState progressState;
    public final MutableState isPlaying;
    public final AdManager adManager;
    public final CoroutineScope2 coroutineScope;
    public final MutableState pendingPlay;
    public final LibraryStore libraryStore;
    public final BookRepository bookRepository;
    public final MutableState durationState;
    public final MutableState speedState;
    public final MutableState volumeState;
    public final MutableState sleepState;
    public final MutableState pendingSpeak;
    public final MutableState pageItems;
    public final MutableState pageIndex;
    public final MutableState pendingAd;
    public final MutableState pageCount;
    public final MutableState lastState;
    public final MutableState episodeState;
    public final MutableState favoriteState;
    public final MutableState listenState;

    public PlaybackAdFlow(BookRepository bookRepository, CoroutineScope2 coroutineScope,
            EpisodeRepository episodeRepository, LibraryStore libraryStore, MutableState waitSeconds,
            MutableState countdownVisible, MutableState pendingWait, MutableState showRewardFlag,
            MutableState selectedBook, MutableState selectedEpisode, MutableState rewardedFlag,
            MutableState progressState, MutableState isPlaying, MutableState pendingPlay, MutableState durationState,
            MutableState speedState, MutableState volumeState, MutableState sleepState, MutableState pendingSpeak,
            MutableState pageItems, MutableState pageIndex, MutableState pendingAd, MutableState pageCount,
            MutableState lastState, MutableState episodeState, MutableState favoriteState, MutableState listenState,
            SnapshotStateList episodeList, SnapshotStateList chapterList, AdManager adManager) {
        this.waitSeconds = waitSeconds;
        this.countdownVisible = countdownVisible;
        this.pendingWait = pendingWait;
        this.showRewardFlag = showRewardFlag;
        this.selectedBook = selectedBook;
        this.selectedEpisode = selectedEpisode;
        this.rewardedFlag = rewardedFlag;
        this.episodeList = episodeList;
        this.episodeRepository = episodeRepository;
        this.chapterList = chapterList;
        this.progressState = progressState;
        this.isPlaying = isPlaying;
        this.adManager = adManager;
        this.coroutineScope = coroutineScope;
        this.pendingPlay = pendingPlay;
        this.libraryStore = libraryStore;
        this.bookRepository = bookRepository;
        this.durationState = durationState;
        this.speedState = speedState;
        this.volumeState = volumeState;
        this.sleepState = sleepState;
        this.pendingSpeak = pendingSpeak;
        this.pageItems = pageItems;
        this.pageIndex = pageIndex;
        this.pendingAd = pendingAd;
        this.pageCount = pageCount;
        this.lastState = lastState;
        this.episodeState = episodeState;
        this.favoriteState = favoriteState;
        this.listenState = listenState;
    }

    @Override
    public final Object invoke() {
        MutableState waitSeconds = this.waitSeconds;
        // Positive values mean the countdown is still running, so the method falls through to
        // return Unit without touching any state.
        int remaining = ((Number) waitSeconds.getValue()).intValue();
        Unit unit = Unit.INSTANCE;
        if (remaining <= 0) {
            AppScaffoldKt.setFlag(countdownVisible, false);
            State pendingWait = this.pendingWait;
            // A positive pendingWait becomes the next countdown length; zero or less leaves
            // waitSeconds at its current non-positive value.
            if (((Number) pendingWait.getValue()).intValue() > 0) {
                waitSeconds.setValue(((Number) pendingWait.getValue()).intValue());
            }
            MutableState showRewardFlag = this.showRewardFlag;
            boolean showReward = (Boolean) showRewardFlag.getValue();
            MutableState selectedBook = this.selectedBook;
            MutableState selectedEpisode = this.selectedEpisode;
            MutableState rewardedFlag = this.rewardedFlag;
            SnapshotStateList episodeList = this.episodeList;
            EpisodeRepository episodeRepository = this.episodeRepository;
            SnapshotStateList chapterList = this.chapterList;
            MutableState isPlaying = this.isPlaying;
            AdManager adManager = this.adManager;
            CoroutineScope2 coroutineScope = this.coroutineScope;
            if (showReward) {
                // The flag is cleared before resuming, so a later invocation reads false and does
                // not resume again.
                showRewardFlag.setValue(Boolean.FALSE);
                AppScaffoldKt.resumeSession(selectedBook, selectedEpisode, rewardedFlag, episodeList,
                        episodeRepository, chapterList, progressState, isPlaying, adManager, coroutineScope);
                return unit;
            }
            MutableState pendingPlay = this.pendingPlay;
            boolean playRequested = (Boolean) pendingPlay.getValue();
            LibraryStore libraryStore = this.libraryStore;
            BookRepository bookRepository = this.bookRepository;
            MutableState durationState = this.durationState;
            MutableState speedState = this.speedState;
            MutableState volumeState = this.volumeState;
            if (playRequested) {
                // The play request is consumed even when no book is selected; in that case nothing
                // else runs, and speak or session handling is skipped for this call.
                pendingPlay.setValue(Boolean.FALSE);
                BookSummary book = (BookSummary) selectedBook.getValue();
                if (book != null) {
                    Episode episode = (Episode) selectedEpisode.getValue();
                    boolean rewarded = (Boolean) rewardedFlag.getValue();
                    MutableState sleepState = this.sleepState;
                    // With rewardedFlag set, playback goes into a RewardedPlayCallback holding the
                    // same book, episode and audio states, which is handed to showRewardedThen
                    // together with a new FlagHolder and ResultHolder for each call.
                    if (rewarded) {
                        RewardedPlayCallback callback = new RewardedPlayCallback(rewardedFlag, coroutineScope, book,
                                episode, libraryStore, bookRepository, durationState, speedState, volumeState,
                                sleepState, isPlaying);
                        ResultHolder result = new ResultHolder();
                        AppScaffoldKt.showRewardedThen(new FlagHolder(), result, adManager, "REWARDED_LISTEN",
                                coroutineScope, callback);
                        return unit;
                    }
                    // Without the rewarded flag, the episode starts directly from a
                    // PlayEpisodeTask launched on the given coroutine scope, with the same
                    // arguments the rewarded path uses.
                    ScopeBuilders.launch(coroutineScope, null, null, new PlayEpisodeTask(book, episode, libraryStore,
                            bookRepository, durationState, speedState, volumeState, sleepState, isPlaying, null), 3);
                    return unit;
                }
            } else {
                MutableState pendingSpeak = this.pendingSpeak;
                boolean speakRequested = (Boolean) pendingSpeak.getValue();
                MutableState pendingAd = this.pendingAd;
                MutableState pageCount = this.pageCount;
                MutableState lastState = this.lastState;
                MutableState episodeState = this.episodeState;
                MutableState favoriteState = this.favoriteState;
                MutableState listenState = this.listenState;
                if (!speakRequested) {
                    // Neither play nor speak is pending, so the reward flag is written false and a
                    // session is started with the selected book, episode and all player and list
                    // state.
                    showRewardFlag.setValue(Boolean.FALSE);
                    AppScaffoldKt.startSession(adManager, selectedBook, selectedEpisode, pendingAd, rewardedFlag,
                            isPlaying, libraryStore, coroutineScope, pageCount, durationState, lastState, episodeState,
                            speedState, volumeState, favoriteState, episodeList, episodeRepository, chapterList,
                            bookRepository, listenState);
                    return unit;
                }
                // Consumed before the book check, so a speak request with no selected book is
                // dropped.
                pendingSpeak.setValue(Boolean.FALSE);
                BookSummary book = (BookSummary) selectedBook.getValue();
                if (book != null) {
                    // The page list, start index and the pendingAd boolean are read once here and
                    // passed on.
                    List pages = (List) pageItems.getValue();
                    int startPage = ((Number) pageIndex.getValue()).intValue();
                    boolean continuous = (Boolean) pendingAd.getValue();
                    // Both branches get the same arguments: RewardedListenData bundles them for
                    // the rewarded call, while speakPages takes them directly.
                    if ((Boolean) rewardedFlag.getValue()) {
                        adManager.showRewardedAd("REWARDED_LISTEN",
                                new RewardedListenData(book, pages, startPage, continuous, rewardedFlag, libraryStore,
                                        coroutineScope, isPlaying, pageCount, durationState, lastState, episodeState,
                                        speedState, volumeState, favoriteState, episodeList, episodeRepository,
                                        chapterList, listenState));
                        return unit;
                    }
                    AppScaffoldKt.speakPages(libraryStore, coroutineScope, isPlaying, pageCount, durationState,
                            lastState, episodeState, speedState, volumeState, favoriteState, episodeList,
                            episodeRepository, chapterList, listenState, book, pages, startPage, continuous);
                    return unit;
                }
            }
        }
        // Also reached when a play or speak request found no selected book.
        return unit;
    }
}

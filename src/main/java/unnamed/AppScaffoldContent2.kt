/*
 * Renders the app's main content area inside a scaffold, choosing one screen from the current
 * navigation state and layering overlays on top of it. The constructor receives the shared state
 * holders, repositories and stores. invoke reads screen.value, and on the tab screen also
 * selectedTab.value, to pick one screen composable. It starts startup, gate, screen-change and
 * tracking effects, then draws a gate dialog, a floating player and an unlock dialog above the
 * screen when their conditions hold. Every callback is an action object created inside remember
 * and given the MutableState holders it needs, so navigation and playback happen by assigning to
 * those shared states, which recomposes this same method.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.WelfareGateConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Holds state holders rather than plain values, so the actions built below write directly into the
 * caller's state. Each read of a .value inside invoke also subscribes this composition to that
 * state, so an assignment from any action recomposes the content.
 */
class AppScaffoldContent2(
    val screen: MutableState<ReaderState>,
    val launchItems: List<*>,
    val welfareGateConfig: WelfareGateConfig,
    val tracker: EventTracker,
    val adManager: AdManager,
    val bookRepository: BookRepository,
    val episodeRepository: EpisodeRepository,
    val scope: CoroutineScope,
    val libraryStore: LibraryStore,
    val shelfBooks: SnapshotStateList<BookSummary>,
    val recentBooks: SnapshotStateList<BookSummary>,
    val keyValueStore: KeyValueStore,
    val initialTab: TabType,
    val selectedTab: MutableState<TabType>,
    val gateRefreshCount: State<Int>,
    val preAdState: MutableState<PreAdState>,
    val unlockBookState: MutableState<*>,
    val unlockEpisodeState: MutableState<*>,
    val playRequestState: MutableState<*>,
    val unlockPriceState: MutableState<*>,
    val unlockModeState: MutableState<*>,
    val unlockDialogVisible: MutableState<Boolean>,
    val playbackPosition: MutableState<*>,
    val currentBook: MutableState<BookSummary?>,
    val currentEpisode: MutableState<Episode?>,
    val episodes: MutableState<List<Episode>>,
    val isPlaying: MutableState<Boolean>,
    val isLoadingAudio: MutableState<*>,
    val playerMessage: MutableState<String>,
    val playbackSpeed: MutableState<Float>,
    val floatingPlayerVisible: MutableState<Boolean>,
    val shelfEditMode: MutableState<*>,
    val previousScreen: MutableState<*>,
    val adUnlockState: MutableState<*>,
    val adRewardState: MutableState<*>,
    val adRetryState: MutableState<*>,
    val returnScreen: MutableState<*>,
    val unlockCostState: MutableState<*>,
    val historyVersion: MutableState<*>,
    val dialogMessage: MutableState<*>,
    val dialogAction: MutableState<*>,
) {
    // Serves as the scaffold's content lambda: Compose passes the inner padding, and because
    // invoke reads screen, selectedTab, unlockDialogVisible and the player states, a change to any
    // of them re-runs this method and can swap the whole screen.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Full-screen states ignore the scaffold's content padding.
        val m = Modifier.fillMaxSize().background(Color.White).then(
                    if (screen.value != AdState && screen.value != WelfareState && screen.value !is LoadingState2 && screen.value !is ReaderPreviewState) Modifier.padding(padding) else Modifier
                )
                // background is applied before padding, so on padded screens the white fill still
                // covers the inset area behind the scaffold bars. In AdState, WelfareState,
                // LoadingState2 and ReaderPreviewState no padding is applied and the content
                // reaches the edges.
                Box(modifier = m, contentAlignment = Alignment.TopStart) {
                    // The startup and gate effects exist only while the tab screen is composed.
                    // Leaving LoadingState removes them from composition and cancels their
                    // coroutines, and returning starts them again.
                    if (screen.value == LoadingState) {
                        // The key is Unit, so the startup effect runs once for each entry into
                        // LoadingState rather than on every recomposition. Because the key never
                        // changes, a new launchItems list only takes effect on the next entry,
                        // even though remember builds a new effect object for it.
                        LaunchedEffect(Unit, remember(launchItems) { StartupEffect(launchItems, selectedTab, screen, null, 0) })
                        // Restarts whenever the gate URL list or gateRefreshCount changes, and the
                        // previous run is cancelled first. Raising the counter from 2 to 3
                        // therefore reruns the gate effect even when the URLs are identical.
                        LaunchedEffect(
                            welfareGateConfig.urls,
                            gateRefreshCount.value,
                            remember(welfareGateConfig) { GateUrlsEffect(welfareGateConfig, null, 0) }
                        )
                    }
                    // Keyed on both screen and tab, because switching tabs leaves screen.value at
                    // LoadingState. Keying on the screen alone would miss tab changes.
                    LaunchedEffect(screen.value, selectedTab.value, remember { ScreenChangeEffect(screen, selectedTab, null, 0) })
                    // Uses the same two keys, so tracking restarts once for each distinct screen
                    // and tab pair. Moving from tab 0 to tab 1 restarts it exactly once, while
                    // recompositions that leave both keys unchanged do not.
                    LaunchedEffect(
                        screen.value,
                        selectedTab.value,
                        remember(tracker) { ScreenTrackEffect(tracker, screen, selectedTab, null, 0) }
                    )

                    // current captures screen.value once so that the data-carrying states can be
                    // smart-cast and their properties read. Object states such as AdState and
                    // SettingsState are matched by equality instead of by type.
                    when (val current = screen.value) {
                        AdState -> {
                            // The pre-ad screen gets the current value of preAdState, not the
                            // holder, so each change to preAdState recomposes it with the new
                            // value.
                            PreAdScreen(preAdState.value, adManager, remember { StateAction(14, screen) })

                            // Inside this branch the key is always AdState, so the finish effect
                            // starts on entering the ad screen and is cancelled as soon as screen
                            // changes to anything else.
                            LaunchedEffect(
                                screen.value,
                                remember(bookRepository, adManager) { AdFinishEffect(bookRepository, screen, adManager, null, 1) }
                            )
                        }
                        // LoadingState is the tabbed home screen, and its content is chosen by the
                        // selected tab's position in TabType rather than by its name.
                        LoadingState -> {
                            // Branches follow the declaration order of the tabs.
                            when (selectedTab.value.ordinal) {
                                0 -> {
                                    // The bookstore receives the repository for its own loading,
                                    // plus separate callbacks for item taps, screen pairs, opening
                                    // a book and showing the floating player.
                                    BookstoreScreen(
                                        bookRepository,
                                        remember { StateItemAction(2, screen) },
                                        remember { ScreenPairAction(2, screen) },
                                        remember(episodeRepository, scope, bookRepository, libraryStore, adManager) {
                                            // Rebuilt only when one of the five listed
                                            // dependencies changes. The many state holders it also
                                            // captures are not keys, so the remembered instance
                                            // keeps the holders it saw on its first composition.
                                            BookstoreOpenAction(
                                                unlockBookState, unlockEpisodeState, playRequestState, unlockPriceState,
                                                unlockModeState, unlockDialogVisible, adManager, screen, episodeRepository,
                                                scope, playbackPosition, currentBook, currentEpisode, episodes, isPlaying,
                                                isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks,
                                                bookRepository, playbackSpeed
                                            )
                                        },
                                        remember { StateAction(10, floatingPlayerVisible) },
                                        tracker
                                    )
                                }
                                1 -> {
                                    // The shelf shows both the saved list and the recent list.
                                    // Each list gets its own ListItemAction over libraryStore, and
                                    // the two differ only in their trailing 0 or 1.
                                    SecondaryScreens.BookshelfScreen(
                                        shelfBooks,
                                        recentBooks,
                                        remember(keyValueStore, scope, episodeRepository, libraryStore, bookRepository, adManager) {
                                            // Captures more holders than the bookstore action,
                                            // including shelfEditMode, previousScreen and the ad
                                            // unlock states. It is remembered against six
                                            // dependencies and rebuilt only when one of them
                                            // changes.
                                            ShelfOpenAction(
                                                shelfEditMode, keyValueStore, previousScreen, screen, scope, recentBooks,
                                                shelfBooks, unlockBookState, adUnlockState, adRewardState, playRequestState,
                                                unlockPriceState, adRetryState, unlockDialogVisible, episodeRepository,
                                                playbackPosition, currentBook, currentEpisode, episodes, isPlaying,
                                                isLoadingAudio, playerMessage, libraryStore, playbackSpeed, bookRepository,
                                                unlockEpisodeState, unlockModeState, adManager
                                            )
                                        },
                                        remember(libraryStore) { ListItemAction(shelfBooks, libraryStore, 0) },
                                        remember(libraryStore) { ListItemAction(recentBooks, libraryStore, 1) },
                                        remember { StateItemAction(4, shelfEditMode) },
                                        remember { StateAction(11, screen) },
                                        tracker
                                    )
                                }
                                // This tab draws nothing itself. It only launches a redirect
                                // effect once on entry, and that effect is given screen.
                                2 -> LaunchedEffect(Unit, remember { TabRedirectEffect(screen, null, 0) })
                                // The same ListenScreen is also reached through ListenState
                                // further down, where it receives ScreenPairAction(3, ...) instead
                                // of 4.
                                3 -> SecondaryScreens.ListenScreen(remember { ScreenPairAction(4, screen) })
                                else -> {
                                    // An ordinal outside 0..3 throws NoWhenBranchMatchedException
                                    // during composition, so a new TabType entry needs its own
                                    // branch here.
                                    throw NoWhenBranchMatchedException()
                                    return
                                }
                            }
                        }
                        WelfareState -> {
                            // The navigate action is remembered against initialTab.ordinal, so it
                            // is rebuilt only if the starting tab itself changes. It also receives
                            // gateRefreshCount alongside screen and selectedTab.
                            WelfareScreen(
                                adManager,
                                remember(initialTab.ordinal) { NavigateAction(initialTab, screen, selectedTab, gateRefreshCount, 0) }
                            )
                        }
                        is CategoryState -> {
                            // The category id and name come from the CategoryState value, so
                            // moving to another category recomposes the list with the new pair.
                            SecondaryScreens.CategoryListScreen(
                                bookRepository,
                                current.categoryId,
                                current.categoryName,
                                remember { StateAction(1, screen) },
                                remember { StateItemAction(1, screen) }
                            )
                        }
                        is WelfareProductState -> {
                            // This branch shows the audio detail layout for a book carried by the
                            // state, without checking its media type or source URL.
                            val book = current.book
                            SecondaryScreens.AudioBookDetail(
                                book,
                                remember { StateAction(2, screen) },
                                remember(scope, book, episodeRepository) {
                                    // Keyed on book, so opening a different product rebuilds the
                                    // play action with that book. For the same book the instance
                                    // from its first composition is kept.
                                    DetailPlayAction(scope, book, episodeRepository, returnScreen, screen, currentBook, isPlaying, isLoadingAudio)
                                },
                                remember(keyValueStore, book) { NavigateAction(book, keyValueStore, previousScreen, screen, 1) }
                            )
                        }
                        is AudioState -> {
                            // An AudioState has three outcomes: mediaType "audio" with a book
                            // whose sourceUrl is not blank shows AudioBookDetail, mediaType
                            // "audio" with a null book or blank URL shows AudioBookScreen loaded
                            // by bookId, and any other mediaType shows ReaderBookScreen.
                            val bookId = current.bookId
                            // The comparison is exact and case-sensitive, so a mediaType of
                            // "Audio" or null falls through to the reader branch.
                            val isAudio = current.mediaType == "audio"
                            val book = current.book
                            if (isAudio && book != null && !book.sourceUrl.isNullOrBlank()) {
                                SecondaryScreens.AudioBookDetail(
                                    book,
                                    remember { StateAction(3, screen) },
                                    onPlayEpisode = remember(current, episodeRepository, scope, libraryStore) {
                                        // Keyed on current, so a new AudioState value rebuilds the
                                        // episode action. It captures that state together with the
                                        // unlock, ad and playback holders.
                                        AudioDetailAction(
                                            current, unlockBookState, adUnlockState, adRewardState, playRequestState,
                                            unlockPriceState, adRetryState, unlockDialogVisible, episodeRepository, scope,
                                            screen, playbackPosition, currentBook, currentEpisode, episodes, isPlaying,
                                            isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed
                                        )
                                    }
                                )
                            } else if (isAudio) {
                                // Recomputed on every recomposition with a linear scan by id.
                                // Because shelfBooks is a SnapshotStateList, adding or removing a
                                // book recomposes this branch and updates the flag.
                                val inShelf = shelfBooks.any { it.id == bookId }
                                SecondaryScreens.AudioBookScreen(
                                    bookRepository,
                                    bookId,
                                    inShelf,
                                    remember { StateAction(4, screen) },
                                    remember(libraryStore, tracker) { ShelfToggleAction(shelfBooks, libraryStore, tracker, 0) },
                                    remember(scope, bookRepository, episodeRepository, adManager, current) {
                                        // The same action class is built in the reader branch with
                                        // a trailing 1 instead of 0. Both are keyed on current, so
                                        // they are rebuilt for each new state value.
                                        UnlockAction(
                                            current, unlockBookState, unlockEpisodeState, unlockPriceState, unlockCostState,
                                            unlockModeState, unlockDialogVisible, scope, episodeRepository, bookRepository,
                                            currentBook, isPlaying, isLoadingAudio, returnScreen, screen, adManager, 0
                                        )
                                    },
                                    remember(episodeRepository, scope, bookRepository, libraryStore, adManager, current) {
                                        // PlayAction is also built for the reader branch with a
                                        // trailing 1. Here it uses 0, and both are keyed on
                                        // current among their six dependencies.
                                        PlayAction(
                                            current, unlockBookState, unlockEpisodeState, playRequestState, unlockPriceState,
                                            unlockModeState, unlockDialogVisible, adManager, screen, episodeRepository, scope,
                                            playbackPosition, currentBook, currentEpisode, episodes, isPlaying,
                                            isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks,
                                            bookRepository, playbackSpeed, 0
                                        )
                                    }
                                )
                            } else {
                                // The book here may be null. It is passed on as is next to bookId,
                                // so the reader screen receives both the id and any book already
                                // carried by the state.
                                val detailBook = current.book
                                val inShelf = shelfBooks.any { it.id == bookId }
                                // The reader screen receives four separate callbacks: shelf
                                // toggle, read, play and unlock. This lets a book that is not
                                // audio still start playback or an unlock from the same page.
                                SecondaryScreens.ReaderBookScreen(
                                    bookRepository,
                                    bookId,
                                    detailBook,
                                    inShelf,
                                    remember { StateAction(5, screen) },
                                    remember(libraryStore, tracker) { ShelfToggleAction(shelfBooks, libraryStore, tracker, 1) },
                                    remember(libraryStore, adManager, scope, current) {
                                        // Unlike the play and unlock actions, ReadAction receives
                                        // previousScreen, along with the recent and shelf lists it
                                        // may update.
                                        ReadAction(
                                            current, unlockBookState, unlockEpisodeState, unlockPriceState, unlockModeState,
                                            unlockDialogVisible, recentBooks, libraryStore, shelfBooks, previousScreen,
                                            screen, adManager, scope
                                        )
                                    },
                                    remember(episodeRepository, scope, bookRepository, libraryStore, adManager, current) {
                                        PlayAction(
                                            current, unlockBookState, unlockEpisodeState, playRequestState, unlockPriceState,
                                            unlockModeState, unlockDialogVisible, adManager, screen, episodeRepository, scope,
                                            playbackPosition, currentBook, currentEpisode, episodes, isPlaying,
                                            isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks,
                                            bookRepository, playbackSpeed, 1
                                        )
                                    },
                                    remember(scope, bookRepository, episodeRepository, adManager, current) {
                                        UnlockAction(
                                            current, unlockBookState, unlockEpisodeState, unlockPriceState, unlockCostState,
                                            unlockModeState, unlockDialogVisible, scope, episodeRepository, bookRepository,
                                            currentBook, isPlaying, isLoadingAudio, returnScreen, screen, adManager, 1
                                        )
                                    }
                                )
                            }
                        }
                        RankingState -> {
                            // The RankingState branch shows SearchScreen, passing the repository
                            // plus a back action and an item action.
                            SecondaryScreens.SearchScreen(
                                bookRepository,
                                remember { StateAction(6, screen) },
                                remember { StateItemAction(3, screen) }
                            )
                        }
                        ReaderAltState -> {
                            // The player screen depends entirely on currentBook, which the play,
                            // unlock and episode actions elsewhere assign.
                            val book = currentBook.value
                            // With no current book, a fixed text hint takes the place of the
                            // player and none of its actions are built.
                            if (book == null) EmptyPlayerHint("还没有正在播放的内容")
                            else {
                                // Reading these values here subscribes the branch to each of them.
                                // A change of episode, play state, message or speed therefore
                                // recomposes PlayerScreen with fresh values.
                                val episode = currentEpisode.value
                                val episodeList = episodes.value
                                val playing = isPlaying.value
                                val message = playerMessage.value
                                // Shelf membership is matched by id, so a BookSummary with
                                // different fields but the same id still counts as shelved.
                                val inShelf = shelfBooks.any { it.id == book.id }
                                val speed = playbackSpeed.value
                                // The player receives plain values together with eight callbacks.
                                // Each callback is remembered against its own key set, so changing
                                // one key does not rebuild the others.
                                PlayerScreen(
                                    book, episode, episodeList, playing, message, inShelf, speed, episodeRepository,
                                    remember(libraryStore, episodeRepository) {
                                        // Closing the player touches history and the shelf through
                                        // libraryStore and receives historyVersion, currentBook
                                        // and currentEpisode as well as screen.
                                        PlayerCloseAction(episodeRepository, recentBooks, libraryStore, shelfBooks, currentBook, currentEpisode, historyVersion, screen)
                                    },
                                    remember(book) { BookScreenAction(book, screen, 4) },
                                    remember(libraryStore, episodeRepository, book, scope, bookRepository, adManager) {
                                        // Keyed on book along with the stores and repositories, so
                                        // switching to another book rebuilds the next action with
                                        // that book captured.
                                        PlayerNextAction(
                                            episodeRepository, book, isLoadingAudio, isPlaying, recentBooks, libraryStore,
                                            shelfBooks, currentBook, currentEpisode, historyVersion, episodes,
                                            unlockBookState, adUnlockState, adRewardState, playRequestState,
                                            unlockPriceState, adRetryState, unlockDialogVisible, scope, screen,
                                            playbackPosition, playerMessage, playbackSpeed, unlockEpisodeState,
                                            unlockModeState, adManager, bookRepository
                                        )
                                    },
                                    remember(episodeRepository) { PlaybackSpeedAction(episodeRepository, playbackSpeed, 1) },
                                    remember(book, episodeRepository, scope, libraryStore, bookRepository, adManager) {
                                        // Selecting an episode may go through the same unlock and
                                        // ad states as starting playback, so it receives the full
                                        // set of unlock, ad and playback holders.
                                        EpisodeSelectAction(
                                            book, episodes, unlockBookState, adUnlockState, adRewardState,
                                            playRequestState, unlockPriceState, adRetryState, unlockDialogVisible,
                                            episodeRepository, scope, screen, playbackPosition, currentBook,
                                            currentEpisode, isPlaying, isLoadingAudio, playerMessage, recentBooks,
                                            libraryStore, shelfBooks, playbackSpeed, unlockEpisodeState, unlockModeState,
                                            adManager, bookRepository
                                        )
                                    },
                                    remember(book, episodeRepository, libraryStore, tracker) {
                                        // Keyed on book and tracker as well as the stores, so the
                                        // shelf toggle always refers to the book currently shown.
                                        PlayerShelfAction(shelfBooks, book, episodeRepository, libraryStore, tracker, currentEpisode, 0)
                                    },
                                    remember(libraryStore) {
                                        // Keyed only on libraryStore and captures no book, so one
                                        // instance serves every book shown in the player.
                                        PlayerHistoryAction(recentBooks, libraryStore, shelfBooks, currentBook, currentEpisode, historyVersion)
                                    }
                                )
                            }
                        }
                        is ReaderPreviewState -> {
                            // A null sourceUrl or coverUrl is passed to the reader as an empty
                            // string, while title is passed unchanged.
                            val book = current.book
                            WelfareReader(
                                book.sourceUrl ?: "",
                                book.title,
                                book.coverUrl ?: "",
                                remember { StatePairAction(previousScreen, screen, 0) }
                            )
                        }
                        SettingsState -> {
                            // Both settings callbacks receive returnScreen as well as screen, and
                            // the settings action also receives previousScreen.
                            SettingsScreen(
                                remember { StatePairAction(returnScreen, screen, 1) },
                                remember(libraryStore) {
                                    SettingsAction(recentBooks, libraryStore, shelfBooks, returnScreen, previousScreen, screen)
                                }
                            )
                        }
                        is LoadingState2 -> {
                            // The chapter list is shown for a book carried by the LoadingState2
                            // value, starting at current.startIndex.
                            val book = current.book
                            // Restarts only when book.id changes. A new LoadingState2 for the same
                            // id rebuilds the remembered effect object but does not relaunch it,
                            // so the running effect keeps the state it started with.
                            LaunchedEffect(
                                book.id,
                                remember(current, libraryStore) { BookLoadEffect(recentBooks, shelfBooks, libraryStore, current, null, 0) }
                            )
                            // Like the other branches, this is recomputed from shelfBooks on each
                            // recomposition, so toggling the shelf from the chapter list updates
                            // the flag immediately.
                            val inShelf = shelfBooks.any { it.id == book.id }
                            ChapterListScreen(
                                bookRepository,
                                current.book,
                                current.startIndex,
                                remember { StatePairAction(previousScreen, screen, 2) },
                                remember(episodeRepository) { ChapterPlayAction(episodeRepository, currentBook, isPlaying, isLoadingAudio, 0) },
                                inShelf,
                                remember(libraryStore, tracker) { ShelfToggleAction(shelfBooks, libraryStore, tracker, 2) }
                            )
                        }
                        // This is the standalone route to the same listen screen that tab 3 shows
                        // inside LoadingState.
                        ListenState -> SecondaryScreens.ListenScreen(remember { ScreenPairAction(3, screen) })
                        is AboutState -> {
                            // Title and message come straight from the AboutState value, so any
                            // new pair shown recomposes the about screen.
                            SecondaryScreens.AboutScreen(
                                current.title,
                                current.message,
                                remember { StateAction(7, screen) }
                            )
                        }
                        else -> {
                            // Any screen state not listed above throws during composition, so each
                            // new ReaderState subtype needs its own branch.
                            throw NoWhenBranchMatchedException()
                            return
                        }
                    }

                    // The overlays come after the when, and later children of a Box draw above
                    // earlier ones, so the gate dialog, floating player and unlock dialog appear
                    // over the current screen.
                    if (screen.value is LoadingState2 || screen.value is ReaderPreviewState) {
                        // The gate dialog appears only on the chapter list and reader preview
                        // screens, which are two of the screens that skip the scaffold padding.
                        // Its action receives screen and returnScreen in the reverse order of the
                        // other pair actions.
                        WelfareGateDialog(remember { StatePairAction(screen, returnScreen, 3) }, null)
                    }
                    // The floating player exists only on the home screen's Bookstore tab, so
                    // leaving that tab removes it from composition entirely.
                    if (screen.value == LoadingState && selectedTab.value == TabType.Bookstore) {
                        // Visibility is passed in as a value, so the player stays composed while
                        // hidden and its dismiss action writes false back into the same holder.
                        BookstoreFloatingPlayer(
                            floatingPlayerVisible.value,
                            remember { StateAction(8, floatingPlayerVisible) },
                            remember { StatePairAction(returnScreen, screen, 4) },
                            null
                        )
                    }
                    // The unlock dialog's visibility is driven only by this shared flag, so any of
                    // the play, unlock or episode actions can open it by setting it to true.
                    if (unlockDialogVisible.value) {
                        // The first argument of DialogProperties is dismissOnBackPress, so the
                        // back button does not close this dialog. A click outside still calls
                        // onDismissRequest, because that option keeps its default.
                        val p = DialogProperties(false)
                        // onDismissRequest runs an action on unlockDialogVisible. The content
                        // object captures almost every holder, so it can finish an unlock, start
                        // playback or navigate directly from inside the dialog.
                        Dialog(
                            onDismissRequest = remember { StateAction(9, unlockDialogVisible) },
                            properties = p,
                            content = UnlockDialogContent(
                                bookRepository, scope, libraryStore, episodeRepository, unlockModeState, dialogMessage,
                                adRetryState, unlockDialogVisible, dialogAction, unlockBookState, unlockEpisodeState,
                                unlockPriceState, previousScreen, screen, unlockCostState, currentBook, isPlaying,
                                isLoadingAudio, returnScreen, adUnlockState, adRewardState, playRequestState,
                                playbackPosition, currentEpisode, episodes, playerMessage, playbackSpeed, recentBooks,
                                shelfBooks, adManager
                            )
                        )
                    }
                }
    }
}

/*
 * Runs one of several suspend tasks chosen by caseId, using the untyped scope, payload and extra
 * fields cast to whatever that case needs. The tasks cover: switching to the Welfare tab after a
 * delay, loading home config alongside recommendations, forwarding a channel flow, sending a
 * socket frame, answering a WebView bridge call with chapter JSON, and streaming window layout
 * info.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.window.layout.WindowInfoTracker
import com.priratra.chengziqipao.HomeConfig
import io.ktor.websocket.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@OptIn(InternalCoroutinesApi::class)
class WelfareCoroutine(
    private val caseId: Int,
    private val scope: Any?,
    private val payload: Any?,
    private val extra: Any?
) {
    /**
     * A wrong type in scope, payload, extra or receiver for the chosen case throws at the cast.
     * Case 1 returns the HomeConfig, case 3 returns a ChannelResult, and the others return Unit.
     */
    suspend fun run(receiver: CoroutineScope): Any? {
        when (caseId) {
            0 -> {
                // Waits 1.5 s, then decides whether to jump to the Welfare tab.
                delay(1500L)
                val appContext = AppContextHolder.context
                val appSp = appContext?.getSharedPreferences(
                    "welfare_webview_config",
                    0
                )
                // Missing context or preferences yield false, so nothing is switched.
                var shouldAdopt = appSp?.getBoolean(
                    "cached_tab4Adopen",
                    false
                ) == true
                val tab5UnlockTime =
                    appSp?.getLong(
                        "cached_welfare_gate_unlock_time",
                        0L
                    ) ?: 0L
                // The unlock time is in milliseconds and wel_time is in seconds. Example: with
                // wel_time 600, a switch within 600,000 ms of unlocking is suppressed. Both values
                // must be positive for the suppression to apply.
                if (tab5UnlockTime > 0L) {
                    val tab4Sp = appContext?.getSharedPreferences(
                        "welfare_config_cache",
                        0
                    )
                    val cachedTimeSeconds = tab4Sp?.getInt(
                        "wel_time",
                        0
                    ) ?: 0
                    if (cachedTimeSeconds > 0 &&
                        System.currentTimeMillis() - tab5UnlockTime <
                        cachedTimeSeconds.times(1000L)
                    ) {
                        shouldAdopt = false
                    }
                }
                if (shouldAdopt) {
                    val tabs = payload as List<*>
                    // The switch happens only if the tab list includes Welfare. The flag is
                    // cleared first, so a later run will not switch again.
                    if (tabs.contains(TabType.Welfare)) {
                        AppContextHolder.context
                            ?.getSharedPreferences(
                                "welfare_webview_config",
                                0
                            )
                            ?.edit()
                            ?.putBoolean(
                                "cached_tab4Adopen",
                                false
                            )
                            ?.apply()
                        val tab4 =
                            scope as MutableState<TabType>
                        tab4.value = TabType.Welfare
                        (extra as MutableState<Any?>)
                            .value = WelfareState
                    }
                }
                return Unit
            }

            1 -> {
                val repo =
                    extra as BookRepository
                // The config and recommendation loads run concurrently in the receiver scope. The
                // snapshot is built only after both have finished.
                val configTask =
                    receiver.async { repo.fetchHomeConfig() }
                val recommendTask =
                    receiver.async { repo.loadBooks(pageSize = 30, tab = "recommend") }
                recommendTask.join()
                val config: HomeConfig =
                    configTask.await()
                repo.buildStartupSnapshot(
                    config,
                    "recommend-ready",
                    true
                )
                return config
            }

            2 -> {
                val collector = scope as FlowCollector<Any?>
                // produceImpl starts the producer in the receiver scope. emitAll forwards every
                // element to the collector until the channel closes.
                val channel = (extra as ChannelFlow<Any?>).produceImpl(receiver)
                collector.emitAll(channel)
                return Unit
            }

            3 -> {
                val channel = scope as SendChannel<Frame>
                val frame = extra as Frame
                val result =
                    runCatching {
                        // Any failure from send, including a closed channel, is caught and turned
                        // into a closed ChannelResult carrying the cause.
                        channel.send(frame)
                    }
                return if (result.isFailure) ChannelResult.closed<Unit>(result.exceptionOrNull()) else ChannelResult.success(Unit)
            }

            4 -> {
                val bridge =
                    payload as StaticBridgeHandler
                val configUrl =
                    extra as String
                val callbackName =
                    scope as String
                val section =
                    withContext(Dispatchers.IO) {
                        // The fetch runs on Dispatchers.IO. The Pair holds a nullable intro first
                        // and the chapter list second.
                        bridge.fetchBookSectionID(
                            configUrl
                        )
                    } as Pair<*, *>
                val intro =
                    section.first as String?
                val chapterEntries =
                    section.second as List<ChapterEntry>
                val chapterArray = JSONArray()
                // Each chapter's URL is written under both "url" and "href".
                chapterEntries.forEach { chapter ->
                    chapterArray.put(
                        JSONObject()
                            .put(
                                "title",
                                chapter.title
                            )
                            .put(
                                "url",
                                chapter.url
                            )
                            .put(
                                "href",
                                chapter.url
                            )
                    )
                }
                // The intro appears as both "intro" and "description". With a null intro,
                // org.json's put removes the key, so both keys are absent.
                val responseJson =
                    JSONObject()
                        .put(
                            "intro",
                            intro
                        )
                        .put(
                            "description",
                            intro
                        )
                        .put(
                            "chapters",
                            chapterArray
                        )
                        .toString()
                // Quoting turns the callback name into a JS string literal for window lookup. The
                // response is quoted again, so the callback receives a JSON string, not an object.
                // Example: name cb gives window["cb"]("{…}").
                val callbackKey =
                    JSONObject.quote(
                        callbackName
                    )
                // The page callback runs only if the window defines it, and the evaluation result
                // is discarded.
                bridge.webView.evaluateJavascript(
                    "javascript:if(window[" +
                        callbackKey +
                        "]) { window[" +
                        callbackKey +
                        "](" +
                        JSONObject.quote(
                            responseJson
                        ) +
                        "); }",
                    null
                )
                return Unit
            }

            else -> {
                // Each layout update is sent to the producer. Collection suspends until the flow
                // ends or the producer is cancelled, so the return is reached only after that.
                val producer = receiver as ProducerScope<Any?>
                val tracker = scope as WindowInfoTracker
                // WindowInfoTrackerImpl.windowLayoutInfo(context)'s own body registers a listener on
                // the tracker's private windowBackend; the tracker's public flow stands for it here
                // (cancelling the producer unregisters the listener).
                tracker.windowLayoutInfo(extra as Context).collect { producer.send(it) }
                return Unit
            }
        }
    }
}

/*
 * Gates welfare reading behind rewarded ads and then lets the user pick and read articles.
 * WelfareScreen keeps all its state in remembered Compose values. While the gate is visible, its
 * watch button goes through showWhenLoaded and each reward raises and saves the watch count until
 * it reaches the required count. After that the web view shows, each article pick opens a second
 * ad dialog, and a rewarded view moves the pending article into the reader. The two-argument
 * WelfareGateDialog shows the same dialog over other screens, driven only by the saved config.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil3.compose.AsyncImage

import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.WelfareGateConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Stateless gate card. Every value comes from the caller, and the caller also tracks loading and
 * cooldown, so this dialog never changes progress itself.
 */
@Composable
fun WelfareGateDialog(
    config: WelfareGateConfig,
    watchedAdCount: Int,
    requiredAdCount: Int,
    loading: Boolean,
    cooldownSeconds: Int,
    onWatchAd: () -> Unit,
    onExit: () -> Unit
) {
    // The empty onDismissRequest and both dismiss flags set to false leave the two buttons as the
    // only way out.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        Card(
            modifier = Modifier.padding(horizontal = 22.dp),
            shape = RoundedCornerShape(24.dp),
            elevation = 8.dp,
            backgroundColor = Color.White
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(88.dp)
                        .background(Color(0xFFFFF0E6), RoundedCornerShape(44.dp))
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "阅读 30 分钟",
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp,
                    color = Color(0xFF215E2F)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "看视频奖励已用时间，够了就可以离开",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFFF4ED), RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Column {
                        Text("完成要求", fontWeight = FontWeight.Bold, color = Color(0xFF215E2F))
                        Spacer(modifier = Modifier.height(8.dp))
                        // Shows raw counts, for example 1/3, and does not clamp when the watched
                        // count goes past the required one.
                        Text("进度：$watchedAdCount/$requiredAdCount", color = Color(0xFF333333), fontSize = 14.sp)
                        Text("奖励了还在阅读服务，离开后不会提现", color = Color(0xFF333333), fontSize = 14.sp)
                    }
                }
                Spacer(modifier = Modifier.height(22.dp))
                // Disabled while an ad is loading or a cooldown is running, which blocks double
                // taps that would start two ads at once.
                Button(
                    onClick = onWatchAd,
                    enabled = !loading && cooldownSeconds <= 0,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF215E2F),
                        disabledBackgroundColor = Color.Gray
                    )
                ) {
                    Text(
                        text = when {
                            loading -> "请稍后再试"
                            cooldownSeconds > 0 -> "${cooldownSeconds}秒后继续"
                            watchedAdCount >= requiredAdCount -> "领取并阅读"
                            watchedAdCount == 0 -> "看视频奖励"
                            else -> "继续看视频"
                        }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                TextButton(
                    onClick = onExit,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "离开", color = Color(0xFF666666))
                }
            }
        }
    }
}

/**
 * The welfare gate over the screens a welfare book opens in (chapter list, welfare reader): for a
 * book from the welfare page (source "welfare") while the saved gate config is locked, it shows
 * the gate with the server's count; both its buttons leave through [onExit] (the rewarded ads that
 * unlock it run on the welfare screen). Other books read without it.
 */
@Composable
fun WelfareGateDialog(onExit: () -> Unit, modifier: Modifier?) {
    // Only these two screen states carry a book. Any other screen yields null, and the gate is
    // skipped.
    val book = when (val current = AppScreens.screen.value) {
        is ReaderPreviewState -> current.book
        is LoadingState2 -> current.book
        else -> null
    }
    // A null book also returns here, because null never equals "welfare".
    if (book?.source != "welfare") return
    // The config is read once per composition lifetime, so a save made while this stays on screen
    // only shows up after it is composed again.
    val config = remember { loadWelfareGateConfig() }
    if (!config.isUnlocked) {
        // Passes loading false and cooldown 0, so the watch button is always enabled here.
        WelfareGateDialog(config, config.watchCount, config.requiredAdTimes, false, 0, onExit, onExit)
    }
}

@Composable
fun WelfareScreen(
    adManager: AdManager,
    onExit: () -> Unit
) {
    // Kept as MutableState so that assigning a copied config recomposes anything that reads it,
    // such as the web view's URL.
    val config = remember { mutableStateOf(loadWelfareGateConfig()) }
    // Visibility starts from the saved config, so a visit after unlocking goes straight to the
    // article list.
    val gateDialogVisible = remember { mutableStateOf(!config.value.isUnlocked) }
    // Seeded from the saved count, so progress made on an earlier visit carries over.
    var watchedAdCount by remember { mutableStateOf(config.value.watchCount) }
    var gateLoading by remember { mutableStateOf(false) }
    var requiredAdCount by remember { mutableStateOf(config.value.requiredAdTimes) }
    val screenActive by remember { mutableStateOf(true) }
    var gateCooldownSeconds by remember { mutableStateOf(0) }
    // The reader opens only when both title and URL are non-null. A null text is shown as an empty
    // string.
    var readerTitle by remember { mutableStateOf<String?>(null) }
    var readerUrl by remember { mutableStateOf<String?>(null) }
    var readerText by remember { mutableStateOf<String?>(null) }
    var showAdDialog by remember { mutableStateOf(false) }
    // Holds the article picked in the web view until its ad is rewarded. Only then are these
    // values copied into the reader fields.
    var pendingTitle by remember { mutableStateOf("") }
    var pendingUrl by remember { mutableStateOf("") }
    var pendingText by remember { mutableStateOf("") }
    var articleAdLoading by remember { mutableStateOf(false) }
    var articleAdCountdown by remember { mutableStateOf(0) }
    // Scope tied to this composable; ad loads still waiting when the screen leaves composition are
    // cancelled with it.
    val adScope = rememberCoroutineScope()

    // 关卡重新显示时恢复所需次数
    LaunchedEffect(gateDialogVisible.value) {
        // Runs each time visibility flips. When the gate shows again, the required count is reset
        // from the config, replacing any change made to the local copy.
        if (gateDialogVisible.value) {
            requiredAdCount = config.value.requiredAdTimes
        }
    }

    // 每次变化后递减一秒，直到归零
    LaunchedEffect(gateCooldownSeconds) {
        // Each decrement changes the key, which restarts this effect. A value of 2 therefore
        // counts 2 → 1 → 0 over about two seconds and then stops at zero.
        if (gateCooldownSeconds > 0) {
            delay(1000)
            gateCooldownSeconds -= 1
        }
    }

    // Same restart-on-change countdown as the gate cooldown, used for the article ad button.
    LaunchedEffect(articleAdCountdown) {
        if (articleAdCountdown > 0) {
            delay(1000)
            articleAdCountdown -= 1
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        // 背景图
        AsyncImage(
            model = "https://images.example/welfare/welfare_bg.png",
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The gate and the article flow are exclusive: the web view and the reader compose only
        // after the gate has been hidden.
        if (gateDialogVisible.value) {
            WelfareGateDialog(
                config = config.value,
                watchedAdCount = watchedAdCount,
                requiredAdCount = requiredAdCount,
                loading = gateLoading,
                cooldownSeconds = gateCooldownSeconds,
                onWatchAd = {
                    if (!gateLoading && gateCooldownSeconds <= 0) {
                        // Loading and cooldown are set before the ad call. Even an ad that
                        // finishes at once leaves the button disabled until the 2-second countdown
                        // ends.
                        gateLoading = true
                        gateCooldownSeconds = 2

                        // The first lambda runs on a rewarded view and the second one on failure.
                        // Both clear loading, but only the first changes the count.
                        showWhenLoaded(adManager, adScope, "welfare_page", {
                                    gateLoading = false
                                    // On a failed or skipped view (the second callback), loading
                                    // is cleared and the count stays the same.
                                    val newCount = watchedAdCount + 1
                                    // Counts from the local value, not from the config. With 2
                                    // watched and 3 required, this reward makes 3 and unlocks.
                                    watchedAdCount = newCount
                                    // Reaching requiredAdCount saves the count that unlocks, so
                                    // later visits skip the gate.
                                    val isUnlocked = newCount >= requiredAdCount

                                    // Both branches save the new count, so progress survives
                                    // leaving the screen. Only the unlock branch hides the gate,
                                    // which switches the screen to the article list.
                                    if (isUnlocked) {
                                        val newConfig = config.value.copy(
                                            watchCount = newCount
                                        )
                                        // The state is assigned before saving, so the UI reflects
                                        // the new count even if saving fails.
                                        config.value = newConfig
                                        saveWelfareGateConfig(newConfig)
                                        gateDialogVisible.value = false
                                    } else {
                                        val newConfig = config.value.copy(watchCount = newCount)
                                        config.value = newConfig
                                        saveWelfareGateConfig(newConfig)
                                    }
                                }, {
                                gateLoading = false
                            })
                    }
                },
                onExit = {
                    gateDialogVisible.value = false
                    onExit()
                }
            )
        } else {
            // The web view opens the first URL in the config list.
            val firstUrl = config.value.urls.firstOrNull() ?: ""
            // 选中文章后先弹出激励视频
            PlatformAndroidKt.WelfareWebView(firstUrl, onExit) { title, url, text ->
                pendingTitle = title
                // A pick never opens the reader directly. It stores the article and raises the ad
                // dialog, which has to be rewarded first.
                pendingUrl = url
                pendingText = text
                showAdDialog = true
            }

            val title = readerTitle
            val url = readerUrl
            val text = readerText ?: ""

            // This dialog cannot be dismissed by back or an outside tap, and it has no close
            // button, so a rewarded view is the only path that clears showAdDialog.
            if (showAdDialog) {
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    Card(
                        modifier = Modifier.padding(horizontal = 22.dp),
                        shape = RoundedCornerShape(24.dp),
                        backgroundColor = Color.White
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 22.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = pendingTitle,
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp,
                                color = Color(0xFF215E2F)
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Button(
                                onClick = {
                                    if (!articleAdLoading && articleAdCountdown <= 0) {
                                        articleAdLoading = true
                                        articleAdCountdown = 2
                                        // On reward, the pending article moves into the reader
                                        // fields and the dialog closes. On failure, only loading
                                        // is cleared, so the user can try again once the countdown
                                        // ends.
                                        showWhenLoaded(adManager, adScope, "welfare_gate", {
                                                    articleAdLoading = false
                                                    // 看完视频后打开所选文章
                                                    readerTitle = pendingTitle
                                                    readerUrl = pendingUrl
                                                    readerText = pendingText
                                                    showAdDialog = false
                                                }, {
                                                articleAdLoading = false
                                            })
                                    }
                                },
                                enabled = !articleAdLoading && articleAdCountdown <= 0,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(
                                    text = if (articleAdCountdown > 0) "${articleAdCountdown}秒后继续" else "看视频奖励"
                                )
                            }
                        }
                    }
                }
            }

            // Drawn after the web view inside the same Box, so the reader covers it on an opaque
            // white background.
            if (title != null && url != null) {
                // 显示阅读器
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    // Closing clears all three reader fields, which removes the reader and shows
                    // the web view again.
                    WelfareArticleReader(title, url, text) {
                        readerTitle = null
                        readerUrl = null
                        readerText = null
                    }
                }
            }
        }
    }
}

/**
 * Loads a rewarded ad when none is ready, then shows it: [onSuccess] after the reward, [onFailure]
 * when none loaded within 10 seconds or the view failed.
 */
private fun showWhenLoaded(
    adManager: AdManager,
    scope: CoroutineScope,
    position: String,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
) {
    // Runs in the caller's scope, so it never blocks composition, and cancelling the scope drops a
    // load that is still waiting.
    scope.launch {
        // An ad that is already loaded is shown right away with no polling.
        if (!adManager.isRewardAdReady()) {
            adManager.preloadRewardAd()
            // Polls every 200 ms for up to 10 000 ms, so at most 50 checks. withTimeoutOrNull
            // returns null instead of throwing, so the show call below runs even when nothing
            // loaded.
            withTimeoutOrNull(10_000) { while (!adManager.isRewardAdReady()) delay(200) }
        }
        // The success and failure lambdas are passed straight to AdManager, which decides when and
        // whether each one runs.
        adManager.showRewardedAd(position, onSuccess, onFailure)
    }
}

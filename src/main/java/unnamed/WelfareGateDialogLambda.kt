/*
 * Supplies a composable body as a function object taking a Composer and an int, and does one of
 * two jobs chosen by a kind tag fixed at construction. One public constructor packs a modifier, a
 * TimePickerState and TimePickerColors with counts and a loading flag, and hands them all on to A.
 * The other packs a WelfareGateConfig and two callbacks and draws a reward dialog. Both
 * constructors store their values in the same untyped slots, so invoke casts primary, secondary
 * and tertiary back according to kind. In the dialog, the watched ad count drives a progress bar,
 * loading and cooldownSeconds decide whether the claim button works and what it shows, and
 * waitCount hides or reveals the cancel text.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.A
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priratra.chengziqipao.WelfareGateConfig

/**
 * The primary constructor is private, so the shared slots can only be filled through the two
 * public constructors. This keeps each kind paired with the slot types that invoke casts to. A
 * mismatched pairing would throw ClassCastException during composition.
 */
class WelfareGateDialogLambda private constructor(
    val kind: Int,
    val primary: Any,
    val watchedAdCount: Int,
    val secondary: Any,
    val cooldownSeconds: Int,
    val tertiary: Any,
    val loading: Boolean,
    val waitCount: Int,
) : Function2<Composer, Int, Unit> {
    // kind=0 转交 TimePicker 内部组件重组；kind=1 绘制福利弹窗内容
    constructor(
        modifier: Modifier,
        watchedAdCount: Int,
        state: TimePickerState,
        cooldownSeconds: Int,
        colors: TimePickerColors,
        loading: Boolean,
        waitCount: Int,
    ) : this(0, modifier, watchedAdCount, state, cooldownSeconds, colors, loading, waitCount)

    /**
     * Builds kind 1. The claim callback goes into secondary and the close callback into tertiary.
     * Loading and cooldownSeconds arrive in a different order from the primary slots, so the
     * forwarding call rearranges them.
     */
    constructor(
        config: WelfareGateConfig,
        watchedAdCount: Int,
        loading: Boolean,
        cooldownSeconds: Int,
        onClaim: () -> Unit,
        waitCount: Int,
        onCloseClick: () -> Unit,
    ) : this(1, config, watchedAdCount, onClaim, cooldownSeconds, onCloseClick, loading, waitCount)

    /**
     * The runtime calls this with the current composer and a changed bit mask. Any kind other than
     * 0 falls through to the dialog branch.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val m = primary as Modifier
                val state = secondary as TimePickerState
                val colors = tertiary as TimePickerColors
                // Passes every stored value on unchanged, along with the composer and changed
                // mask, so this branch does no drawing or skipping of its own.
                A(m, watchedAdCount, state, cooldownSeconds, colors, loading, waitCount, composer, changed)
            }
            else -> {
                val config = primary as WelfareGateConfig
                // The cast is unchecked because function types are erased at runtime. Only the
                // kind-1 constructor puts lambdas in these slots.
                @Suppress("UNCHECKED_CAST")
                val ui = secondary as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val nativeBack = tertiary as () -> Unit
                // When the low two bits of changed equal 2, the caller reports that no parameter
                // changed and the composer may skip. In that case the else branch keeps the
                // earlier output through skipToGroupEnd.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // A trace start is emitted only while tracing is active, and it must stay
                    // paired with the traceEventEnd after the content.
                    if (isTraceInProgress()) {
                        traceEventStart(-1894705064, changed, -1, "com.priratra.chengziqipao.WelfareGateDialog.<anonymous> (WelfareScreen.kt:309)")
                    }
                    // The outer card has a fixed width of 320 dp and a 2 dp translucent border,
                    // with a three-stop vertical gradient drawn behind the content.
                    Box(
                        modifier =
                            Modifier
                                .width(320.dp)
                                .roundedClip(32f)
                                .border(2.dp, Color(0x28C8A96A), RoundedCornerShape(32.dp))
                                .background(
                                    Brush.verticalGradient(listOf(Color(0xFFFFFEF5), Color(0xFFFFF9E6), Color(0xFFFBECC0))),
                                ),
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 28.dp, top = 24.dp, end = 28.dp, bottom = 26.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A round badge for the gift emoji. Clipping to a circle before the
                            // gradient keeps the fill inside the curve.
                            Box(
                                modifier =
                                    Modifier
                                        .size(60.dp)
                                        .clip(CircleShape)
                                        .background(Brush.verticalGradient(listOf(Color(0xFFEBC96E), Color(0xFFC8932A)))),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(text = "🎁", fontSize = 28.sp)
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            // The title fills the width so that TextAlign.Center centres wrapped
                            // lines within the card.
                            Text(
                                text = config.title,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color(0xFF7A5B1C),
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.5.sp,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = config.desc,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color(0xFF9A7B3A),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp,
                            )
                            Spacer(modifier = Modifier.height(18.dp))
                            // Raising the value to at least 1 stops the percentage below from
                            // dividing by zero when the config asks for zero or negative ad views.
                            val requiredAd = (config.requiredAdTimes).coerceAtLeast(1)
                            // Capping the watched count shows extra views as complete. For
                            // example, 5 watched out of 3 required reads 3/3.
                            val safeWatched = watchedAdCount.coerceAtMost(requiredAd)
                            // The percentage is an integer and is truncated before conversion. For
                            // example, 2 of 3 gives 200/3 = 66, so the bar shows 0.66. coerceIn
                            // pins a negative watched count to 0.
                            val progress = (safeWatched * 100 / requiredAd).coerceIn(0, 100).toFloat()
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .roundedClip(16f)
                                        .border(1.dp, Color(0xFFFFE4B5), RoundedCornerShape(16.dp))
                                        .background(Color(0xFFFFF9F0))
                                        .padding(16.dp),
                            ) {
                                Column {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        // The indicator takes a lambda, and this one turns the
                                        // 0..100 percentage into the 0..1 fraction the bar
                                        // expects.
                                        val progressProvider = { progress / 100f }
                                        LinearProgressIndicator(
                                            progress = progressProvider,
                                            modifier =
                                                Modifier
                                                    .weight(1f)
                                                    .height(16.dp)
                                                    .roundedClip(8f),
                                            color = Color(0xFFD4A843),
                                            trackColor = Color(0x22D4A843),
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // The status dot turns green and shows a check only at
                                        // 100, which needs the capped watched count to reach
                                        // requiredAd.
                                        Box(
                                            modifier =
                                                Modifier
                                                    .size(28.dp)
                                                    .clip(CircleShape)
                                                    .background(if (progress >= 100f) Color(0xFF4CAF50) else Color(0xFFE8DDC8)),
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text(
                                                text = if (progress >= 100f) "✓" else "",
                                                color = Color.White,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold,
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(6.dp))
                                    // The label uses the capped count, so it never shows more than
                                    // the required total.
                                    Text(
                                        text = "进度 $safeWatched/$requiredAd",
                                        color = Color(0xFFB98D3A),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(18.dp))
                            // The claim button can be pressed only when nothing is loading and the
                            // cooldown is exactly 0. Both the gradient choice and the clickable
                            // below read this flag, so the button's look matches whether it
                            // responds.
                            val enabled = loading.not().and(cooldownSeconds == 0)
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(56.dp)
                                        .roundedClip(16f)
                                        .border(1.dp, Color(0xFFB8860B), RoundedCornerShape(16.dp))
                                        .background(
                                            if (enabled) {
                                                Brush.verticalGradient(listOf(Color(0xFFC8932A), Color(0xFFD4A53A), Color(0xFFEBC96E)))
                                            } else {
                                                Brush.verticalGradient(listOf(Color(0xFFCCCCCC), Color(0xFFBBBBBB), Color(0xFFAAAAAA)))
                                            },
                                        ).clickable(
                                            enabled = enabled,
                                            onClick = { ui() },
                                        ),
                            ) {
                                // Loading takes priority over the cooldown text, and a spinner
                                // replaces the label completely.
                                if (loading) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
                                } else {
                                    // A positive cooldown shows a countdown that includes the
                                    // remaining seconds. Otherwise the button shows the config's
                                    // text.
                                    val text = if (cooldownSeconds > 0) "冷却中... (${cooldownSeconds}秒)" else config.btnText
                                    Text(
                                        text = text,
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 0.5.sp,
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            // The cancel text appears only once waitCount falls to zero or below.
                            // It fades in and out as that value changes across recompositions.
                            AnimatedVisibility(
                                visible = waitCount <= 0,
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                // Clicking runs the close callback held in tertiary. Because
                                // clickable comes before padding, the padded area is part of the
                                // touch target.
                                Text(
                                    text = "取消",
                                    modifier =
                                        Modifier
                                            .clickable(onClick = { nativeBack() })
                                            .padding(horizontal = 12.dp, vertical = 6.dp),
                                )
                            }
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Both branches end here, so invoke returns Unit as the function type requires.
                Unit
            }
        }
    }
}

/*
 * Holds two captured values and an integer `type`, and on each three-argument call runs one of
 * thirteen bodies picked by that integer. Twelve branches cast the captured values and the call
 * arguments and pass all five to a function on the named class, returning its result. Case 6
 * instead builds a selection panel in a ColumnScope, showing a voice list, a directory list or a
 * speed list depending on the string held in the captured MutableState. The `type` given at
 * construction must fit the captured values, because every branch casts without checking.
 */
package unnamed

import android.text.Spannable
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt
import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ExitAlwaysFloatingToolbarScrollBehavior
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.FloatingActionButtonMenuScope
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
import androidx.compose.material3.`TabRowKt$TabRowImpl$1$scope$1$1`
import androidx.compose.material3.Text
import androidx.compose.material3.internal.PredictiveBackState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Several lambda bodies sharing one class; `type` selects which one runs.
class ComposeDispatchLambda(
    val captured: Any?,
    val capturedOther: Any?,
    private val type: Int,
) : ComposeFunction3 {

    /**
     * Dispatches on `type` alone. A cast that does not match the runtime value throws
     * ClassCastException, so a wrong pairing of `type` and captured values fails only when
     * invoked.
     */
    override fun invoke(receiver: Any?, middle: Any?, last: Any?): Any? {
        when(type) {
            // Branches 0, 1, 2, 5, 7 and the else branch take a Composer and an Int as the last
            // two arguments, while 3, 4, 10 and 11 take a MeasureScope, a Measurable and
            // Constraints.
            0 -> return AlertDialogKt.j(captured as LayoutDirection, (capturedOther as BinaryCallback), receiver as FlowRowScope, middle as Composer, last as Int)
            1 -> return AppBarKt.P(captured as ComposeFunction3,(capturedOther as BinaryCallback), receiver as RowScope,  middle as Composer, last as Int)
            2 -> return ContextMenuUiKt.e(captured as ActionCallback, capturedOther as ContextMenuColors, receiver as ColumnScope, middle as Composer, last as Int)
            3 -> return ExitAlwaysFloatingToolbarScrollBehavior.d(captured as AdFlag,capturedOther as ExitAlwaysFloatingToolbarScrollBehavior, receiver as MeasureScope, middle as Measurable, last as Constraints)
            4 -> return FloatingActionButtonMenuKt.j(captured as MutableState<*>,capturedOther as FloatingActionButtonMenuScope, receiver as MeasureScope, middle as Measurable, last as Constraints)
            5 -> return IndicationKt.b(captured as Indication, capturedOther as InteractionSource, receiver as Modifier, middle as Composer, last as Int)
            // The only branch with an inline body; it ignores `middle` and `last` and always
            // returns Unit.
            6 -> {
                val listenState = captured as ListenState
                // Read once per call, so every row drawn in this pass is compared against the same
                // selected id.
                val selected = listenState.selectedVoiceId
                // Unchecked generic cast; only the outer MutableState type is verified at runtime,
                // and the value is read as a String or null.
                val sheetMode = capturedOther as MutableState<String?>
                val columnScope = receiver as ColumnScope
                columnScope.apply {
                    // Any other value, including null, draws no list, so only the trailing spacer
                    // is emitted.
                    when (sheetMode.value) {
                        "voice" -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp, vertical = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // One clickable row per voice in declaration order; the row whose
                                // id equals `selected` gets the accent colour and bold weight, and
                                // all others get the plain style.
                                VoiceConfig.voices.forEach { voice ->
                                    val text = "${voice.name}  ${voice.description}"
                                    // Keyed on the voice, so the same handler is reused across
                                    // recompositions while that voice stays at this position.
                                    val onClick = remember(voice) {
                                        SwitchLambda(voice, sheetMode, 4)
                                    }
                                    Text(
                                        text = text,
                                        color = if (voice.id == selected) Color(0xFFB85035) else Color(0xFF3A342E),
                                        fontWeight = if (voice.id == selected) FontWeight.Bold else FontWeight.Normal,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable(onClick = onClick)
                                            .padding(horizontal = 0.dp, vertical = 16.dp)
                                    )
                                }
                            }
                        }
                        "directory" -> {
                            // Fixed at 440 dp high, so a long directory list scrolls inside the
                            // panel instead of growing it.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(440.dp)
                                    .padding(horizontal = 20.dp),
                                content = remember(listenState) {
                                    // Keyed on listenState, so the content lambda is rebuilt only
                                    // when a different state object is passed in; a change in
                                    // sheetMode alone does not rebuild it.
                                    DirectoryListAction(listenState, sheetMode, 27)
                                }
                            )
                        }
                        "speed" -> {
                            // Compared with plain float equality below. All five listed speeds are
                            // exact in binary floating point, so a stored 1.25f highlights the
                            // "1.25x" row, while a speed such as 1.1f highlights none.
                            val speedState = listenState.playbackSpeed
                            val speeds = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp, vertical = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Labels come from Float.toString, so 1.0f shows as "1.0x" and
                                // 0.75f as "0.75x".
                                speeds.forEach { speed ->
                                    val text = "${speed}x"
                                    // Keyed on the speed value, so each row keeps its handler
                                    // across recompositions.
                                    val onClick = remember(speed) {
                                        SpeedChangeHandler(
                                            speed,
                                            sheetMode
                                        )
                                    }
                                    Text(
                                        text = text,
                                        color = if (speed == speedState) Color(0xFFB85035) else Color(0xFF3A342E),
                                        fontWeight = if (speed == speedState) FontWeight.Bold else FontWeight.Normal,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable(onClick = onClick)
                                            .padding(horizontal = 0.dp, vertical = 16.dp)
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(18.dp))//bottom space
                }
                // The sheet is drawn as a side effect of composition; the Unit result has no other
                // use.
                return Unit
            }
            // Branches 7 to 11 pass the first captured value as a ContentLambda3Alt or as another
            // type, depending on the target; the casts must match what this instance was built
            // with.
            7 -> return SearchBarKt.A(captured as ContentLambda3Alt, capturedOther as SearchBarState, receiver as PredictiveBackState, middle as Composer, last as Int)
            8 -> return SearchBarKt.i0(captured as Density, capturedOther as Animatable<*, *>, receiver as Path, middle as Size, last as LayoutDirection)
            9 -> return SpannableExtensions_androidKt.a(captured as Spannable, capturedOther as ContentLambda3Alt, receiver as SpanStyle, middle as Int, last as Int)
            10 -> return `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`.a(captured as ContentLambda3Alt, capturedOther as `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`, receiver as MeasureScope, middle as Measurable, last as Constraints)
            11 -> return `TabRowKt$TabRowImpl$1$scope$1$1`.a(captured as ContentLambda3Alt, capturedOther as `TabRowKt$TabRowImpl$1$scope$1$1`, receiver as MeasureScope, middle as Measurable, last as Constraints)
            else -> return TextFieldPressGestureFilterKt.b(captured as ActionCallback, capturedOther as MutableInteractionSource, receiver as Modifier, middle as Composer, last as Int)
        }
    }
}

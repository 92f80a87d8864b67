/*
 * Picks one of many unrelated actions by the integer `kind` fixed at construction and applies it
 * to the single argument. Most kinds cast the argument and forward it to a static helper. A few
 * act inline: they read a regex group, set Ktor HTTP timeouts, install JSON content negotiation,
 * set two fields on a builder, or invalidate a view's body. The caller must pass an argument of
 * the type the chosen kind casts to, or the cast throws ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.AnimationKt
import androidx.compose.foundation.AndroidExternalSurface_androidKt
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.text.AnnotatedStringKt
import android.view.View
import coil3.compose.AsyncImagePainter
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * `kind` is never checked against a range, so any value other than 0 through 28 falls through to
 * the else branch, which behaves exactly like kind 28.
 */
class ConfigDispatcher2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> AccessibilityServiceStateProvider_androidKt.d(receiver as w41)
        1 -> AccessibilityUtilKt.e(receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        2 -> AccessibilityUtilKt.a(receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        3 -> AnchoredDraggableDefaults.a(receiver as Float)
        4 -> AnchoredDraggableKt.c(receiver)
        5 -> AnchoredDraggableKt.e(receiver)
        6 -> AnchoredDraggableKt.b(receiver as PointerType)
        7 -> AnchoredDraggableKt.a(receiver as Int)
        8 -> AnchoredDraggableState.c(receiver)
        9 -> AnchoredDraggableState.b(receiver)
        10 -> AnchoredDraggableState.Companion.f(receiver)
        11 -> AnchoredDraggableState.Companion.e(receiver)
        12 -> AnchoredDraggableState.Companion.c(receiver)
        13 -> AndroidExternalSurface_androidKt.f(receiver as android.view.SurfaceView)
        14 -> AndroidExternalSurface_androidKt.c(receiver as android.content.Context)
        15 -> AndroidExternalSurface_androidKt.a(receiver as android.view.TextureView)
        16 -> AnimationKt.b(receiver as androidx.compose.animation.core.AnimationVector)
        17 -> AnimationKt.a(receiver as androidx.compose.animation.core.AnimationVector)
        18 -> AnnotatedStringKt.e(receiver as androidx.compose.ui.text.AnnotatedString.Annotation)
        19 -> AppBarKt.k(receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        20 -> AppBarKt.C(receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        21 -> AsyncImagePainter.a(receiver as AsyncImagePainter.State)
        // First captured group as a decimal number, or null
        22 -> (receiver as MatchResult).groupValues.getOrNull(1)?.toIntOrNull()
        23 -> {
            val configuration = receiver as HttpTimeout.HttpTimeoutCapabilityConfiguration
            // All three timeouts are 20000 ms, which is 20 seconds each. The block then yields
            // Unit so the branch still returns a value for the (Any?) -> Any? signature.
            configuration.requestTimeoutMillis = 20000L
            configuration.connectTimeoutMillis = 20000L
            configuration.socketTimeoutMillis = 20000L
            Unit
        }
        // Registers the shared NetworkJson.instance as the JSON converter, so every client
        // configured through this kind uses the same serialization settings.
        24 -> (receiver as ContentNegotiation.Config).json(NetworkJson.instance)
        25 -> {
            val builder = receiver as x01
            builder.b = true
            builder.d = true
            Unit
        }
        26 -> BadgeKt.f(receiver as RulerScope)
        27 -> BasicEdgeToEdgeDialog_androidKt.c(receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        28 -> {
            // Views that are not BodyContainerView are skipped without error. For a
            // BodyContainerView, only its inner body is invalidated, not the container itself.
            val view = receiver as View
            if (view is BodyContainerView) {
                view.body.invalidate()
            }
            Unit
        }
        else -> {
            // This is the same body as kind 28, so kind 28 and every unlisted kind invalidate a
            // BodyContainerView's body in the same way.
            val view = receiver as View
            if (view is BodyContainerView) {
                view.body.invalidate()
            }
            Unit
        }
    }
}

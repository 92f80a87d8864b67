/*
 * Packs many one-argument callbacks into one ActionCallback class and picks the body by the caseId
 * fixed at construction. Each case casts its untyped input to the type it expects, so a wrong
 * input type throws ClassCastException. It then forwards the input to a library function, returns
 * a computed value, or changes the input and returns Unit. Cases 27 and 28 and the else branch
 * chain together to configure a Ktor client on the OkHttp engine, each one handing the next stage
 * to a new dispatcher.
 */
package unnamed

import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.gestures.Draggable2DElement
import androidx.compose.foundation.gestures.Draggable2DKt
import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.FabVisibleNode
import androidx.compose.material3.FloatingActionButtonKt
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.FloatingToolbarState
import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.Velocity
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import okhttp3.OkHttpClient

/**
 * Values 0 to 28 select a named case; any other caseId falls to the else branch, which expects an
 * OkHttpClient.Builder.
 */
class ConfigDispatcher(val caseId: Int) : ActionCallback {
    override fun invoke(input: Any?): Any? {
        when(caseId) {
            0 -> return DefaultTwoRowsTopAppBarOverride.f(input as SemanticsPropertyReceiver)
            1 -> return DefaultVerticalFloatingToolbarOverride.c(input as FocusProperties)
            2 -> return DragGestureDetectorKt.r(input as Offset)
            3 -> return DragGestureDetectorKt.q(input as Offset)
            4 -> return DragGestureDetectorKt.g(input as Offset)
            5 -> return DragGestureDetectorKt.j(input as Offset)
            6 -> return DragGestureDetectorKt.m(input as PointerInputChange)
            7 -> return Draggable2DElement.a(input as PointerType)
            8 -> return Draggable2DKt.a(input as Offset)
            9 -> return Draggable2DKt.c(input as Velocity)
            10 -> return DraggableElement.a(input as PointerType)
            11 -> return DrawerState.a(input as DrawerValue)
            12 -> return DrawerState.c(input as Float)
            // Flattens one HTML node to text: a text node gives its whole text, a br element gives
            // a newline, and any other node gives an empty string.
            13 -> { val node = input as HtmlNode; return if (node is HtmlTextNode) node.wholeText() else (if (node.nameIs("br")) "\n" else "") }
            14 -> return FabVisibleNode.e(input as Placeable.PlacementScope)
            // Uses the token's string form, e.g. a token printing as abc becomes [abc].
            15 -> { val token = input as DisplayToken; return "[$token]" }
            // Sets both flags in place on the given object, so the caller sees the change through
            // that same object.
            16 -> { val options = input as ToggleOptions; options.primaryEnabled = true; options.secondaryEnabled = true; return Unit }
            17 -> return FloatingActionButtonKt.t(input as SemanticsPropertyReceiver)
            18 -> return FloatingActionButtonKt.c(input as SemanticsPropertyReceiver)
            19 -> return FloatingActionButtonKt.v(input as SemanticsPropertyReceiver)
            20 -> return FloatingActionButtonMenuKt.q(input as SemanticsPropertyReceiver)
            21 -> return FloatingToolbarState.Companion.a(input as List<*>)
            // Identity: returns the input unchanged, including null.
            22 -> return input
            23 -> return FontFamilyResolverImpl.a(input as TypefaceResult.Immutable)
            24 -> return FontFamilyResolverImpl.e(input as TypefaceResult.Immutable)
            25 -> return FontListFontFamilyTypefaceAdapter.a(input as TypefaceRequest)
            26 -> return GlobalSnapshot.a(input)
            // Installs redirects, then HttpTimeout and ContentNegotiation configured by
            // PluginSetup cases 23 and 24, and defers engine setup to case 28.
            27 -> { @Suppress("UNCHECKED_CAST") val config = input as HttpClientConfig<OkHttpConfig>; val items = BookstoreJson.items; config.install(HttpRedirect.Plugin); config.install(HttpTimeout, PluginSetup(23)); config.install(ContentNegotiation, PluginSetup(24)); config.engine(ConfigDispatcher(28)); return Unit }
            // Hands the OkHttp builder to case 29, which reaches the else branch: it sets the DNS
            // resolver to ContextKey(9) and turns off the response cache with cache(null).
            28 -> { val config = input as OkHttpConfig; config.config(ConfigDispatcher(29)); return Unit }
            else -> { val builder = input as OkHttpClient.Builder; builder.dns(ContextKey(9)); builder.cache(null); return Unit }
        }
    }
}

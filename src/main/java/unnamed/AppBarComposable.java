/*
 * Captures every argument of a top app bar call and replays them when invoked with a Composer and
 * an Integer. invoke unboxes the flags and passes the eleven stored arguments through unchanged,
 * in the same order in both branches. kind chooses the target: 0 goes to
 * LibraryCalls.mediumTopAppBar and any other value to LibraryCalls.largeTopAppBar. Nothing is
 * reassigned after construction, so every call replays identical arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class AppBarComposable implements Function2
{
    /**
     * Decides the branch in invoke; negative values and values above 0 all take the large top app
     * bar branch.
     */
    public final int kind;
    public final Function2 title;
    public final Modifier modifier;
    public final Function2 navigationIcon;
    public final Function3 actions;
    public final float expandedHeight;
    public final float collapsedHeight;
    public final WindowInsets windowInsets;
    public final TopAppBarColors colors;
    public final TopAppBarScrollBehavior scrollBehavior;
    /**
     * Changed mask from the original call, forwarded as is; the fresh flags arrive separately as
     * invoke's second argument.
     */
    public final int changed;
    /**
     * Forwarded unchanged in the slot right after changed.
     */
    public final int defaults;

    public AppBarComposable(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions,
            float expandedHeight, float collapsedHeight, WindowInsets windowInsets, TopAppBarColors colors,
            TopAppBarScrollBehavior scrollBehavior, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object flagsObj) {
        // kind 0 calls A and any other value calls o, with an identical argument list: the restart
        // lambdas of MediumTopAppBar and LargeTopAppBar (R8 named them in the order of their source names).
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Unboxing throws NullPointerException if flagsObj is null and ClassCastException
                // if it is not an Integer.
                int intValue = (Integer) flagsObj;
                return LibraryCalls.mediumTopAppBar(title, modifier, navigationIcon, actions, expandedHeight, collapsedHeight, windowInsets, colors,
                        scrollBehavior, changed, defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObj;
                // Identical to the other branch except for the called function, so a new argument
                // has to be added in both places.
                int intValue = (Integer) flagsObj;
                return LibraryCalls.largeTopAppBar(title, modifier, navigationIcon, actions, expandedHeight, collapsedHeight, windowInsets, colors,
                        scrollBehavior, changed, defaults, composer, intValue);
            }
        }
    }
}

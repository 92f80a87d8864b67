/*
 * invoke takes the composer and an int, adds them after the stored arguments and calls a
 * LibraryCalls helper, returning that helper's result. The stored values never change, so repeated
 * calls differ only in the composer and that int.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

/**
 * Holds every search bar argument so the composable can be called again with a new composer. Kind
 * 0 calls one variant and every other kind calls the other: ExpandedFullScreenSearchBar and
 * ExpandedFullScreenContainedSearchBar (R8 named their restart lambdas in the order of their source names).
 */
public final class SearchBarContentLambda implements Function2 {
    public final SearchBarState searchBarState;
    public final Function2 inputField;
    public final Modifier modifier;
    public final Shape shape;
    public final SearchBarColors colors;
    public final float tonalElevation;
    public final float shadowElevation;
    public final Function2 content;
    public final DialogProperties properties;
    public final Function3 tailContent;
    public final int kind;
    /**
     * changedFlags and defaultFlags are fixed at construction and reach the helper in that order,
     * just before the composer.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order differs from field order: both flags follow tailContent and kind comes last,
     * so swapping arguments at a call site picks the wrong variant or flags without any error.
     */
    public SearchBarContentLambda(SearchBarState searchBarState, Function2 inputField, Modifier modifier, Shape shape, SearchBarColors colors, float tonalElevation, float shadowElevation, Function2 content, DialogProperties properties, Function3 tailContent, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.searchBarState = searchBarState;
        this.inputField = inputField;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.content = content;
        this.properties = properties;
        this.tailContent = tailContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
        case 0:
        Composer composer = (Composer) arg1;
        // arg2 must be a non-null Integer: null fails on unboxing with NullPointerException and
        // any other type with ClassCastException; arg1 must be a Composer.
        int num = (Integer) arg2;
        return LibraryCalls.expandedFullScreenSearchBar(searchBarState, inputField, modifier, shape, colors, tonalElevation, shadowElevation, content, properties, tailContent, changedFlags, defaultFlags, composer, num);
        // Every kind other than 0 takes this branch.
        default:
        Composer composer2 = (Composer) arg1;
        int num2 = (Integer) arg2;
        return LibraryCalls.expandedFullScreenContainedSearchBar(searchBarState, inputField, modifier, shape, colors, tonalElevation, shadowElevation, content, properties, tailContent, changedFlags, defaultFlags, composer2, num2);
        }
    }
}

/*
 * Function1 with two kinds that share fields. Kind 0 hands its stored values and a PlacementScope
 * to FloatingActionButtonMenuKt.g. Kind 1 builds a DisposableListEffect from a
 * DisposableEffectScope. Several Object fields change type with kind: label is a MutableState in
 * kind 0 but a String in kind 1, and owner is a CoroutineScope or a String.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

public final class FabMenuLambda
    implements Function1 {

    /**
     * Kind 0. The third MutableState goes to the Object field label, while the first two go to
     * expandedState and visibleState.
     */
    public FabMenuLambda(Placeable placeable, MutableState mutablestate, CoroutineScope coroutinescope2, FiniteAnimationSpec finiteanimationspec, MutableState mutablestate1, FiniteAnimationSpec finiteanimationspec1, MutableState mutablestate2) {
        kind = 0;
        content = placeable;
        expandedState = mutablestate;
        owner = coroutinescope2;
        enterSpec = finiteanimationspec;
        visibleState = mutablestate1;
        exitSpec = finiteanimationspec1;
        label = mutablestate2;
    }
    @Override
public final Object invoke(Object obj) {
        switch (kind)
        {
        case 0: // '\0'
        {
            Placeable placeable = (Placeable)content;
            CoroutineScope coroutinescope2 = (CoroutineScope)owner;
            FiniteAnimationSpec finiteanimationspec = (FiniteAnimationSpec)enterSpec;
            FiniteAnimationSpec finiteanimationspec1 = (FiniteAnimationSpec)exitSpec;
            MutableState mutablestate = (MutableState)label;
            // A receiver of the wrong type throws ClassCastException here.
            Placeable.PlacementScope scope = (Placeable.PlacementScope)obj;
            // expandedState and visibleState need no cast because those fields are typed
            // MutableState.
            return FloatingActionButtonMenuKt.g(placeable, expandedState, coroutinescope2, finiteanimationspec, visibleState, finiteanimationspec1, mutablestate, scope);
        }

        default:
        {
            List list = (List)content;
            String s = (String)label;
            String s1 = (String)owner;
            String s2 = (String)enterSpec;
            String s3 = (String)exitSpec;
            DisposableEffectScope scope = (DisposableEffectScope)obj;
            // A null scope throws NullPointerException here, before any effect is built.
            scope.getClass();
            // The argument order differs from the field order: scope comes second, and the two
            // states come last, expandedState before visibleState.
            return new DisposableListEffect(list, scope, s, s1, s2, s3, expandedState, visibleState);
        }
        }
    }
    public final int kind;
    public final Object content;
    public final Object label;
    public final Object owner;
    public final Object enterSpec;
    public final Object exitSpec;
    public final MutableState visibleState;
    public final MutableState expandedState;


    /**
     * Kind 1. s to s3 fill label, owner, enterSpec and exitSpec, which invoke passes on as s, s1,
     * s2 and s3 in that order.
     */
    public FabMenuLambda(List list, String s, String s1, String s2, String s3, MutableState mutablestate, MutableState mutablestate1) {
        kind = 1;
        content = list;
        label = s;
        owner = s1;
        enterSpec = s2;
        exitSpec = s3;
        expandedState = mutablestate;
        visibleState = mutablestate1;
    }

}

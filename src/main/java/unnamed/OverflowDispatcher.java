/*
 * Serves as a one-argument function that receives a FlowLayoutOverflowState and hands it, along
 * with the stored three-argument callback, to one of the flow-layout overflow companion methods
 * chosen by kind. Both fields are fixed at construction, so one instance always routes to the same
 * method.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.ContextualFlowColumnOverflow;
import androidx.compose.foundation.layout.ContextualFlowRowOverflow;
import androidx.compose.foundation.layout.FlowColumnOverflow;
import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.layout.FlowRowOverflow;

public final class OverflowDispatcher implements Function1 {

    /**
     * Passed unchanged as the first argument to whichever companion method kind selects.
     */
    public final Function3 callback;
    public final int kind;

    public OverflowDispatcher(Function3 composeFunction2, int i) {
        this.kind = i;
        this.callback = composeFunction2;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a state fails this cast with a ClassCastException before any
        // dispatch happens.
        FlowLayoutOverflowState state = (FlowLayoutOverflowState) obj;
        // Kinds 0 to 2 go to the contextual column companion, 3 to 5 to the contextual row one, 6
        // to 8 to the plain column one, and 9 and 10 to the plain row one.
        switch (this.kind) {
            case 0:
                return ((ContextualFlowColumnOverflow.Companion) null).a(this.callback, state);
            case 1:
                return ((ContextualFlowColumnOverflow.Companion) null).d(this.callback, state);
            case 2:
                return ((ContextualFlowColumnOverflow.Companion) null).f(this.callback, state);
            case 3:
                return ((ContextualFlowRowOverflow.Companion) null).b(this.callback, state);
            case 4:
                return ((ContextualFlowRowOverflow.Companion) null).e(this.callback, state);
            case 5:
                return ((ContextualFlowRowOverflow.Companion) null).a(this.callback, state);
            case 6:
                return ((FlowColumnOverflow.Companion) null).e(this.callback, state);
            case 7:
                return ((FlowColumnOverflow.Companion) null).f(this.callback, state);
            case 8:
                return ((FlowColumnOverflow.Companion) null).d(this.callback, state);
            case 9:
                return ((FlowRowOverflow.Companion) null).f(this.callback, state);
            case 10:
                return ((FlowRowOverflow.Companion) null).a(this.callback, state);
            // Kind 11 lands here, and so does every value outside 0 to 10, such as -1 or 12.
            default:
                return ((FlowRowOverflow.Companion) null).d(this.callback, state);
        }
    }
}

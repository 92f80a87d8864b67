package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.FlowRowOverflowScopeImpl;

/**
 * Kind 0 returns scope's total item count and any other kind its shown item count. The int is boxed on return.
 */
public final class FlowRowOverflowGetter
    implements Function0 {

    public FlowRowOverflowGetter(FlowRowOverflowScopeImpl flowrowoverflowscopeimpl, int i) {
        kind = i;
        scope = flowrowoverflowscopeimpl;
    }

    @Override
public final Object invoke() {
        int result;
        switch(kind) {
            case 0: { 
			result = scope.getTotalItemCount();
			break;
            }
            default: { 
			result = scope.getShownItemCount();
			break;
            }
        }
		return result;
	}
    public final int kind;
    public final FlowRowOverflowScopeImpl scope;
}

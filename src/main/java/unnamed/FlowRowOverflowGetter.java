package unnamed;

import androidx.compose.foundation.layout.FlowRowOverflowScopeImpl;

/**
 * Kind 0 returns b(scope) and any other kind returns a(scope). The int is boxed on return.
 */
public final class FlowRowOverflowGetter
    implements ComposeAction {

    public FlowRowOverflowGetter(FlowRowOverflowScopeImpl flowrowoverflowscopeimpl, int i) {
        kind = i;
        scope = flowrowoverflowscopeimpl;
    }

    @Override
public final Object invoke() {
        int result;
        switch(kind) {
            case 0: { 
			result = FlowRowOverflowScopeImpl.b(scope);
			break;
            }
            default: { 
			result = FlowRowOverflowScopeImpl.a(scope);
			break;
            }
        }
		return result;
	}
    public final int kind;
    public final FlowRowOverflowScopeImpl scope;
}

/*
 * toString forwards to whatever object the subclass's delegate() returns.
 */
package unnamed;

public abstract class DelegatingObject {

		@Override public String toString() {
                    return delegate().toString();
                }
	public abstract Object delegate();
}

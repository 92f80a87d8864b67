package unnamed;

/**
 * Adds nothing. Both arguments pass unchanged to Violation.
 */
public final class FragmentScopedHolder extends androidx.fragment.app.strictmode.Violation {

	public FragmentScopedHolder(
			androidx.fragment.app.Fragment f, String n) {
		super(f, n);
	}
}

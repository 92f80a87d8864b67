package unnamed;

/**
 * Adds nothing. Both arguments pass unchanged to FragmentMessage.
 */
public final class FragmentScopedHolder extends FragmentMessage {

	public FragmentScopedHolder(
			androidx.fragment.app.l f, String n) {
		super(f, n);
	}
}

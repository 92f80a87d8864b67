/*
 * Holds a FragmentActivity behind the FragmentHolder interface, keeping the reference passed to
 * the constructor.
 */
package unnamed;

public final class FragmentWrapper implements FragmentHolder {
    public final androidx.fragment.app.FragmentActivity fragmentActivity;

    public FragmentWrapper(androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

}

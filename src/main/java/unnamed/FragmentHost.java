/*
 * Keeps an activity reference and exposes one method that delegates to a call on its e field.
 */
package unnamed;

public final class FragmentHost {

    public final androidx.fragment.app.p activity;

    public FragmentHost(androidx.fragment.app.p activity) {
        this.activity = activity;
    }

    public final void popBackStack() {
        this.activity.e.J();
    }
}

package unnamed;

import android.view.View;

/**
 * Never changes the clicked view or any other state.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Consumes the click; nothing else happens
    }
}

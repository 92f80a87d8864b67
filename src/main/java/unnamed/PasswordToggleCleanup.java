/*
 * Tears down an end-icon behaviour: for kind 0 it clears the long-click listener both on the
 * holder and on the end-icon button. Every other kind does nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class PasswordToggleCleanup extends EndIconDelegate {
    public final int kind;

    public PasswordToggleCleanup(TextInputLayoutHolder textInputLayoutHolder, int i) {
        super(textInputLayoutHolder);
        this.kind = i;
    }


    @Override
    public void tearDown() {
        switch (this.kind) {
            case 0:
                TextInputLayoutHolder textInputLayoutHolder = this.layoutHolder;
                // The holder's reference is cleared before the view's listener, so neither keeps
                // the old listener.
                textInputLayoutHolder.endIconOnLongClickListener = null;
                CheckableImageButton checkableImageButton = textInputLayoutHolder.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                BookKeys.applyLongClickListener(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}

/*
 * Gates emoji handling on a TextView behind EmojiSupport.isReady, passing input filters and state
 * changes to an EmojiHelperDelegate only once support is ready.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiInputHelper extends ListFactory {
    public final EmojiHelperDelegate helper;

    public EmojiInputHelper(TextView view) {
        super(0);
        this.helper = new EmojiHelperDelegate(view);
    }

    @Override
    public final InputFilter[] adjustFilters(InputFilter[] filters) {
        if (!EmojiSupport.isReady()) {
            return filters;
        }
        return this.helper.adjustFilters(filters);
    }

    @Override
    public final void updateState(boolean enabled) {
        if (!EmojiSupport.isReady()) {
            return;
        }
        this.helper.updateState(enabled);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Before support is ready, only the delegate's enabled field is written, bypassing the
        // delegate's setEnabled.
        if (!EmojiSupport.isReady()) {
            this.helper.enabled = enabled;
        } else {
            this.helper.setEnabled(enabled);
        }
    }
}

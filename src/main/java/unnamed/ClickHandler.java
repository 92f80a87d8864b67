/*
 * Routes a View click by kind, and only kind 5 acts: it casts target to TextDetailActivity, so any
 * other type throws ClassCastException, and passes the clicked view to its back handler. Every
 * other kind does nothing.
 */
package unnamed;

import android.view.View;

import com.priratra.chengziqipao.TextDetailActivity;

/** Click listener shared by the View screens; kind picks what a click does: 5 is the text page's back button. */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 5:
                TextDetailActivity.handleBackClick((TextDetailActivity) this.target, view);
                break;
        }
    }
}

/*
 * A back-press callback that dispatches on kind, and only kind 2 acts. For kind 2, MainActivity's
 * lastBackPressTime is the shared state between presses. The first press records the time and
 * shows a toast; a second press within 2000 ms finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.priratra.chengziqipao.MainActivity;

/** Back handlers; kind 2 is MainActivity's: a second back press within two seconds leaves the app. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressedCallback(int kind, Object owner, boolean enabled) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                long now = System.currentTimeMillis();
                // Presses at 1000 and 2500 ms are 1500 apart, under 2000, so the activity
                // finishes. At 1000 and 3500 ms, 3500 is recorded and the toast shows again.
                if (now - activity.lastBackPressTime < 2000) {
                    activity.finish();
                } else {
                    activity.lastBackPressTime = now;
                    Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}

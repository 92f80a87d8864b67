/*
 * Forwards a host event to its target, with the kind fixed at construction deciding the event type
 * and the call. Kinds 0 to 3 cast the target to androidx.fragment.app.s and act only when its G()
 * returns true. They pass, in turn, a configuration, a memory-trim level, a multi-window flag or a
 * picture-in-picture flag. Any other kind hands the event to an EventReceiver.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConsumerAdapter implements Consumer2 {
    public final int kind;
    public final Object target;

    /**
     * Arguments arrive as target then kind, the reverse of the field order.
     */
    public ConsumerAdapter(Object opt, int idx) {
        kind = idx;
        target = opt;
    }

    @Override
    public final void accept(Object evt) {
        switch (kind) {
            case 0: {
                androidx.fragment.app.s manager = (androidx.fragment.app.s) target;
                Configuration cfg = (Configuration) evt;

                if (manager.G()) {
                    manager.h(false, cfg);
                }
                break;
            }
            case 1: {
                androidx.fragment.app.s manager = (androidx.fragment.app.s) target;
                Integer level = (Integer) evt;

                // 80 is the memory trim level for a complete trim
                if (manager.G() && level == 80) {
                    manager.l(false);
                }
                break;
            }
            case 2: {
                androidx.fragment.app.s manager = (androidx.fragment.app.s) target;
                MultiWindowModeChange state = (MultiWindowModeChange) evt;

                if (manager.G()) {
                    manager.m(state.inMultiWindowMode, false);
                }
                break;
            }
            case 3: {
                androidx.fragment.app.s manager = (androidx.fragment.app.s) target;
                PictureInPictureModeChange info = (PictureInPictureModeChange) evt;

                if (manager.G()) {
                    manager.r(info.inPictureInPictureMode, false);
                }
                break;
            }
            // Any kind above 3 or below 0 takes this path.
            default:
                ((EventReceiver) target).onEvent((Event) evt);
                break;
        }
    }
}

/*
 * Holds an activity in a volatile field, visible across threads, next to a listener set whose
 * iterators read snapshots.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityHolder {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public volatile ComponentActivity activity;

    public ActivityHolder() {
    }
}

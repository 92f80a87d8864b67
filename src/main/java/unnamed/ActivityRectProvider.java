package unnamed;

import android.app.Activity;
import android.graphics.Rect;

// Interface for providing Rect for a given Activity.
public interface ActivityRectProvider {
    Rect getActivityRect(Activity activity);

    /**
     * Interface fields are implicitly public static final, so this default provider is shared by
     * every implementation.
     */
    RectProviderFactory DEFAULT = RectProviderFactory.INSTANCE;
}

/*
 * Supplies the notification text, large icon and tap intent for a media3 PlayerNotificationManager
 * from the fields of a shared EpisodeRepository. Title and text are read straight from the
 * repository, and the sub-text is a fixed string. The icon is either the repository's cached
 * bitmap or the result of a background load that reports through the manager's BitmapCallback.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

public final class NotificationDescriptionAdapter
    implements PlayerNotificationManager.MediaDescriptionAdapter {

	public NotificationDescriptionAdapter(EpisodeRepository state, Context context) {
		this.state = state;
		this.context = context;
	}

	@Override public final CharSequence getCurrentContentText(Player player) { player.getClass(); return state.contentText; }

	@Override public final CharSequence getCurrentContentTitle(Player player) { player.getClass(); return state.contentTitle; }

	@Override public final CharSequence getCurrentSubText(Player player) { player.getClass(); return "听书播放"; }

	/**
	 * Returns null whenever no bitmap is cached yet. A missing or blank iconUrl means no load is
	 * attempted at all.
	 */
	@Override public final Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
		player.getClass();
		callback.getClass();
		EpisodeRepository state = this.state;
		Bitmap bitmap = state.largeIcon;
		if (bitmap != null) {
			return bitmap;
		}
		String url = state.iconUrl;
		if (url == null || StringsKt.isBlank(url)) {
			url = null;
		}
		if (url != null) {
			Job job = state.iconJob;
			// start a single load; a running one is left alone
			if (job == null || !job.isActive()) {
				// The new job is stored back into iconJob so that later calls see it is still
				// active and do not launch another.
				state.iconJob = CoroutineLauncher.launch(state.scope, null, null, new LoadBitmapCoroutine(context, url,
                                        state, callback, null),
				3);
				return null;
			}
		}
		return null;
	}

	@Override public final PendingIntent 
	createCurrentContentIntent(Player player) {
		player.getClass();
		Context context = this.context;
		// If the package has no launch intent, no content intent is set.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent == null) {
                        return null;
                }
		// FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent in place instead of
		// creating a second one.
		return PendingIntent.getActivity(context, 3078, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public final EpisodeRepository state;
	public final Context context;
}

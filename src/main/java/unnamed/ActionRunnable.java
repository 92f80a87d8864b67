/*
 * Packs a target, a payload and an integer selector into one Runnable. run() switches on the
 * selector and casts the target and payload to the types that case expects. It then either
 * forwards both to a static helper, calls one method on the target, or runs a longer inline block.
 * The inline blocks reset a reader's chapter list, react to the app returning to the foreground in
 * two ad controllers, and re-check bidding state to schedule a delayed retry. A target or payload
 * of the wrong type throws ClassCastException at its cast, before that case does any work.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.session.MediaBrowser;
import androidx.media3.ui.PlayerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATRequestingInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.priratra.chengziqipao.AdsActivity3;
import com.priratra.chengziqipao.utils.ImageLoaderUtils$loadImage$requestBuilder$1;
import com.belrenor.core.AdPayload;
import com.belrenor.sdk.basead.ui.FullScreenATView;
import com.varbto.utils.anr.AnrHandler;
import com.varbto.utils.api.OnStaticScoreReadyListener;
import com.varbto.utils.performance.DevicePerformanceGrader;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link Runnable} that runs one of several bound actions, selected by {@code dispatchId},
 * on the stored target and payload.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 28 each select an explicit case. Any other value, negatives included, falls to
     * the default case, which expects a VideoRendererEventListener.EventDispatcher target and a
     * String payload.
     */
    public final int dispatchId;
    public final Object target;
    public final Object payload;

    /**
     * The constructor takes target, payload and then selector, which is not the order the fields
     * are declared in.
     */
    public ActionRunnable(Object target, Object payload, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int id = dispatchId;
        Object arg = payload;
        Object o = target;
        switch (id) {
            case 0:
                AdsActivity3.onInterstitialTimeout((InterstitialTimeout) o, (AdsActivity3) arg);
                return;
            case 1:
                ((AnrHandler) o).handleAnrFile((File) arg);
                return;
            case 2:
                TaskTracker tracker = (TaskTracker) o;
                Runnable runnable = (Runnable) arg;
                // The finally block makes tracker.onTaskFinished run whether the wrapped runnable
                // returns or throws. A thrown exception still propagates after the tracker has
                // been told.
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.onTaskFinished();
                }
            case 3:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) o, (String) arg);
                return;
            case 4:
                BasePreloadManager.a((BasePreloadManager) o, (MediaSource) arg);
                return;
            case 5:
                ReaderView readerView = (ReaderView) o;
                String value = (String) arg;
                ChapterList2 chapterList2 = readerView.chapters;
                // Clearing before adding leaves exactly one entry, a TOC_INIT_PAGE load for the
                // given string. The adapter refresh comes last, so it sees only that entry.
                chapterList2.entries.clear();
                chapterList2.entries.add(new PageLoadEntry(PageLoadType.TOC_INIT_PAGE, value));
                readerView.getAdapter().pageAdapter.refresh();
                return;
            case 6:
                ComponentActivity componentActivity = (ComponentActivity) o;
                ObserverCallback observerCallback = (ObserverCallback) arg;
                int unusedValue = ComponentActivity.b;
                // The observer is built from the callback, the activity itself and 0, and is
                // registered on that same activity's lifecycle.
                componentActivity.getLifecycle().addObserver(new ActivityLifecycleObserver(observerCallback, componentActivity, 0));
                return;
            case 7:
                DefaultAudioSink.b((AudioSink.Listener) o, (AudioSink.AudioTrackConfig) arg);
                return;
            case 8:
                ((DevicePerformanceGrader) o).notifyStaticScoreReady((OnStaticScoreReadyListener) arg);
                return;
            case 9:
                DownloadHelper.c((DownloadHelper) o, (IOException) arg);
                return;
            case 10:
                DownloadHelper.e((DownloadHelper) o, (DownloadHelper.Callback) arg);
                return;
            case 11:
                ((FullScreenATView) o).bindPayload((AdPayload) arg);
                return;
            case 12:
                ImageLoaderUtils$loadImage$requestBuilder$1.runDelayedCheck((ImageView) o, (Drawable) arg);
                return;
            case 13:
                MediaBrowser.b((Consumer) o, (MediaBrowser.Listener) arg);
                return;
            case 14:
                NetworkTypeObserver.a((NetworkTypeObserver) o, (NetworkTypeObserver.Listener) arg);
                return;
            case 15:
                OfflineLicenseHelper.b((OfflineLicenseHelper) o, (ListenerHolder) arg);
                return;
            case 16:
                PlayerView.a((PlayerView) o, (Bitmap) arg);
                return;
            case 17:
                PreloadMediaSource.e((PreloadMediaSource) o, (Timeline) arg);
                return;
            case 18:
                ((FontCallback) o).onFontRetrieved((Typeface) arg);
                return;
            case 19:
                SimpleBasePlayer.p((SimpleBasePlayer) o, (StateUpdate) arg);
                return;
            case 20:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) o, (SurfaceTexture) arg);
                return;
            case 21:
                ((AdController) o).loadCallback = (AdLoadCallback) arg;
                return;
            case 22:
                AdController adController = (AdController) o;
                // The flag is set before any branch, so every later path sees the app as
                // foreground. A null payload keeps the previous context instead of clearing it.
                adController.foreground = true;
                if (arg != null) {
                    adController.appContext = (Context) arg;
                }
                adController.trackEvent(17, "app_foreground", "NO_LOAD");
                // Branches are tried in order. State 4 or an ad already showing is kept. Otherwise
                // a cached ad is shown after the state is set to 3. Otherwise state 2 keeps
                // waiting. Example: state 3 with no cached ad and nothing showing becomes 7 and
                // logs foreground_no_ready_ad.
                if (adController.adState == 4 || adController.showing) {
                    adController.trackEvent(17, "foreground_ad_showing", "KEEP_CURRENT_AD");
                    return;
                } else if (adController.hasCachedAd()) {
                    adController.adState = 3;
                    adController.showCachedAd();
                    adController.trackEvent(17, "foreground_cache_ready", "KEEP_CACHE");
                    return;
                } else {
                    int currentState = adController.adState;
                    if (currentState == 2) {
                        adController.trackEvent(17, "foreground_request_still_loading", "WAIT");
                        return;
                    }
                    if (currentState == 3) {
                        adController.adState = 7;
                    }
                    adController.trackEvent(17, "foreground_no_ready_ad", "WAIT_FOR_EXISTING_TRIGGER");
                    return;
                }
            case 23:
                AdRequestController requestController = (AdRequestController) o;
                requestController.foreground = true;
                if (arg != null) {
                    requestController.appContext = (Context) arg;
                }
                // Timers are cancelled on every foreground return, but pending work is cancelled
                // only in state 3, and no load is started here.
                requestController.cancelTimers();
                if (requestController.state == 3) {
                    requestController.cancelPending();
                }
                requestController.trackEvent(17, "app_foreground", "NO_LOAD");
                return;
            case 24:
                ((AdRequestController) o).listener = (AdListener) arg;
                return;
            case 25:
                BiddingCallback callback = (BiddingCallback) o;
                ATRequestingInfo requestingInfo = (ATRequestingInfo) arg;
                AdRequestController controller = (AdRequestController) callback.controller;
                // A null requestingInfo, or a null list from it, becomes an empty list, so the
                // iteration and isEmpty checks below need no null tests.
                List biddingAttemptAdInfoList = requestingInfo == null ? Collections.EMPTY_LIST : requestingInfo.getBiddingAttemptAdInfoList();
                if (biddingAttemptAdInfoList == null) {
                    biddingAttemptAdInfoList = Collections.EMPTY_LIST;
                }
                List loadingAdInfoList = requestingInfo == null ? Collections.EMPTY_LIST : requestingInfo.getLoadingAdInfoList();
                if (loadingAdInfoList == null) {
                    loadingAdInfoList = Collections.EMPTY_LIST;
                }
                Double topEcpm = null;
                // topEcpm comes from the reward ad's current top ad. With no reward ad, no status
                // or no top ad, ecpmOf receives NaN. If any call in this block throws, topEcpm
                // stays null.
                try {
                    ATRewardVideoAd rewardAd = controller.rewardAd;
                    ATAdInfo topAdInfo = null;
                    ATAdStatusInfo statusInfo = rewardAd == null ? null : rewardAd.checkAdStatus();
                    if (statusInfo != null) {
                        topAdInfo = statusInfo.getATTopAdInfo();
                    }
                    topEcpm = AdRequestController.ecpmOf(topAdInfo == null ? Double.NaN : topAdInfo.getEcpm());
                } catch (Exception e) {
                }
                Iterator it = loadingAdInfoList.iterator();
                // A loading ad outbids when its eCPM is non-null and either no top eCPM is known
                // or its eCPM is strictly higher. The loop stops at the first such ad. Example: a
                // top of 2.0 with loading eCPMs 1.5 and 2.5 sets outbid at the second ad, while a
                // lone 2.0 would not.
                boolean outbid = false;
                while (it.hasNext()) {
                    ATAdInfo adInfo = (ATAdInfo) it.next();
                    Double loadingEcpm = AdRequestController.ecpmOf(adInfo == null ? Double.NaN : adInfo.getEcpm());
                    if (loadingEcpm != null && (topEcpm == null || loadingEcpm > topEcpm)) {
                        outbid = true;
                        break;
                    }
                }
                // A bid counts as pending if any bidding attempt is listed or a loading ad outbids
                // the top one.
                boolean pendingBid = !biddingAttemptAdInfoList.isEmpty() || outbid;
                controller.hasPendingBid = pendingBid;
                loadingAdInfoList.size();
                biddingAttemptAdInfoList.size();
                biddingAttemptAdInfoList.isEmpty();
                // The retry is scheduled only when no bid is pending, loadPhase is 1, bidStatus is
                // 7, retryCount is below 1 and networkType() returns 1.
                if (!controller.hasPendingBid && controller.loadPhase == 1 && controller.bidStatus == 7 && controller.retryCount < 1 && controller.networkType() == 1) {
                    Handler handler = controller.mainHandler;
                    // Removing and nulling the previous task first keeps at most one task from
                    // this path queued. The new task, built with 14, runs on mainHandler 350 ms
                    // later, with loading set and attempt reset to 0.
                    BiddingTimeoutTask pendingTask = controller.pendingTask;
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                        controller.pendingTask = null;
                    }
                    controller.loading = true;
                    controller.attempt = 0;
                    BiddingTimeoutTask newTask = new BiddingTimeoutTask(controller, 14);
                    controller.pendingTask = newTask;
                    handler.postDelayed(newTask, 350L);
                    return;
                }
                return;
            case 26:
                Util.b((ListenerHolder) o, (StateUpdate) arg);
                return;
            case 27:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) o, (VideoSize) arg);
                return;
            case 28:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) o, (Exception) arg);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) o, (String) arg);
                return;
        }
    }
}

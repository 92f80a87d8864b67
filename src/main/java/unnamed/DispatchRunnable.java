/*
 * Runs one of fifteen deferred actions chosen by kind, and each action reads target, payload and
 * extra as the three arguments it needs. Most kinds forward straight to a media, ad or preference
 * listener call. Kinds 3, 5, 7, 8 and 9 carry their own logic: starting an emoji font load,
 * posting a JSON behavior report over HTTP, reporting an interstitial or reward ad show, and
 * handling a reward ad show failure. Casts happen inside each case, so a wrong argument type shows
 * up as ClassCastException only when run executes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.priratra.chengziqipao.AdBehaviorReporter;
import com.priratra.chengziqipao.BannerAdManager;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run. Any value outside 0 to 13 goes to the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object extra;

    public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Scratch flag used only by kind 9, where it computes retryAllowed and then the argument
        // for finishLoad.
        boolean enabled = true;
        switch (kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                Format format = (Format) payload;
                DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) extra;

                AudioRendererEventListener.EventDispatcher.h(dispatcher, format, evaluation);
                return;
            }

            case 1:
                BannerAdManager.showLoadedBanner((BannerBatch) target, (BannerAdManager) payload, (ViewGroup) extra);
                return;

            case 2:
                DrmSessionEventListener.EventDispatcher.e(
                        (DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) payload,
                        (Exception) extra
                );
                return;

            case 3: {
                EmojiFontLoaderTask self = (EmojiFontLoaderTask) target;
                final AdConfigHelper callback = (AdConfigHelper) payload;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;

                // Every failure, including a missing provider (which throws inside this try),
                // reaches the catch. There callback.onError runs and the executor is shut down
                // rather than left running.
                try {
                    FontProviderResult provider = SetUtils.findFontProvider(self.source);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } else {
                        ProviderFontLoader loader = (ProviderFontLoader) provider.loader;
                        // The executor is set while loader.lock is held, and this happens before
                        // load is called.
                        synchronized (loader.lock) {
                            loader.executor = executor;
                        }

                        ((FontMetadataLoader) provider.loader).load(new FontLoadCallback(callback, executor));
                    }
                } catch (Throwable error) {
                    callback.onError(error);
                    executor.shutdown();
                }

                return;
            }
            case 4:
                MediaSourceEventListener.EventDispatcher.e(
                        (MediaSourceEventListener.EventDispatcher) target,
                        (MediaSourceEventListener) payload,
                        (MediaLoadData) extra
                );
                return;

            case 5: {
                String satoken = (String) target;
                Context context = (Context) payload;
                String jsonData = (String) extra;

                // Posts jsonData with the session token and the app's package name as headers,
                // using 10-second connect and read timeouts. Any Exception, including the write
                // and read errors rethrown below, is logged and swallowed. On those paths
                // disconnect is skipped.
                try {
                    String urlString = "https://reports.example/api/novel/behavior/add";
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    conn.setRequestProperty("satoken", satoken);
                    conn.setRequestProperty("appPackageName", context.getPackageName());
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();

                    Charset charset;
                    try {
                        // charset is assigned here and reused later to decode the response, so the
                        // request body and the response use the same charset.
                        charset = CharsetHolder.defaultCharset;
                        byte[] bytes = jsonData.getBytes(charset);
                        os.write(bytes);
                    } catch (Throwable writeError) {
                        // closeFinally receives the stream and the write error before the error is
                        // rethrown to the outer catch.
                        AdConfigHelper.closeFinally(os, writeError);
                        throw writeError;
                    }

                    os.close();

                    int responseCode = conn.getResponseCode();
                    // Codes from 200 to 299 have their body read and logged. Any other code, such
                    // as 404, only logs the code and the response message.
                    if (responseCode < 200 || responseCode >= 300) {
                        Log.e("UserBehavior", "上报错误: " + responseCode + " - " + conn.getResponseMessage());
                    } else {
                        InputStream inputStream = conn.getInputStream();

                        // The reader buffer holds 8192 chars, and the single string from
                        // ListFactory.readAll is logged as the response body.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                        String response;
                        try {
                            response = ListFactory.readAll(bufferedReader);
                        } catch (Throwable readError) {
                            AdConfigHelper.closeFinally(bufferedReader, readError);
                            throw readError;
                        }

                        bufferedReader.close();

                        Log.d("UserBehavior", "上报成功: ".concat(response));
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("UserBehavior", "上报失败", e);
                }
                return;
            }

            case 6:
                ServerSideAdInsertionMediaSource.a(
                        (ServerSideAdInsertionMediaSource) target,
                        (AdStateMap) payload,
                        (Timeline) extra
                );
                return;

            case 7: {
                InterstitialAdController self = (InterstitialAdController) target;
                String adScene = (String) payload;
                ATAdInfo atAdInfo = (ATAdInfo) extra;

                // Report codes 4 and 2 are passed as given, and a null trigger point becomes "".
                // Any Exception thrown while reading the ad info or reporting is logged as a
                // warning and goes no further.
                try {
                    AdTriggerPoint triggerPoint = self.triggerPoint;
                    AdBehaviorReporter.reportAdBehavior(
                            4,
                            2,
                            adScene,
                            self.unitId,
                            atAdInfo.getRequestId(),
                            atAdInfo.getPlacementId(),
                            self.adSource,
                            self.ecpm,
                            triggerPoint != null ? triggerPoint.getValue() : "",
                            self.sceneId,
                            self.sceneName,
                            self.sceneParam,
                            atAdInfo.getShowId()
                    );
                } catch (Exception e) {
                    Log.w("TakuInterstitial", "Failed to report interstitial show", e);
                }
                return;
            }

            case 8: {
                RewardVideoController self = (RewardVideoController) target;
                String adScene = (String) payload;
                ATAdInfo atAdInfo = (ATAdInfo) extra;

                try {
                    // The unit id depends on activeLoadId: a value of 3 picks secondaryUnitId,
                    // while 0 or a negative value picks primaryUnitId.
                    String unitId = (self.activeLoadId > 0L) ? self.secondaryUnitId : self.primaryUnitId;
                    AdTriggerPoint triggerPoint = self.triggerPoint;

                    // Same report as kind 7 but with leading code 1. Failures here are also only
                    // logged.
                    AdBehaviorReporter.reportAdBehavior(
                            1,
                            2,
                            adScene,
                            unitId,
                            atAdInfo.getRequestId(),
                            atAdInfo.getPlacementId(),
                            self.adSource,
                            self.ecpm,
                            triggerPoint != null ? triggerPoint.getValue() : "",
                            self.sceneId,
                            self.sceneName,
                            self.sceneParam,
                            atAdInfo.getShowId()
                    );
                } catch (Exception e) {
                    Log.w("TakuRewardVideo", "Failed to report reward show", e);
                }
                return;
            }

            case 9: {
                RewardShowCallback self = (RewardShowCallback) target;
                AdError adError = (AdError) this.payload;
                ATAdInfo adInfo = (ATAdInfo) extra;

                RewardVideoController controller = self.controller;

                // Does nothing unless activeLoadId is above 0 and this failure has not yet been
                // handled. failureHandled is set before any other step, so a second failure
                // callback for the same load is ignored.
                if (!controller.failureHandled && controller.activeLoadId > 0L) {
                    controller.failureHandled = true;

                    controller.reportStatus(adInfo, 3);
                    // failureCount goes up before attemptCount is read, and retryAllowed is true
                    // only when attemptCount() returns less than 2.
                    controller.failureCount = 1L + controller.failureCount;
                    controller.releaseAd();

                    if (controller.attemptCount() < 2) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    controller.retryAllowed = enabled;

                    RewardAdListener adListener = controller.listener;
                    if (adListener != null) {
                        String adUnitId;
                        // Fallbacks for null inputs: controller.placementId replaces a missing
                        // adInfo, and "unknown" and "" replace the code and message of a missing
                        // adError.
                        if (adInfo == null) {
                            adUnitId = controller.placementId;
                        } else {
                            adUnitId = adInfo.getPlacementId();
                        }
                        String errorCode = (adError == null) ? "unknown" : String.valueOf(adError.getCode());
                        String errorMessage = (adError == null) ? "" : adError.getFullErrorInfo();

                        adListener.onShowFailed(adUnitId, errorCode, errorMessage);
                    }

                    // finishLoad gets true only when lastLoadId differs from activeLoadId. With
                    // both at 5 it gets false.
                    enabled = controller.lastLoadId == controller.activeLoadId ? false : true;

                    controller.finishLoad(enabled);
                }
                break;
            }

            // Kinds 10 to 13 and the default pass their three fields unchanged to short-named
            // library members.
            case 10:
                Util.c(
                        (EventTarget) target,
                        (LooperHandler) payload,
                        (EventValue) extra
                );
                break;

            case 11:
                Util.a(
                        (LooperHandler) target,
                        (Runnable) payload,
                        extra
                );
                break;

            case 12:
                VideoRendererEventListener.EventDispatcher.h(
                        (VideoRendererEventListener.EventDispatcher) target,
                        (Format) payload,
                        (DecoderReuseEvaluation) extra
                );
                break;

            case 13:
                ((com.belrenor.l4.c) target).a(
                        (SharedPreferences.OnSharedPreferenceChangeListener) payload,
                        (String) extra
                );
                break;

            default:
                com.anythink.core.common.l.e.a.e.a(
                        (com.anythink.core.common.l.e.a.e) target,
                        (com.anythink.core.common.l.e.i) payload,
                        (com.anythink.core.common.l.e.i.a) extra
                );
                break;
        }
    }
}

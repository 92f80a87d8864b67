/*
 * Adapts one wrapped object, value, to many callback interfaces, with kind recording which role
 * the instance plays. Each interface method downcasts value to the type its role needs, so an
 * instance works only through the methods matching how it was built; a mismatch throws
 * ClassCastException. Constructors fix kind: 8 wraps a ContentInfo.Builder made from a clip, 9 a
 * ContentInfo, 13 an EditText helper, 14 a TextView helper, 16 a stream reader source, 11 a
 * ConcurrentHashMap. The rewarded-ad callbacks branch on kind: 2 drives an AdsActivity3, others a
 * BuiltInAdManager, and onAdPlayStart must confirm the show before onRewarded will count.
 */
package unnamed;

import android.content.ClipData;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.AdsActivity3;
import com.priratra.chengziqipao.BuiltInAdManager;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class TaggedWrapper implements MenuPresenterCallback, MenuCallback, MenuItemHoverListener, ResultProvider, IndexCallback, ContentInfoBuilder, ContentInfoHolder, ProfileDiagnosticsCallback, InsetsListener, CancelListener, RewardedAdListener, PositionCallback {
    /**
     * Fixed per constructor; only the ad callbacks (kind 2 versus the rest) and toString (kind 9)
     * branch on it.
     */
    public final int kind;
    /**
     * Its real type depends on the constructor used; every interface method casts it without
     * checking.
     */
    public final Object value;

    public TaggedWrapper(int kind) {
        this.kind = kind;
        // Kind 11 gets an empty map of initial capacity 16; every other kind gets an
        // AudioAttributes.Builder, which only toCompat reads.
        switch (kind) {
            case 11:
                value = new ConcurrentHashMap<>(16);
                break;
            default:
                value = new AudioAttributes.Builder();
                break;
        }
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // A submenu's close is passed up to the root of its parent menu, with false as the
        // argument, before the presenter's callback hears of it.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterBase presenter = (MenuPresenterBase) value;
        MenuPresenterCallback callback = presenter.callback;
        // Forwarding is optional; without a callback on the presenter the event stops here.
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public ProvidedResult apply() {
        return (ProvidedResult) value;
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        // Removes only tasks posted with this menu as token, such as a hover task from
        // onItemHoverEnter that has not yet run.
        Handler handler = ((CascadingPopup) value).handler;
        handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public ContentInfoWrapper build() {
        // value must be a ContentInfo.Builder (kind 8); the built ContentInfo is wrapped in a new
        // kind-9 TaggedWrapper.
        return new ContentInfoWrapper(new TaggedWrapper(((ContentInfo.Builder) value).build()));
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultReceived(int resultCode, Object diagnostic) {
        // Codes outside the listed ones, such as 0 or 9, log an empty message.
        String diagnosticString = "";
        switch (resultCode) {
            case 1:
                diagnosticString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                diagnosticString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                diagnosticString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                diagnosticString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                diagnosticString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 log at error level, and then diagnostic must be a Throwable or
        // null; every result code is then stored on the receiver in value.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", diagnosticString, (Throwable) diagnostic);
        } else {
            Log.d("ProfileInstaller", diagnosticString);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(resultCode);
    }

    @Override
    public void setLinkUri(Uri uri) {
        // This and the other setters need value to be the ContentInfo.Builder of a kind-8
        // instance.
        ContentInfoApi.setLinkUri((ContentInfo.Builder) value, uri);
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        ArrayList arrayList;
        HoverTask hoverTask;
        PopupMenuInfo nextInfo = null;
        Handler handler = ((CascadingPopup) value).handler;
        // Clears every pending task on the handler, not just this menu's, so a hover task queued
        // for an earlier item cannot fire.
        handler.removeCallbacksAndMessages(null);
        // Find the hovered menu among the showing ones
        int i = 0;
        int index = -1;
        while (true) {
            if (i >= ((CascadingPopup) value).showingMenus.size()) {
                break;
            } else if (menu == ((PopupMenuInfo) ((CascadingPopup) value).showingMenus.get(i)).menu) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        // A menu not among the showing ones schedules nothing.
        if (index != -1) {
            // nextInfo is the entry shown right after the hovered menu, or null when it is the
            // last; with 3 menus showing and index 1, nextInfo is entry 2.
            if (index + 1 < ((CascadingPopup) value).showingMenus.size()) {
                arrayList = ((CascadingPopup) value).showingMenus;
                nextInfo = (PopupMenuInfo) arrayList.get(index + 1);
            }
            hoverTask = new HoverTask(this, nextInfo, item, menu, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            // Posted with menu as its token 200 ms ahead, which is what lets onItemHoverExit
            // cancel it by that token.
            handler.postAtTime(hoverTask, menu, uptimeMillis + 200);
        }
    }

    @Override
    public ClipData getClip() {
        // These getters treat value as a ContentInfo, so they suit only kind-9 instances.
        return ((ContentInfo) value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) value;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback menuCallback = ((ActionMenuView) value).w;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onOffsetChanged(int i, float f) {
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuPresenterBase presenter = (MenuPresenterBase) value;
        // Opening the presenter's own menu returns false without forwarding; any other menu must
        // be a SubMenuModel.
        if (menu != presenter.menu) {
            SubMenuModel subMenu = (SubMenuModel) menu;
            // getClass() acts as a null check: a submenu whose item is null throws
            // NullPointerException here.
            subMenu.item.getClass();
            presenter = (MenuPresenterBase) value;
            MenuPresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(menu);
            }
        }
        return false;
    }

    @Override
    public void onAdPlayFailed(String adId, String errorName, String errorMessage) {
        // Kind 2 means value is an AdsActivity3; every other kind treats value as a
        // BuiltInAdManager.
        switch (kind) {
            case 2:
                Log.e("AdsActivity3", "❌ 激励视频广告播放失败：" + adId + ", " + errorName + " - " + errorMessage);

                AdsActivity3 activity = (AdsActivity3) value;
                // Setting this makes a later onRewarded on the activity be ignored until
                // onAdPlayStart resets it.
                activity.isPlayFailed = true;
                activity.hideLoadingState();
                break;
            default:
                // A null adId or errorMessage throws NullPointerException before anything is
                // logged.
                Objects.requireNonNull(adId);
                Objects.requireNonNull(errorMessage);
                Log.e("BuiltInAdManager", "激励视频广告播放失败: " + adId + " - " + errorName + " - " + errorMessage);

                AdCompleteListener listener = ((BuiltInAdManager) value).adCompleteListener;
                break;
        }
    }

    @Override
    public void onRewarded(String adId) {
        switch (kind) {
            case 2:
                VectorHelpers.logDebug("🎁 激励视频广告获得奖励：", adId, "AdsActivity3");

                AdsActivity3 activity = (AdsActivity3) value;
                // Only reward when the ad was actually shown and did not fail
                if (!activity.isPlayFailed && activity.adShowConfirmed) {
                    // num counts rewards earned; the text is refreshed after each increment, then
                    // task 3 is queued on the UI thread.
                    activity.num++;
                    activity.updateText();

                    activity.runOnUiThread(new AdsActivityTask(activity, 3));

                    boolean hasServerConfig = AdConfig.hasServerConfig();
                    boolean externalModeEnabled = activity.isExternalModeButtonEnabled();
                    // Task 4 runs only on the first reward and only when there is no server config
                    // or external mode is off; num 1 without server config posts it, num 2 never
                    // does.
                    if (!hasServerConfig || !externalModeEnabled) {
                        if (activity.num == 1) {
                            activity.runOnUiThread(new AdsActivityTask(activity, 4));
                        }
                    }
                } else {
                    Log.w("AdsActivity3", "⚠️ 非法奖励回调（isPlayFailed=" + activity.isPlayFailed + ", adShowConfirmed=" + activity.adShowConfirmed + "），忽略本次奖励");
                }
                break;
            default:
                Objects.requireNonNull(adId);
                Log.d("BuiltInAdManager", "=== 激励视频广告获得奖励 ===");
                Log.d("BuiltInAdManager", "广告 ID: " + adId);

                BuiltInAdManager manager = (BuiltInAdManager) value;
                Log.d("BuiltInAdManager", "奖励前计数：" + manager.currentAdCount + "/" + manager.targetAdCount);

                // Rewards arriving before onAdPlayStart set adShowConfirmed are dropped and the
                // count stays unchanged.
                if (!manager.adShowConfirmed) {
                    Log.w("BuiltInAdManager", "⚠️ 广告未确认展示就收到奖励回调，忽略");
                } else {
                    manager.currentAdCount++;

                    Log.d("BuiltInAdManager", "奖励后计数：" + manager.currentAdCount + "/" + manager.targetAdCount);

                    // The count still rises for a finishing or destroyed activity; only the UI
                    // task is skipped.
                    if (!manager.activity.isFinishing() && !manager.activity.isDestroyed()) {
                        manager.activity.runOnUiThread(new AdManagerTask(manager, 5));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // The click listener must be a ToolbarMenuClickHandler, or the cast fails.
        MenuItemClickListener clickListener = ((ActionMenuView) value).B;
        if (clickListener != null) {
            ToolbarMenuClickHandler clickHandler = (ToolbarMenuClickHandler) clickListener;
            Toolbar toolbar = clickHandler.toolbar;
            boolean handled = false;
            // If toolbar.H.a(menuItem) is true the item counts as handled and the window callback
            // is not asked; otherwise that callback decides, with feature id 0.
            if (toolbar.H.a(menuItem)) {
                handled = true;
            } else {
                ToolbarMenuCallback menuCallback = toolbar.J;
                if (menuCallback != null) {
                    handled = ((ToolbarMenuCallbackImpl) menuCallback).host.windowCallback.onMenuItemSelected(0, menuItem);
                }
            }
            // Returns false when there is no click listener or neither path handles the item.
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAdPlayEnd(String adId) {
        // Only logs; neither the activity nor the manager is changed when playback ends.
        switch (kind) {
            case 2:
                VectorHelpers.logDebug("⏹️ 激励视频广告播放结束：", adId, "AdsActivity3");
                break;
            default:
                Objects.requireNonNull(adId);
                Log.d("BuiltInAdManager", "激励视频广告播放结束: " + adId);
                break;
        }
    }

    @Override
    public void onAdPlayStart(String id) {
        switch (kind) {
            case 2:
                VectorHelpers.logDebug("▶️ 激励视频广告开始播放：", id, "AdsActivity3");

                AdsActivity3 activity = (AdsActivity3) value;
                // Clearing the failure flag and confirming the show here is what lets a later
                // onRewarded count.
                activity.isPlayFailed = false;
                activity.adShowConfirmed = true;
                activity.stopNetworkToastReminder();
                activity.hideLoadingState();
                break;
            default:
                Objects.requireNonNull(id);
                Log.d("BuiltInAdManager", "激励视频广告开始播放: " + id);
                ((BuiltInAdManager) value).adShowConfirmed = true;
                break;
        }
    }

    @Override
    public void onAdClosed(String adId) {
        switch (kind) {
            case 2:
                VectorHelpers.logDebug("🔒 激励视频广告已关闭：", adId, "AdsActivity3");

                AdsActivity3 activity = (AdsActivity3) value;
                // The activity path starts the cooldown and then its interstitial step, with no
                // check of the reward count.
                activity.startButtonCooldown();
                activity.showOutAdsBackInterstitial();
                break;
            default:
                Objects.requireNonNull(adId);
                Log.d("BuiltInAdManager", "激励视频广告已关闭：" + adId);

                BuiltInAdManager manager = (BuiltInAdManager) value;
                // The cooldown starts whether or not an interstitial follows.
                manager.startButtonCooldown();

                // When combined interstitials are on, the last argument is 1 once currentAdCount
                // reaches targetAdCount; 3 of 3 gives 1, 2 of 3 gives 0.
                if (AdConfig.isCombineInterstitialEnabled()) {
                    Log.d("BuiltInAdManager", "组合插屏已开启，展示插屏广告");
                    // Passes the current ad count and whether the target count was reached
                    AdCenter.instance.interstitialManager.showInterstitial(manager.activity, AdTriggerPoint.INTER_MAIN, true, manager.currentAdCount, manager.currentAdCount >= manager.targetAdCount ? 1 : 0);
                } else {
                    Log.d("BuiltInAdManager", "组合插屏已关闭，不展示插屏广告");
                }

                // Task 4 is queued only while the activity is neither finishing nor destroyed.
                if (!manager.activity.isFinishing() && !manager.activity.isDestroyed()) {
                    manager.activity.runOnUiThread(new AdManagerTask(manager, 4));
                }
                break;
        }
    }

    @Override
    public void onAdLoadFailed(String adType, String errorMessage) {
        // Only the activity path updates the UI after a load failure.
        switch (kind) {
            case 2:
                Log.e("AdsActivity3", "❌ 激励视频广告加载失败：" + adType + " - " + errorMessage);

                ((AdsActivity3) value).hideLoadingState();
                break;
            default:
                Log.e("BuiltInAdManager", "激励视频广告加载失败: " + adType + " - " + errorMessage);
                AdCompleteListener listener = ((BuiltInAdManager) value).adCompleteListener;
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        // Only kind 2 reacts beyond logging, by hiding its loading state.
        switch (kind) {
            case 2:
                Log.d("AdsActivity3", "✅ 激励视频广告加载成功");
                ((AdsActivity3) value).hideLoadingState();
                break;
            default:
                Log.d("BuiltInAdManager", "激励视频广告加载成功");
                break;
        }
    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        InsetsImpl insetsImpl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) value;
        // Identical insets are skipped, so a repeated dispatch of the same state causes no
        // relayout.
        if (!Objects.equals(coordinatorLayout.o, insets)) {
            coordinatorLayout.o = insets;
            int d = insets.getTopInset();
            boolean z2 = false;
            // A positive top inset, such as 24, sets the flag to true; 0 leaves it false.
            if (d > 0) {
                z2 = true;
            }
            coordinatorLayout.p = z2;
            // Drawing stays enabled while the flag is set or a background exists; only with
            // neither is willNotDraw turned on.
            if (z2 || coordinatorLayout.getBackground() != null) {
                coordinatorLayout.setWillNotDraw(false);
            } else {
                coordinatorLayout.setWillNotDraw(true);
            }
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewHelper.viewMap;
                    if (childAt.getFitsSystemWindows() && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                        break;
                    }
                    i++;
                }
            }
            // A layout pass is requested whenever the stored insets change.
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as received, so the dispatch continues with them unchanged.
        return insets;
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.x) value).a();
    }

    @Override
    public void onSelected(int i) {
    }

    @Override
    public void setExtras(Bundle extras) {
        // value must be a kind-8 ContentInfo.Builder; the extras are applied through the helper.
        MediaMetricsBuilders.applyExtras((ContentInfo.Builder) value, extras);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) value, flags);
    }

    @Override
    public String toString() {
        // Only kind 9 prints as ContentInfoCompat{...}, embedding the wrapped ContentInfo's own
        // text.
        switch (kind) {
            case 9:
                return "ContentInfoCompat{" + value + "}";
            default:
                return super.toString();
        }
    }

    public AudioAttributesImpl toCompat() {
        // Valid only when value is an AudioAttributes.Builder, meaning the int constructor with a
        // kind other than 11.
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) value).build(), 0);
    }

    public TaggedWrapper(TextView textView) {
        // Kind 14 wraps the TextView in an EmojiInputHelper.
        this.kind = 14;
        this.value = new EmojiInputHelper(textView);
    }

    public TaggedWrapper(EditText editText) {
        this.kind = 13;
        // Kind 13 wraps the EditText in a PageContentProvider, built with 14 as its second
        // argument.
        this.value = new PageContentProvider(editText, 14);
    }

    /**
     * Stores w unchecked under any kind; the method called later casts it, so w's type must match
     * that role.
     */
    public TaggedWrapper(Object w, int k) {
        this.kind = k;
        this.value = w;
    }

    public void hideKeyboard() {
        View currentFocus = (View) this.value;
        // value is treated as a View and may be null, in which case nothing happens; the keyboard
        // is hidden for that view's window with flags 0.
        if (currentFocus != null) {
            ((InputMethodManager) currentFocus.getContext().getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public void focusInputView() {
        View caller = (View) this.value;
        if (caller != null) {
            View focusSearch = null;
            // A view in edit mode or one reporting itself a text editor takes focus directly;
            // otherwise whatever view already has focus in its tree is used.
            if (caller.isInEditMode() || caller.onCheckIsTextEditor()) {
                caller.requestFocus();
                focusSearch = caller;
            } else {
                View root = caller.getRootView();
                View v = root.findFocus();
                if (v != null) {
                    focusSearch = v;
                }
            }

            // The fallback is the root's android.R.id.content view, which may also be null.
            if (focusSearch == null) {
                focusSearch = caller.getRootView().findViewById(android.R.id.content);
            }

            // Nothing is posted unless the chosen view's window has focus; the ViewFocusTask then
            // runs later on that view's queue.
            if (focusSearch != null && focusSearch.hasWindowFocus()) {
                focusSearch.post(new ViewFocusTask(focusSearch, 0));
            }

        }
    }

    public TaggedWrapper(InputStream w) {
        this.kind = 16;
        // Kind 16 reads the stream through a StreamReaderSource with the default reader settings.
        this.value = new StreamReaderSource(w, ReaderDefaults.DEFAULT);
    }

    public TaggedWrapper(ContentInfo contentInfo) {
        this.kind = 9;
        // getClass() makes a null contentInfo throw NullPointerException before it is stored.
        contentInfo.getClass();
        this.value = (ContentInfo) contentInfo;
    }

    public TaggedWrapper(ClipData clip, int source) {
        this.kind = 8;
        // Kind 8 holds a platform ContentInfo.Builder made from clip and source, which build()
        // later completes.
        this.value = ContentInfoApi.createBuilder(clip, source);
    }
}

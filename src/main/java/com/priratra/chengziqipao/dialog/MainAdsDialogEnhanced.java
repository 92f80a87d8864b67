/*
 * Counts can be set at any time. updateProgress ignores calls until onCreate has found the views,
 * and then onCreate applies the stored counts. The tip is chosen once, in onCreate, from
 * AdConfig's popup words, and the dialog shows none when the list is null or empty. The listener
 * gets at most one of its two calls: a confirm, or a dismissal reported by dismiss or by cancel.
 */
package com.priratra.chengziqipao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.AdTipObject;
import com.priratra.chengziqipao.R;

import java.util.List;

/**
 * The built-in pre-ad dialog (statusType 2): the progress of BuiltInAdManager's rewarded-ad
 * sequence ("已观看 n/N") and a tip taken from the config's popup words, confirmed with its button.
 * When the count reaches the target the success icon replaces the ad icon.
 */
public final class MainAdsDialogEnhanced extends Dialog {

    /** Told when the user confirms the tip, or when the dialog closes with the tip unconfirmed. */
    public interface TipListener {
        void onTipConfirmed(AdTipObject tip);

        void onTipDismissed();
    }

    /**
     * Applied in onCreate to both the back key and touches outside the dialog.
     */
    private final boolean cancelable;
    private int targetCount;
    private int currentCount;
    private TipListener tipListener;
    private AdTipObject tip;
    /**
     * Also set when the dismissal is reported, which keeps a cancel followed by a dismiss from
     * notifying twice.
     */
    private boolean tipConfirmed;

    private ImageView icon;
    private ProgressBar progressBar;
    private TextView progressText;

    public MainAdsDialogEnhanced(Activity activity, boolean cancelable) {
        super(activity);
        this.cancelable = cancelable;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
        updateProgress();
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        updateProgress();
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * Does the same as setCurrentCount.
     */
    public void updateWatchCount(int count) {
        this.currentCount = count;
        updateProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main_ads_enhanced);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        icon = findViewById(R.id.bgImage);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        TextView tipText = findViewById(R.id.popupWord);
        TextView tipButton = findViewById(R.id.sure);

        // The tip is one popup word, picked by the count so a later dialog shows the next one.
        List<String> words = AdConfig.getPopupWords();
        if (words != null && !words.isEmpty()) {
            // The word is chosen with the count at creation time. With three words and count 4,
            // index 1 is shown.
            tip = new AdTipObject(words.get(currentCount % words.size()));
            tipText.setText(tip.text);
            tipText.setVisibility(View.VISIBLE);
            tipButton.setVisibility(View.VISIBLE);
            tipButton.setOnClickListener(v -> {
                tipConfirmed = true;
                tipText.setVisibility(View.GONE);
                tipButton.setVisibility(View.GONE);
                if (tipListener != null) {
                    tipListener.onTipConfirmed(tip);
                }
            });
        }
        // Cancel and dismiss can both reach notifyTipDismissed for one close, and the tipConfirmed
        // flag lets only the first report through.
        setOnCancelListener(d -> notifyTipDismissed());
        updateProgress();
    }

    @Override
    public void dismiss() {
        notifyTipDismissed();
        super.dismiss();
    }

    private void notifyTipDismissed() {
        if (tip != null && !tipConfirmed && tipListener != null) {
            tipConfirmed = true;
            tipListener.onTipDismissed();
        }
    }

    private void updateProgress() {
        if (progressBar == null) {
            return;
        }
        // The bar's max is raised to at least 1 so setMax never gets 0, while the text shows the
        // raw values. With target 3 and count 5, the bar shows 3/3 and the text reads "5/3".
        int target = Math.max(targetCount, 1);
        progressBar.setMax(target);
        progressBar.setProgress(Math.min(currentCount, target));
        progressText.setText("已观看 " + currentCount + "/" + targetCount);
        // The success icon is only set when the target is positive and reached, and nothing here
        // sets the ad icon back.
        if (currentCount >= targetCount && targetCount > 0) {
            icon.setImageResource(R.drawable.built_in_ad_success);
        }
    }
}

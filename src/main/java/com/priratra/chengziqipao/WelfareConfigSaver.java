/*
 * Receives the welfare configuration JSON and caches it in SharedPreferences for MainActivity.
 * onSuccess resolves the channel and sub-channel ids from string resources and picks the config
 * object. It then normalizes the tab4 gate texts, the links and the tab visibility string, and
 * writes them in one editor under cached_* keys in the preferences file named by
 * welfareGateSpName. Next it asks Tools.buildFlashPackConfig for a second string and, when one
 * comes back, stores it separately in the welfare_config_cache file. onFailure writes nothing, so
 * earlier cached values stay in place.
 */
package com.priratra.chengziqipao;

import android.content.SharedPreferences;
import android.util.Log;

import com.priratra.chengziqipao.utils.Tools;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class WelfareConfigSaver implements Tools.WelfareConfigCallback {
    public final MainActivity activity;

    public WelfareConfigSaver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        MainActivity mainActivity = this.activity;
        jSONObject.getClass();
        try {
            String channelText = mainActivity.getString(R.string.channel);
            channelText.getClass();
            // A resource that is not a base-10 integer gives -1; for example "12a" makes channelId
            // -1.
            Integer channel = StringsKt.toIntOrNull(channelText, 10);
            int subChannelId = -1;
            int channelId = channel != null ? channel.intValue() : -1;
            String subChannelText = mainActivity.getString(R.string.sub_channel_id);
            subChannelText.getClass();
            Integer subChannel = StringsKt.toIntOrNull(subChannelText, 10);
            if (subChannel != null) {
                subChannelId = subChannel.intValue();
            }
            // Use the "data" object when present, otherwise the entry matching this channel
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            if (optJSONObject == null) {
                optJSONObject = Tools.matchWelfareConfig(jSONObject, channelId, subChannelId);
            }
            // With neither a data object nor a matching entry, nothing is written.
            if (optJSONObject != null) {
                int optInt = optJSONObject.optInt("tab4Adtimes", 0);
                String title = optJSONObject.optString("tab4Adtitle", "\u89e3\u9501\u798f\u5229\u9875");
                String text = optJSONObject.optString("tab4Adtxt", "\u89c2\u770b\u6fc0\u52b1\u89c6\u9891\u540e\u5373\u53ef\u8fdb\u5165\u798f\u5229\u9875");
                String buttonText = optJSONObject.optString("tab4AdBtn", "\u7acb\u5373\u9886\u53d6");
                // Only exactly 1 enables the gate; a 2 or a missing key counts as off.
                boolean adOpen = optJSONObject.optInt("tab4Adopen", 0) == 1;
                boolean optBoolean = optJSONObject.optBoolean("cached_unlock_permanent_open", false);
                // A permanent unlock both disables the gate and stores 0 for the times value
                // below. For example, tab4Adopen 1 with cached_unlock_permanent_open true yields
                // gateOpen false.
                boolean gateOpen = adOpen && !optBoolean;
                String rawLink1 = optJSONObject.optString("tab4_link_1", null);
                String link1;
                // Links are trimmed and blank ones become null. So " abc " is stored as "abc",
                // while "   " becomes a null putString, which removes that key from the
                // preferences.
                if (rawLink1 == null || (link1 = StringsKt.trim((CharSequence) rawLink1).toString()) == null || StringsKt.isBlank(link1)) {
                    link1 = null;
                }
                String rawLink2 = optJSONObject.optString("tab4_link_2", null);
                String link2;
                if (rawLink2 == null || (link2 = StringsKt.trim((CharSequence) rawLink2).toString()) == null || StringsKt.isBlank(link2)) {
                    link2 = null;
                }
                String rawLink3 = optJSONObject.optString("tab4_link_3", null);
                String link3;
                if (rawLink3 == null || (link3 = StringsKt.trim((CharSequence) rawLink3).toString()) == null || StringsKt.isBlank(link3)) {
                    link3 = null;
                }
                String tab = optJSONObject.optString("tab", "1111");
                tab.getClass();
                // Commas are stripped, so "1,0,1,1" is cached as "1011"; a missing key gives
                // "1111".
                String tabVisibility = tab.replace(",", "");
                SharedPreferences.Editor putInt = mainActivity.getSharedPreferences(mainActivity.welfareGateSpName, 0).edit()
                        .putInt("cached_tab4Adtimes", optBoolean ? 0 : optInt);
                title.getClass();
                // A blank title, text or button label falls back to the same default a missing key
                // would get.
                if (StringsKt.isBlank(title)) {
                    title = null;
                }
                SharedPreferences.Editor putString = putInt.putString("cached_tab4Adtitle", title != null ? title : "\u89e3\u9501\u798f\u5229\u9875");
                text.getClass();
                if (StringsKt.isBlank(text)) {
                    text = null;
                }
                SharedPreferences.Editor putString2 = putString.putString("cached_tab4Adtxt", text != null ? text : "\u89c2\u770b\u6fc0\u52b1\u89c6\u9891\u540e\u5373\u53ef\u8fdb\u5165\u798f\u5229\u9875");
                buttonText.getClass();
                if (StringsKt.isBlank(buttonText)) {
                    buttonText = null;
                }
                // cached_welfare_url repeats link1 alongside cached_welfare_url_1. apply writes
                // the whole batch asynchronously.
                putString2.putString("cached_tab4AdBtn", buttonText != null ? buttonText : "\u7acb\u5373\u9886\u53d6")
                        .putBoolean("cached_tab4Adopen", gateOpen).putString("cached_welfare_url", link1)
                        .putString("cached_welfare_url_1", link1).putString("cached_welfare_url_2", link2)
                        .putString("cached_welfare_url_3", link3).putString("cached_tab_visibility", tabVisibility).apply();
                Log.d(mainActivity.TAG, "\u798f\u5229\u914d\u7f6e\u5df2\u9884\u7f13\u5b58\uff1aurls=[" + link1 + ", " + link2 + ", " + link3 + "], tab4Adopen=" + gateOpen + ", tabVisibility=" + tabVisibility);
                // Receives both the full response and the chosen object. The first editor has
                // already been applied, so an exception from here on keeps the tab4 values saved
                // while the catch below skips the rest.
                String buildFlashPackConfig = Tools.buildFlashPackConfig(jSONObject, optJSONObject);
                if (buildFlashPackConfig != null) {
                    mainActivity.getSharedPreferences("welfare_config_cache", 0).edit().putString("flash_pack_config", buildFlashPackConfig).apply();
                    Log.d(mainActivity.TAG, "VPN \u5f39\u7a97\u914d\u7f6e\u5df2\u7f13\u5b58: " + buildFlashPackConfig.length() + " chars");
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFailure(String error) {
    }
}

/*
 * Turns a JSON config string into a FlashPackConfig by layering each recognised field over
 * FlashPackConfig.DEFAULT and its nested private-zone and popup defaults, then adds a version
 * query parameter to every remote image URL. parse drives the work: it decodes the text with the
 * lazily built json$delegate and picks either the nested "flashPack" object or the legacy root. It
 * reads each field through the typed getters, all of which go through getString and turn missing
 * or unreadable values into null so a default applies. Popup blocks go through getPopupConfig, and
 * the URL stamping goes through appendVersion. The static posterVersion pair caches a stored
 * version across calls, and collectImageUrls lists the final image URLs of a config.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementKt;

/** 解析福利页配置 JSON，并为远端图片追加版本参数。 */
public abstract class WelfareConfigParser {
    // 已读取的缓存版本，避免重复访问持久化存储。
    public static String posterVersion;

    // 标记缓存版本是否已读取一次。
    public static boolean posterVersionLoaded;

    /**
     * Decoder created on first use in parse, so loading the class does not build it until a config
     * is actually parsed.
     */
    public static final Lazy json$delegate = AdConfigHelper.lazy(new ConfigDispatcher(16));
    /**
     * Set once when the class initialises, so every config parsed during the same class load that
     * needs a fallback cache-buster gets the same value, and image URLs stay stable between parses
     * instead of changing on each call.
     */
    public static final long loadStartMillis;

    static {
        Context context = AppContextHolder.context;
        loadStartMillis = System.currentTimeMillis();
    }

    /** 读取布尔风格的字符串（1/0、on/off、yes/no、true/false），无法识别时返回 null。 */
    public static final Boolean getBoolean(JsonObject obj, String key) {
        // Booleans travel as text: getString also yields the content of bare JSON numbers and
        // booleans, so true and "true", or 1 and "1", all reach the switch below.
        String raw = getString(obj, key);
        if (raw != null) {
            // Trimming and lowercasing with Locale.ROOT make " YES " match "yes"; ROOT keeps the
            // lowercase mapping the same whatever the device locale is.
            String value = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
            switch (value) {
                case "1":
                case "on":
                case "yes":
                case "true":
                    return Boolean.TRUE;
                case "0":
                case "no":
                case "off":
                case "false":
                    return Boolean.FALSE;
                // Any other text, such as "2" or "enabled", gives null so the caller falls back to
                // its default rather than guessing.
                default:
                    return null;
            }
        }
        // A missing key or a non-primitive value also yields null, the same as unrecognised text.
        return null;
    }

    public static final Float getFloat(JsonObject obj, String key) {
        // Returns null when the key is missing, is not a primitive, or is not a float after
        // trimming; for example " 0.5 " gives 0.5f and "half" gives null.
        String raw = getString(obj, key);
        if (raw != null) {
            return StringsKt.toFloatOrNull(StringsKt.trim(raw).toString());
        }
        return null;
    }

    public static final Integer getInt(JsonObject obj, String key) {
        String raw = getString(obj, key);
        if (raw != null) {
            // Radix-10 parse of the trimmed text: " 3 " gives 3, while "1.5", "3px" or a value
            // beyond the Int range give null.
            return StringsKt.toIntOrNull(StringsKt.trim(raw).toString(), 10);
        }
        return null;
    }

    public static final JsonObject getObject(JsonObject obj, String key) {
        JsonElement element = (JsonElement) obj.get(key);
        JsonObject result = null;
        if (element != null) {
            Object parsed;
            try {
                // getJsonObject throws when the element is an array or a primitive; the catch
                // turns that into a failure marker so the method yields null instead of
                // propagating the exception.
                parsed = JsonElementKt.getJsonObject(element);
            } catch (Throwable e) {
                parsed = ResultKt.createFailure(e);
            }
            // Unwraps the try result: a failure marker becomes null, and anything else is the
            // object itself.
            result = (JsonObject) (parsed instanceof Result.Failure ? null : parsed);
        }
        return result;
    }

    public static final FlashPackConfig parse(String text) {
        // Null or whitespace-only text skips all parsing and falls through to
        // FlashPackConfig.DEFAULT at the end.
        if (text != null && !StringsKt.isBlank(text)) {
            Object decoded;
            try {
                JsonFormat format = (JsonFormat) json$delegate.getValue();
                // Malformed JSON makes decode throw, and a root that is not an object makes
                // getJsonObject throw; either way the catch below routes the call to the default
                // config.
                decoded = JsonElementKt.getJsonObject((JsonElement) format.decode(text, JsonDecodeOptions.deserializer));
            } catch (Throwable e) {
                decoded = ResultKt.createFailure(e);
            }
            // A failure marker from either decode step becomes a null root.
            JsonObject root = (JsonObject) (decoded instanceof Result.Failure ? null : decoded);
            if (root != null) {
                // The preferred layout nests every setting under "flashPack"; if that key holds
                // something other than an object, it is treated as absent and the legacy check
                // below decides.
                JsonElement flashPackElement = (JsonElement) root.get("flashPack");
                JsonObject flashPack;
                if (flashPackElement != null) {
                    Object parsed;
                    try {
                        parsed = JsonElementKt.getJsonObject(flashPackElement);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    flashPack = (JsonObject) (parsed instanceof Result.Failure ? null : parsed);
                } else {
                    flashPack = null;
                }

                // packageVariant is read from the root, not from flashPack, so it applies to both
                // layouts and to the no-settings return below.
                String variantRaw = getString(root, "packageVariant");
                PackageVariant variant = PackageVariant.Normal;
                if (variantRaw != null) {
                    // The trimmed, lowercased text must equal an entry's key exactly, and that
                    // comparison is case-sensitive on the key side.
                    String variantKey = StringsKt.trim(variantRaw).toString().toLowerCase(Locale.ROOT);
                    Iterator iterator = PackageVariant.entries.iterator();
                    Object match;
                    // Linear search over PackageVariant.entries that leaves match null when no
                    // entry's key equals variantKey, so an unknown or empty value keeps Normal.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (!((PackageVariant) match).key.equals(variantKey));
                    PackageVariant found = (PackageVariant) match;
                    if (found != null) {
                        variant = found;
                    }
                }

                // With no usable nested object, the root itself is used only if it carries at
                // least one of the old top-level keys listed below.
                if (flashPack == null) {
                    // 旧版配置把字段直接放在根对象上
                    Iterable legacyKeys = (Iterable) CollectionsKt.listOf(new String[]{"flashPackEnabled", "entrySwitches",
                            "preContentAdCount", "guidePopups", "landingAfterPreAd", "vpnEnabled",
                            "homeEntryAdCount"});
                    for (Object legacyKey : legacyKeys) {
                        // Checks presence only, so a legacy key holding JSON null or an empty
                        // object still switches to the root layout.
                        if (root.get((String) legacyKey) != null) {
                            flashPack = root;
                            break;
                        }
                    }
                }
                // Neither layout was found: the method returns a copy of the defaults built with
                // the variant resolved above, and no other field in the text is read on this path.
                if (flashPack == null) {
                    return FlashPackConfig.copy(FlashPackConfig.DEFAULT, variant, null, null, null, null, null, 1073741821);
                }

                // Each sub-object may be missing or not an object; the null results are handled
                // field by field below, and each such field then takes its default.
                JsonObject entrySwitchesObj = getObject(flashPack, "entrySwitches");
                JsonObject privateZoneObj = getObject(flashPack, "privateZone");
                JsonObject popupsObj = getObject(flashPack, "popups");
                // Popups may also sit at the root under the legacy name "guidePopups", which is
                // used only when flashPack has no "popups" object.
                if (popupsObj == null) {
                    popupsObj = getObject(root, "guidePopups");
                }
                FlashPackConfig defaults = FlashPackConfig.DEFAULT;

                // "enabled" inside flashPack wins, and the root-level "flashPackEnabled" is
                // consulted only when that is missing or unrecognised; with neither, the feature
                // is off. In the legacy layout flashPack is the root, so both reads hit the same
                // object.
                Boolean enabledValue = getBoolean(flashPack, "enabled");
                boolean enabled;
                if (enabledValue != null) {
                    enabled = enabledValue;
                } else {
                    Boolean legacyEnabled = getBoolean(root, "flashPackEnabled");
                    enabled = legacyEnabled != null ? legacyEnabled.booleanValue() : false;
                }
                String landingRaw = getString(flashPack, "landingAfterPreAd");
                // A missing value becomes the empty string rather than a default.
                String landingAfterPreAd = StringsKt.trim(landingRaw == null ? "" : landingRaw).toString();

                Boolean preAdValue;
                boolean preAd;
                // Every entry switch is off unless entrySwitches is an object whose matching key
                // holds a recognised true value; a switch written as "maybe" reads as off.
                if (entrySwitchesObj != null && (preAdValue = getBoolean(entrySwitchesObj, "preAd")) != null) {
                    preAd = preAdValue;
                } else {
                    preAd = false;
                }
                Boolean homeValue;
                boolean home;
                if (entrySwitchesObj != null && (homeValue = getBoolean(entrySwitchesObj, "home")) != null) {
                    home = homeValue;
                } else {
                    home = false;
                }
                Boolean contentValue;
                boolean content;
                if (entrySwitchesObj != null && (contentValue = getBoolean(entrySwitchesObj, "content")) != null) {
                    content = contentValue;
                } else {
                    content = false;
                }
                Boolean searchValue;
                boolean search;
                if (entrySwitchesObj != null && (searchValue = getBoolean(entrySwitchesObj, "search")) != null) {
                    search = searchValue;
                } else {
                    search = false;
                }
                EntrySwitches entrySwitches = new EntrySwitches(preAd, home, content, search);

                // The home, private-zone, search and vpn counts go through getPositiveInt, so 0 or
                // a negative number falls back to the default count.
                Integer homeCountValue = getPositiveInt(flashPack, "homeEntryAdCount");
                int homeEntryAdCount = homeCountValue != null ? homeCountValue.intValue() : defaults.homeEntryAdCount;
                // preContentAdCount uses getInt instead, so an explicit 0 is kept:
                // preContentAdCount 0 yields 0, while homeEntryAdCount 0 yields
                // defaults.homeEntryAdCount.
                Integer preContentValue = getInt(flashPack, "preContentAdCount");
                int preContentAdCount = preContentValue != null ? preContentValue.intValue() : defaults.preContentAdCount;
                Integer privateZoneCountValue = getPositiveInt(flashPack, "privateZoneEntryAdCount");
                int privateZoneEntryAdCount = privateZoneCountValue != null
                        ? privateZoneCountValue.intValue() : defaults.privateZoneEntryAdCount;
                Integer searchCountValue = getPositiveInt(flashPack, "searchEntryAdCount");
                int searchEntryAdCount = searchCountValue != null ? searchCountValue.intValue() : defaults.searchEntryAdCount;
                Integer vpnCountValue = getPositiveInt(flashPack, "vpnEntryAdCount");
                int vpnEntryAdCount = vpnCountValue != null ? vpnCountValue.intValue() : defaults.vpnEntryAdCount;
                Boolean onSearchValue = getBoolean(flashPack, "interstitialOnSearch");
                // The interstitial and vpn switches default to off when missing or unrecognised,
                // not to the DEFAULT values.
                boolean interstitialOnSearch = onSearchValue != null ? onSearchValue.booleanValue() : false;
                Boolean onSectionValue = getBoolean(flashPack, "interstitialOnSection");
                boolean interstitialOnSection = onSectionValue != null ? onSectionValue.booleanValue() : false;
                Boolean vpnEnabledValue = getBoolean(flashPack, "vpnEnabled");
                boolean vpnEnabled = vpnEnabledValue != null ? vpnEnabledValue.booleanValue() : false;
                String vpnPageUrlRaw = getString(flashPack, "vpnPageUrl");
                // Like landingAfterPreAd, a missing vpnPageUrl becomes "" instead of a default
                // value.
                String vpnPageUrl = StringsKt.trim(vpnPageUrlRaw == null ? "" : vpnPageUrlRaw).toString();
                String vpnPageBgRaw = getString(flashPack, "vpnPageBgImage");
                // Image fields keep the default only when the key is absent; a present but blank
                // value trims to "" and replaces the default, which also makes appendVersion and
                // collectImageUrls skip it.
                String vpnPageBgImage = vpnPageBgRaw != null
                        ? StringsKt.trim(vpnPageBgRaw).toString() : defaults.vpnPageBgImage;
                String vpnLineBgRaw = getString(flashPack, "vpnLinePageBgImage");
                String vpnLinePageBgImage = vpnLineBgRaw != null
                        ? StringsKt.trim(vpnLineBgRaw).toString() : defaults.vpnLinePageBgImage;
                String vpnBgAfterAdRaw = getString(flashPack, "vpnPageBgImageAfterAd");
                String vpnPageBgImageAfterAd = vpnBgAfterAdRaw != null
                        ? StringsKt.trim(vpnBgAfterAdRaw).toString() : defaults.vpnPageBgImageAfterAd;
                Float centerXValue = getFloat(flashPack, "vpnTimerCenterXFraction");
                // Fractions and the font size are not range-checked here; any float the text
                // supplies is passed on as is.
                float timerCenterX = centerXValue != null ? centerXValue.floatValue() : defaults.vpnTimerCenterXFraction;
                Float centerYValue = getFloat(flashPack, "vpnTimerCenterYFraction");
                float timerCenterY = centerYValue != null ? centerYValue.floatValue() : defaults.vpnTimerCenterYFraction;
                Float fontSizeValue = getFloat(flashPack, "vpnTimerFontSizeSp");
                Float timerFontSize = fontSizeValue == null ? defaults.vpnTimerFontSizeSp : fontSizeValue;
                String timerColorRaw = getString(flashPack, "vpnTimerColor");
                String timerColor = timerColorRaw != null
                        ? StringsKt.trim(timerColorRaw).toString() : defaults.vpnTimerColor;
                String accelerateTabRaw = getString(flashPack, "vpnAccelerateTabText");
                String accelerateTabText;
                // Tab labels differ from image fields: after trimming, a blank label falls back to
                // the default instead of clearing it.
                if (accelerateTabRaw != null) {
                    accelerateTabText = StringsKt.trim(accelerateTabRaw).toString();
                    if (StringsKt.isBlank(accelerateTabText)) {
                        accelerateTabText = defaults.vpnAccelerateTabText;
                    }
                } else {
                    accelerateTabText = defaults.vpnAccelerateTabText;
                }
                String lineTabRaw = getString(flashPack, "vpnLineTabText");
                String lineTabText;
                if (lineTabRaw != null) {
                    lineTabText = StringsKt.trim(lineTabRaw).toString();
                    if (StringsKt.isBlank(lineTabText)) {
                        lineTabText = defaults.vpnLineTabText;
                    }
                } else {
                    lineTabText = defaults.vpnLineTabText;
                }
                Boolean textPanelValue = getBoolean(flashPack, "vpnTextPanel");
                // Unlike the switches above, vpnTextPanel falls back to the DEFAULT value when
                // missing.
                boolean vpnTextPanel = textPanelValue != null ? textPanelValue.booleanValue() : defaults.vpnTextPanel;
                String imageVersionRaw = getString(flashPack, "imageVersion");
                String imageVersion = imageVersionRaw != null ? StringsKt.trim(imageVersionRaw).toString() : null;
                // A missing imageVersion is normalised to "", which the versioning step after
                // construction treats as no version.
                if (imageVersion == null) {
                    imageVersion = "";
                }
                Boolean autoVersionValue = getBoolean(flashPack, "autoImageVersion");
                // Both image-version switches default to on when missing or unrecognised, unlike
                // most other booleans here.
                boolean autoImageVersion = autoVersionValue != null ? autoVersionValue.booleanValue() : true;
                Boolean cacheBusterValue = getBoolean(flashPack, "posterCacheBuster");
                boolean posterCacheBuster = cacheBusterValue != null ? cacheBusterValue.booleanValue() : true;
                Boolean exitValue = getBoolean(flashPack, "exitAfterVpnAd");
                boolean exitAfterVpnAd = exitValue != null ? exitValue.booleanValue() : false;
                String scaleModeRaw = getString(flashPack, "posterScaleMode");
                String posterScaleMode;
                if (scaleModeRaw != null) {
                    // Only "crop", "fit" and "width" survive, case-insensitively; any other text,
                    // including an empty string, becomes "width", so "FIT" gives "fit" and
                    // "stretch" gives "width".
                    posterScaleMode = StringsKt.trim(scaleModeRaw).toString().toLowerCase(Locale.ROOT);
                    if (!posterScaleMode.equals("crop") && !posterScaleMode.equals("fit")
                            && !posterScaleMode.equals("width")) {
                        posterScaleMode = "width";
                    }
                } else {
                    posterScaleMode = "width";
                }

                PrivateZoneConfig zoneDefaults = defaults.privateZone;
                // The private-zone title, button text and unlocked text are not trimmed, but null
                // or blank values fall back to the zone defaults.
                String zoneTitle = privateZoneObj != null ? getString(privateZoneObj, "title") : null;
                if (zoneTitle == null || StringsKt.isBlank(zoneTitle)) {
                    zoneTitle = zoneDefaults.title;
                }
                String zoneDescRaw = privateZoneObj != null ? getString(privateZoneObj, "desc") : null;
                // desc has no default: when missing it becomes "", and any provided text is kept
                // as written, even if blank.
                String zoneDesc = zoneDescRaw == null ? "" : zoneDescRaw;
                String zoneBtnText = privateZoneObj != null ? getString(privateZoneObj, "btnText") : null;
                if (zoneBtnText == null || StringsKt.isBlank(zoneBtnText)) {
                    zoneBtnText = zoneDefaults.btnText;
                }
                String zoneUnlockedText = privateZoneObj != null ? getString(privateZoneObj, "unlockedText") : null;
                if (zoneUnlockedText == null || StringsKt.isBlank(zoneUnlockedText)) {
                    zoneUnlockedText = zoneDefaults.unlockedText;
                }
                Integer rewardValue;
                int rewardCount;
                // rewardCount must be positive to override; 0 or a negative value keeps
                // zoneDefaults.rewardCount.
                if (privateZoneObj != null && (rewardValue = getPositiveInt(privateZoneObj, "rewardCount")) != null) {
                    rewardCount = rewardValue;
                } else {
                    rewardCount = zoneDefaults.rewardCount;
                }
                String zoneContentTab = privateZoneObj != null ? getString(privateZoneObj, "contentTab") : null;
                if (zoneContentTab == null || StringsKt.isBlank(zoneContentTab)) {
                    zoneContentTab = zoneDefaults.contentTab;
                }
                String zoneBgRaw = privateZoneObj != null ? getString(privateZoneObj, "bgImage") : null;
                // Zone images follow the same rule as top-level images: trimmed, and a present but
                // blank value overrides the default.
                String zoneBgImage = zoneBgRaw != null ? StringsKt.trim(zoneBgRaw).toString() : zoneDefaults.bgImage;
                String zonePageBgRaw = privateZoneObj != null ? getString(privateZoneObj, "pageBgImage") : null;
                String zonePageBgImage = zonePageBgRaw != null
                        ? StringsKt.trim(zonePageBgRaw).toString() : zoneDefaults.pageBgImage;
                Integer closeDelayValue;
                int closeDelaySeconds;
                // closeDelaySeconds uses getInt, so a 0 or negative delay from the config is kept
                // as given.
                if (privateZoneObj != null && (closeDelayValue = getInt(privateZoneObj, "closeDelaySeconds")) != null) {
                    closeDelaySeconds = closeDelayValue;
                } else {
                    closeDelaySeconds = zoneDefaults.closeDelaySeconds;
                }
                String zoneDialogRaw = privateZoneObj != null ? getString(privateZoneObj, "dialogImage") : null;
                String zoneDialogImage = zoneDialogRaw != null
                        ? StringsKt.trim(zoneDialogRaw).toString() : zoneDefaults.dialogImage;
                Float dialogScaleValue;
                float zoneDialogScale;
                if (privateZoneObj != null && (dialogScaleValue = getFloat(privateZoneObj, "dialogScale")) != null) {
                    zoneDialogScale = dialogScaleValue;
                } else {
                    zoneDialogScale = zoneDefaults.dialogScale;
                }
                String zoneButtonRaw = privateZoneObj != null ? getString(privateZoneObj, "buttonImage") : null;
                String zoneButtonImage = zoneButtonRaw != null
                        ? StringsKt.trim(zoneButtonRaw).toString() : zoneDefaults.buttonImage;
                Float buttonWidthValue;
                float zoneButtonWidth;
                if (privateZoneObj != null
                        && (buttonWidthValue = getFloat(privateZoneObj, "buttonImageWidthFraction")) != null) {
                    zoneButtonWidth = buttonWidthValue;
                } else {
                    zoneButtonWidth = zoneDefaults.buttonImageWidthFraction;
                }
                String progressTemplateRaw = privateZoneObj != null ? getString(privateZoneObj, "progressTemplate") : null;
                // The progress template and its text colour are trimmed first, so whitespace-only
                // values also fall back to the defaults.
                String progressTemplate = progressTemplateRaw != null ? StringsKt.trim(progressTemplateRaw).toString() : null;
                if (progressTemplate == null || StringsKt.isBlank(progressTemplate)) {
                    progressTemplate = zoneDefaults.progressTemplate;
                }
                Float progressBottomValue;
                float progressBottom;
                if (privateZoneObj != null
                        && (progressBottomValue = getFloat(privateZoneObj, "progressBottomFraction")) != null) {
                    progressBottom = progressBottomValue;
                } else {
                    progressBottom = zoneDefaults.progressBottomFraction;
                }
                Float buttonBottomValue;
                float buttonBottom;
                if (privateZoneObj != null
                        && (buttonBottomValue = getFloat(privateZoneObj, "buttonBottomFraction")) != null) {
                    buttonBottom = buttonBottomValue;
                } else {
                    buttonBottom = zoneDefaults.buttonBottomFraction;
                }
                String progressColorRaw = privateZoneObj != null ? getString(privateZoneObj, "progressTextColor") : null;
                String progressTextColor = progressColorRaw != null ? StringsKt.trim(progressColorRaw).toString() : null;
                if (progressTextColor == null || StringsKt.isBlank(progressTextColor)) {
                    progressTextColor = zoneDefaults.progressTextColor;
                }
                PrivateZoneConfig privateZone = new PrivateZoneConfig(zoneTitle, zoneDesc, zoneBtnText,
                        zoneUnlockedText, rewardCount, zoneContentTab, zoneBgImage, zonePageBgImage, closeDelaySeconds,
                        zoneDialogImage, zoneDialogScale, zoneButtonImage, zoneButtonWidth, progressTemplate,
                        progressBottom, buttonBottom, progressTextColor);

                PopupConfigs popupDefaults = defaults.popups;
                // Each popup slot falls back to its matching default as a whole when popupsObj is
                // null or lacks that key; getPopupConfig applies the per-field rules.
                PopupConfig newUser = getPopupConfig(popupsObj, "newUser", popupDefaults.newUser);
                PopupConfig vpnGuide = getPopupConfig(popupsObj, "vpnGuide", popupDefaults.vpnGuide);
                PopupConfig accelerate = getPopupConfig(popupsObj, "accelerate", popupDefaults.accelerate);
                PopupConfig accelerate2 = getPopupConfig(popupsObj, "accelerate2", popupDefaults.accelerate2);
                PopupConfigs popups = new PopupConfigs(newUser, vpnGuide, accelerate, accelerate2);

                // This is the config before image versioning; the block below may replace it with
                // a copy carrying versioned image URLs.
                FlashPackConfig config = new FlashPackConfig(enabled, variant, landingAfterPreAd, entrySwitches,
                        homeEntryAdCount, preContentAdCount, privateZoneEntryAdCount, searchEntryAdCount,
                        vpnEntryAdCount, interstitialOnSearch, interstitialOnSection, vpnEnabled, vpnPageUrl,
                        vpnPageBgImage, vpnLinePageBgImage, vpnPageBgImageAfterAd, timerCenterX, timerCenterY,
                        timerFontSize, timerColor, accelerateTabText, lineTabText, vpnTextPanel, imageVersion,
                        autoImageVersion, posterCacheBuster, exitAfterVpnAd, posterScaleMode, privateZone, popups);

                // The stored version is read at most once per class load: the flag is set before
                // reading, so a null context or a failed read leaves posterVersion null and is not
                // retried on later parses.
                if (!posterVersionLoaded) {
                    posterVersionLoaded = true;
                    Object cached;
                    try {
                        Context context = AppContextHolder.context;
                        if (context != null) {
                            // Mode 0 is Context.MODE_PRIVATE; stored text that is blank after
                            // trimming is treated as absent.
                            String stored = context.getSharedPreferences("welfare_config_cache", 0)
                                    .getString("poster_version", null);
                            if (stored != null) {
                                String trimmed = StringsKt.trim(stored).toString();
                                cached = StringsKt.isBlank(trimmed) ? null : trimmed;
                            } else {
                                cached = null;
                            }
                        } else {
                            cached = null;
                        }
                    } catch (Throwable e) {
                        // Any exception from the preferences read is caught here, giving a null
                        // cached version.
                        cached = ResultKt.createFailure(e);
                    }
                    // The failure marker from a thrown read maps to null, so no stored version is
                    // used for the rest of this class load.
                    posterVersion = (String) (cached instanceof Result.Failure ? null : cached);
                }
                // 本地缓存的版本优先于配置里的版本
                String storedVersion = posterVersion;
                // A non-blank stored version replaces the local imageVersion that is used for
                // stamping URLs below.
                if (storedVersion != null && !StringsKt.isBlank(storedVersion)) {
                    imageVersion = storedVersion;
                }
                // Version choice: with posterCacheBuster on and no version from the store or the
                // text, a value built from loadStartMillis is used. With a version present, it is
                // used as is. With posterCacheBuster off and no version, version stays blank and
                // no URL is changed.
                String version = config.posterCacheBuster && StringsKt.isBlank(imageVersion)
                        ? StringFormatter.concat(loadStartMillis, "L") : imageVersion;
                // The image fields of the top config, the private zone and the four popups pass
                // through appendVersion; text and numeric fields are carried over unchanged.
                if (!StringsKt.isBlank(version)) {
                    String versionedVpnBg = appendVersion(config.vpnPageBgImage, version);
                    String versionedVpnLineBg = appendVersion(config.vpnLinePageBgImage, version);
                    String versionedVpnBgAfterAd = appendVersion(config.vpnPageBgImageAfterAd, version);
                    PrivateZoneConfig zone = config.privateZone;
                    String versionedZoneBg = appendVersion(zone.bgImage, version);
                    String versionedZonePageBg = appendVersion(zone.pageBgImage, version);
                    String versionedZoneDialog = appendVersion(zone.dialogImage, version);
                    String versionedZoneButton = appendVersion(zone.buttonImage, version);
                    // PrivateZoneConfig is rebuilt through its constructor, with its four image
                    // fields replaced by the versioned URLs and every other field copied from
                    // zone.
                    PrivateZoneConfig versionedZone = new PrivateZoneConfig(zone.title, zone.desc, zone.btnText,
                            zone.unlockedText, zone.rewardCount, zone.contentTab, versionedZoneBg, versionedZonePageBg,
                            zone.closeDelaySeconds, versionedZoneDialog, zone.dialogScale, versionedZoneButton,
                            zone.buttonImageWidthFraction, zone.progressTemplate, zone.progressBottomFraction,
                            zone.buttonBottomFraction, zone.progressTextColor);
                    PopupConfigs currentPopups = config.popups;
                    PopupConfig currentNewUser = currentPopups.newUser;
                    PopupConfig currentVpnGuide = currentPopups.vpnGuide;
                    PopupConfig currentAccelerate2 = currentPopups.accelerate2;
                    PopupConfig currentAccelerate = currentPopups.accelerate;
                    // The popups are rebuilt with copy rather than the constructor, so only the
                    // versioned image URLs are supplied here and the other fields come from copy.
                    PopupConfig versionedNewUser = PopupConfig.copy(currentNewUser,
                            appendVersion(currentNewUser.bgImage, version),
                            appendVersion(currentNewUser.dialogImage, version), null,
                            appendVersion(currentNewUser.buttonImage, version), -49, 123);
                    PopupConfig versionedVpnGuide = PopupConfig.copy(currentVpnGuide,
                            appendVersion(currentVpnGuide.bgImage, version),
                            appendVersion(currentVpnGuide.dialogImage, version), null, null, -49, 127);
                    PopupConfig versionedAccelerate = PopupConfig.copy(currentAccelerate,
                            appendVersion(currentAccelerate.bgImage, version),
                            appendVersion(currentAccelerate.dialogImage, version),
                            appendVersion(currentAccelerate.dialogImageAfterAd, version),
                            appendVersion(currentAccelerate.buttonImage, version), -32817, 123);
                    PopupConfig versionedAccelerate2 = PopupConfig.copy(currentAccelerate2,
                            appendVersion(currentAccelerate2.bgImage, version),
                            appendVersion(currentAccelerate2.dialogImage, version), null,
                            appendVersion(currentAccelerate2.buttonImage, version), -49, 123);
                    // config is reassigned here, so the caller sees only the versioned copy
                    // whenever a version applies.
                    config = FlashPackConfig.copy(config, null, versionedVpnBg, versionedVpnLineBg,
                            versionedVpnBgAfterAd, versionedZone, new PopupConfigs(versionedNewUser, versionedVpnGuide,
                                    versionedAccelerate, versionedAccelerate2), 268378111);
                }
                return config;
            }
        }
        // Reached for null, blank, malformed or non-object input.
        return FlashPackConfig.DEFAULT;
    }

    public static final PopupConfig getPopupConfig(JsonObject popupsObj, String key, PopupConfig fallback) {
        // A popup entry is parsed only when popupsObj exists and the key holds an object;
        // otherwise the whole fallback is returned unchanged.
        if (popupsObj != null) {
            JsonObject popup = getObject(popupsObj, key);
            if (popup != null) {
                // title, desc, confirmText and cancelText are kept untrimmed but fall back when
                // null or blank.
                String title = getString(popup, "title");
                if (title == null || StringsKt.isBlank(title)) {
                    title = fallback.title;
                }
                String desc = getString(popup, "desc");
                if (desc == null || StringsKt.isBlank(desc)) {
                    desc = fallback.desc;
                }
                String confirmText = getString(popup, "confirmText");
                if (confirmText == null || StringsKt.isBlank(confirmText)) {
                    confirmText = fallback.confirmText;
                }
                String cancelText = getString(popup, "cancelText");
                if (cancelText == null || StringsKt.isBlank(cancelText)) {
                    cancelText = fallback.cancelText;
                }
                String bgImageRaw = getString(popup, "bgImage");
                // Image URLs are trimmed and override the fallback whenever present, so "" clears
                // an image.
                String bgImage = bgImageRaw != null ? StringsKt.trim(bgImageRaw).toString() : fallback.bgImage;
                String dialogImageRaw = getString(popup, "dialogImage");
                String dialogImage = dialogImageRaw != null
                        ? StringsKt.trim(dialogImageRaw).toString() : fallback.dialogImage;
                // Each boolean takes its fallback when the key is missing or its text is not one
                // of the words getBoolean recognises.
                Boolean imageOnlyValue = getBoolean(popup, "imageOnly");
                boolean imageOnly = imageOnlyValue != null ? imageOnlyValue.booleanValue() : fallback.imageOnly;
                Boolean tapAnywhereValue = getBoolean(popup, "tapAnywhereToConfirm");
                boolean tapAnywhereToConfirm = tapAnywhereValue != null
                        ? tapAnywhereValue.booleanValue() : fallback.tapAnywhereToConfirm;
                Boolean tapBlankValue = getBoolean(popup, "tapBlankToDismiss");
                boolean tapBlankToDismiss = tapBlankValue != null
                        ? tapBlankValue.booleanValue() : fallback.tapBlankToDismiss;
                Boolean transparentValue = getBoolean(popup, "transparentBackground");
                boolean transparentBackground = transparentValue != null
                        ? transparentValue.booleanValue() : fallback.transparentBackground;
                Boolean tapImageValue = getBoolean(popup, "tapImageToConfirm");
                boolean tapImageToConfirm = tapImageValue != null
                        ? tapImageValue.booleanValue() : fallback.tapImageToConfirm;
                String afterAdRaw = getString(popup, "dialogImageAfterAd");
                String dialogImageAfterAd = afterAdRaw != null
                        ? StringsKt.trim(afterAdRaw).toString() : fallback.dialogImageAfterAd;
                Float scaleValue = getFloat(popup, "dialogScale");
                float dialogScale = scaleValue != null ? scaleValue.floatValue() : fallback.dialogScale;
                Boolean textPanelValue = getBoolean(popup, "textPanel");
                boolean textPanel = textPanelValue != null ? textPanelValue.booleanValue() : fallback.textPanel;
                Boolean showCancelValue = getBoolean(popup, "showCancel");
                boolean showCancel = showCancelValue != null ? showCancelValue.booleanValue() : fallback.showCancel;
                Float buttonBottomValue = getFloat(popup, "buttonBottomFraction");
                Float buttonBottomFraction = buttonBottomValue == null ? fallback.buttonBottomFraction : buttonBottomValue;
                // Here closeDelaySeconds must be positive, so 0 keeps the fallback's delay, while
                // the private zone in parse accepts 0.
                Integer closeDelayValue = getPositiveInt(popup, "closeDelaySeconds");
                Integer closeDelaySeconds = closeDelayValue == null ? fallback.closeDelaySeconds : closeDelayValue;
                Float titleTopValue = getFloat(popup, "titleTopFraction");
                Float titleTopFraction = titleTopValue == null ? fallback.titleTopFraction : titleTopValue;
                Float titleFontValue = getFloat(popup, "titleFontSizeSp");
                Float titleFontSizeSp = titleFontValue == null ? fallback.titleFontSizeSp : titleFontValue;
                String titleColorRaw = getString(popup, "titleColor");
                String titleColor = titleColorRaw != null
                        ? StringsKt.trim(titleColorRaw).toString() : fallback.titleColor;
                String gradientRaw = getString(popup, "buttonGradient");
                String buttonGradient = gradientRaw != null
                        ? StringsKt.trim(gradientRaw).toString() : fallback.buttonGradient;
                // The corner radius, button height, padding and title lift also pass through
                // getPositiveInt, so non-positive values count as unset.
                Integer cornerValue = getPositiveInt(popup, "buttonCornerRadiusDp");
                Integer buttonCornerRadiusDp = cornerValue == null ? fallback.buttonCornerRadiusDp : cornerValue;
                String backdropRaw = getString(popup, "backdropColor");
                String backdropColor = backdropRaw != null
                        ? StringsKt.trim(backdropRaw).toString() : fallback.backdropColor;
                String buttonImageRaw = getString(popup, "buttonImage");
                String buttonImage = buttonImageRaw != null
                        ? StringsKt.trim(buttonImageRaw).toString() : fallback.buttonImage;
                Float buttonWidthValue = getFloat(popup, "buttonImageWidthFraction");
                float buttonImageWidthFraction = buttonWidthValue != null
                        ? buttonWidthValue.floatValue() : fallback.buttonImageWidthFraction;
                String desc1Raw = getString(popup, "desc1");
                // desc1 to desc3 take any provided text verbatim, blank included, and use the
                // fallback only when the key is missing.
                String desc1 = desc1Raw == null ? fallback.desc1 : desc1Raw;
                String desc2Raw = getString(popup, "desc2");
                String desc2 = desc2Raw == null ? fallback.desc2 : desc2Raw;
                String desc3Raw = getString(popup, "desc3");
                String desc3 = desc3Raw == null ? fallback.desc3 : desc3Raw;
                Float descFontValue = getFloat(popup, "descFontSizeSp");
                Float descFontSizeSp = descFontValue == null ? fallback.descFontSizeSp : descFontValue;
                Float descTopValue = getFloat(popup, "descTopFraction");
                Float descTopFraction = descTopValue == null ? fallback.descTopFraction : descTopValue;
                Integer buttonHeightValue = getPositiveInt(popup, "buttonHeightDp");
                Integer buttonHeightDp = buttonHeightValue == null ? fallback.buttonHeightDp : buttonHeightValue;
                Integer paddingValue = getPositiveInt(popup, "contentPaddingDp");
                Integer contentPaddingDp = paddingValue == null ? fallback.contentPaddingDp : paddingValue;
                Float textBottomValue = getFloat(popup, "textBottomFraction");
                float textBottomFraction = textBottomValue != null
                        ? textBottomValue.floatValue() : fallback.textBottomFraction;
                Boolean overlayValue = getBoolean(popup, "imageButtonOverlay");
                boolean imageButtonOverlay = overlayValue != null
                        ? overlayValue.booleanValue() : fallback.imageButtonOverlay;
                Boolean boldValue = getBoolean(popup, "boldFirstLine");
                boolean boldFirstLine = boldValue != null ? boldValue.booleanValue() : fallback.boldFirstLine;
                Boolean hideTitleValue = getBoolean(popup, "hideTitle");
                boolean hideTitle = hideTitleValue != null ? hideTitleValue.booleanValue() : fallback.hideTitle;
                Float buttonTextValue = getFloat(popup, "buttonTextSizeSp");
                Float buttonTextSizeSp = buttonTextValue == null ? fallback.buttonTextSizeSp : buttonTextValue;
                Integer liftValue = getPositiveInt(popup, "titleLiftDp");
                Integer titleLiftDp = liftValue == null ? fallback.titleLiftDp : liftValue;
                String textColorRaw = getString(popup, "textColor");
                String textColor = textColorRaw != null
                        ? StringsKt.trim(textColorRaw).toString() : fallback.textColor;
                // Builds a fresh PopupConfig from the merged values, leaving fallback itself
                // untouched.
                return new PopupConfig(title, desc, confirmText, cancelText, bgImage, dialogImage, textPanel,
                        showCancel, buttonBottomFraction, closeDelaySeconds, imageOnly, tapAnywhereToConfirm,
                        tapBlankToDismiss, transparentBackground, tapImageToConfirm, dialogImageAfterAd, dialogScale,
                        titleTopFraction, titleFontSizeSp, titleColor, buttonGradient, buttonCornerRadiusDp,
                        descFontSizeSp, descTopFraction, buttonHeightDp, contentPaddingDp, textColor,
                        textBottomFraction, imageButtonOverlay, boldFirstLine, buttonTextSizeSp, hideTitle,
                        titleLiftDp, backdropColor, buttonImage, buttonImageWidthFraction, desc1, desc2, desc3);
            }
        }
        return fallback;
    }

    /** 读取正整数，非正数视为未配置。 */
    public static final Integer getPositiveInt(JsonObject obj, String key) {
        // Example: "5" gives 5, while "0", "-3" or "abc" all give null, which callers read as "use
        // the default".
        Integer value = getInt(obj, key);
        if (value != null && value.intValue() > 0) {
            return value;
        }
        return null;
    }

    /** 收集配置里所有非空的图片地址（去重）。 */
    public static final List collectImageUrls(FlashPackConfig config) {
        // Eighteen fixed slots for the image fields of the four popups, the private zone and the
        // vpn pages; each slot holds the field's current value, so a config that came from parse
        // with a version yields versioned URLs.
        String[] urls = new String[18];
        PopupConfigs popups = config.popups;
        PopupConfig newUser = popups.newUser;
        urls[0] = newUser.bgImage;
        urls[1] = newUser.dialogImage;
        urls[2] = newUser.buttonImage;
        PopupConfig vpnGuide = popups.vpnGuide;
        urls[3] = vpnGuide.bgImage;
        urls[4] = vpnGuide.dialogImage;
        PopupConfig accelerate = popups.accelerate;
        urls[5] = accelerate.bgImage;
        urls[6] = accelerate.dialogImage;
        urls[7] = accelerate.dialogImageAfterAd;
        urls[8] = accelerate.buttonImage;
        PopupConfig accelerate2 = popups.accelerate2;
        urls[9] = accelerate2.dialogImage;
        urls[10] = accelerate2.buttonImage;
        PrivateZoneConfig privateZone = config.privateZone;
        urls[11] = privateZone.bgImage;
        urls[12] = privateZone.dialogImage;
        urls[13] = privateZone.buttonImage;
        urls[14] = privateZone.pageBgImage;
        urls[15] = config.vpnPageBgImage;
        urls[16] = config.vpnLinePageBgImage;
        urls[17] = config.vpnPageBgImageAfterAd;
        Iterable all = (Iterable) CollectionsKt.listOf(urls);
        ArrayList list = new ArrayList<>();
        for (Object url : all) {
            // Blank entries, such as images cleared by an empty config value, are dropped before
            // deduplication.
            if (!StringsKt.isBlank((String) url)) {
                list.add(url);
            }
        }
        // toSet removes duplicates while keeping first-seen order, so if two popups share one
        // dialog image it appears once, at its first position.
        return CollectionsKt.toList(CollectionsKt.toSet(list));
    }

    /** 读取字符串字段。 */
    public static final String getString(JsonObject obj, String key) {
        // get returns null for a missing key, which fails the instanceof test; arrays and objects
        // fail it too and give null.
        Object value = obj.get(key);
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (primitive == null) {
            return null;
        }
        // Quoted strings return their content directly.
        if (primitive.isString()) {
            return primitive.getContent();
        }
        Object content;
        try {
            // Unquoted primitives such as 123 or true also come back as their text, "123" or
            // "true", which is how getInt and getBoolean accept both quoted and bare values.
            content = primitive.getContent();
        } catch (Throwable e) {
            content = ResultKt.createFailure(e);
        }
        return (String) (content instanceof Result.Failure ? null : content);
    }

    /** 为地址追加 v= 版本参数；已带版本参数时原样返回。 */
    public static final String appendVersion(String url, String version) {
        // With version "7", "a.png" becomes "a.png?v=7", "a.png?s=1" becomes "a.png?s=1&v=7", and
        // "a.png?v=3" is left alone; a blank url or blank version returns url unchanged. The "v="
        // test is a plain case-sensitive substring match anywhere in the url.
        return !StringsKt.isBlank(url) && !StringsKt.isBlank(version) && !StringsKt.contains(url, "v=", false)
                ? url + (StringsKt.contains(url, "?", false) ? "&" : "?") + "v=" + version : url;
    }
}

/*
 * Immutable settings record covering ad counts, the VPN page look, poster images, a private zone
 * and four popups, with a shared Default built in the static initializer. copy rebuilds a record
 * from an existing one. It takes six fields from its arguments unless the matching mask bit says
 * to keep the original's value, and every other field always comes from the original. equals
 * compares all thirty fields in declaration order, and hashCode folds the same fields into a
 * rolling 31-based hash so that equal records hash alike. toString prints every field by name.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FlashPackConfig {
    public final boolean enabled;
    /**
     * equals compares this by identity, and hashCode calls its hashCode, so it must be non-null.
     */
    public final PackageVariant packageVariant;
    public final String landingAfterPreAd;
    /**
     * Dereferenced in equals and hashCode, so it must be non-null. Default sets all four switches
     * to false.
     */
    public final EntrySwitches entrySwitches;
    /**
     * Default sets the home, pre-content, search and VPN counts to 1 and the private-zone count to
     * 3. equals compares them as plain ints.
     */
    public final int homeEntryAdCount;
    public final int preContentAdCount;
    public final int privateZoneEntryAdCount;
    public final int searchEntryAdCount;
    public final int vpnEntryAdCount;
    public final boolean interstitialOnSearch;
    public final boolean interstitialOnSection;
    public final boolean vpnEnabled;
    public final String vpnPageUrl;
    public final String vpnPageBgImage;
    public final String vpnLinePageBgImage;
    public final String vpnPageBgImageAfterAd;
    /**
     * Both fractions are compared with Float.compare. Default places the point at 0.5 and 0.7.
     */
    public final float vpnTimerCenterXFraction;
    public final float vpnTimerCenterYFraction;
    /**
     * Boxed and nullable. Default leaves it null, and hashCode counts null as 0.
     */
    public final Float vpnTimerFontSizeSp;
    public final String vpnTimerColor;
    public final String vpnAccelerateTabText;
    public final String vpnLineTabText;
    public final boolean vpnTextPanel;
    /**
     * Must be non-null, because equals calls imageVersion.equals directly.
     */
    public final String imageVersion;
    public final boolean autoImageVersion;
    public final boolean posterCacheBuster;
    public final boolean exitAfterVpnAd;
    /**
     * Must be non-null for the same reason as imageVersion. Default uses "width".
     */
    public final String posterScaleMode;
    /**
     * privateZone and popups are both dereferenced in equals and hashCode, so neither may be null.
     */
    public final PrivateZoneConfig privateZone;
    public final PopupConfigs popups;
    public static final FlashPackConfigCompanion Companion;
    /**
     * Built once, when the class is first initialised, and shared by every reader.
     */
    public static final FlashPackConfig Default;

    static {
        Companion = new FlashPackConfigCompanion();
        var entrySwitches = new EntrySwitches(false, false, false, false);
        // Arguments are positional, so each value takes its meaning from PrivateZoneConfig's
        // constructor order.
        var privateZone = new PrivateZoneConfig(
            "私密专区", "", "立即解锁", "已解锁", 3,
            "suspense",
            "https://assets.example/images/4.png",
            "https://assets.example/images/3.png",
            0, "https://assets.example/images/14.png",
            1.2f,
            "https://assets.example/images/b-2.png",
            0.62f, "({watched}/{total})", 0.62f, 0.85f, "#6A1B9A"
        );
        var newcomerPopup = new PopupConfig("新人福利", "观看广告并解锁私密小说\n完成双重任务即可领取全部福利", "立即获得", "稍后再说",
            "https://assets.example/images/13.png", 0.72f, true, false, 34.0f, null, 0.0f,
            "https://assets.example/images/b-3.png", -3612608, 121);
        var acceleratePopup = new PopupConfig("", "开启加速后可获得更稳定的访问体验", "立即前往", "暂不开启",
            "https://assets.example/images/9.png", 0.95f, false, true, 24.0f, 12.0f, 0.7f,
            "https://assets.example/images/b-4.png", 1102762560, 115);
        var vpnPopup = new PopupConfig("开启VPN", "大陆地区无法阅读私密专区，开启海外VPN", "开始", "",
            "https://assets.example/images/15.png", 0.83f, false, false, 24.0f, 14.0f,
            0.59f, "https://assets.example/images/b-1.png", -1011709376, 10);
        // The follow-up popup starts as a copy of vpnPopup. Which of the passed values replace
        // vpnPopup's own is decided by PopupConfig.copy from its final mask argument.
        var vpnFollowUpPopup = PopupConfig.copy(vpnPopup, null, null, "", null, -32774, 15);
        // The four popups are bundled in this order: newcomer, accelerate, VPN and VPN follow-up.
        var popups = new PopupConfigs(newcomerPopup, acceleratePopup, vpnPopup, vpnFollowUpPopup);

        // Default keeps enabled, both interstitial flags, vpnEnabled and exitAfterVpnAd false. It
        // sets vpnTextPanel, autoImageVersion and posterCacheBuster true.
        Default = new FlashPackConfig(
            false,
            PackageVariant.Normal,
            "",
            entrySwitches,
            1, 1, 3, 1, 1,
            false, false, false,
            "",
            "https://assets.example/images/6.png",
            "https://assets.example/images/5.png",
            "https://assets.example/images/7.png",
            0.5f,
            0.7f,
            null,
            "#00E676",
            "加速页",
            "线路选择",
            true,
            "",
            true, true, false, "width",
            privateZone,
            popups
        );
    }

    /**
     * Stores each argument as given, with no checks. References are kept rather than copied, so
     * mutable values passed in stay shared with the caller.
     */
    public FlashPackConfig(
        boolean enabled,
        PackageVariant packageVariant,
        String landingAfterPreAd,
        EntrySwitches entrySwitches,
        int homeEntryAdCount,
        int preContentAdCount,
        int privateZoneEntryAdCount,
        int searchEntryAdCount,
        int vpnEntryAdCount,
        boolean interstitialOnSearch,
        boolean interstitialOnSection,
        boolean vpnEnabled,
        String vpnPageUrl,
        String vpnPageBgImage,
        String vpnLinePageBgImage,
        String vpnPageBgImageAfterAd,
        float vpnTimerCenterXFraction,
        float vpnTimerCenterYFraction,
        Float vpnTimerFontSizeSp,
        String vpnTimerColor,
        String vpnAccelerateTabText,
        String vpnLineTabText,
        boolean vpnTextPanel,
        String imageVersion,
        boolean autoImageVersion,
        boolean posterCacheBuster,
        boolean exitAfterVpnAd,
        String posterScaleMode,
        PrivateZoneConfig privateZone,
        PopupConfigs popups
    ) {
        this.enabled = enabled;
        this.packageVariant = packageVariant;
        this.landingAfterPreAd = landingAfterPreAd;
        this.entrySwitches = entrySwitches;
        this.homeEntryAdCount = homeEntryAdCount;
        this.preContentAdCount = preContentAdCount;
        this.privateZoneEntryAdCount = privateZoneEntryAdCount;
        this.searchEntryAdCount = searchEntryAdCount;
        this.vpnEntryAdCount = vpnEntryAdCount;
        this.interstitialOnSearch = interstitialOnSearch;
        this.interstitialOnSection = interstitialOnSection;
        this.vpnEnabled = vpnEnabled;
        this.vpnPageUrl = vpnPageUrl;
        this.vpnPageBgImage = vpnPageBgImage;
        this.vpnLinePageBgImage = vpnLinePageBgImage;
        this.vpnPageBgImageAfterAd = vpnPageBgImageAfterAd;
        this.vpnTimerCenterXFraction = vpnTimerCenterXFraction;
        this.vpnTimerCenterYFraction = vpnTimerCenterYFraction;
        this.vpnTimerFontSizeSp = vpnTimerFontSizeSp;
        this.vpnTimerColor = vpnTimerColor;
        this.vpnAccelerateTabText = vpnAccelerateTabText;
        this.vpnLineTabText = vpnLineTabText;
        this.vpnTextPanel = vpnTextPanel;
        this.imageVersion = imageVersion;
        this.autoImageVersion = autoImageVersion;
        this.posterCacheBuster = posterCacheBuster;
        this.exitAfterVpnAd = exitAfterVpnAd;
        this.posterScaleMode = posterScaleMode;
        this.privateZone = privateZone;
        this.popups = popups;
    }

    /**
     * A set mask bit discards the matching argument and keeps the original's field: 2 for
     * packageVariant, 0x2000 for vpnPageBgImage, 0x4000 for vpnLinePageBgImage, 0x8000 for
     * vpnPageBgImageAfterAd, 0x10000000 for privateZone and 0x20000000 for popups. For example,
     * mask 0x2002 keeps the original's variant and background image but takes the other four from
     * the arguments.
     */
    public static FlashPackConfig copy(
        FlashPackConfig original,
        PackageVariant packageVariant,
        String vpnPageBgImage,
        String vpnLinePageBgImage,
        String vpnPageBgImageAfterAd,
        PrivateZoneConfig privateZone,
        PopupConfigs popups,
        int mask
    ) {
        // Fields with no mask bit always come from the original, so copy cannot change enabled,
        // the ad counts or any of the flags.
        boolean enabled = original.enabled;
        if ((mask & 2) != 0) {
            packageVariant = original.packageVariant;
        }
        String landingAfterPreAd = original.landingAfterPreAd;
        EntrySwitches entrySwitches = original.entrySwitches;
        int homeEntryAdCount = original.homeEntryAdCount;
        int preContentAdCount = original.preContentAdCount;
        int privateZoneEntryAdCount = original.privateZoneEntryAdCount;
        int searchEntryAdCount = original.searchEntryAdCount;
        int vpnEntryAdCount = original.vpnEntryAdCount;
        boolean interstitialOnSearch = original.interstitialOnSearch;
        boolean interstitialOnSection = original.interstitialOnSection;
        boolean vpnEnabled = original.vpnEnabled;
        String vpnPageUrl = original.vpnPageUrl;
        if ((mask & 0x2000) != 0) {
            vpnPageBgImage = original.vpnPageBgImage;
        }
        if ((mask & 0x4000) != 0) {
            vpnLinePageBgImage = original.vpnLinePageBgImage;
        }
        if ((mask & 0x8000) != 0) {
            vpnPageBgImageAfterAd = original.vpnPageBgImageAfterAd;
        }
        float vpnTimerCenterXFraction = original.vpnTimerCenterXFraction;
        float vpnTimerCenterYFraction = original.vpnTimerCenterYFraction;
        Float vpnTimerFontSizeSp = original.vpnTimerFontSizeSp;
        String vpnTimerColor = original.vpnTimerColor;
        String vpnAccelerateTabText = original.vpnAccelerateTabText;
        String vpnLineTabText = original.vpnLineTabText;
        boolean vpnTextPanel = original.vpnTextPanel;
        String imageVersion = original.imageVersion;
        boolean autoImageVersion = original.autoImageVersion;
        boolean posterCacheBuster = original.posterCacheBuster;
        boolean exitAfterVpnAd = original.exitAfterVpnAd;
        String posterScaleMode = original.posterScaleMode;
        if ((mask & 0x10000000) != 0) {
            privateZone = original.privateZone;
        }
        if ((mask & 0x20000000) != 0) {
            popups = original.popups;
        }
        // Arguments here must follow the constructor's order exactly, because many neighbouring
        // parameters share a type and would silently swap.
        return new FlashPackConfig(
            enabled,
            packageVariant,
            landingAfterPreAd,
            entrySwitches,
            homeEntryAdCount,
            preContentAdCount,
            privateZoneEntryAdCount,
            searchEntryAdCount,
            vpnEntryAdCount,
            interstitialOnSearch,
            interstitialOnSection,
            vpnEnabled,
            vpnPageUrl,
            vpnPageBgImage,
            vpnLinePageBgImage,
            vpnPageBgImageAfterAd,
            vpnTimerCenterXFraction,
            vpnTimerCenterYFraction,
            vpnTimerFontSizeSp,
            vpnTimerColor,
            vpnAccelerateTabText,
            vpnLineTabText,
            vpnTextPanel,
            imageVersion,
            autoImageVersion,
            posterCacheBuster,
            exitAfterVpnAd,
            posterScaleMode,
            privateZone,
            popups
        );
    }

    /**
     * Compares field by field and returns false at the first difference, so cheap primitive checks
     * run among the string and nested comparisons.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlashPackConfig)) return false;
        FlashPackConfig config = (FlashPackConfig) other;
        if (enabled != config.enabled) return false;
        if (packageVariant != config.packageVariant) return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so these
        // nullable strings never throw here.
        if (!Intrinsics.areEqual(landingAfterPreAd, config.landingAfterPreAd)) return false;
        if (!entrySwitches.equals(config.entrySwitches)) return false;
        if (homeEntryAdCount != config.homeEntryAdCount) return false;
        if (preContentAdCount != config.preContentAdCount) return false;
        if (privateZoneEntryAdCount != config.privateZoneEntryAdCount) return false;
        if (searchEntryAdCount != config.searchEntryAdCount) return false;
        if (vpnEntryAdCount != config.vpnEntryAdCount) return false;
        if (interstitialOnSearch != config.interstitialOnSearch) return false;
        if (interstitialOnSection != config.interstitialOnSection) return false;
        if (vpnEnabled != config.vpnEnabled) return false;
        if (!Intrinsics.areEqual(vpnPageUrl, config.vpnPageUrl)) return false;
        if (!Intrinsics.areEqual(vpnPageBgImage, config.vpnPageBgImage)) return false;
        if (!Intrinsics.areEqual(vpnLinePageBgImage, config.vpnLinePageBgImage)) return false;
        if (!Intrinsics.areEqual(vpnPageBgImageAfterAd, config.vpnPageBgImageAfterAd)) return false;
        // Float.compare is used instead of != so that NaN matches NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(vpnTimerCenterXFraction, config.vpnTimerCenterXFraction) != 0) return false;
        if (Float.compare(vpnTimerCenterYFraction, config.vpnTimerCenterYFraction) != 0) return false;
        if (!Intrinsics.areEqual(vpnTimerFontSizeSp, config.vpnTimerFontSizeSp)) return false;
        if (!Intrinsics.areEqual(vpnTimerColor, config.vpnTimerColor)) return false;
        if (!Intrinsics.areEqual(vpnAccelerateTabText, config.vpnAccelerateTabText)) return false;
        if (!Intrinsics.areEqual(vpnLineTabText, config.vpnLineTabText)) return false;
        if (vpnTextPanel != config.vpnTextPanel) return false;
        // imageVersion and posterScaleMode are dereferenced directly, so a null on this record
        // throws NullPointerException.
        if (!imageVersion.equals(config.imageVersion)) return false;
        if (autoImageVersion != config.autoImageVersion) return false;
        if (posterCacheBuster != config.posterCacheBuster) return false;
        if (exitAfterVpnAd != config.exitAfterVpnAd) return false;
        if (!posterScaleMode.equals(config.posterScaleMode)) return false;
        if (!privateZone.equals(config.privateZone)) return false;
        return popups.equals(config.popups);
    }

    /**
     * Folds each field into a running int, mostly as result * 31 + fieldHash. Any field compared
     * in equals must also feed in here, so that equal records get equal hashes.
     */
    @Override
    public int hashCode() {
        // Starts from Boolean.hashCode(enabled), which is 1231 for true and 1237 for false.
        int result = Boolean.hashCode(enabled);
        // Multiplies by 31 both before and after adding the variant's hash, so the next field's
        // step brings the factor to 31 twice.
        result = (result * 31 + packageVariant.hashCode()) * 31;
        // Objects.hashCode gives 0 for a null string, matching equals, which lets two nulls
        // compare equal.
        result = result * 31 + Objects.hashCode(landingAfterPreAd);
        result = (result + entrySwitches.hashCode()) * 31;
        // StringFormatter.hashInt folds each ad count into the running value; its arithmetic is
        // defined there.
        result = StringFormatter.hashInt(homeEntryAdCount, result, 31);
        result = StringFormatter.hashInt(preContentAdCount, result, 31);
        result = StringFormatter.hashInt(privateZoneEntryAdCount, result, 31);
        result = StringFormatter.hashInt(searchEntryAdCount, result, 31);
        result = StringFormatter.hashInt(vpnEntryAdCount, result, 31);
        result = result * 31 + Boolean.hashCode(interstitialOnSearch);
        result = result * 31 + Boolean.hashCode(interstitialOnSection);
        result = result * 31 + Boolean.hashCode(vpnEnabled);
        result = result * 31 + Objects.hashCode(vpnPageUrl);
        result = result * 31 + Objects.hashCode(vpnPageBgImage);
        result = result * 31 + Objects.hashCode(vpnLinePageBgImage);
        result = result * 31 + Objects.hashCode(vpnPageBgImageAfterAd);
        result = result * 31 + Float.hashCode(vpnTimerCenterXFraction);
        result = result * 31 + Float.hashCode(vpnTimerCenterYFraction);
        // A null vpnTimerFontSizeSp contributes 0, which agrees with the null-tolerant comparison
        // in equals.
        result = (result + (vpnTimerFontSizeSp == null ? 0 : vpnTimerFontSizeSp.hashCode())) * 31;
        result = result * 31 + Objects.hashCode(vpnTimerColor);
        result = result * 31 + Objects.hashCode(vpnAccelerateTabText);
        result = result * 31 + Objects.hashCode(vpnLineTabText);
        result = result * 31 + Boolean.hashCode(vpnTextPanel);
        result = result * 31 + Objects.hashCode(imageVersion);
        result = result * 31 + Boolean.hashCode(autoImageVersion);
        result = result * 31 + Boolean.hashCode(posterCacheBuster);
        result = result * 31 + Boolean.hashCode(exitAfterVpnAd);
        result = result * 31 + Objects.hashCode(posterScaleMode);
        result = (result + privateZone.hashCode()) * 31;
        // The popups hash is added last, with no final multiply.
        return result + popups.hashCode();
    }

    /**
     * Prints every field as name=value in declaration order. Nested records use their own
     * toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "FlashPackConfig(enabled=" + enabled +
            ", packageVariant=" + packageVariant +
            ", landingAfterPreAd=" + landingAfterPreAd +
            ", entrySwitches=" + entrySwitches +
            ", homeEntryAdCount=" + homeEntryAdCount +
            ", preContentAdCount=" + preContentAdCount +
            ", privateZoneEntryAdCount=" + privateZoneEntryAdCount +
            ", searchEntryAdCount=" + searchEntryAdCount +
            ", vpnEntryAdCount=" + vpnEntryAdCount +
            ", interstitialOnSearch=" + interstitialOnSearch +
            ", interstitialOnSection=" + interstitialOnSection +
            ", vpnEnabled=" + vpnEnabled +
            ", vpnPageUrl=" + vpnPageUrl +
            ", vpnPageBgImage=" + vpnPageBgImage +
            ", vpnLinePageBgImage=" + vpnLinePageBgImage +
            ", vpnPageBgImageAfterAd=" + vpnPageBgImageAfterAd +
            ", vpnTimerCenterXFraction=" + vpnTimerCenterXFraction +
            ", vpnTimerCenterYFraction=" + vpnTimerCenterYFraction +
            ", vpnTimerFontSizeSp=" + vpnTimerFontSizeSp +
            ", vpnTimerColor=" + vpnTimerColor +
            ", vpnAccelerateTabText=" + vpnAccelerateTabText +
            ", vpnLineTabText=" + vpnLineTabText +
            ", vpnTextPanel=" + vpnTextPanel +
            ", imageVersion=" + imageVersion +
            ", autoImageVersion=" + autoImageVersion +
            ", posterCacheBuster=" + posterCacheBuster +
            ", exitAfterVpnAd=" + exitAfterVpnAd +
            ", posterScaleMode=" + posterScaleMode +
            ", privateZone=" + privateZone +
            ", popups=" + popups +
            ")";
    }
}

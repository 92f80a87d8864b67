/*
 * Declares the flash-pack settings as immutable data classes with public JVM fields, so Java code
 * reads them as fields rather than getters. PopupConfig adds two entry points beyond its primary
 * constructor. One is a fourteen-argument constructor that fills the two images it lacks. The
 * other is a static copy that swaps only image fields, chosen by bit masks. Every other class here
 * is plain data with no logic.
 */
package unnamed

// The parts of FlashPackConfig (the welfare config's "flashPack"), under the names
// WelfareConfigParser reads them by.

/** Where the flash pack's entry shows: before the pre-ad, on the home page, in content, in search. */
data class EntrySwitches(
    @JvmField val preAd: Boolean,
    @JvmField val home: Boolean,
    @JvmField val content: Boolean,
    @JvmField val search: Boolean,
)

/** The flash pack's package ("packageVariant"); a key the app doesn't know keeps Normal. */
enum class PackageVariant(@JvmField val key: String) { Normal("normal") }

/** FlashPackConfig's companion; it has no members. */
class FlashPackConfigCompanion

/** The private zone: its texts, the rewarded ads that unlock it, its images and layout. */
data class PrivateZoneConfig(
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val btnText: String,
    @JvmField val unlockedText: String,
    @JvmField val rewardCount: Int,
    @JvmField val contentTab: String,
    @JvmField val bgImage: String,
    @JvmField val pageBgImage: String,
    @JvmField val closeDelaySeconds: Int,
    @JvmField val dialogImage: String,
    @JvmField val dialogScale: Float,
    @JvmField val buttonImage: String,
    @JvmField val buttonImageWidthFraction: Float,
    @JvmField val progressTemplate: String,
    @JvmField val progressBottomFraction: Float,
    @JvmField val buttonBottomFraction: Float,
    @JvmField val progressTextColor: String,
)

/** The flash pack's four popups. */
data class PopupConfigs(
    @JvmField val newUser: PopupConfig,
    @JvmField val vpnGuide: PopupConfig,
    @JvmField val accelerate: PopupConfig,
    @JvmField val accelerate2: PopupConfig,
)

/**
 * One popup of the flash pack. FlashPackConfig builds its defaults through R8's specialised
 * default-argument constructor, whose two masks no longer match the twelve values it passes:
 * those values are kept, each under what it is, and the masks are not read. Only the fields
 * those values and copy fill are here.
 */
data class PopupConfig(
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val confirmText: String,
    @JvmField val cancelText: String,
    @JvmField val bgImage: String,
    @JvmField val dialogImage: String,
    @JvmField val dialogImageAfterAd: String,
    @JvmField val dialogScale: Float,
    @JvmField val textPanel: Boolean,
    @JvmField val showCancel: Boolean,
    @JvmField val titleFontSizeSp: Float?,
    @JvmField val descFontSizeSp: Float?,
    @JvmField val textBottomFraction: Float,
    @JvmField val buttonImage: String,
) {
    /**
     * Passes its values into the primary constructor in order, with empty strings for bgImage and
     * dialogImageAfterAd, so a popup built with dialog image d.png has only that image set.
     * titleFontSizeSp is non-null here although the field allows null, so popups built this way
     * always carry a title size.
     */
    constructor(
        title: String, desc: String, confirmText: String, cancelText: String, dialogImage: String,
        dialogScale: Float, textPanel: Boolean, showCancel: Boolean, titleFontSizeSp: Float,
        descFontSizeSp: Float?, textBottomFraction: Float, buttonImage: String,
        @Suppress("UNUSED_PARAMETER") mask1: Int, @Suppress("UNUSED_PARAMETER") mask2: Int,
    ) : this(
        title, desc, confirmText, cancelText, "", dialogImage, "", dialogScale, textPanel, showCancel,
        titleFontSizeSp, descFontSizeSp, textBottomFraction, buttonImage,
    )

    /**
     * Each image is picked by its own bit, and a clear bit needs a non-null argument, since !!
     * throws on null. For example, mask1 0x30 with mask2 4 keeps the background, dialog and button
     * images of the first argument, takes dialogImageAfterAd from its argument, and copies every
     * non-image field unchanged. mask1 0x8030 with mask2 4 returns an equal copy whatever nulls
     * are passed.
     */
    companion object {
        /**
         * original with its images replaced: a set mask bit keeps original's image, a clear one
         * takes the argument (bits of the full popup's parameters: 4 bgImage, 5 dialogImage and
         * 15 dialogImageAfterAd in mask1, 34 buttonImage as bit 2 of mask2).
         */
        @JvmStatic
        fun copy(
            original: PopupConfig, bgImage: String?, dialogImage: String?, dialogImageAfterAd: String?,
            buttonImage: String?, mask1: Int, mask2: Int,
        ): PopupConfig = original.copy(
            bgImage = if (mask1 and 0x10 != 0) original.bgImage else bgImage!!,
            dialogImage = if (mask1 and 0x20 != 0) original.dialogImage else dialogImage!!,
            dialogImageAfterAd = if (mask1 and 0x8000 != 0) original.dialogImageAfterAd else dialogImageAfterAd!!,
            buttonImage = if (mask2 and 4 != 0) original.buttonImage else buttonImage!!,
        )
    }
}

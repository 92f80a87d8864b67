// Pre-ad configuration data class built by AdConfigHelper.buildAdConfig: only the members it sets.
package unnamed

/**
 * An immutable holder: data-class equality compares all eleven fields, and the two lists are kept
 * as passed in.
 */
data class ChapterList(
    val status: Int,
    val numberOfAds: Int,
    val ImageOfAds: String,
    val OpenScreenImage: String,
    val TitleOfAds: String,
    val ButtonCooldown: Int,
    val combine_interstitial: Int,
    val externalModeButtonText: String,
    val popupWords: List<String>,
    val imageArray: List<String>,
    val isAdVideoEnabled: Boolean
)

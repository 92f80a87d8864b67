/*
 * Each constant carries the camelCase string that is actually sent. Only value leaves the app, so
 * renaming a constant changes no reports, while editing a value changes what the server receives.
 * The INTER_, REWARDED_ and BANNER_ prefixes in the constant names follow the interstitial,
 * rewarded and banner ad kinds.
 */
package com.priratra.chengziqipao.utils

/**
 * Where an ad is shown: passed to the ad controllers on show, and sent as [value] with the ad
 * behaviour reports.
 */
enum class AdTriggerPoint(val value: String) {
    BANNER_READ_BOTTOM("bannerReadBottom"),
    INTER_MAIN("interMain"),
    INTER_OUT("interOut"),
    INTER_OUT_IN_MAIN("interOutInMain"),
    INTER_IN_READ("interInRead"),
    INTER_OUT_READ("interOutRead"),
    INTER_HOME_TIMING("interHomeTiming"),
    INTER_CATEGORY_TIMING("interCategoryTiming"),
    INTER_DRAMA_TIMING("interDramaTiming"),
    INTER_VIDEO_TIMING("interVideoTiming"),
    INTER_WELFARE_TIMING("interWelfareTiming"),
    INTER_PROFILE_TIMING("interProfileTiming"),
    INTER_DETAIL_TIMING("interDetailTiming"),
    INTER_READ_TIMING("interReadTiming"),
    INTER_SEARCH_TIMING("interSearchTiming"),
    REWARDED_MAIN("rewardedMain"),
    REWARDED_OUT("rewardedOut"),
    REWARDED_LISTEN("rewardedListen"),
    REWARDED_LISTEN_DETAIL("rewardedListenDetail"),
    REWARDED_READER("rewardedReader"),
    REWARDED_READER_OPEN("rewardedReaderOpen"),
}

/*
 * Bundles the gate's settings and works out from ad counts and flags whether it is unlocked.
 */
package com.priratra.chengziqipao

data class WelfareGateConfig(
    val requiredAdTimes: Int,
    val watchCount: Int,
    val title: String,
    val desc: String,
    val btnText: String,
    val autoOpen: Boolean,
    val permanentOpen: Boolean,
    val urls: List<String>,
    val tabVisibility: String = "1111",
    val mainTabIndex: Int = 0,
) {
    /**
     * With requiredAdTimes 3, a watchCount of 2 stays locked unless permanentOpen is true; a
     * requirement of zero or below unlocks at once.
     */
    val isUnlocked: Boolean
        get() = permanentOpen || requiredAdTimes <= 0 || watchCount >= requiredAdTimes
}

/*
 * Describes one book as a kotlinx.serialization record that combines catalog fields read under
 * snake_case JSON keys, last-listened, favorite and playback-progress fields, and cover and
 * display-order fields stored under keys that begin with "_local_".
 */
package com.priratra.chengziqipao

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookSummary(
    val id: Int = 0,
    val title: String = "",
    val author: String? = null,
    val narrator: String? = null,
    val description: String? = null,
    @SerialName("category_name") val categoryName: String? = null,
    @SerialName("cover_r2_key") val coverKey: String? = null,
    @SerialName("cover_url") val coverUrl: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("source_id") val sourceId: String? = null,
    @SerialName("popularity_score") val popularityScore: Int = 0,
    @SerialName("updated_at") val updatedAt: String? = null,
    val lastEpisodeTitle: String? = null,
    val lastListenedAtMillis: Long? = null,
    val favoritedAtMillis: Long? = null,
    val lastEpisodeId: Int? = null,
    val lastEpisodeSourcePageUrl: String? = null,
    val lastPlaybackPositionMs: Long? = null,
    val lastPlaybackDurationMs: Long? = null,
    val type: String? = null,
    val source: String? = null,
    @SerialName("_local_cover_width") val localCoverWidth: Int = 0,
    @SerialName("_local_cover_height") val localCoverHeight: Int = 0,
    @SerialName("_local_cover_bytes") val localCoverBytes: Long = 0L,
    @SerialName("_local_cover_cached") val localCoverCached: Boolean = false,
    @SerialName("_local_display_order") val localDisplayOrder: Int = 0,
    @SerialName("_local_detail_api_base") val localDetailApiBase: String? = null
)

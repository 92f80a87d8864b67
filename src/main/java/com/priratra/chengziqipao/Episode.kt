/*
 * Holds one episode record for kotlinx.serialization, mapping snake_case JSON keys such as
 * audio_url onto camelCase properties.
 */
package com.priratra.chengziqipao

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, with that property
 * keeping its listed default.
 */
@Serializable
data class Episode(
    val id: Int = 0,
    val title: String = "",
    @SerialName("audio_url") val audioUrl: String = "",
    @SerialName("content_url") val contentUrl: String? = null,
    @SerialName("text_url") val textUrl: String? = null,
    val content: String? = null,
    @SerialName("source_page_url") val sourcePageUrl: String? = null,
    @SerialName("duration_seconds") val durationSeconds: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("published_at") val publishedAt: String? = null,
)

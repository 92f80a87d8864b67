/*
 * Serializable page of book summaries; JSON keys that are absent fall back to these defaults.
 */
package com.priratra.chengziqipao

import kotlinx.serialization.Serializable

@Serializable
data class BooksResponse(
    val items: List<BookSummary> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = false
)

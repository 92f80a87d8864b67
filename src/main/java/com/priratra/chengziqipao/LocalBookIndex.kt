package com.priratra.chengziqipao

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The local book index (novel_book_index_v3): every book the bookstore has seen, one record each,
 * with its category buckets and cover facts. [version] 4 is the current layout.
 */
@Serializable
data class LocalBookIndex(
    val version: Int = 4,
    val books: List<@Serializable(with = LocalBookRecordSerializer::class) LocalBookRecord> = emptyList(),
)

/** LocalBookRecord's generated serializer (the record class is Java) under its Kotlin type. */
@Suppress("UNCHECKED_CAST")
object LocalBookRecordSerializer : KSerializer<LocalBookRecord> by (LocalBookRecord.`$serializer`.INSTANCE as KSerializer<LocalBookRecord>)

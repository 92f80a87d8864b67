// One item of ListenConfig.items; no caller reads an item's fields, so it declares none.
package com.priratra.chengziqipao

import kotlinx.serialization.Serializable

/**
 * With no properties, the generated serializer writes each item as an empty JSON object.
 */
@Serializable
class ListenConfigItem

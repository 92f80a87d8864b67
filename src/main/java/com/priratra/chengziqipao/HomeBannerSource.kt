package com.priratra.chengziqipao

import kotlinx.serialization.Serializable

/** The home banner list (https://config.example/app/home_banner.json): the banners' image URLs. */
@Serializable
data class HomeBannerSource(val banners: List<String> = emptyList())

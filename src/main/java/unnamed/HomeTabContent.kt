/*
 * Builds the lazy-list content of one home tab, with a layout chosen by the tab's key: "male",
 * "fiction" and "danmei" each have their own branch, and every other key falls to a default. An
 * instance holds the tab config, per-section book lists, banners and callbacks, and is then
 * invoked with a LazyListScope, where it adds items in display order. Recommendation sets and
 * tracking sets are created inside each invocation and captured by the item lambdas of that
 * invocation only.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfigBanner
import com.priratra.chengziqipao.HomeConfigSection
import com.priratra.chengziqipao.HomeConfigTab

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed anywhere a lazy-list content
 * lambda is expected.
 */
class HomeTabContent(
    val tab: HomeConfigTab,
    val sectionItemsByKey: Map<String, List<BookSummary>>,
    val items: List<BookSummary>,
    val banners: ArrayList<HomeConfigBanner>,
    val onBannerClick: (BookSummary) -> Unit,
    val listState: BookstoreMetrics,
    val tabState: TabStateCallback,
    val onMoreClick: (HomeConfigSection) -> Unit,
    val onSectionClick: (HomeConfigSection) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
        when (tab.key) {
        "male" -> {
        // Nav tabs
        if (tab.categoryNav?.enabled == true) {
        // The trailing number differs by branch: 2 here, 1 for "danmei" and 0 in the default
        // branch.
        item { BookstoreTabItemContent(tab, tabState, listState, 2).invoke(this, currentComposer, 0) }
}

        // Sections sharing the shown sets
        val shownSectionRecommended = mutableSetOf<String>()
        // Both sets are made once per invocation and captured by every section's item lambda, so
        // whatever one section records in them is visible to the sections composed after it.
        val shownSectionNovel = mutableSetOf<String>()
        tab.sections.forEach { section ->
            item {
                SectionItemContent(
                    section = section,
                    sectionItemsByKey = sectionItemsByKey,
                    items = items,
                    shownSectionRecommended = shownSectionRecommended,
                    shownSectionNovel = shownSectionNovel,
                    onBannerClick = onBannerClick,
                    tabState = tabState,
                    onMoreClick = onMoreClick,
                    onSectionClick = onSectionClick,
                    listState = listState,
                    itemType = 0,
                )
            }
        }
    }

        "fiction" -> {
            // Order: banner -> rank -> divider -> novel -> weekly
            val tabSections = tab.sections
            // Only the first section with each layout is used. A missing layout leaves a null
            // section, so its id lookup finds nothing and the elvis below gives an empty list.
            val rankSection = tabSections.firstOrNull { it.layout == "rank_tabs" }
            val newBookSection = tabSections.firstOrNull { it.layout == "grid_4x2" }
            val goodNovelSection = tabSections.firstOrNull { it.layout == "weekly" }

            val rankItems = sectionItemsByKey[rankSection?.id] ?: emptyList()
            // Picks are chained so each later section excludes the keys of earlier ones. Rank
            // takes up to 8 with nothing excluded, the novel grid up to 5 excluding rank's keys,
            // and weekly up to 5 excluding both.
            val rankRecommended = pickRecommended(rankItems, items, emptySet(), 8)
            val newBookItems = sectionItemsByKey[newBookSection?.id] ?: emptyList()
            val novelRecommended = pickRecommended(newBookItems, items, dedupKeys(rankRecommended), 5)
            val goodNovelItems = sectionItemsByKey[goodNovelSection?.id] ?: emptyList()
            val goodRecommended = pickRecommended(goodNovelItems, items, dedupKeys(rankRecommended) + dedupKeys(novelRecommended), 5)

            // Both keys are taken from one shared set
            val shownSectionKeys = mutableSetOf<String>()
            // Order matters: the rank key is taken from the shared set before the novel key.
            val rankRecommendedKey = uniqueSectionKey(rankSection, shownSectionKeys)
            val novelRecommendedKey = uniqueSectionKey(newBookSection, shownSectionKeys)

            // Banner
            if (banners.any { it.enabled && !it.imageUrl.isNullOrEmpty() }) {
            // The check needs at least one enabled banner with an image, but the whole list,
            // disabled banners included, is passed on.
            item { BannerSection(bannerItems = banners, tabItems = items, onBannerClick = onBannerClick, listState = listState, itemType = 0) }
        }

            // Rank (rank_tabs)
            item {
                // This item and the novel item below are added even when their section is null;
                // they then get empty picks.
                BookstoreSectionItem(rankRecommended, onBannerClick, listState, rankRecommendedKey, tabState, rankSection
                ).invoke(this, currentComposer, 0)
            }
            item { DividerContent(listState, 2) }

            // Novel (grid_4x2)
            item {
                BookstoreSectionItem(newBookSection, novelRecommended, onBannerClick, novelRecommendedKey, listState, tabState
                ).invoke(this, currentComposer, 0)
            }

            // Good novel weekly
            if (goodNovelSection != null) {
            // Unlike rank and novel, the weekly item is added only when such a section exists.
            item {
                LazySpacerContent(listState, goodRecommended, onBannerClick, goodNovelSection, onMoreClick
                ).invoke(this, currentComposer, 0)
            }
        }
    }

        "danmei" -> {
        // Banner
        if (banners.any { it.enabled && !it.imageUrl.isNullOrEmpty() }) {
        // Here the banner comes before the nav, and both are optional.
        item { BannerSection(bannerItems = banners, tabItems = items, onBannerClick = onBannerClick, listState = listState, itemType = 1) }
}

        // Nav
        if (tab.categoryNav?.enabled == true) {
        item { BookstoreTabItemContent(tab, tabState, listState, 1).invoke(this, currentComposer, 0) }
}

        // Regular sections
        val shownSectionRecommended = mutableSetOf<String>()
        val shownSectionNovel = mutableSetOf<String>()
        // Weekly sections are held back from the loop so one can be placed at the end.
        tab.sections.filter { it.layout != "weekly" }.forEach { section ->
        item {
        SectionItemContent(section, sectionItemsByKey, items, shownSectionRecommended, shownSectionNovel, onBannerClick, tabState, onSectionClick, onMoreClick, listState, itemType = 2)
    }
    }

        // Weekly section goes last
        val weeklySection = tab.sections.firstOrNull { it.layout == "weekly" }
        if (weeklySection != null) {
        // Only the first weekly section is shown. It receives the recommended set that the regular
        // sections above share.
        item { WeeklySection(sectionItemsByKey, weeklySection, items, shownSectionRecommended, onBannerClick, listState, onMoreClick) }
    }
    }

        else -> {
        // Nav tabs
        if (tab.categoryNav?.enabled == true) {
        // Any key not matched above, the empty string included, lands in this branch.
        item { BookstoreTabItemContent(tab, tabState, listState, 0).invoke(this, currentComposer, 0) }
}

        // Sections
        val shownSectionRecommended = mutableSetOf<String>()
        val shownSectionNovel = mutableSetOf<String>()
        tab.sections.forEach { section ->
        item {
        SectionItemContent(section, sectionItemsByKey, items, shownSectionRecommended, shownSectionNovel, onBannerClick, tabState, onSectionClick, onMoreClick, listState, itemType = 1)
    }
    }
    }
    }
    }
    }
}

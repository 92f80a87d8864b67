// Stub server: the config files the app fetches (home config, banners, listen config, welfare config/gate) and the ad configs.
package com.priratra.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Configs {
    static final String WELFARE_PAGE = StubServer.CONFIG_BASE + "/welfare/index.html";

    private Configs() {}

    // ---- https://config.example/app/app_home_config.json (HomeConfig) ----

    static Map<String, Object> homeConfig() {
        String audio = StubServer.AUDIO_BASE;
        List<Object> tabs = new ArrayList<>();
        tabs.add(tab("recommend", "精选",
                List.of(banner(1001, "青石镇的灯", "守灯人的女儿要离开小镇了"), banner(1003, "星河旅人", "一台爱讲笑话的导航电脑")),
                // The icon nav's lists are prefetched; the category nav is what the home shows (as icons).
                List.of(nav("现实", "", "现实", "realistic", "现实题材", "/api/books?category=realistic&page=1&pageSize=20"),
                        nav("古风", "", "古风", "ancient", "古风言情", "/api/books?category=ancient&page=1&pageSize=20"),
                        nav("科幻", "", "科幻", "scifi", "科幻未来", "/api/books?category=scifi&page=1&pageSize=20")),
                List.of(nav("排行榜", "大家都在看", "排行", "rank", "排行榜", "/api/books?category=recommend&sort=popular&page=1&pageSize=20"),
                        nav("新书", "刚刚上架", "新书", "new", "新书速递", "/api/books?tab=new&sort=updated&page=1&pageSize=20"),
                        nav("完本", "一口气读完", "完本", "finished", "完本精选", "/api/books?tab=finished&page=1&pageSize=20"),
                        nav("听书", "有声小说", "听书", "audio", "有声精选", audio + "/api/books?page=1&pageSize=20")),
                // rec_hot's "more" list pages two books at a time, so the category list pages through the catalogue.
                List.of(section("rec_hot", "热门推荐", "grid_4x2", "/api/books?category=recommend&page=1&pageSize=8",
                                "/api/books?category=recommend&page=1&pageSize=2", true,
                                "/api/books?category=recommend&page={page}&pageSize=2", 1, 2, List.of()),
                        section("rec_rank", "排行榜", "rank_tabs", "", "/api/books?sort=popular&page=1&pageSize=20", false, "", 1, 1,
                                List.of(Json.obj("title", "人气榜", "api", "/api/books?sort=popular&page=1&pageSize=8"),
                                        Json.obj("title", "新书榜", "api", "/api/books?tab=new&sort=updated&page=1&pageSize=8"))),
                        section("rec_audio", "有声精选", "weekly", audio + "/api/books?tab=recommend&page=1&pageSize=8",
                                audio + "/api/books?page=1&pageSize=20", false, "", 1, 1, List.of()))));
        tabs.add(tab("male", "男生", List.of(banner(1003, "星河旅人", "回家的方向")), List.of(), List.of(),
                List.of(section("male_hot", "男生热读", "grid_4x2", "/api/books?tab=male&page=1&pageSize=8",
                                "/api/books?tab=male&page=1&pageSize=20", false, "", 1, 1, List.of()),
                        section("male_audio", "男生爱听", "weekly", audio + "/api/books?tab=male&page=1&pageSize=8",
                                audio + "/api/books?tab=male&page=1&pageSize=20", false, "", 1, 1, List.of()))));
        tabs.add(tab("female", "女生", List.of(banner(1002, "云间书院", "青衫入山")), List.of(), List.of(),
                List.of(section("female_hot", "女生热读", "grid_4x2", "/api/books?tab=female&page=1&pageSize=8",
                                "/api/books?tab=female&page=1&pageSize=20", false, "", 1, 1, List.of()),
                        section("female_audio", "女生爱听", "weekly", audio + "/api/books?tab=female&page=1&pageSize=8",
                                audio + "/api/books?tab=female&page=1&pageSize=20", false, "", 1, 1, List.of()))));
        // The fiction tab's key has its own layout in the app (ranking, rule, novels, weekly), whatever the order here;
        // its ranking holds the most popular fiction book only.
        tabs.add(tab("fiction", "小说", List.of(), List.of(), List.of(),
                List.of(section("fiction_all", "小说精选", "grid_4x2", "/api/books?tab=fiction&page=1&pageSize=8",
                                "/api/books?tab=fiction&page=1&pageSize=20", false, "", 1, 1, List.of()),
                        section("fiction_audio", "小说有声", "weekly", audio + "/api/books?tab=fiction&page=1&pageSize=8",
                                audio + "/api/books?tab=fiction&page=1&pageSize=20", false, "", 1, 1, List.of()),
                        section("fiction_rank", "小说榜", "rank_tabs", "", "/api/books?tab=fiction&sort=popular&page=1&pageSize=20", false, "", 1, 1,
                                List.of(Json.obj("title", "人气榜", "api", "/api/books?tab=fiction&sort=popular&page=1&pageSize=1"))))));
        // A tab with no sections: the app lists its books.
        tabs.add(tab("finished", "完结", List.of(), List.of(), List.of(), List.of()));
        return Json.obj("version", 1, "configName", "stub_home_config", "apiBase", StubServer.NOVEL_BASE, "tabs", tabs);
    }

    private static Map<String, Object> tab(String key, String title, List<Object> banners, List<Object> iconItems,
                                           List<Object> categoryItems, List<Object> sections) {
        Map<String, Object> t = Json.obj("key", key, "title", title, "searchPlaceholder", "搜索书名或作者");
        if (!banners.isEmpty()) t.put("banner", banners.get(0));
        t.put("banners", banners);
        t.put("iconNav", Json.obj("enabled", !iconItems.isEmpty(), "items", iconItems));
        t.put("categoryNav", Json.obj("enabled", !categoryItems.isEmpty(), "items", categoryItems));
        t.put("sections", sections);
        return t;
    }

    private static Object banner(int bookId, String title, String subtitle) {
        return Json.obj("enabled", true, "title", title, "subtitle", subtitle,
                "imageUrl", StubServer.IMAGES_BASE + "/banners/" + bookId + ".png", "actionType", "book", "bookId", bookId);
    }

    private static Object nav(String title, String subtitle, String shortTitle, String icon, String moreTitle, String moreApi) {
        return Json.obj("title", title, "subtitle", subtitle, "shortTitle", shortTitle,
                "icon", StubServer.IMAGES_BASE + "/icons/" + icon + ".png", "actionType", "more",
                "moreTitle", moreTitle, "moreApi", moreApi);
    }

    private static Object section(String id, String title, String layout, String api, String moreApi, boolean refreshable,
                                  String apiTemplate, int startPage, int maxPage, List<Object> tabs) {
        return Json.obj("id", id, "title", title, "layout", layout, "api", api, "moreTitle", "查看更多", "moreApi", moreApi,
                "refreshable", refreshable, "apiTemplate", apiTemplate, "startPage", startPage, "maxPage", maxPage, "tabs", tabs);
    }

    // ---- https://config.example/app/home_banner.json ({"banners": [image URLs]}) ----

    static Map<String, Object> homeBanners() {
        List<Object> urls = new ArrayList<>();
        for (int id : new int[]{1001, 1002, 1003}) urls.add(StubServer.IMAGES_BASE + "/banners/" + id + ".png");
        return Json.obj("banners", urls);
    }

    // ---- https://repo.example/reader/raw/master/listen_config.json (ListenConfig) ----

    static Map<String, Object> listenConfig() {
        return Json.obj("updatedAt", "2025-01-10T00:00:00Z", "items", List.of());
    }

    // ---- welfare config: welfare-config.example, gitee.com, config.example/welfare/gate.json, assets/welfare.json ----

    static Map<String, Object> welfareConfig() {
        Map<String, Object> entry = Json.obj(
                "channel", 1, "sub_channel_id", 1,
                "maintab", 0, "tab", "1,1,1,1",
                "AudioApi", StubServer.AUDIO_BASE, "NovelApi", StubServer.NOVEL_BASE,
                "splashAd", 0, "rewardAd", 1, "bannerAd", 1, "feedAd", 1, "interAd", 1,
                "welTime", 600,
                "tab4Adtimes", 2, "tab4Adtitle", "解锁福利页", "tab4Adtxt", "观看激励视频后即可进入福利页",
                "tab4AdBtn", "立即领取", "tab4Adopen", 1, "cached_unlock_permanent_open", false,
                "tab4_link_1", WELFARE_PAGE,
                "flashPack", Json.obj("enabled", true,
                        "entrySwitches", Json.obj("preAd", false, "home", true, "content", false, "search", false),
                        "homeEntryAdCount", 1, "vpnEnabled", false));
        return Json.obj("welfareInfo", List.of(entry));
    }

    /**
     * The welfare tab's web page (tab4_link_1): the reading site's books. Tapping a book asks the app
     * (FangTangBridge.jsCallToDart) to open its first chapter; "目录" asks StaticBridge for its chapters.
     */
    static String welfarePage() {
        StringBuilder list = new StringBuilder();
        for (Catalog.Book b : Catalog.BOOKS) {
            if (b.audio() || b.chapters.isEmpty()) continue;
            String info = Sites.TUSHUMI + "/info-" + b.id + ".html";
            list.append("<li><a href=\"").append(info).append("\" data-title=\"").append(Sites.esc(b.title))
                    .append("\" data-url=\"").append(Catalog.sourcePage(b.chapters.get(0)))
                    .append("\" onclick=\"return openArticle(this)\">").append(Sites.esc(b.title)).append("</a> <span>")
                    .append(Sites.esc(b.description)).append("</span> <button onclick=\"StaticBridge.fetchBookSectionID('")
                    .append(info).append("', 'onSections')\">目录</button></li>");
        }
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><title>福利</title>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><script>"
                + "function openArticle(a){if(!window.FangTangBridge)return true;"
                + "FangTangBridge.jsCallToDart(JSON.stringify({title:a.dataset.title,url:a.dataset.url,text:''}));return false;}"
                + "function onSections(json){var d=JSON.parse(json);document.getElementById('sections').textContent="
                + "d.chapters.map(function(c){return c.title;}).join(' / ');}"
                + "</script></head><body>"
                + "<h1>福利好书</h1><ul class=\"welfare-list\">" + list + "</ul><p id=\"sections\"></p></body></html>";
    }

    // ---- ad configs (Novel API) ----

    /** kotlinx SystemInfoResponse: exactly these six keys (GET /api/system/info on both API bases). */
    static Map<String, Object> systemInfo() {
        return Json.obj("app_id", "stub_app_id", "app_key", "stub_app_key",
                "rewarded_video", Json.obj("default", "stub_rewarded_video"),
                "interstitial", Json.obj("default", "stub_interstitial"),
                "banner", Json.obj("default", "stub_banner"),
                "splash", Json.obj("default", "stub_splash"));
    }

    /** The launch mode the ad config names: 0 normal (the default), 2 built-in pre-ad, 3 external pre-ad. */
    static volatile int statusType = 0;

    /** The user ad config's global interstitial switch (0 off, the default; 1 a timed interstitial every 60 s). */
    static volatile int globalInterstitialAd = 0;

    /** AdConfigData (pre-ad mode etc.) plus "userAdConfig" (SystemInfoResponse.UserAdConfig). */
    static Map<String, Object> adConfig() {
        String img = StubServer.IMAGES_BASE + "/ads/";
        Map<String, Object> data = Json.obj(
                "statusType", statusType, "numberOfAds", 2,
                "imageOfAds", img + "pre_ad_bg.png",
                "imageJson", List.of(img + "pre_ad_1.png", img + "pre_ad_2.png"),
                "openScreenImage", img + "open_screen.png",
                "titleOfAds", "观看视频，免费畅读全部内容",
                "popupWords", List.of("看完视频即可进入书城", "再看一个就好"),
                "buttonCooldown", 3, "combineInterstitial", 0, "isFallback", false,
                "buttonSettings", List.of(Json.obj("enabled", 1, "button1Text", "看视频进入"),
                        Json.obj("enabled", 1, "button1Text", "立即观看")));
        List<Object> positions = new ArrayList<>();
        for (String code : new String[]{"clickNovel", "outAdsBack", "category", "welfare", "home", "profile", "search", "detail", "read"}) {
            positions.add(Json.obj("positionCode", code, "enabled", 1));
        }
        data.put("userAdConfig", Json.obj(
                "globalInterstitialAd", globalInterstitialAd, "globalInterstitialInterval", 60,
                "rewardAd", 1, "splashAd", 0, "bannerAd", 1, "feedAd", 1,
                "pageInterstitialAd", 1, "pageInterstitialInterval", 90,
                "interstitialPositions", positions));
        return data;
    }
}

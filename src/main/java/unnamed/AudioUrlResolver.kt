/*
 * Fetches an HTML page and pulls out the first audio link it contains, returning it with a MIME
 * type and playback headers. resolve() may first request pageUrl and discard the response, then
 * loads alternateUrl with pageUrl as Referer. It scans that HTML with three patterns in order,
 * then maps the link's extension to a MIME type. The returned headers send alternateUrl as
 * Referer.
 */
package unnamed

import com.priratra.chengziqipao.ResolvedMedia
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

/**
 * 从页面中解析音频地址及其播放所需的请求头。
 */
class AudioUrlResolver(
    private val pageUrl: String,
    private val alternateUrl: String
) {
    suspend fun resolve(): ResolvedMedia? {
        // 先请求一次原页面，响应内容不使用，失败也忽略
        if (pageUrl.isNotBlank() && pageUrl != alternateUrl) {
            runCatching {
                val html = client.prepareRequest {
                    url(pageUrl)
                    headers.append("User-Agent", "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 Chrome/125.0.0.0 Mobile Safari/537.36")
                    headers.append("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                    headers.append("Accept-Language", "zh-CN,zh;q=0.9")
                    timeout { requestTimeoutMillis = 13_000 ; connectTimeoutMillis = 13_000; socketTimeoutMillis = 13_000 }
                }.execute().bodyAsText()
            }
        }

        // This request has no runCatching, so a network error or a 14 s timeout propagates out of
        // resolve(). Referer stays pageUrl even when the warm-up above was skipped.
        val html = client.prepareRequest {
            url(alternateUrl)
            headers.append("User-Agent", "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 Chrome/125.0.0.0 Mobile Safari/537.36")
            headers.append("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
            headers.append("Accept-Language", "zh-CN,zh;q=0.9")
            headers.append("Referer", pageUrl)
            timeout { requestTimeoutMillis = 14_000; connectTimeoutMillis = 14_000; socketTimeoutMillis = 14_000 }
        }.execute().bodyAsText()

        // 同时兼容 `url: '...m4a'`、`"url": "...m4a"` 且不强制依赖引号模板。
        val patterns = listOf(
            Regex("""url\s*:\s*['"]([^'"]+\.(?:m4a|mp3|aac|m3u8)[^'"]*)['"]"""),
            Regex("""["']url["']\s*:\s*['"]([^'"]+\.(?:m4a|mp3|aac|m3u8)[^'"]*)['"]"""),
            Regex("""(https?://[^'"\s<>]+?\.(?:m4a|mp3|aac|m3u8)[^'"\s<>]*)""")
        )
        val audio = patterns.firstNotNullOfOrNull { it.find(html)?.groupValues?.get(1) }
            ?.replace("\\/", "/")
            .orEmpty()
        if (audio.isBlank()) {
            error("audio url not found")
        }

        // Checks run in this order and ignore case, so a link containing both .m3u8 and .mp3 is
        // treated as a playlist; .mp3 and any other match fall to audio/mpeg.
        val mimeType = when {
            audio.contains(".m3u8", true) -> "application/vnd.apple.mpegurl"
            audio.contains(".m4a", true) -> "audio/mp4"
            audio.contains(".aac", true) -> "audio/aac"
            else -> "audio/mpeg"
        }

        return ResolvedMedia(audio, mimeType, mapOf(
            "User-Agent" to "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 Chrome/125.0.0.0 Mobile Safari/537.36",
            "Referer" to alternateUrl
        ))
    }
}

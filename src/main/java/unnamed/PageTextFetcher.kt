/*
 * Fetches a page as text with a GET through the shared NovelCrawler client. It sends browser-like
 * headers, the given user agent, and the page URL as its own Referer.
 */
package unnamed

import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.plugins.timeout
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

internal class PageTextFetcher(
    private val url: String,
    private val userAgent: String
) {
    suspend fun fetch(): String {
        val client = NovelCrawler.client
        return client.request {
            method = HttpMethod.Get
            url(this@PageTextFetcher.url)
            headers.append("User-Agent", userAgent)
            headers.append(
                "Accept",
                "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8"
            )
            headers.append("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8")
            headers.append("Referer", this@PageTextFetcher.url)
            headers.append("Cache-Control", "no-cache")
            headers.append("Pragma", "no-cache")
            // Caps the whole request at 12 seconds.
            timeout {
                requestTimeoutMillis = 12_000
            }
        }.bodyAsText()
    }
}

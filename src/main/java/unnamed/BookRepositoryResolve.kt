// Smallest BookRepository for the listen chain (home owns BookRepository): only resolveEpisode, as BookRepository.6.kt has it.
package unnamed

import com.priratra.chengziqipao.ResolvedMedia
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class BookRepository {
    private val httpClient: HttpClient = client

    suspend fun resolveEpisode(id: Int, refreshCache: Boolean): ResolvedMedia {
        val response = httpClient.get {
            url(
                buildString {
                    append(PlatformAndroidKt.getAudioApiUrl())
                    append("/api/episodes/")
                    append(id)
                    append("/resolve")
                    if (refreshCache) append("?refresh=true")
                }
            )
        }
        if (!response.status.isSuccess()) {
            val status = response.status.value
            val diagnosticId = response.headers["x-diagnostic-id"]
            val body = runCatching { response.bodyAsText() }.getOrDefault("")
            println("[AudioApi] resolveEpisode failed: id=${id} status=${status} diagnosticId=${diagnosticId} body=${body}")
            throw AudioApiException(status, diagnosticId)
        }
        val resultMedia = response.body<ResolvedMedia>()
        if (resultMedia.mediaUrl.isBlank()) {
            println("[AudioApi] resolveEpisode returned empty mediaUrl: id=${id}")
            error("Episode media URL is empty")
        }
        return resultMedia
    }
}

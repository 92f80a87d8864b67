// The shared ktor client the repositories and resolvers call as `client` (smallest version: JSON bodies, request timeouts).
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

val client: HttpClient = HttpClient(OkHttp) {
    // Unknown JSON keys are skipped, so extra fields in a response don't fail decoding.
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    // Installed without defaults, so only requests that set their own timeout get one.
    install(HttpTimeout)
}

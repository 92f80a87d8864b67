/*
 * Applies the client set-up chosen by id to a Ktor config. Any id other than 27 throws
 * IllegalArgumentException rather than leaving the client unconfigured.
 */
package unnamed

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

/**
 * Client set-up blocks picked by id. 27: the crawler's client, with the timeout plugin its
 * requests set per call.
 */
class IndexedLambda(private val id: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        when (id) {
            27 -> config.install(HttpTimeout)
            else -> throw IllegalArgumentException("IndexedLambda $id")
        }
    }
}

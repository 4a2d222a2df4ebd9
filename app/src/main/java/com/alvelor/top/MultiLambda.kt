package com.alvelor.top

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIOEngineConfig

/**
 * Client set-up for HttpClient(CIO): kind 0 gives the engine the pinned trust manager
 * (ConfigAction(1)) and then applies [action] to the client config, e.g. ConfigAction(0) installs
 * WebSockets.
 */
class MultiLambda(val kind: Int, val action: (Any?) -> Any?) : (HttpClientConfig<CIOEngineConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<CIOEngineConfig>) {
        if (kind == 0) {
            config.engine { ConfigAction(1)(this) }
        }
        action(config)
    }
}

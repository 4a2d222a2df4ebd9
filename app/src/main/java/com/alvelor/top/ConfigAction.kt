/*
 * Groups small configuration callbacks for the HTTP client, navigation and JSON setup behind one
 * function type, with [kind] choosing the branch. Some branches build on others: 5 installs
 * content negotiation through 10, which configures JSON through 6, and the navigation branches 2
 * and 8 configure their pop-up through 4 and 9. Each branch casts its argument to the builder it
 * expects, so passing the wrong receiver for a kind throws ClassCastException.
 */
package com.alvelor.top

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * 按 [kind] 选择的 HTTP 客户端、导航与 JSON 配置回调
 */
class ConfigAction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as HttpClientConfig<*>).install(WebSockets)
                return Unit
            }

            1 -> {
                (value as CIOEngineConfig).https.trustManager = PermissionHelper.trustManager
                return Unit
            }

            2 -> {
                (value as NavOptionsBuilder).run {
                    launchSingleTop = true
                    restoreState = true
                    popUpTo(POP_TARGET) { ConfigAction(4)(this) }
                }
                return Unit
            }

            3 -> {
                (value as PopUpToBuilder).saveState = true
                return Unit
            }

            4 -> {
                (value as PopUpToBuilder).saveState = true
                return Unit
            }

            5 -> {
                (value as HttpClientConfig<*>).install(ContentNegotiation) { ConfigAction(10)(this) }
                return Unit
            }

            6 -> {
                (value as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }

            7 -> {
                (value as ContentNegotiationConfig).json()
                return Unit
            }

            8 -> {
                (value as NavOptionsBuilder).run {
                    popUpTo(POP_TARGET) { ConfigAction(9)(this) }
                    launchSingleTop = true
                    restoreState = true
                }
                return Unit
            }

            9 -> {
                (value as PopUpToBuilder).saveState = true
                return Unit
            }

            10 -> {
                (value as ContentNegotiationConfig).json(
                    Json { ConfigAction(6)(this) }
                )
                return Unit
            }

            11 -> {
                (value as HttpClientConfig<*>).install(ContentNegotiation) { ConfigAction(7)(this) }
                return Unit
            }

            else -> {
                // Any other kind builds a key from a Hairstyle; for example, name "bob" with
                // version 3 gives "bob-3".
                return (value as Hairstyle).name + "-" + value.version
            }
        }
    }

    companion object {
        // The tab the bar pops back to: the start destination.
        const val POP_TARGET = "hairstyle"
    }
}

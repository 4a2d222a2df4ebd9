/*
 * Closes the WebSocket session stored on the view model, and does nothing when none was stored.
 */
package com.alvelor.top.screens

import io.ktor.websocket.close

/**
 * 断开WebSocket连接
 */
class DisconnectWebSocketTask(private val viewModel: WebSocketViewModel) {
    suspend operator fun invoke() {
        val session = viewModel.session ?: return
        session.close()
    }
}

/*
 * Opens a WebSocket to a fixed chat endpoint with a fresh CIO client, and
 * ConnectWebSocketSendLambda sends the question and reads replies. The client is closed in every
 * case.
 */
package com.alvelor.top.screens

import com.alvelor.top.ConfigAction
import com.alvelor.top.MultiLambda
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.webSocket

class ConnectWebSocketTask(private val viewModel: WebSocketViewModel, private val question: String) {
    suspend operator fun invoke() {
        val client = HttpClient(CIO, MultiLambda(0, ConfigAction(0)))
        try {
            client.webSocket("wss://api.service.example/v1/chat/ws/1") { ConnectWebSocketSendLambda(viewModel, question)(this) }
        } catch (e: Exception) {
            // Any connection or session failure lands here, and the loading flag is cleared so the
            // screen stops waiting.
            println("WebSocket连接错误: ${e.message}")
            viewModel.isLoading.value = false
        } finally {
            client.close()
        }
    }
}

package com.alvelor.top.screens

import com.alvelor.top.ConfigAction
import com.alvelor.top.MultiLambda

class ConnectWebSocketTask(private val viewModel: WebSocketViewModel, private val question: String) {
    suspend operator fun invoke() {
        val client = io.ktor.client.c_2.a(MultiLambda(0, ConfigAction(0)))
        try {
            io.ktor.client.plugins.websocket.a_2.b(client, ConnectWebSocketSendLambda(viewModel, question)::invoke)
        } catch (e: Exception) {
            println("WebSocket连接错误: ${e.message}")
            // Any connect or send failure clears loading, so the UI does not stay busy.
            viewModel.isLoading.value = false
        } finally {
            // Closes the client on every path, whether the session ended normally or failed.
            client.use { }
        }
    }
}

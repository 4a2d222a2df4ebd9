package com.alvelor.top.screens

import io.ktor.websocket.FrameType
import org.json.JSONObject

class ConnectWebSocketSendLambda(private val viewModel: WebSocketViewModel, private val question: String) {
    suspend operator fun invoke(session: io.ktor.client.plugins.websocket.c_2) {
        // Stored before the question is sent, so DisconnectWebSocketTask can close this session
        // while replies are still arriving.
        viewModel.session = session
        val message = JSONObject().put("question", question).toString()
        val frame = io.ktor.websocket.j_2(true, FrameType.TEXT, message.toByteArray(), false, false, false)
        session.e.u(frame)
        viewModel.receiveMessage()
    }
}

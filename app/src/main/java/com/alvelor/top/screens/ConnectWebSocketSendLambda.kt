/*
 * Runs inside an open WebSocket session: keeps the session on the view model, sends the question
 * as a one-field JSON text frame, then calls the view model's receiveMessage.
 */
package com.alvelor.top.screens

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import org.json.JSONObject

class ConnectWebSocketSendLambda(private val viewModel: WebSocketViewModel, private val question: String) {
    suspend operator fun invoke(session: DefaultClientWebSocketSession) {
        // Stored first so DisconnectWebSocketTask can close this session later.
        viewModel.session = session
        val message = JSONObject().put("question", question).toString()
        val frame = Frame.Text(message)
        session.outgoing.send(frame)
        viewModel.receiveMessage()
    }
}

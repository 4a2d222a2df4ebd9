/*
 * Streams a hairstyle recommendation over a WebSocket. analyzeFace builds a prompt from the face
 * data, and connectWebSocket opens the socket on an IO coroutine, sends one JSON request and then
 * reads frames in receiveMessage. Text frames with content are appended to the recommendation flow
 * until a stream_end frame cancels the job, closes the session and clears loading. The session,
 * the job and the flows are state shared across these steps.
 */
package com.alvelor.top.screens

import android.annotation.SuppressLint
import com.alvelor.top.ConfigAction
import com.alvelor.top.MultiLambda
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class WebSocketViewModel {

    /**
     * Assigned inside the webSocket block and dereferenced with !! in receiveMessage, so
     * receiveMessage must only run after that assignment. It is reset to null on failure or at
     * stream end.
     */
    var session: DefaultClientWebSocketSession? = null

    /**
     * Keeps the latest connection coroutine so a stream_end frame can cancel it.
     */
    private var connectionJob: Job? = null

    // CIO with WebSockets, trusting the certificate MyApplication pins (ConfigAction kinds 0 and 1).
    private val client = HttpClient(CIO, MultiLambda(0, ConfigAction(0)))

    private val _recommendation = MutableStateFlow<String>("根据您的脸型特征，我们推荐以下发型...")
    val recommendation: MutableStateFlow<String> = _recommendation

    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: MutableStateFlow<Boolean> = _isLoading

    private val _isConnected = MutableStateFlow<Boolean>(false)
    val isConnected = _isConnected.asStateFlow()

    private val _isReady = MutableStateFlow<Boolean>(false)
    val isReady = _isReady.asStateFlow()

    // Starts a fresh reading of this face data.
    fun connect(faceData: FaceDataResponse) {
        clearRecommendation()
        analyzeFace(faceData)
    }

    fun clearRecommendation() {
        _recommendation.value = ""
    }

    // 根据脸型数据生成提示词并开始请求推荐
    fun analyzeFace(faceData: FaceDataResponse) {
        _isLoading.value = true
        _isConnected.value = true
        val message = faceData.message
        // Any gender other than 0, including a missing message, maps to the second label, and a
        // missing age becomes 0.
        val gender = if (message != null && message.gender == 0) "男" else "女"
        val age = message?.age ?: 0
        val faceShape = message?.faceShape ?: "未知脸型"
        // Faces are described as shape, gender label and age. For example, faceShape "oval",
        // gender 1 and age 30 give "oval,女,大概30岁,适合什么发型".
        connectWebSocket("$faceShape,$gender,大概${age}岁,适合什么发型")
        _isReady.value = true
    }

     fun connectWebSocket(prompt:String) {
        connectionJob =  CoroutineScope(Dispatchers.IO).launch {
            try {

                client.webSocket(urlString ="wss://api.service.example/v1/chat/ws/1" ) {
                    session = this
                    _isConnected.update { true }
                    val initialMessage = buildJsonObject {
                        put("agent_type","google_form")
                        put("prompt", prompt)
                    }

                    send(Frame.Text(initialMessage.toString()))
                    // Receiving runs inline, so the webSocket block and connection stay open
                    // until the stream ends.
                    receiveMessage()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                session = null
                _isConnected.update { false }
                // A connect or send failure clears loading, so the UI does not stay busy.
                _isLoading.update { false }
            }
        }
    }
    @SuppressLint("SuspiciousIndentation")
     suspend fun receiveMessage() {
        try {
            for (frame in session!!.incoming) {
                when (frame) {
                    is Frame.Text -> {
                        val jsonString = frame.readText()
                        val jsonObject = Json.parseToJsonElement(jsonString) as JsonObject
                        // stream_end is compared as text, so both a JSON true and the string
                        // "true" end the stream.
                        if(jsonObject["stream_end"]?.jsonPrimitive?.content == "true")
                        {
                            // Cancelling connectionJob cancels the coroutine running this loop, so
                            // later suspending calls can throw CancellationException. The catch
                            // below still clears loading in that case.
                            connectionJob?.cancel()
                            disconnectWebSocket()
                            session = null
                            withContext(Dispatchers.Main) {
                                _isLoading.update { false }
                            }
                        } else if (jsonObject["content"] != null) {
                            val content = jsonObject["content"]!!.jsonPrimitive.content
                            // 切换到主线程更新UI状态
                            withContext(Dispatchers.Main) {
                                // Each content fragment is appended, so the text grows piece by
                                // piece until clearRecommendation resets it.
                                _recommendation.update  {  text -> text + content }
                            }
                        }
                    }

                    is Frame.Binary -> {
                        // Binary frames are only logged and add nothing to the recommendation.
                        println("收到二进制数据: ${frame.data}")
                    }

                    else -> println("收到未知类型消息")
                }
            }
            // The stream ending without stream_end clears loading too.
            _isLoading.value = false
        } catch (e: Exception) {
            println("接收消息错误: ${e.message}")
            _isLoading.value = false
        }
    }


    /**
     * The close runs in a fresh IO scope, so cancelling the connection job does not cancel it.
     * Session is nulled in finally whether or not close succeeds.
     */
    private fun disconnectWebSocket() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                session?.close()
                println("正在断开连接")

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                session = null

            }
        }

    }
}

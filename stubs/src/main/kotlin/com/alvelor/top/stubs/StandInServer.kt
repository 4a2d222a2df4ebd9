// Stands in for the app's remote backend, which is out of reach (every host it names is a placeholder):
// the SMS gateway (/sms), the report intake (/report), the AI image endpoints (/faceshape, /hairdetect,
// /hairgan, /aitransfer, /haircolor), the LLM-agent WebSocket (/v1/chat/ws/1) and the image host
// (thumbnails). One HTTPS server on 127.0.0.1 answers for every host; it routes by path only.
package com.alvelor.top.stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.http.withCharset
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveParameters
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.utils.io.toByteArray
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList

/** One SMS the app asked the gateway to send. */
data class Sms(val phone: String, val code: String)

class StandInServer {
    /** Every SMS sent so far, oldest first (thread-safe). */
    val outbox: MutableList<Sms> = CopyOnWriteArrayList()

    /** Every report body received so far, as raw JSON text (thread-safe). */
    val reports: MutableList<String> = CopyOnWriteArrayList()

    private var server: EmbeddedServer<*, *>? = null

    /** Starts HTTPS on 127.0.0.1:[port]; does nothing if this instance is already running. */
    @Synchronized
    fun start(port: Int = 443) {
        if (server != null) return
        System.setProperty("java.awt.headless", "true")
        val keyStore = KeyStore.getInstance("PKCS12")
        keystoreFile().inputStream().use { keyStore.load(it, PASSWORD.toCharArray()) }
        server = embeddedServer(Netty, configure = {
            enableHttp2 = false
            shareWorkGroup = true // one event loop group, so stop() with open keep-alive connections stays quiet
            sslConnector(keyStore, "stub", { PASSWORD.toCharArray() }, { PASSWORD.toCharArray() }) {
                host = "127.0.0.1"
                this.port = port
            }
        }) { routes() }.start(wait = false)
    }

    @Synchronized
    fun stop() {
        server?.stop(0, 2000)
        server = null
    }

    private fun Application.routes() {
        install(WebSockets)
        routing {
            post("/sms") {
                val p = call.receiveParameters()
                val sms = Sms(p["phone"].orEmpty(), p["code"].orEmpty())
                outbox += sms
                println("[stand-in SMS] to ${sms.phone}: verification code ${sms.code}")
                call.json(buildJsonObject { put("code", 0); put("message", "sent to ${sms.phone}") })
            }
            post("/report") {
                val body = call.receiveText()
                reports += body
                println("[stand-in report] $body")
                call.json(buildJsonObject { put("code", 0); put("message", "received ${body.length} chars") })
            }
            post("/faceshape") {
                val form = call.form()
                val img = Images.decode(form["file"]) ?: return@post call.badImage()
                call.json(buildJsonObject { put("message", Face.analyse(img)); put("beautify", null as String?) })
            }
            post("/hairdetect") {
                val img = Images.decode(call.form()["facefile"]) ?: return@post call.badImage()
                call.json(buildJsonObject { put("length", if (Images.looksLongHaired(img)) "long" else "short") })
            }
            post("/hairgan") {
                val form = call.form()
                val img = Images.decode(form["facefile"]) ?: return@post call.badImage()
                val shape = form.text("shape")
                val color = form.text("color").ifEmpty { shape }
                val band = if (shape.isEmpty()) 0.4 else 0.3 + Math.floorMod(shape.hashCode(), 20) / 100.0
                val out = Images.restyle(img, Images.colorFor(color), band, wavy = shape.isNotEmpty())
                call.json(buildJsonObject { put("result", Images.base64Jpeg(out)) })
            }
            post("/aitransfer") {
                val form = call.form()
                val img = Images.decode(form["facefile"]) ?: return@post call.badImage()
                val style = form.text("dststylename")
                val out = if (style == "15_II") Images.shorten(img) else Images.restyle(
                    img, Images.colorFor("style:$style"), 0.25 + Math.floorMod(style.hashCode(), 25) / 100.0, wavy = true
                )
                call.json(buildJsonObject { putJsonObject("message") { put("transfered_data", Images.base64Jpeg(out)) } })
            }
            post("/haircolor") {
                val form = call.form()
                val img = Images.decode(form["file"]) ?: return@post call.badImage()
                val out = Images.restyle(img, Images.colorFor(form.text("label")), 0.4, wavy = false)
                call.json(buildJsonObject { put("code", 0); put("result", Images.base64Jpeg(out)) })
            }
            webSocket("/v1/chat/ws/1") {
                val first = incoming.receiveCatching().getOrNull() as? Frame.Text ?: return@webSocket
                val text = first.readText()
                val request = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()
                val prompt = listOf("prompt", "question").firstNotNullOfOrNull {
                    request?.get(it)?.jsonPrimitive?.contentOrNull
                } ?: text
                for (chunk in Advice.forPrompt(prompt)) {
                    send(Frame.Text(buildJsonObject { put("content", chunk) }.toString()))
                    delay(30)
                }
                send(Frame.Text(buildJsonObject { put("stream_end", true) }.toString()))
                close(CloseReason(CloseReason.Codes.NORMAL, "done"))
            }
            get("{path...}") {
                val path = call.request.local.uri.substringBefore('?')
                val ext = path.substringAfterLast('.', "").lowercase()
                if (ext !in setOf("jpg", "jpeg", "png")) return@get call.respondText("not found", status = HttpStatusCode.NotFound)
                val id = path.substringAfterLast('/').substringBeforeLast('.')
                val color = Images.knownColor(id) ?: Images.colorFor(path)
                val png = ext == "png"
                call.respondBytes(Images.solid(color, 64, png), if (png) ContentType.Image.PNG else ContentType.Image.JPEG)
            }
        }
    }

    /** Multipart fields: text parts as UTF-8 bytes, file parts as their bytes. */
    private class Form(val parts: Map<String, ByteArray>) {
        operator fun get(name: String) = parts[name]
        fun text(name: String) = parts[name]?.toString(Charsets.UTF_8)?.trim().orEmpty()
    }

    private suspend fun ApplicationCall.form(): Form {
        val parts = HashMap<String, ByteArray>()
        receiveMultipart(formFieldLimit = 64L shl 20).forEachPart { part ->
            when (part) {
                is PartData.FormItem -> parts[part.name.orEmpty()] = part.value.toByteArray()
                is PartData.FileItem -> parts[part.name.orEmpty()] = part.provider().toByteArray()
                else -> {}
            }
            part.dispose()
        }
        return Form(parts)
    }

    private suspend fun ApplicationCall.json(body: JsonObject, status: HttpStatusCode = HttpStatusCode.OK) =
        respondText(body.toString(), ContentType.Application.Json.withCharset(Charsets.UTF_8), status)

    private suspend fun ApplicationCall.badImage() =
        json(buildJsonObject { put("error", "no decodable image in the upload") }, HttpStatusCode.BadRequest)

    companion object {
        private const val PASSWORD = "changeit"

        /** -Dstubs.keystore, else stubs/server.p12 in the working directory or any parent of it. */
        private fun keystoreFile(): File {
            System.getProperty("stubs.keystore")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                listOf(File(dir, "stubs/server.p12"), File(dir, "server.p12").takeIf { dir.name == "stubs" })
                    .firstOrNull { it?.isFile == true }?.let { return it }
                dir = dir.parentFile
            }
            error("server.p12 not found; pass -Dstubs.keystore=<file>")
        }

        /** Runs the server alone: optional first argument = port (default 443). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: 443
            val server = StandInServer()
            server.start(port)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("stand-in backend listening on https://127.0.0.1:$port (Ctrl-C stops it)")
            Thread.sleep(Long.MAX_VALUE)
        }
    }
}

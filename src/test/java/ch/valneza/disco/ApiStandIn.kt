package ch.valneza.disco

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress

/** Serves stubs/api on 127.0.0.1:8765, the news API's stand-in, unless something serves it already. */
object ApiStandIn {
    private var server: HttpServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
        } catch (e: BindException) {
            return
        }.apply {
            createContext("/") { exchange ->
                val file = File("stubs/api", exchange.requestURI.path)
                val body = if (file.isFile) file.readBytes() else null
                exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
                body?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
    }
}

package ch.valneza.disco

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import org.robolectric.Shadows

/** Runs the main looper until [done] holds, while the API's answers arrive on other threads (10 s at most). */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 200) {
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        if (done()) break
        Thread.sleep(50)
    }
}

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

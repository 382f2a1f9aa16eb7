package testing

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * The Facebook SDK sets chunked streaming on every Graph connection, GETs included. Android's URL
 * connection only streams a body that is sent; the JDK's, which the tests run on, then refuses to read
 * a GET's answer. Graph calls (to the stand-in) get a connection that streams only a sent body, as on
 * Android; every other address keeps the JDK's connection.
 */
object GraphConnections {

    fun install() {
        // Made before the factory, so it holds the JDK's own https handler.
        val base = URL("https://localhost/")
        try {
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler(base) else null }
        } catch (alreadySet: Error) {
            // An earlier test's sandbox installed it; it stays for the JVM.
        }
    }

    private class Handler(private val base: URL) : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection {
            val connection = URL(base, u.toExternalForm()).openConnection() as HttpURLConnection
            return if (u.host == "graph.facebook.com" && !u.path.startsWith("/fbimg/")) GraphConnection(u, connection) else connection
        }
    }

    private class GraphConnection(url: URL, private val d: HttpURLConnection) : HttpURLConnection(url) {
        private var chunk: Int? = null

        override fun setChunkedStreamingMode(chunklen: Int) {
            chunk = chunklen
        }

        override fun setDoOutput(dooutput: Boolean) {
            d.doOutput = dooutput
            chunk?.takeIf { dooutput }?.let(d::setChunkedStreamingMode)
        }

        override fun connect() = d.connect()
        override fun disconnect() = d.disconnect()
        override fun usingProxy() = d.usingProxy()
        override fun setRequestMethod(method: String) { d.requestMethod = method }
        override fun getRequestMethod(): String = d.requestMethod
        override fun setRequestProperty(key: String, value: String?) = d.setRequestProperty(key, value)
        override fun getRequestProperty(key: String): String? = d.getRequestProperty(key)
        override fun setConnectTimeout(timeout: Int) { d.connectTimeout = timeout }
        override fun setReadTimeout(timeout: Int) { d.readTimeout = timeout }
        override fun setInstanceFollowRedirects(followRedirects: Boolean) { d.instanceFollowRedirects = followRedirects }
        override fun getOutputStream(): OutputStream = d.outputStream
        override fun getInputStream(): InputStream = d.inputStream
        override fun getErrorStream(): InputStream? = d.errorStream
        override fun getResponseCode(): Int = d.responseCode
        override fun getResponseMessage(): String? = d.responseMessage
        override fun getHeaderField(name: String?): String? = d.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = d.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = d.getHeaderFieldKey(n)
        override fun getHeaderFields(): Map<String?, List<String>> = d.headerFields
    }
}

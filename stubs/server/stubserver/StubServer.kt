// Stand-in for the zzzFun app's remote API server (not the real server): a small in-memory
// replacement that tests (same JVM) and the start command run. This file is the core: the two
// listeners, routing, the request log and the response helpers. Endpoints live in *Routes.kt.
package stubserver

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** One request as a handler sees it: query and urlencoded form fields are merged into [params]. */
class StubRequest(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val contentType: String,
    val body: ByteArray,
    val https: Boolean
) {
    /** The named parameter, or "" when it was not sent. */
    fun param(name: String): String = params[name] ?: ""
}

class StubResponse(val status: Int, val contentType: String, val body: ByteArray)

/** What the request log keeps of each request (every request, known path or not). */
data class LoggedRequest(val method: String, val path: String, val params: Map<String, String>, val https: Boolean) {
    override fun toString() = "$method $path $params" + if (https) " (https)" else ""
}

typealias Handler = (StubRequest) -> StubResponse

/**
 * Serves the same routes on a plain HTTP port (the test JVM's http.proxyPort, so requests to the
 * app's fixed base URL arrive here in absolute form) and on an HTTPS port (files.example, mapped
 * to 127.0.0.1 by the hosts file). Both listen on the loopback address only. A port of 0 picks a
 * free one; a negative HTTPS port leaves HTTPS off. Read the bound ports after [start].
 */
class StubServer(
    private val wantedHttpPort: Int = Integer.getInteger("stub.httpPort", 18089),
    private val wantedHttpsPort: Int = Integer.getInteger("stub.httpsPort", 443)
) {
    /** The kept data the routes answer from. Change it from tests inside [edit]. */
    val data = StubData(
        if (wantedHttpsPort == 443 || wantedHttpsPort <= 0) StubData.DEFAULT_BASE
        else "https://files.example:$wantedHttpsPort/android/"
    )
    var httpPort = -1
        private set
    var httpsPort = -1
        private set

    private val routes = HashMap<String, Handler>()
    private val prefixRoutes = ArrayList<Pair<String, Handler>>()
    private val log = CopyOnWriteArrayList<LoggedRequest>()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var servers: List<HttpServer> = emptyList()
    private var pool: ExecutorService? = null

    init {
        resetRoutes()
    }

    // ---- routes: exact full paths first, then the longest matching prefix ----

    fun route(path: String, handler: Handler) = synchronized(routes) { routes[path] = handler }

    /** Registers [path] under the API root, e.g. api("astore/a_kp") serves /android/astore/a_kp. */
    fun api(path: String, handler: Handler) = route(API_ROOT + path, handler)

    fun prefix(prefix: String, handler: Handler) = synchronized(routes) {
        prefixRoutes.removeAll { it.first == prefix }
        prefixRoutes.add(prefix to handler)
        prefixRoutes.sortByDescending { it.first.length }
    }

    /** Drops any routes a test replaced or added and registers the standard groups again. */
    fun resetRoutes() {
        synchronized(routes) { routes.clear(); prefixRoutes.clear() }
        registerRouteGroups()
    }

    private fun handlerFor(path: String): Handler? = synchronized(routes) {
        routes[path] ?: prefixRoutes.firstOrNull { path.startsWith(it.first) }?.second
    }

    // ---- data and request log, for tests ----

    /** Runs [block] on the data under the same lock the handlers hold. */
    fun <T> edit(block: StubData.() -> T): T = synchronized(data) { data.block() }

    fun requests(): List<LoggedRequest> = log.toList()

    /** Requests to [path]: a full path ("/android.txt") or one under the API root ("astore/a_kp"). */
    fun requestsTo(path: String): List<LoggedRequest> = log.filter { it.path == fullPath(path) }

    fun clearRequests() = log.clear()

    /** Waits until a request to [path] has been logged and returns the latest one. */
    fun awaitRequest(path: String, timeoutMs: Long = 5000): LoggedRequest {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            requestsTo(path).lastOrNull()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("no request to $path; got ${requests()}")
            Thread.sleep(10)
        }
    }

    private fun fullPath(path: String) = if (path.startsWith("/")) path else API_ROOT + path

    // ---- responses ----

    /** Success envelope; size defaults to the list length (0 for anything else). */
    fun ok(payload: Any?, size: Int = if (payload is Collection<*>) payload.size else 0) =
        json(envelope(0, "", payload, size))

    /** Failure envelope: the app toasts [msg]; code 404 logs the user out. */
    fun fail(code: Int, msg: String) = json(envelope(code, msg, null, 0))

    private fun envelope(code: Int, msg: String, payload: Any?, size: Int) = linkedMapOf(
        "errorCode" to code, "errorMsg" to msg, "data" to payload, "size" to size, "androidgx" to data.androidgx
    )

    fun json(body: Any?) = StubResponse(200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    fun text(body: String, status: Int = 200) = StubResponse(status, "text/plain; charset=utf-8", body.toByteArray())

    fun notFound() = text("not found", 404)

    // ---- lifecycle ----

    @Synchronized
    fun start(): StubServer {
        if (servers.isNotEmpty()) return this
        val created = ArrayList<HttpServer>()
        try {
            val loopback = InetAddress.getLoopbackAddress()
            created += HttpServer.create(InetSocketAddress(loopback, wantedHttpPort), 0)
            if (wantedHttpsPort >= 0) {
                val https = HttpsServer.create(InetSocketAddress(loopback, wantedHttpsPort), 0)
                https.httpsConfigurator = HttpsConfigurator(sslContext())
                created += https
            }
        } catch (e: Exception) {
            created.forEach { it.stop(0) }
            throw e
        }
        val threads = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        for (s in created) {
            s.createContext("/") { exchange(it) }
            s.executor = threads
            s.start()
        }
        httpPort = created[0].address.port
        httpsPort = if (created.size > 1) created[1].address.port else -1
        servers = created
        pool = threads
        return this
    }

    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers = emptyList()
        pool?.shutdownNow()
        pool = null
    }

    private fun sslContext(): SSLContext {
        val file = File(System.getProperty("stub.keystore", "target/stub-tls.p12"))
        val password = System.getProperty("stub.keystorePassword", "changeit").toCharArray()
        check(file.isFile) {
            "stub server: no TLS keystore at ${file.absolutePath} (set -Dstub.keystore, or -Dstub.httpsPort=-1 to run without HTTPS)"
        }
        val keys = KeyStore.getInstance("PKCS12")
        file.inputStream().use { keys.load(it, password) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keys, password)
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private fun exchange(ex: HttpExchange) {
        try {
            val uri = ex.requestURI // absolute when it came through the proxy port; only the path counts
            val path = uri.path ?: "/"
            val body = ex.requestBody.readBytes()
            val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val params = LinkedHashMap(parseForm(uri.rawQuery))
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(String(body, Charsets.UTF_8)))
            }
            val req = StubRequest(ex.requestMethod, path, params, contentType, body, ex is HttpsExchange)
            log.add(LoggedRequest(req.method, path, params, req.https))
            val handler = handlerFor(path)
            val resp = try {
                if (handler == null) notFound() else synchronized(data) { handler(req) }
            } catch (e: Exception) {
                e.printStackTrace()
                text("stub server error: $e", 500)
            }
            ex.responseHeaders.set("Content-Type", resp.contentType)
            ex.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
            if (resp.body.isNotEmpty()) ex.responseBody.use { it.write(resp.body) }
        } finally {
            ex.close()
        }
    }

    companion object {
        const val API_ROOT = "/android/"

        /** Parses "a=1&b=x%20y" (query strings and urlencoded bodies, UTF-8); a repeated key keeps the last value. */
        fun parseForm(s: String?): Map<String, String> {
            if (s.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, String>()
            for (pair in s.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val key = if (i < 0) pair else pair.substring(0, i)
                val value = if (i < 0) "" else pair.substring(i + 1)
                out[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
            }
            return out
        }
    }
}

/** The start command: serves on the configured ports until the JVM is stopped. */
fun main() {
    val server = StubServer().start()
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println("stub server: http 127.0.0.1:${server.httpPort}, https 127.0.0.1:${server.httpsPort}, api base ${server.data.apiText}")
    CountDownLatch(1).await()
}

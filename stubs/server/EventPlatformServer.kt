// Stand-in for the event platform's servers, which can't be had here: its API (https://api.events-platform.example/v1/,
// the Retrofit interfaces in app/api), its GPS server (https://gps.events-platform.example/, GpsTrackingApi) and the
// Sport ID account service (sportid/network AuthApi and LocationApi). A loopback HTTP server (the JDK's own) whose
// answers are computed from a JSON data set and from what earlier requests changed. API under /v1/, GPS under /gps/,
// Sport ID under /sportid/, uploaded files under /files/.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class ApiError(val status: Int, message: String, val errors: Map<String, List<String>>? = null) : Exception(message)

class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

class Req(val server: EventPlatformServer, val method: String, val path: String, val rawQuery: String?,
          val params: Map<String, Long>, val authorization: String?, val contentType: String?, val body: ByteArray) {
    val query: Map<String, String> = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
    @Suppress("UNCHECKED_CAST")
    val json: Obj by lazy { (if (body.isEmpty()) null else Json.parse(String(body, Charsets.UTF_8))) as Obj? ?: linkedMapOf() }
    val bearer: String? get() = authorization?.removePrefix("Bearer")?.trim()?.ifEmpty { null }
    operator fun get(param: String): Long = params.getValue(param)
    fun include(): Set<String> = query["include"].orEmpty().split(',').toSet()

    /** This request's URL with the query parameter [key] set to [value]. */
    fun urlWith(key: String, value: Any): String = server.baseUrl + path.removePrefix("/") + "?" +
        (query - key + (key to value.toString())).entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }

    /** The parts of a multipart/form-data body. */
    val parts: List<Part> by lazy {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return@lazy emptyList()
        String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { raw ->
            val head = raw.substringBefore("\r\n\r\n")
            val content = raw.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            Part(Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
                Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim(),
                content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

/** Marks a handler's answer that has no body (204). */
object NoContent

class EventPlatformServer private constructor(val data: Obj) {
    private class Route(val method: String, val segments: List<String>, val handler: (Req) -> Any?)

    private val routes = mutableListOf<Route>()
    private val files = mutableListOf<Pair<String, ByteArray>>()
    private lateinit var http: HttpServer

    /** Root URL of this server, ending in a slash; the app's three base URLs hang under it. */
    lateinit var baseUrl: String
        private set
    val apiUrl get() = baseUrl + "v1/"
    val gpsUrl get() = baseUrl + "gps/"
    val sportIdUrl get() = baseUrl + "sportid/"

    val sportId = SportIdService(this)
    val platform = EventPlatform(this)

    /** Declares an endpoint: [pattern] is a path under the root, `{name}` matching a numeric segment. */
    fun route(method: String, pattern: String, handler: (Req) -> Any?) {
        routes += Route(method, pattern.split('/'), handler)
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    fun storeFile(part: Part): String {
        files += (part.contentType ?: "application/octet-stream") to part.bytes
        return baseUrl + "files/" + files.size + "/" + (part.filename ?: "file")
    }

    /** Points the app's base URL settings (system properties read by app.di2.Constants) at this server. */
    fun pointAppHere() {
        System.setProperty("events.api.url", apiUrl)
        System.setProperty("events.gps.url", gpsUrl)
        System.setProperty("sportid.url", sportIdUrl)
    }

    fun stop() = http.stop(0)

    /** While true the platform sheds load: every API request is answered 503 Service Unavailable, as under overload. */
    @Volatile var sheddingLoad = false

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val segments = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        var status = 200
        var answer: Any?
        try {
            if (sheddingLoad) throw ApiError(503, "Service unavailable")
            if (ex.requestMethod == "GET" && segments.size >= 2 && segments[0] == "files") {
                val file = files.getOrNull((segments[1].toIntOrNull() ?: 0) - 1) ?: throw ApiError(404, "No such file")
                ex.responseHeaders.add("Content-Type", file.first)
                ex.sendResponseHeaders(200, file.second.size.toLong())
                ex.responseBody.use { it.write(file.second) }
                return
            }
            var pathMatched = false
            var found: Pair<Route, Map<String, Long>>? = null
            for (route in routes) {
                val params = match(route.segments, segments) ?: continue
                pathMatched = true
                if (route.method == ex.requestMethod) { found = route to params; break }
            }
            val (route, params) = found ?: throw ApiError(if (pathMatched) 405 else 404, "No route for ${ex.requestMethod} $path")
            val req = Req(this, ex.requestMethod, path, ex.requestURI.rawQuery, params,
                ex.requestHeaders.getFirst("Authorization"), ex.requestHeaders.getFirst("Content-Type"),
                ex.requestBody.readBytes())
            answer = route.handler(req)
        } catch (e: ApiError) {
            status = e.status
            answer = obj("message" to e.message, "errors" to e.errors, "status" to e.status)
        } catch (e: Exception) {
            status = 400
            answer = obj("message" to (e.message ?: e.toString()), "errors" to null, "status" to 400)
        }
        if (answer === NoContent || answer === Unit) {
            ex.sendResponseHeaders(204, -1)
            ex.close()
            return
        }
        val bytes = Json.write(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, Long>? {
        if (pattern.size != segments.size) return null
        val params = HashMap<String, Long>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = s.toLongOrNull() ?: return null
            else if (p != s) return null
        }
        return params
    }

    /** Items per page where the request names none and the endpoint sets none (the platform's 20). */
    var perPage = 20

    /**
     * One page of [items] as the app's Pagination reads it: page and itemsPerPage come from the request's query,
     * and the links are this request's URL for the next and previous page.
     */
    fun page(r: Req, items: List<Any?>, perPage: Int = this.perPage): Pair<Obj, List<Any?>> {
        val per = (r.query["itemsPerPage"]?.toIntOrNull() ?: perPage).coerceAtLeast(1)
        val pages = maxOf(1, (items.size + per - 1) / per)
        val current = (r.query["page"]?.toIntOrNull() ?: 1).coerceIn(1, pages)
        val slice = items.drop((current - 1) * per).take(per)
        val links = obj("next" to if (current < pages) r.urlWith("page", current + 1) else null,
            "previous" to if (current > 1) r.urlWith("page", current - 1) else null)
        return obj("total" to items.size, "count" to slice.size, "per_page" to per, "current_page" to current,
            "total_pages" to pages, "links" to links) to slice
    }

    /**
     * A PagedCollection: "meta" first for the app's PagedCollectionConverter (meta.pagination, then the items), and
     * "pagination" with "items" for the generated PagedCollectionJsonAdapter.
     */
    fun paged(r: Req, items: List<Any?>, perPage: Int = this.perPage): Obj =
        page(r, items, perPage).let { (p, slice) -> obj("meta" to obj("pagination" to p), "items" to slice, "pagination" to p) }

    companion object {
        private val isoDateTime = Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d(:\d\d(\.\d+)?)?(Z|[+-]\d\d:\d\d)""")

        /** Starts a server on 127.0.0.1:[port] (0: any free port) serving the data set in [dataFile]. */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: File, port: Int = 0): EventPlatformServer = start(dataFile.readText(), port)

        /** Starts a server on 127.0.0.1:[port] (0: any free port) serving the data set given as JSON text. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun start(dataJson: String, port: Int = 0): EventPlatformServer {
            val data = Json.parse(dataJson) as Obj
            // A data set may name the day it was written for: its dates then move along to keep the same distance to today
            data.str("anchor_date")?.let { anchor ->
                shiftDates(data, ChronoUnit.DAYS.between(LocalDate.parse(anchor), LocalDate.now(ZoneOffset.UTC)))
            }
            val server = EventPlatformServer(data)
            server.http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.baseUrl = "http://127.0.0.1:${server.http.address.port}/"
            server.http.createContext("/") { ex -> synchronized(server) { server.handle(ex) } }
            server.http.start()
            return server
        }

        @Suppress("UNCHECKED_CAST")
        private fun shiftDates(node: Any?, days: Long) {
            val entries: MutableIterable<MutableMap.MutableEntry<Any?, Any?>>? = (node as? MutableMap<Any?, Any?>)?.entries
            entries?.forEach { e -> shifted(e.value, days)?.let { e.setValue(it) } ?: shiftDates(e.value, days) }
            (node as? MutableList<Any?>)?.let { l -> l.indices.forEach { i -> shifted(l[i], days)?.let { l[i] = it } ?: shiftDates(l[i], days) } }
        }

        private fun shifted(value: Any?, days: Long): String? = (value as? String)?.takeIf { isoDateTime.matches(it) }
            ?.let { OffsetDateTime.parse(it).plusDays(days).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) }

        /** Runs standalone: `EventPlatformServer [data.json] [port]`, by default the sample data on any free port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val file = File(args.getOrNull(0) ?: "stubs/server/sample-data.json")
            val server = start(file, args.getOrNull(1)?.toInt() ?: 0)
            println("Event platform stand-in serving ${file.path}")
            println("API ${server.apiUrl}  GPS ${server.gpsUrl}  Sport ID ${server.sportIdUrl}")
        }
    }
}

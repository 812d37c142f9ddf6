// Stands in for the attendance API: POST attendance?mentor=&subject= stores the record and answers it as JSON text.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object AttendanceServer {

    private val gson = Gson()
    private val stored = mutableListOf<Map<String, String>>()
    private var server: HttpServer? = null

    /** The stored records, oldest first (for tests). */
    val records: List<Map<String, String>>
        get() = synchronized(stored) { stored.toList() }

    /** Starts the server once; returns its base URL, ending in '/' (for tests and the start). */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/attendance", ::attendance)
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    private fun attendance(exchange: HttpExchange) {
        exchange.use {
            val query = (it.requestURI.rawQuery ?: "").split("&").filter { p -> p.isNotEmpty() }.associate { p ->
                URLDecoder.decode(p.substringBefore("="), "UTF-8") to URLDecoder.decode(p.substringAfter("=", ""), "UTF-8")
            }
            val body = runCatching {
                gson.fromJson(it.requestBody.bufferedReader().readText(), JsonObject::class.java)
            }.getOrNull()
            val fields = listOf("name", "branch", "year").associateWith { key ->
                body?.get(key)?.takeIf { v -> v.isJsonPrimitive }?.asString?.trim().orEmpty()
            }
            val missing = fields.filterValues { v -> v.isEmpty() }.keys
            if (missing.isNotEmpty()) return reply(it, 400, mapOf("message" to "missing ${missing.joinToString()}"))

            val now = Date()
            fun format(pattern: String, zone: TimeZone = TimeZone.getDefault()) =
                SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.format(now)
            val instant = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"))
            // The year comes as text such as "2nd year"; its leading number is the year kept.
            val year = fields.getValue("year").takeWhile { c -> c.isDigit() }.ifEmpty { fields.getValue("year") }
            val record = mapOf(
                "_id" to UUID.randomUUID().toString().replace("-", "").take(24),
                "mentor" to query["mentor"].orEmpty(),
                "subject" to query["subject"].orEmpty(),
                "name" to fields.getValue("name"),
                "branch" to fields.getValue("branch"),
                "year" to year,
                "date" to format("dd-MM-yyyy"),
                "time" to format("HH:mm:ss"),
                "createdAt" to instant,
                "updatedAt" to instant
            )
            synchronized(stored) { stored.add(record) }
            println("AttendanceServer: $record")

            val answer = LinkedHashMap<String, Any>(record)
            year.toIntOrNull()?.let { n -> answer["year"] = n }
            answer["__v"] = 0
            reply(it, 200, answer)
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, json: Map<String, Any>) {
        val bytes = gson.toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

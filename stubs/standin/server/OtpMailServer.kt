// Stands in for the OTP mail API: POST mail/generateotp makes a six-digit code and logs the mail it would send.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom

object OtpMailServer {

    private val gson = Gson()
    private val random = SecureRandom()
    private val sent = mutableListOf<String>()
    private var server: HttpServer? = null

    /** One line per mail sent: "to=<email> otp=<code>" (for tests). */
    val mails: List<String>
        get() = synchronized(sent) { sent.toList() }

    /** Starts the server once; returns its base URL, ending in '/' (for tests and the start). */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/mail/generateotp", ::generateOtp)
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    private fun generateOtp(exchange: HttpExchange) {
        exchange.use {
            val body = it.requestBody.bufferedReader().readText()
            val email = runCatching { gson.fromJson(body, JsonObject::class.java)?.get("email")?.asString }.getOrNull()
            if (email.isNullOrBlank()) return reply(it, 400, mapOf("message" to "email is required"))

            // Six digits without a leading zero, so the code reads the same as a number or as text.
            val otp = (100000 + random.nextInt(900000)).toString()
            val mail = "to=$email otp=$otp"
            synchronized(sent) { sent.add(mail) }
            println("OtpMailServer: $mail")
            reply(it, 200, mapOf("message" to "otp_sent", "otp" to otp))
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, json: Map<String, String>) {
        val bytes = gson.toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/*
 * Runs one launcher activity of the app in Robolectric and reports what it shows. Before the class
 * runs, the OTP and attendance servers are started and their URLs are published as system
 * properties. The test then marks the active network as having internet access and launches the
 * entry named by thecj.start. It follows up to three activities the app starts by itself, prints
 * every visible text or hint, and draws the final window into a PNG under target. The qualifiers
 * fix the screen size, and native graphics mode makes the drawing produce real pixels.
 */
package com.example.thecj

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.AttendanceServer
import standin.server.OtpMailServer
import java.io.File

/**
 * Starts a launcher entry of the app as the launcher would (`mvn -q test -Pstart`, the entry named by the setting
 * `thecj.start`, MainActivity by default): prints the screen's texts, saves it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() {
            // Set before any test in the class builds an activity.
            System.setProperty("thecj.otp.url", OtpMailServer.start())
            System.setProperty("thecj.attendance.url", AttendanceServer.start())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the device is online: Robolectric's active network gets the internet capability
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // the launcher entry the setting names
        val entry = System.getProperty("thecj.start", "MainActivity")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The package's launcher activities are matched on the simple name after the last dot;
        // single throws if none or several match.
        val name = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
            .single { it.substringAfterLast('.') == entry }
        var activity: Activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java),
            launcher.setClassName(app, name)).setup().get()
        idle()
        // follow the activities the app starts on its own (e.g. straight to MainScreen)
        repeat(3) {
            // Drains every intent the activity recorded and follows only the last one that names a
            // component. If none names one, this round ends, and the later rounds find the queue
            // empty.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            val next = started.lastOrNull { it.component != null } ?: return@repeat
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                .setup().get()
            idle()
        }
        println("Screen: ${activity.javaClass.name}")
        printTexts(activity.window.decorView, "  ")

        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap, which rejects a zero width or height, working even
        // if the window was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-$entry.png")
        // The quality value is ignored for PNG, which is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun idle() {
        // Five rounds of running main-looper tasks, with a 200 ms sleep after each, give
        // background work about a second to post its results.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }

    private fun printTexts(view: View, indent: String) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            // An empty EditText is printed as its hint in brackets.
            val hint = if (view is EditText && text.isEmpty()) view.hint?.toString().orEmpty() else ""
            if (text.isNotBlank() || hint.isNotBlank()) {
                // An id whose name cannot be resolved prints without the # suffix.
                val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
                println("$indent${view.javaClass.simpleName}${if (id.isNotEmpty()) "#$id" else ""}: " +
                        if (hint.isNotEmpty()) "[$hint]" else text)
            }
        }
        // Children keep the same indent, so the output is a flat list.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}

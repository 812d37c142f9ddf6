package com.example.thecj

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import androidx.core.content.pm.PackageInfoCompat
import com.example.thecj.callbacks.OnAlertPositiveButtonClickListener
import com.kaopiz.kprogresshud.KProgressHUD
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Helpers shared by the screens. Several come in two forms, a plain function and an extension,
 * because callers use both; the extension forms get their own JVM names.
 */

fun generateRandomUUID(): String = UUID.randomUUID().toString()

/**
 * The current time as "MM-dd-yyyy HH:mm:ss", the pattern createdAt values are parsed with.
 */
@SuppressLint("SimpleDateFormat")
fun getTimeAndDate(): String = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Date())

/**
 * The installed version code, or null when the package cannot be looked up.
 */
fun getCurrentAppVersionCode(context: Context): Long? {
    return try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        PackageInfoCompat.getLongVersionCode(packageInfo)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * Opens the given activity and closes the current one, so back does not return to it.
 */
fun goToActivity(activity: Activity, activityClass: Class<*>) {
    activity.startActivity(Intent(activity, activityClass))
    activity.finish()
}

@JvmName("goToActivityFrom")
fun Activity.goToActivity(activityClass: Class<*>) = goToActivity(this, activityClass)

/**
 * Shows a non-cancellable spinner; the caller keeps it to hide it later.
 */
fun showLoader(context: Context): KProgressHUD {
    val loader = KProgressHUD.create(context)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Please wait")
        .setCancellable(false)
    loader.show()
    return loader
}

@JvmName("showLoaderFrom")
fun Context.showLoader(): KProgressHUD = showLoader(this)

fun hideLoader(loader: KProgressHUD?) {
    loader?.dismiss()
}

@JvmName("hideLoaderOf")
fun KProgressHUD.hideLoader() = hideLoader(this)

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}

@JvmName("showView")
fun View.show() = show(this)

@JvmName("hideView")
fun View.hide() = hide(this)

/**
 * An empty field gets an error on its EditText and counts as invalid.
 */
fun isContentValid(content: String, editText: EditText): Boolean {
    if (content.isEmpty()) {
        editText.error = "This field is required"
        return false
    }
    return true
}

@JvmName("isContentValidFor")
fun String.isContentValid(editText: EditText): Boolean = isContentValid(this, editText)

/**
 * False for an activity that is finishing or destroyed, where an image load must not start.
 */
fun isAvailable(context: Context): Boolean {
    if (context is Activity) {
        return !context.isFinishing && !context.isDestroyed
    }
    return true
}

/**
 * Rounds to the given number of decimal places, e.g. round(33.3333f, 2) is 33.33.
 */
fun round(value: Float, places: Int): Float {
    val factor = Math.pow(10.0, places.toDouble()).toFloat()
    return Math.round(value * factor) / factor
}

/**
 * Asks for confirmation; only the positive button calls the listener.
 */
fun showAlert(context: Context, title: String, message: String, listener: OnAlertPositiveButtonClickListener) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("Yes") { dialog, _ ->
            listener.onClick()
            dialog.dismiss()
        }
        .setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }
        .show()
}

/**
 * Plays the animation on this view and calls moveToNextFragment once it ends.
 */
fun View.startAnimation(animation: Animation, moveToNextFragment: () -> Unit) {
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            moveToNextFragment()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    startAnimation(animation)
}

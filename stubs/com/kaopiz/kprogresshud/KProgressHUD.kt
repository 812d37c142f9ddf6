// Stands in for the KProgressHUD library's progress dialog: a spinning arc and a label in a dimmed dialog.
package com.kaopiz.kprogresshud

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows a dimmed dialog with a turning arc and an optional label. Unlike the library, whose
 * setStyle picks among spinner, pie, annular and bar styles, this stub ignores the style it is
 * given and always draws one spinning arc.
 */
class KProgressHUD private constructor(private val context: Context) {

    enum class Style { SPIN_INDETERMINATE }

    private var label: String? = null
    private var cancellable = true
    private var dialog: Dialog? = null
    private var spinner: ObjectAnimator? = null

    fun setStyle(style: Style): KProgressHUD = this

    fun setLabel(label: String?): KProgressHUD {
        this.label = label
        return this
    }

    fun setCancellable(cancellable: Boolean): KProgressHUD {
        this.cancellable = cancellable
        return this
    }

    fun show(): KProgressHUD {
        val dialog = dialog ?: buildDialog().also { dialog = it }
        if (!dialog.isShowing) {
            dialog.show()
            spinner?.start()
        }
        return this
    }

    fun dismiss() {
        spinner?.cancel()
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun buildDialog(): Dialog {
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val arc = SpinView(context)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#B0000000"))
                cornerRadius = 10 * density
            }
            addView(arc, LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            if (!label.isNullOrEmpty()) {
                addView(TextView(context).apply {
                    text = label
                    setTextColor(Color.WHITE)
                    setPadding(0, padding / 2, 0, 0)
                })
            }
        }
        spinner = ObjectAnimator.ofFloat(arc, View.ROTATION, 0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            setCancelable(cancellable)
            setOnCancelListener { spinner?.cancel() }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** Three quarters of a circle; the dialog turns it. */
    private class SpinView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 4 * context.resources.displayMetrics.density
        }
        private val bounds = RectF()

        override fun onDraw(canvas: Canvas) {
            val inset = paint.strokeWidth
            bounds.set(inset, inset, width - inset, height - inset)
            canvas.drawArc(bounds, 0f, 270f, false, paint)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): KProgressHUD = KProgressHUD(context)
    }
}

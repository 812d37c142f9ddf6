/*
 * Blocks back navigation while PreferenceManager reports maintenance and shows a short "Under
 * Maintenance!" toast instead; otherwise back works as usual. The toast is built once in onCreate
 * and reused. On Android R and later, toastShown is updated by a toast callback and stops a press
 * from showing the toast again while it is still on screen.
 */
package com.example.thecj.special

import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.thecj.PreferenceManager
import com.example.thecj.R

class CurfewActivity : AppCompatActivity() {
    private lateinit var toast: Toast
    /**
     * Set true by onToastShown and false by onToastHidden, and read only on the Android R and
     * later path.
     */
    private var toastShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_curfew)
        window.clearFlags(FLAG_TRANSLUCENT_STATUS)
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)

        toast = Toast.makeText(this, "Under Maintenance!", Toast.LENGTH_SHORT)
    }

    private fun showAToast() {
        // On older versions, shows the reused toast only if it has a view that is not currently
        // displayed, so repeated presses don't stack it.
        if (toast.view != null && !toast.view!!.isShown) {
            toast.show()
        }
    }

    override fun onBackPressed() {
        val isUnderMaintenance = PreferenceManager.getMaintenanceInfo(this)
        if (!isUnderMaintenance) {
            super.onBackPressed()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                toast.addCallback(object : Toast.Callback() {
                    override fun onToastShown() {
                        super.onToastShown()
                        toastShown = true
                    }

                    override fun onToastHidden() {
                        super.onToastHidden()
                        toastShown = false
                    }
                })
                if (!toastShown) {
                    toast.show()
                }
            } else {
                showAToast()
            }
        }
    }
}

/*
 * Reads a maintenance flag from remote config. When the flag is set, it stores it in preferences
 * and sends the user to the curfew screen. setRemoteConfig only stores the Context, so it must run
 * before checkIfUnderMaintenance, whose success callback reads that Context.
 */
package com.example.thecj.maintenance

import android.content.Context
import android.content.Intent
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.special.CurfewActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class IMaintenanceImpl: IMaintenance {
    private lateinit var context: Context

    override fun setRemoteConfig(context: Context) {
        this.context = context
    }

    override fun checkIfUnderMaintenance() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Cached values may be reused for up to an hour, so a change to the flag can take that
            // long to show up.
            minimumFetchIntervalInSeconds = 3600
        })

        // Local defaults supply the flag until a fetched value is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_values)

        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { updated->
                val isUnderMaintenance = remoteConfig.getBoolean("isUnderMaintenance")
                // A false flag does nothing here, and the saved preference is not cleared.
                if (isUnderMaintenance){
                    PreferenceManager.saveMaintenanceInfo(context, isUnderMaintenance)
                    // The curfew screen is opened on every successful fetch that reports
                    // maintenance, in a cleared task so nothing is left behind it.
                    val intent = Intent(context, CurfewActivity::class.java)
                     intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
            }.addOnFailureListener { failure ->
            }

    }
}

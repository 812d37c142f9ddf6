/*
 * Compares a version number from remote config with the installed version code. When the remote
 * number is higher, it shows a dialog that cannot be cancelled and whose button opens a download
 * link. setAppUpdateContext must run before checkIfUpdateRequired, because the lateinit context is
 * read when the fetch succeeds, when the dialog is built and when its button is clicked.
 */
package com.example.thecj.maintenance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.example.thecj.R
import com.example.thecj.getCurrentAppVersionCode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class IAppUpdateImpl: IAppUpdate {
    private lateinit var context : Context

    override fun setAppUpdateContext(context: Context) {
        this.context = context
    }

    override fun checkIfUpdateRequired() {
        checkForUpdates()
    }

    private fun checkForUpdates(){
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Fetched values may be served from cache for up to an hour before a new network
                // fetch happens.
                minimumFetchIntervalInSeconds = 3600
            })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_values)
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { success ->
                val latestAppVersion = remoteConfig.getString("app_version")
                val downloadLink = remoteConfig.getString("apk_download_link")
                // Both sides are compared as integers. For example, a remote "12" against an
                // installed 11 shows the dialog, while an equal or lower remote value does
                // nothing.
                if (latestAppVersion.toInt() > getCurrentAppVersionCode(context)!!){
                    // The dialog is only shown when the context is an Activity, since a material
                    // dialog needs an Activity window.
                    if (context is Activity){
                        showUpdateDialog(title = "App Update", message = latestAppVersion, downloadLink = downloadLink)
                    }
                }
            }
            .addOnFailureListener { failure ->
        }

    }

    private fun showUpdateDialog(title: String, message: String, downloadLink: String) {
        MaterialAlertDialogBuilder(context)
            .setCancelable(false)
            .setTitle(title)
            .setMessage("Your app will be updated to the latest version : $message")
            .setPositiveButton("Accept"){dialog, which ->
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(downloadLink)
                context.startActivity(openURL)
                dialog.dismiss()

            }.show()
    }

}

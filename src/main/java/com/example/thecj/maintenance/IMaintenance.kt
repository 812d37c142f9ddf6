/*
 * Contract: store a Context first, then check the remote maintenance flag.
 */
package com.example.thecj.maintenance

import android.content.Context

interface IMaintenance {
    fun setRemoteConfig(context: Context)
    fun checkIfUnderMaintenance()
}

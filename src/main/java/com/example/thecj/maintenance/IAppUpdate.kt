/*
 * Contract: supply a Context first, then ask for an update check.
 */
package com.example.thecj.maintenance

import android.content.Context

interface IAppUpdate {
    fun setAppUpdateContext(context: Context)
    fun checkIfUpdateRequired()
}

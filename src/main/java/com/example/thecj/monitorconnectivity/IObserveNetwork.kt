/*
 * Contract: give a Context and LifecycleOwner first, then start observing network state.
 */
package com.example.thecj.monitorconnectivity

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface IObserveNetwork {
    fun setContext(context: Context, lifecycleOwner: LifecycleOwner)
    fun observeNetwork()
}

/*
 * Watches a connectivity flow from NetworkViewModel and opens the no-internet screen when the
 * connection is lost. setContext must be called before observeNetwork, which builds the view model
 * and collects values in the owner's lifecycle scope. switchCounter keeps the last seen state
 * between emissions. Because of it, the screen opens only on a first value of false or on a change
 * from connected to disconnected.
 */
package com.example.thecj.monitorconnectivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.example.thecj.special.NoInternetActivity
import kotlinx.coroutines.flow.collectLatest

class IObserveNetworkImpl: IObserveNetwork {
    private lateinit var context: Context
    private lateinit var lifecycleOwner:LifecycleOwner
    private lateinit var viewModel: NetworkViewModel
    /**
     * -1 means no value seen yet, 0 means disconnected and 1 means connected; it is updated after
     * every emission.
     */
    var switchCounter = -1
    override fun setContext(context: Context, lifecycleOwner: LifecycleOwner) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }

    override fun observeNetwork() {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new view model and listener are created on every call to observeNetwork.
        viewModel = NetworkViewModelFactory(ListenNetwork(connectivityManager))
            .create(NetworkViewModel::class.java)

        // Collection starts once the owner is at least CREATED and is cancelled when the lifecycle
        // scope ends.
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.isConnected.collectLatest {
                //first value received, no previous state recorded yet
                if (switchCounter == -1){
                    if (it){
                        Log.d(context.javaClass.toString(), "internet -> $it")
                        switchCounter = 1
                    }else{
                        Log.d(context.javaClass.toString(), "internet off -> $it")
                        switchCounter = 0
                        val intent = Intent(context, NoInternetActivity::class.java)
                        context.startActivity(intent)

                    }

                }else{
                    when(it){
                        true -> {
                            //internet connection coming back
                            if (switchCounter == 0){
                                Log.d(context.javaClass.toString(), "internet -> $it")
                            }
                        }
                        false -> {
                            //internet connection drops here
                            if (switchCounter == 1){
                                Log.d(context.javaClass.toString(), "internet off -> $it")
                                val intent = Intent(context, NoInternetActivity::class.java)
                                context.startActivity(intent)
                            }
                        }

                    }
                }
                // Record this value for the next comparison, whichever branch ran above.
                if (it){
                    //value changed to 1 which is connected
                    switchCounter = 1
                }else{
                    //value changed to 0 zero which is not connected
                    switchCounter = 0
                }

            }
        }
    }

}

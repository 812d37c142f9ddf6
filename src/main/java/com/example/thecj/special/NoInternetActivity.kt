/*
 * Keeps the user on a no-connection screen until the network view model reports a connection, then
 * leaves through the default back behavior. onCreate passes the system ConnectivityManager to a
 * ListenNetwork, builds a NetworkViewModel from it, and collects its isConnected flow in the
 * lifecycle scope. That collector keeps shouldOpenGates in step with connectivity, and
 * onBackPressed reads the flag. When connected it lets the press through; otherwise it shows a
 * reused "Please check your connection!" toast that is not shown again while still visible.
 */
package com.example.thecj.special

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.thecj.R
import com.example.thecj.monitorconnectivity.IObserveNetwork
import com.example.thecj.monitorconnectivity.IObserveNetworkImpl
import com.example.thecj.monitorconnectivity.ListenNetwork
import com.example.thecj.monitorconnectivity.NetworkViewModel
import com.example.thecj.monitorconnectivity.NetworkViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * IObserveNetwork members are delegated to an IObserveNetworkImpl instance.
 */
class NoInternetActivity: AppCompatActivity(), IObserveNetwork by IObserveNetworkImpl() {
    private lateinit var viewModel: NetworkViewModel
    private lateinit var toast: Toast
    /**
     * Written by the connectivity collector and read by onBackPressed; it is true only after the
     * latest emission reported a connection.
     */
    var shouldOpenGates = false
    private var toastShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_no_internet)
        window.clearFlags(FLAG_TRANSLUCENT_STATUS)
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)

        toast = Toast.makeText(this, "Please check your connection!", Toast.LENGTH_SHORT)

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val listenNetwork = ListenNetwork(connectivityManager)
        // The factory's create is called directly here, not through a ViewModelProvider.
        viewModel = NetworkViewModelFactory(listenNetwork).create(NetworkViewModel::class.java)

        // Leave this screen as soon as the connection comes back
        lifecycleScope.launch {
            viewModel.isConnected.collectLatest { isConnected ->
                if (isConnected) {
                    shouldOpenGates = true
                    // Calls the superclass handler directly, so the toast branch of this class's
                    // onBackPressed override is skipped.
                    super.onBackPressed()
                } else {
                    shouldOpenGates = false
                }
            }
        }
    }

    private fun showAToast() {
        if (toast.view != null && !toast.view!!.isShown) {
            toast.show()
        }
    }
    override fun onBackPressed() {
        if (shouldOpenGates) {
            //do default functionality
            super.onBackPressed()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android R and later, toastShown is tracked through this callback and stops
                // the toast from being shown while it is up.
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

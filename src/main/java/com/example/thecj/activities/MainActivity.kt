/*
 * Builds the entry screen of the app and, when the launch intent has extras, turns them into a
 * notification record that is stored twice. onCreate applies the theme and a black status bar,
 * then hands the activity to the network and maintenance delegates and registers the notification
 * channel. Next it reads the intent's extras into a NotificationsEntity, which a background
 * coroutine writes to Firestore and then to the local Room database. On Android 13 and later it
 * also asks for the notification permission, and a launcher registered when the activity is built
 * handles the answer.
 */
package com.example.thecj.activities

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.R
import com.example.thecj.adapters.TYPE_TEXT
import com.example.thecj.databinding.ActivityMainBinding
import com.example.thecj.generateRandomUUID
import com.example.thecj.getTimeAndDate
import com.example.thecj.maintenance.IMaintenance
import com.example.thecj.maintenance.IMaintenanceImpl
import com.example.thecj.monitorconnectivity.IObserveNetwork
import com.example.thecj.monitorconnectivity.IObserveNetworkImpl
import com.example.thecj.room.NotificationsDatabase
import com.example.thecj.room.NotificationsEntity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The interface methods are met by forwarding to the two delegate objects held in fields, not by
 * logic of its own.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), IObserveNetwork, IMaintenance {
    private lateinit var binding: ActivityMainBinding
    private var connectivityManager: ConnectivityManager? = null
    private val observeNetworkImpl = IObserveNetworkImpl()
    private val maintenanceImpl = IMaintenanceImpl()
    val TAG = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the binding inflates, so the inflated views pick up its
        // attributes.
        setTheme(R.style.Theme_TheCJ)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A status bar colour is only drawn when the window is not translucent and draws the
        // system bar backgrounds, so both flags change before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        // This runs before the extras are read and before any permission prompt.
        initializeAllDelegates()
        createNotificationChannel()
        checkForAnyDataFromFCM()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older versions
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // The launcher was registered as a property when the activity was built, so it is
            // ready before this call, as registerForActivityResult requires.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Each of the four known keys overwrites its default. Missing keys keep an empty string, or
     * TYPE_TEXT for the type, so any extras bundle at all still produces and stores a record. A
     * key whose value is not a String makes getString return null, and toString turns that into
     * the text "null".
     */
    private fun checkForAnyDataFromFCM(){
        var imageUrl = ""
        var type = TYPE_TEXT
        var title = ""
        var desc = ""
        intent?.let { message ->
            if (intent.extras != null) {
                Log.d(TAG, "Message data payload: ${message.extras}")
                intent.extras!!.keySet().forEach { key ->
                    if (key == "image_url") {
                        imageUrl = intent.extras?.getString(key).toString()
                    }
                    if (key == "type") {
                        type = intent.extras?.getString(key).toString()
                    }
                    if (key == "title") {
                        title = intent.extras?.getString(key).toString()
                    }
                    if (key == "message") {
                        desc = intent.extras?.getString(key).toString()
                    }
                }
                // The same random id names the Firestore document and is the entity's notiId, so
                // both copies share one key.
                val notificationId = generateRandomUUID()

                val notificationObj = NotificationsEntity(
                    notiId = notificationId,
                    notice = desc,
                    createdAt = getTimeAndDate(),
                    type = type,
                    image_url = imageUrl,
                    title = title
                )

                // Both writes leave the main thread. The Room insert does not wait for the
                // Firestore result, so the local copy is stored whether or not the upload
                // succeeds.
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseFirestore.getInstance()
                        .collection("notifications")
                        .document(notificationId).set(notificationObj)
                        .addOnFailureListener { m ->
                            Log.d(TAG, "Failed to push notifications to firestore : $m")
                            // On failure, the current user id and the whole entity go to
                            // Crashlytics.
                            CrashlyticsHelper.setUserId(FirebaseAuth.getInstance().uid!!)
                            CrashlyticsHelper.logMessage("FirebaseMessagingService error pushing notification to firestore-> Notification: $notificationObj")
                        }

                    val db = NotificationsDatabase.getDatabase(this@MainActivity)
                    db.notificationsDao()
                        .addNotification(notificationObj)
                }
            }
        }
    }

    private fun initializeAllDelegates() {
        setRemoteConfig(this)
        setContext(this, this)
        observeNetwork()
        checkIfUnderMaintenance()
    }

    /**
     * The sound URI points at the raw ringtone resource inside this package.
     */
    private fun createNotificationChannel() {
        val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val sound: Uri? =
            Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notification_ringtone)

        // Notification channels exist only from API 26 (O), so older versions keep the default
        // sound and get no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "isEnabled -> ${notificationManager.areNotificationsEnabled()}")
            // Create AudioAttributes instance
            val attributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .build()
            // Once a channel with this id exists, creating it again changes only its name and
            // description. A new sound or importance set here reaches only installs that do not
            // have the channel yet.
            val channel = NotificationChannel(
                "notification_channel",
                "coding_junction",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(sound, attributes)
            channel.enableVibration(true)
            // Register channels with system
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Forwards to the maintenance delegate, which was given a context in initializeAllDelegates.
     */
    override fun checkIfUnderMaintenance() {
        maintenanceImpl.checkIfUnderMaintenance()
    }

    override fun observeNetwork() {
        observeNetworkImpl.observeNetwork()
    }

    override fun setContext(context: Context, lifecycleOwner: LifecycleOwner) {
        observeNetworkImpl.setContext(context, lifecycleOwner)
    }

    override fun setRemoteConfig(context: Context) {
        maintenanceImpl.setRemoteConfig(context)
    }


    // Requests a single runtime permission and shows a hint when it is denied
    private var requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                // The hint shows only on denial and only points to App Settings; the request is
                // not repeated.
                Snackbar.make(
                    findViewById<View>(android.R.id.content).rootView,
                    "Please grant Notification permission from App Settings",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

}

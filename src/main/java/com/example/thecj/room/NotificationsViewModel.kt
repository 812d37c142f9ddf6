/*
 * Connects notification screens to two sources: the local Room table, read as LiveData and written
 * through viewModelScope, and the Firestore notifications collection, read by four fetch methods
 * that differ only in the category they keep. Each fetch returns a fresh liveData block on the IO
 * dispatcher that emits Loading, then Success with the filtered list or Failure with the error
 * message.
 */
package com.example.thecj.room

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.example.thecj.Resource
import com.example.thecj.dataclasses.Notification
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Category values compared with each Notification's category field; a document whose category
 * matches none of these is returned by no fetch method.
 */
const val GENERAL = "General"
const val ANDROID = "Android"
const val MACHINE_LEARNING = "ML"
const val WEB = "Web"

class NotificationsViewModel(private val repository: DatabaseRepository): ViewModel() {

    /**
     * The flow is collected only while this LiveData has active observers, and each table change
     * then reaches the UI.
     */
    val readAllData: LiveData<List<NotificationsEntity>> = repository.readAllData.asLiveData()

    fun insertNotification(notification:NotificationsEntity){
        // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            repository.addNotification(notification)
        }
    }

    /**
     * Each call builds a new LiveData whose block starts when first observed, so calling again
     * queries Firestore again instead of reusing an earlier result.
     */
    fun fetchNotificationsFromFirestore(): LiveData<Resource<List<Notification>>> = liveData(context=Dispatchers.IO){
        emit(Resource.Loading())

        // Filled by the success listener and emitted as the Success payload, so it is empty when
        // none of the fetched documents match.
        val notifications = mutableListOf<Notification>()
            // The query takes the 10 newest documents by createdAt and filters afterwards: if 3 of
            // those 10 are General, the result holds 3 items even when older General items exist.
            try {
                // Fetch the latest 10 items from the collection
                FirebaseFirestore.getInstance().collection("notifications")
                    .orderBy("createdAt", Query.Direction.DESCENDING)
                    .limit(10)
                    .get()
                    .addOnSuccessListener { documents ->
                        Log.d("Notifications", "Success -> ${documents.documents}")
                        for (doc in documents.documents) {
                            // Each document is converted once to read its category and converted
                            // again when kept.
                            if(doc.toObject(Notification::class.java)!!.category==GENERAL){
                                // Convert each document to a Notification object
                                val item = doc.toObject(Notification::class.java)!!
                                notifications.add(item)

                            }

                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.d("Notifications", "Failed")
                    }.await()
                // Reached only after await returns, which suspends until the query task completes;
                // if the task fails, await throws and control goes to the catch instead.
                emit(Resource.Success(notifications))

            }catch (err:Exception){
                // Logs only when the exception has a message; Failure wraps a new Throwable
                // holding just that message, which may be null, without the original stack trace.
                err.message?.let { Log.d("NotificationViewModel", it) }
                emit(Resource.Failure(Throwable(err.message)))
            }

    }

    /**
     * Same steps as the General fetch, keeping only documents whose category is ML.
     */
    fun fetchMLNotificationsFromFirestore(): LiveData<Resource<List<Notification>>> = liveData(context=Dispatchers.IO){
        emit(Resource.Loading())

        val notifications = mutableListOf<Notification>()
        try {
            // Fetch the latest 10 items from the collection
            FirebaseFirestore.getInstance().collection("notifications")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnSuccessListener { documents ->
                    Log.d("Notifications", "Success -> ${documents.documents}")
                    for (doc in documents.documents) {
                        if(doc.toObject(Notification::class.java)!!.category==MACHINE_LEARNING){
                            // Convert each document to a Notification object
                            val item = doc.toObject(Notification::class.java)!!
                            notifications.add(item)

                        }

                    }
                }
                .addOnFailureListener { exception ->
                    Log.d("Notifications", "Failed")
                }.await()
            emit(Resource.Success(notifications))

        }catch (err:Exception){
            err.message?.let { Log.d("NotificationViewModel", it) }
            emit(Resource.Failure(Throwable(err.message)))
        }

    }

    /**
     * Same steps as the General fetch, keeping only Android documents among the 10 newest.
     */
    fun fetchAndroidNotificationsFromFirestore(): LiveData<Resource<List<Notification>>> = liveData(context=Dispatchers.IO){
        emit(Resource.Loading())

        val notifications = mutableListOf<Notification>()
        try {
            // Fetch the latest 10 items from the collection
            FirebaseFirestore.getInstance().collection("notifications")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnSuccessListener { documents ->
                    Log.d("Notifications", "Success -> ${documents.documents}")
                    for (doc in documents.documents) {
                        if(doc.toObject(Notification::class.java)!!.category==ANDROID){
                            // Convert each document to a Notification object
                            val item = doc.toObject(Notification::class.java)!!
                            notifications.add(item)

                        }

                    }
                }
                .addOnFailureListener { exception ->
                    Log.d("Notifications", "Failed")
                }.await()
            emit(Resource.Success(notifications))

        }catch (err:Exception){
            err.message?.let { Log.d("NotificationViewModel", it) }
            emit(Resource.Failure(Throwable(err.message)))
        }

    }

    /**
     * Same steps as the General fetch, keeping only Web documents among the 10 newest; with no
     * match it emits Success with an empty list.
     */
    fun fetchWebNotificationsFromFirestore(): LiveData<Resource<List<Notification>>> = liveData(context=Dispatchers.IO){
        emit(Resource.Loading())

        val notifications = mutableListOf<Notification>()
        try {
            // Fetch the latest 10 items from the collection
            FirebaseFirestore.getInstance().collection("notifications")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnSuccessListener { documents ->
                    Log.d("Notifications", "Success -> ${documents.documents}")
                    for (doc in documents.documents) {
                        if(doc.toObject(Notification::class.java)!!.category==WEB){
                            // Convert each document to a Notification object
                            val item = doc.toObject(Notification::class.java)!!
                            notifications.add(item)

                        }

                    }
                }
                .addOnFailureListener { exception ->
                    Log.d("Notifications", "Failed")
                }.await()
            emit(Resource.Success(notifications))

        }catch (err:Exception){
            err.message?.let { Log.d("NotificationViewModel", it) }
            emit(Resource.Failure(Throwable(err.message)))
        }

    }



}

/*
 * Gives fragments shared Firebase access and Crashlytics tagging. onCreate stores the auth, the
 * Realtime Database root reference and the Firestore instance in lateinit fields, and
 * onViewCreated tags Crashlytics with the signed-in user's id and logs which subclass was shown.
 * Subclasses must call super.onCreate before they use those fields.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.example.thecj.CrashlyticsHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

/**
 * The layout resource goes to Fragment's constructor, and subclasses that override onCreateView
 * inflate their own layout.
 */
abstract class BaseFragment(layoutRes: Int) : Fragment(layoutRes){
    private val TAG =  "BASE FRAGMENT"
    lateinit var auth: FirebaseAuth
    lateinit var databaseRef: DatabaseReference
    lateinit var firebaseFirestore: FirebaseFirestore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Base frag called")
        auth = Firebase.auth
        databaseRef = FirebaseDatabase.getInstance().reference
        firebaseFirestore = FirebaseFirestore.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(auth.currentUser != null)
            // Crashlytics gets a user id only while someone is signed in.
            CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
        // simpleName is the runtime subclass, for example "Navigated to AttendanceFragment".
        CrashlyticsHelper.logMessage("Navigated to ${javaClass.simpleName}")
    }
}

// Stands in for Firebase Realtime Database's DatabaseReference: a plain holder (the app keeps one and calls nothing on it).
package com.google.firebase.database

class DatabaseReference internal constructor()

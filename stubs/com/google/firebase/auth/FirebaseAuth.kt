// Stands in for Firebase Authentication's FirebaseAuth: email/password accounts kept in memory for the process.
package com.google.firebase.auth

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import java.util.UUID

/**
 * Accounts live in a map for this process only, and every task is already finished when returned.
 * Any email string is accepted, and failures come as plain FirebaseAuthException where Firebase
 * uses subclasses such as FirebaseAuthUserCollisionException and FirebaseAuthInvalidUserException.
 */
class FirebaseAuth private constructor() {

    private class Account(val user: FirebaseUser, val password: String)

    // Accounts by lower-cased email.
    private val accounts = HashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    val uid: String? get() = currentUser?.uid

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val key = email.trim().lowercase(Locale.ROOT)
        if (accounts.containsKey(key)) {
            return Tasks.forException(FirebaseAuthException("The email address is already in use by another account."))
        }
        if (password.length < 6) {
            return Tasks.forException(FirebaseAuthException("The given password is invalid. [ Password should be at least 6 characters ]"))
        }
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), email.trim())
        accounts[key] = Account(user, password)
        signedIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val account = accounts[email.trim().lowercase(Locale.ROOT)] ?: return Tasks.forException(noUser())
        if (account.password != password) {
            return Tasks.forException(FirebaseAuthException("The password is invalid or the user does not have a password."))
        }
        signedIn(account.user)
    }

    /** Succeeds only for a known address; the mail is written to the log and to [sentPasswordResetEmails]. */
    fun sendPasswordResetEmail(email: String): Task<Void> = synchronized(this) {
        if (!accounts.containsKey(email.trim().lowercase(Locale.ROOT))) return Tasks.forException(noUser())
        Log.i(TAG, "password reset mail to=${email.trim()}")
        // No mail is sent; the address is only logged and recorded.
        mails.add(email.trim())
        Tasks.forResult(null)
    }

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(object : AuthResult {})
    }

    private fun noUser() =
        FirebaseAuthException("There is no user record corresponding to this identifier. The user may have been deleted.")

    companion object {
        private const val TAG = "FirebaseAuth"
        private val instance = FirebaseAuth()
        private val mails = java.util.Collections.synchronizedList(ArrayList<String>())

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** Addresses a password reset mail was sent to, oldest first (for tests). */
        @JvmStatic
        val sentPasswordResetEmails: List<String> get() = synchronized(mails) { mails.toList() }

        /** Forgets every account and sent mail and signs out (for tests). */
        @JvmStatic
        fun reset() = synchronized(instance) {
            instance.accounts.clear()
            instance.currentUser = null
            mails.clear()
        }
    }
}

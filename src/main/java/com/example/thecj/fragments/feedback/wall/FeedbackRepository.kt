/*
 * Writes a Feedback into the injected Firestore collection under its own feedbackId, replacing any
 * document with that id, and waits for the write to finish; any exception comes back as a failed
 * Result instead of being thrown.
 */
package com.example.thecj.fragments.feedback.wall

import com.example.thecj.dataclasses.Feedback
import com.google.firebase.firestore.CollectionReference
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class FeedbackRepository @Inject constructor(private val feedbackRef:CollectionReference) {

    suspend fun uploadFeedback(feedback: Feedback):Result<Boolean> {
        return try {
            feedbackRef.document(feedback.feedbackId).set(feedback).await()
            Result.success(true)
        } catch (e:Exception){
            return Result.failure(e)
        }
    }
}

// Stands in for Cloud Firestore's DocumentReference: set, get, update and delete on one stored document.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Each call does its work at once on the in-memory store and returns an already finished task,
 * whereas Firestore's tasks complete later.
 */
class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, internal val path: String) {

    fun set(data: Any): Task<Void> = done { firestore.write(path, FirestoreValues.fieldsOf(data)) }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        done { firestore.update(path, fieldPairs(field, value, moreFieldsAndValues)) }

    fun delete(): Task<Void> = done { firestore.delete(path) }

    @Suppress("UNCHECKED_CAST")
    internal fun snapshot(): DocumentSnapshot =
        DocumentSnapshot(this, firestore.read(path)?.let { FirestoreValues.copy(it) as Map<String, Any?> })

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()

    internal companion object {
        fun fieldPairs(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> {
            require(more.size % 2 == 0) { "Missing value in call to update(). There must be an even number of arguments that alternate between field names and values" }
            val fields = linkedMapOf(field to value)
            for (i in more.indices step 2) fields[more[i] as String] = more[i + 1]
            return fields
        }

        fun done(write: () -> Unit): Task<Void> = try {
            write()
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}

// Stands in for Cloud Firestore's DocumentSnapshot: a copy of one document's fields as read.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(internal val reference: DocumentReference, internal val data: Map<String, Any?>?) {

    internal val id: String get() = reference.path.substringAfterLast('/')

    fun get(field: String): Any? = data?.let { FirestoreValues.field(it, field).second }

    fun getDouble(field: String): Double? = (get(field) as Number?)?.toDouble()

    /** The fields mapped onto valueType (numbers convert to the field's type), or null when the document does not exist. */
    open fun <T> toObject(valueType: Class<T>): T? = data?.let { FirestoreValues.toObject(it, valueType) }

    override fun equals(other: Any?) = other is DocumentSnapshot && other.reference == reference && other.data == data

    override fun hashCode() = 31 * reference.hashCode() + (data?.hashCode() ?: 0)

    override fun toString() = "DocumentSnapshot{key=${reference.path}, data=$data}"
}

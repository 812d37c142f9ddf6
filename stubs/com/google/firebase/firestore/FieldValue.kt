// Stands in for Cloud Firestore's FieldValue: array union and removal applied when written.
package com.google.firebase.firestore

/**
 * Only arrayUnion and arrayRemove exist here; Firestore's FieldValue also offers delete,
 * serverTimestamp and increment.
 */
abstract class FieldValue internal constructor() {

    internal abstract fun applyTo(old: Any?): Any?

    private class ArrayUnion(val elements: List<Any?>) : FieldValue() {
        override fun applyTo(old: Any?): Any? {
            val result = ArrayList((old as? List<*>) ?: emptyList<Any?>())
            for (element in elements) if (element !in result) result.add(element)
            return result
        }
    }

    private class ArrayRemove(val elements: List<Any?>) : FieldValue() {
        override fun applyTo(old: Any?): Any? = ((old as? List<*>) ?: emptyList<Any?>()).filter { it !in elements }
    }

    companion object {
        @JvmStatic
        fun arrayUnion(vararg elements: Any): FieldValue = ArrayUnion(elements.map { FirestoreValues.normalize(it) })

        @JvmStatic
        fun arrayRemove(vararg elements: Any): FieldValue = ArrayRemove(elements.map { FirestoreValues.normalize(it) })
    }
}

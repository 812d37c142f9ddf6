// Part of the Cloud Firestore stand-in: turns written objects into stored values (maps, lists, Long, Double) and back.
package com.google.firebase.firestore

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.ToNumberPolicy

internal object FirestoreValues {

    val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    /** A written value as Firestore keeps it: whole numbers as Long, others as Double, objects as maps. */
    fun normalize(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is DocumentReference, is FieldValue -> value
        is Byte, is Short, is Int, is Long -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        is Number -> value.toString().let { it.toLongOrNull() ?: it.toDouble() }
        is Map<*, *> -> LinkedHashMap<String, Any?>().apply { value.forEach { (k, v) -> put(k.toString(), normalize(v)) } }
        is Collection<*> -> value.map { normalize(it) }
        is Array<*> -> value.map { normalize(it) }
        is Enum<*> -> value.name
        is Char -> value.toString()
        else -> {
            val name = value.javaClass.name
            if (name.startsWith("android.") || name.startsWith("java.")) {
                throw IllegalArgumentException("Invalid data. Unsupported type: $name")
            }
            normalize(plain(gson.toJsonTree(value)))
        }
    }

    /** The fields of an object or map passed to set(). */
    @Suppress("UNCHECKED_CAST")
    fun fieldsOf(data: Any): Map<String, Any?> =
        (if (data is Map<*, *>) data.entries.associate { (k, v) -> k.toString() to v } else normalize(data)) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was ${data.javaClass.name}")

    /** The value stored for a field, given the old stored value and the written one. */
    fun apply(old: Any?, written: Any?): Any? = if (written is FieldValue) written.applyTo(old) else normalize(written)

    fun <T> toObject(data: Map<String, Any?>, valueType: Class<T>): T = gson.fromJson(gson.toJsonTree(data), valueType)

    private fun plain(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> element.asJsonObject.entrySet().associateTo(LinkedHashMap()) { (k, v) -> k to plain(v) }
        element.isJsonArray -> element.asJsonArray.map { plain(it) }
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isNumber -> element.asNumber
        else -> element.asString
    }

    /** Copies maps and lists so callers cannot change stored data. */
    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k.toString() to copy(v) }
        is List<*> -> value.mapTo(ArrayList()) { copy(it) }
        else -> value
    }

    /** A field by name, or by dotted path into nested maps; missing is reported as absent. */
    fun field(data: Map<String, Any?>, fieldPath: String): Pair<Boolean, Any?> {
        var current: Any? = data
        for (part in fieldPath.split('.')) {
            val map = current as? Map<*, *> ?: return false to null
            if (!map.containsKey(part)) return false to null
            current = map[part]
        }
        return true to current
    }

    private fun typeOrder(value: Any?): Int = when (value) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is String -> 3
        is DocumentReference -> 4
        is List<*> -> 5
        is Map<*, *> -> 6
        else -> 7
    }

    fun sameType(a: Any?, b: Any?) = typeOrder(a) == typeOrder(b)

    /** Firestore's value order: by type first, then within the type. */
    fun compare(a: Any?, b: Any?): Int {
        val byType = typeOrder(a).compareTo(typeOrder(b))
        if (byType != 0) return byType
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val other = b as List<*>
                for (i in 0 until minOf(a.size, other.size)) {
                    val c = compare(a[i], other[i])
                    if (c != 0) return c
                }
                a.size.compareTo(other.size)
            }
            is Map<*, *> -> a.toString().compareTo(b.toString())
            else -> 0
        }
    }
}

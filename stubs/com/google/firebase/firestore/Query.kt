// Stands in for Cloud Firestore's Query: filters, ordering, limit and startAfter over the in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Each call returns a new query, and get runs the whole filter, sort, cursor and limit pass over
 * the in-memory collection at once, returning a finished task. There is no addSnapshotListener as
 * in Firestore.
 */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Filter> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null,
    private val startAfterValues: List<Any?>? = null,
    private val startAfterId: String? = null
) {
    enum class Direction { ASCENDING, DESCENDING }

    internal class Filter(val field: String, val op: String, val value: Any?)

    private fun copy(
        filters: List<Filter> = this.filters,
        orders: List<Pair<String, Direction>> = this.orders,
        limit: Long? = this.limit,
        startAfterValues: List<Any?>? = this.startAfterValues,
        startAfterId: String? = this.startAfterId
    ) = Query(firestore, collectionPath, filters, orders, limit, startAfterValues, startAfterId)

    private fun where(field: String, op: String, value: Any?) =
        copy(filters = filters + Filter(field, op, FirestoreValues.normalize(value)))

    /**
     * Only ==, <, <= and >= are offered; Firestore's Query also has whereGreaterThan,
     * whereNotEqualTo, whereIn and whereArrayContains.
     */
    fun whereEqualTo(field: String, value: Any?): Query = where(field, "==", value)
    fun whereLessThan(field: String, value: Any): Query = where(field, "<", value)
    fun whereLessThanOrEqualTo(field: String, value: Any): Query = where(field, "<=", value)
    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query = where(field, ">=", value)

    fun orderBy(field: String, direction: Direction): Query = copy(orders = orders + (field to direction))

    /**
     * A limit of zero or less is accepted here: zero gives no documents and a negative one fails
     * the get task, while Firestore throws at once.
     */
    fun limit(limit: Long): Query = copy(limit = limit)

    /** Starts after the given values of the orderBy fields (a lone DocumentSnapshot is taken as a snapshot cursor). */
    fun startAfter(vararg fieldValues: Any?): Query {
        val snapshot = fieldValues.singleOrNull() as? DocumentSnapshot
        if (snapshot != null) return startAfter(snapshot)
        return copy(startAfterValues = fieldValues.map { FirestoreValues.normalize(it) }, startAfterId = null)
    }

    /** Starts after the given document, by its orderBy values and then its id. */
    fun startAfter(snapshot: DocumentSnapshot): Query {
        val data = snapshot.data ?: throw IllegalArgumentException("Can't use a DocumentSnapshot that doesn't exist for startAfter().")
        val values = effectiveOrders().map { (field, _) -> FirestoreValues.field(data, field).second }
        return copy(startAfterValues = values, startAfterId = snapshot.id)
    }

    fun get(): Task<QuerySnapshot> = try {
        Tasks.forResult(QuerySnapshot(run()))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    // The orderBy fields, led by the inequality field when no orderBy is given.
    private fun effectiveOrders(): List<Pair<String, Direction>> {
        val inequality = filters.firstOrNull { it.op != "==" }?.field
        return if (orders.isEmpty() && inequality != null) listOf(inequality to Direction.ASCENDING) else orders
    }

    private fun matches(data: Map<String, Any?>, filter: Filter): Boolean {
        val (present, value) = FirestoreValues.field(data, filter.field)
        if (!present || !FirestoreValues.sameType(value, filter.value)) return false
        val c = FirestoreValues.compare(value, filter.value)
        return when (filter.op) {
            "==" -> c == 0
            "<" -> c < 0
            "<=" -> c <= 0
            else -> c >= 0
        }
    }

    private fun run(): List<QueryDocumentSnapshot> {
        val orders = effectiveOrders()
        val lastDirection = orders.lastOrNull()?.second ?: Direction.ASCENDING
        // Each row: id, fields, and the orderBy values (a document lacking an orderBy field is left out).
        val rows = firestore.documentsOf(collectionPath)
            .filter { (_, data) -> filters.all { matches(data, it) } && orders.all { FirestoreValues.field(data, it.first).first } }
            .map { (id, data) -> Triple(id, data, orders.map { FirestoreValues.field(data, it.first).second }) }

        fun compareRow(values: List<Any?>, id: String, cursorValues: List<Any?>, cursorId: String?): Int {
            for (i in cursorValues.indices) {
                val c = FirestoreValues.compare(values[i], cursorValues[i])
                if (c != 0) return if (orders[i].second == Direction.DESCENDING) -c else c
            }
            if (cursorId == null || cursorValues.size < orders.size) return 0
            val c = id.compareTo(cursorId)
            return if (lastDirection == Direction.DESCENDING) -c else c
        }

        var sorted = rows.sortedWith { a, b -> compareRow(a.third, a.first, b.third, b.first) }
        if (startAfterValues != null) {
            sorted = sorted.filter { compareRow(it.third, it.first, startAfterValues, startAfterId) > 0 }
        }
        if (limit != null) sorted = sorted.take(limit.toInt())
        return sorted.map { (id, data, _) ->
            @Suppress("UNCHECKED_CAST")
            QueryDocumentSnapshot(DocumentReference(firestore, "$collectionPath/$id"), FirestoreValues.copy(data) as Map<String, Any?>)
        }
    }
}

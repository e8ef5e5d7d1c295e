/*
 * Adds Kotlin-style helpers to Android's int- and long-keyed sparse containers: lookups that
 * return null instead of a default, iteration by index, conversion to lists, sets, maps and
 * collections, and filtering or remapping into new arrays. Every walk goes from index 0 to size()
 * - 1 with keyAt/valueAt, so results come out in the array's ascending key order. Helpers that
 * build a result allocate a new array and leave the receiver as it was, while putAll, copyTo, the
 * set functions and replaceAll write into an existing one.
 */
package com.vk.core.extensions

import android.util.ArrayMap
import android.util.LongSparseArray
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray

// Shared empty instance; writes to it are ignored.
private val EMPTY = object : SparseArray<Any>(0) {
    override fun put(key: Int, value: Any?) {}
    override fun append(key: Int, value: Any?) {}
}

/**
 * The same instance is returned for every T through an unchecked cast; this works only because the
 * instance never holds an element whose type could clash.
 */
fun <T> emptySparseArray(): SparseArray<T> {
    return EMPTY as SparseArray<T>
}

fun <T:Any> sparseArrayFrom(key:Int, value:T): SparseArray<T> = SparseArray<T>(1).apply {
    put(key, value)
}

/**
 * Entries of sa2 are written after those of sa1, so a shared key keeps sa2's value: {1:a} and
 * {1:b, 2:c} give {1:b, 2:c}, in an array sized for 3.
 */
fun <T> sparseArrayFrom(sa1: SparseArray<T>, sa2: SparseArray<T>): SparseArray<T> = SparseArray<T>(sa1.size() + sa2.size()).apply {
    putAll(sa1)
    putAll(sa2)
}

/**
 * Values only, in key order; the keys are dropped.
 */
inline fun <V> SparseArray<V>.toMutableList(): MutableList<V> {
    return toIterable().toMutableList()
}

inline fun <V> SparseIntArray.toList(action: (Int, Int) -> V): List<V> {
    val tmp = ArrayList<V>()
    for (index in 0 until size()) {
        val key = keyAt(index)
        val valueAt = valueAt(index)
        val tmpValue = action(key, valueAt)
        tmp.add(tmpValue)
    }
    return tmp
}

/**
 * A null result from transform is skipped, so the list can be shorter than the array.
 */
inline fun <V: Any, R> SparseArray<V>.mapNotNull(transform: (Int, V) -> R) : List<R> {
    val tmp = ArrayList<R>()
    for (index in 0 until size()) {
        val tmpValue = transform(keyAt(index), valueAt(index))
        if (tmpValue == null) continue
        tmp.add(tmpValue)
    }
    return tmp
}

inline infix fun SparseArray<*>.notContains(key: Int): Boolean = !containsCompat(key)

/**
 * Keys are stored in ascending order, so this is the value with the largest key.
 */
inline fun <V> SparseArray<V>.lastOrNull(): V? {
    if (isEmpty()) {
        return null
    } else {
        return valueAt(size() - 1)
    }
}

/**
 * indexOfKey returns a negative number when the key is absent, so this works on every API level.
 */
fun SparseArray<*>.containsCompat(key: Int): Boolean {
    val index = indexOfKey(key)
    return index >= 0
}

fun SparseIntArray.containsCompat(key: Int): Boolean {
    val index = indexOfKey(key)
    return index >= 0
}

/**
 * Positions outside 0 until size() give null instead of reaching keyAt, so with size 3, both -1
 * and 3 return null.
 */
fun SparseArray<*>.keyAtOrNull(pos: Int): Int? = if (pos >= size() || pos < 0) null else keyAt(pos)

inline fun <V> SparseArray<V>.isNotEmpty(): Boolean = this.size() > 0

fun <V> SparseArray<V>.isEmpty(): Boolean = this.size() == 0

/**
 * Makes `for (v in array)` work; size() is read on each hasNext, so the walk follows the array's
 * current size.
 */
operator fun <T> SparseArray<T>.iterator(): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0
        override fun hasNext() = index < size()
        override fun next() = valueAt(index++)
    }
}

inline operator fun SparseIntArray.set(key: Int, value: Int) {
    put(key, value)
}

/**
 * The number is truncated by toInt, so 2.9 is stored as 2.
 */
inline operator fun SparseIntArray.set(key: Int, value: Number) {
    put(key, value.toInt())
}

/**
 * A HashSet keeps no order, so the ascending key order is lost.
 */
fun SparseIntArray.keys(): Set<Int> {
    val tmp = HashSet<Int>(size())
    for (position in 0 until size()) {
        tmp.add(keyAt(position))
    }
    return tmp
}

fun SparseIntArray.values(): List<Int> {
    val tmp = ArrayList<Int>(size())
    for (position in 0 until size()) {
        tmp.add(valueAt(position))
    }
    return tmp
}

/**
 * The key is checked first because SparseIntArray.get returns 0 for a missing key, so null tells a
 * missing key apart from a stored 0.
 */
inline fun SparseIntArray.getOrNull(key: Int): Int? {
    return if (containsCompat(key)) get(key) else null
}

/**
 * A null key gives null without a lookup, as does a key that is absent.
 */
fun <V> SparseArray<V>.getOrNull(key: Int?): V? {
    if (key != null) {
        return this[key]
    }
    return null
}

/**
 * Copies into an ArrayMap, boxing each key; later changes to the array are not seen.
 */
fun <V: Any> SparseArray<V>.toMap(): Map<Int, V> {
    val map = ArrayMap<Int, V>()
    for (position in 0 until size()) {
        map[keyAt(position)] = valueAt(position)
    }
    return map
}

/**
 * Returns a live view rather than a copy: size, iteration and contains read the array each time
 * they are called.
 */
fun <V : Any> SparseArray<V>.toCollection(): Collection<V> {
    return object : AbstractCollection<V>() {
        override val size: Int
            get() = this@toCollection.size()

        override fun isEmpty(): Boolean = this@toCollection.size() == 0

        override fun iterator(): Iterator<V> = this@toCollection.toIterable().iterator()

        /**
         * Linear scan comparing with equals, so each call costs O(n).
         */
        override fun contains(element: V): Boolean = this@toCollection.toIterable().contains(element)

        override fun containsAll(elements: Collection<V>): Boolean {
            // An empty argument is contained in any collection, the empty one included.
            if (elements.isEmpty()) return true

            return elements.all { contains(it) }
        }
    }
}

/**
 * Each iterator() call starts a new index-based iterator, so the Iterable can be walked more than
 * once.
 */
fun <V> SparseArray<V>.toIterable(): Iterable<V> = Iterable { iterator() }

fun <T : Any> SparseArray<T>.firstOrNull(): T? {
    return if (isEmpty()) {
        null
    } else {
        valueAt(0)
    }
}

/**
 * Unlike firstOrNull, an empty array throws NoSuchElementException.
 */
inline fun <reified T : Any> SparseArray<T>.first(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    } else {
        return valueAt(0)
    }
}

/**
 * Keys shared with out are overwritten with this array's values; out's other keys stay.
 */
inline infix fun <T> SparseArray<T>.copyTo(out: SparseArray<T>) {
    out.putAll(this)
}

inline fun <V> SparseArray<V>.forEach(action: (Int, V) -> Unit) {
    for (index in 0 until size()) {
        val key = keyAt(index)
        val value = valueAt(index)
        action(key, value)
    }
}

/**
 * Stops at the first value that matches, in key order.
 */
inline fun <V> SparseArray<V>.any(predicate: (V) -> Boolean): Boolean {
    var tmpResp = false
    for (index in 0 until size()) {
        val value = valueAt(index)
        val tmp = predicate(value)
        if (tmp) {
            tmpResp = true
            break
        }
    }
    return tmpResp
}

fun SparseArray<*>.keys(): Set<Int> {
    val keys = HashSet<Int>(this.size())
    for (position in 0 until this.size()) {
        val key = keyAt(position)
        keys.add(key)
    }
    return keys
}

inline fun <V> SparseArray<V>.forEachValue(action: (V) -> Unit) {
    forEach { key, value ->
        action(value)
    }
}

inline fun <V> SparseArray<V>.forEachKey(action: (Int) -> Unit) {
    forEach { key, value ->
        action(key)
    }
}

/**
 * A stored null that matches the predicate is returned as null, the same as no match.
 */
inline fun <V> SparseArray<V>.firstOrNull(predicate: (V) -> Boolean): V? {
    for (position in 0 until size()) {
        val value = valueAt(position)
        if (predicate(value)) {
            return value
        }
    }
    return null
}

inline fun <V> SparseArray<V>.values(): List<V> {
    val tmp = ArrayList<V>(size())
    for (index in 0 until size()) {
        val value = valueAt(index)
        tmp.add(value)
    }
    return tmp
}

fun <T> SparseArray<T>.filterByValue(predicate: (T) -> Boolean): SparseArray<T> {
    val tmp = SparseArray<T>()
    for (position in 0 until size()) {
        val key = keyAt(position)
        val value = valueAt(position)
        if (predicate(value)) {
            tmp.put(key, value)
        }
    }
    return tmp
}

/**
 * Keys are kept and only values change; map below does the same.
 */
fun <V, R> SparseArray<V>.transformValue(transform: (V) -> R): SparseArray<R> {
    val result = SparseArray<R>(size())
    for (position in 0 until size()) {
        val key = keyAt(position)
        val value = valueAt(position)
        val tmpValue = transform(value)
        result.put(key, tmpValue)
    }
    return result
}

/**
 * Unlike mapNotNull, this keeps each key and returns a SparseArray, leaving out keys whose result
 * is null.
 */
inline fun <V, R> SparseArray<V>.mapNoNull(transform: (Int, V) -> R) : SparseArray<R> {
    val tmp = SparseArray<R>()
    for (index in 0 until size()) {
        val key = keyAt(index)
        val value = valueAt(index)
        val tmpValue = transform(key, value)
        if (tmpValue != null) {
            tmp.put(key, tmpValue)
        }
    }
    return tmp
}

fun <V, R> SparseArray<V>.map(mapper: (V) -> R): SparseArray<R> {
    val result = SparseArray<R>(size())
    for (index in 0 until size()) {
        val key = keyAt(index)
        val value = valueAt(index)
        result.put(key, mapper(value))
    }
    return result
}

/**
 * The new key comes from the value; a null result drops the entry, and if two values get the same
 * key the later one in key order wins: values a at 1 and b at 2, both mapped to 5, give {5:b}.
 */
inline fun <V> SparseArray<V>.changeKeys(mapper: (V) -> Int?): SparseArray<V> {
    val result = SparseArray<V>(size())

    for (index in 0 until size()) {
        val key = keyAt(index)
        val value = valueAt(index)
        val keyOrNull = mapper(value)
        if (keyOrNull != null) {
            result.put(keyOrNull, value)
        }
    }
    return result
}

/**
 * Returns the receiver, so calls can be chained; a key present in both arrays takes from's value.
 */
infix fun <V> SparseArray<V>.putAll(from: SparseArray<V>) : SparseArray<V> {
    for (position in 0 until from.size()) {
        put(from.keyAt(position), from.valueAt(position))
    }
    return this
}

/**
 * If idGenerator gives the same id twice, the element met later in the collection's iteration
 * order remains.
 */
fun <V> SparseArray<V>.putAll(from: Collection<V>, idGenerator: (V) -> Int): SparseArray<V> {
    for (elem in from) {
        put(idGenerator(elem), elem)
    }
    return this
}

operator fun SparseBooleanArray.set(key: Int, value: Boolean) {
    put(key, value)
}

fun <E> androidx.collection.LongSparseArray<E>.set(key: Long, value: E) {
    put(key, value)
}

fun SparseLongArray.set(key: Int, value: Long) {
    put(key, value)
}

fun <T> LongSparseArray<T>.set(key: Long, value: T) {
    put(key, value)
}

/**
 * Each requested key is put with getOrNull's result, so a key missing from this array is stored
 * with a null value.
 */
fun <T : Any> SparseArray<T>.copy(keys: Collection<Int>): SparseArray<T> {
    val dstArray = SparseArray<T>(keys.size)
    for (index in keys) {
        dstArray.put(index, getOrNull(index))
    }
    return dstArray
}

/**
 * Copies this array before removing, so the receiver is left unchanged; the capacity of keys.size
 * is only the starting size.
 */
fun <T : Any> SparseArray<T>.remove(keys: Collection<Int>): SparseArray<T> =
        (SparseArray<T>(keys.size).putAll(this)).apply {
            keys.forEach {
                remove(it)
            }
        }

fun SparseBooleanArray.forEach(action: (Int, Boolean) -> Unit) {
    for (position in 0 until size()) {
        val key = keyAt(position)
        val value = valueAt(position)
        action(key, value)
    }
}

fun SparseBooleanArray.keys(): Set<Int> {
    val keys = HashSet<Int>(this.size())
    for (position in 0 until this.size()) {
        val key = keyAt(position)
        keys.add(key)
    }
    return keys
}

/**
 * Writes through the set operator above; equal keys take from's value.
 */
fun SparseBooleanArray.putAll(from: SparseBooleanArray): SparseBooleanArray {
    for (position in 0 until from.size()) {
        val key = from.keyAt(position)
        val value = from.valueAt(position)
        this[key] = value
    }
    return this
}

fun SparseBooleanArray.filterByValue(predicate: (Boolean) -> Boolean): SparseBooleanArray {
    val tmp = SparseBooleanArray()
    for (position in 0 until size()) {
        val key = keyAt(position)
        val value = valueAt(position)
        if (predicate(value)) {
            tmp[key] = value
        }
    }
    return tmp
}

/**
 * Unlike the other putAll helpers, this returns nothing.
 */
fun SparseIntArray.putAll(from: SparseIntArray) {
    for (position in 0 until from.size()) {
        val key = from.keyAt(position)
        val value = from.valueAt(position)
        this[key] = value
    }
}

/**
 * from must be a different array, because clear runs first and would otherwise empty the source
 * before it is copied.
 */
fun SparseIntArray.replaceAll(from: SparseIntArray) {
    clear()
    putAll(from)
}

fun SparseIntArray.forEach(action: (Int, Int) -> Unit) {
    for (position in 0 until size()) {
        val key = keyAt(position)
        val value = valueAt(position)
        action(key, value)
    }
}

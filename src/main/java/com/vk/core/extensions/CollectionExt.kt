package com.vk.core.extensions

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.collection.SimpleArrayMap
import kotlin.math.min
import kotlin.reflect.KClass
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.RandomAccess
import java.util.Vector

/**
 * Appends all elements of [array] into the [MutableList].
 *
 * @param array [SparseArray] of elements to append
 *
 * @see SparseArray
 */
fun <E> MutableList<E>.addAll(array: SparseArray<E>): Unit = loop(array.size()) {
    add(array.valueAt(it))
}

/**
 * Adds all elements of the given collection to this collection if [isAdd] is `true`, does nothing otherwise.
 *
 * @param item the elements to add.
 * @param isAdd if `true`, all the elements from [item] will be added.
 */
inline fun <reified E> MutableCollection<E>.addItemsIf(item: Collection<E>, isAdd: Boolean) {
    if (isAdd) {
        addAll(item)
    }
}

// ArrayList.hashCode-style hash; null elements are skipped
fun <E> ArrayList<E>?.arrayListHashCode(): Int {
    if (this == null) {
        // A null list hashes to 0.
        return 0
    }
    var result = 1
    loop(size) {
        val e = this[it]
        if (e != null) {
            // Skipping nulls makes the result differ from ArrayList.hashCode whenever a null is
            // present, e.g. [null] gives 1 here and 31 there.
            result = 31 * result + e.hashCode()
        }
    }
    return result
}

/**
 * Checks if at least one of the given [items] is contained in the [Collection].
 *
 * @param items element to look for in [Collection]
 *
 * @return `true`, if at least one of the given [items] is contained in the [Collection].
 */
fun <T> Collection<T>.containsAny(vararg items: T): Boolean {
    return this.containsAny(items.toList())
}

/**
 * Returns `true` if all elements of the current collection are equal to the single [item].
 *
 * @param item compared item
 */
infix fun <T> Collection<T>.containsOnly(item: T): Boolean {
    // An empty collection returns true, since all() holds on no elements.
    return this.orEmpty().all {
        it == item
    }
}

/**
 * Returns a new copy of [List].
 *
 * @receiver Source [List].
 *
 * @return Result [ArrayList].
 */
fun <E> List<E>.copy(): List<E> = ArrayList<E>(this.size).apply {
    this.addAll(this@copy)
}

/**
 * Creates a new copy of [Set] and adds the [value] element to it.
 *
 * @param value element to add in the copied collection
 */
infix fun <E> Set<E>.copyAndAdd(value: E): Set<E> = HashSet<E>(this.size).apply {
    // The receiver is left unchanged; the result is a HashSet, so any ordering of the receiver is
    // lost.
    addAll(this@copyAndAdd)
    add(value)
}

/**
 * Creates a new copy of [Set] and removes the [value] element from it.
 *
 * @param value element to remove from the copied collection
 */
infix fun <E> Set<E>.copyAndRemove(value: E): Set<E> = HashSet<E>(this.size).apply {
    // The receiver is left unchanged even when value is not present.
    addAll(this@copyAndRemove)
    remove(value)
}

/**
 * Returns set of elements from [keys] not present in [Map].
 *
 * @param keys source [Collection] of keys
 *
 * @return set of keys from [keys] not present in [Map].
 */
infix fun <K, V> Map<K, V>.disjointKeys(keys: Collection<K>): Set<K> = HashSet<K>(keys).apply {
    // Built from a copy of keys, so the argument is not changed and duplicate keys collapse to
    // one.
    this.removeAll(this@disjointKeys.keys)
}

/**
 * Checks for equality given map to this.
 * If [Map] and given Map have different size, this method will return `false` immediately.
 * If [Map] and given Map doesn't have same keys, this method also will return `false`.
 *
 * @param map the map to compare with. **Should not be null**.
 *
 * @return `true` - maps have the same keys, `false` otherwise.
 */
infix fun <K, V> Map<K, V>.equalsTo(map: Map<K, V>): Boolean {
    if (this.size != map.size) return false
    // Only keys are compared, values are ignored; equal size plus every key found means the key
    // sets are equal.
    return this.all {
        map.containsKey(it.key)
    }
}

/**
 * Returns a new map containing all key-value pairs with non-`null` values.
 *
 * @see [Map]
 *
 * @return a new [Map] containing all key-value pairs with non-`null` values.
 */
@Suppress("UNCHECKED_CAST")
fun <K : Any, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

/**
 * Returns an instance of the requested type parameter in [Collection]
 * or `null` if there was no such type instance.
 *
 * @param T requested type parameter
 *
 * @receiver search collection
 */
inline fun <reified T> Collection<*>.findInstance(): T? {
    // Returns the first matching element in iteration order.
    return find { it is T } as T?
}

/**
 * Calls the specified function [block] with each element in this collection performing addition optimization for
 * [RandomAccess] and [List] implementations.
 *
 * @see [Iterable]
 * @see [RandomAccess]
 * @see [List]
 */
inline fun <T> Collection<T>.forEachLight(block: (T) -> Unit): Unit = if (this is List && this is RandomAccess) {
    // An indexed loop on random-access lists avoids creating an iterator.
    forEachListLight(block)
} else {
    forEach(block)
}

/**
 * Invokes [action] for each element that is not null in [Iterable].
 *
 * @see Iterable.forEach
 */
inline fun <T> Iterable<T?>.forEachNotNull(action: (T) -> Unit) {
    for (element in this) if (element != null) action(element)
}

/**
 * Invokes [block] on every element in [Iterable], catching any error it throws.
 *
 * @param onError callback on error in [block]
 * @param block action than should be applied to every element in [Iterable]
 */
inline fun <T> Iterable<T>.forEachSafe(noinline onError: ((Throwable) -> Unit)? = null, block: (T) -> Unit): Unit = forEach {
    // Any Throwable, Errors included, is caught and the loop moves on to the next element; without
    // onError it is dropped.
    try {
        block.invoke(it)
    } catch (e: Throwable) {
        onError?.invoke(e)
    }
}

/**
 * Returns result [Collection.indexOf] or `null` if [Collection] doesn't contain the element.
 *
 * @return [Collection.indexOf] or `null` if [Collection] doesn't contain the element.
 */
fun <T> Collection<T>.indexOfOrNull(value: T): Int? = indexOf(value).takeIf { it != -1 }

/**
 * Compares two [ArrayList] of same [ElementType] by elements.
 *
 * @return `true` if two array-lists are equals.
 *
 */
infix fun <ElementType> ArrayList<ElementType>?.isArrayListsEquals(list: ArrayList<ElementType>?): Boolean {
    // Two nulls, or the same instance, return true here.
    if (this == list) return true
    if (this == null || list == null) return false
    val size = this.size
    if (list.size != size) return false
    loop(size) {
        if (this[it] != list[it]) return false
    }
    return true
}

private val JOIN_THREAD_LOCAL_SB = object : ThreadLocal<StringBuilder>() {
    override fun initialValue() = StringBuilder()
}

/**
 * Concatenates items of the [Collection] into one [String].
 *
 * @param delimiter string separator
 * @param valueTransform optional transform function before insert value into [StringBuilder]
 *
 * @return string of [Collection] contents
 */
fun <E> Collection<E>.join(delimiter: String, valueTransform: ((E) -> Any?)? = null): String {
    // An empty receiver returns here, before the trim below could make the length negative.
    if (this.isEmpty()) return ""
    // One builder is reused per thread, so its text from the previous call is still there and must
    // be cleared first.
    val sb = JOIN_THREAD_LOCAL_SB.get()!!
    JOIN_THREAD_LOCAL_SB.remove()
    sb.setLength(0)
    forEach {
        val transformedValue = valueTransform?.invoke(it)
        // A transform that returns null falls back to the element itself, and a null element is
        // written as "null".
        val value = transformedValue ?: it
        // The Int and Long branches pick the primitive append overloads; every branch writes the
        // same text.
        when(value) {
            is Int -> sb.append(value)
            is Long -> sb.append(value)
            else -> sb.append(value)
        }
        sb.append(delimiter)
    }
    // Every element is followed by the delimiter, so the last one is cut off here, e.g. [1, 2]
    // with ", " builds "1, 2, " and returns "1, 2".
    sb.setLength(sb.length - delimiter.length)
    JOIN_THREAD_LOCAL_SB.set(sb)
    return sb.toString()
}

/**
 * Returns median value of [LongArray]
 *
 * @receiver [LongArray].
 *
 * @return median of the given [LongArray] sequence. If there is no elements, returns NaN.
 */
fun LongArray.median(): Double {
    if (isEmpty()) {
        return Double.NaN
    }
    if (size == 1) {
        return this[0].toDouble()
    }
    // Sorting a copy leaves the receiver's order untouched.
    val sorted = copyOf().also { it.sort() }
    // Each middle value is halved before adding, so two large Longs are never summed as Long, e.g.
    // [4, 1, 3, 2] sorts to [1, 2, 3, 4] and gives 2/2.0 + 3/2.0 = 2.5.
    return if (size % 2 == 1) {
        sorted[size / 2].toDouble()
    } else {
        (sorted[size / 2 - 1] / 2.0) + (sorted[size / 2] / 2.0)
    }
}

/**
 * Removes all elements of `this` [Vector] specified by [predicate] function.
 * The operation is _optimized for [Vector].
 * Elements are iterated from last to first.
 *
 * @param predicate `true` value of predicate marks a removed element.
 */
fun <E : Any> Vector<E>.remove(predicate: (E) -> Boolean) {
    // Walking from the end means removeAt never shifts an index that is still to be visited.
    var i = size - 1
    while (i >= 0) {
        if (predicate(get(i))) {
            removeAt(i)
        }
        i--
    }
}

/**
 *
 * Finds the first entry in [MutableMap] for which [filter] returned `true`, removes it
 * and returns it.
 * If the [filter] returned `false` for all entries, nothing happens and method returns `null`.
 *
 * @param filter returns `true` if element should be removed from [MutableMap].
 *
 * @return `null` if the [filter] returned `false` for all entries, or the first element
 * for which the [filter] returned `true`.
 *
 */
fun <K, V> MutableMap<K, V>.removeFirstEntryIf(filter: (Map.Entry<K, V>) -> Boolean): Map.Entry<K, V>? {
    val iterator = entries.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (filter(entry)) {
            // Removing through the iterator keeps the loop going without a
            // ConcurrentModificationException; "first" follows the map's own iteration order.
            iterator.remove()
            return entry
        }
    }
    return null
}

/**
 * Deletes a [item] from a given [MutableCollection] if [isRemove] is `true`.
 *
 * @param item removed item.
 * @param isRemove if is `true`, delete [item] from a given [MutableCollection].
 */
inline fun <reified T> MutableCollection<T>.removeItemIf(item: T, isRemove: Boolean) {
    if (isRemove) {
        remove(item)
    }
}

/**
 * Replaces all elements (By [provider] function) of `this` [Vector] specified by [predicate] function.
 * The operation is _optimized for [Vector].
 * Elements are iterated from last to first.
 *
 * @param predicate `true` value of predicate marks a replaced element.
 * @param provider provides the replacement element for the given index.
 */
fun <E : Any> Vector<E>.replace(predicate: (E) -> Boolean, provider: (Int) -> E) {
    var i = size - 1
    while (i >= 0) {
        if (predicate(get(i))) {
            // The provider gets the index being replaced, not the old element.
            this[i] = provider(i)
        }
        i--
    }
}

/**
 * Removes all existing items and adds items from [from].
 *
 * @param from collection for adding.
 */
fun <E : Any> MutableCollection<E>.replaceAll(from: Collection<E>) {
    // The receiver is cleared first, so passing the receiver itself as from leaves it empty.
    clear()
    addAll(from)
}

/**
 * Retains only the elements in this map that are contained in the specified collection.
 *
 * @param keys collection containing elements to be retained in this collection.
 */
fun <K, V> MutableMap<K, V>.retainAll(keys: Collection<K>) {
    val iterator = entries.iterator()
    while (iterator.hasNext()) {
        if (!keys.contains(iterator.next().key)) {
            // Removal goes through the iterator so the entry set can be changed while it is
            // walked.
            iterator.remove()
        }
    }
}

/**
 * Split current collection into a sequence of collection with specific count.
 *
 * @param count Maximum items into one collection from original one.
 */
fun <T> Collection<T>.split(count: Int): List<List<T>> {
    require(count > 0) { "Count < 0: $count" }
    // An empty receiver also lands here and yields a single empty chunk, not an empty result.
    if (this.size < count) {
        return listOf(this.toList())
    }
    return with(ArrayList(this)) {
        val result = ArrayList<List<T>>(this.size / count + 1)
        // The range includes size itself, so when size is a multiple of count the last step yields
        // an empty sub-list, e.g. size 6 and count 3 visit 0, 3 and 6, and 6 gives subList(6, 6).
        for (index in 0..size step count) {
            // Sub-lists are views over this ArrayList copy, not over the receiver.
            val subList = subList(index, min(index + count, size))
            if (subList.isNotEmpty()) {
                result += subList
            }
        }
        result
    }
}

/**
 * Returns a [HashMap] containing key-value pairs provided by [keyTransform] function
 * applied to elements of the given collection.
 *
 * @param keyTransform generate key for key-value pair.
 */
inline fun <E, K> Collection<E>.toHashMap(keyTransform: (E) -> K): HashMap<K, E> = HashMap<K, E>(size).apply {
    for (item in this@toHashMap) {
        // When two elements produce the same key, the later one replaces the earlier.
        put(keyTransform(item), item)
    }
}

/**
 * Returns a [LinkedHashMap] containing key-value pairs provided by [keyTransform] function
 * applied to elements of the given collection.
 *
 * @param keyTransform generate key for key-value pair.
 */
inline fun <E, K> Collection<E>.toLinkedHashMap(keyTransform: (E) -> K): LinkedHashMap<K, E> = LinkedHashMap<K, E>(size).apply {
    for (item in this@toLinkedHashMap) {
        // Keys keep first-insertion order; a repeated key keeps its first position but takes the
        // later element.
        put(keyTransform(item), item)
    }
}

/**
 * Returns a [List] containing values of [SimpleArrayMap].
 *
 * @return a [List] containing values of [SimpleArrayMap].
 */
fun <K, V> SimpleArrayMap<K, V>.toList(): List<V> = if (isEmpty()) emptyList() else ArrayList<V>(size()).apply {
    // An empty map returns the shared emptyList() rather than a new ArrayList.
    for (i in 0 until this@toList.size()) {
        add(valueAt(i))
    }
}

/**
 * Returns a [Map] containing key-value pairs of the given collection.
 *
 * @param keyTransform generate key for key-value pair.
 * @param valueTransform generate value for key-value pair.
 */
inline fun <E, K, V> Collection<E>.toMap(keyTransform: (E) -> K, valueTransform: (E) -> V): Map<K, V> =
        HashMap<K, V>(size).apply {
            for (item in this@toMap) {
                // When two elements produce the same key, the later pair wins.
                put(keyTransform(item), valueTransform(item))
            }
        }

/**
 * Returns a [SparseArray] containing key-value pairs provided by [keyTransform] and [valueTransform] function
 * applied to elements of the given collection.
 *
 * @see SparseArray
 *
 * @return an instance of [SparseArray] containing key-value pairs of given collection.
 */
inline fun <R, E> Collection<E>.toSparseArray(keyTransform: (E) -> Int, valueTransform: (E) -> R): SparseArray<R> = SparseArray<R>(size).also { sparseArray ->
    forEach { sparseArray.put(keyTransform(it), valueTransform(it)) }
}

/**
 * Returns a [SparseIntArray] containing key-(Int-)value pairs provided by [keyTransform] and [valueTransform] function
 * applied to elements of the given collection.
 *
 * @see SparseIntArray
 *
 * @return an instance of [SparseIntArray] containing key-value pairs of given collection.
 */
inline fun <E> Collection<E>.toSparseIntArray(keyTransform: (E) -> Int, valueTransform: (E) -> Int): SparseIntArray = SparseIntArray(size).also { sparseArray ->
    forEach { sparseArray.put(keyTransform(it), valueTransform(it)) }
}

/**
 * Appends all elements that satisfy given [condition] from [items] [Collection] into the [MutableCollection].
 *
 * @param items elements to append.
 * @param condition elements which fulfill [condition] will be added to [MutableCollection].
 */
inline fun <E, reified EC : E> MutableCollection<E>.addItemsIf(items: Collection<EC>, condition: (EC) -> Boolean) {
    if (items is List && items is RandomAccess) {
        // An indexed loop on random-access lists avoids creating an iterator.
        loop(items.size) {
            val item = items[it]
            if (condition(item)) {
                add(item)
            }
        }
    } else {
        items.forEach {
            if (condition(it)) {
                add(it)
            }
        }
    }
}

/**
 * Checks if at least one of the given [collection] is contained in the [Collection].
 *
 * @param collection elements collection to look for in [Collection]
 */
fun <T> Collection<T>.containsAny(collection: Collection<T>): Boolean = collection.any { it in this }

/**
 * Returns an instance of the requested type parameter in [Collection]
 * or `null` if there was no such type instance.
 *
 * @param T requested type parameter
 * @param clazz requested [KClass] type
 *
 * @receiver search collection
 */
inline fun <reified T> Collection<*>.findInstance(clazz: KClass<*>): T? {
    return find {
        // A null element in the collection throws here.
        clazz.java.isAssignableFrom(it!!.javaClass)
    } as T?
}

/**
 * Removes all elements from this [MutableCollection] matching the given [filter].
 *
 * @return true - if elements changed, false - otherwise.
 *
 */
fun <T> MutableCollection<T>.removeItemIf(filter: (T) -> Boolean): Boolean {
    var changed = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (filter(iterator.next())) {
            // Every match is removed, not only the first; the result is true if at least one was.
            iterator.remove()
            changed = true
        }
    }
    return changed
}

/**
 * Appends all [items] into the [MutableList].
 *
 * @return `true` if the [MutableList] changed as a result of the call.
 */
fun <E> MutableList<E>.addAll(vararg items: E): Boolean = addAll(items)

/**
 * Returns a new copy of [Set].
 */
fun <E> Set<E>.copy(): Set<E> = HashSet<E>(this.size).apply {
    this.addAll(this@copy)
}

/**
 * Returns a [Map] containing key-value pairs provided by [keyTransform] function
 * applied to elements of the given collection.
 *
 * @param keyTransform generate key for key-value pair.
 */
inline fun <E, K> Collection<E>.toMap(keyTransform: (E) -> K): Map<K, E> =
        HashMap<K, E>(size).apply {
            for (item in this@toMap) {
                put(keyTransform(item), item)
            }
        }

/**
 *
 * @see SparseArray
 *
 * @return an instance of [SparseArray] containing key-value pairs of given map.
 */
inline fun <K, V, R> Map<K, V>.toSparseArray(keyTransform: (Map.Entry<K, V>) -> Int, crossinline valueTransform: (Map.Entry<K, V>) -> R): SparseArray<R> = SparseArray<R>(size).also { sparseArray ->
    forEach {
        sparseArray.put(keyTransform(it), valueTransform(it))
    }
}

/**
 * Returns a [SparseArray] containing key-value pairs of the given collection.
 *
 * @see SparseArray
 *
 * @return an instance of [SparseArray] containing key-value pairs of given collection.
 */
inline fun <E> Collection<E>.toSparseArray(keyTransform: (E) -> Int): SparseArray<E> = SparseArray<E>(size).also { sparseArray ->
    forEach { sparseArray.put(keyTransform(it), it) }
}

/**
 * Appends [item] element to the given [MutableCollection] if [condition] is true `true`.
 *
 * @param item element to append.
 * @param condition if is true `true`, append [item] element to the given [MutableCollection].
 */
inline fun <E : Any> MutableCollection<E>.addItemIf(item: E, condition: Boolean) {
    if (condition) {
        add(item)
    }
}

/**
 * Backward loop traversal on list.
 *
 * @param block loop action.
 */
inline fun <T> List<T>.forEachBackwards(block: (T) -> Unit) {
    // Walking from the end lets block remove the current element without shifting indices still to
    // be visited.
    for (i in lastIndex downTo 0) {
        block(get(i))
    }
}

/**
 * Same backward walk as forEachBackwards, also passing the current index to block.
 */
inline fun <T> List<T>.forEachBackwardsIndexed(block: (Int, T) -> Unit) {
    for (i in lastIndex downTo 0) {
        block(i, get(i))
    }
}

// ------------- Homemade jdk -------------

@JvmOverloads
inline fun <T> Collection<T>.jvmJoin(delimiter: String, noinline transform: ((T) -> CharSequence)? = null): String = joinToString(separator = delimiter, transform = transform)

/**
 * An ArrayList receiver is returned as is, not copied, so changes to the result change the
 * receiver.
 */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = if (this is ArrayList) this else ArrayList(this)

fun <K: Any, V: Any> Map<K, V>.toImmutableMap(): Map<K, V> {
    // The result is a read-only view, so later changes to the receiver still show through it.
    return Collections.unmodifiableMap(this)
}

fun <V> Set<V>.toImmutableSet(): Set<V> {
    // The result is a read-only view, so later changes to the receiver still show through it.
    return Collections.unmodifiableSet(this)
}

/*
 * Typed, name-keyed values for worker input Data. Subclasses delegate properties to boolean(),
 * integer(), long(), string() or serializable(); on the sending side assignments go into a builder
 * that toData() turns into Data, and on the worker side withData attaches received Data so reads
 * use each property's name.
 */
package ru.pelraro.march.internal.work

import androidx.work.Data
import java.io.Serializable
import kotlin.reflect.KProperty
import org.apache.commons.lang3.SerializationUtils

abstract class CustomWorkerParameters {
    companion object {
        fun <T: CustomWorkerParameters> withData(params: T, data: Data): T {
            params.data = data
            return params
        }
    }

    private val builder: Data.Builder by lazy(LazyThreadSafetyMode.NONE) { Data.Builder() }
    private var data: Data? = null

    protected fun boolean() = Delegate(
            getter = { data, name, defaultValue -> data.getBoolean(name, defaultValue) },
            setter = { name, value -> builder.putBoolean(name, value) },
            defaultValue = false,
    )

    protected fun integer() = Delegate(
            getter = { data, name, defaultValue -> data.getInt(name, defaultValue) },
            setter = { name, value -> builder.putInt(name, value) },
            defaultValue = 0,
    )

    protected fun long() = Delegate(
            getter = { data, name, defaultValue -> data.getLong(name, defaultValue) },
            setter = { name, value -> builder.putLong(name, value) },
            defaultValue = 0L,
    )

    /**
     * Values travel as Java-serialized byte arrays through commons-lang3 SerializationUtils; an
     * absent key reads as null.
     */
    @Deprecated(level = DeprecationLevel.WARNING, message = "Should you really use it?")
    protected fun <T: Serializable?> serializable() = Delegate<T?>(
            getter = { data, name, _ -> data.getByteArray(name)?.let { SerializationUtils.deserialize<T?>(it) } },
            setter = { name, value -> SerializationUtils.serialize(value)?.let { builder.putByteArray(name, it) } },
            defaultValue = null,
    )

    /**
     * A missing string key reads as the empty string instead of null.
     */
    protected fun string() = Delegate(
            getter = { data, name, _ -> data.getString(name) ?: "" },
            setter = { name, value ->  builder.putString(name, value) },
            defaultValue = ""
    )

    fun toData() = builder.build()

    inner class Delegate<T>(
            private val getter: (Data, String, T) -> T,
            private val setter: (String, T) -> Unit,
            private val defaultValue: T,
    ) {
        private var cachedValue: T? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // A cached value wins; with no Data attached the default is returned uncached;
            // otherwise the value is read by property name and cached. Example: an Int property
            // absent from attached Data reads 0.
            return this.cachedValue ?: data.let { if (it == null) defaultValue else getter(it, property.name, defaultValue).also { value -> cachedValue = value } }
        }
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Setting updates the cache too, so a later read returns this value even when Data is
            // attached.
            cachedValue = value
            setter(property.name, value)
        }
    }
}

package ru.pelraro.utils.serialization

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Java serialization to and from bytes; failures give null.
 */
object SerializationUtils {

    @JvmStatic
    fun serialize(obj: Serializable?): ByteArray? {
        if (obj == null) return null
        return try {
            ByteArrayOutputStream().use { bytes ->
                ObjectOutputStream(bytes).use { it.writeObject(obj) }
                bytes.toByteArray()
            }
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun <T> deserialize(bytes: ByteArray?): T? {
        if (bytes == null || bytes.isEmpty()) return null
        return try {
            ObjectInputStream(ByteArrayInputStream(bytes)).use {
                @Suppress("UNCHECKED_CAST")
                it.readObject() as T?
            }
        } catch (e: IOException) {
            null
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: ClassCastException) {
            null
        }
    }
}

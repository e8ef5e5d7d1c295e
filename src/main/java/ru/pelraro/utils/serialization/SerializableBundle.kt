package ru.pelraro.utils.serialization

import android.os.Bundle
import android.os.Parcel
import java.io.Serializable

/**
 * A Bundle that can be kept as Serializable: it is stored as its parcel bytes.
 */
class SerializableBundle(bundle: Bundle) : Serializable {

    private val bytes: ByteArray = Parcel.obtain().run {
        try {
            writeBundle(bundle)
            marshall()
        } finally {
            recycle()
        }
    }

    fun value(): Bundle = Parcel.obtain().run {
        try {
            unmarshall(bytes, 0, bytes.size)
            setDataPosition(0)
            readBundle(SerializableBundle::class.java.classLoader) ?: Bundle()
        } finally {
            recycle()
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}

package ru.pelraro.utils.serialization

import android.content.Intent
import android.os.Parcel
import java.io.Serializable

/**
 * An Intent that can be kept as Serializable: it is stored as its parcel bytes.
 */
class SerializableIntent(intent: Intent) : Serializable {

    private val bytes: ByteArray = Parcel.obtain().run {
        try {
            intent.writeToParcel(this, 0)
            marshall()
        } finally {
            recycle()
        }
    }

    fun value(): Intent = Parcel.obtain().run {
        try {
            unmarshall(bytes, 0, bytes.size)
            setDataPosition(0)
            Intent.CREATOR.createFromParcel(this)
        } finally {
            recycle()
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}

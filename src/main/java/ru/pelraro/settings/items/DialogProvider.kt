/*
 * Routes dialog results back to whoever opened the dialog, using a Key built from the target
 * request code and the fragment tag. Keys that are equal select the same listener.
 */
package ru.pelraro.settings.items

import android.os.Bundle
import androidx.fragment.app.DialogFragment

interface DialogProvider {

    fun showDialog(
        dialogFragment: DialogFragment,
        requestKey: Key,
        listener: Listener
    )

    class Key(val code: Int, val uniqueId: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false
            return code == other.code && this.uniqueId == other.uniqueId
        }

        // Combines both fields so equal keys hash equally, for example Key(1, "a") gives 31 * 1 +
        // 97 = 128.
        override fun hashCode(): Int {
            var result = code
            result = 31 * result + uniqueId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(code=$code, uniqueId=$uniqueId)"
        }

    }

    interface Listener {
        fun onDialogResult(requestKey: Key, data: Bundle)
    }

    companion object {
        /**
         * Rebuilds the key from the dialog's request code and tag. The result reaches a listener
         * only if the target fragment implements Listener, and nothing happens otherwise.
         */
        fun deliverResult(dialog: DialogFragment, data: Bundle) {
            val listener = dialog.targetFragment as? Listener
            val key = Key(dialog.targetRequestCode, dialog.tag ?: "")
            listener?.onDialogResult(key, data)
        }
    }

}

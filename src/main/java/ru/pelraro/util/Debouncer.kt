/*
 * Holds one shared android.os.Message in its companion object.
 */
package ru.pelraro.util

import android.os.Message

class Debouncer {
    companion object {
        private val debounceMessage: Message = Message()
    }
}

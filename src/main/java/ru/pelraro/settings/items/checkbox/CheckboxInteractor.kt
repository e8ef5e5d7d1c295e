/*
 * Toggles one boolean setting and publishes its state and message ids.
 */
package ru.pelraro.settings.items.checkbox

import ru.pelraro.march.channel.DataChannel

interface CheckboxInteractor {
    fun toggle()
    fun getStateChannel(): DataChannel<Boolean>
    fun getErrorMessage(): DataChannel<Int>
}

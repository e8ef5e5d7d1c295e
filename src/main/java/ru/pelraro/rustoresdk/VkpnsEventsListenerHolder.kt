/*
 * Registers VkpnsEventsListener instances; this contract offers adding only, with no removal.
 */
package ru.pelraro.rustoresdk

interface VkpnsEventsListenerHolder {
    fun addListener(listener: VkpnsEventsListener)
}

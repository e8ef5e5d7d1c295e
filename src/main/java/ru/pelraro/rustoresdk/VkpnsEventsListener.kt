/*
 * Marker interface with no members, passed to VkpnsEventsListenerHolder.addListener.
 */
package ru.pelraro.rustoresdk

interface VkpnsEventsListener

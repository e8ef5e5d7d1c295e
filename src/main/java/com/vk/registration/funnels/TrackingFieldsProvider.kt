package com.vk.registration.funnels

/**
 * Fields are paired with lazy getters so their values are read when the list is used.
 */
interface TrackingFieldsProvider {
    /**
     * Use this function to create new list of fields when it is needed.
     */
    fun actualFields(): List<Pair<TrackingElement.Registration, () -> String?>>
}

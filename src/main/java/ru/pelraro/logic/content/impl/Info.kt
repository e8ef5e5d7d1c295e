/*
 * Immutable value pairing the isMessagesLoadDoneSent flag with a Long timestamp.
 */
package ru.pelraro.logic.content.impl

data class Info(val isMessagesLoadDoneSent: Boolean, val timestamp: Long)

/*
 * Holds one bubble's text and an optional payload of any type.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

data class FastReply(val text: String, val obj: Any?)

/*
 * Contacts-section entry that carries the styling for the send-to-myself item.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

data class SendToMyselfItem(val style: EmailToMyselfStyle) : ContactsSectionItem()

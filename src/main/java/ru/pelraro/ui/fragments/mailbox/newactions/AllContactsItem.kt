/*
 * Singleton for the trailing row that opens all contacts.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

internal object AllContactsItem : ContactsSectionItem()

/*
 * Sealed base for the three row kinds the contacts adapter shows.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

sealed class ContactsSectionItem

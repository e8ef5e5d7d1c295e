/*
 * Marker interface for the invite plate presenter; it declares no members.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.invite

interface InviteViewPresenter

/*
 * Marker type that StatusesViewPresenterImpl implements.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses

interface StatusesViewPresenter

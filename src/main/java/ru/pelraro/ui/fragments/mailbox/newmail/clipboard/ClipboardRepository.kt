/*
 * Gives the current clipboard entry, or null when none is available.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.clipboard

internal interface ClipboardRepository {

    val clipboardData: ClipboardData?

}

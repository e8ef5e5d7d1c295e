/*
 * Stages a stored body or attachments bundle can be in.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage

enum class LoadState {
    NO_DATA, SAVING, SAVED, LOADED, CLEANED
}

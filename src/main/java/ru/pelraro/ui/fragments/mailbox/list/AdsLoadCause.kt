/*
 * Enumerates the events that can trigger loading advertising for a mailbox list.
 */
package ru.pelraro.ui.fragments.mailbox.list

enum class AdsLoadCause {
	FIRST_LOAD, LIST_SHOWN, SYSTEM_CONFIG_CHANGE, FOLDER_CHANGE, PULL_TO_REFRESH, FILTER_CHANGE, APPEARANCE_CHANGE
}

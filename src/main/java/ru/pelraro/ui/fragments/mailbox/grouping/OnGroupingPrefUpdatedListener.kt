/*
 * Callback told whether mail grouping should now be shown.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

interface OnGroupingPrefUpdatedListener {

    fun notifyGroupingChanged(isNeedGrouping: Boolean)
}

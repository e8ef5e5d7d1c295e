/*
 * Contract for preparing the plate's view from an optional root container.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses

import android.view.ViewGroup

interface StatementStatusesViewDelegate {
    fun onRootViewCreated(rootView: ViewGroup? = null):  StatementStatusesViewDelegate
}

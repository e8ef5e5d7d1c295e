package ru.pelraro.ui.fragments.mailbox

import android.view.View
import kotlinx.coroutines.flow.Flow

/**
 * Supplies a view as a flow.
 */
interface FlowViewProvider {
    val view: Flow<View?>
}

/*
 * Gives a view flow that ends without emitting anything; each read of view builds a new flow.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.pelraro.ui.fragments.mailbox.FlowViewProvider

class StubViewProvider : FlowViewProvider {

    override val view: Flow<View?>
        get() = flow(StubViewProviderGetViewClosure())
}

package ru.pelraro.ui.fragments.mailbox.emptystate

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow builder body; it returns at once, so collectors finish without receiving any view.
 */
internal class StubViewProviderGetViewClosure : suspend (FlowCollector<View?>) -> Unit {

    // The stub provider never emits a view
    override suspend fun invoke(collector: FlowCollector<View?>) {
    }
}

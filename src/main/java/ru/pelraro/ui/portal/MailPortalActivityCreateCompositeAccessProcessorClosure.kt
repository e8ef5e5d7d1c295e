/*
 * Gives DependencyObtainer a newly built CompositeAccessProcessor on every create call, with no
 * arguments or shared state.
 */
package ru.pelraro.ui.portal

import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.march.internal.storage.DependencyObtainer

class MailPortalActivityCreateCompositeAccessProcessorClosure internal constructor() : DependencyObtainer.Creator<CompositeAccessProcessor>{

    override fun create(): CompositeAccessProcessor = CompositeAccessProcessor()
}

/*
 * Adapts a nullable CustomToolbar to PromoteMenuHelper.ToolbarWrapper, giving its overflowView as
 * content group.
 */
package ru.pelraro.ui

import android.view.ViewGroup
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper

class TwoPanelToolbarWrapper(override val toolbar: CustomToolbar?) : PromoteMenuHelper.ToolbarWrapper {

    override val contentGroup: ViewGroup?
        get() = toolbar?.overflowView as ViewGroup?

}

/*
 * Groups the contracts: the presenter hosts the processor, the view resolves errors, and both host
 * folder password dialogs.
 */
package ru.pelraro.ui.base

import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.ui.FolderPasswordDialogHost

class BaseContract {

    interface BasePresenter : CompositeAccessProcessor.HostComposition, FolderPasswordDialogHost

    interface BaseView : ErrorResolverView, FolderPasswordDialogHost

}

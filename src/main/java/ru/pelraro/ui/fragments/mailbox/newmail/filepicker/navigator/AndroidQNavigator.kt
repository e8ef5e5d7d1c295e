/*
 * Both the file-browser and system-picker requests call view.finish with a null first argument and
 * a new OpenSystemFilePicker. All other navigation is inherited unchanged from NavigatorImpl.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FinishableView

class AndroidQNavigator(fragment: AbstractAccessFragment, finishableView: FinishableView) : NavigatorImpl(fragment, finishableView) {

    override fun openFileBrowser() {
        view.finish(null, OpenSystemFilePicker())
    }

    override fun openSystemFilePicker() {
        view.finish(null, OpenSystemFilePicker())
    }
}

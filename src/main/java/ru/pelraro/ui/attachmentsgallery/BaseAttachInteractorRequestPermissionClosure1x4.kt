/*
 * Handles a permission that is denied and can no longer be asked for. It logs the denial and moves
 * the interactor's state channel to NeedPermission. It then shows the storage message on the given
 * view unless the shared flag reads true. The list of denied permissions is not read.
 */
package ru.pelraro.ui.attachmentsgallery

import com.fly.app.mail.R
import java.util.concurrent.atomic.AtomicReference
import ru.pelraro.permissions.PermissionContract

@Suppress("FunctionName", "LocalVariableName")
internal class BaseAttachInteractorRequestPermissionClosure1x4(private val interactor: BaseAttachInteractor,
                                      private val showRationale: AtomicReference<Boolean?>) : (PermissionContract.View, List<String>) -> Unit {
    override fun invoke(view: PermissionContract.View, deniedPermissions: List<String>) {
        interactor.logger.info("Permission is denied and can't be asked anymore")
        interactor.getStateChannel().setValue(AttachInteractor.State.NeedPermission)
        // Explain the missing permission only if no rationale was shown during this request
        if (showRationale.get() != true) {
            view.showMessage(R.string.permission_external_storage_attach)
        }
    }
}

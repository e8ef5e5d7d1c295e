/*
 * Forwards activity results for the new-filter screen to its presenter. Results other than
 * RESULT_OK are dropped, and the chosen folder or contact email is read from the intent extras; a
 * filter-added result needs no data.
 */
package ru.pelraro.ui.fragments.mailbox.filter.newfilter

import android.app.Activity
import android.content.Intent
import ru.pelraro.ui.RequestCode
import ru.pelraro.util.ActivityResultListener

class FilterActivityResultDelegate(private val presenter: NewFilterPresenter) : ActivityResultListener {
    override fun onActivityResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            RequestCode.MOVE_TO_FOLDER -> {
                if (data == null) {
                    return
                }

                // A missing folder_id extra gives -1, the same value the interactor treats as no
                // folder chosen, and a missing name becomes an empty string.
                val folderId = data.getLongExtra("folder_id", -1L)
                val folderName = data.getStringExtra("folder_name") ?: ""

                presenter.onFolderChosen(folderId, folderName)
            }
            RequestCode.ADD_ADDRESS -> {
                if (data == null) {
                    return
                }

                val email = data.getStringExtra("contact_email")
                // Null or blank emails are ignored without notice.
                if (!email.isNullOrBlank()) {
                    presenter.addFromEmail(email)
                }
            }
            RequestCode.FILTER_ADDED_SUCCESS -> {
                presenter.onFilterAdded()
            }
            else -> {}
        }
    }
}

/*
 * Contract for the screen of an unrecognized attachment and its view: cloud open and download,
 * safety display and status plate clicks.
 */
package ru.pelraro.ui.attachmentsgallery

interface UnknownAttachPresenter : AttachPresenter {

    interface View : AttachPresenter.View {

        fun showDownloadPath(attachFilePath: String)

        fun showSafeAttach()

        fun showUnsafeWarning()
    }

    fun showCloudAttach()

    fun openCloudAttach()

    fun downloadCloudAttach(attachFilePath: String)

    fun showSafetyState()

    fun clickStatusPlate()
}

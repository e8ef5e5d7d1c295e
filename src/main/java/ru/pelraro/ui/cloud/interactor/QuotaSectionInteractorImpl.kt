/*
 * Reuses the whole cloud section flow unchanged, but gates it on the CLOUD_QUOTA feature instead
 * of openMailCloud.
 */
package ru.pelraro.ui.cloud.interactor

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.ui.fragments.InteractorAccessor

class QuotaSectionInteractorImpl(dataManager: DataManager, accessor: InteractorAccessor)
    : CloudSectionInteractorImpl(dataManager, accessor) {
    override val cloudFeature: MailFeature<Context>
        get() = MailFeature.CLOUD_QUOTA
}

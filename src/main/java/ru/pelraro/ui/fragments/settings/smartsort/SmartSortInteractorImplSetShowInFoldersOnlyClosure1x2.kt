/*
 * On success, logs the applied metathread state and cancels sync for the profile's login.
 */
package ru.pelraro.ui.fragments.settings.smartsort

internal class SmartSortInteractorImplSetShowInFoldersOnlyClosure1x2(
        private val updatedMetaThread: MetaThreadViewModel,
        private val impl: SmartSortInteractorImpl
): () -> Unit {

    override fun invoke() {
        SmartSortInteractorImpl.log.i("Successfully applied new metathread state: $updatedMetaThread")
        impl.dataManager.cancelSync(impl.profile.login)
    }
}

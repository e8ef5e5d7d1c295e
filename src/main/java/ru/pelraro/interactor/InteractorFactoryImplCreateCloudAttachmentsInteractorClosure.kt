/*
 * A stateless singleton closure that builds a cloud attachments interactor, handing it the
 * file-info feature looked up through Features.
 */
package ru.pelraro.interactor

import ru.pelraro.attachments.CloudAttachmentsInteractorImpl
import ru.pelraro.portal.Features
import ru.pelraro.portal.features.LoadFileInfoFeature

internal object InteractorFactoryImplCreateCloudAttachmentsInteractorClosure : () -> CloudAttachmentsInteractorImpl {

    override fun invoke(): CloudAttachmentsInteractorImpl {
        // Typed nullable, so whatever the lookup returns, null included, goes straight to the
        // constructor.
        val fileInfoFeature: LoadFileInfoFeature? = Features.getFeature(LoadFileInfoFeature::class.java)
        return CloudAttachmentsInteractorImpl(fileInfoFeature)
    }
}

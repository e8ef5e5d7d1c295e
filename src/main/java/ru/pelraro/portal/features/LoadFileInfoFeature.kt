/*
 * Features.IFeature that loads IFileInfo entries for a String id and passes a nullable list and a
 * nullable Throwable to a callback.
 */
package ru.pelraro.portal.features

import ru.pelraro.cloud.objects.browser.IFileInfo
import ru.pelraro.portal.Features

interface LoadFileInfoFeature : Features.IFeature {
    fun loadFileInfo(hrefId: String, callback: (List<IFileInfo>?, Throwable?) -> Unit)
}

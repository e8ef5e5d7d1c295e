/*
 * Features.IFeature with one call that takes a cloud path and an origin and returns a String.
 */
package ru.pelraro.portal.features

import ru.pelraro.portal.Features

interface MoveToStockFeature : Features.IFeature {
    fun moveToStock(cloudFilePath: String, origin: String): String
}

/*
 * Features.IFeature with one call that takes no arguments and returns a String.
 */
package ru.pelraro.portal.features

import ru.pelraro.portal.Features

interface CloudInfoFeature : Features.IFeature {

    fun getInfo(): String
}

/*
 * Marker Features.IFeature with no members of its own, so only its type sets it apart.
 */
package ru.pelraro.portal.features

import ru.pelraro.portal.Features

interface CloudViewerFeature : Features.IFeature

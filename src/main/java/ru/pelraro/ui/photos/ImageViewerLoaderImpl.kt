/*
 * Implements ImageViewerLoader without members, adding no behavior.
 */
package ru.pelraro.ui.photos

class ImageViewerLoaderImpl : ImageViewerLoader

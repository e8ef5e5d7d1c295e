/*
 * Marker interface with no methods, extended by ThumbnailSource and implemented by BitmapLoader.
 */
package ru.pelraro.filemanager.thumbsource;

interface BitmapSource {
}

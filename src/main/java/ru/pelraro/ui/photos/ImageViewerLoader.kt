/*
 * Declares an empty type for image viewer loading, with no members.
 */
package ru.pelraro.ui.photos

interface ImageViewerLoader

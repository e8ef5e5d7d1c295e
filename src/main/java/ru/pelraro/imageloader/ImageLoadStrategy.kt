/*
 * Defines a load, cancel and release contract for bitmap loading; the nested Normal implementation
 * does nothing on every call.
 */
package ru.pelraro.imageloader

interface ImageLoadStrategy {

    fun loadImage(callback: BaseBitmapDownloadedCallback)

    fun cancel()

    fun release()

    class Normal : ImageLoadStrategy {

        override fun loadImage(callback: BaseBitmapDownloadedCallback) {}

        override fun cancel() {}

        override fun release() {}
    }

}

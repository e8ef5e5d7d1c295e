/*
 * Visitor contract for errors: accept calls the one callback that matches the error's kind and
 * passes its data.
 */
package ru.pelraro.ads.model.error

interface Reportable {
    fun accept(visitor: Visitor)

    interface Visitor {
        fun onUnsupportedProvider(bannerPosition: Int, providerName: String)
        fun onEmptyResponse()
        fun onNoProvider(bannerPosition: Int)
        fun onNoBanners(exception: NoBannersException)
        fun onWrongFormat(exception: WrongFormatException)
        fun onInvalidJson(exception: Exception)
    }
}

/*
 * Kinds of ad loading errors, each able to report itself to a Reportable visitor together with the
 * data specific to that kind.
 */
package ru.pelraro.ads.model.error

sealed interface AdError : Reportable {
    class NoBanners(val exception: NoBannersException) : AdError
    class WrongFormat(val exception: WrongFormatException) : AdError
    class InvalidJson(val exception: Exception) : AdError

    object EmptyJson : AdError

    /**
     * Provider errors carry the position of the banner whose providers failed to parse.
     */
    sealed class ProviderParseError(val bannerPosition: Int) : AdError

    class NoProvider(bannerPosition: Int) : ProviderParseError(bannerPosition)
    class UnsupportedProvider(bannerPosition: Int, val providerName: String) : ProviderParseError(bannerPosition)


    override fun accept(visitor: Reportable.Visitor) {
        /**
         * Each subtype maps to exactly one visitor callback, so a new subtype needs a branch here
         * and a matching Visitor method.
         */
        when (this) {
            EmptyJson -> visitor.onEmptyResponse()
            is InvalidJson -> visitor.onInvalidJson(exception)
            is NoBanners -> visitor.onNoBanners(exception)
            is WrongFormat -> visitor.onWrongFormat(exception)
            is NoProvider -> visitor.onNoProvider(bannerPosition)
            is UnsupportedProvider -> visitor.onUnsupportedProvider(bannerPosition, providerName)
        }
    }
}

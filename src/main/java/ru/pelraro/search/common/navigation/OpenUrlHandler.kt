package ru.pelraro.search.common.navigation

/**
 * Open url
 * */
interface OpenUrlHandler {

    /**
     * Open url
     * */
    fun openUrl(url: String)
}

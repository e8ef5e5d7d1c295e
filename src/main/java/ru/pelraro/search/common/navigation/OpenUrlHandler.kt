package ru.pelraro.search.common.navigation

/**
 * Open url
 * */
fun interface OpenUrlHandler {

    /**
     * Open url
     * */
    fun openUrl(url: String)
}

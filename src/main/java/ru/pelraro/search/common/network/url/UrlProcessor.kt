package ru.pelraro.search.common.network.url

/**
 * Empty interface; implementing it requires no members.
 */
interface UrlProcessor {

}

/*
 * Declares an empty class with no fields or methods.
 */
package ru.pelraro.search.common.network.url

class UrlBuilder {

}

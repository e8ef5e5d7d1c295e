/*
 * Contract for mapping a list of urls to a filtered list.
 */
package ru.pelraro.webcomponent.handler.filter

interface CustomizableUrlHandlerFilter {
    fun filter(urls: List<String>): List<String>
}

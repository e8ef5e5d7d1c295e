/*
 * Pass-through filter that returns the very list it is given.
 */
package ru.pelraro.webcomponent.handler.filter

class DefaultCustomizableUrlHandlerFilter : CustomizableUrlHandlerFilter {

    override fun filter(urls: List<String>): List<String> {
        return urls
    }
}

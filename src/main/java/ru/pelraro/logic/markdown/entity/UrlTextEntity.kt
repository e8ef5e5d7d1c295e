/*
 * Returns the wrapped text unchanged as its prepared output.
 */
package ru.pelraro.logic.markdown.entity

class UrlTextEntity(private val text: String) : MarkdownEntity {

    override fun prepare(): String {
        return text
    }
}

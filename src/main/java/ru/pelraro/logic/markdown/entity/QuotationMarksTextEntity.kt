/*
 * Wraps the text in double quotes, so abc becomes "abc".
 */
package ru.pelraro.logic.markdown.entity

class QuotationMarksTextEntity(private val text: String) : MarkdownEntity {

    override fun prepare(): String {
        return "\"$text\""
    }
}

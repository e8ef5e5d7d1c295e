/*
 * Holds question parsers in a linked list, in the order they were added.
 */
package ru.pelraro.survey

import java.util.LinkedList

import ru.pelraro.survey.network.ParserProvider
import ru.pelraro.survey.network.QuestionParser

class MailParserContainer : ParserProvider {

    private val parsers: LinkedList<QuestionParser> = LinkedList()

    fun addParser(questionParser: QuestionParser) {
        parsers.add(questionParser)
    }
}

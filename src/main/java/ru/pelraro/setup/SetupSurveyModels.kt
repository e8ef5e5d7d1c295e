/*
 * Creates one MailParserContainer and registers it with the application's Locator as the
 * ParserProvider. A StarQuestionParser is then added to that same container, and it is the only
 * parser added here.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.survey.MailParserContainer
import ru.pelraro.survey.network.ParserProvider
import ru.pelraro.survey.stars.StarQuestionParser
import ru.pelraro.utils.Locator

class SetupSurveyModels : SetUp {
    override fun setUp(app: MailApplication) {
        val container = MailParserContainer()
        Locator.from(app)
                .register(ParserProvider::class.java, container)
        with(container) {
                addParser(StarQuestionParser())
        }
    }
}

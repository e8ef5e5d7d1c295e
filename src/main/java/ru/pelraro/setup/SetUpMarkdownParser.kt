/*
 * Registers two lazy Locator entries: a CompositeVariableParser, and a MarkdownTextCompiler that
 * combines a MarkdownParser with an entity factory built on that variable parser.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.markdown.MarkdownEntityFactory
import ru.pelraro.logic.markdown.MarkdownParser
import ru.pelraro.logic.markdown.MarkdownTextCompiler
import ru.pelraro.logic.markdown.parser.CompositeVariableParser
import ru.pelraro.logic.markdown.parser.VariableParser
import ru.pelraro.utils.Locator

class SetUpMarkdownParser : SetUp {
    override fun setUp(app: MailApplication) {
        Locator.from(app).registerLazy(VariableParser::class.java) {
            CompositeVariableParser(app)
        }
        Locator.from(app).registerLazy(MarkdownTextCompiler::class.java) {
            MarkdownTextCompiler(
                MarkdownParser(),
                MarkdownEntityFactory(Locator.from(app).locate(VariableParser::class.java)),
            )
        }
    }
}

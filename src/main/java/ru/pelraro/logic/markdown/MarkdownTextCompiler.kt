package ru.pelraro.logic.markdown

import ru.pelraro.logic.markdown.entity.PrepareEntityException

/**
 * Turns plate text with marks and variables into its final form: the text is parsed, and every
 * node becomes an entity that prepares its part from its children's parts.
 */
class MarkdownTextCompiler(
    private val parser: MarkdownParser,
    private val entityFactory: MarkdownEntityFactory,
) {

    @Synchronized
    @Throws(ParseException::class, PrepareEntityException::class)
    fun compile(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        return compileNode(parser.parse(text))
    }

    private fun compileNode(node: Node): String {
        val childrenText = buildString {
            for (i in 0 until node.childCount) {
                node.getChild(i)?.let { append(compileNode(it)) }
            }
        }
        return entityFactory.createEntity(node, childrenText)?.prepare() ?: childrenText
    }
}

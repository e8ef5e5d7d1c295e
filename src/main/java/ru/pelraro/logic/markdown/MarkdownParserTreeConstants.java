package ru.pelraro.logic.markdown;

/**
 * Names of the node kinds the parser builds, indexed by kind.
 */
public interface MarkdownParserTreeConstants {
    String[] jjtNodeName = {"Variable", "PlainText", "Bold", "Italic", "Underlined", "Quotation", "Url", "Text"};
}

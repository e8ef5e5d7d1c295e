/*
 * Turns one parsed SimpleNode into the matching MarkdownEntity, chosen by its kind number.
 * Variable, plain-text and URL entities are built from the string the parser stored as the node
 * value from token images. Bold, italic, underlined, quotation and root text entities are built
 * from nodeText, which the caller supplies. Every variable entity shares the VariableParser passed
 * to the constructor.
 */
package ru.pelraro.logic.markdown;

import ru.pelraro.logic.markdown.entity.BoldEntity;
import ru.pelraro.logic.markdown.entity.ItalicEntity;
import ru.pelraro.logic.markdown.entity.MarkdownEntity;
import ru.pelraro.logic.markdown.entity.PlainTextEntity;
import ru.pelraro.logic.markdown.entity.PrepareEntityException;
import ru.pelraro.logic.markdown.entity.QuotationMarksTextEntity;
import ru.pelraro.logic.markdown.entity.UnderlinedEntity;
import ru.pelraro.logic.markdown.entity.UrlTextEntity;
import ru.pelraro.logic.markdown.entity.VariableEntity;
import ru.pelraro.logic.markdown.parser.VariableParser;

public class MarkdownEntityFactory {

    private final VariableParser variableParser;

    public MarkdownEntityFactory(VariableParser variableParser) {
        this.variableParser = variableParser;
    }

    /**
     * Throws when the value is null or not a String, for example a plain-text node whose value was
     * never set.
     */
    private MarkdownEntity createPlainText(SimpleNode node) throws PrepareEntityException {
        if (node.value instanceof String) {
            return new PlainTextEntity((String)(node.value));
        } else {
            throw new PrepareEntityException("PlainText node should contain string value");
        }
    }

    private MarkdownEntity createUrlText(SimpleNode node) throws PrepareEntityException {
        if (node.value instanceof String) {
            return new UrlTextEntity((String)(node.value));
        } else {
            throw new PrepareEntityException("UrlText node should contain string value");
        }
    }

    private MarkdownEntity createVariable(SimpleNode node) throws PrepareEntityException {
        if (node.value instanceof String) {
            return new VariableEntity((String)(node.value), variableParser);
        } else {
            throw new PrepareEntityException("Variable node should contain string value");
        }
    }

    /**
     * Returns null for any Node that is not a SimpleNode and throws PrepareEntityException for an
     * unknown kind.
     */
    public MarkdownEntity createEntity(Node node, String nodeText) throws PrepareEntityException {
        if (!(node instanceof SimpleNode)) {
            return null;
        }

        SimpleNode textNode = (SimpleNode)node;

        // Node kinds as created by MarkdownParser
        switch (textNode.kind) {
            // The numbers match the SimpleNode constructors in MarkdownParser: 0 is a variable, 1
            // plain text, 2 bold, 3 italic, 4 underlined, 5 a quotation and 6 a URL. Kind 7 is the
            // root text node and becomes plain text from nodeText.
            case 1:
                return createPlainText(textNode);
            case 6:
                return createUrlText(textNode);
            case 4:
                return new UnderlinedEntity(nodeText);
            case 2:
                return new BoldEntity(nodeText);
            case 3:
                return new ItalicEntity(nodeText);
            case 0:
                return createVariable(textNode);
            case 5:
                return new QuotationMarksTextEntity(nodeText);
            case 7:
                return new PlainTextEntity(nodeText);
            default:
                throw new PrepareEntityException("Unable to create entity for node with id " + textNode.kind);
        }
    }
}

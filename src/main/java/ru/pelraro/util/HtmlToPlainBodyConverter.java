/*
 * Turns the body of a parsed jsoup Document into plain text by walking every node with a
 * FormattingVisitor that appends to one StringBuilder. Text is appended as found, block and
 * paragraph tags add newlines, and table cells add tabs. List items get markers from a shared list
 * helper, and images carrying a sticker origin url are kept as their HTML. Lines inside
 * blockquotes are prefixed with one '>' per nesting level.
 */
package ru.pelraro.util;

import android.text.TextUtils;

import github.ankushsachdeva.emojicon.StickersReplacer;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

public class HtmlToPlainBodyConverter {

    private static final String[] paragraphTags = {"p", "h1"};
    private static final String[] blockTags = {"br", "dd", "dt", "p", "h1", "div"};

    public HtmlToPlainBodyConverter() {
        // Sorting must happen before any traversal because inSorted uses binary search; once
        // sorted, blockTags reads br, dd, div, dt, h1, p.
        Arrays.sort(paragraphTags); // or StringUtil.inSorted won't find tags
        Arrays.sort(blockTags); // or StringUtil.inSorted won't find tags
    }

    private String formatElement(Element root, int likelyPlainTextSize) {
        FormattingVisitor formatter = new FormattingVisitor(likelyPlainTextSize);
        NodeTraversor traversor = new NodeTraversor(formatter);
        traversor.traverse(root);
        return formatter.toString();
    }

    public String convert(Document doc, int likelyPlainTextSize) {
        // Turning pretty printing off keeps the image HTML copied by appendImage on one line,
        // without indentation added by jsoup.
        doc.outputSettings().prettyPrint(false);
        return formatElement(doc.body(), likelyPlainTextSize);
    }

    private static class FormattingVisitor implements NodeVisitor {
        private StringBuilder output;
        final AtomicInteger quoteDepth = new AtomicInteger(0);
        /**
         * Static, so one helper is shared by every visitor and every converter.
         */
        private static final HtmlToPlainBodyListConverterHelper listHelper
                = new HtmlToPlainBodyListConverterHelper();

        public FormattingVisitor(int likelyPlainTextSize) {
            output = new StringBuilder(likelyPlainTextSize);
        }

        private void appendIndented(String indentedPart, int indent) {
            if (TextUtils.isEmpty(indentedPart)) {
                return;
            }

            // Quote prefixes are added only at the start of a line: at depth 2, a part appended
            // right after a newline becomes '>>' plus the part, as in '>>Hi'.
            if (output.length() > 0 && output.charAt(output.length() - 1) == '\n') {
                // A tab, or at depth 0 a newline followed by three spaces, is dropped when it
                // would come directly after a newline.
                if ((indent == 0 && indentedPart.equals("\n   "))
                        || indentedPart.equals("\t")) {
                    return;
                } else {
                    final String indentStr = new String(new char[indent]).replace("\0", ">");
                    output.append(indentStr);
                }
            }

            output.append(indentedPart);
        }

        private boolean isBlank(String s) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                // Non-breaking space counts as blank, so &nbsp;-only nodes add nothing.
                if (c != ' ' && c != '\n' && c != '\t' && c != '\u00A0' && c != '\r') {
                    return false;
                }
            }
            return true;
        }

        private String stripLeadingNewlines(String s) {
            // This exact string is returned untouched even though it starts with a newline.
            if (s.equals("\n*  ")) {
                return s;
            }
            int i = 0;
            while (i < s.length()) {
                if (s.charAt(i) == '\n' || s.charAt(i) == '\t') {
                    i++;
                } else {
                    break;
                }
            }
            if (i == 0) {
                return s;
            }
            return s.substring(i, s.length());
        }

        void appendImage(Node node) {
            // Only images with the sticker origin attribute are kept; any other image adds
            // nothing.
            final String imageUrl = node.attr(StickersReplacer.getOriginUrlAttribute());
            if (!TextUtils.isEmpty(imageUrl)) {
                appendIndented(node.toString(), quoteDepth.get());
            }
        }

        @Override
        public void head(Node node, int i) {
            final String name = node.nodeName();

            if (listHelper.isListNode(node)) {
                listHelper.startList(node);
            }

            // Text nodes are named '#text', so none of the tag branches below match them.
            if (node instanceof TextNode) {
                final String text = ((TextNode) node).getWholeText();
                if (!isBlank(text)) {
                    appendIndented(stripLeadingNewlines(text), quoteDepth.get());
                }
            }

            // For a blockquote holding a p with 'Hi', the depth is 1 inside. The p head adds a
            // newline with no prefix because output was empty, the text adds '>Hi', and the p tail
            // adds a final newline.
            if (name.equals("blockquote")) {
                quoteDepth.incrementAndGet();
            } else if (name.equals("img")) {
                appendImage(node);
            } else if (name.equals("li")) {
                appendIndented(listHelper.nextMarker(), quoteDepth.get());
            } else if (name.equals("dt")) {
                appendIndented("  ", quoteDepth.get());
            } else if (StringUtil.inSorted(name, paragraphTags)) {
                appendIndented("\n", quoteDepth.get());
            } else if (name.equals("tr") && ((Element) node).hasText()) {
                appendIndented("\n", quoteDepth.get());
            }
        }

        @Override
        public void tail(Node node, int i) {
            final String name = node.nodeName();
            if (name.equals("blockquote")) {
                quoteDepth.getAndDecrement();
            } else if (StringUtil.inSorted(name, blockTags)) {
                appendIndented("\n", quoteDepth.get());
            } else if (name.equals("td")) {
                appendIndented("\t", quoteDepth.get());
            }
        }

        @Override
        public String toString() {
            return output.toString();
        }
    }

}

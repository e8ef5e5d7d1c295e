/*
 * Builds a tree of entries for a received message and picks out its readable text bodies. The
 * constructor walks the MIME parts depth first, recording each part with its index path and parent
 * entry. getAlternatives then selects the text entries to read: when a multipart/alternative
 * exists anywhere, only text parts under one qualify. ContentAlternatives keeps the chosen HTML
 * and plain bodies plus inline HTML fragments, and renders a single HTML string from them.
 */
package ru.pelraro.data.cmd.imap;

import android.text.TextUtils;

import ru.pelraro.utils.IOUtils;
import com.sun.mail.imap.IMAPBodyPart;
import com.sun.mail.imap.protocol.BODYSTRUCTURE;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;

/**
 * Wrapper around MimeMessage parts
 */
class MessageStructure {
    /**
     * Filled in pre-order during construction: each parent comes before its children, and siblings
     * keep their part order.
     */
    private List<Entry> entries = new LinkedList<>();

    public MessageStructure(Message st) throws IOException, MessagingException {
        // The root always gets path [0]; a multipart root with two children yields entries [0],
        // [0,0] and [0,1], in that order.
        collectParts(st, Collections.singletonList(0), null);
    }

    /**
     * Recurses only into multipart parts; the path list is copied for each child, so no two
     * entries share or change the same list.
     */
    private void collectParts(Part part, List<Integer> path, Entry parent) throws MessagingException, IOException {
        Entry subEntry = new Entry(parent, path, part);
        entries.add(subEntry);
        if (part.isMimeType(MimeType.multipart.toString())) {
            Multipart mp = (Multipart) part.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                ArrayList<Integer> newPath = new ArrayList<>(path.size() + 1);
                newPath.addAll(path);
                newPath.add(i);
                collectParts(mp.getBodyPart(i), newPath, subEntry);
            }
        }
    }

    /**
     * Text parts that carry a file name or an attachment disposition are left out of the body. Of
     * those, text/html parts marked inline with a file name become inline fragments, whether or
     * not they sit under an alternative. If several parts qualify for the same slot, each addEntry
     * call replaces the earlier value, so the last part in tree order wins.
     */
    public ContentAlternatives getAlternatives() throws MessagingException, IOException {
        ContentAlternatives alternatives = new ContentAlternatives();
        boolean hasMultipartAlternative = !getEntriesByType(MimeType.multipartAlternative).isEmpty();
        for (Entry entry : getEntriesByType(MimeType.text)) {
            boolean dontSkip = !hasMultipartAlternative || entry.isMimeTypeInAncestors(MimeType.multipartAlternative);
            // Skip text parts containing a file name (that's probably an attachment)
            if (dontSkip && !entry.hasFileName() && !entry.isAttachment()) {
                alternatives.addEntry(entry);
            } else if(entry.isMimeType(MimeType.textHtml) &&
                    entry.isInline() &&
                    entry.hasFileName()) {
                alternatives.addInlineEntry(entry);
            }
        }
        return alternatives;
    }

    /**
     * Returns a new list on each call; an empty result means no part matched, and it never returns
     * null.
     */
    public List<Entry> getEntriesByType(MimeType type) throws MessagingException {
        List<Entry> entries = new LinkedList<>();
        for (Entry entry : this.entries) {
            if (entry.isMimeType(type)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public static class Entry {
        private final Entry parent;
        private final List<Integer> path;
        private final Part part;

        public Entry(Entry parent, List<Integer> path, Part part) {
            this.parent = parent;
            this.path = path;
            this.part = part;
        }

        /**
         * Rewrites the hyphenated spellings "7-bit" and "8-bit" to the RFC 2045 names "7bit" and
         * "8bit". Any other value, including an empty one, is left as it is.
         */
        private void normalizeEncoding(IMAPBodyPart part) throws MessagingException {
            String enc = part.getEncoding();
            if (TextUtils.isEmpty(enc)) {
                return;
            }
            String encoding = null;
            switch (enc) {
                case "7-bit":
                    encoding = "7bit";
                    break;
                case "8-bit":
                    encoding = "8bit";
                    break;
            }
            if (encoding != null) {
                overrideEncoding(part, encoding);
            }
        }

        /**
         * The encoding lives in the private "bs" BODYSTRUCTURE field, so it is reached by
         * reflection. If the field is missing or inaccessible, the part keeps its original
         * encoding.
         */
        private void overrideEncoding(IMAPBodyPart part, String encoding) {
            try {
                Field field = IMAPBodyPart.class.getDeclaredField("bs");
                field.setAccessible(true);
                BODYSTRUCTURE bs = (BODYSTRUCTURE) field.get(part);
                bs.encoding = encoding;
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // no need to handle
            }
        }

        public String getContentId() throws MessagingException {
            return (part instanceof IMAPBodyPart) ? ((IMAPBodyPart) part).getContentID() : null;
        }

        /**
         * The encoding is normalized before getContent, because the part is decoded using the
         * encoding it reports at that moment.
         */
        protected Object getContent() throws MessagingException, IOException {
            if (part instanceof IMAPBodyPart) {
                normalizeEncoding((IMAPBodyPart) part);
            }
            return part.getContent();
        }

        /**
         * Checks only strict ancestors, starting at the parent, so a part never counts as its own
         * ancestor.
         */
        public boolean isMimeTypeInAncestors(MimeType mimeType) throws MessagingException {
            Entry entry = parent;
            while(entry != null) {
                if(entry.isMimeType(mimeType)) {
                    return true;
                }
                entry = entry.parent;
            }
            return false;
        }

        /**
         * The path is joined with colons; a text/plain part at [0,1] prints as "0:1 text/plain".
         */
        @Override
        public String toString() {
            String ct = "no-content-type";
            try {
                ct = getContentType();
            } catch (MessagingException ignored) {
                // no need to handle
            }
            return TextUtils.join(":", getPath()) + " " + ct;
        }

        public String getContentType() throws MessagingException {
            return part.getContentType();
        }

        public String getFileName() throws MessagingException {
            return part.getFileName();
        }

        public List<Integer> getPath() {
            return path;
        }

        public long getSize() throws MessagingException {
            return part.getSize();
        }

        public boolean hasContentId() throws MessagingException {
            return !TextUtils.isEmpty(getContentId());
        }

        public boolean hasFileName() throws MessagingException {
            return !TextUtils.isEmpty(part.getFileName());
        }

        public boolean isAttachment() throws MessagingException {
            return "attachment".equalsIgnoreCase(part.getDisposition());
        }

        public boolean isInline() throws MessagingException {
            return "inline".equalsIgnoreCase(part.getDisposition());
        }

        public boolean isMimeType(MimeType type) throws MessagingException {
            return part.isMimeType(type.toString());
        }
    }

    /**
     * Keeps the last HTML and plain text bodies handed to addEntry, plus every inline HTML
     * fragment in the order it arrived.
     */
    public static class ContentAlternatives {
        private String html;
        private String plainText;
        private final List<String> inlineHtmlParts = new ArrayList<>();

        public ContentAlternatives() {
        }

        /**
         * Inline fragments follow the body, each one preceded by "<p/>": body "Hi" with fragments
         * A and B gives "Hi<p/>A<p/>B".
         */
        public String getHtml() {
            if(inlineHtmlParts.isEmpty()) {
                return getHtmlBody();
            }
            return getHtmlBody() + "<p/>" + TextUtils.join("<p/>", inlineHtmlParts);
        }

        public void addEntry(Entry entry) throws MessagingException, IOException {
            if (entry.isMimeType(MimeType.textHtml)) {
                html = (String) entry.getContent();
            } else if (entry.isMimeType(MimeType.textAmpHtml)) {
                // AMP HTML content is read as a raw stream and decoded as UTF-8.
                byte[] bytes = IOUtils.toByteArray((InputStream) entry.getContent());
                html = new String(bytes, StandardCharsets.UTF_8);
            } else {
                // A plain text part whose content is not a String leaves the plain text unchanged.
                Object content = entry.getContent();
                if (content instanceof String) {
                    plainText = (String) content;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ContentAlternatives that = (ContentAlternatives) o;

            if (html != null ? !html.equals(that.html) : that.html != null) return false;
            if (plainText != null ? !plainText.equals(that.plainText) : that.plainText != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = html != null ? html.hashCode() : 0;
            result = 31 * result + (plainText != null ? plainText.hashCode() : 0);
            return result;
        }

        /**
         * "a\r\nb\nc" becomes "a<br/>b<br/>c"; the pair \r\n is matched first, so it gives one
         * break, not two.
         */
        private String convertNewlinesToBr(String text) {
            //converts \r\n, \n and \r to <br/>
            return text.replaceAll("(\r\n)|\n|\r", "<br/>");
        }

        /**
         * Falls back to the plain text with its line breaks turned into <br/> when there is no
         * HTML. With neither body present, the result is the empty string.
         */
        private String getHtmlBody() {
            if (TextUtils.isEmpty(html)) {
                return convertNewlinesToBr(getPlainText());
            }
            return html.trim();
        }

        public String getPlainText() {
            return TextUtils.isEmpty(plainText) ? "" : plainText.trim();
        }

        /**
         * Expects the entry's content to be a String, which holds for the text/html parts that
         * getAlternatives sends here.
         */
        public void addInlineEntry(Entry entry) throws IOException, MessagingException {
            inlineHtmlParts.add((String) entry.getContent());
        }
    }
}

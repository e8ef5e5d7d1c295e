/*
 * Converts between IMAP message coordinates and the string keys used for them. A message key is
 * the message id and the UID, each zero-padded to 19 digits, followed by the URI-encoded folder
 * name, all separated by slashes. A part key appends content indices to a message key. Parsing
 * splits on slashes and reports bad input as the unchecked ParseException, and a helper joins
 * addresses for display.
 */
package ru.pelraro.data.cmd.imap;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;

class ImapValuesConverter {

    public static class ParseException extends RuntimeException {
        private static final long serialVersionUID = 9099183101675103028L;

        public ParseException(String message) {
            super(message);
        }

        public ParseException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * A null array gives an empty array, so joinAddresses then returns an empty string. Each
     * element must be an InternetAddress, or the cast fails.
     */
    private String[] toAddressStrings(Address[] addresses) {
        if (addresses == null) {
            return new String[] { };
        }
        String[] strings = new String[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            InternetAddress address = (InternetAddress) addresses[i];
            strings[i] = address.toUnicodeString();
        }
        return strings;
    }

    @NonNull
    public String formatKey(String folder, long messageId, long uid) {
        // Example: folder INBOX, id 5 and uid 42 give
        // 0000000000000000005/0000000000000000042/INBOX. Encoding turns any slash in the folder
        // name into %2F, so the key always splits into exactly three parts.
        return String.format("%019d/%019d/%s", messageId, uid, encodeValue(folder));
    }

    public ImapMessageId parseMessageId(String key) throws ParseException {
        // A key that does not split into exactly three parts, or whose first two parts are not
        // decimal numbers, is rejected with ParseException.
        String[] parts = key.split("/");
        if (parts.length != 3) {
            throw new ParseException("Invalid messageId " + key);
        }
        try {
            return new ImapMessageId(decodeValue(parts[2]), Long.parseLong(parts[0], 10), Long.parseLong(parts[1], 10));
        } catch (NumberFormatException e) {
            throw new ParseException("Invalid messageId " + key, e);
        }
    }

    public ImapPartId parsePartId(String partId) throws ParseException {
        // Expects the three message-key parts followed by at least one integer index; for example
        // key/1/2 yields the indices 1 and 2. TextUtils.split keeps empty segments, so a trailing
        // slash fails the integer parse.
        String[] parts = TextUtils.split(partId, "/");
        if (parts.length < 4) {
            throw new ParseException("Invalid partId " + partId);
        }
        ImapMessageId messageId = parseMessageId(parts[0] + "/" + parts[1] + "/" + parts[2]);
        List<Integer> contentIndices = new ArrayList<Integer>(parts.length - 2);
        for (int i = 3; i < parts.length; i++) {
            try {
                contentIndices.add(Integer.parseInt(parts[i]));
            } catch (NumberFormatException e) {
                throw new ParseException("Invalid partId " + partId, e);
            }
        }
        return new ImapPartId(messageId, contentIndices);
    }

    private String decodeValue(String formattedValue) {
        // This reverses encodeValue: &#39; goes back to an apostrophe first, and then the URI
        // escapes are decoded.
        return Uri.decode(formattedValue.replace("&#39;", "'"));
    }

    @NonNull
    public String formatMessageId(ImapMessageId messageId) {
        return formatKey(messageId.getFolderName(), messageId.getMessageId(), messageId.getUid());
    }

    public String formatPartId(String folder, List<Integer> contentIndices) {
        // When the first argument is a formatted message key, the output is the form that
        // parsePartId reads back.
        return folder + "/" + TextUtils.join("/", contentIndices);
    }

    public String encodeValue(String v) {
        return Uri.encode(v).replace("'", "&#39;");
    }

    /**
     * Only reports whether the key parses; the parsed value is discarded.
     */
    public boolean isValidMessageId(String messageId) {
        try {
            parseMessageId(messageId);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    public String joinAddresses(Address... addresses) throws MessagingException {
        return TextUtils.join(", ", toAddressStrings(addresses));
    }
}

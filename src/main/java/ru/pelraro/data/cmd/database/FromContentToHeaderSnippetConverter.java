/*
 * Fills an empty snippet on a message header from the plain body of its content, cut to at most
 * maxSnippetLength characters, and saves the header through the DAO.
 */
package ru.pelraro.data.cmd.database;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;

class FromContentToHeaderSnippetConverter {

    private final MailMessageContent content;
    private final Dao<MailMessage, Integer> dao;
    private final int maxSnippetLength;

    FromContentToHeaderSnippetConverter(Dao<MailMessage, Integer> dao, MailMessageContent content, int maxSnippetLength) {
        this.dao = dao;
        this.content = content;
        this.maxSnippetLength = maxSnippetLength;
    }

    void updateSnippet(MailMessage header) throws SQLException {
        final String bodyPlain = content.getBodyPlain();
        // A header that already has a snippet, or content without a plain body, is left alone and
        // nothing is written. With a max of 100, a 250-character body gives its first 100
        // characters, while a 40-character body is used whole.
        if (TextUtils.isEmpty(header.getSnippet()) && !TextUtils.isEmpty(bodyPlain)) {
            header.setSnippet(bodyPlain.substring(0, Math.min(maxSnippetLength, bodyPlain.length())));
            dao.update(header);
        }
    }
}

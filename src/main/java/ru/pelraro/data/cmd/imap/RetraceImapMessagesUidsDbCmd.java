/*
 * Rewrites the stored ids of a set of mail messages in one account to new IMAP ids found by a
 * UidMatcher, and returns every resulting id. For each matched message it updates the row, then
 * repoints the message's last entity reference to the new id so the reference keeps following the
 * message. Params hold the matcher, the account and a copy of the ids array.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.MailEntityReferenceRepository;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "RetraceImapMessagesUidsDbCmd")
class RetraceImapMessagesUidsDbCmd extends DatabaseCommandBase<RetraceImapMessagesUidsDbCmd.Params, MailMessage, Integer> {

    private static final Log log = Log.getLog(RetraceImapMessagesUidsDbCmd.class);
    private final MailEntityReferenceRepository referenceRepository;

    public RetraceImapMessagesUidsDbCmd(Context context, Params params, ReferenceRepoFactory referenceRepoFactory) {
        super(context, MailMessage.class, params);
        referenceRepository = referenceRepoFactory.createRepository(createDaoProvider());
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        ImapValuesConverter valuesConverter = new ImapValuesConverter();
        // Only rows of this account whose _id is in the given ids are loaded; ids with no row are
        // left out of the result.
        List<MailMessage> mailMessages = dao.queryBuilder().where().eq("account", getParams().account)
                .and().in("_id", getParams().ids).query();
        List<String> results = new ArrayList<>();
        for (int i = 0; i < mailMessages.size(); i++) {
            MailMessage message = mailMessages.get(i);
            String currentMessageId = message.getId();
            // The current id is parsed into its IMAP form and matched; null means the message
            // keeps its id.
            ImapMessageId retracedId = getParams().matcher.findMatch(valuesConverter.parseMessageId(message.getId()));
            if (retracedId != null) {
                // The reference is fetched before setId, while the message still carries its old
                // id.
                MailEntityReference reference = referenceRepository.findLastReferenceForMessage(message);
                String newMessageId = valuesConverter.formatMessageId(retracedId);
                message.setId(newMessageId);
                dao.update(message);
                if (reference != null) {
                    // Only the single latest reference is moved to the new id; when none is found,
                    // only the message row changes.
                    referenceRepository.replaceEntityId(Collections.singletonList(reference), newMessageId);
                }
                log.i("Message retraced: " + currentMessageId + " > " + message.getId());
            }
            // Added for matched and unmatched messages alike, so the result has one id per loaded
            // message, in query order.
            results.add(message.getId());
        }
        return new AsyncDbHandler.CommonResponse<>(results.toArray(new String[results.size()]));
    }

    public static class Params {
        private final UidMatcher matcher;
        private final String[] ids;
        private final String account;

        public Params(UidMatcher matcher, String account, String[] ids) {
            this.matcher = matcher;
            this.account = account;
            // Copying the array keeps later changes to the caller's array out of these params and
            // out of their equals and hashCode.
            this.ids = Arrays.copyOf(ids, ids.length);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Params params = (Params) o;

            if (matcher != null ? !matcher.equals(params.matcher) : params.matcher != null) {
                return false;
            }
            if (account != null ? !account.equals(params.account) : params.account != null) {
                return false;
            }
            return Arrays.equals(ids, params.ids);
        }

        @Override
        public int hashCode() {
            int result = matcher != null ? matcher.hashCode() : 0;
            result = 31 * result + (account != null ? account.hashCode() : 0);
            result = 31 * result + (ids != null ? Arrays.hashCode(ids) : 0);
            return result;
        }
    }
}

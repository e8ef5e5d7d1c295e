/*
 * Deletes one mail message, matched by the entity id and account in the params, together with the
 * rows hanging off its content. execute3 first looks up the content row. If one exists, it deletes
 * that row and then the attachments, attach links and cloud attachments keyed by the content's row
 * id. Next it loads the message header, clears its references through the repository and deletes
 * it. The delete count in the response comes from the header alone. Any SQLException is returned
 * in the response instead of being thrown.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.dao.MailContentProvider;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DeleteMessageCommand")
public class DeleteMessageCommand extends DatabaseCommandBase<AccountAndIDParams<String>, MailMessage, Integer> {

    private static final Log log = Log.getLog(DeleteMessageCommand.class);
    private final Dao<MailMessageContent, Integer> contentDao;
    private final Dao<Attach, String> attachDao;
    private final Dao<AttachLink, Integer> attachLinkDao;
    private final Dao<AttachCloud, Integer> cloudAttachDao;
    /**
     * Built by the injected factory from this command's own DAO provider. It is used only in
     * deleteMessage, to remove references to the message before the header row goes.
     */
    private final MailEntityReferenceRepository referenceRepository;

    public DeleteMessageCommand(Context context, AccountAndIDParams<String> params, ReferenceRepoFactory repositoryFactory) {
        super(context, MailMessage.class, params);
        contentDao = MailContentProvider.getMailsContentDao(context);
        attachDao = MailContentProvider.getAttachDao(context);
        attachLinkDao = MailContentProvider.getAttachLinkDao(context);
        cloudAttachDao = MailContentProvider.getCloudAttachmentsDao(context);
        referenceRepository = repositoryFactory.createRepository(createDaoProvider());
    }

    private void deleteAttachLinks(MailMessageContent content) throws SQLException {
        DeleteBuilder<AttachLink, Integer> deleteBuilder = attachLinkDao.deleteBuilder();
        // Links are matched on the content's row id, not on the message id that was used to find
        // the content.
        deleteBuilder.where().eq("messageContent_id", content.getRowId()).prepare();
        final int deleteCount = attachLinkDao.delete(deleteBuilder.prepare());
        log.d("deleteMailAttachLinks, delete count = " + deleteCount);
    }

    private void deleteAttachments(MailMessageContent content) throws SQLException {
        DeleteBuilder<Attach, String> deleteBuilder = attachDao.deleteBuilder();
        // The column here is named mMessageContent_id, unlike the link and cloud tables, so each
        // query keeps its own column name.
        deleteBuilder.where().eq("mMessageContent_id", content.getRowId()).prepare();
        final int deleteCount = attachDao.delete(deleteBuilder.prepare());
        log.d("deleteMailAttachments, delete count = " + deleteCount);
    }

    private void deleteCloudAttachments(MailMessageContent content) throws SQLException {
        DeleteBuilder<AttachCloud, Integer> deleteBuilder = cloudAttachDao.deleteBuilder();
        // Cloud attachments point at the content through the column named messageContent.
        deleteBuilder.where().eq("messageContent", content.getRowId()).prepare();
        final int deleteCount = cloudAttachDao.delete(deleteBuilder.prepare());
        log.d("deleteMailCloudAttachments, delete count = " + deleteCount);
    }

    /**
     * Loads the entity rather than deleting by query, because the repository needs the message
     * object to remove its references. Returns 0 when no header matches the id and account pair.
     */
    private int deleteMessage(Dao<MailMessage, Integer> dao) throws SQLException {
        MailMessage message = dao.queryBuilder()
                .where()
                .eq("_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount())
                .queryForFirst();
        if (message != null) {
            referenceRepository.removeMessageReferences(message);
            return dao.delete(message);
        }
        return 0;
    }

    private void deleteMessageContent() throws SQLException {
        DeleteBuilder<MailMessageContent, Integer> deleteBuilder = contentDao.deleteBuilder();
        // Uses the same id and account pair as findMessageContent, so this removes the row just
        // found.
        deleteBuilder.where()
                .eq("_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount())
                .prepare();
        final int deleteCount = contentDao.delete(deleteBuilder.prepare());
        log.d("deleteMailMessageContent, delete count = " + deleteCount);
    }

    private MailMessageContent findMessageContent() throws SQLException {
        return contentDao.queryBuilder()
                .where()
                .eq("_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount())
                .queryForFirst();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        try {
            MailMessageContent content = findMessageContent();
            // Content and its children are handled only when a content row exists. A header
            // without stored content is still deleted below.
            if (content != null) {
                deleteMessageContent();
                // These run after the content row is gone. That still works because they use the
                // row id held in the in-memory content object.
                deleteAttachments(content);
                deleteAttachLinks(content);
                deleteCloudAttachments(content);
            }
            int deleted = deleteMessage(dao);
            // Counts from the content and attachment deletes are only logged, so this value is 1
            // or 0 for the single header.
            return new AsyncDbHandler.CommonResponse<>(deleted);
        } catch (SQLException e) {
            // A failure in any step is reported through the response. Rows deleted by earlier
            // steps in this method are not restored here.
            e.printStackTrace();
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }
}

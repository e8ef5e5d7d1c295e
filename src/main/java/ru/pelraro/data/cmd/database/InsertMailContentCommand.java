/*
 * Stores downloaded content for one message, identified by id and account, together with its
 * attachments, and reports attachment counts to analytics. execute3 calls insertContent, which
 * writes nothing when a content row already exists. Otherwise it marks the message header as
 * having content, writes the content row, and then writes plain, link, cloud, cloud-stock and
 * money attachments keyed by the content's row id. Every write goes through createOrUpdate, which
 * updates a row matched by the given query or creates a new one, and the row counts are summed
 * into the response. The mailMessage field, set while marking the header, later supplies the
 * folder id for analytics.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.dao.UpdatableObjectsDao;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.Limits;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Debug logging under this tag covers the start and end of each insert and every attachment link
 * saved.
 */
@LogConfig(logLevel = Level.D, logTag = "InsertMailContentCommand")
public class InsertMailContentCommand extends DatabaseCommandBase<InsertMailContentCommand.Params, MailMessage, Integer> {

    private static final Log log = Log.getLog(InsertMailContentCommand.class);
    /**
     * Header row found by updateMessageHasContent. It stays null until then, or when no header
     * matches, and getFolderId then reports -1.
     */
    private MailMessage mailMessage;

    /**
     * Wraps the content to store; equality and hash code follow the content object.
     */
    public static class Params {
        private final MailMessageContent mailMessageContent;

        public Params(MailMessageContent mailMessageContent) {
            this.mailMessageContent = mailMessageContent;
        }

        public MailMessageContent getMailMessageContent() {
            return mailMessageContent;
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

            return mailMessageContent.equals(params.mailMessageContent);
        }

        @Override
        public int hashCode() {
            return mailMessageContent.hashCode();
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mailMessageContent=" + mailMessageContent +
                    '}';
        }
    }

    public InsertMailContentCommand(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    /**
     * Matches an existing attachment by its _id and owning content, so the same attachment saved
     * again for the same content is updated in place.
     */
    private int saveAttach(int content, Attach attach) throws SQLException {
        final Dao<Attach, String> attachesDao = getDao(Attach.class);
        QueryBuilder<Attach, String> attachesQb = attachesDao.queryBuilder();
        Where<Attach, String> attachesWhere = attachesQb.where();
        attachesWhere.eq("_id", attach.getId())
                .and().eq("mMessageContent_id", content);

        return createOrUpdate(attachesDao, attach, attachesQb);
    }

    /**
     * Cloud attachments are matched by content and download link, so one content can hold several
     * that differ by link.
     */
    private int saveAttachCloud(int content, AttachCloud attachCloud) throws SQLException {
        final Dao<AttachCloud, Integer> attachesCloudDao = getDao(AttachCloud.class);
        QueryBuilder<AttachCloud, Integer> attachesCloudQb = attachesCloudDao.queryBuilder();
        Where<AttachCloud, Integer> attachCloudWhere = attachesCloudQb.where();
        attachCloudWhere.eq("messageContent", content)
                .and()
                .eq("download_link", attachCloud.getDownloadLink());
        return createOrUpdate(attachesCloudDao, attachCloud, attachesCloudQb);
    }

    /**
     * Cloud-stock attachments are matched by file id and content.
     */
    private int saveAttachCloudStock(int content, AttachCloudStock attachCloudStock) throws SQLException {
        final Dao<AttachCloudStock, Integer> attachesCloudStockDao = getDao(AttachCloudStock.class);
        QueryBuilder<AttachCloudStock, Integer> attachCloudStockQb = attachesCloudStockDao.queryBuilder();
        Where<AttachCloudStock, Integer> attachCloudStockWhere = attachCloudStockQb.where();
        attachCloudStockWhere
                .eq("file_id", attachCloudStock.getFileId())
                .and()
                .eq("messageContent", content);

        return createOrUpdate(attachesCloudStockDao, attachCloudStock, attachCloudStockQb);
    }

    /**
     * Attachment links are matched by content and download link, in the same way as cloud
     * attachments.
     */
    private int saveAttachLink(int content, AttachLink attachLink) throws SQLException {
        log.d("createOrUpdateAttachLink: rowId " + content + ", attachLink: " + attachLink.toString());
        final Dao<AttachLink, Integer> attachLinksDao = getDao(AttachLink.class);
        QueryBuilder<AttachLink, Integer> attachLinkQb = attachLinksDao.queryBuilder();
        Where<AttachLink, Integer> attachLinkWhere = attachLinkQb.where();
        attachLinkWhere.eq("messageContent_id", content)
                .and()
                .eq("download_link", attachLink.getDownloadLink());
        return createOrUpdate(attachLinksDao, attachLink, attachLinkQb);
    }

    private int saveAttachMoney(AttachMoney attachMoney, int messageId) throws SQLException {
        final Dao<AttachMoney, Integer> attachMoneyDao = getDao(AttachMoney.class);
        // This lookup uses the transaction id alone, so a state recorded under any content row is
        // carried over.
        AttachMoney currentMoney = attachMoneyDao.queryBuilder().where().eq("tr_id", attachMoney.getTransactionId()).queryForFirst();

        //Если деньги в БД уже есть и их статус не "новый", то мы можем сохранить им
        // существущий статус.
        if (currentMoney != null && currentMoney.getState() != AttachMoney.State.NEW) {
            attachMoney.setState(currentMoney.getState());
        }

        // The row to replace is matched on both transaction id and content, so the same
        // transaction under another content gets a row of its own.
        QueryBuilder<AttachMoney, Integer> attachMoneyQb = attachMoneyDao.queryBuilder();
        Where<AttachMoney, Integer> where = attachMoneyQb.where();
        where.eq("tr_id", attachMoney.getTransactionId())
                .and()
                .eq("message_content", messageId);
        return createOrUpdate(attachMoneyDao, attachMoney, attachMoneyQb);
    }

    /**
     * Upsert shared by all writes: attachQb picks the first matching row, and the result is the
     * ORM's changed-row count from either create or update.
     */
    private <T extends RawId<R>, R, ID> int createOrUpdate(Dao<T, ID> dao, T newValue, QueryBuilder<T, ID> attachQb) throws SQLException {
        T oldValue = dao.queryForFirst(attachQb.prepare());
        if (oldValue == null) {
            return dao.create(newValue);
        }

        // An update of an existing row is logged to analytics only when the dao's class matches
        // the MailMessageContent dao's class; creations are never logged here.
        if (dao.getClass() == getDao(MailMessageContent.class).getClass()) {
            MailAppDependencies.analytics(getContext()).logMessageContentUpdate(getAccount(), getFolderId(), getSyncInfoId());
        }

        //если запись уже существует мы проставляем ей id, чтобы update заапдейтил сущуществующего
        // The ORM-generated id is the row key, so the found row's generated id is the one to keep.
        newValue.setGeneratedId(oldValue.getGeneratedId());

        // update writes by generated id, so the id copied above decides which row is overwritten.
        return dao.update(newValue);
    }

    /**
     * Compares the attachment counts in the params with those in the freshly reloaded content row.
     * Every before and after count and both row ids are added only when at least one of the four
     * kinds differs.
     */
    private Map<String, String> buildAttachesCountStats() throws SQLException {
        Map<String, String> params = new HashMap<>();

        final int beforeInsertAttachSize = getParams().mailMessageContent.getAttachList().size();
        final int beforeInsertAttachLinkSize = getParams().mailMessageContent.getAttachLinksList().size();
        final int beforeInsertAttachCloudSize = getParams().mailMessageContent.getAttachmentsCloud().size();
        final int beforeInsertAttachCloudStockSize = getParams().mailMessageContent.getAttachmentsCloudStock().size();

        // loadContent throws IllegalStateException when no row or more than one row matches, and
        // that exception leaves execute3 in place of the stats.
        final MailMessageContent afterInsertMessageContent = loadContent();

        if (beforeInsertAttachSize != afterInsertMessageContent.getAttachList().size() ||
                beforeInsertAttachCloudSize != afterInsertMessageContent.getAttachmentsCloud().size() ||
                beforeInsertAttachLinkSize != afterInsertMessageContent.getAttachLinksList().size() ||
                beforeInsertAttachCloudStockSize != afterInsertMessageContent.getAttachmentsCloudStock().size()
                ) {

            params.put("Row_Id_After_Insert", String.valueOf(getParams().mailMessageContent.getRowId()));
            params.put("Row_Id_After_Select", String.valueOf(afterInsertMessageContent.getRowId()));

            params.put("Attaches_Count_Before_Insert", String.valueOf(beforeInsertAttachSize));
            params.put("Attaches_Count_After_Select", String.valueOf(afterInsertMessageContent.getAttachList().size()));

            params.put("Attaches_Link_Count_Before_Insert", String.valueOf(beforeInsertAttachLinkSize));
            params.put("Attaches_Link_Count_After_Select", String.valueOf(afterInsertMessageContent.getAttachLinksList().size()));

            params.put("Attaches_Cloud_Count_Before_Insert", String.valueOf(beforeInsertAttachCloudSize));
            params.put("Attaches_Cloud_Count_After_Select", String.valueOf(afterInsertMessageContent.getAttachmentsCloud().size()));

            params.put("Attaches_Cloud_Stock_Count_Before_Insert", String.valueOf(beforeInsertAttachCloudStockSize));
            params.put("Attaches_Cloud_Stock_Count_After_Select", String.valueOf(afterInsertMessageContent.getAttachmentsCloudStock().size()));
        }

        // reports attaches that share a part id
        final int uniquePartIdBefore = countUniquePartIds(getParams().getMailMessageContent());
        // Example: three attachments with part ids 1, 1 and 2 give 2 unique ids, which differs
        // from 3, so the entry reads "attaches size = 3 partIds size = 2".
        if (uniquePartIdBefore != getParams().getMailMessageContent().getAttachList().size()) {
            params.put("Part_Ids_Info_Before_Insert", describePartIds(getParams().getMailMessageContent(), uniquePartIdBefore));
        }

        final int uniquePartIdAfter = countUniquePartIds(afterInsertMessageContent);
        if (uniquePartIdAfter != afterInsertMessageContent.getAttachList().size()) {
            params.put("Part_Ids_After_Insert", describePartIds(afterInsertMessageContent, uniquePartIdAfter));
        }

        return params;
    }

    /**
     * Null part ids fold into one set entry, like any other repeated value.
     */
    private int countUniquePartIds(MailMessageContent messageContent) {
        Set<String> partIds = new HashSet<>();
        for (Attach anAttachList : messageContent.getAttachList()) {
            partIds.add(anAttachList.getPartId());
        }
        return partIds.size();
    }

    private String describePartIds(MailMessageContent content, int customPart) {
        return "attaches size = " + content.getAttachList().size() + " partIds size = " + customPart;
    }

    /**
     * Each of these save loops sums the per-row counts; an empty list adds 0.
     */
    private int saveAttachLinks(int content) throws SQLException {
        int creationResult = 0;
        for (AttachLink attachLink : getParams().mailMessageContent.getAttachLinksList()) {
            int attachLinkRowId = saveAttachLink(content, attachLink);
            creationResult += attachLinkRowId;
        }
        return creationResult;
    }

    private int saveAttachClouds(int content) throws SQLException {
        int creationResult = 0;
        for (AttachCloud attachCloud : getParams().mailMessageContent.getAttachmentsCloud()) {
            int result = saveAttachCloud(content, attachCloud);
            creationResult += result;
        }
        return creationResult;
    }

    private int saveAttachCloudStocks(int content) throws SQLException {
        int creationResult = 0;
        for (AttachCloudStock attachCloudStock : getParams().mailMessageContent.getAttachmentsCloudStock()) {
            int result = saveAttachCloudStock(content, attachCloudStock);
            creationResult += result;
        }
        return creationResult;
    }

    /**
     * Lists the content row id and every attachment link, for logging.
     */
    public String toString() {
        StringBuilder logString = new StringBuilder();

        int rowId = getParams().getMailMessageContent().getRowId();
        logString.append("mail message rowId = ").append(rowId).append("\n");

        for (AttachLink attachLink : getParams().getMailMessageContent().getAttachLinksList()) {
            logString.append("attachLink:\n").append(attachLink.toString());
        }
        logString.append('\n');
        return logString.toString();
    }

    private AsyncDbHandler.CommonResponse<MailMessage, Integer> insertContent() throws SQLException {
        log.d("insertMailContentToDb start, getParams().mailMessageContent.getSyncInfoId=" + getParams().mailMessageContent.getId());
        final String id = getParams().mailMessageContent.getId();
        final String account = getParams().mailMessageContent.getAccount();
        int creationResult = 0;

        // An existing content row skips all writes, yet the stats below are still built and sent.
        if (!contentExists(id, account)) {
            // Runs before saveContent, so mailMessage is already set when createOrUpdate logs a
            // content update with its folder id.
            creationResult += updateMessageHasContent(id, account);

            // The content is written before the rows keyed by its row id.
            creationResult += saveContent(id, account);

            // Example: a header update of 1, a content write of 1 and two attachment writes of 1
            // each sum to 4 when the other attachment lists are empty.
            creationResult += saveAttaches(getParams().mailMessageContent.getRowId());

            creationResult += saveAttachLinks(getParams().mailMessageContent.getRowId());

            creationResult += saveAttachClouds(getParams().mailMessageContent.getRowId());

            creationResult += saveAttachCloudStocks(getParams().mailMessageContent.getRowId());

            creationResult += saveAttachMoneys(getParams().mailMessageContent.getRowId());

            log.d("insertMailContentToDb end, getParams().mailMessageContent.getSyncInfoId=" + getParams().mailMessageContent.getId());
        } else {
            log.d("insertMailContentToDb end, insert skipped because message already exist");
        }

        // The response holds only the summed row count, not a MailMessage.
        AsyncDbHandler.CommonResponse<MailMessage, Integer> result = new AsyncDbHandler.CommonResponse<>(creationResult);
        // Sent on both paths and after the writes, so the reload reflects what was stored.
        MailAppDependencies.analytics(getContext()).sendAttachesCount(buildAttachesCountStats());

        return result;
    }

    /**
     * The content row id is passed as saveAttachMoney's messageId, which is matched against the
     * message_content column.
     */
    private int saveAttachMoneys(int content) throws SQLException {
        int creationResult = 0;
        for (AttachMoney attachMoney : getParams().mailMessageContent.getAttachMoney()) {
            int result = saveAttachMoney(attachMoney, content);
            creationResult += result;
        }
        return creationResult;
    }

    private String getAccount() {
        return getParams().mailMessageContent.getAccount();
    }

    private long getFolderId() {
        MailMessage mailMessage = this.mailMessage;
        // -1 stands for an unknown folder when the header was not found or has not been loaded
        // yet.
        if (mailMessage == null) {
            return -1L;
        } else {
            return mailMessage.getFolderId();
        }
    }

    private String getSyncInfoId() {
        return getParams().mailMessageContent.getId();
    }

    private int saveAttaches(int content) throws SQLException {
        int creationResult = 0;
        for (Attach attach : getParams().mailMessageContent.getAttachList()) {
            int result = saveAttach(content,
                    attach);
            creationResult += result;
        }
        return creationResult;
    }

    /**
     * The dao passed in is not used; each step fetches its own dao through getDao.
     */
    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        return insertContent();
    }

    private boolean contentExists(String id, String account) throws SQLException {
        Dao<MailMessageContent, Integer> mailMessageContentDao = getDao(MailMessageContent.class);
        QueryBuilder<MailMessageContent, Integer> contentQb = mailMessageContentDao.queryBuilder();
        contentQb.limit(1L);
        Where<MailMessageContent, Integer> where = contentQb.where();
        where.eq("_id", id)
                .and().eq("account", account);
        // limit(1) caps the match, so existence means a count of exactly 1.
        Long count = contentQb.countOf();
        return count == 1;
    }

    private void notifyContentChanged() {
        Uri uri = MailMessageContent.CONTENT_URI.buildUpon().appendEncodedPath("mail_message_content").build();
        // The notification is deferred through notifyResourceChangedLater, using the content URI
        // extended with mail_message_content.
        CommonDataManager.from(getContext()).notifyResourceChangedLater(uri);
    }

    private MailMessageContent loadContent() throws SQLException {
        Dao<MailMessageContent, String> contentDao = getDao(MailMessageContent.class);
        QueryBuilder<MailMessageContent, String> builder = contentDao.queryBuilder();
        // Only the four attachment collection columns are read, because only their sizes are
        // compared.
        builder.selectColumns("attachments",
                "attach_cloud",
                "attach_cloud_stock",
                "attachlinks");
        Where<MailMessageContent, String> qb = builder.where();
        qb.eq("_id", getParams().mailMessageContent.getId())
                .and()
                .eq("account", getAccount());
        List<MailMessageContent> contents = builder.query();
        // Id and account are expected to identify a single content row; both other outcomes are
        // raised as IllegalStateException.
        if (contents.size() > 1) {
            throw new IllegalStateException("more than one MailMessageContent with equals _ID = " + getParams().mailMessageContent.getId());
        }
        if (contents.size() == 0) {
            throw new IllegalStateException("MailMessageContent don't inserted with _ID = " + getParams().mailMessageContent.getId());
        }
        return contents.get(0);
    }

    private int saveContent(String id, String account) throws SQLException {
        final MailMessageContent content = getParams().mailMessageContent;
        final Dao<MailMessageContent, String> mailMessageContentDao = getDao(MailMessageContent.class);
        QueryBuilder<MailMessageContent, String> queryByIdAndAccount = mailMessageContentDao.queryBuilder();
        queryByIdAndAccount.where().eq("_id", id).and().eq("account", account);
        // The match only needs the key column.
        queryByIdAndAccount.selectColumns("_id");

        int result = createOrUpdate(mailMessageContentDao, content, queryByIdAndAccount);
        // Listeners are notified after every content write, whether the row was created or
        // updated.
        notifyContentChanged();
        return result;
    }

    /**
     * Marks the header as having content, recomputes its snippet from the new content within the
     * primary limit, and writes it through updateIgnoreCache, which requires the dao to be an
     * UpdatableObjectsDao.
     */
    private int updateMessageHasContent(String id, String account) throws SQLException {
        Dao<MailMessage, Integer> mailMessageDao = getDao(MailMessage.class);
        QueryBuilder<MailMessage, Integer> qb = mailMessageDao.queryBuilder();
        Where<MailMessage, Integer> where = qb.where();
        where.eq("_id", id).and().eq("account", account);
        mailMessage = mailMessageDao.queryForFirst(qb.prepare());
        if (mailMessage != null) {
            mailMessage.setHasContent(true);
            new FromContentToHeaderSnippetConverter(mailMessageDao, getParams().mailMessageContent,
                    Limits.getInstance(getContext()).getPrimaryLimit())
                    .updateSnippet(mailMessage);
            return ((UpdatableObjectsDao) mailMessageDao).updateIgnoreCache(mailMessage);
        }
        // With no matching header nothing is updated, and 0 is added to the count.
        return 0;
    }
}

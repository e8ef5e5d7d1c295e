/*
 * Moves a set of messages of one account into a target folder in the local database and returns a
 * CountersChangesDigest of the unread, flagged and per-thread moves. computeDigest drives the
 * work: syncMessageIds may first prune the target folder, and collectDigest counts each found
 * message that is not yet in the target folder. When anything moved, collectDigest records undo
 * rows, can set a changes bit and rewrites mFolder. Then thread representations are created,
 * repointed or deleted in both the target and the source folders. Each write is preceded by
 * addUndoRecords or addInverseUndoRecords over the rows about to change. The shared
 * referenceRepository keeps mail_entity_reference rows and their sort tokens in line with the
 * moved messages.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.reminder.SnoozeDateUpdater;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.CountersChangesDigest;
import ru.pelraro.logic.cmd.MailEntityReferenceMapper;
import ru.pelraro.logic.content.MailEntityContainerType;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The entry point is computeDigest, which receives the message DAO. Every helper reads its inputs
 * from Params: the folder id, the message ids, the login and the bit index.
 */
@LogConfig(logLevel = Level.D, logTag = "UpdateMailMessageMove")
public class UpdateMailMessageMove extends UpdateMailMessageBase<UpdateMailMessageMove.Params> {

    private static final Log LOG = Log.getLog(UpdateMailMessageMove.class);
    /**
     * Built once per command from the command's own DAO provider. It finds, re-tokens, re-files
     * and removes mail_entity_reference rows for threads and messages.
     */
    private final MailEntityReferenceRepository referenceRepository;

    public UpdateMailMessageMove(Context context, Params params, ReferenceRepoFactory refRepoFactory) {
        super(context, params);
        referenceRepository = refRepoFactory.createRepository(createDaoProvider());
    }

    /**
     * Handles requested ids that are not in the database. It returns at once when at least one
     * requested message exists and the found count does not exceed the requested count. Otherwise
     * it sorts the ids descending by string comparison. It then deletes the account's
     * target-folder messages older than the first id in that order that was not found. Example:
     * ids {"5","12","30"} sort as "5","30","12"; with nothing found, rows with _id less than "5"
     * are removed.
     */
    private void syncMessageIds(Dao<MailMessage, Integer> messageDao) throws SQLException {
        List<MailMessage> messages = queryMessages(messageDao);
        if (!messages.isEmpty() && (getParams().mMessages.length >= messages.size())) {
            return;
        }
        // Some requested messages may be missing.
        // Find the newest one that is absent...
        List<String> mids = Arrays.asList(getParams().mMessages);
        // Arrays.asList is backed by the params array, so this sort also reorders
        // getParams().mMessages for the rest of the command. That includes the mMessages[0] pick
        // in updateRepresentation.
        Collections.sort(mids, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return rhs.compareTo(lhs);
            }
        });
        // Walks the ids newest first and stops at the first absent one, so at most one delete
        // runs.
        for (String mid : mids) {
            if (!containsMessageId(mid, messages)) {
                deleteMessagesOlderThan(mid);
                return;
            }
        }
    }

    /**
     * Linear scan comparing each message's id with mid by equals.
     */
    private boolean containsMessageId(String mid, List<MailMessage> messages) {
        for (MailMessage message : messages) {
            if (message.getMailMessageId().equals(mid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds each grouped thread of the account that has no representation in the target folder.
     * For each one it inserts a representation built from the thread and its moved messages, then
     * rewrites the thread row. The last thread reference found for each new representation is
     * collected. Those references are afterwards recorded with addInverseUndoRecords rather than
     * addUndoRecords.
     */
    private void updateThreadRepresentations(Map<String, List<MailMessage>> threadToMessage) throws SQLException {
        Dao<MailThread, Object> threadDao = getDao(MailThread.class);
        Dao<MailThreadRepresentation, Object> threadRepresentationDao = getDao(MailThreadRepresentation.class);

        Set<String> threadIds = threadToMessage.keySet();
        List<Integer> referenceIds = new ArrayList<Integer>();
        for (MailThread mailThread : buildThreadsMissingRepresentationQuery(threadDao, threadIds).query()) {
            MailThreadRepresentation representation = new MailThreadRepresentation(mailThread, threadToMessage.get(mailThread.getId()));
            MailEntityReference reference = referenceRepository.findLastThreadReference(representation);
            if (reference != null){
                referenceIds.add(reference.getGeneratedId());
            }

            // The row is stored with zero message, unread and flagged counts, whatever values the
            // constructor set.
            representation.setMessagesCount(0);
            representation.setUnreadCount(0);
            representation.setFlaggedCount(0);
            threadRepresentationDao.create(representation);

            // Re-reads the thread before writing it back, so the update carries the current
            // database columns rather than the instance returned by the query.
            threadDao.refresh(mailThread);
            threadDao.update(mailThread);
        }

        // Skipped when no new representation had a reference, which also keeps an empty IN list
        // out of the query.
        if(referenceIds.size() > 0){
            Dao<MailEntityReference, Object> dao = getDao(MailEntityReference.class);
            QueryBuilder<MailEntityReference, Object> addReferencesQuery = buildReferenceByIdsQuery(dao, referenceIds);
            addInverseUndoRecords("mail_entity_reference", MailEntityReference.class, addReferencesQuery);
        }
    }

    /**
     * Deletes the target-folder rows of the account whose _id compares below mid, and logs how
     * many were removed.
     */
    private void deleteMessagesOlderThan(String mid) throws SQLException {
        DeleteBuilder<MailMessage, Integer> deleteMessages = this.<MailMessage, Integer>getDao(MailMessage.class).deleteBuilder();
        deleteMessages.where().eq("mFolder", getParams().mFolderId).and().lt("_id", mid)
                .and().eq("account", getParams().getLogin());
        final int count = deleteMessages.delete();
        LOG.i("Delete messages oldest than messageId = "+mid+" count "+count);
    }

    /**
     * Thread references filed under the target folder for the given thread ids. It matches on
     * entity and container only, with no account condition.
     */
    private QueryBuilder<MailEntityReference, Object> buildThreadReferenceQuery(Dao<MailEntityReference, Object> referenceDao, Collection<String> threadIds) throws SQLException {
        QueryBuilder<MailEntityReference, Object> referencesQuery = referenceDao.queryBuilder();
        referencesQuery.where()
                .eq("entity_type", MailEntityType.THREAD)
                .and().in("entity_id", threadIds.toArray())
                .and().eq("container_type", MailEntityContainerType.FOLDER)
                .and().eq("container_id", getParams().mFolderId);
        return referencesQuery;
    }

    /**
     * Message references of the requested ids that still point at some other folder.
     * updateReferencesForMessages changes these rows, so they get undo records first.
     */
    private QueryBuilder<MailEntityReference, Object> buildOldFolderReferenceQuery(Dao<MailEntityReference, Object> referenceDao) throws SQLException {
        QueryBuilder<MailEntityReference, Object> oldFolderRefQuery = referenceDao.queryBuilder();
        oldFolderRefQuery.where()
                .eq("account", getParams().getLogin())
                .and().eq("entity_type", MailEntityType.MESSAGE)
                .and().in("entity_id", getParams().mMessages)
                .and().eq("container_type", MailEntityContainerType.FOLDER)
                .and().ne("container_id", getParams().mFolderId);
        return oldFolderRefQuery;
    }

    /**
     * Reference container ids are strings. Text that is not a long, including null, maps to 0.
     */
    private long parseLongSafe(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            LOG.d("NumberFormatException: " + e.getLocalizedMessage());
            return 0L;
        }
    }

    /**
     * Returns the first message whose id equals the reference's entity id, or null when none
     * matches.
     */
    private MailMessage findMessageForReference(List<MailMessage> messages, MailEntityReference ref) {
        for (MailMessage message : messages) {
            if (ref.getEntityId().equals(message.getMailMessageId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Requested ids of the account, unordered; queryMessages adds the descending order.
     */
    private QueryBuilder<MailMessage, Integer> buildMessagesQuery(Dao<MailMessage, Integer> dao) throws SQLException {
        QueryBuilder<MailMessage, Integer> builderByIds = dao.queryBuilder();
        applyMessagesFilter(builderByIds.where());
        return builderByIds;
    }

    /**
     * Looks up one message by id and account, returning null when it is absent.
     */
    private MailMessage findMessageById(Dao<MailMessage, Integer> messageDao, String accountName, String messageId) throws SQLException {
        QueryBuilder<MailMessage, Integer> messageQuery = messageDao.queryBuilder();
        return messageQuery.where().eq("_id", messageId).and().eq("account", accountName).queryForFirst();
    }

    /**
     * Thread references of the account in folder containers whose generated id is in refIds. Used
     * with the ids collected in updateThreadRepresentations.
     */
    private QueryBuilder<MailEntityReference, Object> buildReferenceByIdsQuery(Dao<MailEntityReference, Object> refDao, List<Integer> refIds)
            throws SQLException {
        QueryBuilder<MailEntityReference, Object> referenceQuery = refDao.queryBuilder();
        referenceQuery.where()
                .eq("account", getParams().getLogin())
                .and().eq("entity_type", MailEntityType.THREAD)
                .and().eq("container_type", MailEntityContainerType.FOLDER)
                .and().in("id", refIds);
        return referenceQuery;
    }

    /**
     * Counterpart of buildThreadReferenceQuery for every folder other than the target.
     * processRepresentationsAlt uses it for source-folder representations.
     */
    private QueryBuilder<MailEntityReference, Object> buildOtherFolderReferenceQuery(Dao<MailEntityReference, Object> referenceDao, Collection<String> threadIds) throws SQLException {
        QueryBuilder<MailEntityReference, Object> otherFolderRefQuery = referenceDao.queryBuilder();
            otherFolderRefQuery.where()
                    .eq("entity_type", MailEntityType.THREAD)
                    .and().in("entity_id", threadIds.toArray())
                    .and().eq("container_type", MailEntityContainerType.FOLDER)
                    .and().ne("container_id", getParams().mFolderId);
        return otherFolderRefQuery;
    }

    /**
     * Representations outside the target folder whose last message is one of the moved ids and
     * whose thread is in threadQuery. selectColumns narrows the passed builder itself to the id
     * column so it serves as a subquery.
     */
    private QueryBuilder<MailThreadRepresentation, Object> buildRepresentationQuery(Dao<MailThreadRepresentation, Object> representationDao,
                                                                                    QueryBuilder<MailThread, Object> threadQuery) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Object> representationQuery = representationDao.queryBuilder();
        representationQuery.where()
                .in("last", getParams().mMessages)
                .and().in("mail_thread", threadQuery.selectColumns("id"))
                .and().ne("folder_id", getParams().mFolderId);
        return representationQuery;
    }

    /**
     * Threads of the account with the given ids. The representation queries use it as a subquery.
     */
    private QueryBuilder<MailThread, Object> buildThreadQuery(Dao<MailThread, Object> threadDao, Collection<String> threadIds) throws SQLException {
        QueryBuilder<MailThread, Object> threadQuery = threadDao.queryBuilder();
        threadQuery.where()
                .eq("account", getParams().getLogin())
                .and().in("_id", threadIds.toArray());
        return threadQuery;
    }

    /**
     * Groups the requested messages by thread id, newest first within each list because
     * queryMessages orders them that way. Messages without a thread id are left out, so the key
     * set can be empty.
     */
    @NotNull
    private Map<String, List<MailMessage>> groupMessagesByThread(Dao<MailMessage, Integer> messageDao) throws SQLException {
        List<MailMessage> messages = queryMessages(messageDao);
        Map<String, List<MailMessage>> threadToMessage = new HashMap<String, List<MailMessage>>();
        for (MailMessage message : messages) {
            if (message.getMailThreadId() == null) {
                continue;
            }
            List<MailMessage> mails = threadToMessage.get(message.getMailThreadId());
            if (mails == null) {
                mails = new ArrayList<MailMessage>();
                threadToMessage.put(message.getMailThreadId(), mails);
            }
            mails.add(message);
        }
        return threadToMessage;
    }

    /**
     * Returns the thread's message with the greatest _id that sits in the representation's folder
     * under the thread's account. Returns null when that folder holds none of its messages.
     */
    private MailMessage findLatestMessage(MailThreadRepresentation representation, Dao<MailMessage, Integer> messageDao) throws SQLException {
        QueryBuilder<MailMessage, Integer> builder = messageDao.queryBuilder();
        return builder.orderBy("_id", false).
                where().eq("mail_thread_id", representation.getMailThread().getId())
                .and().eq("mFolder", representation.getFolderId())
                .and().eq("account", representation.getMailThread().getAccountName())
                .queryForFirst();
    }

    /**
     * Shared filter on the requested ids and the login. It returns the Where so callers can chain
     * more conditions with and().
     */
    private Where<MailMessage, Integer> applyMessagesFilter(Where<MailMessage, Integer> where) throws SQLException {
        return where.in("_id", getParams().mMessages)
                .and().eq("account", getParams().getLogin());
    }

    /**
     * Representations of the given threads that sit in the target folder.
     */
    private QueryBuilder<MailThreadRepresentation, Object> buildFolderRepresentationQuery(Dao<MailThreadRepresentation, Object> representationDao,
                                                                                          QueryBuilder<MailThread, Object> threadQuery) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Object> representationQuery = representationDao.queryBuilder();
        representationQuery.where()
                .in("mail_thread", threadQuery.selectColumns("id"))
                .and().eq("folder_id", getParams().mFolderId)
                .query();
        return representationQuery;
    }

    /**
     * Requested messages ordered by _id descending, so index 0 holds the greatest id.
     */
    private List<MailMessage> queryMessages(Dao<MailMessage, Integer> messageDao) throws SQLException {
        QueryBuilder<MailMessage, Integer> queryMessages = buildMessagesQuery(messageDao);
        queryMessages.orderBy("_id", false);
        return queryMessages.query();
    }

    /**
     * Threads of the account among threadIds with no representation row in the target folder. The
     * NOT EXISTS condition is raw SQL because it correlates mail_thread with
     * mail_thread_representation. For folder 7 it reads NOT EXISTS (SELECT * FROM
     * mail_thread_representation WHERE mail_thread_representation.folder_id = 7 AND mail_thread.id
     * = mail_thread_representation.mail_thread).
     */
    private QueryBuilder<MailThread, Object> buildThreadsMissingRepresentationQuery(Dao<MailThread, Object> threadDao, Collection<String> threadIds)
            throws SQLException {
        String missingRepresentationCondition = String.format(Locale.ENGLISH,
                "NOT EXISTS (SELECT * FROM %s WHERE %s.%s = %d AND %s.%s = %s.%s)",
                "mail_thread_representation",
                "mail_thread_representation", "folder_id",
                getParams().mFolderId,
                "mail_thread", "id",
                "mail_thread_representation", "mail_thread");
        QueryBuilder<MailThread, Object> missingRepresentationQuery = threadDao.queryBuilder();
        missingRepresentationQuery.where()
                .eq("account", getParams().getLogin())
                .and().raw(missingRepresentationCondition)
                .and().in("_id", threadIds);
        return missingRepresentationQuery;
    }

    /**
     * Delegates to a new SnoozeDateUpdater for each thread, using this command's message and
     * thread DAOs.
     */
    private void updateSnoozeDate(String accountName, String threadId) throws SQLException {
        SnoozeDateUpdater snoozeDateUpdater = new SnoozeDateUpdater(accountName,
                getDao(MailMessage.class),
                getDao(MailThread.class));
        snoozeDateUpdater.updateThreadSnoozeDate(threadId);
    }

    /**
     * Chooses one of three outcomes for a representation after the move. If its folder still holds
     * a message of the thread, the newest such message becomes the last message and supplies the
     * reference sort token. If none is left but hasPendingMessages reports a positive count, the
     * representation is pointed at the first requested id. If none is left and nothing is pending,
     * the representation and its references are removed and the thread row is rewritten.
     */
    private void updateRepresentation(Dao<MailMessage, Integer> messageDao,
                                      Dao<MailThread, Object> threadDao,
                                      Dao<MailThreadRepresentation, Object> representationDao,
                                      MailThreadRepresentation representation,
                                      CountersChangesDigest digest)
            throws SQLException {

        MailMessage latestMessage = findLatestMessage(representation, messageDao);

        if (latestMessage == null && hasPendingMessages(representation, digest)) {
            // With no requested ids there is nothing to point at, and the representation stays as
            // it was.
            if (getParams().mMessages.length > 0) {
                String messageId = getParams().mMessages[0];

                // The message may be missing. updateLastMessageReference then does nothing, but
                // the id is still stored as the last message.
                MailMessage message = findMessageById(messageDao, representation.getMailThread().getAccountName(), messageId);
                updateLastMessageReference(representation, message);

                representation.setLastMessageId(messageId);
                representationDao.update(representation);
            }
        } else if (latestMessage == null) {
            referenceRepository.removeThreadRepresentation(representation);
            representationDao.delete(representation);
            MailThread mailThread = representation.getMailThread();
            // Rewrites the thread once its representation is gone, re-reading it first as in
            // updateThreadRepresentations.
            threadDao.refresh(mailThread);
            threadDao.update(mailThread);
        } else {
            updateLastMessageReference(representation, latestMessage);

            representation.setLastMessage(latestMessage);
            representationDao.update(representation);
        }
    }

    /**
     * Gives the representation's thread reference the sort token of latestMessage. Nothing happens
     * when either the reference or the message is null.
     */
    private void updateLastMessageReference(MailThreadRepresentation representation, MailMessage latestMessage) {
        MailEntityReference ref = referenceRepository.findThreadReference(representation);
        if (ref != null && latestMessage != null) {
            MailEntityReferenceMapper.SortToken sortToken = new MailEntityReferenceMapper.SortToken();
            String token = sortToken.messageSortToken(latestMessage);
            referenceRepository.updateSortToken(Collections.singletonList(ref), token);
        }
    }

    /**
     * Picks references whose container folder, parsed with parseLongSafe, is not thread-enabled
     * and whose matching message belongs to a thread. The account name of the first picked
     * reference is then set on all of them.
     */
    private void updateMovedReferences(List<MailMessage> messages, List<MailEntityReference> references) {
        List<MailEntityReference> updatedReferences = new ArrayList<MailEntityReference>();
        for (MailEntityReference reference : references) {
            if (!MailBoxFolder.isThreadEnabled(parseLongSafe(reference.getContainerId()))) {
                MailMessage message = findMessageForReference(messages, reference);
                if (message != null && message.getMailThreadId() != null) {
                    updatedReferences.add(reference);
                }
            }
        }

        if (!updatedReferences.isEmpty()) {
            referenceRepository.updateAccount(updatedReferences, updatedReferences.get(0).getAccountName());
        }
    }

    /**
     * Records undo rows for the grouped threads: first those still without a target-folder
     * representation, then all of them. It runs after updateThreadRepresentations, so the first
     * query matches only threads that still lack that row.
     */
    private void updateThreadsForMove(Collection<String> threadIds) throws SQLException {
        Dao<MailThread, Object> threadDao = getDao(MailThread.class);
        QueryBuilder<MailThread, Object> threadsWithoutRepresentation = buildThreadsMissingRepresentationQuery(threadDao, threadIds);
        addUndoRecords("mail_thread", MailThread.class, threadsWithoutRepresentation);
        QueryBuilder<MailThread, Object> threadQuery = buildThreadQuery(threadDao, threadIds);
        addUndoRecords("mail_thread", MailThread.class, threadQuery);
    }

    /**
     * Sets the mBitIndex bit in changes for requested messages not yet in the target folder. It
     * then clears the other two of 2, 4 and 8 on the same rows and returns the sum of both update
     * counts. It must run before moveMessagesToFolder, because its filter skips messages already
     * in the target folder. Example: mBitIndex 4 sets 4 and clears 2 and 8; any other value leaves
     * the map empty for the second update.
     */
    private int updateMessageChanges(Dao<MailMessage, Integer> messageDao) throws SQLException {
        String expression = BaseThreadsAndMailsDbCmd.setFlagExpression("changes", getParams().mBitIndex, true);
        long folderId = getParams().mFolderId;
        UpdateBuilder<MailMessage, Integer> changesUpdateBuilder = messageDao.updateBuilder();
        QueryBuilder<MailMessage, Integer> affectedMessagesQueryBuilder = messageDao.queryBuilder();
        // One Where object is shared by the update and the undo query, so the undo rows are
        // exactly the rows the update touches.
        Where<MailMessage, Integer> whereExpr = applyMessagesFilter(changesUpdateBuilder.where()).and().ne("mFolder", folderId);
        changesUpdateBuilder.updateColumnExpression("changes", expression);
        changesUpdateBuilder.setWhere(whereExpr);
        affectedMessagesQueryBuilder.setWhere(whereExpr);
        addUndoRecords("mail_message", MailMessage.class, affectedMessagesQueryBuilder);

        int count = changesUpdateBuilder.update();
        // reset drops both the column expression and the where clause, so the where is set again
        // before the second update.
        changesUpdateBuilder.reset();
        changesUpdateBuilder.setWhere(whereExpr);
        Map<Integer, Boolean> flags = new HashMap<Integer, Boolean>();
        switch (getParams().mBitIndex) {
            case 2:
                flags.put(4, false);
                flags.put(8, false);
                break;
            case 4:
                flags.put(2, false);
                flags.put(8, false);
                break;
            case 8:
                flags.put(2, false);
                flags.put(4, false);
                break;
        }
        String flagExpression = BaseThreadsAndMailsDbCmd.buildFlagExpression("changes", flags);
        changesUpdateBuilder.updateColumnExpression("changes", flagExpression);
        count += changesUpdateBuilder.update();
        return count;
    }

    /**
     * Registers one moved message under its thread id. The messages counter counts only unread
     * messages and the folders counter only flagged ones; the threads counter counts every
     * message.
     */
    private void accumulateCounters(CountersChangesDigest digest, MailMessage message, long oldFolder, long newFolder) {
        if (message.isUnread()){
            digest.getMessagesCounter().registerMove(message.getMailThreadId(), oldFolder, newFolder, 1);
        }
        if (message.isFlagged()){
            digest.getFoldersCounter().registerMove(message.getMailThreadId(), oldFolder, newFolder, 1);
        }
        digest.getThreadsCounter().registerMove(message.getMailThreadId(), oldFolder, newFolder, 1);
    }

    /**
     * Handles target-folder representations of the grouped threads. It records undo rows for them
     * and, when there are any, for their threads' target-folder references. It then runs
     * updateRepresentation and the snooze update on each.
     */
    private void processRepresentations(Dao<MailMessage, Integer> messageDao, CountersChangesDigest digest, Set<String> threadIds)
            throws SQLException {
        Dao<MailThread, Object> threadDao = getDao(MailThread.class);
        Dao<MailThreadRepresentation, Object> representationDao = getDao(MailThreadRepresentation.class);
        QueryBuilder<MailThreadRepresentation, Object> representationQueryBuilder = buildFolderRepresentationQuery(
                representationDao, buildThreadQuery(threadDao, threadIds));
        addUndoRecords("mail_thread_representation", MailThreadRepresentation.class, representationQueryBuilder);
        List<MailThreadRepresentation> representations = representationQueryBuilder.query();
        // Empty thread ids are kept out of the reference query. With no representations the undo
        // step is skipped and the loop below does nothing.
        if(representations.size() > 0){
            Set<String> affectedThreadIds = new HashSet<String>();
            for(MailThreadRepresentation representation : representations){
                String threadId = representation.getMailThreadId();
                if(!TextUtils.isEmpty(threadId)){
                    affectedThreadIds.add(threadId);
                }
            }

            Dao<MailEntityReference, Object> referenceDao = getDao(MailEntityReference.class);
            QueryBuilder<MailEntityReference, Object> queryBuilder = buildThreadReferenceQuery(referenceDao, affectedThreadIds);
            addUndoRecords("mail_entity_reference", MailEntityReference.class, queryBuilder);
        }
        for (MailThreadRepresentation representation : representations) {
            updateRepresentation(messageDao, threadDao, representationDao, representation, digest);
            updateSnoozeDate(getParams().getLogin(), representation.getMailThreadId());
        }
    }

    /**
     * Rewrites mFolder to the target for requested messages that are elsewhere and returns how
     * many rows changed. Undo rows and reference updates are built from the same filter before the
     * update, because afterwards that filter matches nothing. When the target folder does not
     * allow reminders, snooze_date is reset to 0 in the same update.
     */
    private int moveMessagesToFolder(Dao<MailMessage, Integer> messageDao) throws SQLException {
        Class<MailMessage> modelClass = MailMessage.class;
        long folderId = getParams().mFolderId;
        QueryBuilder<MailMessage, Integer> affectedMessages = messageDao.queryBuilder();
        applyMessagesFilter(affectedMessages.where()).and().ne("mFolder", folderId);
        addUndoRecords("mail_message", modelClass, affectedMessages);

        updateReferencesForMessages(affectedMessages, folderId);

        UpdateBuilder<MailMessage, Integer> updateFolderBuilder = messageDao.updateBuilder();
        applyMessagesFilter(updateFolderBuilder.where()).and().ne("mFolder", folderId);
        updateFolderBuilder.updateColumnValue("mFolder", folderId);
        if (!MailBoxFolder.isReminderAvailable(folderId)) {
            updateFolderBuilder.updateColumnValue("snooze_date", 0);
        }
        return updateFolderBuilder.update();
    }

    /**
     * Runs the given message query and collects each message's last reference. When any exist, it
     * records undo rows for the messages' references in other folders and re-files the collected
     * references under folderId as a string. It then passes them to updateMovedReferences.
     */
    private void updateReferencesForMessages(QueryBuilder<MailMessage, Integer> messageIdsQueryBuilder, long folderId) throws SQLException {
        List<MailMessage> affectedMessages = messageIdsQueryBuilder.query();

        List<MailEntityReference> references = new ArrayList<MailEntityReference>();
        for (MailMessage message : affectedMessages) {
            MailEntityReference reference = referenceRepository.findLastReferenceForMessage(message);
            if (reference != null) {
                references.add(reference);
            }
        }

        if (!references.isEmpty()) {
            Dao<MailEntityReference, Object> referenceDao = getDao(MailEntityReference.class);
            QueryBuilder<MailEntityReference, Object> queryBuilder = buildOldFolderReferenceQuery(referenceDao);
            addUndoRecords("mail_entity_reference", MailEntityReference.class, queryBuilder);

            referenceRepository.updateContainerId(references, String.valueOf(folderId));
            updateMovedReferences(affectedMessages, references);
        }
    }

    /**
     * Handles the source side: representations outside the target folder whose last message was
     * moved. Undo rows for them and for their threads' references in other folders are recorded
     * first. updateRepresentation then repoints each one to a remaining message, keeps it on a
     * pending id, or deletes it.
     */
    private void processRepresentationsAlt(Dao<MailMessage, Integer> messageDao, CountersChangesDigest digest, Set<String> threadIds) throws SQLException {
        Dao<MailThread, Object> threadDao = getDao(MailThread.class);
        Dao<MailThreadRepresentation, Object> representationDao = getDao(MailThreadRepresentation.class);
        QueryBuilder<MailThreadRepresentation, Object> representationQueryBuilder = buildRepresentationQuery(
                representationDao, buildThreadQuery(threadDao, threadIds));
        addUndoRecords("mail_thread_representation", MailThreadRepresentation.class, representationQueryBuilder);
        List<MailThreadRepresentation> representations = representationQueryBuilder.query();
        if(representations.size() > 0){
            Set<String> affectedThreadIds = new HashSet<String>();
            for(MailThreadRepresentation representation : representations){
                String threadId = representation.getMailThreadId();
                if(!TextUtils.isEmpty(threadId)){
                    affectedThreadIds.add(threadId);
                }
            }

            Dao<MailEntityReference, Object> referenceDao = getDao(MailEntityReference.class);
            QueryBuilder<MailEntityReference, Object> queryBuilder = buildOtherFolderReferenceQuery(referenceDao, affectedThreadIds);
            addUndoRecords("mail_entity_reference", MailEntityReference.class, queryBuilder);
        }
        for (MailThreadRepresentation representation : representations) {
            updateRepresentation(messageDao, threadDao, representationDao, representation, digest);
            updateSnoozeDate(getParams().getLogin(), representation.getMailThreadId());
        }
    }

    /**
     * Runs in a fixed order. syncMessageIds may prune the folder, then collectDigest counts and
     * moves the messages. Representations are built and updated only when something moved.
     * Grouping runs after the move, so the thread map reflects messages already in the target
     * folder. The digest is returned even when it holds no changes.
     */
    @Override
    protected CountersChangesDigest computeDigest(Dao<MailMessage, Integer> messageDao) throws SQLException {
        LOG.d("UpdateMailMessageMove() params = " + getParams());

        syncMessageIds(messageDao);
        CountersChangesDigest digest = collectDigest(messageDao);
        if (digest.hasChanges()) {
            Map<String, List<MailMessage>> thread2messagesMap = groupMessagesByThread(messageDao);

            updateThreadRepresentations(thread2messagesMap);
            updateThreadsForMove(thread2messagesMap.keySet());
            processRepresentations(messageDao, digest, thread2messagesMap.keySet());
            processRepresentationsAlt(messageDao, digest, thread2messagesMap.keySet());
        } else {
            LOG.d("UpdateMailMessageMove skipped due to absence of effect");
        }
        return digest;
    }

    /**
     * Counts each requested message whose folder differs from the target and feeds all found
     * messages to MetaThreadUpdater, including those already in place. The bit update and the move
     * run only when the digest has changes, bit update first. updateAll runs in every case.
     * Example: three found messages, one already in the target folder, register two moves.
     */
    protected CountersChangesDigest collectDigest(Dao<MailMessage, Integer> messageDao) throws SQLException {
        List<MailMessage> messages = queryMessages(messageDao);

        CountersChangesDigest digest = new CountersChangesDigest();
        // The updater writes through DbCommandDaoProvider, so its DAOs and undo rows are those of
        // this command.
        MetaThreadUpdater metaThreadUpdater = new MetaThreadUpdater(new DbCommandDaoProvider(),
                getParams().getLogin(), getParams().mFolderId, getContext());
        for (MailMessage mailMessage : messages) {
            long oldFolder = mailMessage.getFolderId();
            long newFolder = getParams().mFolderId;
            metaThreadUpdater.addMessage(mailMessage);
            if (oldFolder != newFolder) {
                accumulateCounters(digest, mailMessage, oldFolder, newFolder);
            }
        }

        if (digest.hasChanges()) {
            if (getParams().mNeedUpdateBitmask) {
                updateMessageChanges(messageDao);
            }
            moveMessagesToFolder(messageDao);
        }

        metaThreadUpdater.updateAll();

        return digest;
    }

    /**
     * True when the stored message count plus the threads-counter delta for the representation's
     * folder stays above zero. Example: count 0 and delta 2 give 2, so the representation is kept.
     * Count 3 and delta -3 give 0, so it is removed.
     */
    private boolean hasPendingMessages(MailThreadRepresentation representation, CountersChangesDigest digest) {
        return (representation.getMessagesCount() + digest.getThreadsCounter().getDelta(representation.getFolderId())) > 0;
    }

    /**
     * Inputs of the move: target folder id, requested message ids copied from the caller's array,
     * a bit index and whether to apply that bit.
     */
    public static class Params extends ServerCommandBaseParams {
        final long mFolderId;
        final String[] mMessages;
        final int mBitIndex;
        final boolean mNeedUpdateBitmask;

        /**
         * Public form that applies the bit update to the moved messages.
         */
        public Params(long folderId, int bitIndex, String[] messages, AccountInfo accountInfo, FolderState folderState) {
            this(folderId, true, bitIndex, messages, accountInfo, folderState);
        }

        private Params(long folderId, boolean needUpdateBitmask, int bitIndex, @NotNull String[] messages, @NotNull AccountInfo accountInfo, @Nullable FolderState folderState) {
            super(accountInfo, folderState);
            mFolderId = folderId;
            mMessages = Arrays.copyOf(messages, messages.length);
            mBitIndex = bitIndex;
            mNeedUpdateBitmask = needUpdateBitmask;
        }

        /**
         * Public form without the bit update. The bit index is set to 0, and collectDigest never
         * reads it on this path.
         */
        public Params(long folderId, String[] messages, AccountInfo accountInfo, FolderState folderState) {
            this(folderId, false, 0, messages, accountInfo, folderState);
        }

        @Override
        public String toString() {
            return "folderId=" + mFolderId + " messages=" + Arrays.toString(mMessages);
        }

        /**
         * Compares base state, bit index, folder id and the ids in order. mNeedUpdateBitmask takes
         * no part here, as in hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            if (!super.equals(o)) return false;
            Params params = (Params) o;
            if (mBitIndex != params.mBitIndex) return false;
            if (mFolderId != params.mFolderId) return false;
            return Arrays.equals(mMessages, params.mMessages);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Folds the 64-bit folder id into 32 bits by xoring its high and low halves.
            result = 31 * result + (int) (mFolderId ^ (mFolderId >>> 32));
            result = 31 * result + (mMessages != null ? Arrays.hashCode(mMessages) : 0);
            result = 31 * result + mBitIndex;
            return result;
        }
    }

    /**
     * Lets MetaThreadUpdater reach this command's DAOs and undo log through its DaoProvider
     * interface.
     */
    private class DbCommandDaoProvider implements MetaThreadUpdater.DaoProvider {
        @Override
        public <T> Dao<T, Integer> getDao(Class<T> cls) {
            return UpdateMailMessageMove.this.getDao(cls);
        }

        @Override
        public <M> void recordTableUndo(String tableName, Class<M> clazz, QueryBuilder<M, ?> query) throws SQLException {
            UpdateMailMessageMove.this.addUndoRecords(tableName, clazz, query);
        }
    }
}

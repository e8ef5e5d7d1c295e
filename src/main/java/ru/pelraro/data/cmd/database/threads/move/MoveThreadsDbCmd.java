/*
 * Moves a set of threads from one folder to another in the local database, merging representations
 * when a thread already has one in the target folder. execute3 records undo rows for the source
 * and target representations and the threads. It then walks the source representations once,
 * sorting each into a plain move or a forward or backward merge and collecting counter deltas and
 * entity references on the way. Only after the loop are the batches written, references rewritten
 * and messages moved to the target folder. When syncChanges is set, the source folder is marked
 * unsynced first, and folder counters, account counters and meta threads are refreshed last; a
 * move into the same folder returns 0 with no writes.
 */
package ru.pelraro.data.cmd.database.threads.move;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BaseThreadsAndMailsDbCmd;
import ru.pelraro.data.cmd.database.BaseThreadsDbCmd;
import ru.pelraro.data.cmd.database.MailEntityReferenceRepository;
import ru.pelraro.data.cmd.database.MetaThreadUpdater;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.CountersChangesDigest;
import ru.pelraro.logic.content.MailEntityContainerType;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.util.ReferenceRepoFactory;

public class MoveThreadsDbCmd extends BaseThreadsDbCmd<MoveThreadsDbCmd.Params> {

    /**
     * Built once in the constructor from the factory and this command's DAO provider; used to look
     * up and rewrite thread references during execute3.
     */
    private final MailEntityReferenceRepository referenceRepository;

    /**
     * Outcome of a conflict between the source and target representation of one thread: the
     * removed row is deleted and the kept row survives with merged counters.
     */
    private static class ConflictResolvingResult {
        private final MailThreadRepresentation removedRepresentation;
        private final MailThreadRepresentation keptRepresentation;

        public ConflictResolvingResult(MailThreadRepresentation removedRepresentation, MailThreadRepresentation keptRepresentation) {
            this.removedRepresentation = removedRepresentation;
            this.keptRepresentation = keptRepresentation;
        }
    }

    /**
     * Request for one move: account, thread ids, source and target folder, and whether sync
     * bookkeeping runs. The thread id list is stored as passed.
     */
    public static class Params {
        private final String account;
        private final List<String> threadIds;
        private final long sourceFolderId;
        private final long targetFolderId;
        private final boolean syncChanges;

        /**
         * syncChanges defaults to true, so this form always marks the source folder unsynced and
         * refreshes counters.
         */
        public Params(String account, List<String> threadIds, long sourceFolderId, long targetFolderId) {
            this.account = account;
            this.threadIds = threadIds;
            this.sourceFolderId = sourceFolderId;
            this.targetFolderId = targetFolderId;
            syncChanges = true;
        }

        public Params(String account, List<String> threadIds, long sourceFolderId, long targetFolderId, boolean syncChanges) {
            this.account = account;
            this.threadIds = threadIds;
            this.sourceFolderId = sourceFolderId;
            this.targetFolderId = targetFolderId;
            this.syncChanges = syncChanges;
        }

        /**
         * Value equality over all five fields, consistent with hashCode below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return sourceFolderId == params.sourceFolderId &&
                    targetFolderId == params.targetFolderId &&
                    syncChanges == params.syncChanges &&
                    Objects.equals(account, params.account) &&
                    Objects.equals(threadIds, params.threadIds);
        }

        @Override
        public int hashCode() {
            return Objects.hash(account, threadIds, sourceFolderId, targetFolderId, syncChanges);
        }
    }

    public MoveThreadsDbCmd(Context context, Params params, ReferenceRepoFactory factory) {
        super(context, params);
        referenceRepository = factory.createRepository(createDaoProvider());
    }

    /**
     * Matches messages of the account in the source folder that belong to the requested threads.
     */
    private void filterMessagesByParams(Where<MailMessage, String> where) throws SQLException {
        where.eq("account", getParams().account)
                .and()
                .eq("mFolder", getParams().sourceFolderId)
                .and()
                .in("mail_thread_id", getParams().threadIds);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // Returns a count of 0 without the undo holder, since nothing has been written.
        if (getParams().sourceFolderId == getParams().targetFolderId) {
            return new AsyncDbHandler.CommonResponse<>(0);
        }
        int totalChanged = 0;
        if (getParams().syncChanges) {
            totalChanged += updateFolderUnsynced();
        }
        QueryBuilder<MailThreadRepresentation, Integer> sourceFolderQueryBuilder =
                buildRepresentationInQuery(getParams().sourceFolderId, buildThreadQueryByIds(getParams().account, getParams().threadIds));
        // Undo rows for both folders and the threads are recorded before the loop, so the snapshot
        // holds the state prior to any merge or move.
        addUndoRecords("mail_thread_representation", MailThreadRepresentation.class, sourceFolderQueryBuilder);

        // Source rows are read through the iterator while target rows are loaded fully, because
        // each source row is matched against the whole target list.
        Iterator<MailThreadRepresentation> sourceIterator = sourceFolderQueryBuilder.iterator();

        QueryBuilder<MailThreadRepresentation, Integer> targetFolderQuery =
                buildRepresentationInQuery(getParams().targetFolderId, buildThreadQueryByIds(getParams().account, getParams().threadIds));
        addUndoRecords("mail_thread_representation", MailThreadRepresentation.class, targetFolderQuery);

        List<MailThreadRepresentation> destinationRepresentations = targetFolderQuery.query();

        QueryBuilder<MailThread, String> mailThreadQuery =
                buildThreadQueryByIds(getParams().account, getParams().threadIds);

        addUndoRecords("mail_thread", MailThread.class, mailThreadQuery);
        CountersChangesDigest changesDigest = new CountersChangesDigest();
        List<Integer> representationsToUpdate = new ArrayList<>();
        List<ConflictResolvingResult> forwardMergeInProgress = new ArrayList<>();
        List<ConflictResolvingResult> backwardMergeInProgress = new ArrayList<>();
        List<MailEntityReference> referencesToDelete = new ArrayList<>();
        List<MailEntityReference> reverseReferencesToDelete = new ArrayList<>();
        MetaThreadUpdater metaThreadUpdater = new MetaThreadUpdater(new DbCommandDaoProvider(), getParams().account,
                getParams().targetFolderId, getContext());
        // All writes are deferred until after the loop, so every row read here is still
        // unmodified.
        while (sourceIterator.hasNext()) {
            MailThreadRepresentation sourceRepresentation = sourceIterator.next();
            MailThreadRepresentation destinationRepresentation = findRepresentationByThread(destinationRepresentations, sourceRepresentation.getMailThread().getId());
            if (destinationRepresentation == null) {
                addCounterChanges(changesDigest, sourceRepresentation);
                MailEntityReference destinationReference = referenceRepository.findThreadReference(sourceRepresentation);
                if (destinationReference != null) {
                    referencesToDelete.add(destinationReference);
                }
                representationsToUpdate.add(sourceRepresentation.getId());
            } else {
                ConflictResolvingResult conflictingPair = resolveConflict(sourceRepresentation, destinationRepresentation);
                // The pair holds the source and the target row, so a kept row outside the target
                // folder is the source row. A forward merge deletes the target row and moves the
                // source row in. Otherwise the target row survives and the source row is deleted
                // (backward). In both branches the counts registered come from the source
                // representation.
                if (getParams().targetFolderId != conflictingPair.keptRepresentation.getFolderId()) {
                    forwardMergeInProgress.add(conflictingPair);
                    addCounterChanges(changesDigest, conflictingPair.keptRepresentation);
                    MailEntityReference destinationReference = referenceRepository.findThreadReference(conflictingPair.keptRepresentation);
                    if (destinationReference != null) {
                        referencesToDelete.add(destinationReference);
                    }
                } else {
                    backwardMergeInProgress.add(conflictingPair);
                    addCounterChanges(changesDigest, conflictingPair.removedRepresentation);
                }
                // The removed row's reference is collected separately and later goes through
                // updateAccount rather than a container change.
                MailEntityReference reverseReference = referenceRepository.findThreadReference(conflictingPair.removedRepresentation);
                if (reverseReference != null) {
                    reverseReferencesToDelete.add(reverseReference);
                }
            }
            // Every source representation is handed to the meta thread updater, whether moved or
            // merged, but updateAll runs only with syncChanges.
            metaThreadUpdater.addRepresentation(sourceRepresentation);
        }
        if (!representationsToUpdate.isEmpty()) {
            totalChanged += moveRepresentations(dao, representationsToUpdate);
        }
        if (!forwardMergeInProgress.isEmpty()) {
            totalChanged += mergeForward(dao, forwardMergeInProgress);
        }
        if (!backwardMergeInProgress.isEmpty()) {
            totalChanged += mergeBackward(dao, backwardMergeInProgress);
        }
        // References are updated after the representation writes and before messages move; the
        // message count is added to the total like the representation counts.
        updateEntityReferences(referencesToDelete, reverseReferencesToDelete);
        totalChanged += moveMessages();
        if (getParams().syncChanges) {
            updateFolderCounters(changesDigest, getParams().account);
            updateAccountCounters(getParams().account);
            metaThreadUpdater.updateAll();
        }
        return new AsyncDbHandler.CommonResponse<>(totalChanged, getUndoHolder());
    }

    /**
     * Linear search returning the first representation whose thread id equals threadId, or null
     * when none matches; across the loop the cost grows with source times target rows.
     */
    private MailThreadRepresentation findRepresentationByThread(List<MailThreadRepresentation> representations, String threadId) {
        for (MailThreadRepresentation representation : representations) {
            if (representation.getMailThread().getId().equals(threadId)) {
                return representation;
            }
        }

        return null;
    }

    private static List<Integer> collectRemovedIds(List<ConflictResolvingResult> resutls) {
        List<Integer> removedIds = new ArrayList<>();
        for (ConflictResolvingResult mergeResult : resutls) {
            removedIds.add(mergeResult.removedRepresentation.getId());
        }
        return removedIds;
    }

    /**
     * Thread references of the account for the requested threads whose container is a folder other
     * than the target; used as the undo snapshot before references are rewritten.
     */
    private QueryBuilder<MailEntityReference, Object> buildEntityReferenceQuery() throws SQLException {
        QueryBuilder<MailEntityReference, Object> threadsQuery = getDao2(MailEntityReference.class).queryBuilder();
        threadsQuery.where().eq("account", getParams().account)
                .and()
                .eq("entity_type", MailEntityType.THREAD)
                .and()
                .in("entity_id", getParams().threadIds)
                .and()
                .eq("container_type", MailEntityContainerType.FOLDER)
                .and()
                .ne("container_id", getParams().targetFolderId);
        return threadsQuery;
    }

    /**
     * Selects the given column from the representation of the same thread, correlated on
     * mail_thread of the row being updated, that sits in sourceFolderId.
     */
    private static String buildRepresentationSelect(String valueSelect, long sourceFolderId, long destinationFolderId) {
        return " SELECT rep." + valueSelect + " " +
                "FROM mail_thread_representation AS rep " +
                " WHERE " +
                "rep.mail_thread = mail_thread_representation.mail_thread AND " +
                "rep.folder_id = '" + String.valueOf(sourceFolderId) + "' ";
    }

    /**
     * Builds a concatenation that strips every "sourceFolderId;" from two payloads and appends
     * "destinationFolderId;". When forward is set, the value from valueQuery comes first;
     * otherwise the row's own payload comes first. Callers pass the target folder as
     * sourceFolderId: with target 7, source 3, own payload "7;12;" and queried payload "5;",
     * forward yields "5;" || "12;" || "3;" = "5;12;3;".
     */
    private String buildPayloadReplaceExpression(String payloadField, long sourceFolderId, long destinationFolderId,
                                                 String valueQuery, boolean forward) {
        String sourceFolderPattern = String.valueOf(sourceFolderId) + ";";
        String destinationFolderPattern = String.valueOf(destinationFolderId) + ";";
        String valueExpression = "(REPLACE((" + valueQuery + "), '" + sourceFolderPattern + "',  '') ";
        String payloadExpression = "( REPLACE(" + payloadField + ", '" + sourceFolderPattern + "',  '')) ";
        return (forward ? valueExpression : payloadExpression) +
                " || " + (forward ? payloadExpression : valueExpression) +
                " || '" + destinationFolderPattern + "')";
    }

    /**
     * Strips every "sourceFolderId;" from the payload and appends "destinationFolderId;".
     * moveRepresentations passes target then source, so with target 7 and source 3 a payload
     * "7;12;" becomes "12;3;".
     */
    private String buildRemoveFolderExpression(String payloadField, long sourceFolderId, long destinationFolderId) {
        String sourceFolderPattern = String.valueOf(sourceFolderId) + ";";
        String destinationFolderPattern = String.valueOf(destinationFolderId) + ";";
        String payloadExpression = "( REPLACE(" + payloadField + ", '" + sourceFolderPattern + "',  ''))";
        return "( " + payloadExpression + " || '" + destinationFolderPattern + "')";
    }

    /**
     * Sets the column to itself plus a value from the other representation, via
     * buildMergedCounterExpression over the target and source folders.
     */
    private void updateCounterColumn(UpdateBuilder<MailThreadRepresentation, Integer> builder, String columnName) throws SQLException {
        builder.updateColumnExpression(columnName, buildMergedCounterExpression(columnName, getParams().targetFolderId, getParams().sourceFolderId));
    }


    /**
     * Registers the message and unread counts of this representation as leaving the source folder
     * and entering the target folder, keyed by thread id.
     */
    private void addCounterChanges(CountersChangesDigest changesDigest, MailThreadRepresentation movedRepresentation) {
        changesDigest.getMessagesCounters().registerMove(movedRepresentation.getMailThread().getId(), getParams().sourceFolderId, getParams().targetFolderId,
                movedRepresentation.getMessagesCount());
        changesDigest.getUnreadCounters().registerMove(movedRepresentation.getMailThread().getId(), getParams().sourceFolderId, getParams().targetFolderId,
                movedRepresentation.getUnreadCount());
    }

    private static List<Integer> collectKeptIds(List<ConflictResolvingResult> resutls) {
        List<Integer> keepIds = new ArrayList<>();
        for (ConflictResolvingResult mergeResult : resutls) {
            keepIds.add(mergeResult.keptRepresentation.getId());
        }
        return keepIds;
    }


    /**
     * The added subquery returns the counter of the row whose last equals the smallest last among
     * this thread's representations in the two folders. Example: a kept row with messages_count 3
     * and another row with the smaller last holding 2 gives 3 + 2 = 5.
     */
    private String buildMergedCounterExpression(String counterName, long firstFolder, long secondFolder) {
        return "( " + counterName + " + (" + "SELECT rep1." + counterName + " " +
                "FROM mail_thread_representation AS rep1 " +
                " WHERE last IN (SELECT MIN(last) FROM mail_thread_representation AS rep" +
                " WHERE  rep.mail_thread = mail_thread_representation.mail_thread" +
                " AND " + " rep.folder_id IN (" + firstFolder + ", " + secondFolder + ")" +
                ")))";
    }

    /**
     * Marks the account's source folder as not synced after recording its undo row; the updated
     * row count joins the total.
     */
    private int updateFolderUnsynced() throws SQLException {
        Dao<MailBoxFolder, Integer> folderDao = getDao2(MailBoxFolder.class);
        QueryBuilder<MailBoxFolder, Integer> folderQuery = folderDao.queryBuilder();
        Where<MailBoxFolder, Integer> folderWhere =
                folderQuery.where().eq("account", getParams().account)
                        .and()
                        .in("_id", getParams().sourceFolderId);
        addUndoRecords("folder", MailBoxFolder.class, folderQuery);
        UpdateBuilder<MailBoxFolder, Integer> unsyncedFolderUpdateBuilder = folderDao.updateBuilder();
        unsyncedFolderUpdateBuilder.setWhere(folderWhere);
        unsyncedFolderUpdateBuilder.updateColumnValue("is_synced", false);
        return unsyncedFolderUpdateBuilder.update();
    }


    /**
     * Target-side references go to updateAccount when the target folder is not thread-enabled and
     * otherwise get the target folder id as their container; references of removed rows always go
     * to updateAccount.
     */
    private void updateEntityReferences(List<MailEntityReference> referencesToDelete,
                                        List<MailEntityReference> reverseReferencesToDelete) throws SQLException {
        if (!referencesToDelete.isEmpty()) {
            addUndoRecords("mail_entity_reference", MailEntityReference.class, buildEntityReferenceQuery());
            if (!MailBoxFolder.isThreadEnabled(getParams().targetFolderId)) {
                referenceRepository.updateAccount(referencesToDelete, getParams().account);
            } else {
                referenceRepository.updateContainerId(referencesToDelete, String.valueOf(getParams().targetFolderId));
            }
        }
        if (!reverseReferencesToDelete.isEmpty()) {
            referenceRepository.updateAccount(reverseReferencesToDelete, getParams().account);
        }
    }

    private QueryBuilder<MailMessage, String> buildMessageQuery(Dao<MailMessage, String> messageDao) throws SQLException {
        QueryBuilder<MailMessage, String> messageQuery = messageDao.queryBuilder();
        filterMessagesByParams(messageQuery.where());
        return messageQuery;
    }

    /**
     * The undo query and the update share the account, source folder and thread filter, so undo
     * covers the rows whose mFolder changes to the target.
     */
    private int moveMessages() throws SQLException {
        Class<MailMessage> entityClass = MailMessage.class;
        Dao<MailMessage, String> messageDao = getDao2(MailMessage.class);
        addUndoRecords("mail_message", entityClass, buildMessageQuery(messageDao));
        UpdateBuilder<MailMessage, String> updateBuilder = messageDao.updateBuilder();
        updateBuilder.updateColumnValue("mFolder", getParams().targetFolderId)
                .where()
                .eq("account", getParams().account)
                .and()
                .eq("mFolder", getParams().sourceFolderId)
                .and()
                .in("mail_thread_id", getParams().threadIds).prepare();
        return updateBuilder.update();
    }

    /**
     * With syncChanges, the changes column gets the expression for bit index 4 and changes_payload
     * is rewritten through buildRemoveFolderExpression; folder_id is set to the target for the
     * listed ids.
     */
    private int moveRepresentations(Dao<MailThreadRepresentation, Integer> dao, List<Integer> representationsToUpdate) throws SQLException {
        UpdateBuilder<MailThreadRepresentation, Integer> updateBuilder = dao.updateBuilder();
        if (getParams().syncChanges) {
            String updateChangesColumnExpression =
                    BaseThreadsAndMailsDbCmd.setFlagExpression("changes", 4, true);
            String changesPayloadExpression = buildRemoveFolderExpression("changes_payload",
                    getParams().targetFolderId, getParams().sourceFolderId);
            updateBuilder.updateColumnExpression("changes", updateChangesColumnExpression);
            updateBuilder.updateColumnExpression("changes_payload", changesPayloadExpression);
        }
        updateBuilder.updateColumnValue("folder_id",
                getParams().targetFolderId);
        clearThreadSnooze();
        updateBuilder.where()
                .in("_id", representationsToUpdate);
        return updateBuilder.update();
    }

    /**
     * Order matters: counters and payload of the kept rows are updated while the removed rows
     * still exist, since both expressions read the other representation of the same thread. Only
     * then are removed rows deleted and kept rows moved to the target folder. The returned count
     * is deleted rows plus moved rows; the counter update's count is not included.
     */
    private int mergeConflictingRepresentations(Dao<MailThreadRepresentation, Integer> dao, List<ConflictResolvingResult> results,
                                                String valueQuery, boolean forward) throws SQLException {

        UpdateBuilder<MailThreadRepresentation, Integer> conflictProcessBuilder = dao.updateBuilder();
        updateCounterColumn(conflictProcessBuilder, "length_unread");
        updateCounterColumn(conflictProcessBuilder, "length_flagged");
        updateCounterColumn(conflictProcessBuilder, "messages_count");

        if (getParams().syncChanges) {
            conflictProcessBuilder.updateColumnExpression("changes_payload",
                    buildPayloadReplaceExpression("changes_payload",
                            getParams().targetFolderId, getParams().sourceFolderId, valueQuery, forward));
        }

        List<Integer> keptIds = collectKeptIds(results);
        conflictProcessBuilder.where()
                .in("_id", keptIds);
        conflictProcessBuilder.update();

        DeleteBuilder<MailThreadRepresentation, Integer> cleanupBuilder = dao.deleteBuilder();
        cleanupBuilder.where()
                .in("_id", collectRemovedIds(results));
        int totalChanged = cleanupBuilder.delete();

        UpdateBuilder<MailThreadRepresentation, Integer> folderIdUpdateBuilder = dao.updateBuilder();
        if (getParams().syncChanges) {
            folderIdUpdateBuilder.updateColumnExpression("changes",
                    BaseThreadsAndMailsDbCmd.setFlagExpression("changes", 4, true));
        }
        folderIdUpdateBuilder.updateColumnValue("folder_id", getParams().targetFolderId)
                .where()
                .in("_id", keptIds);
        totalChanged += folderIdUpdateBuilder.update();
        return totalChanged;
    }

    /**
     * The value subquery reads the target folder, which holds the removed row, so the removed
     * row's changes_payload goes in front of the kept row's.
     */
    private int mergeForward(Dao<MailThreadRepresentation, Integer> dao, List<ConflictResolvingResult> forwardMergeInProgress) throws SQLException {
        return mergeConflictingRepresentations(dao, forwardMergeInProgress, buildRepresentationSelect("changes_payload",
                getParams().targetFolderId, getParams().sourceFolderId), true);
    }

    /**
     * Here the removed row is in the source folder, so the subquery reads there, and the kept
     * row's own payload goes first.
     */
    private int mergeBackward(Dao<MailThreadRepresentation, Integer> dao, List<ConflictResolvingResult> backwardMergeInProgress) throws SQLException {
        return mergeConflictingRepresentations(dao, backwardMergeInProgress, buildRepresentationSelect("changes_payload",
                getParams().sourceFolderId, getParams().targetFolderId), false);
    }

    // Keeps the representation with the greater last message id and removes the other one
    private ConflictResolvingResult resolveConflict(MailThreadRepresentation sourceRepresentation,
                                                    MailThreadRepresentation destinationRepresentation) throws SQLException {
        ConflictResolvingResult conflictResolvingResult;
        // When the ids compare equal, compareTo returns 0, so the target representation is kept
        // and the source one removed.
        if (destinationRepresentation.getLastMessageId().compareTo(sourceRepresentation.getLastMessageId()) < 0) {
            conflictResolvingResult = new ConflictResolvingResult(destinationRepresentation, sourceRepresentation);
        } else {
            conflictResolvingResult = new ConflictResolvingResult(sourceRepresentation, destinationRepresentation);
        }
        return conflictResolvingResult;
    }

    private void clearThreadSnooze() throws SQLException {
        // The body runs only when isReminderAvailable is false for the target folder.
        if (!MailBoxFolder.isReminderAvailable(getParams().targetFolderId)) {
            Dao<MailThread, String> threadDao = getDao2(MailThread.class);
            UpdateBuilder<MailThread, String> threadUpdate = threadDao.updateBuilder();
            threadUpdate.updateColumnValue("snooze_date", 0);
        }
    }

    /**
     * Lets MetaThreadUpdater use this command's DAOs and record undo rows through this command's
     * addUndoRecords, alongside the command's own undo rows.
     */
    private class DbCommandDaoProvider implements MetaThreadUpdater.DaoProvider {
        @Override
        public <T> Dao<T, Integer> getDao(Class<T> mailThreadRepresentationClass) {
            return getDao2(mailThreadRepresentationClass);
        }

        @Override
        public <V> void recordTableUndo(String mailThreadRepresentation, Class<V> mailThreadRepresentationClass, QueryBuilder<V, ?> mailThreadRepresentationQuery) throws SQLException {
            addUndoRecords(mailThreadRepresentation, mailThreadRepresentationClass, mailThreadRepresentationQuery);
        }
    }
}

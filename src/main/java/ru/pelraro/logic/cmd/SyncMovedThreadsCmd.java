/*
 * Pushes locally recorded thread moves, spam and unspam changes and deletions to the server, then
 * clears the local change marks and flags the touched folders for sync. The constructor queues a
 * database query for threads selected by a bitmask with bit 4 set. onExecuteCommand receives those
 * rows, turns each thread's folder history into spam, unspam, move and remove requests held in a
 * RequestCollector, and flushes them as server commands into this same group. Server results then
 * decide which row ids get their marks cleared and which folders get synced, and each of those
 * steps is queued only once nothing else is left to run.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ClearThreadsMarksAndPayloadDbCmd;
import ru.pelraro.data.cmd.database.ClearThreadsMarksDbCmd;
import ru.pelraro.data.cmd.database.SelectLocalChangedThreadsDbCmd;
import ru.pelraro.data.cmd.database.folders.UpdateFolderSyncStatusDbCmd;
import ru.pelraro.data.cmd.server.MoveThreadCommand;
import ru.pelraro.data.cmd.server.RemoveThreadCommand;
import ru.pelraro.data.cmd.server.SpamThreadCommand;
import ru.pelraro.data.cmd.server.ThreadPostBaseParams;
import ru.pelraro.data.cmd.server.ThreadPostServerRequest;
import ru.pelraro.data.cmd.server.UnspamThreadCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CollectionUtils;

@LogConfig(logTag = "SyncMovedThreadsCmd", logLevel = Level.D)
public class SyncMovedThreadsCmd extends AuthorizedCommandImpl {

    private static final Log log = Log.getLog(SyncMovedThreadsCmd.class);

    /**
     * Holds every queue and pending id for one run. It is shared by all onExecuteCommand
     * callbacks, so what the query result adds is still there when the server results arrive.
     */
    private final RequestCollector mRequestCollector;
    /**
     * Only bit 4 is set. The same mask selects the changed threads in the constructor and is
     * passed to the mark-clearing command, so the bit that is read is the bit that is cleared.
     */
    private final ChangesBitmask changesBitmask = new ChangesBitmask.Builder(0).setBit(4, true).build();

    /**
     * Identity of one thread row: thread id, last message id and local row id. Equality needs all
     * three to match and the exact same class, because getClass is compared rather than using
     * instanceof.
     */
    private static class ThreadTuple extends Pair<String, String>{

        private final int mRowId;

        public ThreadTuple(String threadId, String lastMsgId, int rowId) {
            super(threadId, lastMsgId);
            mRowId = rowId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            ThreadTuple that = (ThreadTuple) o;

            return mRowId == that.mRowId;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + mRowId;
            return result;
        }

        @Override
        public String toString() {
            return "ThreadTuple{" +
                    "threadId=" + getThreadId() +
                    ", lastMsgId=" + getLastMessageId() +
                    ", mRowId=" + mRowId +
                    '}';
        }

        String getLastMessageId() {
            return second;
        }

        int getRowId() {
            return mRowId;
        }

        String getThreadId() {
            return first;
        }
    }

    /**
     * Source and destination folder of one hop. Equality and hash cover both ids, while ordering
     * compares the destination first and the source only on a tie, so (src 7, dst 2) sorts before
     * (src 1, dst 3).
     */
    private static class SrcDstFolderPair extends Pair<Long, Long> implements Comparable<SrcDstFolderPair> {

        private final Long mSrcFolderId;

        private final Long mDstFolderId;

        public SrcDstFolderPair(Long srcFolderId, Long dstFolderId) {
            super(srcFolderId, dstFolderId);
            mSrcFolderId = srcFolderId;
            mDstFolderId = dstFolderId;
        }

        /**
         * Both ids are unboxed to long for compareLongs, so each must be non-null whenever pairs
         * are ordered; equals and hashCode treat null as an ordinary value.
         */
        @Override
        public int compareTo(@NonNull SrcDstFolderPair another) {
            int result = compareLongs(getDstFolderId(), another.getDstFolderId());
            if (result == 0) {
                result = compareLongs(getSrcFolderId(), another.getSrcFolderId());
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SrcDstFolderPair)) return false;

            SrcDstFolderPair that = (SrcDstFolderPair) o;

            if (mSrcFolderId != null ? !mSrcFolderId.equals(that.mSrcFolderId)
                    : that.mSrcFolderId != null) return false;
            return mDstFolderId != null ? mDstFolderId.equals(that.mDstFolderId)
                    : that.mDstFolderId == null;

        }

        @Override
        public int hashCode() {
            int result = mSrcFolderId != null ? mSrcFolderId.hashCode() : 0;
            result = 31 * result + (mDstFolderId != null ? mDstFolderId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SrcDstFolderPair{" +
                    "src=" + getSrcFolderId() +
                    ", dst=" + getDstFolderId() +
                    '}';
        }

        /**
         * Comparing instead of subtracting keeps the result to -1, 0 or 1, with no overflow for
         * values far apart.
         */
        private static int compareLongs(long lhs, long rhs) {
            return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
        }

        Long getDstFolderId() {
            return second;
        }

        Long getSrcFolderId() {
            return first;
        }
    }

    /**
     * One hop of one thread. Equality and hash use only the folder pair and ignore the thread, so
     * hops of different threads between the same two folders compare equal; RequestCollector
     * relies on this to gather them into one move queue.
     */
    private static class FoldersThreadNode extends Pair<SrcDstFolderPair, ThreadTuple> {

        private final SrcDstFolderPair mSrcDstPair;

        private final ThreadTuple mThreadTuple;

        public FoldersThreadNode(SrcDstFolderPair first, ThreadTuple second) {
            super(first, second);
            mSrcDstPair = first;
            mThreadTuple = second;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FoldersThreadNode)) return false;

            FoldersThreadNode that = (FoldersThreadNode) o;
            return first.equals(that.first);
        }

        @Override
        public String toString() {
            return "FoldersThreadNode{" +
                    "mFirst=" + mSrcDstPair +
                    ", mSecond=" + mThreadTuple +
                    '}';
        }

        @Override
        public int hashCode() {
            return first.hashCode();
        }
    }

    /**
     * A hop with its position in its thread's hop list. Equality covers position and folder pair,
     * so nodes from any threads that share both are equal; ordering uses position alone, so
     * sorting puts every first hop ahead of every second hop.
     */
    static class IndexFoldersThreadNode extends Pair<Integer, FoldersThreadNode>
            implements Comparable<IndexFoldersThreadNode> {

        private final Integer mPosition;

        private final FoldersThreadNode mFoldersThreadNode;

        public IndexFoldersThreadNode(Integer position, FoldersThreadNode foldersThreadNode) {
            super(position, foldersThreadNode);
            mPosition = position;
            mFoldersThreadNode = foldersThreadNode;
        }

        /**
         * Builds the request item for a hop. Thread id, last message id and row id come from the
         * tuple, and the folder set on it is the hop's source folder, not its destination.
         */
        MailThreadRepresentation toRepresentation() {
            MailThreadRepresentation r = new MailThreadRepresentation();
            MailThread mailThread = new MailThread();
            mailThread.setId(getFoldersThreadNode().second.getThreadId());
            r.setLastMessageId(getFoldersThreadNode().second.getLastMessageId());
            r.setMailThread(mailThread);
            r.setFolderId(getFoldersThreadNode().first.getSrcFolderId());
            r.setId(getFoldersThreadNode().second.getRowId());
            return r;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof IndexFoldersThreadNode)) return false;

            IndexFoldersThreadNode that = (IndexFoldersThreadNode) o;

            if (mPosition != null ? !mPosition.equals(that.mPosition) : that.mPosition != null)
                return false;
            return mFoldersThreadNode != null ? mFoldersThreadNode.equals(that.mFoldersThreadNode)
                    : that.mFoldersThreadNode == null;

        }

        @Override
        public int hashCode() {
            int result = mPosition != null ? mPosition.hashCode() : 0;
            result = 31 * result + (mFoldersThreadNode != null ? mFoldersThreadNode.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "IndexFoldersThreadNode{" +
                    "position=" + getPosition() +
                    ", FoldersThreadNode=" + getFoldersThreadNode() +
                    '}';
        }

        private static int compareInts(int lhs, int rhs) {
            return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
        }

        /**
         * Compares position only, so two nodes at one position tie for sorting even when equals
         * tells them apart, and a stable sort leaves them in their existing order.
         */
        @Override
        public int compareTo(@NonNull IndexFoldersThreadNode another) {
            return compareInts(getPosition(), another.getPosition());
        }

        FoldersThreadNode getFoldersThreadNode() {
            return second;
        }

        Integer getPosition() {
            return first;
        }
    }
    /**
     * Gathers the requests and ids for one run and turns them into commands appended to the owner
     * group. The add methods only fill queues. Each flush method turns its queue into commands of
     * at most batchSize items and then clears it, so a second flush with nothing added queues
     * nothing.
     */
    static class RequestCollector {

        private final SyncMovedThreadsCmd owner;

        /**
         * Upper limit on items per server command; partition splits any larger queue.
         */
        private int batchSize = 100;

        private Collection<MailThreadRepresentation> spamQueue = new ArrayList<>();

        private Collection<MailThreadRepresentation> unspamQueue = new ArrayList<>();

        /**
         * Keyed by position plus folder pair. LinkedHashMap keeps the order of first insertion,
         * which follows the sorted positions, so flushMoves sends every position-0 move before any
         * position-1 move.
         */
        private Map<IndexFoldersThreadNode, Collection<MailThreadRepresentation>> moveQueues =
                new LinkedHashMap<>();

        private Collection<MailThreadRepresentation> removeQueue = new ArrayList<>();

        /**
         * Row ids whose local change marks will be cleared. The TreeSet sorts them and drops
         * duplicates, since one row can be added several times, both from history and from server
         * results.
         */
        private Collection<Integer>  marksToClear = new TreeSet<>();

        /**
         * Folder ids to flag for sync after successful server requests, kept sorted and without
         * duplicates.
         */
        private Collection<Long> foldersToSync = new TreeSet<>();

        private final MailboxContext mailboxContext;

        private final Context context;


        RequestCollector(@NonNull MailboxContext mailboxContext, @NonNull Context context,
                         @NonNull SyncMovedThreadsCmd owner) {
            this.mailboxContext = mailboxContext;
            this.context = context;
            this.owner = owner;
        }

        /**
         * Each send method wraps one chunk in a server command and appends it to the owner group,
         * so it runs after the commands already queued there.
         */
        private void sendSpam(Collection<MailThreadRepresentation> threads) {
            SpamThreadCommand.Params params =
                    new SpamThreadCommand.Params(mailboxContext, CommonDataManager.getInstance(context), threads);
            owner.addCommand(new SpamThreadCommand(context, params, 
                    MigrateToPostUtils.isMigrationFlag13(context)));
        }

        private void sendUnspam(Collection<MailThreadRepresentation> threads) {
            ThreadPostBaseParams params =
                    new ThreadPostBaseParams(mailboxContext, CommonDataManager.getInstance(context), threads);
            owner.addCommand(new UnspamThreadCommand(context, params,
                    MigrateToPostUtils.isMigrationFlag13(context)));
        }

        void sendMove(Long dstFolderId, Collection<MailThreadRepresentation> threads) {
            MoveThreadCommand.Params params = new MoveThreadCommand.Params(mailboxContext,
                    CommonDataManager.getInstance(context), dstFolderId, threads);
            owner.addCommand(new MoveThreadCommand(context, params,
                    MigrateToPostUtils.isMigrationFlag13(context)));
        }

        /**
         * Unlike the other send methods it takes a builder, because flushRemovals first pairs each
         * item with the trash folder id.
         */
        void sendRemove(ThreadPostBaseParams.Builder builder) {
            ThreadPostBaseParams params =
                    new ThreadPostBaseParams(mailboxContext, CommonDataManager.getInstance(context), builder.build());
            owner.addCommand(new RemoveThreadCommand(context, params,
                    MigrateToPostUtils.isMigrationFlag13(context)));
        }

        /**
         * Queues one database command that clears the marks of the collected row ids using the
         * same bitmask as the query. Nothing is queued when no ids are left, for example when
         * every server request was rolled back.
         */
        public void flushMarks() {
            if (!marksToClear.isEmpty()) {
                owner.addCommand(new ClearThreadsMarksAndPayloadDbCmd(context,
                        new ClearThreadsMarksDbCmd.Params(marksToClear, owner.changesBitmask)));
                marksToClear.clear();
            }
        }

        /**
         * Sends each queue to its destination folder as one move command per chunk. Each item
         * already carries its source folder from toRepresentation, so one queue becomes moves from
         * one folder to one other folder.
         */
        public void flushMoves() {
            final Set<Map.Entry<IndexFoldersThreadNode, Collection<MailThreadRepresentation>>> queues =
                    moveQueues.entrySet();
            for (final Map.Entry<IndexFoldersThreadNode, Collection<MailThreadRepresentation>> queueEntry : queues) {
                final FoldersThreadNode key = queueEntry.getKey().getFoldersThreadNode();

                final Long dstFolderId = key.first.getDstFolderId();
                final Collection<MailThreadRepresentation> threadsToMove = queueEntry.getValue();

                final Collection<Collection<MailThreadRepresentation>> partitions =
                        partition(threadsToMove);

                for (final Collection<MailThreadRepresentation> threadsChunk : partitions) {
                    sendMove(dstFolderId, threadsChunk);
                }
            }
            // The map is cleared only after the loop, so its entry set is not changed while it is
            // being iterated.
            moveQueues.clear();
        }

        /**
         * Each queued thread is paired with the trash folder id in the builder before its chunk
         * goes out as one remove command.
         */
        public void flushRemovals() {
            for (final Collection<MailThreadRepresentation> threadsChunk : partition(removeQueue)) {
                final ThreadPostBaseParams.Builder builder = new ThreadPostBaseParams.Builder();
                for (final MailThreadRepresentation mailThreadRepresentation : threadsChunk) {
                    builder.add(mailThreadRepresentation, MailBoxFolder.trashFolderId());
                }
                sendRemove(builder);
            }
            removeQueue.clear();
        }

        /**
         * Spam and unspam each go out as one command per chunk of up to batchSize threads.
         */
        public void flushSpam() {
            for (final Collection<MailThreadRepresentation> spamThreadRepresentationChunk : partition(spamQueue)) {
                sendSpam(spamThreadRepresentationChunk);
            }
            spamQueue.clear();
        }

        public void flushUnspam() {
            for (final Collection<MailThreadRepresentation> unspamThreadRepresentationChunk : partition(unspamQueue)) {
                sendUnspam(unspamThreadRepresentationChunk);
            }
            unspamQueue.clear();
        }

        /**
         * A new TreeSet copy is passed, so clearing foldersToSync right after does not empty the
         * parameters; the login comes from the mailbox profile.
         */
        void flushFolderSync() {
            if (!foldersToSync.isEmpty()) {
                final UpdateFolderSyncStatusDbCmd.Params params =
                        new UpdateFolderSyncStatusDbCmd.Params(mailboxContext.getProfile()
                                .getLogin(), new TreeSet<Long>(foldersToSync), true);
                owner.addCommand(new UpdateFolderSyncStatusDbCmd(context, params));
                foldersToSync.clear();
            }
        }

        /**
         * Stores each representation's row id, not its thread id, as a mark to clear.
         */
        public void addMarks(Collection<MailThreadRepresentation> threads) {
            for (final MailThreadRepresentation thread : threads) {
                marksToClear.add(thread.getId());
            }
        }

        /**
         * Appends the hop to the queue for its position and folder pair. Because equality ignores
         * the thread, a node for another thread with the same key lands in the list created for
         * the first one.
         */
        public void addNode(IndexFoldersThreadNode indexFoldersThreadNode) {
            Collection<MailThreadRepresentation> threads =
                    moveQueues.get(indexFoldersThreadNode);

            if (threads == null) {
                threads = new ArrayList<>();
                moveQueues.put(indexFoldersThreadNode, threads);
            }
            threads.add(indexFoldersThreadNode.toRepresentation());
        }

        /**
         * Splits a collection into consecutive chunks of at most batchSize, keeping iteration
         * order. With 250 items and batchSize 100, iterations is (250 + 99) / 100 = 3, and count /
         * batchSize sends the items into chunks of 100, 100 and 50.
         */
        public <T> Collection<Collection<T>> partition(Collection<T> images) {
            if (images.isEmpty()) {
                // An empty input gives no chunks, so callers send no command.
                return Collections.emptyList();
            }

            final int size = images.size();

            // At or below the limit, the only chunk is the input collection itself, not a copy.
            if (size <= batchSize) {
                return Collections.singletonList(images);
            }

            int count = 0;
            final ArrayList<Collection<T>> list = new ArrayList<>();
            final int iterations = (size + batchSize - 1) / batchSize;
            for (int i = 0; i < iterations; i++) {
                list.add(new ArrayList<T>(batchSize));
            }

            for (final T image : images) {
                final int listIndex = count / batchSize;
                final Collection<T> collection = list.get(listIndex);
                collection.add(image);
                count++;
            }
            return list;
        }

        public void addFoldersToSync(Set<Long> folders) {
            foldersToSync.addAll(folders);
        }

        /**
         * Takes back the row ids of a failed request so their marks stay in place; ids that are
         * not present are ignored.
         */
        public void removeMarkIds(Collection<Integer> hack) {
            marksToClear.removeAll(hack);
        }

        public void removeFoldersToSync(Collection<Long> value) {
            foldersToSync.removeAll(value);
        }

        public void addMarkIds(Set<Integer> markIds) {
            marksToClear.addAll(markIds);
        }

        public void addRemovals(Collection<MailThreadRepresentation> threads) {
            removeQueue.addAll(threads);
        }

        public void addSpam(Collection<MailThreadRepresentation> threads) {
            spamQueue.addAll(threads);
        }

        public void addUnspam(Collection<MailThreadRepresentation> threads) {
            unspamQueue.addAll(threads);
        }
    }

    /**
     * Only the query is queued at first. Every other command is appended later from
     * onExecuteCommand, as results arrive.
     */
    public SyncMovedThreadsCmd(Context context, MailboxContext mailboxContext) {
        super(context, MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.toFolderState(mailboxContext));
        mRequestCollector = new RequestCollector(mailboxContext, context, this);
        final SelectLocalChangedThreadsDbCmd threadsCmd =
                new SelectLocalChangedThreadsDbCmd(
                        context,
                        new SelectLocalChangedThreadsDbCmd.Params(
                                mailboxContext.getProfile().getLogin(), changesBitmask)
                );
        addCommand(threadsCmd);
    }

    /**
     * Lists the folders a thread has passed through: the stored payload folders, then its current
     * folder, which is always last, so the list is never empty.
     */
    @NotNull
    private LinkedList<Long> getHistoryFolders(MailThreadRepresentation thread) {
        final LinkedList<Long> origins = new LinkedList<>();
        origins.addAll(thread.getPayloadAsFoldersList());
        origins.add(thread.getFolderId());
        return origins;
    }

    /**
     * Turns a folder list into indexed hops. In each chunk from chunkAs, the first element is the
     * source and the second the destination, so each chunk must hold at least two elements. The
     * chunk's index becomes the node position, and every node gets a tuple with the same thread
     * ids.
     */
    private List<IndexFoldersThreadNode> buildIndexedNodes(List<Long> origins,
                                                           String threadId,
                                                           String lastMsgId,
                                                           int rowId) {
        final List<IndexFoldersThreadNode> schedule = new ArrayList<>();
        List movePairs = CollectionUtils.chunkAs(origins, 2, ArrayList.class);
        for (int i = 0; i < movePairs.size(); i++) {
            List<Long> pair = (List<Long>) movePairs.get(i);
            final SrcDstFolderPair srcDstFolderPair = new SrcDstFolderPair(pair.get(0), pair.get(1));
            final ThreadTuple threadTuple = new ThreadTuple(threadId, lastMsgId, rowId);
            final FoldersThreadNode foldersThreadNode =
                    new FoldersThreadNode(srcDstFolderPair, threadTuple);
            schedule.add(new IndexFoldersThreadNode(i, foldersThreadNode));
        }
        return schedule;
    }

    // 950 is the spam folder id
    private boolean endsWithSpamFolder(LinkedList<Long> origins) {
        // The empty check comes first because getLast throws on an empty LinkedList.
        return !origins.isEmpty() && origins.getLast().longValue() == 950L;
    }

    /**
     * Adds one request item per folder, in list order, each pairing the thread with that folder.
     */
    private Collection<MailThreadRepresentation> buildRepresentations(MailThreadRepresentation thread,
                                                                            List<Long> origins) {
        final ThreadPostBaseParams.Builder builder = new ThreadPostBaseParams.Builder();
        for (Long folder : origins) {
            builder.add(thread, folder);
        }
        return builder.build();
    }

    private void addNodes(RequestCollector collector, List<IndexFoldersThreadNode> nodes) {
        for (IndexFoldersThreadNode indexFoldersThreadNode : nodes) {
            collector.addNode(indexFoldersThreadNode);
        }
    }

    /**
     * True when folder 950 appears anywhere in the history but the last folder is neither the
     * trash folder nor -1. The contains check comes first, so getLast is only reached on a
     * non-empty list.
     */
    private boolean isHistoryInSpam(LinkedList<Long> origins) {
        return origins.contains(950L)
                && origins.getLast().longValue() != MailBoxFolder.trashFolderId()
                && origins.getLast().longValue() != -1L;
    }

    /**
     * Queues a removal when the history ends with the trash folder followed by -1. Payload [5,
     * trash] with current folder -1 gives [5, trash, -1], so the thread is queued for removal and
     * its row marked; any other history queues nothing here.
     */
    private void requestRemoveHistory(RequestCollector collector,
                                                      MailThreadRepresentation thread) {
        final LinkedList<Long> origins = getHistoryFolders(thread);
        log.d("requestRemoveHistory: " + origins);
        log.d("requestRemoveHistory[size]: " + origins.size());
        // getLast is safe here, because getHistoryFolders always appends the current folder.
        log.d("requestRemoveHistory[last]: " + origins.getLast());
        // This log line reads the element before last, and logs null for a history with only one
        // element.
        log.d("requestRemoveHistory[prev]: "
                + (origins.size() >= 2 ? origins.get(origins.size() - 2) : null));
        // The size check guards get(size - 2), which would throw on a one-element list.
        if (origins.size() >= 2 &&
                origins.getLast().longValue() == -1L &&
                origins.get(origins.size() - 2).longValue() == MailBoxFolder.trashFolderId()) {
            collector.addRemovals(Collections.singletonList(thread));
            collector.addMarks(Collections.singletonList(thread));
        }
    }

    /**
     * Chooses spam or unspam from the history after dropping the first -1 and a trailing trash
     * folder. Payload [3] with current folder 950 gives [3, 950], so a spam item is made for
     * folder 3; payload [950] with current folder 3 gives [950, 3], so one unspam item is made for
     * folder 950.
     */
    private void requestMoveHistory(RequestCollector collector,
                                           MailThreadRepresentation thread) {
        final LinkedList<Long> origins = getHistoryFolders(thread);
        // LinkedList.remove(Object) drops only the first -1, not every one.
        origins.remove(Long.valueOf(-1L));
        // A history of only -1 is empty after the removal, and getLast would throw
        // NoSuchElementException, so it is checked first.
        if (!origins.isEmpty() && origins.getLast().longValue() == MailBoxFolder.trashFolderId()) {
            origins.removeLast();
        }
        // Every folder before the final 950 gets its own spam item, and each of these items is
        // also marked.
        if (endsWithSpamFolder(origins)) {
            final Collection<MailThreadRepresentation> spamParams =
                    buildRepresentations(thread, origins.subList(0, origins.size() - 1));
            collector.addSpam(spamParams);
            collector.addMarks(spamParams);
        } else if (isHistoryInSpam(origins)) {
            // Unspam always names folder 950 as the folder the thread leaves, whatever its place
            // in the history.
            final Collection<MailThreadRepresentation> unspamParams =
                    buildRepresentations(thread,
                            Collections.singletonList(950L));
            collector.addUnspam(unspamParams);
            collector.addMarks(unspamParams);
        }
    }

    /**
     * Builds move hops for every thread and queues them grouped by position and folder pair.
     * Unlike requestMoveHistory, a trailing trash folder is kept here, so it becomes the
     * destination of the last hop.
     */
    void collectGroupTree(RequestCollector collector, List<MailThreadRepresentation> representations) {
        final List<IndexFoldersThreadNode> groupTree = new ArrayList<>();
        log.d("representations : " + representations);
        for (MailThreadRepresentation thread : representations) {
            LinkedList<Long> origins = getHistoryFolders(thread);

            origins.remove(Long.valueOf(-1L));

            log.d("history string : " + thread.getLocalChangesPayload());
            log.d("history origin : " + Arrays.toString(origins.toArray()));

            // A history with fewer than two folders has no hop, and one ending in 950 is left to
            // the spam path.
            if (origins.size() < 2 || origins.getLast().longValue() == 950L) {
                continue;
            }

            // Hops through 950 are rerouted through 0. [950, 3] becomes [0, 3], while [0, 950, 3]
            // just loses 950 so that 0 is not repeated.
            if (isHistoryInSpam(origins)) {
                if (origins.contains(0L)) {
                    origins.remove(Long.valueOf(950L));
                } else {
                    origins.set(origins.indexOf(950L), 0L);
                }
            }

            // Items for every folder except the last are built only to mark their rows; the hops
            // themselves come from buildIndexedNodes on the full list.
            final Collection<MailThreadRepresentation> threadMoves =
                    buildRepresentations(thread, origins.subList(0, origins.size() - 1));

            log.d("history modified : " + Arrays.toString(origins.toArray()));

            final List<IndexFoldersThreadNode> schedule =
                    buildIndexedNodes(origins,
                            thread.getMailThread().getId(),
                            thread.getLastMessageId(),
                            thread.getGeneratedId());

            log.d("separated nodes : " + Arrays.toString(schedule.toArray()));
            groupTree.addAll(schedule);
            collector.addMarks(threadMoves);
        }

        // A stable sort by position puts every thread's first hop before any second hop and keeps
        // thread order within a position, so the grouped moves replay the histories hop by hop
        // across all threads.
        Collections.sort(groupTree);

        log.d("groupTree : " + groupTree);

        addNodes(collector, groupTree);
    }

    /**
     * Runs after each child command, branches on which command it was, and appends new commands to
     * this group as the run goes on.
     */
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(cmd, selector);
        if (cmd instanceof SelectLocalChangedThreadsDbCmd) {
            final AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) result;
            // A missing response or a cancelled query queues nothing further.
            if (response != null && !cmd.isCancelled()) {
                final List<MailThreadRepresentation> items = response.getItems();
                // Spam, unspam and removal requests are gathered thread by thread before the move
                // hops. The flushes then queue commands in the order spam, unspam, moves,
                // removals.
                for (MailThreadRepresentation thread : items) {
                    requestMoveHistory(mRequestCollector, thread);
                    requestRemoveHistory(mRequestCollector, thread);
                }
                collectGroupTree(mRequestCollector, items);
                mRequestCollector.flushSpam();
                mRequestCollector.flushUnspam();
                mRequestCollector.flushMoves();
                mRequestCollector.flushRemovals();
            }

        } else if (cmd instanceof ThreadPostServerRequest) {
            final ThreadPostServerRequest threadPostCmd = (ThreadPostServerRequest) cmd;
            // A successful request keeps its rows in the clear list and flags its folders for
            // sync.
            if (NetworkCommand.statusOK(threadPostCmd.getResult())) {
                mRequestCollector.addMarkIds(((ThreadPostBaseParams) threadPostCmd.getParams()).getRepresentationIds());
                mRequestCollector.addFoldersToSync(((ThreadPostBaseParams) threadPostCmd.getParams()).getFolderRepresentationIds());
            } else if (!SyncMailItemsCommand.isErrorResult(threadPostCmd)) {
                // A failure that isErrorResult does not count as an error still clears the marks,
                // but flags no folders.
                mRequestCollector.addMarkIds(((ThreadPostBaseParams) threadPostCmd.getParams()).getRepresentationIds());
            } else {
                // Otherwise the rows are taken back out of the clear list, so their local changes
                // stay marked, and their folders are not flagged.
                mRequestCollector.removeMarkIds(((ThreadPostBaseParams) threadPostCmd.getParams()).getRepresentationIds());
                mRequestCollector.removeFoldersToSync(((ThreadPostBaseParams) threadPostCmd.getParams()).getFolderRepresentationIds());
            }
            // Marks are flushed only when hasMoreCommands reports nothing left, so the outcome of
            // every queued server request is known first.
            if (!hasMoreCommands()) {
                mRequestCollector.flushMarks();
            }
        } else if (cmd instanceof ClearThreadsMarksAndPayloadDbCmd) {
            // Folder sync status is written only after the mark-clearing command, and only when
            // nothing else is queued.
            if (!hasMoreCommands()) {
                mRequestCollector.flushFolderSync();
            }
        }

        return result;
    }

    /**
     * The result is set to OK whatever the outcomes of the child commands.
     */
    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        setResult(new CommandStatus.OK<Object>());
    }

}

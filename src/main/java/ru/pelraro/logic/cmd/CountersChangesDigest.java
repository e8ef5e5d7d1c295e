package ru.pelraro.logic.cmd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Counter changes gathered while messages are marked or moved, per thread and folder: the message
 * count, the unread count and the flagged count. The database commands apply them to folders and
 * thread representations afterwards.
 */
public class CountersChangesDigest {

    private final Counter total = new Counter();
    private final Counter unread = new Counter();
    private final Counter flagged = new Counter();

    /** Change of the message count. */
    public Counter getThreadsCounter() {
        return total;
    }

    public Counter getMessagesCounters() {
        return total;
    }

    /** Change of the unread count. */
    public Counter getMessagesCounter() {
        return unread;
    }

    public Counter getUnreadChanges() {
        return unread;
    }

    public Counter getUnreadCounters() {
        return unread;
    }

    public Counter getThreadChanges() {
        return unread;
    }

    /** Change of the flagged count. */
    public Counter getFoldersCounter() {
        return flagged;
    }

    public Counter getFlagChanges() {
        return flagged;
    }

    public boolean hasChanges() {
        return !getBundles().isEmpty();
    }

    /**
     * Every thread and folder pair that any counter changed for.
     */
    public Set<ThreadFolderBundle> getBundles() {
        Set<ThreadFolderBundle> bundles = new HashSet<>(total.changes.keySet());
        bundles.addAll(unread.changes.keySet());
        bundles.addAll(flagged.changes.keySet());
        return bundles;
    }

    /**
     * Ids of the folders whose counters changed; the folder counters are updated for these.
     */
    public Set<Long> getThreadIds() {
        Set<Long> folderIds = new HashSet<>();
        for (ThreadFolderBundle bundle : getBundles()) {
            folderIds.add(bundle.getFolderId());
        }
        return folderIds;
    }

    @Override
    public String toString() {
        return "CountersChangesDigest{total=" + total.changes + ", unread=" + unread.changes + ", flagged=" + flagged.changes + '}';
    }

    /**
     * Signed changes of one count, per thread and folder.
     */
    public static class Counter {
        private final Map<ThreadFolderBundle, Integer> changes = new HashMap<>();

        public void addChange(String threadId, long folderId, int delta) {
            if (delta == 0) {
                return;
            }
            ThreadFolderBundle key = new ThreadFolderBundle(threadId, folderId);
            Integer old = changes.get(key);
            changes.put(key, (old == null ? 0 : old) + delta);
        }

        public void increment(String threadId, long folderId) {
            addChange(threadId, folderId, 1);
        }

        public void decrement(String threadId, long folderId) {
            addChange(threadId, folderId, -1);
        }

        public void registerMove(String threadId, long fromFolderId, long toFolderId, int count) {
            addChange(threadId, fromFolderId, -count);
            addChange(threadId, toFolderId, count);
        }

        public int getThreadChange(String threadId, long folderId) {
            Integer change = changes.get(new ThreadFolderBundle(threadId, folderId));
            return change == null ? 0 : change;
        }

        public int getFolderChange(long folderId) {
            int sum = 0;
            for (Map.Entry<ThreadFolderBundle, Integer> entry : changes.entrySet()) {
                if (entry.getKey().getFolderId() == folderId) {
                    sum += entry.getValue();
                }
            }
            return sum;
        }

        public int getDelta(long folderId) {
            return getFolderChange(folderId);
        }
    }

    public static class ThreadFolderBundle {
        private final String threadId;
        private final long folderId;

        public ThreadFolderBundle(String threadId, long folderId) {
            this.threadId = threadId;
            this.folderId = folderId;
        }

        public String getThreadId() {
            return threadId;
        }

        public long getFolderId() {
            return folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ThreadFolderBundle)) return false;
            ThreadFolderBundle that = (ThreadFolderBundle) o;
            return folderId == that.folderId && Objects.equals(threadId, that.threadId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(threadId, folderId);
        }

        @Override
        public String toString() {
            return threadId + "@" + folderId;
        }
    }
}

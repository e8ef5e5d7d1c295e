/*
 * Moves messages, given by UID, from one IMAP folder to another and reports how old UIDs map to
 * new ones. It uses the server's MOVE command when the server advertises it. Otherwise it copies
 * the messages, flags the originals deleted and expunges them. With UIDPLUS the server returns the
 * new UIDs, which executeOnStore turns into a UidMatcher; without it the matcher stays empty. If
 * deletion fails on the copy path, the code tries to undo the half-done move before rethrowing.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.AppendUID;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;
import java.util.Arrays;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ImapMoveMessageCommand")
class ImapMoveMessageCommand extends ImapCommand<ImapMoveMessageCommand.Params, UidMatcher> {

    private final static Log log = Log.getLog(ImapMoveMessageCommand.class);

    /**
     * Keeps only the uid of each AppendUID, in the same order.
     */
    private long[] toUidArray(AppendUID[] uids) {
        long[] result = new long[uids.length];
        for (int i = 0; i < uids.length; i++) {
            result[i] = uids[i].uid;
        }
        return result;
    }

    /**
     * Removes copies already placed in the target. The folder is closed with expunge on every
     * path, which removes what was flagged.
     */
    private void deleteMessagesByUid(IMAPFolder folder, long[] uids) throws MessagingException {
        try {
            folder.open(Folder.READ_WRITE);
            folder.setFlags(ImapUtils.getMessagesByUid(folder, uids), new Flags(Flags.Flag.DELETED), true);
        } finally {
            closeFolderAndExpunge(folder);
        }
    }

    private AppendUID[] moveByCopy(IMAPStore store) throws MessagingException {
        IMAPFolder source = (IMAPFolder) store.getFolder(getParams().sourceFolder);
        IMAPFolder target = (IMAPFolder) store.getFolder(getParams().targetFolder);
        AppendUID[] result = null;
        try {
            source.open(Folder.READ_WRITE);
            Message[] messages = ImapUtils.getMessagesByUid(source, getParams().uids);
            log.d(messages.length + " messages will be moved");
            // With UIDPLUS the copy reports the new UIDs, which the mapping and the rollback both
            // need; without it result stays null.
            if (store.hasCapability("UIDPLUS")) {
                result = source.copyUIDMessages(messages, target);
            } else {
                source.copyMessages(messages, target);
            }
            try {
                // The originals leave the source only after the copy has succeeded.
                source.setFlags(messages, new Flags(Flags.Flag.DELETED), true);
                source.expunge();
            } catch (MessagingException e) {
                // On failure the deleted flag is cleared and the source is closed without expunge,
                // so the originals stay. Copies known by UID are then removed from the target and
                // the error is rethrown.
                source.setFlags(messages, new Flags(Flags.Flag.DELETED), false);
                closeFolder(source);
                // Copies can only be found again by UID when UIDPLUS returned them.
                if (result != null) {
                    deleteMessagesByUid(target, toUidArray(result));
                }
                throw e;
            }
        } finally {
            closeFolderAndExpunge(source);
        }
        return result;
    }

    /**
     * Uses the server-side move. With UIDPLUS it returns the new UIDs; otherwise it returns null.
     */
    private AppendUID[] moveNative(IMAPStore store) throws MessagingException {
        IMAPFolder source = (IMAPFolder) store.getFolder(getParams().sourceFolder);
        try {
            Folder target = store.getFolder(getParams().targetFolder);
            source.open(Folder.READ_WRITE);
            Message[] messages = ImapUtils.getMessagesByUid(source, getParams().uids);
            if (store.hasCapability("UIDPLUS")) {
                return source.moveUIDMessages(messages, target);
            }
            source.moveMessages(messages, target);
        } finally {
            closeFolderAndExpunge(source);
        }
        return null;
    }

    private AppendUID[] move(IMAPStore store) throws MessagingException {
        // The MOVE capability chooses the server move; without it the code falls back to copy plus
        // delete.
        if (store.hasCapability("MOVE")) {
            return moveNative(store);
        } else {
            return moveByCopy(store);
        }
    }

    @Override
    protected UidMatcher executeOnStore(IMAPStore store) throws MessagingException, IOException {
        UidMatcher uidMatcher = new UidMatcher();
        // Same source and target, or an empty UID list, does nothing and returns an empty matcher.
        if (!getParams().targetFolder.equals(getParams().sourceFolder) && getParams().uids.length > 0) {
            AppendUID[] uids = move(store);
            if (uids != null) {
                // Pairs the source message ids with the target ids that the server reported.
                uidMatcher.addMappings(
                        uidMatcher.toMessageIds(getParams().sourceFolder, getParams().uids),
                        uidMatcher.fromAppendUids(getParams().targetFolder, uids));
            }
        }
        return uidMatcher;
    }

    public ImapMoveMessageCommand(Params params, IMAPStore store) {
        super(params, store);
    }

    public static class Params {

        private final long[] uids;
        private final String sourceFolder;
        private final String targetFolder;

        public Params(long[] uids, String sourceFolder, String targetFolder) {
            // Copies the array, so later changes to the caller's array do not alter these params
            // or their hash.
            this.uids = Arrays.copyOf(uids, uids.length);
            this.sourceFolder = sourceFolder;
            this.targetFolder = targetFolder;
        }

        /**
         * Value equality that compares UIDs element by element, so two identical move requests are
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (!Arrays.equals(uids, params.uids)) return false;
            if (!sourceFolder.equals(params.sourceFolder)) return false;
            return targetFolder.equals(params.targetFolder);

        }

        @Override
        public int hashCode() {
            int result = Arrays.hashCode(uids);
            result = 31 * result + sourceFolder.hashCode();
            result = 31 * result + targetFolder.hashCode();
            return result;
        }
    }
}

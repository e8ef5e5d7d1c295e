/*
 * Lists four mark operations: setting and clearing the unread state, and setting and clearing the
 * flagged state. Each constant carries a logger name, a server method string ("set" or "unset"), a
 * bit index (0 for the unread pair, 1 for the flag pair), an EntityMarker and a factory for the
 * thread-level database command. The public methods only delegate to these members. The marker
 * reads and writes the matching field of a Markable, and setValue writes only when the current
 * state differs from the operation's target value.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.Serializable;

import ru.pelraro.data.cmd.database.threads.mark.MarkFlagThreadsDbCmd;
import ru.pelraro.data.cmd.database.threads.mark.MarkReadThreadsDbCmd;
import ru.pelraro.data.cmd.database.threads.mark.MarkThreadsDbCmd;
import ru.pelraro.data.cmd.database.threads.mark.MarkUnFlagThreadsDbCmd;
import ru.pelraro.logic.content.MailboxContext;

public enum MarkOperation {

    /**
     * Target unread = true. Its thread command is created by MarkUnreadThread.
     */
    UNREAD_SET("Unread", "set", 0, new ReadEntityMarker() {

        @Override
        protected boolean getOperationResult() {
            return true;
        }
    }, new MarkUnreadThread()),
    /**
     * Target unread = false, so the mail becomes read. Its logger name is "Read".
     */
    UNREAD_UNSET("Read", "unset", 0, new ReadEntityMarker() {

        @Override
        protected boolean getOperationResult() {
            return false;
        }
    }, new MarkReadThread()),
    /**
     * Target flagged = true.
     */
    FLAG_SET("Flag", "set", 1, new FlagEntityMarker() {

        @Override
        protected boolean getOperationResult() {
            return true;
        }
    }, new MarkFlagThread()),
    /**
     * Target flagged = false.
     */
    FLAG_UNSET("Unflag", "unset", 1, new FlagEntityMarker() {

        @Override
        protected boolean getOperationResult() {
            return false;
        }
    }, new MarkUnflagThread());

    private final int bitIndex;
    private final String method;
    private final EntityMarker mEntityMarker;
    private LazyMarkCommandFactory markThreadsLazyCommand;
    private final String mNameForLogger;

    MarkOperation(String nameForLogger, String method, int bitIndex, EntityMarker entityMarker,
                  LazyMarkCommandFactory markThreadCommand) {
        mNameForLogger = nameForLogger;
        this.method = method;
        this.bitIndex = bitIndex;
        mEntityMarker = entityMarker;
        markThreadsLazyCommand = markThreadCommand;
    }

    /**
     * The set and unset operations of one pair return the same index. MarkMailsCmd groups ids by
     * this index.
     */
    public int getBitIndex() {
        return bitIndex;
    }

    public String getMarkableFieldName(Markable markable) {
        return mEntityMarker.getMarkableFieldName(markable);
    }

    public String getMethod() {
        return method;
    }

    @Keep
    public String getNameForLogger() {
        return mNameForLogger;
    }

    /**
     * Returns the value this operation writes: true for the two SET constants and false for the
     * two UNSET constants.
     */
    public boolean getOperationResult() {
        return mEntityMarker.getOperationResult();
    }

    /**
     * Calls the constant's factory, so every call produces a new command.
     */
    public MarkThreadsDbCmd getThreadRepresentationMarkCommand(Context context, MarkThreadsDbCmd.Params params, MailboxContext mailboxContext) {
        return markThreadsLazyCommand.create(context, mailboxContext, params);
    }

    public boolean needChangeValue(Markable markable) {
        return mEntityMarker.needChangeValue(markable);
    }

    /**
     * Returns whether a change was needed. The Markable is modified only when this returns true.
     */
    public boolean setValue(Markable markable) {
        return mEntityMarker.setValue(markable);
    }

    private static class MarkFlagThread implements LazyMarkCommandFactory {

        @Override
        public MarkThreadsDbCmd create(Context context, MailboxContext mailboxContext, MarkThreadsDbCmd.Params params) {
            return new MarkFlagThreadsDbCmd(context, params);
        }
    }

    private static class MarkReadThread implements LazyMarkCommandFactory {

        @Override
        public MarkThreadsDbCmd create(Context context, MailboxContext mailboxContext, MarkThreadsDbCmd.Params params) {
            return new MarkReadThreadsDbCmd(context, params);
        }
    }

    /**
     * The only factory here that passes the mailbox context on to its command.
     */
    private static class MarkUnflagThread implements LazyMarkCommandFactory {

        @Override
        public MarkThreadsDbCmd create(Context context, MailboxContext mailboxContext, MarkThreadsDbCmd.Params params) {
            return new MarkUnFlagThreadsDbCmd(context, params, mailboxContext);
        }
    }

    private static class MarkUnreadThread implements LazyMarkCommandFactory {

        @Override
        public MarkThreadsDbCmd create(Context context, MailboxContext mailboxContext, MarkThreadsDbCmd.Params params) {
            return new MarkReadThreadsDbCmd(context, params);
        }
    }

    public interface LazyMarkCommandFactory {

        public abstract MarkThreadsDbCmd create(Context context, MailboxContext mailboxContext, MarkThreadsDbCmd.Params params);
    }

    /**
     * setValue calls needChangeValue first and calls setValueInternal only when it returns true.
     * Subclasses supply the field name, the target value and the comparison.
     */
    private abstract static class EntityMarker implements Serializable {

        protected abstract String getMarkableFieldName(Markable markable);

        protected abstract boolean getOperationResult();

        protected abstract boolean needChangeValue(Markable markable);

        public boolean setValue(Markable markable) {
            boolean needChange = needChangeValue(markable);
            if (needChange) {
                setValueInternal(markable);
            }
            return needChange;
        }

        protected abstract void setValueInternal(Markable markable);
    }

    private abstract static class ReadEntityMarker extends EntityMarker {

        @Override
        protected String getMarkableFieldName(Markable markable) {
            return markable.getReadMarkableFieldName();
        }

        @Override
        protected boolean needChangeValue(Markable markable) {
            // The XOR is true when the state differs from the target. For example, isUnread =
            // false with target true gives true, so a write happens; isUnread = true with target
            // true gives false.
            return markable.isUnread() ^ getOperationResult();
        }

        @Override
        protected void setValueInternal(Markable markable) {
            markable.setUnread(getOperationResult());
        }
    }

    private abstract static class FlagEntityMarker extends EntityMarker {

        @Override
        protected String getMarkableFieldName(Markable markable) {
            return markable.getFlagMarkableFieldName();
        }

        @Override
        protected boolean needChangeValue(Markable markable) {
            // Same rule as the read marker, applied to the flagged state. For example, isFlagged =
            // true with target false gives true.
            return markable.isFlagged() ^ getOperationResult();
        }

        @Override
        protected void setValueInternal(Markable markable) {
            markable.setFlagged(getOperationResult());
        }
    }

}

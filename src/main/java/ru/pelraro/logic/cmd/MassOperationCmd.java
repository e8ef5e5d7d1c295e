/*
 * Abstract base for commands that apply one operation to many items. executeInChunks splits the
 * items into chunks of at most 100 and calls executeChunk for each chunk. By default executeChunk
 * adds the command returned by the subclass's createCommand. The dependence rule removes all
 * queued commands when the main command fails. It keeps them when the failure is an auth or
 * session error or a 400 status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.BaseDependentStatusCmd;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MassOperationCmd")
public abstract class MassOperationCmd<CHUNK_ITEM, T extends Command<?, ? extends CommandStatus<?>>> extends BaseDependentStatusCmd {

    private static final Log LOG = Log.getLog(MassOperationCmd.class);

    protected MassOperationCmd(Context context, MailboxContext mailboxContext, boolean isFirstRequest) {
        super(context, isFirstRequest, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        LOG.d("mails count = " + 0);
    }

    /**
     * Chunk count is the ceiling of length / 100. For 250 items that is 2 + 1 = 3: the loop copies
     * [0,100) and [100,200), and the final copy takes [200,250). For 200 items it is 2: [0,100)
     * and [100,200).
     */
    private List<CHUNK_ITEM[]> splitIntoChunks(CHUNK_ITEM[] mailIds) {
        int size = mailIds.length / 100 + (mailIds.length % 100 == 0 ? 0 : 1);
        List<CHUNK_ITEM[]> splitted = new ArrayList<CHUNK_ITEM[]>(size);
        int i = 0;
        for (; i < size - 1; i++) {
            splitted.add(copyChunk(mailIds, i * 100, (i + 1) * 100));
        }
        // the last chunk takes whatever is left
        splitted.add(copyChunk(mailIds, i * 100, mailIds.length));
        return splitted;
    }

    /**
     * More than 100 items are split. 1 to 100 items form a single chunk. An empty array adds
     * nothing.
     */
    protected void executeInChunks(CHUNK_ITEM[] mails) {
        if (isLargeBatch(mails)) {
            List<CHUNK_ITEM[]> splitListMails = splitIntoChunks(mails);
            LOG.d(splitListMails.size() + " commands '" + this + "' will be executed sequentially");
            for (CHUNK_ITEM[] mailsChunk : splitListMails) {
                executeChunk(mailsChunk);
            }
        } else if (mails.length > 0) {
            executeChunk(mails);
        }
    }

    private CHUNK_ITEM[] copyChunk(CHUNK_ITEM[] mails, int from, int to) {
        return Arrays.copyOfRange(mails, from, to);
    }

    /**
     * Exactly 100 items is not a large batch, so they go out as one chunk.
     */
    private boolean isLargeBatch(CHUNK_ITEM[] ids) {
        return ids.length > 100;
    }

    @Override
    public DependenceRule createDependenceRule() {
        return new DependenceRule() {

            @Override
            public void apply(CommandStatus<?> mainStatus, AuthorizedCommandImpl authCommand) {
                // All remaining commands are cleared only when the main status is not OK and is
                // neither NO_AUTH, BAD_SESSION nor a status code of 400. In those three cases the
                // queue is left as it is.
                if (isMainFailed(mainStatus) && !isAuthError(mainStatus) && !isBadRequest(mainStatus)) {
                    LOG.d("mainCommand Fail. noAuth:" + isAuthError(mainStatus) + " mainOpfail:" + isMainFailed(mainStatus) + " operError:" + isBadRequest
                            (mainStatus));
                    authCommand.removeAllCommands();
                }
            }

            private boolean isAuthError(CommandStatus<?> mainStatus) {
                return mainStatus instanceof NetworkCommandStatus.NO_AUTH ||
                        mainStatus instanceof NetworkCommandStatus.BAD_SESSION;
            }

            private boolean isBadRequest(CommandStatus<?> mainStatus) {
                // A 400 status code counts as a bad request.
                return (mainStatus instanceof CommandStatus.ERROR_WITH_STATUS_CODE) && ((CommandStatus.ERROR_WITH_STATUS_CODE) mainStatus).getData()
                        == 400;
            }

            private boolean isMainFailed(CommandStatus<?> mainStatus) {
                return !NetworkCommand.statusOK(mainStatus);
            }
        };
    }

    @SuppressWarnings("varargs")
    protected void executeChunk(CHUNK_ITEM... mailsChunk) {
        // Subclasses that override this must still create and add the chunk's command, for example
        // by calling super.
        addCommand(createCommand(mailsChunk));
    }

    protected abstract T createCommand(CHUNK_ITEM... id);
}

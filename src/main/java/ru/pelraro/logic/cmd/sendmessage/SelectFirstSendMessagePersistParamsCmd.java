/*
 * Picks the lowest-id saved send-message parameter row whose state is not excluded and whose
 * account is still present and not deleted. Only the HTML and plain-text bodies are loaded as
 * heavy columns. The response pairs that row with the total number of rows matching the state
 * filter. If there is no such row, or its account is inactive, the response is a zero count.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public class SelectFirstSendMessagePersistParamsCmd extends LoadSendMessagePersistParamsCmd<Void> {

    /**
     * States skipped by the query, chosen once in the constructor.
     */
    private final List<SendMessageState> excludedStates;

    public SelectFirstSendMessagePersistParamsCmd(Context context) {
        this(context, false);
    }

    /**
     * When needSendEditsAutomatically is true, BAD_MESSAGE_ERROR, NO_AUTH_ERROR and SERVER_ERROR
     * are excluded as well, in addition to EDIT, SENDING_EXCEPTION_ERROR and OUTDATED.
     */
    public SelectFirstSendMessagePersistParamsCmd(Context context, boolean needSendEditsAutomatically) {
        super(context, null);
        if (needSendEditsAutomatically) {
            excludedStates = Arrays.asList(
                    SendMessageState.EDIT,
                    SendMessageState.SENDING_EXCEPTION_ERROR,
                    SendMessageState.BAD_MESSAGE_ERROR,
                    SendMessageState.NO_AUTH_ERROR,
                    SendMessageState.SERVER_ERROR,
                    SendMessageState.OUTDATED);
        } else {
            excludedStates = Arrays.asList(
                    SendMessageState.EDIT,
                    SendMessageState.SENDING_EXCEPTION_ERROR,
                    SendMessageState.OUTDATED);
        }
    }

    @NonNull
    @Override
    protected List<SendMessageHeavyColumns> getHeavyColumns() {
        return Arrays.asList(SendMessageHeavyColumns.HTML, SendMessageHeavyColumns.PLAIN_TEXT);
    }

    /**
     * True only if some account has exactly this name and MailboxProfile does not report it as
     * deleted.
     */
    private boolean isAccountActive(String login) {
        AccountManagerWrapper am = Authenticator.getAccountManagerWrapper(getContext());
        for (Account account : am.getAccounts()) {
            if (account.name.equals(login) && !MailboxProfile.isAccountDeleted(am, login)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        // Ascending order by id makes the loaded entity the oldest matching row.
        Where<SendMessagePersistParamsImpl, Long> currentWhere = dao.queryBuilder()
                .orderBy("id", true)
                .where()
                .notIn("state", excludedStates);
        // This counts every row passing the state filter, not just the one returned, and is
        // narrowed to an int.
        int totalCount = (int) currentWhere.countOf();
        SendMessagePersistParamsImpl messageParams = loadHeavyEntity(dao, currentWhere);
        // A row whose account is inactive is not returned and is not skipped in favour of a later
        // row; the result is then a zero count.
        if (messageParams != null && isAccountActive(messageParams.getLogin())) {
            return new AsyncDbHandler.CommonResponse<>(messageParams, totalCount);
        }
        return new AsyncDbHandler.CommonResponse<>(0);
    }
}

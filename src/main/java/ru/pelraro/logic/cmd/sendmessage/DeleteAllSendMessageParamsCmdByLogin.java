/*
 * Deletes all saved send-message parameters and their attach rows belonging to one account login.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

public class DeleteAllSendMessageParamsCmdByLogin extends BaseDeleteAllSendMessageParamsCmd<String> {

    public DeleteAllSendMessageParamsCmdByLogin(Context context, String login) {
        super(context, login);
    }

    /**
     * The login given to the constructor is matched against the account column.
     */
    @Override
    protected String getFilterColumn() {
        return "account";
    }
}

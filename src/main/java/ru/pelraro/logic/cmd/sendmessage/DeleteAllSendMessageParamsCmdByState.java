/*
 * Deletes all saved send-message parameters and their attach rows whose state equals the given
 * state.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

public class DeleteAllSendMessageParamsCmdByState extends BaseDeleteAllSendMessageParamsCmd<SendMessageState> {

    public DeleteAllSendMessageParamsCmdByState(Context context, SendMessageState sendMessageState) {
        super(context, sendMessageState);
    }

    /**
     * The state value passed to the constructor is compared against the state column.
     */
    @Override
    protected String getFilterColumn() {
        return "state";
    }
}

/*
 * Tells UpdateMailMessageLocal which columns to set: is_replied on the message row and is_reply on
 * the related thread representations.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import ru.pelraro.network.AccountAndIDParams;

public class SetReplyFlag extends UpdateMailMessageLocal {
    public SetReplyFlag(Context context, AccountAndIDParams<String> message) {
        super(context, message);
    }

    @Override
    String getFlagColumn() {
        return "is_replied";
    }

    @Override
    String getThreadFlagColumn() {
        return "is_reply";
    }
}

/*
 * Tells UpdateMailMessageLocal which columns to set: is_forwarded on the message row and
 * is_forward on the related thread representations.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import ru.pelraro.network.AccountAndIDParams;

public class SetForwardFlag extends UpdateMailMessageLocal {
    public SetForwardFlag(Context context, AccountAndIDParams<String> message) {
        super(context, message);
    }

    @Override
    String getFlagColumn() {
        return "is_forwarded";
    }

    @Override
    String getThreadFlagColumn() {
        return "is_forward";
    }
}

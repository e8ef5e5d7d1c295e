/*
 * Defines one callback that receives a new-mail push together with a context.
 */
package ru.pelraro.util.push;

import android.content.Context;

public interface ShowNotificationTaskListener {
    void onNewMailPush(NewMailPush push, Context context);
}

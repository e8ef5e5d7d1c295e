/*
 * A no-op ShowNotificationTaskListener that receives new-mail pushes and ignores them.
 */
package ru.pelraro.util.push;

import android.content.Context;

public class StubShowNotificationTaskListener implements ShowNotificationTaskListener {

    @Override
    public void onNewMailPush(NewMailPush push, Context context) {

    }
}

/*
 * Maps an intent action string to the command that handles it; callers look up the constant by
 * action, then call executeCommand with the same context and intent.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;

public enum RemoteExecution {

    CHANGE_TRANSPORT("ru.pelraro.mailapp.ACTION_SET_TRANSPORT", new ChangeTransportRemoteCommand());

    private final String mAction;
    private final RemoteCommand mRemoteCommand;

    RemoteExecution(String action, RemoteCommand remoteCommand) {
        mAction = action;
        mRemoteCommand = remoteCommand;
    }

    @Nullable
    public static RemoteExecution getExecutionByAction(String action){
        for (RemoteExecution execution : RemoteExecution.values()) {
            if(execution.getAction().equals(action)) {
                return execution;
            }
        }
        return null;
    }

    public void executeCommand(Context context, Intent intent){
        mRemoteCommand.execute(context, intent);
    }

    public String getAction() {
        return mAction;
    }

    public interface RemoteCommand extends Serializable {

        void execute(Context context, Intent intent);
    }
}

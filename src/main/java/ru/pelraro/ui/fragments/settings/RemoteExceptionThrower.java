package ru.pelraro.ui.fragments.settings;

import android.os.RemoteException;

/**
 * Developer tool: throws a RemoteException wrapped in a RuntimeException, to check how a crash
 * on another thread is reported.
 */
public class RemoteExceptionThrower {

    public void throwRemoteException() {
        throw new RuntimeException(new RemoteException("test remote exception"));
    }
}

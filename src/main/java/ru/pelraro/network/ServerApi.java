/*
 * Factory for the parts a command needs from one server: a HostProvider for a context, a delegate
 * for a command, and a ResponseProcessor for a response and its delegate.
 */
package ru.pelraro.network;

import android.content.Context;

public interface ServerApi<T extends NetworkCommand> {

    HostProvider createHostProvider(Context context);

    NetworkCommand.NetworkCommandBaseDelegate createDelegate(T command);

    ResponseProcessor createProcessor(NetworkCommand.Response response, NetworkCommand.NetworkCommandBaseDelegate delegate);
}

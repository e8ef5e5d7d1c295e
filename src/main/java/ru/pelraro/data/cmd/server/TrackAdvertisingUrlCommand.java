package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * Calls an ad tracking url without following its redirect: a redirect answers with the url it
 * points to, any other answer is OK.
 */
public class TrackAdvertisingUrlCommand<T> extends Command<TrackAdvertisingUrlCommand.Params, CommandStatus<?>> {

    public TrackAdvertisingUrlCommand(Context context, Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getParams().getUrl()).openConnection();
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code / 100 == 3 && location != null) {
                return new NetworkCommandStatus.REDIRECT<>(location);
            }
            return new CommandStatus.OK<>();
        } catch (IOException e) {
            return new CommandStatus.ERROR<>(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("NETWORK");
    }

    public static class Params {
        private final String url;

        public Params(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Downloads a url into a file; a failed download leaves no partial file behind.
 */
public class DownloadFileCmd extends Command<DownloadFileCmd.Params, CommandStatus<?>> {

    public DownloadFileCmd(Context context, Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        File file = getParams().getFile();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getParams().getUrl()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return new CommandStatus.ERROR<>();
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                }
            }
            return new CommandStatus.OK<>(new Result(file));
        } catch (IOException e) {
            file.delete();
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
        private final File file;
        private final String url;

        public Params(File file, String url) {
            this.file = file;
            this.url = url;
        }

        public File getFile() {
            return file;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Result {
        private final File file;

        public Result(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }
}

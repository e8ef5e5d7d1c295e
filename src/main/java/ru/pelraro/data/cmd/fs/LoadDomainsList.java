/*
 * Loads the domain list shipped in the app assets as "domains.txt" into a set of strings, reading
 * one domain per line on the FILE_IO executor. Lines are stored exactly as read, so an empty line
 * adds an empty string and repeated lines collapse into one entry. Any read failure is logged and
 * the command result becomes null instead of a partial set.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "LoadDomainsList")
public class LoadDomainsList extends Command<Void, Set<String>> {
    private static final Log log = Log.getLog(LoadDomainsList.class);
    private final Context context;

    public LoadDomainsList(Context context) {
        // The command takes no parameters; the asset name is fixed inside onExecute.
        super(null);
        this.context = context;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    @Nullable
    @Override
    protected Set<String> onExecute(ExecutorSelector executorSelector) {
        // 99 is only the initial capacity of the HashSet; the set grows if the file has more
        // lines.
        Set<String> domains = new HashSet<>(99);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("domains.txt"), "UTF-8"));
            String dom;
            while ((dom = reader.readLine()) != null) {
                domains.add(dom);
            }
            // The set is returned before finally runs, and the reader is still closed afterwards.
            return domains;
        } catch (IOException e) {
            log.e("Unable to read domains from assets", e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log.e("Unable to close assets stream", e);
                }
            }
        }
    }
}

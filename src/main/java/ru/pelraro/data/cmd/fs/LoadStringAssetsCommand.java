/*
 * Reads each asset named in the params as a string through AssetsUtils.readAsset, on the FILE_IO
 * executor, and returns the contents in the order of the names. A file that fails with IOException
 * is logged and skipped rather than failing the command.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.AssetsUtils;

@LogConfig(logLevel = Level.V, logTag = "LoadStringAssetsCommand")
public class LoadStringAssetsCommand extends Command<List<String>, List<String>> {

    private final static Log log = Log.getLog(LoadStringAssetsCommand.class);
    private final Context context;

    public LoadStringAssetsCommand(Context context, @NonNull List<String> fileNames) {
        super(fileNames);
        this.context = context;
    }

    @Nullable
    @Override
    protected List<String> onExecute(ExecutorSelector executorSelector) {
        List<String> assetFiles = getParams();
        List<String> assetsContent = new ArrayList<>();
        // Because failed files are left out, the result can be shorter than the input. Its indices
        // then no longer line up with the file names; for example, if the second of three reads
        // fails, the result has two entries.
        for (String assetFile : assetFiles) {
            try {
                assetsContent.add(AssetsUtils.readAsset(context, assetFile));
            } catch (IOException e) {
                log.e("Could not read asset!", e);
            }
        }
        return assetsContent;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}

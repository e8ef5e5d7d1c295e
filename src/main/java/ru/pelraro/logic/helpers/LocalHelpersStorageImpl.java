/*
 * Keeps helpers as JSON in a file named helpers in the app's files directory. loadHelpers reads it
 * through LocalFileReader, which parses with parseHelpers and reports a size back through
 * HelpersFileSizeSender to sendFileSize for analytics; writes go through
 * UpdateHelpersOnDiskCommand on the same path.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.util.Map;

import org.json.JSONException;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "LocalHelpersStorageImpl")
public class LocalHelpersStorageImpl implements LocalHelpersStorage {

    private final String filePath;
    private final MailAppAnalytics analytics;

    private static final Log log = Log.getLog(LocalHelpersStorageImpl.class);

    public LocalHelpersStorageImpl(Context context) {
        filePath = context.getFilesDir().getAbsolutePath() + File.separator + "helpers";
        analytics = MailAppDependencies.analytics(context);
    }

    @Override
    public Map<String, SparseArray<Helper>> loadHelpers() {
        try {
            LocalFileReader<Map<String, SparseArray<Helper>>> reader =
                    new LocalFileReader<>(
                            this::parseHelpers, new HelpersFileSizeSender(this)
                    );
            // readFile gets 40 * 1024 = 40960 as its size argument; any exception thrown here is
            // logged and null returned, which loadHolder replaces with an empty map.
            return reader.readFile(filePath, 40 * 1024);
        } catch (Exception e) {
            log.e("Unable to load local helpers info", e);
            return null;
        }
    }

    private void sendFileSize(Long l) {
        TimerEvaluator evaluator = new TimerEvaluator(100);
        // The size goes through a TimerEvaluator built with 100 before sending, so analytics
        // receives the evaluator's string, not the raw number.
        String value = evaluator.evaluate(l);
        analytics.sendHelpersFileSize(value);
    }

    /**
     * Static bridge letting HelpersFileSizeSender reach the private sendFileSize.
     */
    public static void forwardFileSize(LocalHelpersStorageImpl storage, Long size) {
        storage.sendFileSize(size);
    }

    private Map<String, SparseArray<Helper>> parseHelpers(String json) {
        try {
            return HelperSerializer.fromJson(json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public Command<?, Boolean> createSaveCommand(Map<String, SparseArray<Helper>> helpers) {
        return new UpdateHelpersOnDiskCommand(helpers, filePath);
    }
}

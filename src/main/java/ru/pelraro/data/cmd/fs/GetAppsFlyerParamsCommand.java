/*
 * Reads two values through AppsFlyerParams from the context given as the parameter. It stores them
 * on Distributors as the placement id and pub-native id, logs both at debug level and returns an
 * empty result, running on "FILE_IO".
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.analytics.AppsFlyerParams;
import ru.pelraro.util.analytics.Distributors;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "GetAppsFlyerParamsCommand")
public class GetAppsFlyerParamsCommand extends Command<Context, EmptyResult> {
    private static final Log log = Log.getLog(GetAppsFlyerParamsCommand.class);

    @Override
    protected EmptyResult onExecute(ExecutorSelector executorSelector) {
        final Context context = getParams();
        String placementId = AppsFlyerParams.getSub1(context);
        String pubNativeId = AppsFlyerParams.getSub2(context);
        // Whatever getSub1 and getSub2 return, null included, is passed on unchanged; there is no
        // check in between.
        Distributors.setPlacementId(placementId);
        Distributors.setPubNativeId(pubNativeId);
        log.d("placementId : " + placementId);
        log.d("pubNativeId : " + pubNativeId);
        return new EmptyResult();
    }

    public GetAppsFlyerParamsCommand(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}

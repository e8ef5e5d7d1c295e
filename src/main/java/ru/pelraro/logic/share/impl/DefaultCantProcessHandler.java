/*
 * Fallback handler: it accepts any intent carrying extras or a data URI and, when processed, shows
 * a reporter message built from the share error string with the short app name filled in.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;

import com.fly.app.mail.R;

import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.reporter.AppReporter;

class DefaultCantProcessHandler extends BaseIntentHandler {
    @Override
    void process() {
        AppReporter.getInstance(context).createBuilder().setText(context.getString(R.string.share_def_error_msg, context.getString(R.string.app_name_short))).show();
    }

    protected DefaultCantProcessHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }

    @Override
    boolean accepts(Intent intent) {
        return intent.getExtras() != null || intent.getData() != null;
    }
}

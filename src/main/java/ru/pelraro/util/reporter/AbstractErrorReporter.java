/*
 * Base for error reporters whose builders add silence() to the shared ErrorBuilder methods;
 * subclasses decide what dismiss does and which builder createBuilder returns. getInstance fetches
 * the registered reporter through Locator, and onSendingError shows a fixed sending-error text
 * through a fresh builder.
 */
package ru.pelraro.util.reporter;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.utils.Locator;

public abstract class AbstractErrorReporter extends BaseAppReporter<AbstractErrorReporter.Builder> implements ErrorReporter {
    public interface Builder extends ErrorBuilder<Builder> {
        Builder silence();
    }

    public AbstractErrorReporter(@androidx.annotation.NonNull Context context) {
        super(context);
    }

    public static AbstractErrorReporter getInstance(@androidx.annotation.NonNull Context context) {
        return Locator.from(context).locate(AbstractErrorReporter.class);
    }

    /**
     * Tells the user that a message could not be sent.
     */
    public void onSendingError() {
        createBuilder().setTextRes(com.fly.app.mail.R.string.sending_error).show();
    }

    @Override
    public abstract void dismiss();

}

package ru.pelraro.util.reporter;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.utils.Locator;

/**
 * General reporter located through Locator; its builders are plain BaseBuilder instances with no
 * session tracking, no error sound and no silence option.
 */
public class AppReporter extends BaseAppReporter {

    public AppReporter(@NonNull Context context) {
        super(context);
    }

    public static AppReporter getInstance(Context context) {
        return Locator.from(context).locate(AppReporter.class);
    }

    @Override
    public ErrorBuilder createBuilder() {
        return new BaseBuilder(getContext(), getLifecycleHandler());
    }
}

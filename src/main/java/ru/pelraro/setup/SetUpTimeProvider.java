/*
 * Eagerly registers a TimeUtils.Time instance as the TimeProvider service, so other code can look
 * up the time source through the locator.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;

public class SetUpTimeProvider extends SetUpService<TimeProvider> {
    protected SetUpTimeProvider() {
        super(TimeProvider.class);
    }

    @Override
    public TimeProvider createService(@NonNull MailApplication application) {
        return new TimeUtils.Time();
    }
}

/*
 * Lazily registers a new UiTaskScheduler as its own service type; createService takes nothing from
 * the application.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.util.UiTaskScheduler;

public class SetUpUiTaskSchedular extends SetUpServiceLazy<UiTaskScheduler> {

    protected SetUpUiTaskSchedular() {
        super(UiTaskScheduler.class);
    }

    @Override
    public UiTaskScheduler createService(@NonNull MailApplication application) {
        return new UiTaskScheduler();
    }
}

/*
 * Lazily registers a TutorialManager built from the application context, created when the locator
 * runs its lazy initialiser.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.ui.fragments.tutorial.TutorialManager;

public class SetUpTutorialManager extends SetUpServiceLazy<TutorialManager>{

    protected SetUpTutorialManager() {
        super(TutorialManager.class);
    }

    @Override
    public TutorialManager createService(MailApplication application) {
        return new TutorialManager(application.getApplicationContext());
    }
}

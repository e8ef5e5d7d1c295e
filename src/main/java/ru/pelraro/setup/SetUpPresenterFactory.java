package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.ui.fragments.mailbox.PresenterFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.PresenterFactoryImpl;

/**
 * Lazy step: the presenter factory looks up its helpers when first built.
 */
public class SetUpPresenterFactory extends SetUpServiceLazy<PresenterFactory> {

    protected SetUpPresenterFactory() {
        super(PresenterFactory.class);
    }

    @Override
    public PresenterFactory createService(MailApplication application) {
        return new PresenterFactoryImpl(application);
    }
}

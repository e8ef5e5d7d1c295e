package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.promo.MailAppPromoManager;
import ru.pelraro.logic.promo.PromoManager;

/**
 * Lazy step: promo state is read on first use.
 */
public class SetUpPromoManager extends SetUpServiceLazy<PromoManager> {

    protected SetUpPromoManager() {
        super(PromoManager.class);
    }

    @Override
    public PromoManager createService(MailApplication application) {
        return new MailAppPromoManager(application);
    }
}

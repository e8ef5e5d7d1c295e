/*
 * Supplies MyTargetAdsManagerImpl under the MyTargetAdsManager type through SetUpServiceLazy,
 * built from the application context.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.mytarget.MyTargetAdsManagerImpl;

class SetUpMyTargetAdsManager extends SetUpServiceLazy<MyTargetAdsManager> {
    SetUpMyTargetAdsManager() {
        super(MyTargetAdsManager.class);
    }

    @Override
    public MyTargetAdsManager createService(MailApplication context) {
        return new MyTargetAdsManagerImpl(context.getApplicationContext());
    }
}

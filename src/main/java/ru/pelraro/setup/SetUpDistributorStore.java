package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.DistributorStore;

/**
 * Built right away after the helpers, because the distributor is read by the steps that follow.
 */
public class SetUpDistributorStore extends SetUpService<DistributorStore> {

    protected SetUpDistributorStore() {
        super(DistributorStore.class);
    }

    @Override
    public DistributorStore createService(@NonNull MailApplication application) {
        return new DistributorStore(application);
    }
}

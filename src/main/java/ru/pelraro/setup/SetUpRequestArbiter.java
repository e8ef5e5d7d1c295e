package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.MailExecutorServiceFactory;
import ru.pelraro.arbiter.RequestArbiter;

/**
 * Built right away: most later steps and every command execution select their executor through it.
 */
public class SetUpRequestArbiter extends SetUpService<RequestArbiter> {

    protected SetUpRequestArbiter() {
        super(RequestArbiter.class);
    }

    @Override
    public RequestArbiter createService(@NonNull MailApplication application) {
        return new RequestArbiter(new MailExecutorServiceFactory(application,
                MailAppDependencies.analytics(application)));
    }
}

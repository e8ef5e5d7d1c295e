/*
 * Creates the helpers repository from the request arbiter, the local helper storage found through
 * Locator and a server-backed storage, then attaches listeners that mirror three helper types into
 * local per-account state keyed by the profile login. The time spent building and wiring the
 * repository is measured, formatted by TimerEvaluator and sent to analytics before the repository
 * is returned. Each listener reacts when a helper is loaded, when it changes, or both.
 */
package ru.pelraro.setup;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.fs.SaveThreadsStateInPrefCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.helpers.LocalHelpersStorage;
import ru.pelraro.logic.helpers.ServerHelpersStorage;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.settings.application.create_event_from_email.CreateEventFromEmailAccountStorage;
import ru.pelraro.utils.Locator;

public class SetUpHelpersRepository extends SetUpService<HelpersRepository> {
    SetUpHelpersRepository() {
        super(HelpersRepository.class);
    }

    @Override
    public HelpersRepository createService(MailApplication context) {
        // Start of the timed span, which covers construction and listener registration but not the
        // analytics call.
        long time = System.currentTimeMillis();
        RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
        HelpersRepositoryImpl repository = new HelpersRepositoryImpl(arbiter, Locator.locate(context, LocalHelpersStorage.class),
                new ServerHelpersStorage(context));
        // Listeners are attached before the repository is handed out.
        registerHelperListeners(context, arbiter, repository);
        // The elapsed milliseconds are turned into a string by TimerEvaluator, and analytics
        // records that string.
        String setUpTime = new TimerEvaluator(10).evaluate(
                System.currentTimeMillis() - time);
        MailAppDependencies.analytics(context).setUpHelpersRepositoryTime(setUpTime);
        return repository;
    }

    private void registerHelperListeners(Context context, RequestArbiter arbiter, HelpersRepository repository) {
        // On load, the thread helper's enabled flag is always persisted through a command executed
        // on the arbiter.
        repository.addListener(HelperType.THREAD_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperLoaded(MailboxContext mailboxContext, Helper helper) {
                new SaveThreadsStateInPrefCommand(context, new SaveThreadsStateInPrefCommand.Params(mailboxContext, helper.isEnabled()))
                        .execute(arbiter);
            }

            @Override
            public void onHelperChanged(MailboxContext mailboxContext, Helper helper) {
                String accountName = mailboxContext.getProfile().getLogin();
                // Acts only when the local threads flag disagrees with the helper. For example,
                // local true with a disabled helper saves false and then clears that account's
                // data; matching values do nothing. Saving happens before clearing.
                if (ThreadPreferenceActivity.isThreadsEnabledLocally(context, accountName) != helper.isEnabled()) {
                    onHelperLoaded(mailboxContext, helper);
                    CommonDataManager.getInstance(context).clearAccountData(accountName);
                }
            }
        });
        // This helper ignores loads and writes the local flag only when a change disagrees with
        // it.
        repository.addListener(HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperLoaded(MailboxContext mailboxContext, Helper helper) {
            }

            @Override
            public void onHelperChanged(MailboxContext mailboxContext, Helper helper) {
                String accountName = mailboxContext.getProfile().getLogin();
                if (ThreadPreferenceActivity.isToMyselfEnabledLocally(context, accountName) != helper.isEnabled()) {
                    ThreadPreferenceActivity.saveToMyselfEnabled(context, accountName, helper.isEnabled());
                }
            }
        });
        // Writes on both load and change, so every update overwrites the stored value; an enabled
        // helper stores false.
        repository.addListener(HelperType.CREATE_EVENT_FROM_EMAIL_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperLoaded(MailboxContext mailboxContext, Helper helper) {
                String accountName = mailboxContext.getProfile().getLogin();
                CreateEventFromEmailAccountStorage accountStorage = new CreateEventFromEmailAccountStorage(accountName, context);
                // the local storage keeps the inverted helper state
                accountStorage.saveState(!helper.isEnabled());
            }

            @Override
            public void onHelperChanged(MailboxContext mailboxContext, Helper helper) {
                onHelperLoaded(mailboxContext, helper);
            }
        });
    }
}

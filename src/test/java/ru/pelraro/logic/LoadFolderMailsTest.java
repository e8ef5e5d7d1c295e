package ru.pelraro.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.MailEntityRepository;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.stub.server.MailServerStub;
import ru.pelraro.utils.Locator;

/**
 * Issue 6: in the app's own start (MailApplication), signed in at the mail server stand-in, the data
 * manager's folder repository, the one the mail list loads its first page with, syncs the inbox from the
 * stand-in (LoadMailsParams, SyncSmartCommand, CheckNewSmart, the transport's status request, the merge
 * into the database), and the mail list's local read of the folder then finds the inbox's mails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class LoadFolderMailsTest {

    private static final String LOGIN = "alice@example.test";
    private static final long INBOX = 0L;

    private MailServerStub server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MailServerStub(Paths.get("stubs/ru/pelraro/stub/server/seed.json"), 3600).start(0);
        context = RuntimeEnvironment.getApplication();
        // the app keeps one account manager wrapper a process; each test has an application of its own
        ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
        HostProviderWrapperImpl.dynamicHostsEnabled = true;
        String host = "127.0.0.1:" + server.getPort();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ru.pelraro.preference_scheme_swa", "http")
                .putString("ru.pelraro.preference_host_swa", host)
                .putString("ru.pelraro.preference_scheme_mail_api", "http")
                .putString("ru.pelraro.preference_host_mail_api", host)
                .commit();
        Bundle options = new Bundle();
        options.putString(AccountManager.KEY_ACCOUNT_NAME, LOGIN);
        options.putString(AccountManager.KEY_PASSWORD, "alice-pass");
        new Authenticator(context).addAccount(null, Authenticator.ACCOUNT_TYPE, Authenticator.AUTH_TOKEN_TYPE, null, options);
    }

    @After
    public void tearDown() {
        // the app's work of this test ends with it, so none of it runs on in the next test's application
        Locator.locate(context, RequestArbiter.class).shutdownAndAwait(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        HostProviderWrapperImpl.dynamicHostsEnabled = false;
        server.stop();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void loadingTheInboxStoresItsMailsWhereTheMailListReadsThem() throws Exception {
        CommonDataManager dataManager = CommonDataManager.from(context);
        idleUntil(dataManager::isInitialized);
        dataManager.setAccount(dataManager.createProfileForLogin(LOGIN));
        MailEntityRepository<Long, ?> folder = dataManager.getEntityRepositoryFactory().createFolderRepository();
        AccessCallBackHolder holder = new AccessCallBackHolder(null, null);

        AtomicReference<Object> header = new AtomicReference<>();
        folder.loadFirstPage(holder, INBOX, RequestInitiator.STANDARD, 60, call -> call.call(
                new DataManager.HeaderEventListener() {
                    @Override
                    public void onHeaderLoaded(long count) {
                        header.set(count);
                    }

                    @Override
                    public void onHeaderError(HeaderEventError error, boolean isApiError) {
                        header.set(error);
                    }
                }));
        idleUntil(() -> header.get() != null);
        assertEquals(2L, header.get());

        AtomicReference<List<? extends MailListItem<?>>> listed = new AtomicReference<>();
        folder.loadFromLocal(holder, INBOX, false, 60, (countOnServer, items, state) -> listed.set(items));
        idleUntil(() -> listed.get() != null);
        List<String> subjects = new ArrayList<>();
        for (MailListItem<?> item : listed.get()) {
            subjects.add(item instanceof MailThreadRepresentation ? ((MailThreadRepresentation) item).getSubject()
                    : ((MailMessage) item).getSubject());
        }
        assertEquals(List.of("Report attached", "Re: Lunch on Friday"), subjects);
    }
}

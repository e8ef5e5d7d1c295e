package ru.pelraro.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ru.pelraro.auth.AccountManagerWrapper;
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

/**
 * Issue 6: in the app's own start (MailApplication), the data manager's folder repository, the one the
 * mail list loads its first page with, syncs the inbox from the mail server stand-in (LoadMailsParams,
 * SyncSmartCommand, CheckNewSmart, the transport's status request, the merge into the database), and the
 * mail list's local read of the folder then finds the inbox's mails.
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
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ru.pelraro.preference_scheme_mail_api", "http")
                .putString("ru.pelraro.preference_host_mail_api", "127.0.0.1:" + server.getPort())
                .commit();
        storeSignedInAccount();
    }

    @After
    public void tearDown() {
        HostProviderWrapperImpl.dynamicHostsEnabled = false;
        server.stop();
    }

    /** The account as the authenticator stores it after signing in: the account and its tokens. */
    private void storeSignedInAccount() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/api/v1/auth/login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("login=alice%40example.test&password=alice-pass".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject tokens = new JSONObject(new String(connection.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getJSONObject("body");
        Account account = new Account(LOGIN, Authenticator.ACCOUNT_TYPE);
        AccountManagerWrapper accounts = Authenticator.getAccountManagerWrapper(context);
        accounts.addAccountExplicitly(account, "alice-pass", null);
        accounts.setAuthToken(account, Authenticator.AUTH_TOKEN_TYPE, tokens.getString("access_token"));
        accounts.setAuthToken(account, "ru.pelraro.oauth2.access", tokens.getString("access_token"));
        accounts.setAuthToken(account, "ru.pelraro.oauth2.refresh", tokens.getString("refresh_token"));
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

package ru.pelraro.logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ru.pelraro.TestMailHost;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.MailEntityRepository;
import ru.pelraro.network.ShadowFirebaseInstanceId;

/**
 * In the app's own start (MailApplication), signed in at the mail server stand-in, the data
 * manager's folder repository, the one the mail list loads its first page with, syncs the inbox from the
 * stand-in (LoadMailsParams, SyncSmartCommand, CheckNewSmart, the transport's status request, the merge
 * into the database), and the mail list's local read of the folder then finds the inbox's mails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class LoadFolderMailsTest {

    private static final String LOGIN = "alice@example.test";
    private static final long INBOX = 0L;

    private TestMailHost host;
    private Context context;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        context = host.app;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void loadingTheInboxStoresItsMailsWhereTheMailListReadsThem() throws Exception {
        CommonDataManager dataManager = CommonDataManager.from(context);
        TestMailHost.idleUntil(dataManager::isInitialized);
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
        TestMailHost.idleUntil(() -> header.get() != null);
        assertEquals(2L, header.get());

        AtomicReference<List<? extends MailListItem<?>>> listed = new AtomicReference<>();
        folder.loadFromLocal(holder, INBOX, false, 60, (countOnServer, items, state) -> listed.set(items));
        TestMailHost.idleUntil(() -> listed.get() != null);
        List<String> subjects = new ArrayList<>();
        for (MailListItem<?> item : listed.get()) {
            subjects.add(item instanceof MailThreadRepresentation ? ((MailThreadRepresentation) item).getSubject()
                    : ((MailMessage) item).getSubject());
        }
        assertEquals(List.of("Report attached", "Re: Lunch on Friday"), subjects);
    }
}

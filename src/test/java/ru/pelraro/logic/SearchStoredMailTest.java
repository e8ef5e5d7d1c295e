package ru.pelraro.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.pelraro.TestMailHost;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;

/**
 * Signed in at the server stand-in, the mailbox's search action opens the search screen;
 * a word of a mail's subject typed in its search field lists that mail's row and no other (the search asks the
 * server and lists what the local search, SearchLocalCommand, finds among the stored mails).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class SearchStoredMailTest {

    private TestMailHost host;
    private ActivityController<SlideStackActivity> mailbox;
    private ActivityController<SearchActivity> search;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        host.awaitDataManager();
    }

    @After
    public void tearDown() {
        if (search != null) {
            search.pause().stop().destroy();
        }
        if (mailbox != null) {
            mailbox.pause().stop().destroy();
        }
        host.stop();
    }

    @Test
    public void aWordOfTheSubjectListsThatMailOnly() throws Exception {
        Intent next = TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertEquals(SlideStackActivity.class.getName(), next.getComponent().getClassName());
        mailbox = Robolectric.buildActivity(SlideStackActivity.class, next).setup();
        TestMailHost.idle();
        // the mailbox toolbar's search icon
        mailbox.get().getSupportActionBar().getCustomView().findViewById(com.fly.app.mail.R.id.search_tap_area).performClick();
        Intent opened = TestMailHost.awaitStartedActivity(mailbox.get());
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());

        search = Robolectric.buildActivity(SearchActivity.class, opened).setup();
        TestMailHost.idle();
        SearchMailsFragment fragment = (SearchMailsFragment) search.get().getSupportFragmentManager()
                .findFragmentById(com.fly.app.mail.R.id.fragment_container);
        AutoCompleteTextView field = fragment.getToolBar().getSearchInput();
        assertNotNull("the search field is not in the toolbar", field.getParent());
        field.setText("report");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = fragment.getRecyclerView();
        Set<String> subjects = new HashSet<>();
        for (int i = 0; i < 100 && subjects.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView subject = list.getChildAt(c).findViewById(com.fly.app.mail.R.id.subject);
                if (subject != null) {
                    subjects.add(subject.getText().toString());
                }
            }
        }
        assertEquals(Set.of("Report attached"), subjects);
    }
}

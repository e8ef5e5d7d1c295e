/*
 * Shows a paged tutorial in a ViewPager with a linked indicator strip and a next button that steps
 * through the pages. The host context must implement AuthMessageCallback, which onAttach captures.
 * On the last page the next button pops this fragment off the back stack and sends that callback a
 * START_LOGIN_SCREEN message carrying the MYCOM mail service resources.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import ru.pelraro.auth.AuthMessageCallback;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.auth.Message;
import ru.pelraro.ui.fragments.adapter.TutorialAdapter;
import ru.pelraro.ui.fragments.view.TutorialIndicatorView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "TutorialMyComFragment")
public class TutorialMyComFragment extends Fragment {
    private TutorialAdapter adaptMyCom;
    private ViewPager pagMyCom;

    private AuthMessageCallback authCallback;

    /**
     * Advances one page per click. When the pager already shows the last index, it leaves the
     * tutorial instead; with 3 pages that is index 2, because the check compares against count
     * minus one. It relies on onCreateView having set both the pager and the adapter before any
     * click.
     */
    private final View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (pagMyCom.getCurrentItem() == adaptMyCom.getCount() - 1) {
                // The tutorial is popped first, and only then is the host told to start login.
                getFragmentManager().popBackStack();
                authCallback.onMessageHandle(new Message(
                        Message.Id.START_LOGIN_SCREEN, null, EmailServiceResources.MailServiceResources.MYCOM));
            } else {
                pagMyCom.setCurrentItem(pagMyCom.getCurrentItem() + 1);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement AuthMessageCallback,
        // so only such hosts can attach this fragment.
        authCallback = (AuthMessageCallback) context;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(com.fly.app.mail.R.layout.tutorial_activity, container, false);
        pagMyCom = (ViewPager) view.findViewById(com.vk.superapp.R.id.view_pager);
        // Receives the same fragment manager that the next button later pops.
        adaptMyCom = new TutorialAdapter(getFragmentManager());
        pagMyCom.setAdapter(adaptMyCom);
        // The indicator is laid out horizontally by this manager. It is bound to the pager and
        // also registered as the pager's page change listener, so it follows swipes as well as
        // button steps.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final TutorialIndicatorView indicatorsMyCom = (TutorialIndicatorView) view.findViewById(com.fly.app.mail.R.id.view_pager_indicator);
        indicatorsMyCom.setLayoutManager(layoutManager);
        indicatorsMyCom.bindPager(pagMyCom);
        pagMyCom.setOnPageChangeListener(indicatorsMyCom);
        view.findViewById(com.vk.superapp.R.id.next).setOnClickListener(nextClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

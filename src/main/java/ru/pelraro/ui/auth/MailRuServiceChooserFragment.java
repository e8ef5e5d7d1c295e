/*
 * Offers login services, loading a location-independent services XML when configuration enables it
 * and the base resource otherwise. It closes itself either by popping the fragment back stack or
 * by finishing the activity.
 */
package ru.pelraro.ui.auth;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.fly.app.mail.R;

import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.LoginFragmentSearcher;
import ru.pelraro.auth.ServiceChooserFragment;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.D, logTag = "MailRuServiceChooserFragment")
public class MailRuServiceChooserFragment extends ServiceChooserFragment {

    private static final Log LOG = Log.getLog(MailRuServiceChooserFragment.class);

    @Override
    protected int getServiceXmlRes() {
        boolean serviceByLocation = ConfigurationRepository.from(getContext()).getConfiguration().isLocationIndependentServicesEnabled();
        return serviceByLocation ? R.xml.authorization_services_loc_indep : super.getServiceXmlRes();
    }

    /**
     * Finishes the activity when it has no current login fragment to return to. Otherwise it hides
     * the keyboard and pops the back stack, and it finishes the activity if there is no fragment
     * manager. The cast assumes the activity implements LoginFragmentSearcher.
     */
    @Override
    protected void dismiss() {
        Activity activity = getActivity();
        if (activity == null) {
            LOG.d("Activity is null Object");
            return;
        }

        if (CastUtils.cast(activity, LoginFragmentSearcher.class).findCurrentFragment() == null) {
            activity.finish();
            return;
        }

        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            BaseToolbarActivity.hideKeyboard(activity);
            fm.popBackStack();
        } else {
            activity.finish();
        }
    }
}

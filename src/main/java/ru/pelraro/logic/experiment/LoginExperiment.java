/*
 * Runs the simple sign-in experiment in two places: when building a URI it appends query
 * parameters naming the experiment and whether this user got the experimental branch, and for the
 * login activity it logs the branch to analytics and shows the matching sign-in screen. Both paths
 * go through one builder setup with the same name and flavour, so they are decided by the same
 * segment and filters.
 */
package ru.pelraro.logic.experiment;

import android.content.Context;
import android.net.Uri;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.auth.MailRuLoginActivity;

public class LoginExperiment {

    public void addParams(Context context, Uri.Builder builder) {
        // The true-flag action is the experimental branch and the false-flag one the default, so
        // exactly one pair of parameters is appended.
        runExperiment(context, new AddParamAction(builder, true), new AddParamAction(builder, false));
    }

    public void showLoginExperiment(MailRuLoginActivity activity) {
        runExperiment(activity, new ExperimentAction(activity),
                new DefaultAction(activity));
    }

    private void runExperiment(Context context, Runnable experimentAction, Runnable defaultAction) {
        Experiment.newBuilder(context.getApplicationContext())
                .setName("Experiment_simple_signin")
                .addFlavour("hotmail")
                .setDefaultAction(defaultAction)
                .setExperimentAction(experimentAction)
                .run();
    }

    private static class DefaultAction extends ActivityAction {

        DefaultAction(MailRuLoginActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            MailAppDependencies.analytics(mActivity.getApplicationContext()).experimentSimpleSignin(false);
            mActivity.showDefaultSignin();
        }
    }

    private static class ExperimentAction extends ActivityAction {

        ExperimentAction(MailRuLoginActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            MailAppDependencies.analytics(mActivity.getApplicationContext()).experimentSimpleSignin(true);
            mActivity.showExperimentalSignin();
        }
    }

    /**
     * Shared base holding the login activity that each branch action drives.
     */
    private static abstract class ActivityAction implements Runnable {
        MailRuLoginActivity mActivity;

        ActivityAction(MailRuLoginActivity activity) {
            mActivity = activity;
        }

        Context getContext() {
            return mActivity;
        }
    }

    private static class AddParamAction implements Runnable {

        private Uri.Builder mBuilder;
        private boolean mIsExperiment;

        AddParamAction(Uri.Builder builder, boolean isExperiment) {
            mBuilder = builder;
            mIsExperiment = isExperiment;
        }

        @Override
        public void run() {
            // For the experimental branch this appends, e.g.,
            // ExperimentID=Experiment_simple_signin and isExperiment=true.
            mBuilder.appendQueryParameter("ExperimentID", "Experiment_simple_signin");
            mBuilder.appendQueryParameter("isExperiment", String.valueOf(mIsExperiment));
        }
    }
}

/*
 * Base for cloud-save progress dialogs. executeCommand dispatches a SaveAttachmentsToCloudEvent
 * with the subclass's attachments and folder name to the data manager. Its listener maps an error,
 * a success and a cloud-full outcome to results and dismisses in each case. On success a snackbar
 * appears with a View action that opens the saved folder in the cloud app, or the app's store page
 * when the app cannot take the intent. Subclasses supply the attachments, folder name, completion
 * text, anchor and duration.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.IntentUtils;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public abstract class SaveToCloudBaseProgress extends BaseCommandCompleteDialog {
    /**
     * The cloud-full text is pluralised by the number of attachments being saved.
     */
    private void reportCloudFull() {
        CharSequence text =
                getResources().getQuantityText(R.plurals.cloud_mail_ru_is_full, getAttaches().size());
        AppReporter.getInstance(getContext()).createBuilder()
                .withMessage(text.toString())
                .show();
    }

    protected SaveToCloudBaseProgress() {}

    @Override
    protected void executeCommand() {
        // The event keeps this fragment, and callbacks from getCallHandler come back to it.
        getAccessorComponent().dispatchEvent(new SaveAttachmentsToCloudEvent(this, getAttaches(), getFolderName()));
    }

    private void showCompletedSnackbar(List<String> folderNames, String path) {
        FragmentActivity activity = getActivity();
        // The activity is the listener's context, held for as long as the snackbar keeps the
        // listener.
        ViewCloudClickListener listener = new ViewCloudClickListener(path, activity);
        SnackbarParams params = new SnackbarParams()
                .setMessage(getCompletedMessage(folderNames, path))
                .setDuration(getCompletedToastLength(folderNames))
                .setAction(getString(R.string.view), listener);
        // An activity implementing SnackbarUpdater shows the snackbar itself. Otherwise the
        // snackbar attaches through this fragment to the view with the subclass's anchor id.
        if (activity instanceof SnackbarUpdater) {
            ((SnackbarUpdater) activity).showParams(params);
        } else {
            SnackbarWrapper.ofFragmentById(this, getAnchorViewId()).showSnackbar(params);
        }
    }

    private static class ViewCloudClickListener implements View.OnClickListener {
        private final String path;
        private final Context context;

        public ViewCloudClickListener(String path, Context context) {
            this.path = path;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (isCloudAppInstalled()) {
                openInCloud();
            } else {
                openCloudStorePage();
            }
        }

        private void openInCloud() {
            Intent intent = new Intent();
            // The current profile's login becomes the account query parameter.
            CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
            String login = dataManager.getCurrentContext().getProfile().getLogin();
            Uri folderUri = buildCloudUri(login, path);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("ru.pelraro.cloud");
            intent.setData(folderUri);
            // Resolving first, with a null default, means that when nothing in the cloud package
            // handles the URI the store page opens instead of startActivity throwing
            // ActivityNotFoundException.
            ComponentName componentName = PackageManagerUtil.createInitiator(getContext())
                    .resolveComponent(intent)
                    .withDefault(null)
                    .execute();
            if (componentName == null) {
                openCloudStorePage();
            } else {
                getContext().startActivity(intent);
            }
        }

        private static Uri buildCloudUri(String login, String path) {
            return new Uri.Builder()
                    .scheme("content")
                    .authority("ru.pelraro.cloud.filestructure")
                    .appendPath("openfolder")
                    .appendPath(path)
                    .appendQueryParameter("account", login)
                    .build();
        }

        private void openCloudStorePage() {
            Resources resources = getContext().getResources();
            String cloudLink = resources.getString(R.string.cloud_link);
            String cloudPackageName = resources.getString(R.string.cloud_package_name);
            // The store app shows the cloud app's page; without a store app the cloud link opens.
            if (!IntentUtils.openAppInMarket(getContext(), cloudPackageName, true, false)) {
                IntentUtils.openUri(getContext(), Uri.parse(cloudLink), true);
            }
        }

        /**
         * Any error from getPackageInfo maps to null, which counts as not installed.
         */
        private boolean isCloudAppInstalled() {
            return PackageManagerUtil.createInitiator(getContext())
                    .getPackageInfo("ru.pelraro.cloud", 0)
                    .onErrorReturn2(null)
                    .execute() != null;
        }

        private Context getContext() {
            return context;
        }
    }

    private static class SaveAttachmentsToCloudEvent
            extends FragmentAccessEvent<SaveToCloudBaseProgress, DataManager.SaveAttachToCloudListener> {

        private static final long serialVersionUID = -8745089087503422957L;

        /**
         * Kept so access can pass them to the data manager when the event is dispatched.
         */
        private final Collection<Attach> mAttaches;
        private final String mFolderName;

        protected SaveAttachmentsToCloudEvent(SaveToCloudBaseProgress fragment,
                                              Collection<Attach> attaches, String folderName) {
            super(fragment);
            mAttaches = attaches;
            mFolderName = folderName;
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            // Passes this event with the attachments and folder name. Outcomes come back through
            // the listener from getCallHandler.
            getDataManagerOrThrow().saveAttachesToCloud(holder, this, mAttaches, mFolderName);
        }

        @Override
        @NonNull
        protected DataManager.SaveAttachToCloudListener getCallHandler(@NonNull SaveToCloudBaseProgress fragment) {
            return new DataManager.SaveAttachToCloudListener() {
                @Override
                public void onError() {
                    // RESULT_CANCELED with retry=true, which lets a receiver tell an error from
                    // the cloud-full case that sends no extra.
                    fragment.sendResult(Activity.RESULT_CANCELED, new Intent().putExtra("retry", true));
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onAttachesSaved(List<String> folderNames, String path) {
                    // The snackbar is shown before the result is sent and the dialog dismissed.
                    fragment.showCompletedSnackbar(folderNames, path);
                    fragment.sendResultCode(Activity.RESULT_OK);
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onSaveCompleted() {
                    // Handled as the cloud-full case: a reporter message, then a plain
                    // RESULT_CANCELED, then dismissal.
                    fragment.reportCloudFull();
                    fragment.sendResultCode(Activity.RESULT_CANCELED);
                    fragment.dismissAllowingStateLoss();
                }
            };
        }
    }

    /**
     * The size of getAttaches also sets the plural form of the cloud-full message.
     */
    protected abstract Collection<Attach> getAttaches();
    protected abstract String getFolderName();
    protected abstract String getCompletedMessage(List<String> args, String path);
    @IdRes
    protected abstract int getAnchorViewId();
    protected abstract int getCompletedToastLength(List<String> args);
}

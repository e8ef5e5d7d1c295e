/*
 * Turns the new-mail compose screen into a feedback form that always sends to one feedback address
 * and hides the recipient, copy and subject widgets. The subject is built from OS release, model,
 * app name and version, plus the typed subject text, and the device info from FeedbackViewModel is
 * appended to the body. The view model is created in onCreate, and onCreateView3 calls initMessage
 * on it on a first creation. showSendingError either asks the view model for a debug archive or
 * passes null to showDebugArchive, which stores the file and continues the base handling.
 * getAttachmentsEditor then attaches that file, and onSendMessageStarted registers it as a
 * temporary file.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.CollectingDebugInfoDialog;
import ru.pelraro.ui.dialogs.FeedbackClosingDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel;
import ru.pelraro.ui.fragments.utils.ActivityResumedUtil;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "FeedbackFragment")
public class FeedbackFragment extends Hilt_FeedbackFragment implements FeedbackViewModel.View {
    /**
     * Null until showDebugArchive receives an archive; while set, getAttachmentsEditor adds it to
     * outgoing attachments and onSendMessageStarted registers it as temporary.
     */
    @Nullable
    private File debugInfoFile;
    /**
     * Appended after a newline to the plain body in onSendMessagePrepared; showNoDeviceInfo sets
     * it to an empty string.
     */
    private String deviceInfo;
    private TextView deviceInfoView;
    private CheckBox attachDebugInfoBox;
    /**
     * Assigned in onCreate, before onCreateView3 and showSendingError use it.
     */
    private FeedbackViewModel viewModel = null;

    /**
     * Avoids repeating the manufacturer: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
     * and with model "X1" also gives "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * A non-empty value in the default shared preferences wins; an empty or missing value falls
     * back to the feedback_email string resource.
     */
    private String getFeedbackEmail() {
        String overrideAccount = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
                "preference_feedback_account_override", "");
        if (TextUtils.isEmpty(overrideAccount)) {
            overrideAccount = getString(R.string.feedback_email);
        }
        return overrideAccount;
    }

    /**
     * Anything not connected or connecting reports no connection; mobile networks report the
     * subtype name, and types other than Wi-Fi and mobile report unknown.
     */
    public static String getConnectionDescription(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return context.getString(R.string.feedback_no_connection);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return context.getString(R.string.feedback_wifi_connection);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return networkInfo.getSubtypeName();
        } else {
            return context.getString(R.string.feedback_unknown_connection);
        }
    }

    private void addAttachMenuItem(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, R.id.action_add_attach, Menu.NONE, R.string.action_attach_add);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.ic_action_attach);
    }

    /**
     * Pipe-separated layout: "App|Android <release>|<model>|<app name> <app version>,
     * google|<typed subject>".
     */
    private String getSubject() {
        final StringBuilder subject = new StringBuilder();
        subject.append("App|Android ").append(Build.VERSION.RELEASE).append("|").append(Build.MODEL).append("|")
                .append(getActivity().getResources().getString(R.string.about_dialog_app_name)).append(" ")
                .append(getActivity().getResources().getString(R.string.app_version)).append(", google")
                .append('|').append(subjectField.getText().toString());
        return subject.toString();
    }

    @Override
    public void showSaveDraftDialog() {
        // The closing dialog is shown through ActivityResumedUtil's whenResumed, tying the show to
        // the activity's resumed state.
        ActivityResumedUtil.forActivity(getActivity()).
                whenResumed(new Runnable() {
                      @Override
                      public void run() {
                          new FeedbackClosingDialog().show(getFragmentManager(), "feedback_closing_dialog");
                      }
                  }).execute();
    }

    @NonNull
    @Override
    public List<UserDataValidator.Result> collectNewMailValidationResults() {
        List<UserDataValidator.Result> newMailResults = new ArrayList<>();
        newMailResults.add(validateBody());

        return newMailResults;
    }

    @Override
    public void showSendingError() {
        // The null check covers calls made before onCreateView3 has found the checkbox.
        if (attachDebugInfoBox != null && attachDebugInfoBox.isChecked()) {
            viewModel.createDebugArchive();
        } else {
            showDebugArchive(null);
        }

        // Logged on both branches, before any debug archive has been delivered.
        MailAppDependencies.analytics(getContext()).feedbackActionSend();
    }

    @Override
    public void showDeviceInfoText(@NonNull String deviceInfoText) {
        deviceInfo = deviceInfoText;
        deviceInfoView.setVisibility(View.VISIBLE);
        deviceInfoView.setText(deviceInfo);
    }

    @Override
    public void showNoDeviceInfo() {
        deviceInfo = "";
        deviceInfoView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Looks up the tag that showProgress uses, so it dismisses the collecting dialog when one
        // is present.
        Fragment fragment = getFragmentManager().findFragmentByTag(
                "collecting_debug_info"
        );
        if (fragment != null) {
            ((CollectingDebugInfoDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSendMessagePrepared(SendMessagePersistParamsImpl persistData) {
        persistData.setTo(getFeedbackEmail());
        persistData.setSubject(getSubject());
        persistData.setMessageBodyPlain(new StringBuilder(getPlainBody()).append('\n')
                .append(deviceInfo).toString());
        persistData.setCc("");
        persistData.setBcc("");
        persistData.setLogin(getLogin5());
        persistData.saveAttachmentsEditorState(getAttachmentsEditor().toState(), 100);
        persistData.setSendMessageType(getSendMessageType());
    }

    @Override
    protected String getSignature() {
        // An empty signature keeps anything from being added to the feedback body.
        return "";
    }

    @Override
    public View onCreateView3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView3(inflater, container, savedInstanceState);

        // Hides the address, copy, subject and divider widgets, then shows the debug-info
        // checkbox.
        view.findViewById(R.id.to).setVisibility(View.GONE);
        view.findViewById(R.id.copy).setVisibility(View.GONE);
        view.findViewById(R.id.blind_copy).setVisibility(View.GONE);
        view.findViewById(R.id.copy_blind_copy).setVisibility(View.GONE);
        view.findViewById(R.id.gray_line_divider_1).setVisibility(View.GONE);
        view.findViewById(R.id.gray_line_divider3).setVisibility(View.GONE);
        view.findViewById(R.id.gray_line_divider_4).setVisibility(View.GONE);
        view.findViewById(R.id.gray_line_divider_5).setVisibility(View.GONE);
        view.findViewById(R.id.theme_layout).setVisibility(View.GONE);
        view.findViewById(R.id.subject).setVisibility(View.GONE);
        view.findViewById(R.id.subject_label).setVisibility(View.GONE);

        attachDebugInfoBox = view.findViewById(R.id.checkbox_attach_debug_information);
        attachDebugInfoBox.setVisibility(View.VISIBLE);
        deviceInfoView = view.findViewById(R.id.device_info_text);

        // Skipped on a state restore, so a restored message is not initialised again.
        if (savedInstanceState == null) {
            viewModel.initMessage();
        }

        return view;
    }

    @Override
    public void onSendMessageStarted(@NonNull SendMessageParams params) {
        super.onSendMessageStarted(params);
        // Registered as the send begins, alongside the base handling.
        if (debugInfoFile != null) {
            commonDataManager.registerTempFile(debugInfoFile);
        }
    }

    @Override
    protected AttachmentsEditor getAttachmentsEditor() {
        // Works on a copy, so repeated calls never add the debug file to the base editor's state.
        // The file is added only while attached, because requireContext throws otherwise.
        AttachmentsEditor attachmentsEditor = super.getAttachmentsEditor();
        File debugFile = debugInfoFile;
        if (debugFile != null) {
            AttachmentsEditor copy = new AttachmentsEditor(attachmentsEditor);
            if (isAdded()) {
                copy.addFiles(debugFile, requireContext().getContentResolver());
            }
            return copy;
        }
        return attachmentsEditor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with this fragment as the view model's View, so it can call back into the show and
        // hide methods.
        viewModel = ViewModelObtainerKt.fragmentViewModelWithData(this, FeedbackViewModel.class, this, getViewModelData());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Adds the attach item before the base class contributes its own menu items.
        addAttachMenuItem(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_add_attach) {
            openFilePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDebugArchive(@Nullable final File file) {
        // Stores the archive, or clears it when null, before continuing the base sending-error
        // handling.
        debugInfoFile = file;
        super.showSendingError();
    }

    @Override
    public void showProgress(Cancelable cancelCommand) {
        // The cancel command lets the dialog stop collection. The dialog is committed allowing
        // state loss under the tag that hideProgress searches for.
        CollectingDebugInfoDialog collectingDebugInfoDialog = CollectingDebugInfoDialog.newInstance(getActivity());
        collectingDebugInfoDialog.setCancelCommand(cancelCommand);
        collectingDebugInfoDialog.setTargetFragment(this, RequestCode.COLLECT_DEBUG_INFO.id());
        getFragmentManager().beginTransaction().add(collectingDebugInfoDialog, "collecting_debug_info").commitAllowingStateLoss();
    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    private UserDataValidator.Result validateBody() {
        // Checks the body field's text with FeedbackBodyValidator.
        return new FeedbackBodyValidator().getValidationResult(bodyField.getText().toString());
    }
}

/*
 * Drives a phone-based mailbox sign-up form where the user enters a mailbox name plus first and
 * last names and may add an avatar; pressing next runs a phone registration command whose success
 * hands the new account to the host activity. The avatar path runs source dialog → photo action
 * (camera, gallery or another app) → crop activity → downsampled load into the preview, which
 * stores the cropped file path in compressedAvatarPath. finishRegistration later uploads that file
 * with the cached auth token, and a failed upload turns the form into a retry-only state. The
 * fragment must sit in a RegistrationPhoneActivity, whose progress dialogs and finishWithResult it
 * drives. Typed fields are scheduled for session restore on pause until registration succeeds, and
 * the avatar state survives recreation through the instance state bundle.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.request.AuthorizeRequestCommand;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.auth.request.util.AccountInfoUtilsKt;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.ProgressDetachable;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.restoreauth.MyComRegisterParams;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.registration.RegFlowAnalytics;
import ru.pelraro.registration.request.CheckEmailCmd;
import ru.pelraro.registration.request.GetAltEmailByNameCmd;
import ru.pelraro.registration.request.RegistrationByPhoneCmd;
import ru.pelraro.registration.ui.AbstractRegistrationFragment;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;
import ru.pelraro.registration.ui.ErrorValue;
import ru.pelraro.registration.ui.RegistrationResultImpl;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.CropAvatarActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.settings.AccountAvatarAndNameFragment;
import ru.pelraro.ui.fragments.settings.AvatarSourceDialog;
import ru.pelraro.ui.fragments.settings.ChoosePhotoActions;
import ru.pelraro.ui.fragments.settings.PhotoActionInterface;
import ru.pelraro.ui.fragments.utils.UriChecker;
import ru.pelraro.ui.registration.RegistrationPhoneActivity;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.SafetyVerifyManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;
import ru.pelraro.utils.resize.FileInputStreamWrapper;
import ru.pelraro.utils.resize.InputStreamWrapper;
import ru.pelraro.utils.resize.UriInputStreamWrapper;

@LogConfig(logTag = "RegistrationMyComFragment", logLevel = Level.V)
public class RegistrationMyComFragment extends AbstractRegistrationFragment implements PhotoActionInterface {

	private static final Log log = Log.getLog(RegistrationMyComFragment.class);
	
	/**
	 * Set in onAttach by casting the host and cleared in onDetach; OnSendAvatarComplete checks it
	 * for null before use.
	 */
	private RegistrationPhoneActivity hostActivity;
	/**
	 * Set true only by finishRegistration and kept across recreation; when true,
	 * onViewStateRestored puts the form into the avatar retry state.
	 */
	private boolean avatarAdded = false;
	private ImageView avatarView;
	/**
	 * Pixel edge of the square preview, read in onCreate and used as both width and height when
	 * decoding the avatar.
	 */
	private int avatarSize;
	/**
	 * Set only after the cropped file decoded into a bitmap, so a non-empty value means the
	 * preview shows it; uploaded by finishRegistration and put into the confirmation intent.
	 */
	private String compressedAvatarPath;
	/**
	 * Replaced on each upload and detached in onDetach so progress updates stop reaching this
	 * fragment.
	 */
	protected ProgressHandler progressHandler;
	/**
	 * File the camera action writes into, set through setPhotoFilePath and read when TAKE_PHOTO
	 * returns OK.
	 */
	private String selectedPhotoPath;
	/**
	 * The action picked in the source dialog, kept so requestTakePhoto can run it again after a
	 * permission grant.
	 */
	private ChoosePhotoActions photoActions;
	private View upDividerView;
	/**
	 * Once true, onPause stops scheduling session restore.
	 */
	private boolean registrationDone = false;
	private TextView emailView;
	private TextView firstNameView;
	private TextView lastNameView;
	private ProgressDialog progressDialog;
	/**
	 * IME_NULL also covers a hardware Enter key, so Enter, Done and Next on the mailbox field act
	 * like the next button; any other action returns false so default handling runs.
	 */
	private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
				RegistrationMyComFragment.this.onNextButtonClicked();
				return true;
			}
			return false;
		}
	};
	/**
	 * After a failed upload the next button is rebound to this listener, so pressing it retries
	 * with the same cropped file.
	 */
	private final View.OnClickListener avatarRetryListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			RegistrationMyComFragment.this.uploadAvatar(RegistrationMyComFragment.this.compressedAvatarPath);
		}
	};

	private View.OnClickListener avatarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			RegistrationMyComFragment.this.showAvatarSourceDialog2();
		}
	};

	@Nullable
	private String getSmsPhone() {
		Activity activity = getActivity();
		if (activity == null) {
			return null;
		}
		return activity.getIntent().getExtras().getString("sms_phone");
	}

	/**
	 * Decodes the cropped file at avatarSize through the request arbiter while a preparing dialog
	 * shows. The path is stored only when a bitmap comes back, so a failed decode keeps the
	 * earlier avatar and path. Does nothing if the fragment is not added.
	 */
	private void loadCroppedAvatar(String path) {
		if (isAdded()) {
			showAvatarPreparingDialog();
			Context appContext = getActivity().getApplicationContext();
			RequestArbiter arbiter = Locator.locate(appContext, RequestArbiter.class);
			final LoadAvatarRegistration task = new LoadAvatarRegistration(appContext, new LoadAvatarRegistration.Params(avatarSize, path));
			task.execute(arbiter).observe(Schedulers.mainThread(), new CompleteObserver<LoadAvatarRegistration.Result>() {
				@Override
				public void onComplete() {
					// Dismissed first so the dialog closes whether or not decoding succeeded.
					RegistrationMyComFragment.this.progressDialog.dismiss();
					Object result = task.getResult();
					if (result instanceof LoadAvatarRegistration.Result && ((LoadAvatarRegistration.Result) result).getBitmap() != null) {
						RegistrationMyComFragment.this.compressedAvatarPath = path;
						avatarView.setImageBitmap(((LoadAvatarRegistration.Result) result).getBitmap());
						setEditAvatarButtonText();
					}
				}
			});
		}
	}
	
	private void setEditAvatarButtonText() {
		((Button) getView().findViewById(com.fly.app.mail.R.id.account_avatar_text_button)).setText(com.fly.app.mail.R.string.edit_avatar);
	}

	private void showAvatarPreparingDialog() {
		progressDialog = ProgressDialog.createSimple(getActivity(), "", getString(com.fly.app.mail.R.string.registration_avatar_prepare));
	}

	private void showAvatarSourceDialog2() {
		// The offered entries depend on whether the device has a camera and a front camera; the
		// choice returns through onActivityResult as SELECT_AVATAR_SOURCE.
		ResultReceiverDialog dialog = AvatarSourceDialog.newInstance(com.fly.app.mail.R.string.mapp_choose_photo, null, ChoosePhotoActions.getActions(AccountAvatarAndNameFragment.hasCamera(getActivity()), AccountAvatarAndNameFragment.hasFrontCamera(getActivity())));
		dialog.setTargetFragmentWithCode(this, RequestCode.SELECT_AVATAR_SOURCE);
		// commitAllowingStateLoss lets the dialog be added even after state was saved.
		getFragmentManager().beginTransaction().add(dialog, "TAG_SELECT_AVATAR_SOURCE").commitAllowingStateLoss();
		MailAppDependencies.analytics(getContext()).showAvatarSourceDialog();
	}

	@Override
	public void sendFile(String path) {
		startCropAvatar(new FileInputStreamWrapper(path));
	}

	/**
	 * The crop activity reads the image through the wrapper and replies as CROP_AVATAR with the
	 * cropped file path.
	 */
	private void startCropAvatar(InputStreamWrapper streamWrapper) {
		Intent intent = new Intent(getActivity(), CropAvatarActivity.class);
		intent.putExtra("extra_input_stream_wrapper", streamWrapper);
		startActivityForResult(intent, RequestCode.CROP_AVATAR.id());
	}

	/**
	 * Disables the name, mailbox and error views, rebinds the next button as a retry button on
	 * avatarRetryListener, and shows only the avatar hint as an error; the view must exist.
	 */
	private void showAvatarError() {
		View view = getView();
		view.findViewById(com.vk.search.R.id.username).setEnabled(false);
		view.findViewById(com.vk.search.R.id.last_name).setEnabled(false);
		view.findViewById(com.fly.app.mail.R.id.email).setEnabled(false);
		view.findViewById(com.fly.app.mail.R.id.email_layout).setEnabled(false);
		View errorContainer = view.findViewById(com.fly.app.mail.R.id.reg_erros);
		errorContainer.setEnabled(false);
		errorContainer.findViewById(com.fly.app.mail.R.id.linear_container).setBackgroundResource(com.fly.app.mail.R.drawable.login_error_bg);
		Button retryButton = (Button) view.findViewById(com.vk.superapp.R.id.next);
		retryButton.setOnClickListener(avatarRetryListener);
		retryButton.setText(com.vk.search.R.string.retry);
		// Old errors are hidden and cleared before the single hint is added, so earlier validation
		// messages do not show beside it.
		hideErrorContainer();
		hideErrorViews();
		addError(getString(com.fly.app.mail.R.string.registration_error_avatar_hint));
		showErrors();
	}

	/**
	 * Cancel aborts the upload and still finishes the host, so the account stays registered
	 * without the avatar.
	 */
	private void showSendingAvatarProgress(final Cancelable cancelable) {
		hostActivity.showProgress(getString(com.fly.app.mail.R.string.registration_title), getString(com.fly.app.mail.R.string.mailbox_sending_avatar), getString(com.vk.qr.R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						cancelable.cancel();
						hostActivity.finishWithResult();
					}
				});
	}

	/**
	 * The profile is found by the entered mailbox, so this must run after registration created the
	 * account; completion goes to OnSendAvatarComplete.
	 */
	private void uploadAvatar(String path) {
		CommonDataManager dataManager = CommonDataManager.from(getActivity());
		Cancelable cmd = dataManager.changeAvatar(new BaseMailboxContext(dataManager.findProfileByLogin(getAccountData().getEmail())), path, progressHandler = new ProgressHandler(this), new OnSendAvatarComplete(this));
		showSendingAvatarProgress(cmd);
	}

	private void showUnknownError() {
		AbstractErrorReporter.getInstance(getContext()).createBuilder().withMessage(com.fly.app.mail.R.string.unknown_error).show();
		MailAppDependencies.analytics(getContext()).showUnknownError();
	}

	/**
	 * Takes whatever attestation result exists now, requested in onViewCreated when enabled,
	 * stores it in the account data sent with registration, then cancels the pending request.
	 */
	protected void prepareSafetyVerification() {
		SafetyVerifyManager instance = SafetyVerifyManager.getInstance(getContext());
		String jws = instance.getJwsResult();
		getAccountData().setJwsVerification(jws);
		instance.cancelRequest();
	}

	/**
	 * Holds the fragment weakly so a running upload does not keep it alive; if the fragment or its
	 * host is gone, the result is dropped.
	 */
	private static class OnSendAvatarComplete implements OnCommandCompleted {
		private final WeakReference<RegistrationMyComFragment> fragmentRef;

		public OnSendAvatarComplete(RegistrationMyComFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onCommandCompleted(Command command) {
			RegistrationMyComFragment fragment = fragmentRef.get();
			if (fragment != null && fragment.hostActivity != null) {
				AuthorizedCommandImpl avatarCommand = (AuthorizedCommandImpl) command;
				fragment.hostActivity.dismissProgress();
				// Success finishes the host; failure keeps it open in the avatar retry state.
				if (avatarCommand.statusOK()) {
					fragment.hostActivity.finishWithResult();
				} else {
					fragment.showAvatarError();
				}
			}
		}
	}

	/**
	 * Relays upload progress to the host, which must be a BaseRegistrationConfirmActivity for the
	 * cast to hold.
	 */
	protected static class ProgressHandler extends ProgressDetachable<RegistrationMyComFragment, ChangeAvatarCommand.ProgressData> {
		private static final long serialVersionUID = 5978458733746673937L;

		public ProgressHandler(RegistrationMyComFragment registrationFragment) {
			super(registrationFragment);
		}

		@Override
		protected void onProgressUpdate(ChangeAvatarCommand.ProgressData progress) {
			log.d("progress =" + progress.getProgress() + ", total = " + progress.getTotal());
			((BaseRegistrationConfirmActivity) getProgressTarget().getActivity()).updateProgress(progress.getProgress(), progress.getTotal());
		}
	}

	public boolean isAvatarAdded() {
		return avatarAdded;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Attestation starts as soon as the view exists so a result may be ready by the time next
		// is pressed.
		if (ConfigurationRepository.from(getContext()).getConfiguration().isSafetyVerificationEnabled()) {
			initSafetyVerification();
		}
	}

	/**
	 * Read from the host intent's phone_token extra and sent with the email check, name lookup,
	 * registration and session restore.
	 */
	private String getPhoneToken() {
		return getActivity().getIntent().getStringExtra("phone_token");
	}

	private void initSafetyVerification() {
		SafetyVerifyManager instance = SafetyVerifyManager.getInstance(getContext());
		instance.requestAttestation(getContext());
	}

	/**
	 * The flag from the authenticator config chooses the POST-based request form.
	 */
	@Override
	protected CheckEmailCmd<CheckEmailCmd.Params> getCheckEmailCmd() {
		Activity activity = getActivity();
		CheckEmailCmd.Params params = new CheckEmailCmd.Params(getContext(), getAccountData(), getPhoneToken());
		AuthenticatorConfig config = AuthenticatorConfig.get();
		MigrateToPostConfig migrateToPostConfig = config.getMigrateToPostConfig();
		return new CheckEmailCmd<>(activity, params, migrateToPostConfig.isMigrateToPostEnabled());
	}

	@Override
	protected GetAltEmailByNameCmd<GetAltEmailByNameCmd.Params> getGetAltEmailByNameCmd() {
		AccountData accountData = getAccountData();
		// Also sends the stored account info for the entered email.
		GetAltEmailByNameCmd.Params params = new GetAltEmailByNameCmd.Params(accountData, getPhoneToken(), AccountInfoUtilsKt.getAccountInfo(getContext(), accountData.getEmail()));
		AuthenticatorConfig config = AuthenticatorConfig.get();
		MigrateToPostConfig migrateToPostConfig = config.getMigrateToPostConfig();
		return new GetAltEmailByNameCmd<>(getActivity(), params, migrateToPostConfig.isMigrateToPostEnabled());
	}

	/**
	 * Called after registration. Stores the SMS phone on the new account, then: no cropped file →
	 * finish; no cached token → avatar error message, finish; no network → no-connection message,
	 * finish; otherwise upload and let OnSendAvatarComplete finish. Example: file and token
	 * present but offline gives the no-connection message and finishes without the avatar.
	 */
	public void finishRegistration() {
		// Set before any upload starts, so recreation mid-upload restores into the retry state.
		avatarAdded = true;
		String phone = getSmsPhone();
		// Named by the entered email, the key the account was created under.
		Account account = new Account(getAccountData().getEmail(), "com.fly.app.mail");
		AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getActivity().getApplicationContext());
		accountManager.setUserData(account, "phone_number", phone);
		String token = accountManager.peekAuthToken(account, "ru.pelraro");
		if (TextUtils.isEmpty(compressedAvatarPath)) {
			hostActivity.finishWithResult();
		} else if (TextUtils.isEmpty(token)) {
			AbstractErrorReporter.getInstance(getContext()).createBuilder().withMessage(com.fly.app.mail.R.string.registration_error_avatar).show();
			hostActivity.finishWithResult();
		} else if (NetworkUtils.isNetworkAvailable(hostActivity)) {
			uploadAvatar(compressedAvatarPath);
		} else {
			AbstractErrorReporter.getInstance(getContext()).createBuilder().withMessage(com.fly.app.mail.R.string.registration_error_avatar_no_connection).show();
			hostActivity.finishWithResult();
		}
	}

	/**
	 * This form asks for no password; the new account's one comes with the registration answer.
	 */
	@Override
	protected String getPassword() {
		return null;
	}

	/**
	 * This form asks for neither a birthday nor the sex.
	 */
	@Override
	protected java.util.Calendar getBirthday() {
		return null;
	}

	@Override
	protected AccountData.Sex getSex() {
		return null;
	}

	@Override
	protected String getDomain() {
		// The same domain is stripped from suggested names in setEmailSuggestions.
		return getString(com.fly.app.mail.R.string.main_domain);
	}

	@Override
	protected String getAgreementUrl() {
		String url = ConfigurationRepository.from(getContext()).getConfiguration().getRegistrationAgreementUrl();
		// Falls back to the base class URL when the configured one is null or empty.
		return TextUtils.isEmpty(url) ? super.getAgreementUrl() : url;
	}

	@Override
	protected int getLayoutId() {
		return com.fly.app.mail.R.layout.reg_create_account_fragment;
	}

	@Override
	protected void startProgress() {
		hostActivity.showProgress(getString(com.fly.app.mail.R.string.reg_dialog_text));
	}

	@Override
	protected void stopProgress() {
		hostActivity.dismissProgress();
	}

	@Override
	public void sendUri(String path, long size) {
		startCropAvatar(new UriInputStreamWrapper(path, size));
	}

	@Override
	public void setPhotoFilePath(String path) {
		selectedPhotoPath = path;
	}

	@Override
	protected void hideErrorContainer() {
		super.hideErrorContainer();
		// The divider shows only while the error block is hidden.
		upDividerView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void showErrors() {
		super.showErrors();
		// The divider is removed while errors are shown so that it does not sit above the error
		// block.
		upDividerView.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picker, camera and crop results are all ignored, so the current
		// avatar stays as it is.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == RequestCode.TAKE_PHOTO.id()) {
				sendFile(selectedPhotoPath);
			} else if (requestCode == RequestCode.FILE_FROM_ANOTHER_APP.id()) {
				AccountAvatarAndNameFragment.processActivityResult(data, getActivity(), this);
			} else if (requestCode == RequestCode.FILE_FROM_GALLERY_BROWSER.id()) {
				// The gallery returns a set of picked items and a size map keyed by item.
				handleGalleryFiles((LinkedHashSet) data.getSerializableExtra("EXT_FILE_SET"), (HashMap) data.getSerializableExtra("EXT_FILE_SET_SIZE"));
			} else if (requestCode == RequestCode.SELECT_AVATAR_SOURCE.id()) {
				photoActions = (ChoosePhotoActions) data.getSerializableExtra("extra_item_click_action");
				// Picking a source starts its action at once; permission errors are handled in
				// requestTakePhoto.
				requestTakePhoto();
			} else if (requestCode == RequestCode.CROP_AVATAR.id()) {
				loadCroppedAvatar(data.getStringExtra("extra_file_path"));
			}
		}
	}

	/**
	 * When the action throws for missing permissions, they are requested if already granted or
	 * still requestable; otherwise no request dialog would appear, so each permission's
	 * description is toasted instead. A grant reruns this method from onRequestPermissionsResult.
	 */
	private void requestTakePhoto() {
		try {
			if (photoActions != null) {
				photoActions.takePhoto(this, this);
			}
		} catch (PermissionAccess.PermissionException e) {
			List<Permission> permissionList = e.getPermissions();
			String[] permissionNames = Permission.permissionsToNames(e.getPermissions());
			if (Permission.isGranted(getContext(), permissionNames) || !Permission.cannotBeRequested(permissionList, getActivity())) {
				requestPermissions(permissionNames, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION.id());
				return;
			}
			for (Permission permission : permissionList) {
				Toast.makeText(getContext(), permission.getDescription(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only this request code reruns the action, and only when the returned permissions are
		// reported granted.
		if (requestCode == RequestCode.GET_EXTERNAL_STORAGE_PERMISSION.id() && Permission.isGranted(getContext(), permissions)) {
			requestTakePhoto();
		}
	}

	/**
	 * Uses only the first path. An existing URI is read through a URI wrapper with its recorded
	 * size, 0 when unknown; anything else is read as a plain file path. Null or empty input does
	 * nothing.
	 */
	private void handleGalleryFiles(LinkedHashSet<String> paths, HashMap<String, Long> sizes) {
		FragmentActivity activity = getActivity();
		if (activity != null && paths != null && paths.size() > 0) {
			String path = paths.iterator().next();
			if (!TextUtils.isEmpty(path)) {
				if (UriChecker.isUriExisting(activity, path)) {
					Long size = sizes == null ? null : sizes.get(path);
					if (size == null) {
						size = Long.valueOf(0);
					}
					sendUri(path, size);
					return;
				}
				sendFile(path);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other host type fails here with a ClassCastException.
		hostActivity = (RegistrationPhoneActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		avatarSize = getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.registration_add_account_size);
		// Restores the avatar state under the keys onSaveInstanceState writes.
		if (savedInstanceState != null) {
			selectedPhotoPath = savedInstanceState.getString("selected_path");
			compressedAvatarPath = savedInstanceState.getString("compressed_path");
			avatarAdded = savedInstanceState.getBoolean("added");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.findViewById(com.fly.app.mail.R.id.add_account_avatar).setOnClickListener(avatarClickListener);
		avatarView = (ImageView) view.findViewById(com.fly.app.mail.R.id.account_avatar);
		EditText emailEdit = (EditText) view.findViewById(com.fly.app.mail.R.id.email);
		emailEdit.setOnEditorActionListener(editorActionListener);
		upDividerView = view.findViewById(com.fly.app.mail.R.id.up_divider1);
		emailView = emailEdit;
		firstNameView = (TextView) view.findViewById(com.vk.search.R.id.username);
		lastNameView = (TextView) view.findViewById(com.vk.search.R.id.last_name);
		// Runs after all three fields are found, since it writes into them.
		fillFromReturnParams();
		return view;
	}

	/**
	 * The host intent may carry parameters from an earlier scheduled session restore; only
	 * MyComRegisterParams prefill the form, other kinds are ignored.
	 */
	private void fillFromReturnParams() {
		Activity activity = getActivity();
		if (activity != null) {
			ReturnParams returnParams = ReturnParams.fromIntent(activity.getIntent());
			if (returnParams instanceof MyComRegisterParams) {
				MyComRegisterParams params = (MyComRegisterParams) returnParams;
				emailView.setText(params.getEmail());
				firstNameView.setText(params.getFirstName());
				lastNameView.setText(params.getLastName());
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops further upload progress from reaching the detached fragment.
		if (progressHandler != null) {
			progressHandler.onDetach();
		}
		hostActivity = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		Context context = getContext();
		// The view is needed because the fields are read; skipped after registration succeeded so
		// a finished sign-up is not offered for restore.
		if (context != null && getView() != null && !registrationDone) {
			saveSessionState(context);
		}
	}

	private void saveSessionState(Context context) {
		// Besides the typed text, the snapshot keeps the phone token and whether any account
		// already exists.
		new SessionRestoreHelper(context).scheduleRestore(
				new MyComRegisterParams(
						emailView.getText().toString(),
						firstNameView.getText().toString(),
						lastNameView.getText().toString(),
						getPhoneToken(),
						AuthUtil.hasAccounts(context)
				)
		);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("selected_path", selectedPhotoPath);
		outState.putString("compressed_path", compressedAvatarPath);
		outState.putBoolean("added", avatarAdded);
	}

	@Override
	protected void processNextButtonClicked() {
		startProgress();
		prepareSafetyVerification();
		final AuthenticatorConfig config = AuthenticatorConfig.get();
		final MigrateToPostConfig migrateToPostConfig = config.getMigrateToPostConfig();
		final RegistrationByPhoneCmd cmd = new RegistrationByPhoneCmd(getActivity(), getAccountData(), getPhoneToken(), migrateToPostConfig);
		cmd.execute(
				(RequestArbiter) Locator.locate(getContext().getApplicationContext(), RequestArbiter.class)
		).observe(Schedulers.mainThread(), new CompleteObserver<Object>() {
			@Override
			public void onComplete() {
				// A result arriving after the fragment was removed is ignored.
				if (RegistrationMyComFragment.this.isAdded()) {
					CommandStatus<?> status = (CommandStatus<?>) cmd.getResult();
					if (status instanceof CommandStatus.OK) {
						onPhoneRegistered(cmd);
					} else {
						stopProgress();
						if (status instanceof CommandStatus.ERROR) {
							incServerErrorsCount();
							List errors = (List) status.getData();
							if (errors == null || errors.isEmpty()) {
								showUnknownError();
							} else {
								showResErrors(errors);
							}
						} else {
							showUnknownError();
						}
					}
				}
			}
		});
		MailAppDependencies.analytics(getContext()).processNextButtonClicked();
	}

	/**
	 * Marks registration done so onPause stops saving restore state, takes the password from the
	 * server result since the form has none, hands the account to the host with the SMS auth type
	 * and phone flow label, then reports the form counters to analytics.
	 */
	private void onPhoneRegistered(RegistrationByPhoneCmd cmd) {
		registrationDone = true;
		AuthorizeRequestCommand.MpopCookieResult result = (AuthorizeRequestCommand.MpopCookieResult) ((CommandStatus<?>) cmd.getResult()).getData();
		AccountData accountData = getAccountData();
		accountData.setPassword(result.getPassword());
		accountData.setPhone(getSmsPhone());
		hostActivity.onAccountRegistered(new RegistrationResultImpl(result), accountData, Authenticator.Type.SMS.toString(), RegFlowAnalytics.PHONE);
		MailAppDependencies.analytics(getContext()).onAccountRegistered(
				getLocalErrorsCount(),
				getServerErrorsCount(),
				getNextButtonClicksCount(),
				hasNameErrors(),
				hasSecondNameErrors(),
				isSuggestedEmailClicked(),
				isSuggestedEmailUsed()
		);
	}

	@Override
	protected void setEmailSuggestions(List<String> strings) {
		List<String> altNames = new ArrayList<>();
		for (String email : strings) {
			altNames.add(email.replace("@" + getString(com.fly.app.mail.R.string.main_domain), ""));
		}
		super.setEmailSuggestions(altNames);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (avatarAdded) {
			if (compressedAvatarPath != null) {
				Locator.from(getContext()).locate(ImageLoaderRepository.class).getDefaultLoader().loadBitmapDownsampled(compressedAvatarPath, new BaseBitmapDownloadedCallback(avatarView), avatarSize, avatarSize, getActivity(), null);
				setEditAvatarButtonText();
			}
			showAvatarError();
		}
	}

	@Override
	protected void processError(ErrorValue value) {
		super.processError(value);
		MailAppDependencies.analytics(getContext()).processError(value.toString());
	}

	@Override
	protected void putExtrasInConfirmationIntent(Intent intent) {
		super.putExtrasInConfirmationIntent(intent);
		// The cropped path may be null when no avatar was chosen.
		intent.putExtra("avatar_path", compressedAvatarPath);
	}
}

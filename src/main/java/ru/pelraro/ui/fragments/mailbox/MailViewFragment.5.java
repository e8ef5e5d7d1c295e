package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import com.bridelio.android.view.web.MailWebView;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateView;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.view.letterview.LetterView;

/**
 * Shows one mail message: header, HTML body in a MailWebView, attachments, notice and plate views,
 * and the footer. It also serves as the callback target for the many view, dialog and plate
 * interfaces it implements.
 */
@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@AndroidEntryPoint
@SuppressLint("ValidFragment")
public class MailViewFragment extends Hilt_MailViewFragment
		implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
		LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback,
		MailFooterState.FooterBroker, ContentImagesView,
		MessageRenderStatusListener,
		Replyable, MailFooterConfiguration.MailFooterContainer,
		FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener, MailViewMutationHost,
		DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView, DialogPromoManager.MailView,
		MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
		MonetaViewDelegate.MessageCategoryProvider, FileSaver,
		FragmentPaymentPlatesDelegate.Listener, OnTranslateListener,
		MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
		RelevantPlateView.RelevantPlateContentOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner,
		SnackbarHost {

	private static final Log log = Log.getLog(MailViewFragment.class);

	private MailViewListener mailViewListener;
	private HeaderInfo headerInfo;
	private TextView subjectView;
	private CommonDataManager dataManager;

	private boolean darkThemeEnabled;
	private MailWebView webView;

	private boolean customThemeEnabled;

	/**
	 * Its event log is attached to payment plate error reports.
	 */
	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

	@Nullable
	private MailMessageContent messageContent;
	private Collection<Attach> attaches;
	private Collection<AttachLink> attachLinks;
	private MailViewViewModel viewModel;
	private Collection<AttachCloud> cloudAttaches;

	private LinearLayout noticeContainer;
	private CheckableImageView checkView;
	private ToolbarPromoManager toolbarPromoManager;
	private String accountEmail;

	@Inject
	Lazy<AppMetricsTracker> appMetricsTracker;

	private RelativeLayout fromAddrBlockContainer;
	private Collection<AttachCloudStock> cloudStockAttaches;
	private AttachGallery attachGallery;
	private ViewGroup attachmentsContainer;

	@Inject
	EmailsActionAnalyticsHandler analyticsHandler;

	private View contentPlaceholderView;
	private View accessDeniedBlock;
	private View loadingView2;
	private View emptyView;

	/**
	 * Keeps the arguments of the last save-to-cloud request, so the retry snackbar's click
	 * listener can repeat it.
	 */
	private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
	/**
	 * Starts as an empty list, so updateAttachList can add it before any money attachments arrive.
	 * The other four attachment collections have no default and must be set first.
	 */
	private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
	private final SaveAsActionConfiguration saveAsConfiguration;

	/**
	 * Reads "transaction_cat" from a result intent. When it is absent, the default category is
	 * applied to the current message instead. Header info must already be set.
	 */
	private void applyTransactionCategory(Intent data, boolean favorite) {
		MailItemTransactionCategory category = (MailItemTransactionCategory) data.getSerializableExtra("transaction_cat");
		if (category == null) {
			CommonDataManager.getInstance(getContext()).applyDefaultTransactionCategory(getHeaderInfo().getMailMessageId(), favorite);
		} else {
			CommonDataManager.getInstance(getContext()).applyTransactionCategory(category, getHeaderInfo().getMailMessageId(), favorite);
		}
	}

	/**
	 * Both values are evaluated before the check. The report is sent only when the meta-threads
	 * evaluator did not abort; the plate evaluator's abort is not consulted.
	 */
	private void reportCategoryAlertView() {
		IsMetaThreadsEnabledForCurrentAccountEvaluator isMeta = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isThread = isMeta.evaluate(null);
		ChangeCategoryPlateTypeEvaluator plateType = new ChangeCategoryPlateTypeEvaluator(createCategoryViewModel());
		String plate = plateType.evaluate(null);
		if (!isMeta.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertView(isThread, plate);
		}
	}

	/**
	 * Unsubscribe takes precedence over add-contact. Without an attached context, unsubscribe is
	 * never offered.
	 */
	private MailFooterState computeFooterState() {
		Context ctx = getContext();
		final boolean canUnsubscribe = ctx != null && new MailViewMenuBuilder.UnsubscribeAction(ctx).canUnsubscribe(headerInfo, messageContent);
		if (canUnsubscribe) {
			return MailFooterState.UNSUBSCRIBE;
		} else if (isSmartReplyReady()) {
			return MailFooterState.ADD_CONTACT;
		}
		return MailFooterState.DISABLED;
	}

	/**
	 * The footer is cleared and the body shown before the placeholder appears. The retry view
	 * (emptyView) appears only when a redownload is possible, and the web view is hidden last.
	 */
	private void showErrorView(boolean canTryRedownload) {
		setMailFooterState(null);
		showMailBody();
		dismissProgressDialog();
		contentPlaceholderView.setVisibility(View.VISIBLE);
		loadingView2.setVisibility(View.VISIBLE);
		if (canTryRedownload) {
			emptyView.setVisibility(View.VISIBLE);
		}
		mailViewListener.onAttachmentOpened(headerInfo.getMailMessageId());
		webView.setVisibility(View.GONE);
	}

	/**
	 * The plural form is chosen by the message's attachment count, for example 1 versus 3 files.
	 * The snackbar stays for 1500 ms.
	 */
	private void showSaveToCloudRetrySnackbar() {
		String cannotSaveMessage = getResources().getQuantityString(com.fly.app.mail.R.plurals.save_to_cloud_unable_to_upload, getMessageContent().getAttachCount());
		showSnackbar(new SnackbarParams().setMessage(cannotSaveMessage).setAction(getString(com.vk.search.R.string.retry), saveToCloudConfiguration.asClickListener()).setDuration(1500));
	}

	/**
	 * Returns without effect when content is missing or the view is not created yet (subjectView
	 * null). Attachments are bound only with the VIEW_ATTACHMENT folder grant. The menu is rebuilt
	 * after the body renders, and its result goes to toolbarPromoManager. Caching runs last.
	 */
	private void onMessageLoaded() {
		if (messageContent == null) {
			return;
		}
		if (subjectView == null) {
			return;
		}
		log.d("loaded messageContent = " + messageContent.getId());
		bindHeader(buildHeaderInfo(messageContent));
		if (hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT)) {
			bindMessageContent();
		}
		renderHtmlBody();
		toolbarPromoManager.onResolutionChanged(rebuildMenu());
		cacheMessageContent();
	}

	/**
	 * Keeps the input order; an empty input gives an empty list.
	 */
	private List<String> extractSmartReplies(List<SmartReply> smartReplies) {
		List<String> replies = new ArrayList<>();
		for (SmartReply reply : smartReplies) {
			replies.add(reply.getSmartReplyContent());
		}
		return replies;
	}

	/**
	 * The new folder chooser is used only when the feature is registered and the cloud config
	 * enables it. The attachment travels in the intent extra so it returns with the
	 * GET_CLOUD_PATH_FOR_ONE_ATTACH result.
	 */
	private void saveAttachToCloud(@NonNull Attach attach) {
		CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.getFeature(CloudFolderChooserFeature.class);
		boolean newCloudChooser = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
		if (cloudFolderChooserFeature != null && newCloudChooser) {
			Intent intent = cloudFolderChooserFeature.createFolderChooserIntent(requireContext());
			intent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
			startActivityForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
		} else {
			String title = getString(com.fly.app.mail.R.string.cloud_folder_to_save);
			showSaveAttachToCloudDialog(title, attach);
		}
	}

	/**
	 * customThemeEnabled is set before anything else so that saved state keeps the user's choice
	 * over the system theme. If the web view throws, the flag has already flipped and
	 * onWebViewInitError takes over.
	 */
	private void toggleDarkTheme() {
		try {
			// mark that custom theme has began
			customThemeEnabled = true;

			// change mail theme and rebuild menu
			darkThemeEnabled = !darkThemeEnabled;
			webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
			rebuildMenu();
			MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
		} catch (RuntimeException e) {
			log.e("Web view init error on toggle dark mode", e);
			onWebViewInitError();
		}
	}

	private boolean hasColoredLabels() {
		return headerInfo != null && !headerInfo.getColoredLabels().isEmpty();
	}

	private void markFlagged() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.FLAG_SET);
		analyticsHandler.trackThreadMessageAction("MarkFlag", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * The cloud-save analytics event is sent on both paths.
	 */
	private void saveAttachesToCloud() {
		CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.getFeature(CloudFolderChooserFeature.class);
		boolean newCloudChooser = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
		if (cloudFolderChooserFeature != null && newCloudChooser) {
			Intent cloudFolderChoose = cloudFolderChooserFeature.createFolderChooserIntent(requireContext());
			startActivityForResult(cloudFolderChoose, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
		} else {
			showSaveAllToCloudDialog(getString(com.fly.app.mail.R.string.cloud_folder_to_save));
		}
		MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
	}

	/**
	 * The replaced-signature marker is detected by this attribute name in the formatted body HTML.
	 */
	private boolean hasReplacedSignature() {
		MailMessageContent messageContent = getMessageContent();
		return messageContent != null && messageContent.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
	}

	private void markAsRead() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.UNREAD_UNSET);
		analyticsHandler.trackThreadMessageAction("MarkRead", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * Requires loaded content and an attached context; otherwise nothing is saved or reported.
	 */
	private void saveAllAttachments() {
		if (messageContent == null) {
			return;
		}
		Context context = getContext();
		if (context == null) {
			return;
		}
		MailAppDependencies.analytics(getContext())
				.messageAttachAction("SaveAll_Msg");
		Uri fileFolder = DestinationToDownloads.resolveDownloadsUri(context);
		viewModel.showMessageForMultipleAttaches(collectAllAttachments(), getHeaderInfo().getMailMessageId(), accountEmail, fileFolder);
	}

	/**
	 * The plate is detached from any current parent first, because addView throws for a child that
	 * already has a parent. Failures are logged and reported with the lifecycle event log, and the
	 * method returns false.
	 */
	private boolean addPaymentPlate(@NotNull View plateView, ViewGroup container) {
		try {
			ViewParent parent = plateView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(plateView);
			}
			container.addView(plateView);
			return true;
		} catch (Exception e) {
			log.e("Unable to add payment plate", e);
			MailViewFragmentErrorTracker.reportAddPaymentPlateError(e, getContext(), lifecycleLogger.getEventLog());
		}
		return false;
	}

	/**
	 * True only when header info exists, cannot be matched to a mail message, and covers a single
	 * message.
	 */
	private boolean isIncomparableSingleMessage() {
		return headerInfo != null
				&& !headerInfo.isComparableWithMailMessage()
				&& !headerInfo.hasMultipleMessages();
	}

	private void markUnflagged() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.FLAG_UNSET);
		analyticsHandler.trackThreadMessageAction("MarkUnflag", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	private void saveAsPdf() {
		viewModel.saveAttachToDirectory(getMailMessageId(), getHeaderInfo().getFolderId(), DirectoryRepository.from(getAppContext()), new MailboxAccessChecker(getAppContext(), dataManager.getCurrentContext(), dataManager));
		analyticsHandler.trackThreadMessageAction("SaveAsPdf", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * This is a raw List because it mixes several attachment types. The gallery shows them in this
	 * order: regular, links, cloud, cloud stock, then money items converted to view models.
	 */
	private void updateAttachList() {
		List infos = new ArrayList<>();
		infos.addAll(attaches);
		infos.addAll(attachLinks);
		infos.addAll(cloudAttaches);
		infos.addAll(cloudStockAttaches);
		infos.addAll(MoneyToViewModelConverter.convertAll(moneyAttaches));
		attachGallery.setAttachments(infos);
	}

	/**
	 * The position of each action in this array matters, and callers pick actions by index: 0
	 * saves to Downloads, 1 is save-as, 2 shares, 3 opens and 4 saves to cloud. Action 4 casts to
	 * Attach, so it only applies to plain attachments. messageContent is read when an action runs,
	 * not when the array is built.
	 */
	private Runnable[] createAttachActions(final AttachInformation attachInformation) {
		return new Runnable[]{
				new Runnable() {
					@Override
					public void run() {
						Context context = getContext();
						if (context == null) {
							return;
						}
						Uri fileFolder = DestinationToDownloads.resolveDownloadsUri(context);
						viewModel.saveAttaches(Collections.singletonList(attachInformation), messageContent.getId(), accountEmail, fileFolder);
					}
				},
				new Runnable() {
					@Override
					public void run() {
						saveAsConfiguration.setAttachCallback(attachInformation);
						saveAttachFile(attachInformation.getFullName(), attachInformation.getContentType());
					}
				},
				new Runnable() {
					@Override
					public void run() {
						viewModel.shareAttach(Collections.singletonList(attachInformation), messageContent.getId(), messageContent.getFrom(), attachInformation.getContentType());
					}
				},
				new Runnable() {
					@Override
					public void run() {
						viewModel.openAttach(Collections.singletonList(attachInformation), messageContent.getId(), messageContent.getFrom());
					}
				},
				new Runnable() {
					@Override
					public void run() {
						saveAttachToCloud((Attach) attachInformation);
						MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
					}
				},
		};
	}

	private void markAsUnread() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.UNREAD_SET);
		analyticsHandler.trackThreadMessageAction("MarkUnread", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * "SAVE_ATTACH_TO_CLOUD" is the same tag the save-all dialog uses, so at most one cloud
	 * progress dialog exists at a time. A second request is dropped while one runs.
	 * commitAllowingStateLoss lets this run even after state was saved.
	 */
	private void showSaveAttachToCloudDialog(@NonNull String folderTitle, @NonNull Attach attach) {
		final SaveToCloudBaseProgress progress = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
		if (progress == null) {
			saveToCloudConfiguration.setAttachCloudArguments(folderTitle, attach);
			final ResultReceiverDialog progressDialog = SaveAllAttachToCloudProgress.newInstanceForAttach(getResources(), attach, folderTitle);
			progressDialog.setTargetFragmentWithCode(this, RequestCode.SAVE_TO_CLOUD);
			getFragmentManager().beginTransaction().add(progressDialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
		}
	}

	/**
	 * Returns quietly without the contacts permission. Email is always passed; name and phone are
	 * passed only when non-empty. "finishActivityOnSaveCompleted" asks the contacts editor to
	 * return after saving.
	 */
	private void addContact2() {
		MetaContact metaContact = getMetaContact();
		if (metaContact != null) {
			if (!Permission.READ_CONTACTS.isGranted(getActivity())) {
				return;
			}
			Intent addContact = new Intent(ContactsContract.Intents.Insert.ACTION_INSERT_OR_EDIT);
			addContact.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
			addContact.putExtra(ContactsContract.Intents.Insert.EMAIL, metaContact.getEmail());
			if (!TextUtils.isEmpty(metaContact.getName())) {
				addContact.putExtra(ContactsContract.Intents.Insert.NAME, metaContact.getName());
			}
			if (!TextUtils.isEmpty(metaContact.getTelephone())) {
				addContact.putExtra(ContactsContract.Intents.Insert.PHONE, metaContact.getTelephone());
			}
			addContact.putExtra("finishActivityOnSaveCompleted", true);

			startActivityForResult(addContact, RequestCode.ADD_CONTACT);
		}
	}

	/**
	 * Only ATTACHMENT-disposition items can be saved. If there are none, an error is shown,
	 * pluralised by the total attachment count. Analytics is sent in every case.
	 */
	private void showSaveAllToCloudDialog(String folderTitle) {
		Collection<Attach> saveAll = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
		if (saveAll.isEmpty()) {
			String cannotSaveMessage = getResources().getQuantityString(com.fly.app.mail.R.plurals.save_to_cloud_unsupported_attachments, messageContent.getAttachCount());
			AppReporter
					.getInstance(getActivity())
					.createBuilder()
					.withMessage(cannotSaveMessage)
					.asError()
					.show();
		} else {
			final SaveToCloudBaseProgress progress = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
			if (progress == null) {
				saveToCloudConfiguration.setCloudArguments(folderTitle);
				final ResultReceiverDialog progressDialog = SaveAllAttachToCloudProgress.newInstanceForContent(getResources(), messageContent, folderTitle);
				progressDialog.setTargetFragmentWithCode(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
				getFragmentManager().beginTransaction().add(progressDialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
			}
		}
		MailAppDependencies.analytics(getContext())
				.messageAttachAction("SaveToCloud");
	}

	private void updateContentPadding(boolean tryToMakeScroll) {
		if (attachmentsContainer != null && mailViewListener != null) {
			int topPadding = mailViewListener.onScrollStateChanged(tryToMakeScroll);
			attachmentsContainer.setPadding(attachmentsContainer.getPaddingLeft(), topPadding,
					attachmentsContainer.getPaddingRight(), attachmentsContainer.getPaddingRight());
			webView.requestLayout();
		}
	}

	/**
	 * Link items come first, then image items. All items share the same order value.
	 */
	private void addImageMenuItems(WebViewMenu.Creator menu, String imageTitle, String imageUrl, int order) {
		addLinkMenuItems(menu, imageUrl, order);
		menu.setTitle(imageTitle);
		menu.addItem(com.fly.app.mail.R.id.action_image_save, com.fly.app.mail.R.string.action_image_save, imageUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_save_as, com.fly.app.mail.R.string.action_image_save_as, imageUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_share, com.fly.app.mail.R.string.action_image_share, imageUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_open, com.fly.app.mail.R.string.action_image_open, imageUrl, order);
	}

	private void reportTranslateStatus(String status) {
		MailAppDependencies.analytics(getAppContext()).onMailTranslateSectionStatus(status, getAccount(), getMailMessageId());
	}

	private void setFavoriteChecked(boolean checked) {
		checkView.setChecked(checked);
		checkView.setEnabled(true);
	}

	private void addLinkAndImageMenuItems(WebViewMenu.Creator menu, String linkTitle, String linkUrl, int order) {
		menu.setTitle(linkTitle);
		menu.addItem(com.fly.app.mail.R.id.action_link_open, com.fly.app.mail.R.string.action_link_open, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_save, com.fly.app.mail.R.string.action_image_save, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_save_as, com.fly.app.mail.R.string.action_image_save_as, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_share, com.fly.app.mail.R.string.action_image_share, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_open, com.fly.app.mail.R.string.action_image_open, linkUrl, order);
	}

	/**
	 * Reuses the tagged notice if present. A new one is inflated without attaching to the root,
	 * then inserted at index 0 so it sits above other notices.
	 */
	private View getChangeCategoryNotice() {
		View notice = noticeContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
		if (notice == null) {
			notice = LayoutInflater.from(getActivity()).inflate(com.fly.app.mail.R.layout.change_category_notice, noticeContainer, false);
			notice.setTag("CHANGE_CATEGORY_DLG");
			noticeContainer.addView(notice, 0);
		}
		return notice;
	}

	private void hideAccessDenied() {
		if (accessDeniedBlock == null) {
			MailAppDependencies.analytics(getAppContext()).viewIsNull("mAccessDeniedBlock");
		}
		accessDeniedBlock.setVisibility(View.GONE);
		rebuildMenu();
	}

	/**
	 * The read duration is reported only when the evaluator does not abort.
	 */
	private void reportReadDuration(long durationMillis) {
		MessageReadDurationEvaluator readDurationEvaluator = new MessageReadDurationEvaluator();
		String readDuration = readDurationEvaluator.formatReadDuration(durationMillis);
		if (!readDurationEvaluator.abort()) {
			MailAppDependencies.analytics(getAppContext()).messageViewRead(readDuration);
		}
	}

	/**
	 * With no saved state, the dark flag follows the system theme. After recreation, the saved
	 * dark flag is used only when the user toggled the theme; otherwise the current system theme
	 * wins, since it may have changed meanwhile. A missing dark-flag key falls back to the system
	 * value.
	 */
	private void restoreThemeState(Bundle savedInstanceState) {
		final boolean isInSystemDarkTheme = DarkThemeUtils.isContextDarkThemeActive(requireContext());

		if (savedInstanceState == null) {
			darkThemeEnabled = isInSystemDarkTheme;
			return;
		}

		customThemeEnabled = savedInstanceState.getBoolean("extra_custom_theme_in_mail", false);
		if (customThemeEnabled) {
			darkThemeEnabled = savedInstanceState.getBoolean("extra_dark_theme_in_mail", isInSystemDarkTheme);
		} else {
			darkThemeEnabled = isInSystemDarkTheme;
		}
	}

	private void addLinkMenuItems(WebViewMenu.Creator menu, String linkUrl, int order) {
		menu.addItem(com.fly.app.mail.R.id.action_link_open, com.fly.app.mail.R.string.action_link_open, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_link_copy, com.fly.app.mail.R.string.action_link_copy, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_link_share, com.fly.app.mail.R.string.action_link_share, linkUrl, order);
	}

	/**
	 * Reported at most once per message: the start time is removed afterwards, even when no
	 * tracker is available. If no start time exists, the message was not opened from a push.
	 */
	private void trackLoadFromPush() {
		final MailMessageContent content = getMessageContent();
		if (content == null) {
			return;
		}
		String timeTrackerKey = PerformanceEvents.getLoadMailFromPush(content.getId());
		if (!TimeTracker.hasStartTime(timeTrackerKey)) {
			return;
		}
		AppMetricsTracker tracker = appMetricsTracker.get();
		if (tracker != null) {
			AppMetricsTrackerUtils.trackMailFromPush("load_mail_from_push", content, tracker, dataManager, getActivity());
		}
		TimeTracker.removeStartTime(timeTrackerKey);
	}

	/**
	 * Only the currently shown fragment writes its content back to the data manager.
	 */
	public void cacheMessageContent() {
		if (isCurrentFragment() && messageContent != null) {
			dataManager.updateMailContent(messageContent);
		}
	}

	/**
	 * Old bubbles are removed first. The replacement view is added, or the letter view is hidden
	 * when there is none.
	 */
	@Override
	public void showNoAddresses(@NotNull LetterViewType letterViewType) {
		LetterView letterView = letterViewType.getView(this);
		if (letterView == null) {
			return;
		}
		letterView.removeBubbles();
		View view = createLetterView(letterViewType);
		if (view != null) {
			letterView.addView(view, createWrapContentParams());
		} else {
			letterView.setVisibility(View.GONE);
		}
	}
}

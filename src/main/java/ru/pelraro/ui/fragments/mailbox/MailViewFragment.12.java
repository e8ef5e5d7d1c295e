package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import com.bridelio.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;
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
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements
		AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
		LoaderManager.LoaderCallbacks<String>,
		GetMessageEventCallback,
		MailFooterState.FooterBroker,
		ContentImagesView,
		MessageRenderStatusListener,
		Replyable,
		MailFooterConfiguration.MailFooterContainer,
		FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener,
		MailViewMutationHost,
		DateTimePickerDialog.DateTimePickerObserver,
		WebEventsInterface.AmpListener,
		AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
		MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider,
		FileSaver,
		FragmentPaymentPlatesDelegate.Listener, OnTranslateListener,
		MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

	private static final Log log = Log.getLog(MailViewFragment.class);
	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

	private HeaderInfo headerInfo;
	private CommonDataManager dataManager;

	@Nullable
	private MailMessageContent messageContent;

	private MailViewListener mailViewListener;

	private MailViewViewModel viewModel;

	private AbstractPlateDelegate plateDelegate;
	@Nullable
	private Mutation mutation;

	private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

	/**
	 * Each constant decides from the new and old scroll positions whether its analytics event
	 * should fire, and reports it for the current message id.
	 */
	enum ScrollAnalyticEvent {
		MESSAGE_VIEW_SCROLL {
			@Override
			public void sendEventIfNeeded(int scrollY, int oldScrollY, MailViewFragment fragment) {
				// The listener is nullable, so scroll events are dropped until one is attached.
				if (fragment.analyticsEventListener != null && fragment.isAtLeast(scrollY, oldScrollY)) {
					fragment.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SCROLL,
							new MessageViewScrollAnalyticEvent(), fragment.headerInfo.getMailMessageId());
				}
			}
		},
		MESSAGE_VIEW_SMART_REPLY_SHOWN {
			private boolean isSmartReplyVisible(int scrollY, int oldScrollY, MailViewFragment fragment) {
				return fragment.isAtLeast(scrollY, scrollOffsetFor(oldScrollY, fragment));
			}

			private int scrollOffsetFor(int oldScrollY, MailViewFragment fragment) {
				// The threshold is the old scroll minus the footer space above the smart reply.
				// For example, old 1000, container 300 and smart reply 120 give 1000 - 180 = 820.
				return oldScrollY - (fragment.footerConfiguration.getContainer().getHeight() - fragment.getSmartReplyHeight());
			}

			@Override
			public void sendEventIfNeeded(int scrollY, int oldScrollY, MailViewFragment fragment) {
				// Sent only when a listener is set and the smart reply footer is shown, before the
				// visibility check runs.
				boolean shouldNotifyAnalyticEventSmartReplyShown = fragment.analyticsEventListener != null && fragment.isSmartReplyFooterShown()
						&& isSmartReplyVisible(scrollY, oldScrollY, fragment);
				if (shouldNotifyAnalyticEventSmartReplyShown) {
					fragment.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
							new SmartReplyShownAnalyticEvent(fragment.isSmartReplyStage(),
									fragment.isSmartReplyActive()), fragment.headerInfo.getMailMessageId());
				}
			}
		};

		public abstract void sendEventIfNeeded(int newScrollValue, int oldScrollValue, MailViewFragment fragment);
	}

	private boolean attachPending;
	private MailWebView webView;
	private LinearLayout actionsContainer;
	private final ResourceObserver resourceObserver;

	private MailFooterConfiguration<FooterSections> footerConfiguration;
	private MailMessageContainer messageContainer;
	@Nullable
	private AnalyticsEventListener analyticsEventListener;
	private boolean areAttachmentsLoaded;
	private PhishingViewDelegate phishingViewDelegate;
	private ToggleButton toggleButton;
	private State pendingState = null;

	/**
	 * Display states of the fragment. Each applies its own view changes; lifecycle hooks default
	 * to the shared behaviour below.
	 */
	public enum State {
		INITIALIZATION_STARTED {
			@Override
			void apply(MailViewFragment mailViewFragment) {
			}
		},
		INITIALIZATION_FINISHED {
			@Override
			public void onViewCreated(MailViewFragment mailViewFragment) {
				super.onViewCreated(mailViewFragment);
				// The base step registers observers first. A refresh is started only when nothing
				// is waiting in pendingState and no content is held, so a reattached view with
				// content or a queued state does not reload.
				if (mailViewFragment.pendingState == null && mailViewFragment.messageContent == null) {
					mailViewFragment.refreshMailView(false);
					mailViewFragment.setActionButtonsEnabled(mailViewFragment.headerInfo.isComparableWithMailMessage());
				}
			}

			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.hideAccessDenied();
			}
		},
		/**
		 * The error state replaces every lifecycle hook with logging. No observers are registered,
		 * the web view is never paused or resumed, and pending states are dropped instead of
		 * queued.
		 */
		INITIALIZATION_ERROR {
			@Override
			void apply(MailViewFragment mailViewFragment) {
			}

			@Override
			public void onViewCreated(MailViewFragment mailViewFragment) {
				log.d("INITIALIZATION_ERROR, onViewCreated");
			}

			@Override
			public void onResume(MailViewFragment mailViewFragment) {
				log.d("INITIALIZATION_ERROR, onResume");
			}

			@Override
			public void onPause(MailViewFragment mailViewFragment) {
				log.d("INITIALIZATION_ERROR, onPause");
			}

			@Override
			public void applyPendingState(MailViewFragment mailViewFragment, final State pendingState) {
				log.d("INITIALIZATION_ERROR, applyPendingState");
			}
		},
		LOADING_CONTENT {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.hideAccessDenied();
				mailViewFragment.showContentView();
			}
		},
		LOADED_CONTENT_OK {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.showContentView();
				if (mailViewFragment.messageContent != null) {
					mailViewFragment.viewModel.handleEmailClick(mailViewFragment.messageContent.getFrom());
					// Content whose id differs from the header's message id is reported to
					// analytics and dropped, so later steps never treat another message's body as
					// this one.
					if (!mailViewFragment.messageContent.getId().equals(mailViewFragment.headerInfo.getMailMessageId())) {
						MailAppDependencies.analytics(mailViewFragment.getContext()).onMailViewSettingContentNull();
						mailViewFragment.messageContent = null;
					}
				}
				LinearLayout actionsContainer = mailViewFragment.actionsContainer;
				actionsContainer.setVisibility(View.VISIBLE);
				mailViewFragment.inflateDkimBanner();
				mailViewFragment.hideAccessDenied();
				mailViewFragment.onContentLoaded();
				mailViewFragment.updateFooter();
				mailViewFragment.mailViewListener.onHeaderUpdated(mailViewFragment.headerInfo.getMailMessageId());
				mailViewFragment.toggleButton.setEnabled(true);

				mailViewFragment.openReply();

				applyMutation(mailViewFragment);
				// RENDERED is entered from inside LOADED_CONTENT_OK's own apply, after the
				// mutation, so RENDERED is only reached through a successful load.
				mailViewFragment.changeState(RENDERED);
				mailViewFragment.maybeShowTranslateSuggestion();
			}
		},
		RENDERED {
			@Override
			void apply(MailViewFragment mailViewFragment) {
			}
		},
		LOAD_ERROR {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.showErrorView(mailViewFragment.areAttachmentsLoaded);
			}
		},
		ACCESS_DENIED {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.showProtectedFolderState();
			}
		};

		abstract void apply(MailViewFragment mailViewFragment);

		void applyMutation(@NonNull MailViewFragment mailViewFragment){
			// A mutation is applied at most once per fragment. When applyExclusiveTop returns null
			// the field stays null, so the next LOADED_CONTENT_OK tries again.
			if (mailViewFragment.mutation == null) {
				mailViewFragment.mutation = MutationKt.applyExclusiveTop(mailViewFragment.createMutations());
				log.i(String.format("Message id: %s applied %s mutation", mailViewFragment.getMailMessageId(),
						mailViewFragment.mutation != null ? mailViewFragment.mutation.getClass().getSimpleName() : "null"));
			}
		}

		/**
		 * While the fragment is not resumed the state is stored in pendingState rather than
		 * applied. A newer call overwrites an older stored one.
		 */
		public void applyPendingState(MailViewFragment mailViewFragment, final State pendingState) {
			if (mailViewFragment.isResumed()) {
				mailViewFragment.changeState(pendingState);
			} else {
				mailViewFragment.pendingState = pendingState;
			}
		}

		public void onViewCreated(MailViewFragment mailViewFragment) {
			mailViewFragment.observeHeaderInfo();
			mailViewFragment.dataManager.registerObserver(mailViewFragment.resourceObserver);
			// Content already held when the view is created is rendered straight away through
			// LOADED_CONTENT_OK, without a new load.
			if (mailViewFragment.messageContent != null) {
				mailViewFragment.applyState(LOADED_CONTENT_OK);
			}
			mailViewFragment.clearNotificationIfNeeded();
		}

		public void onResume(MailViewFragment mailViewFragment) {
			mailViewFragment.applyFolderAction();
			mailViewFragment.setupToolbarScrolling();
			if (mailViewFragment.messageContent != null) {
				// The web view is resumed only when there is content, but onPause below pauses it
				// unconditionally.
				mailViewFragment.webView.onResume();
			}
			mailViewFragment.mailViewListener.onMessageClosed();
		}

		public void onPause(MailViewFragment mailViewFragment) {
			mailViewFragment.webView.onPause();
		}
	}

	/**
	 * Loads the message through the access mechanism and forwards start, success, error and denial
	 * to the owning fragment as serializable pending actions.
	 */
	@LogConfig(logLevel = Level.D, logTag = "GetMessageEvent")
	public static class GetMessageEvent extends TransitionAccessEvent<AbstractAccessFragment, GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {
		private static final long serialVersionUID = 9074578488588399815L;
		private static final Log LOG = Log.getLog(GetMessageEvent.class);
		private final HeaderInfo mHeaderInfo;
		private final boolean mShowPasswordDialog;

		public GetMessageEvent(AbstractAccessFragment accessFragment, HeaderInfo headerInfo, boolean showPasswordDialog) {
			super(accessFragment);
			mHeaderInfo = headerInfo;
			mShowPasswordDialog = showPasswordDialog;
		}

		@Override
		public void access(AccessCallBackHolder accessCallBack) throws AccessibilityException {
			getDataManagerOrThrow().loadMessage(accessCallBack, mHeaderInfo, RequestInitiator.MANUAL, this,
					SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP);
			// The started notice is queued only after loadMessage has been requested, asking for
			// both formatted HTML and AMP content.
			handleAction(new OnGetMessageStartedPending());
		}

		@Override
		public void onFolderAccessDenied(AccessCallBack callBack, MailBoxFolder folder) {
			// Without the password dialog, a locked folder is reported as a message error and the
			// event is marked logically complete, so no password prompt follows.
			if (mShowPasswordDialog) {
				super.onFolderAccessDenied(callBack, folder);
			} else {
				handleAction(new OnFolderAccessDeniedPending());
				setLogicallyComplete(true);
			}
		}

		public HeaderInfo getHeaderInfo() {
			return mHeaderInfo;
		}

		@NonNull
		@Override
		protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment fragment) {
			return createCallHandler();
		}

		@Override
		public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
			if (fragment instanceof GetMessageEventCallback) {
				return (GetMessageEventCallback) fragment;
			}
			// An owner that does not implement the callback gets a stub, so queued actions still
			// run and simply do nothing.
			return new GetMessageEventCallbackStub();
		}


		@Override
		public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
			call.call(createCallHandler());
		}

		private DataManager.OnGetMessageCompleteListener createCallHandler() {
			return new DataManager.OnGetMessageCompleteListener() {
				@Override
				public void onMessageContentLoaded(MailMessageContent content) {
					// Load results reach the fragment only while isLogicallyComplete() is true;
					// otherwise they are discarded here.
					if (isLogicallyComplete()) {
						handleAction(new OnGetMessageSuccessPending(content));
					}
				}

				@Override
				public void onMessageCompleted(boolean isRetryPossible) {
					if (isLogicallyComplete()) {
						handleAction(new OnGetMessageErrorPending(isRetryPossible));
					}
				}
			};
		}

		@Override
		public boolean onCancelled() {
			// Always reports the cancellation as handled.
			return true;
		}

		private class OnGetMessageStartedPending implements TransitionAccessEvent.SerializableRunnable {
			private static final long serialVersionUID = 2237817037150862987L;

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onMessageRefreshed();
			}
		}

		private class OnGetMessageErrorPending implements TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = -4970961458129144187L;

			private final boolean mIsRetryPossible;

			OnGetMessageErrorPending(boolean isReTryPossible) {
				mIsRetryPossible = isReTryPossible;
			}

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onProgressChanged(mIsRetryPossible);
				onEventComplete();
			}
		}

		private class OnGetMessageSuccessPending implements TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = -4970961458129144187L;

			private final MailMessageContent mMailMessageContent;
			/**
			 * Being transient, the command is not written when this runnable is serialized and is
			 * null after it is restored.
			 */
			private transient Command<?, ?> cmd;

			OnGetMessageSuccessPending(MailMessageContent mailMessageContent) {
				mMailMessageContent = mailMessageContent;
			}

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onMessageLoaded(mMailMessageContent);
				onEventComplete();
			}
		}

		private class OnFolderAccessDeniedPending implements TransitionAccessEvent.SerializableRunnable {
			private static final long serialVersionUID = 2828645178678382091L;

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onMessageError();
			}
		}
	}

	/**
	 * Remembers the last save-to-cloud target and opens the matching dialog on click.
	 */
	private class SaveToCloudConfiguration implements View.OnClickListener {

		@Nullable
		private SaveToCloudArguments arguments;

		@Override
		public void onClick(View v) {
			// Clicks before any arguments are set do nothing. Without an attachment the whole
			// message is offered for saving.
			if (arguments != null) {
				String link = arguments.getLink();
				Attach attach = arguments.getAttach();
				if (attach != null) {
					showSaveAttachToCloudDialog(link, attach);
				} else {
					showSaveAllToCloudDialog(link);
				}
			}
		}

		void setCloudArguments(@NonNull String link) {
			arguments = SaveToCloudArguments.forLink(link);
		}

		void setAttachCloudArguments(@NonNull String link, @NonNull Attach attach) {
			arguments = SaveToCloudArguments.forAttach(link, attach);
		}

		View.OnClickListener asClickListener() {
			return this;
		}
	}

	private static final class FragmentsFactory {

		private static MailViewFragment createForFolder(HeaderInfo info) {
			// Headers with folder id 500000 get MailViewSentFragment. Null info or any other
			// folder gets the plain fragment.
			if (info != null && info.getFolderId() == 500000L) {
				return new MailViewSentFragment();
			}
			return new MailViewFragment();
		}

		private static MailViewFragment createWithArgs(@NotNull HeaderInfo headerInfo,
		                                               boolean isPrimaryFragment) {
			final Bundle args = new Bundle();
			args.putParcelable("extra_mail_header_info", headerInfo);
			args.putBoolean("extra_is_primary_fragment", isPrimaryFragment);

			final MailViewFragment fragment = createForFolder(headerInfo);
			fragment.setArguments(args);
			return fragment;
		}

		private static MailViewFragment createDefault(@NotNull HeaderInfo headerInfo) {
			// Default fragments are never primary.
			return createWithArgs(headerInfo, false);
		}

	}

	/**
	 * The link is always present. A null attachment means "save all" rather than a single file.
	 */
	private static class SaveToCloudArguments {

		@NonNull
		private final String link;

		@Nullable
		private final Attach attach;

		private SaveToCloudArguments(@NonNull String link, @Nullable Attach attach) {
			this.link = link;
			this.attach = attach;
		}

		public static SaveToCloudArguments forLink(@NonNull String link) {
			return new SaveToCloudArguments(link, null);
		}

		public static SaveToCloudArguments forAttach(@NonNull String link, @NonNull Attach attach) {
			return new SaveToCloudArguments(link, attach);
		}

		@Nullable
		public Attach getAttach() {
			return attach;
		}

		@NonNull
		public String getLink() {
			return link;
		}
	}

	/**
	 * Forwards the message container's vertical scroll to the toolbar animator.
	 */
	public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
		private final ToolBarAnimator.InnerScrollListener innerListener;

		public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
			innerListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int x, int y) {
			// Only the vertical offset is forwarded. LISTENING is always returned, so the listener
			// stays registered.
			innerListener.onScroll(y);
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private class ToolBarShowRule implements ToolBarAnimator.ShowRule {

		public boolean isNearBottom() {
			// Near the bottom means within one minimum toolbar height of the maximum scroll. For
			// example, a max of 2000 and a height of 56 give true for any scroll above 1944.
			return messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
		}

		private int getToolbarMinHeight(Context context) {
			return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
		}

		@Override
		public boolean isSatisfied() {
			// Satisfied when this is not the current fragment, or when the content is scrolled
			// away from both the top and the bottom.
			return !isCurrentFragment() || (!isAtTop() && !isNearBottom());
		}

		public boolean isAtTop() {
			// For example, with a minimum toolbar height of 56, scroll positions 0 to 55 count as
			// the top.
			return messageContainer.getScrollContainerY() < (getToolbarMinHeight(messageContainer.getContext()));
		}

	}

	// Prints the message page, serving the print logo from the app assets.
	private static class PdfPrintWebViewClient extends WebViewClient {

		private final WeakReference<MailViewFragment> fragmentRef;

		/**
		 * Returns null once the fragment is gone or clearReference has run.
		 */
		private Context getFragmentContext() {
			MailViewFragment f = fragmentRef.get();
			if (f == null) {
				return null;
			}
			return f.getAppContext();
		}

		private PdfPrintWebViewClient(MailViewFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			log.d("PdfPrintWebViewClient onPageFinished");
			MailViewFragment f = fragmentRef.get();
			if (f == null) {
				return;
			}
			// Printing starts when the page finishes loading and is skipped if the fragment is
			// gone.
			f.startPrint(view.createPrintDocumentAdapter());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Only URLs ending in print_logo.png are served from the app assets. With no context,
			// or if the asset cannot be opened, null is returned and the WebView loads the URL
			// itself.
			if (url.endsWith("print_logo.png")) {
				WebResourceResponse result = null;
				Context context = getFragmentContext();
				if (context == null) {
					return null;
				}
				try {
					InputStream inputStream = context.getAssets().open("print_logo.png");
					// The opened stream is handed to the WebView, which reads it as the response
					// body.
					result = new WebResourceResponse("image/*", "UTF-8", inputStream);
				} catch (IOException exceptions) {
					exceptions.printStackTrace();
				}
				return result;
			}
			return super.shouldInterceptRequest(view, url);
		}

		public void clearReference() {
			fragmentRef.clear();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every URL itself.
			return false;
		}
	}

	private class BubbleClickListener implements View.OnClickListener {

		private final AddressViewModel addressModel;

		private BubbleClickListener(AddressViewModel addressModel) {
			this.addressModel = addressModel;
		}

		@Override
		public void onClick(View v) {
			trackContactTap();
			openContactCard(addressModel);
		}
	}

	private class BubbleLongClickListener implements View.OnLongClickListener {

		private final AddressViewModel addressModel;

		private BubbleLongClickListener(AddressViewModel addressModel) {
			this.addressModel = addressModel;
		}

		@Override
		public boolean onLongClick(View v) {
			trackContactLongTap();
			showAddressPopup(v, addressModel);
			// Returning true consumes the long press, so no plain click follows it.
			return true;
		}
	}

	private final class ReadUnreadAction implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Activity activity = getActivity();
			// Toggling is skipped once the fragment has no activity.
			if (activity != null) {
				toggleReadState();
			}
		}
	}

	private final class ToggleFlagUnflagListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Activity activity = getActivity();
			// Flag toggling is likewise skipped once the fragment has no activity.
			if (activity != null) {
				toggleImportantFlag();
			}
		}

	}

	/**
	 * Ignores every callback. It is used when the owner does not implement
	 * GetMessageEventCallback.
	 */
	private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
		@Override
		public void onProgressChanged(boolean isRetryPossible) {
		}

		@Override
		public void onMessageLoaded(MailMessageContent content) {
		}

		@Override
		public void onMessageRefreshed() {
		}

		@Override
		public void onMessageError() {
		}
	}

}

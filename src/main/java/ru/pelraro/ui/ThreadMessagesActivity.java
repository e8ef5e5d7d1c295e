/*
 * Shows one mail thread. onCreate reads the thread from the launching intent's
 * "thread_representation" extra, hosts a ThreadMessagesFragment under the tag
 * "thread_messages_fragment", and sets up the toolbar, status bar, snackbars and reply menu around
 * it. Reply, reply-all and forward each check a folder grant, pick a header (the screen's own,
 * else the first displayed item), log an analytics action and post a ReplyMenuAccessEvent, which
 * runs a folder access check before it starts the compose screen. An adapter observer, registered
 * in onResumeFragments and removed in onPause, keeps the reply menu and toolbar in step with how
 * many items the thread shows. The reply menu presenter subscribes to the fragment container once
 * a global layout gives that container a non-zero size.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.RepresentationToThreadModelMapper;
import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.BuildHeaderInfoVisitor;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.BottomLineReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.EmailsActionAnalyticsHandler;
import ru.pelraro.ui.fragments.mailbox.FloatingMenuInfoHolder;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.ReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.Replyable;
import ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.RelativeLayoutPosition;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.CustomToolbarResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.animation.ToolbarLayoutAction;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@LogConfig(logLevel = Level.D, logTag = "ThreadMessagesActivity")
@AndroidEntryPoint
public class ThreadMessagesActivity extends Hilt_ThreadMessagesActivity implements FloatingMenuInfoHolder, SetTagInterface,
		BaseReplyMenuFragment.ReplyMenuInterface, Replyable,  ViewTreeObserver.OnGlobalLayoutListener, SnackbarUpdater, ToolbarManagerResolver,
		NavigationIconSetter, CustomToolbarResolver, ToolbarConfigurationResolver, BaseReplyMenuFragment.AccessibilityVisibilityInterface
{
	/**
	 * Set in onCreate, either created fresh or found by tag after recreation; several methods
	 * instead look the fragment up by tag on each call.
	 */
	private ThreadMessagesFragment threadMessagesFragment;
	/**
	 * Fallback snackbar target built in onCreate on the fragment container, used only while no
	 * thread fragment is attached.
	 */
	private SnackbarUpdaterImpl snackbarUpdater;
	/**
	 * Built lazily by getToolBarAnimator, so the layout views it needs already exist when it is
	 * first requested.
	 */
	private ToolBarAnimator toolBarAnimator;
	private MailsScrollListenerDelegate scrollListenerDelegate;
	/**
	 * Read from the intent in onCreate; its folder id decides every grant check in hasGrant.
	 */
	private ThreadModel threadModel;

	/**
	 * Injected through the generated members injector; used to log the reply, reply-all and
	 * forward actions.
	 */
	@Inject
	EmailsActionAnalyticsHandler analyticsHandler;

	/**
	 * Set in setUpToolbar; setNavigationIcon relies on it being set.
	 */
	private CustomToolbar toolbar;
	/**
	 * Set in setUpToolbar; getToolbarConfiguration reads its configuration.
	 */
	private ToolbarManager toolbarManager;

	/**
	 * Holds the compose action and its extras so the intent can be built later, inside the access
	 * event, with whatever activity exists then. It is Serializable because it is a field of that
	 * event.
	 */
	private static class ReplyIntentBuilder implements Serializable
	{
		private static final long serialVersionUID = -4253441806827110403L;
		private final String mAction;
		/**
		 * Adding the same key twice keeps only the last value.
		 */
		private final Map<String, Serializable> mExtras = new HashMap<>();

		private ReplyIntentBuilder(String action)
		{
			mAction = action;
		}

		public void addExtra(String key, Serializable value)
		{
			mExtras.put(key, value);
		}

		public String getAction()
		{
			return mAction;
		}

		public Map<String, Serializable> getExtras()
		{
			return mExtras;
		}

		/**
		 * Starts from WriteActivity's intent for the action and copies in each extra; the values
		 * use putExtra's Serializable overload, because that is their static type here.
		 */
		public Intent build(Context context)
		{
			Intent intent = WriteActivity.createIntentForAction(context, mAction);
			for(Map.Entry<String, Serializable> entry : mExtras.entrySet())
			{
				intent.putExtra(entry.getKey(), entry.getValue());
			}
			return intent;
		}
	}

	/**
	 * Starts compose only after ActionBuilderImpl's folder access check passes for the header's
	 * folder; access callbacks go through the holder passed to access.
	 */
	private static class ReplyMenuAccessEvent extends FragmentAccessEvent<AbstractAccessFragment, EmptyCallHandler>
	{
		private static final long serialVersionUID = 2072031423763589698L;

		private HeaderInfo mHeaderInfo;
		private ReplyIntentBuilder mIntentBuilder;

		protected ReplyMenuAccessEvent(AbstractAccessFragment owner, HeaderInfo headerInfo, ReplyIntentBuilder intentBuilder)
		{
			super(owner);
			mHeaderInfo = headerInfo;
			mIntentBuilder = intentBuilder;
		}

		@Override
		public void access(AccessCallBackHolder event) throws AccessibilityException
		{
			// onEventComplete below is reached only if no exception leaves this builder chain.
			new ActionBuilderImpl<>(getOwnerOrThrow().getContext(), getDataManagerOrThrow())
					.withAccessCallBack(event)
					.withFolderAccessCheck(mHeaderInfo.getFolderId())
					.runAction(new ActionBuilder.AccessAction()
					{
						@Override
						public void run()
						{
							// The owner fragment may be detached by the time the action runs, so
							// the activity is null-checked before compose is started.
							Activity activity = getOwnerOrThrow().getActivity();
							if(activity != null)
							{
								activity.startActivity(mIntentBuilder.build(activity));
							}
						}
					});
			onEventComplete();
		}

		@NonNull
		@Override
		protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment ownerOrThrow)
		{
			return new EmptyCallHandler();
		}

		@Override
		public boolean onCancelled()
		{
			return false;
		}
	}

	/**
	 * Refreshes the reply menu only when the thread switches between empty and non-empty. For
	 * example, going from 0 to 3 items or from 3 to 0 triggers a refresh, but going from 3 to 5
	 * does not. The fast reply is bound to the thread's mail at every change.
	 */
	private class MailHeadersListChangeListener extends RecyclerView.AdapterDataObserver
	{
		/**
		 * Count seen at the previous onChanged; it starts at 0, so the first non-empty change
		 * counts as a switch from empty to non-empty.
		 */
		private int messageCount = 0;
		@Override
		public void onChanged()
		{
			int newMessageCount = findThreadMessagesFragment().getDisplayedItems().size();
			// The mail getHeaderInfo3 gives: the screen's own header, else the first the list shows.
			BaseReplyMenuFragment replyMenu = getReplyMenuFragment();
			// Action buttons refresh on every change, while the full menu update below runs only
			// on an empty/non-empty switch.
			if(replyMenu != null)
			{
				replyMenu.updateActionButtons();
			}
			if(messageCount == 0 && newMessageCount > 0|| messageCount > 0 && newMessageCount == 0)
			{
				updateReplyMenu();
			}
			messageCount = newMessageCount;
		}
	}

	/**
	 * Registered on the thread fragment in onResumeFragments and removed in onPause; the same
	 * instance is reused, so messageCount survives a pause and resume.
	 */
	private RecyclerView.AdapterDataObserver adapterDataObserver = new MailHeadersListChangeListener();

	/**
	 * Shows content only when the toolbar is visible and the thread has items: visible=true with 0
	 * items gives setState(true, false).
	 */
	public class MailsScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl
	{
		@Override
		public void setToolbarVisible(boolean visible)
		{
			getToolBarAnimator().setState(visible, visible && !findThreadMessagesFragment().getDisplayedItems().isEmpty());
		}
	}

	/**
	 * AUTO restores the default behaviour; NO_HIDE_DESCENDANTS hides the view and its whole
	 * subtree from accessibility services. A missing view is ignored.
	 */
	private void setAccessibilityImportance(@IdRes int id, boolean isImportansForAccessibility) {
		View view = findViewById(id);
		if (view != null) {
			if (isImportansForAccessibility) {
				view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
			} else {
				view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
			}
		}
	}

	private NewMailParameters buildNewMailParameters(HeaderInfo headerInfo)
	{
		return new NewMailParameters.Builder()
				.setHeaderInfo(headerInfo)
                .build();
	}

	/**
	 * Used both by onCreate, through readThreadModel, and by requestThreadAccess on push launches.
	 */
	private MailThreadRepresentation readThreadRepresentation()
	{
		return (MailThreadRepresentation) getIntent().getExtras().getParcelable("thread_representation");
	}

	/**
	 * Combines the intent's representation with the last sync token kept by CommonDataManager.
	 */
	private ThreadModel readThreadModel()
	{
		return RepresentationToThreadModelMapper.mapToThreadModel(readThreadRepresentation(), CommonDataManager.getInstance(this).getLastSyncToken());
	}

	/**
	 * Builds a header by visiting the first displayed item with BuildHeaderInfoVisitor. Returns
	 * null when the fragment isn't attached or its list is empty.
	 */
	@Nullable
	private HeaderInfo getHeaderInfoFromFragment()
	{
		ThreadMessagesFragment fragment = findThreadMessagesFragment();
		if(fragment == null)
		{
			return null;
		}
		List<MailListItem<?>> mail = fragment.getDisplayedItems();
		return !mail.isEmpty() ? mail.get(0).acceptVisitor(new BuildHeaderInfoVisitor()) : null;
	}

	/**
	 * Needs the content view set first, since it looks up the toolbar and shadow views; the theme
	 * configuration decides the shadow's visibility.
	 */
	private void setUpToolbar() {
		CustomToolbar toolbar = findViewById(com.vk.search.R.id.toolbar);
		setSupportActionBar(toolbar);
		this.toolbar = toolbar;

		ThemeToolbarConfiguration config = new ThemeConfigToolbarConfigurationCreator(getApplicationContext())
				.createThemeConfiguration();
		ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(
				this, config, toolbar
		);
		this.toolbarManager = toolbarManager;

		View shadow = findViewById(R.id.toolbar_shadow);
		shadow.setVisibility(config.getHiddenVisibility());
	}

	/**
	 * Prefers the screen's own header from getHeaderInfo and falls back to the first displayed
	 * item, so the reply actions work before any message is opened.
	 */
	@Nullable
	private HeaderInfo getHeaderInfoOrFallback()
	{
		HeaderInfo headerInfo = getHeaderInfo();
		if(headerInfo == null)
		{
			headerInfo = getHeaderInfoFromFragment();
		}
		return headerInfo;
	}

	@Override
	protected void updateHeader(HeaderInfo headerInfo)
	{
		// Passes the same header on to the fragment so the list and the screen agree; skipped
		// before the fragment field is set.
		super.updateHeader(headerInfo);
		if(threadMessagesFragment != null)
		{
			threadMessagesFragment.setHeaderInfo(headerInfo);
		}
	}

	@Override
	@Nullable
	public HeaderInfo getCurrentHeaderInfo()
	{
		// In bottom-line mode only the screen's own header counts, with no fallback, so this can
		// be null while the list still has items.
		return isBottomLineMode() ? getHeaderInfo() : getHeaderInfoOrFallback();
	}

	/**
	 * This screen has no navigation drawer of its own, so there is nothing to close.
	 */
	private void closeNavDrawer(boolean withAnimation)
	{
	}

	@Override
	public void onSlideStateChanged(boolean isFullscreen)
	{
		// When the slide goes fullscreen, the toolbar is forced shown with content. The second
		// flag passed to the presenter is true only when the header's folder is the outbox.
		// closeNavDrawer does nothing on this screen.
		super.onSlideStateChanged(isFullscreen);
		if(isFullscreen)
		{
			getToolBarAnimator().setState(true, true);
			ReplyMenuPresenter presenter = getReplyMenuPresenter();
			if(presenter != null)
			{
				HeaderInfo headerInfo = getHeaderInfo();
				presenter.setActionsEnabled(isFullscreen,
						headerInfo != null && ContextualMailBoxFolder.isOutbox(headerInfo.getFolderId()));
			}
		}
		closeNavDrawer(!isFullscreen);
	}

	/**
	 * Despite its name, this starts a reply-all. Without the WRITE grant it shows a notification;
	 * with no header available it returns silently.
	 */
	@Override
	public void showReplyMenu()
	{
		if(!hasGrant(GrantsEnum.WRITE))
		{
			showActionDisabledNotification();
			return;
		}

		HeaderInfo headerInfo = getHeaderInfoOrFallback();
		if(headerInfo == null)
			return;

		analyticsHandler.trackMessageInThreadAction("ReplyAll", headerInfo);

		ReplyIntentBuilder intentBuilder = new ReplyIntentBuilder(getString(R.string.action_reply));
		intentBuilder.addExtra("reply_all", true);
		intentBuilder.addExtra("previous_folder", getPreviousFolderId());
		intentBuilder.addExtra("extra_new_mail_params", buildNewMailParameters(headerInfo));

		startReplyAccessEvent(headerInfo, intentBuilder);
	}

	/**
	 * Returns -1 when no header can be built from the fragment. It uses the first displayed item,
	 * not the screen's header.
	 */
	public long getPreviousFolderId()
	{
		HeaderInfo headerInfo = getHeaderInfoFromFragment();
		return headerInfo != null ? headerInfo.getFolderId() : -1L;
	}

	/**
	 * Returns 0 when no reply menu fragment exists.
	 */
	@Override
	public int getFloatingMenuInfo()
	{
		BaseReplyMenuFragment replyMenu = getReplyMenuFragment();
		return replyMenu != null ? replyMenu.getLayoutResId() : 0;
	}

	@Override
	protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data)
	{
		// The fragment gets the result first, then the base class handles it.
		ThreadMessagesFragment fragment = findThreadMessagesFragment();
		if(fragment != null)
		{
			fragment.handleActivityResult(requestCode, resultCode, data);
		}
		super.onRequestResult(requestCode, resultCode, data);
	}

	@Override
	public View getReplyButton()
	{
		// The whole fragment container serves as the reply button view.
		return findViewById(R.id.thread_messages_fragment_container);
	}

	/**
	 * Hides the thread list and the toolbar from accessibility services; hideAccessibilityTools
	 * reverses this.
	 */
	@Override
	public void showAccessibilityTools() {
		setAccessibilityImportance(R.id.thread_messages_fragment_container, false);
		setAccessibilityImportance(R.id.toolbar_layout, false);
	}

	/**
	 * Forward needs both WRITE and FORWARD, and reply needs both WRITE and REPLY. The toolbar
	 * keeps its first-shown visibility, and shows content when there are items, when the list is
	 * in edit mode, or when loading has finished.
	 */
	@Override
	public void updateReplyMenu()
	{
		ThreadMessagesFragment fragment = findThreadMessagesFragment();
		boolean hasItemsToDisplay = !fragment.getDisplayedItems().isEmpty();
		boolean isItemsLoaded = fragment.isEditMode() || fragment.hasItemsLoaded();
		ReplyMenuPresenter presenter = getReplyMenuPresenter();
		if(presenter != null)
		{
			// The menu answers the thread's mail: enabled (onCreate disabled it) once the thread shows one.
			presenter.applyMenuState(true, hasItemsToDisplay, false, false, hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.FORWARD),
					hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.REPLY));
		}
		getToolBarAnimator().setState(getToolBarAnimator().isFirstShown(), hasItemsToDisplay || isItemsLoaded);
	}

	/**
	 * Shows the disabled-action message through the app reporter; used when a grant check fails.
	 */
	public void showActionDisabledNotification()
	{
		AppReporter.getInstance(getApplicationContext()).createBuilder().withMessage(R.string.disable_action_notification).show();
	}

	/**
	 * Acts only on push launches: it opens the thread's account and folder so the app has the
	 * right folder behind this screen. Otherwise it does nothing.
	 */
	protected void requestThreadAccess() throws AccessibilityException
	{
		if(isPushLaunch())
		{
			MailThreadRepresentation representation = readThreadRepresentation();
			if(representation != null)
			{
				openAccountFolder(representation.getMailThread().getAccountName(), representation.getFolderId());
			}
		}
	}

	/**
	 * Fast reply needs the feature flag and must not be in bottom-line mode.
	 */
	public boolean isReplyFeatureEnabled()
	{
		return getDataManager().isFeatureAvailable(MailFeature.mailFastReplyInThread, getApplicationContext())
				&& !isBottomLineMode();
	}

	@Override
	public void setTag(String tag)
	{
		// Tags the toolbar view when it exists; otherwise the tag is dropped.
		View tb = findViewById(com.vk.search.R.id.toolbar);
		if(tb != null)
		{
			tb.setTag(tag);
		}
	}

	/**
	 * Animates toolbar_layout inside fragment_root_view, using the animation mode from settings,
	 * with a ToolbarLayoutAction registered as the first action.
	 */
	@Override
	public ToolBarAnimator getToolBarAnimator()
	{
		if(toolBarAnimator == null)
		{
			View toolbar = findViewById(R.id.toolbar_layout);
			toolBarAnimator = ToolBarAnimatorImpl.createAnimator(findViewById(R.id.fragment_root_view), toolbar,
					BaseSettingsActivity.getToolbarAnimationMode(this));
			toolBarAnimator.addFirstAction(new ToolbarLayoutAction(toolbar));
		}
		return toolBarAnimator;
	}

	/**
	 * The reply menu is hidden while the thread list is in edit mode.
	 */
	@Override
	protected boolean canShowReplyMenu() {
		return super.canShowReplyMenu() && !threadMessagesFragment.isEditMode();
	}

	/**
	 * Despite its name, this starts a plain reply. Like reply-all, the header may come from the
	 * fragment's first message.
	 */
	@Override
	public void hideReplyMenu()
	{
		if(!hasGrant(GrantsEnum.WRITE))
		{
			showActionDisabledNotification();
			return;
		}

		HeaderInfo headerInfo = getHeaderInfoOrFallback();
		if(headerInfo == null)
			return;

		analyticsHandler.trackMessageInThreadAction("Reply", headerInfo);

		ReplyIntentBuilder intentBuilder = new ReplyIntentBuilder(getString(R.string.action_reply));
		// Differs from showReplyMenu only in this flag and in the analytics name.
		intentBuilder.addExtra("reply_all", false);
		intentBuilder.addExtra("previous_folder", getPreviousFolderId());
		intentBuilder.addExtra("extra_new_mail_params", buildNewMailParameters(headerInfo));

		startReplyAccessEvent(headerInfo, intentBuilder);
	}

	@Nullable
	@Override
	protected BaseReplyMenuFragment createReplyMenuFragment()
	{
		// Matches getReplyMenuMode: bottom-line mode gets the bottom-line fragment, and every
		// other case gets the floating ReplyMenuFragment.
		if (getReplyMenuMode() == BaseReplyMenuFragment.Mode.BOTTOM_LINE) {
			return new BottomLineReplyMenuFragment();
		}
		return new ReplyMenuFragment();
	}

	@NotNull
	@Override
	public FastReplyMode getFastReplyMode()
	{
		// In bottom-line mode the base class's getFastReplyMode2 decides. Otherwise the feature
		// flag chooses between EDIT_ONLY_CONST and NONE.
		if (isBottomLineMode()) {
			return getFastReplyMode2();
		} else {
			return getDataManager().isFeatureAvailable(MailFeature.mailFastReplyInThread, getApplicationContext())
					? FastReplyMode.EDIT_ONLY_CONST
					: FastReplyMode.NONE;
		}
	}

	/**
	 * Returns the mail view container when the bottom-line floating menu is supported. Otherwise
	 * returns the recycler view inside the fragment's view, or null when the fragment or its view
	 * is missing.
	 */
	public View getScrollingView()
	{
		if(isFloatingMenuSupportedForBottomLine())
		{
			return getMailViewContainer();
		}
		Fragment fragment = findThreadMessagesFragment();
		View fragmentView = fragment == null ? null : fragment.getView();
		return fragmentView != null ? fragmentView.findViewById(com.vk.commonid.R.id.recycler_view) : null;
	}

	@Override
	public void onBackPressed()
	{
		// Only a push launch whose presenter exists and does not consume back is sent home: to the
		// portal if it is loaded, else to SlideStackActivity, with CLEAR_TOP, before this screen
		// finishes. Every other case, including a missing presenter, takes the normal back with a
		// fade-out.
		ReplyMenuPresenter presenter = getReplyMenuPresenter();
		if(presenter != null && !presenter.onBackPressed() && isPushLaunch())
		{
			Intent intent = new Intent();
			if(getPortalManager().isPortalLoaded())
			{
				intent.setClass(this, MailPortalActivity.class);
			}
			else
			{
				intent.setClass(this, SlideStackActivity.class);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
			finish();
		}
		else
		{
			super.onBackPressed();
			overridePendingTransition(0, R.anim.fade_out);
		}
	}

	@Override
	protected boolean hasMessages()
	{
		// True when a message is open or the thread list shows at least one item.
		return getOpenedMessage() != null
				|| !findThreadMessagesFragment().getDisplayedItems().isEmpty();
	}

	@Override
	public void replace(@NonNull SnackbarParams from, @NonNull SnackbarParams to)
	{
		// All three snackbar calls go through getSnackbarUpdater, so they reach the fragment when
		// it is attached.
		getSnackbarUpdater().replace(from, to);
	}

	@Override
	protected boolean isFullscreenMailView() {
		// The opened mail covers the thread while the slide is open.
		return isSlideOpened();
	}

	@Override
	protected boolean isFloatingMenuSupported() {
		// This screen always supports the floating menu.
		return true;
	}

	public boolean isBottomLineReplyMenuSupported() {
		return isFloatingMenuSupportedForBottomLine();
	}

	@Override
	public boolean showParams(@NotNull SnackbarParams params)
	{
		return getSnackbarUpdater().showParams(params);
	}

	@Override
	protected BaseReplyMenuFragment.Mode getReplyMenuMode() {
		if (isBottomLineMode()) {
			return BaseReplyMenuFragment.Mode.BOTTOM_LINE;
		}
		return BaseReplyMenuFragment.Mode.FLOATING_ACTION_BUTTON;
	}

	/**
	 * Despite its name, this starts a forward. It needs only the FORWARD grant and sends neither
	 * reply_all nor previous_folder.
	 */
	@Override
	public void onReplyMenuDismissed()
	{
		if(!hasGrant(GrantsEnum.FORWARD))
		{
			showActionDisabledNotification();
			return;
		}

		HeaderInfo headerInfo = getHeaderInfoOrFallback();
		if(headerInfo == null)
			return;

		analyticsHandler.trackMessageInThreadAction("Forward", headerInfo);

		ReplyIntentBuilder intentBuilder = new ReplyIntentBuilder(getString(R.string.action_forward));
		intentBuilder.addExtra("extra_new_mail_params", buildNewMailParameters(headerInfo));

		startReplyAccessEvent(headerInfo, intentBuilder);
	}

	@Override
	public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
		if (scrollListenerDelegate == null) {
			scrollListenerDelegate = new MailsScrollListenerDelegate();
		}
		return scrollListenerDelegate;
	}

	@Override
	public void hideAccessibilityTools() {
		setAccessibilityImportance(R.id.thread_messages_fragment_container, true);
		setAccessibilityImportance(R.id.toolbar_layout, true);
	}

	@Override
	protected boolean isMailViewResult(RequestCode requestCode, int resultCode, Intent resultData) {
		// Only RESULT_OK counts. A move counts only when the target folder doesn't have threads
		// enabled, with -1 used when the extra is missing; any other recognised action counts, and
		// an unrecognised one does not. For example, RESULT_OK with a move into a threaded folder
		// gives false.
		if (resultCode == RESULT_OK) {
			EntityAction action = EntityAction.from(requestCode);
			if(action == EntityAction.MOVE)
			{
				return !MailBoxFolder.isThreadEnabled(resultData.getLongExtra("extra_folder_to", -1));
			} else {
				return action != null;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the fragment is created, since newInstance takes the model and the grant
		// checks need its folder.
		threadModel = readThreadModel();
		setContentView(R.layout.thread_messages_activity);

		setUpToolbar();
		configureStatusBar();

		snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(R.id.thread_messages_fragment_container),
				LayoutInflater.from(this), this);

		ReplyMenuPresenter presenter = getReplyMenuPresenter();
		if(presenter != null)
		{
			presenter.onCreate();
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		// On a fresh start the fragment is created and committed, allowing state loss. After
		// recreation the FragmentManager has restored it, so it is found by tag instead.
		if(savedInstanceState == null)
		{
			threadMessagesFragment = ThreadMessagesFragment.newInstance(threadModel);
			fragmentManager.beginTransaction().replace(R.id.thread_messages_fragment_container,
					threadMessagesFragment, "thread_messages_fragment").commitAllowingStateLoss();
		}
		else
		{
			threadMessagesFragment = (ThreadMessagesFragment) fragmentManager.
					findFragmentByTag("thread_messages_fragment");
		}
		// Deferred until layout so the presenter subscribes to a measured container; see
		// onGlobalLayout.
		getRootView().getViewTreeObserver().addOnGlobalLayoutListener(ThreadMessagesActivity.this);

		// Posts an account access event on create; onNewIntent posts it again for the new intent.
		postEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));

		MailAppDependencies.analytics(this).threadMessagesView(isPushLaunch());
	}

	@Override
	public void onGlobalLayout()
	{
		ReplyMenuPresenter presenter = getReplyMenuPresenter();
		View container = findViewById(R.id.thread_messages_fragment_container);
		// Waits until the container has a non-zero size, then removes itself before subscribing,
		// so the subscription happens only once.
		if(presenter != null && container != null && container.getHeight() > 0 && container.getWidth() > 0)
		{
			getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
			presenter.subscribe(container);
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		postEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		findThreadMessagesFragment().unregisterDataObserver(adapterDataObserver);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The pre-draw listener is set up again on every resume.
		getToolBarAnimator().setupPreDrawListener();
		refreshFloatingMenu();
	}

	@Override
	protected void onResumeFragments()
	{
		// The observer only sees later changes, so the menu is also updated right away to match
		// the current list.
		super.onResumeFragments();
		findThreadMessagesFragment().registerDataObserver(adapterDataObserver);
		updateReplyMenu();
	}

	/**
	 * A push launch goes through onBackPressed so it can route to the portal or slide stack;
	 * otherwise the screen just finishes.
	 */
	public void closeScreen() {
		if (isPushLaunch()) {
			onBackPressed();
		} else {
			finish();
		}
	}

	private void configureStatusBar()
	{
		StatusBarConfigurator.applyDefault(this);
	}

	@NonNull
	protected View getRootView()
	{
		return findViewById(R.id.fragment_root_view);
	}

	@Nullable
	@Override
	protected ViewGroup getMailViewContainer()
	{
		View viewById = findViewById(R.id.message_fragment_container);
		// Returns null when the layout has no message container.
		return viewById != null ? (ViewGroup) viewById : null;
	}

	@Nullable
	@Override
	protected RelativeLayoutPosition createLayoutPosition() {
		View rootView = findViewById(R.id.fragment_root_view);
		// The root view is used only if it implements RelativeLayoutPosition; otherwise the result
		// is null.
		return rootView instanceof RelativeLayoutPosition ? (RelativeLayoutPosition) rootView : null;
	}

	private SnackbarUpdater getSnackbarUpdater()
	{
		// Uses the thread fragment when it is attached, else the fallback updater built in
		// onCreate.
		return findThreadMessagesFragment() != null ? findThreadMessagesFragment() : snackbarUpdater;
	}

	@Override
	protected @NotNull MailsAbstractFragment getListFragment()
	{
		return threadMessagesFragment;
	}

	@Nullable
	@Override
	protected ViewGroup getFloatingMenuContainer()
	{
		return (ViewGroup) findViewById(R.id.floating_menu_fragment);
	}

	/**
	 * Looked up by the tag used in onCreate; returns null before the fragment is added.
	 */
	private ThreadMessagesFragment findThreadMessagesFragment()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		return (ThreadMessagesFragment) fragmentManager.findFragmentByTag("thread_messages_fragment");
	}

	@Override
	public ToolbarManager getToolbarManager() {
		return toolbarManager;
	}

	@Override
	public void setNavigationIcon(@Nullable Drawable navigationIcon) {
		toolbar.setNavigationIcon(navigationIcon);
	}

	@Override
	public void dismiss(@NonNull SnackbarParams params)
	{
		getSnackbarUpdater().dismiss(params);
	}

	public int getToolbarMinHeight() {
		return getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
	}

	@Override
	public CustomToolbar getCustomToolbar() {
		return (CustomToolbar) findViewById(com.vk.search.R.id.toolbar);
	}

	@Override
	@NotNull
	public ThemeToolbarConfiguration getToolbarConfiguration() {
		return toolbarManager.getConfiguration();
	}

	@Override
	protected HeaderInfo prepareHeaderInfo(HeaderInfo headerInfo)
	{
		// Headers on this screen are turned into the thread-read form by HeaderInfoBuilder before
		// use.
		return HeaderInfoBuilder.copyForThreadRead(headerInfo);
	}

	/**
	 * The event is owned by the access fragment, and the compose intent is built only after the
	 * access check inside the event.
	 */
	private void startReplyAccessEvent(HeaderInfo headerInfo, ReplyIntentBuilder intentBuilder)
	{
		postEvent(new ReplyMenuAccessEvent(getAccessFragment(), headerInfo, intentBuilder));
	}

	@Override
	protected boolean hasGrant(GrantsEnum grant)
	{
		// Grants come from the thread's folder, not from the folder of the header being replied
		// to.
		return FolderGrantsManager.hasGrant(threadModel.getFolderId(), grant);
	}
}

package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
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
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);
    private MailViewListener mailViewListener;

    @Nullable
    private DeepFastReply deepFastReply;

    private HeaderInfo headerInfo;

    private TextView dateView;

    private CommonDataManager dataManager;

    private MailMessageContainer messageContainer;
    private MailWebView webView;

    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;

    @Nullable
    private MailMessageContent messageContent;
    private ToolBarAnimator.ShowRule showRule;
    private Collection<AttachLink> attachLinks;

    private boolean isCategoryChecked;

    @Nullable
    private Mutation mutation;

    private LinearLayout actionsContainer;
    private boolean ampMode;

    private AttachGallery attachGallery;
    private ViewGroup attachmentsContainer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private CheckableImageView checkableImage;
    private CheckableImageView checkView;
    private View contentPlaceholderView;
    private View accessDeniedBlock;
    private View loadingView2;

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private State state = State.INITIALIZATION_STARTED;
    private boolean contentHeightReported;

    private void processDeeplinkSmartReplies() {
        try {
            Configuration configuration = getConfiguration3();
            HeaderInfo headerInfo = getHeaderInfo5();
            if (!configuration.isAccountSwitcherEnabled() || headerInfo == null) {
                return;
            }
            DeepFastReply deepFastReply = this.deepFastReply;
            // Returns early if a deep reply was already built for this exact message, so reopening
            // the same mail keeps the existing one. A different message id falls through and may
            // replace it.
            if (deepFastReply != null && deepFastReply.getMessageId().equals(headerInfo.getMailMessageId())) {
                return;
            }
            List<Configuration.DeeplinkSmartReply> deeplinkSmartReplies = configuration.getDeeplinkSmartReplies();
            if (deeplinkSmartReplies == null || deeplinkSmartReplies.isEmpty()) {
                return;
            }
            Rfc822Token[] rfc822TokenArray = Rfc822Tokenizer.tokenize(headerInfo.getFrom());
            // Only a From header with exactly one address is matched. Zero addresses or a group of
            // several skips deeplink replies entirely.
            if (rfc822TokenArray.length != 1) {
                return;
            }
            String emailAddress = rfc822TokenArray[0].getAddress();
            for (Configuration.DeeplinkSmartReply smartReply : deeplinkSmartReplies) {
                // Pattern.matches needs the whole address to match the regex, not just part of it.
                // The first matching entry wins, and later entries are never consulted.
                if (Pattern.matches(smartReply.getCondition().getRegex(), emailAddress)) {
                    this.deepFastReply = new DeepFastReply(headerInfo.getMailMessageId(), smartReply);
                    return;
                }
            }
        } catch (Exception e) {
            log.w("Deeplinks smart replies processing failed!", e);
        }
    }

    private void updateMarkAsImportantState() {
        boolean isKnownFolder = FolderGrantsManager.isKnownFolder(getHeaderInfo5().getFolderId());
        // Folders not known to the grants manager keep whatever toggle and alpha the image already
        // has.
        if (isKnownFolder) {
            boolean hasMarkAsImportantGrant = hasFolderGrant(GrantsEnum.MARK_AS_IMPORTANT);
            checkableImage.setToggleOnClick(hasMarkAsImportantGrant);
            // Without the grant, the icon stays visible at reduced alpha and tapping no longer
            // toggles it.
            checkableImage.setImageAlpha(hasMarkAsImportantGrant ? 255 : 123);
        }
    }

    private AttachmentGalleryActivity.PreviewInfo buildPreviewInfo(View itemView) {
        AttachmentGalleryActivity.PreviewInfo previewInfo = new AttachmentGalleryActivity.PreviewInfo();

        ImageView imageView = itemView.findViewById(R.id.attachment_thumbnail);
        int[] location = new int[2];
        // Window coordinates give the thumbnail's start point for the gallery transition.
        imageView.getLocationInWindow(location);

        previewInfo.startX = location[0];
        previewInfo.startY = location[1];
        previewInfo.width = imageView.getWidth();
        previewInfo.height = imageView.getHeight();

        Rect screenLoc = new Rect();
        // The local visible rect describes the unclipped part of the thumbnail. If the thumbnail
        // is partly scrolled out of view, it is smaller than width by height.
        imageView.getLocalVisibleRect(screenLoc);
        previewInfo.left = screenLoc.left;
        previewInfo.top = screenLoc.top;
        previewInfo.right = screenLoc.right;
        previewInfo.bottom = screenLoc.bottom;
        return previewInfo;
    }

    private boolean hasDownloadableAttachment() {
        // Only the first attachment is checked
        for (AttachLink attachment : attachLinks) {
            return attachment.getFileId() != null;
        }
        return false;
    }

    private void readArguments() {
        // Once a header is set, the arguments are not read again, so a later call cannot overwrite
        // it.
        if (headerInfo != null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            log.e("Mail view fragment invoked with null arguments");
            return;
        }

        HeaderInfo headerInfoArgument = args.getParcelable("extra_mail_header_info");
        log.d("Header argument is '" + headerInfoArgument);

        if (headerInfoArgument != null) {
            headerInfo = headerInfoArgument;
        }

        // This flag only ever goes from false to true here. Once set, it is not cleared by reading
        // the arguments again.
        if (!contentHeightReported) {
            // A missing key reads as false.
            contentHeightReported = getArguments().getBoolean("extra_is_primary_fragment");
        }
    }

    private boolean isSmartReplyAvailable() {
        return ConfigurationRepository.from(getContext()).getConfiguration().isGiftCardsEnabled();
    }

    private View createSmartReplyView(List<String> phrases) {
        View rootView = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
        SmartReplyView smartReplyView = rootView.findViewById(R.id.smart_reply_recycler_view);

        FlowLayoutManager manager = new FlowLayoutManager();
        // Auto-measure lets the flow layout size itself to its content when placed in a
        // wrap-content parent.
        manager.setAutoMeasureEnabled(true);

        smartReplyView.setLayoutManager(manager);
        smartReplyView.setAdapter(new SmartReplyAdapter(phrases, smartReplyDelegate));

        int horizontalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
        int verticalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);

        smartReplyView.addItemDecoration(new SpacingItemDecorator(horizontalOffset, verticalOffset));
        return rootView;
    }

    private AttachmentGalleryActivity.PreviewInfo buildPreviewInfoForPosition(AttachInformation attachInformation, int position) {
        AttachmentGalleryActivity.PreviewInfo previewInfo = null;
        // Returns null when the item is not currently bound, or when its thumbnail has not loaded
        // yet. Callers must handle a missing preview.
        RecyclerView.ViewHolder viewHolder = attachGallery.getViewHolder(position);
        View view = viewHolder == null ? null : viewHolder.itemView;
        if (view != null && AttachViewBinder.isThumbnailLoaded(getContext(), view, attachInformation)) {
            previewInfo = buildPreviewInfo(view);
        }
        return previewInfo;
    }

    private boolean isSmartReplyActive2() {
        // An activity that does not implement SmartReplyInterface counts as having no active smart
        // reply.
        if (!(getActivity() instanceof SmartReplyInterface)) {
            return false;
        }
        SmartReplyInterface smartReplyInterface = (SmartReplyInterface) getActivity();
        FastReplyMode fastReplyMode = smartReplyInterface.getFastReplyMode();
        return fastReplyMode != FastReplyMode.NONE;
    }

    public static Drawable createUnreadIconDrawable(Context context) {
        // StateListDrawable picks the first entry whose state set matches the view, so entries go
        // from most to least specific. Checked+enabled must come before checked alone, and the
        // wildcard must stay last, or it would shadow every other state.
        StateListDrawable unreadIconDrawable = new StateListDrawable();
        Drawable checkedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked);
        // mutate() gives this drawable its own state, so setTint does not recolour other users of
        // the same cached resource. The two copies loaded below rely on this to carry different
        // tints.
        checkedEnabled = checkedEnabled.mutate();
        checkedEnabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary));
        unreadIconDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabled);

        Drawable checkedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked);
        checkedDisabled = checkedDisabled.mutate();
        checkedDisabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary_disabled));
        unreadIconDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

        Drawable defaultEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal);
        defaultEnabled = defaultEnabled.mutate();
        defaultEnabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        unreadIconDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultEnabled);

        Drawable defaultDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal);
        defaultDisabled = defaultDisabled.mutate();
        defaultDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        unreadIconDrawable.addState(StateSet.WILD_CARD, defaultDisabled);
        return unreadIconDrawable;
    }

    @Nullable
    private ProgressDialogFragment findSaveAllAttachesDialog() {
        // Returns null when no dialog with this tag is showing.
        Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag("save_all_attaches_dialog");

        return (ProgressDialogFragment) fragment;
    }

    private boolean isMenuActionAllowed(int itemId) {
        switch (itemId) {
            case R.id.toolbar_mailview_action_archive:
                return hasFolderGrant(GrantsEnum.MOVE_TO_ARCHIVE);

            case R.id.toolbar_mailview_action_move:
                return hasFolderGrant(GrantsEnum.MOVE);

            case R.id.toolbar_mailview_action_create_event:
                return hasFolderGrant(GrantsEnum.CREATE_EVENT);

            case R.id.toolbar_mailview_action_save_all_attachments:
            case R.id.toolbar_mailview_action_share_all_attachments:
                return hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT);

            case R.id.toolbar_mailview_action_spam:
            case R.id.toolbar_mailview_action_unspam:
                return hasFolderGrant(GrantsEnum.MOVE_TO_SPAM);

            case R.id.toolbar_mailview_action_delete:
                return hasFolderGrant(GrantsEnum.REMOVE);

            case R.id.toolbar_mailview_action_print:
            case R.id.toolbar_mailview_action_save_as_pdf:
                return hasFolderGrant(GrantsEnum.PRINT);

            case R.id.toolbar_mailview_action_redirect:
                return hasFolderGrant(GrantsEnum.REDIRECT_EVERYWHERE);

            case R.id.toolbar_mailview_action_change_cat:
                // Changing the category is offered only in folders the grants manager does not
                // recognise. This is the reverse of the checks above.
                return !FolderGrantsManager.isKnownFolder(headerInfo.getFolderId());
        }

        // Ids not listed above are allowed unconditionally. A new grant-gated menu action needs
        // its own case here.
        return true;
    }

    private void renderBody(MailMessageContent content) {
        // The body is rendered only after content has loaded successfully or already rendered. In
        // any other state, the call does nothing.
        if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
            if (ampMode) {
                loadHtmlBody(content.getAmpBody());
            } else {
                applyPalette(messageContent.getFormattedBodyHtml());
            }
        }
    }

    private void showProtectedFolderState() {
        showMailBody();
        // Progress, placeholder and loading views are hidden first, so only the access-denied
        // block is visible over the body.
        dismissProgressDialog();
        contentPlaceholderView.setVisibility(View.GONE);
        loadingView2.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        TextView descView = attachmentsContainer.findViewById(R.id.message_in_protected_folder);
        descView.setText(getProtectedFolderMessage());
        actionsContainer.setVisibility(View.GONE);
        checkView.setEnabled(false);
        checkableImage.setEnabled(false);
        mailViewListener.onReplyRequested(headerInfo.getMailMessageId());
        attachGallery.setVisibility(View.GONE);
        bindSubject(null);
        announceContent("", 0L);
        // Every plate mutation is removed, so no message-specific plates stay visible in a
        // protected folder.
        for (Mutation mutation : createMutations()) {
            mutation.remove();
        }
        // The menu is rebuilt last, after the view state above has changed.
        rebuildMenu();
    }

    private AbstractAccessDialogFragment createUnsubscribeDialog(final EditorFactory editorFactory) {
        // The confirm dialog is used only when both conditions hold. Otherwise the completion
        // dialog is shown directly.
        if (isSmartReplyAvailable() && isRemoveAfterSpamEnabled(editorFactory)) {
            return OperationConfirmDialog.newInstance(
                    new EditOperationFactory(editorFactory).createUnsubscribeEditOperation(),
                    getConfiguration3().isStickersEnabled(),
                    getConfiguration3().isMailRulesEnabled());
        }

        return UnsubscribeCompleteDialog.createInstance(editorFactory);
    }

    private void updateFooter() {
        if (isCurrentFragment() && getMessageContent() != null) {
            final MailFooterState footerState = computeFooterState();

            // Will set state to the configurations. After that configurations
            // will make UI using that state
            footerState.apply(getContext(), headerInfo.getFrom(), getMetaContact(), this, footerConfiguration);
        }

        // Padding and footer replacement run even when the footer state was not recomputed, so the
        // container always gets the current footer view.
        footerConfiguration.setBottomPadding(getBottomPadding());
        // Finally replace the old footer
        messageContainer.setFooter(footerConfiguration.getContainer());
    }

    private void updateInvitePlateVisibility() {
        if (attachGallery.hasAttachMoney()) {
            if (attachGallery.hasInviteAttach()) {
                boolean hasCalendarPlates = getConfiguration3().getCalendarPlatesConfig().getInvite()
                        .getPlate().isAttachHidingEnabled();
                if (mutation instanceof PlateInviteViewMutation  && hasCalendarPlates && ((PlateInviteViewMutation) mutation).hasPendingInvite()) {
                    // INVISIBLE keeps the gallery's space in the layout while a pending invite
                    // plate stands in for the attachment.
                    attachGallery.setVisibility(View.INVISIBLE);
                } else {
                    attachGallery.setVisibility(View.VISIBLE);
                }
            } else {
                attachGallery.setVisibility(View.VISIBLE);
            }
        } else {
            // Without attachments, the gallery is removed from layout entirely.
            attachGallery.setVisibility(View.GONE);
        }
    }

    private void removeFragmentByTag(String tag) {
        Fragment f = null;
        if (isAdded()) {
            f = getFragmentManager().findFragmentByTag(tag);
        }
        if (f != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state. The removal may then be lost if the state is restored.
            getFragmentManager().beginTransaction()
                    .remove(f)
                    .commitAllowingStateLoss();
            // Runs the removal at once, so a lookup by the same tag right after this returns null.
            getFragmentManager().executePendingTransactions();
        }
    }

    private void requestContentLoad() {
        // The flag is set before the request is issued, so code reacting to the result already
        // sees the category as checked.
        isCategoryChecked = true;
        dataManager.checkMessageCategory(messageContent.getId(), messageContent.getFrom());
    }

    private void showAddressPopup(View v, @NotNull AddressViewModel addressInfo) {
        new BubblePopupWindow(getActivity(), addressInfo, this).showAsDropDown(v, 0, 0);
    }

    private NewMailParameters buildNewMailParameters() {
        return new NewMailParameters.Builder().setHeaderInfo(getHeaderInfo5()).build();
    }

    private void openReply() {
        // A fast reply is prepared only when smart reply should show and the activity is not
        // already in a fast-reply mode.
        if (shouldShowSmartReply() && !isSmartReplyActive2()) {
            ReplyContainer replyContainer = new ReplyContainer(headerInfo.getMailMessageId(),
                    headerInfo.getTo(), headerInfo.getCc());
            getDataManagerAccessor().withAccessCallback(this).prepareFastReply(replyContainer, null);
        }
    }

    private void showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
        SelectCategoryDialog dialog = SelectCategoryDialog.newInstance(getHeaderInfo5(), getAppContext(), viewType);
        // The selected category returns to this fragment under CHANGE_CATEGORY.
        dialog.setTargetFragmentForResult(this, RequestCode.CHANGE_CATEGORY);
        dialog.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
        IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        final String metaThreadsParam = evaluator.evaluate(null);
        final String plateType = new ChangeCategoryPlateTypeEvaluator(createCategoryViewModel()).evaluate(null);
        // The dialog is shown regardless. Only the analytics event depends on the evaluator not
        // aborting.
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), metaThreadsParam, plateType);
        }
    }

    private ToolBarAnimator.ShowRule getShowRule() {
        // Created lazily once and then reused for every later call.
        if (showRule == null) {
            showRule = new ToolBarShowRule();
        }
        return showRule;
    }

    private boolean isRemoveAfterSpamEnabled(EditorFactory editorFactory) {
        return dataManager.hasFeature(MailFeature.removeAfterSpam,
                new MailFeature.RemoveAfterSpamParams(getContext(),
                        editorFactory.hasNewsletters()));
    }

    private void openContactCard(AddressViewModel addressViewModel) {
        ContactInfo contactInfo = new ContactInfo(addressViewModel.getName(), addressViewModel.getEmail());
        contactInfo.setFull(addressViewModel.getRfc822Token());
        contactInfo.setMuted(addressViewModel.isMuted());

        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("contactInfo", contactInfo);
        intent.putExtra("from", "MailView");
        // The result comes back under the CONTACT_INFO request code.
        launchActivityForResult(intent, RequestCode.CONTACT_INFO);
    }

    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {
        @Override
        public boolean isSatisfied() {
            // The toolbar rule holds when this fragment is not the current one, or when the scroll
            // position is neither at the top nor near the bottom. With a 56px toolbar minimum and
            // a maximum scroll of 1000, positions 56 through 944 satisfy it.
            return !isCurrentFragment() || !(isAtTop() || isNearBottom());
        }

        public boolean isNearBottom() {
            // Near the bottom means within one toolbar minimum height of the maximum scroll. With
            // a maximum of 1000 and a height of 56, that is any scroll above 944.
            return messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
        }

        private int getToolbarMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
        }

        public boolean isAtTop() {
            // At the top means scrolled less than one toolbar minimum height. A strict comparison
            // puts exactly 56 outside this range.
            return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
        }
    }

    private void setActionButtonsEnabled(boolean isEnabled) {
        checkView.setEnabled(isEnabled);
        checkableImage.setEnabled(isEnabled);
    }

    private SmartReplyFragmentParams buildSmartReplyParams(boolean isLaunchFromSmartReply) {
        return new SmartReplyFragmentParams.Builder().setHasSmartReply(isSmartReplyFooterShown())
                .setBeenViewedSmartReply(wasSmartReplyShown())
                .setIsLaunchFromSmartReply(isLaunchFromSmartReply)
                .setHasStageSmartReply(isSmartReplyStage())
                .setIsDefault(isSmartReplyActive())
                .build();
    }

    public static boolean isStorageReadyForFile(String fileName, AttachInformation attach, Context context) {
        boolean isStorageReadyForFile;
        File file = DirectoryRepository.from(context).findFile(fileName);
        if (file == null) {
            log.w("isStorageReadyToReceiveFile = false, reason - attachDir is null");
            return false;
        }
        // Creates the directory on demand. If it neither exists nor can be created, the storage
        // check fails.
        boolean isDirReady = file.exists() || file.mkdirs();
        if (isDirReady) {
            long availAmount = MemoryUtils.getAvailableSpace2(file);
            // A strict comparison, so a file exactly as large as the free space is rejected.
            isStorageReadyForFile = attach.getFileSizeInBytes() < availAmount;
            log.d("isStorageReadyToReceiveFile = " + isStorageReadyForFile);
        } else {
            log.w("isStorageReadyToReceiveFile = false, reason - dir not exists");
            isStorageReadyForFile = false;
        }
        return isStorageReadyForFile;
    }

    @SuppressLint("NewApi")
    private void loadHtmlBody(String content) {
        // AMP content always gets the regular base host. The null host is used only for non-AMP
        // mail under either of these two conditions.
        boolean useNullHost = !ampMode && (CommonDataManager.from(getContext()).getCurrentContext().hasFeature(MailFeature.imapOnlyTwo) || AuthenticatorConfig.getInstance().isEnabled());
        String host = "https://" + getString(useNullHost ? R.string.null_webview_base_host : R.string.webview_base_host);
        webView.loadDataWithBaseURL(host, content, "text/html", "utf-8", null);

        PerformanceMonitor monitor = PerformanceMonitor.getInstance(getContext());
        // The content-load trace ends and the HTML render trace starts when the data is handed to
        // the WebView, not when rendering finishes.
        monitor.getLoadMessageContentTrace().stop();
        monitor.getRenderHtmlTrace().start();
    }
}

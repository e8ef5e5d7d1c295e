/*
 * Binds one mail row of a list. The adapter calls initHolder once per holder so the holder handles
 * its own clicks. It then calls bindBody for a readable mail, or bindHeader for a row that shows
 * access-denied text and no icons, and each runs a fixed sequence of small bind steps against the
 * holder's views. Configuration flags, the two slide animations and the highlight color are read
 * once in the constructor and shared by every row this type binds. bindBody also stores a plate
 * per message id whenever createPlateInfo returns one, so getPlateInfo only finds plates for rows
 * that were already bound.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fly.app.mail.R;
import com.google.android.material.color.MaterialColors;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.MailViewTypeAccessibilityDelegate;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.util.ContextExtensionsKt;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.StringEscapeUtils;

@LogConfig(logTag = "MailViewType")
public abstract class MailViewType<T extends MailItemViewHolderViews, V extends MailThreadItem, H extends MailHeaderViewHolder<T, V>>
		extends ItemViewType<H, T, V> {

	private final static Log logger = Log.getLog(MailViewFragment.class);

	/**
	 * Tells what the extra container under a row holds; the base getExtraContainerStatus always
	 * answers NO_PLATE, and SnippetNotAvatarViewType passes the answer on to its snippet binder.
	 */
	public enum ExtraContainerStatus {
		NO_PLATE,
		ORDINARY_PLATE,
		PLATE_WITH_SHORT_SNIPPET
	}

	private final Context context;
	private final Configuration configuration;
	private final View.OnClickListener clickListener;
	private final View.OnLongClickListener longClickListener;
	private final MailListStateProvider stateProvider;
	private final MailViewTypeAccessibilityDelegate accessibilityDelegate;
	private final ImageLoaderRepository imageLoader;
	/**
	 * Filled by bindBody and read by getPlateInfo; this class only adds or replaces entries, so a
	 * plate stays reachable after its row has been recycled.
	 */
	private final Map<String, MailsListPlatesDelegate.PlateInfo> platesByMessageId = new HashMap<>();
	private final boolean accessibilityEnabled;
	private final boolean showDivider;
	private final Configuration.TrustedMailConfig trustedMailConfig;

	private Configuration.TrustedMailConfig.BimiFlagsConfig bimiFlagsConfig;
	private Configuration.TrustedMailConfig.OfficialFlagsConfig officialFlagsConfig;

	/**
	 * Stays 0 unless trusted mail is enabled, one of the two icon flags is on and highlighting is
	 * on; bindSenderBadge applies it under the highlight flag, and a value of 0 paints a fully
	 * transparent background.
	 */
	private int mailToMyselfColor;

	/**
	 * Loaded once and shared by every row; setViewVisible attaches the same instance to whichever
	 * flag icon is changing.
	 */
	private Animation showAnimation;
	private Animation hideAnimation;
	private String superKey;
	private String messageKey;

	/**
	 * Everything from configuration is read here once, so a configuration change only reaches rows
	 * bound by a newly constructed view type.
	 */
	public MailViewType(Context context,
						MailListStateProvider stateProvider,
						View.OnClickListener clickListener,
						View.OnLongClickListener longClickListener) {
		this.context = context;
		this.configuration = ConfigurationRepository.from(context).getConfiguration();
		this.stateProvider = stateProvider;
		imageLoader = Locator.from(getContext())
				.locate(ImageLoaderRepository.class);
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;

		showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vertical_slide_in_anim);
		hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vertical_slide_out_anim);

		superKey = getContext().getResources().getString(R.string.test_meta_data_json_key_super);
		messageKey = getContext().getResources().getString(R.string.test_meta_data_json_key_message);

		showDivider = configuration.isDividerEnabled();
		trustedMailConfig = configuration.getTrustedMailConfig();
		bimiFlagsConfig = trustedMailConfig.getBimiFlagsConfig();
		officialFlagsConfig = trustedMailConfig.getOfficialFlagsConfig();

		// The highlight color is resolved only when all three checks pass; otherwise
		// mailToMyselfColor keeps its default of 0.
		if (trustedMailConfig.isEnabled()) {
			boolean isTrustedOrOfficialEnabled = bimiFlagsConfig.isIconEnabled() || officialFlagsConfig.isIconEnabled();
			if (isTrustedOrOfficialEnabled) {
				if (trustedMailConfig.isHighlightEnabled()) {
					TypedValue typedValue = new TypedValue();
					// shifts the alpha channel of the resolved theme color
					mailToMyselfColor = ContextExtensionsKt.resolveThemeColor(context, R.attr.mailappColorIconMailToMyself, typedValue, true) + (int) 0x1A000000L;
				}
			}
		}

		// Checked once and handed to the accessibility delegate on every bindBody.
		accessibilityEnabled = AccessibilityUtils.hasEnabledAccessibilityServices(context);
		accessibilityDelegate = new MailViewTypeAccessibilityDelegate(context);
	}

	/**
	 * The holder itself handles both click kinds on the content view; the checkbox gets the
	 * adapter-wide listeners later, in bindItemState.
	 */
	@Override
	public void initHolder(H holder, View layout) {
		holder.contentView.setOnLongClickListener(holder);
		holder.contentView.setOnClickListener(holder);
	}

	@Override
	public void releaseHolder(H holder) {

	}

	/**
	 * Binds a row without reading its sender, subject or flags: every indicator icon, the subject
	 * and the extra container are hidden, and only position, date, item, state, selection and
	 * divider are bound. Holders are recycled, so each hide is needed to clear what an earlier
	 * bindBody showed.
	 */
	@Override
	public void bindHeader(View layout, H holder, V mailItem, int position) {
		bindPosition(holder.itemView, holder.getAdapterPosition());
		holder.views.senderView.setText(getContext().getString(R.string.access_denied));
		holder.views.senderView.setBold(false);
		holder.views.unreadIcon.setVisibility(View.GONE);
		holder.views.attachIcon.setVisibility(View.GONE);
		holder.views.forwardIcon.setVisibility(View.GONE);
		holder.views.replyIcon.setVisibility(View.GONE);
		holder.views.importantIcon.setVisibility(View.GONE);
		holder.views.relevantIcon.setVisibility(View.GONE);
		holder.views.flagIcon.setVisibility(View.GONE);
		holder.views.transactionIcon.setVisibility(View.GONE);
		holder.views.reminderIcon.setVisibility(View.GONE);
		TextView subjectView = holder.views.subjectView;
		// Some layouts have no subject view, hence the null check.
		if (subjectView != null) {
			subjectView.setVisibility(View.GONE);
		}
		holder.views.extraContainer.setVisibility(View.GONE);
		bindDate(holder, mailItem);
		bindHolderItem(holder, mailItem);
		bindItemState(holder.itemView, holder, mailItem);
		bindSelection(holder, mailItem);
		bindDivider(holder);
	}

	/**
	 * The third argument decides animation: true attaches the show or hide slide, false clears any
	 * animation left on the view.
	 */
	void setViewVisible(View view, boolean isVisible, boolean isRead) {
		applyAnimation(view, isVisible, isRead);
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Tags the checkbox with the mail item and, under R.id.mail_list, the row body, so the shared
	 * click listeners can reach both. When selection mode is on and the provider already holds
	 * this item's id string, the item is marked selected again through setItemSelected. The
	 * content view's selected state is then taken from isFolderSelected for the same id.
	 */
	void bindItemState(View body, H holder, V mailItem) {
		boolean selected = holder.selected;
		if (stateProvider.isSelectionEnabled() && stateProvider.hasFolder(mailItem.getId().toString())) {
			stateProvider.setItemSelected(mailItem, true, true, OnMailItemSelectedListener.SelectionChangedReason.UNKNOWN);
			selected = false;
		}
		holder.views.checkboxView.setTag(mailItem);
		holder.views.checkboxView.setOnClickListener(clickListener);
		holder.views.checkboxView.setOnLongClickListener(longClickListener);
		holder.views.checkboxView.setTag(R.id.mail_list, body);
		bindCheckbox(body, holder, mailItem, selected);
		holder.selected = false;
		holder.contentView.setSelected(stateProvider.isFolderSelected(mailItem.getId().toString()));
	}

	/**
	 * A null item leaves the icon as it was; the image resource is only set when the priority
	 * makes the icon visible.
	 */
	void bindPriority(H holder, V mailItem) {
		if (mailItem != null) {
			boolean visible = mailItem.getPriority().isIconVisible();
			setVisible(holder.views.importantIcon, visible);
			if (visible) {
				holder.views.importantIcon.setImageResource(mailItem.getPriority().getIconImageResId());
			}
		}
	}

	/**
	 * The text is rewritten only when it differs from the unescaped address text, or on every bind
	 * for a possibly phishing mail, so the warning state is rechecked each time. The warning needs
	 * the mail flag, an enabled phishing config and a threat not closed for this message id; it
	 * then shows the raw sender email in the negative theme color. Otherwise the concise address
	 * text is shown in the normal text color. In sent, draft, outbox and template folders that
	 * text comes from the recipients.
	 */
	public void bindSender(H holder, V mail) {
		holder.views.senderView.setHorizontallyScrolling(true);
		String fromAddress = StringEscapeUtils.unescapeQuotes(getAddressText(mail));
		if (!holder.views.senderView.getText().toString().equals(fromAddress) || mail.isMaybePhishing()) {
			boolean showPhishingAlerts = configuration.getPhishingConfig().isEnabled();
			boolean threatResolved = PhishingProvider.isClosed(context, mail.getMailMessageId());
			String displayText;
			int textColor;
			if (mail.isMaybePhishing() && showPhishingAlerts && !threatResolved) {
				displayText = mail.getParsedFrom().getEmail();
				holder.views.senderView.setText(displayText);
				textColor = MaterialColors.getColor(holder.views.senderView, R.attr.vkuiColorTextNegative);
				holder.views.senderView.setTextColor(textColor);
			} else {
				displayText = fromAddress;
				holder.views.senderView.setText(displayText);
				textColor = context.getResources().getColor(R.color.text);
				holder.views.senderView.setTextColor(textColor);
			}
		}
	}

	/**
	 * The relevant icon needs the config switch, a relevant, unread and unflagged mail, and either
	 * a non-newsletter or a loading state provider. Example: an unread relevant newsletter shows
	 * the icon only while the provider reports loading.
	 */
	void bindUnreadIndicator(H holder, V mail) {
		boolean isChecked = stateProvider.isLoading();
		boolean is = mail.isNewsletter();
		boolean visible = (configuration.isRelevantIconEnabled()) &&
				(!is || isChecked) &&
				(mail.isRelevant()) &&
				(mail.isUnread()) &&
				(!mail.isFlagged());
		int visibility = visible ? View.VISIBLE : View.GONE;
		holder.views.relevantIcon.setVisibility(visibility);
	}

	/**
	 * A read mail clears both the bold sender and the unread icon, which recycled rows depend on.
	 */
	void bindUnreadState(H holder, V mail) {
		holder.views.senderView.setBold(mail.isUnread());
		int visibility = mail.isUnread() ? View.VISIBLE : View.GONE;
		holder.views.unreadIcon.setVisibility(visibility);
	}

	/**
	 * Can only set the content view to selected, and only when the item is selected and
	 * getItemCount2 returns 0; clearing is left to bindItemState, which runs before this in both
	 * bind paths.
	 */
	public void bindSelection(H holder, V mailItem) {
		if (stateProvider.isItemSelected(mailItem)) {
			if (stateProvider.getItemCount2() == 0) {
				holder.contentView.setSelected(true);
			}
		}
	}

	/**
	 * TextUtils.isEmpty covers both null and empty subjects, which then show a placeholder string;
	 * the subject is bold for unread mail.
	 */
	public void bindSubject(MailHeaderViewHolder<T, V> holder, V mail) {
		holder.views.subjectView.setHorizontallyScrolling(true);
		holder.views.subjectView.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(mail.getSubject()))
			holder.views.subjectView.setText(context.getString(R.string.mailbox_mailmessage_empty_subject));
		else {
			String subjectString = mail.getSubject();
			holder.views.subjectView.setText(subjectString);
		}
		holder.views.subjectView.setBold(mail.isUnread());
	}

	/**
	 * The checked state comes from isFolderSelected on the item's id string, the same lookup
	 * bindItemState uses for the content view.
	 */
	void bindCheckbox(View body, H holder, V mailItem, boolean isSelected) {
		holder.views.checkable.setChecked(stateProvider.isFolderSelected(mailItem.getId().toString()));
	}

	/**
	 * Several steps depend on order. bindItemState runs before bindSelection, so a selection set
	 * there is not overwritten. bindTransactionIcon runs before createPlateInfo, because the plate
	 * receives its transaction info. bindFlag runs before bindHolderItem stores the new mail,
	 * because isFlagChanged compares the mail with the holder's current item to decide whether to
	 * animate.
	 */
	@Override
	public void bindBody(View body, H holder, V mail, int position) {
		bindAccessibility(body, mail, formatDate(getContext(), mail));
		bindPosition(body, holder.getAdapterPosition());
		bindSender(holder, mail);
		bindDate(holder, mail);
		bindItemState(body, holder, mail);
		bindSubject(holder, mail);
		bindSelection(holder, mail);
		setVisible(holder.views.attachIcon, canViewAttachment(mail));
		setVisible(holder.views.forwardIcon, mail.isForwarded());
		setVisible(holder.views.replyIcon, mail.isReplied());
		bindReminderIcon(holder.views.reminderIcon, mail.hasReminder());
		MailItemTransactionCategory.TransactionInfo transactionInfo = bindTransactionIcon(holder, mail);
		bindUnreadIndicator(holder, mail);
		bindFlag(holder, mail);
		bindHolderItem(holder, mail);
		bindPriority(holder, mail);
		bindUnreadState(holder, mail);
		// Outbox rows lose the highlight and badge unless the official config allows decoration
		// there; every other row goes through bindSenderBadge.
		if (trustedMailConfig.isEnabled()) {
			boolean isOutbox = mail.getFolderId() == 500019L;
			boolean shouldDecorateOutbox = officialFlagsConfig.isShownInOutbox();
			if (isOutbox && !shouldDecorateOutbox) {
				resetSenderIcon(holder);
			} else {
				bindSenderBadge(holder, mail);
			}
		}
		// A null result leaves any plate stored earlier for this message id in place.
		MailsListPlatesDelegate.PlateInfo plateInfo = createPlateInfo(holder, mail, transactionInfo);
		if (plateInfo != null) {
			platesByMessageId.put(mail.getMailMessageId(), plateInfo);
		}
		bindDivider(holder);
	}

	/**
	 * Outbox mail is dated by its send time, and a send date of 0 or less gives an empty string
	 * instead of the epoch date; other folders use the mail's date. The same string feeds the date
	 * view and the accessibility description.
	 */
	private String formatDate(final Context context, final V mail) {
		if (ContextualMailBoxFolder.isOutbox(mail.getFolderId())) {
			return mail.getSendDate() > 0 ? getDateCache().formatDate(context, new Date(mail.getSendDate())) : "";
		} else {
			return getDateCache().formatDate(context, mail.getDate());
		}
	}

	/**
	 * In these folders a row shows its recipients rather than its sender; the four address helpers
	 * below choose between parsed To and parsed From with this test.
	 */
	private boolean isSentOrDraftFolder(V mail) {
		long folderId = mail.getFolderId();
		return ContextualMailBoxFolder.isSent(folderId)
				|| ContextualMailBoxFolder.isDraft(folderId)
				|| ContextualMailBoxFolder.isOutbox(folderId)
				|| ContextualMailBoxFolder.isTemplate(folderId);
	}

	/**
	 * holder.checked keeps the flag as last bound, so the next bind of the same mail animates only
	 * when the flag has actually flipped.
	 */
	void bindFlag(H holder, V mail) {
		boolean animated = isFlagChanged(mail, holder);
		setViewVisible(holder.views.flagIcon, mail.isFlagged(), animated);
		holder.checked = mail.isFlagged();
	}

	/**
	 * Base hooks that report no plate and no snippet plate; subclasses override them to change
	 * what SnippetNotAvatarViewType hands to its snippet binder.
	 */
	public ExtraContainerStatus getExtraContainerStatus(V mail) {
		return ExtraContainerStatus.NO_PLATE;
	}

	public boolean hasSnippetPlate(V mail) {
		return false;
	}

	void setVisible(View view, boolean visibility) {
		if (visibility) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The position goes under the same R.id.mail_list key that bindItemState uses on the checkbox
	 * for the row body, so a reader of the tag has to know which view it holds.
	 */
	void bindPosition(View layout, int position) {
		layout.setTag(R.id.mail_list, position);
	}

	void bindHolderItem(H holder, V mail) {
		holder.mailItem = mail;
	}

	/**
	 * setText is skipped when the text already matches, which avoids a redundant text update on
	 * rebinds.
	 */
	void bindDate(H holder, V mail) {
		String formatted = formatDate(getContext(), mail);
		if (!holder.views.dateView.getText().toString().equals(formatted)) {
			holder.views.dateView.setText(formatted);
		}
	}

	/**
	 * Returns the transaction info only when the icon is shown, and null for restricted categories
	 * or a category without info. The drawable is tinted with the info's color before it is set,
	 * and a drawable that fails to load leaves the image view empty.
	 */
	@Nullable
	private MailItemTransactionCategory.TransactionInfo bindTransactionIcon(H holder, V mail) {
		MailItemTransactionCategory.TransactionInfo transactionInfo = null;
		if (MailItemTransactionCategory.getVisibilityRestrictedCategories().contains(mail.getTransactionCategory())) {
			holder.views.transactionIcon.setVisibility(View.GONE);
		} else {
			transactionInfo = mail.getTransactionCategory().getTransactionInfo();
			// When there is no info, the icon is hidden.
			if (transactionInfo != null) {
				holder.views.transactionIcon.setVisibility(View.VISIBLE);
				int imageResId = transactionInfo.getIconRes();
				Drawable drawable = AppCompatResources.getDrawable(getContext(), imageResId);
				if (drawable != null) {
					int color = ContextCompat.getColor(getContext(), transactionInfo.getColorRes());
					drawable.setTint(color);
				}
				holder.views.transactionIcon.setImageDrawable(drawable);
			} else {
				holder.views.transactionIcon.setVisibility(View.GONE);
			}
		}
		return transactionInfo;
	}

	protected String getEmail(V mail) {
		return isSentOrDraftFolder(mail) ? mail.getParsedTo().getEmail() : mail.getParsedFrom().getEmail();
	}

	protected String getName(V mail) {
		return isSentOrDraftFolder(mail) ? mail.getParsedTo().getName() : mail.getParsedFrom().getName();
	}

	protected List<String> getEmails(V mail) {
		return isSentOrDraftFolder(mail) ? mail.getParsedTo().getEmails() : mail.getParsedFrom().getEmails();
	}

	protected String getAddressText(V mail) {
		return isSentOrDraftFolder(mail) ? mail.getParsedTo().getAddrsConcise(getContext()) : mail.getParsedFrom().getAddrsConcise(getContext());
	}

	/**
	 * showDivider is read once from configuration, so every row of this type shows or hides its
	 * divider alike.
	 */
	protected void bindDivider(MailHeaderViewHolder<T, V> holder) {
		View divider = holder.contentView.findViewById(com.vk.search.R.id.divider);
		if (showDivider) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
	}

	/**
	 * The icon is hidden when the reminder feature is off or the state is NO_REMIND. Otherwise the
	 * vector is mutated before tinting, so the tint on one row does not recolor the others, and
	 * the tag string marks which state is showing. If the vector fails to load, the view keeps its
	 * previous visibility and image.
	 */
	private void bindReminderIcon(ImageView view, MailItem.RemindState remindState) {
		if (!CommonDataManager.getInstance(getContext()).hasFeature(MailFeature.reminder, getContext())) {
			view.setVisibility(View.GONE);
		} else {
			Drawable drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_reminder_list, null);
			if (drawable != null) {
				drawable = drawable.mutate();
				switch (remindState) {
					case WILL_REMIND:
						view.setTag("remind_enabled");
						showTintedIcon(view, drawable, R.color.notify);
						break;
					case WAS_REMINDED:
						view.setTag("remind_disabled");
						showTintedIcon(view, drawable, R.color.icon_secondary);
						break;
					case NO_REMIND:
						view.setVisibility(View.GONE);
						break;
				}
			}
		}
	}

	/**
	 * Clears the highlight background and hides the badge; the avatar view is absent in some
	 * layouts, hence the null check.
	 */
	private void resetSenderIcon(H holder) {
		holder.itemView.setBackground(null);
		if (holder.views.avatarIcon != null) {
			setVisible(holder.views.avatarIcon, false);
		}
	}

	/**
	 * Does two independent things. With global highlighting on, the background gets the highlight
	 * color for a BIMI-important mail that is neither official nor an official newsletter while
	 * BIMI highlighting is on, or for official mail while official highlighting is on, and is
	 * cleared otherwise; with global highlighting off it is left untouched. The badge is then
	 * hidden unless the mail is trusted or official and the matching icon flag is on, and official
	 * wins: an official mail with official icons off stays hidden even if it is also trusted.
	 */
	private void bindSenderBadge(H holder, V mail) {
		if (trustedMailConfig.isHighlightEnabled()) {
			if ((bimiFlagsConfig.isHighlightEnabled() &&
					mail.isBimiImportantMessage() &&
					!mail.isOfficialNewsletter() &&
					!mail.isOfficial()) ||
					(officialFlagsConfig.isHighlightEnabled() &&
							mail.isOfficial())) {
				holder.itemView.setBackgroundColor(mailToMyselfColor);
			} else {
				holder.itemView.setBackground(null);
			}
		}

		if (holder.views.avatarIcon == null) {
			return;
		}

		if (!isTrustedOrOfficial(mail) ||
				(mail.isOfficialMail() &&
						!officialFlagsConfig.isIconEnabled()) ||
				(!mail.isOfficialMail() &&
						mail.isTrustedMail() &&
						!bimiFlagsConfig.isIconEnabled())) {
			setVisible(holder.views.avatarIcon, false);
			return;
		}

		setVisible(holder.views.avatarIcon, true);
		if (mail.isOfficialMail()) {
			holder.views.avatarIcon.setImageResource(R.drawable.ic_official_sender_icon);
		} else if (mail.isTrustedMail()) {
			holder.views.avatarIcon.setImageResource(R.drawable.ic_trusted_sender_icon);
		}
	}

	private void showTintedIcon(ImageView view, Drawable drawable, @ColorRes int colorId) {
		view.setVisibility(View.VISIBLE);
		Colorizer.applyTint(drawable, ContextCompat.getColor(getContext(), colorId));
		view.setImageDrawable(drawable);
	}

	private boolean canViewAttachment(V mail) {
		return mail.hasAttach() && FolderGrantsManager.hasGrant(mail.getFolderId(), GrantsEnum.VIEW_ATTACHMENT);
	}

	private Animation pickAnimation(boolean isVisible) {
		return isVisible ? showAnimation : hideAnimation;
	}

	/**
	 * ^ binds tighter than &&, so this is true only for a rebind of the same mail whose flag
	 * differs from holder.checked. Example: the same mail, checked false, now flagged gives true,
	 * and the flag slides in.
	 */
	private boolean isFlagChanged(V mail, MailHeaderViewHolder holder) {
		return mail.equals(holder.getMailItem()) &&
				mail.isFlagged() ^ holder.checked;
	}

	/**
	 * A false third argument detaches any animation left from earlier binds of this recycled view.
	 */
	private void applyAnimation(View view, boolean isVisible, boolean isRead) {
		Animation animation = pickAnimation(isVisible);
		view.setAnimation(isRead ? animation : null);
	}

	private boolean isTrustedOrOfficial(V mail) {
		return mail.isTrustedMail() || mail.isOfficialMail();
	}

	private void bindAccessibility(View layout, V mail, String formattedDate) {
		accessibilityDelegate.prepareMailViewForAccessibility(
				layout,
				mail,
				stateProvider,
				accessibilityEnabled,
				formattedDate);
	}

	/**
	 * Hook for subclasses; bindBody stores a non-null result under the mail's message id.
	 */
	@Nullable
	protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<T, V> holder, V mailItem, MailItemTransactionCategory.TransactionInfo transactionInfo) {
		return null;
	}

	public List<String> getAccountList() {
		return configuration.getAccountListConfig().getAccounts();
	}

	protected Context getContext() {
		return context;
	}

	protected MailListStateProvider getStateProvider() {
		return stateProvider;
	}

	protected ImageLoaderRepository getImageLoader() {
		return imageLoader;
	}

	@Nullable
	public MailsListPlatesDelegate.PlateInfo getPlateInfo(String messageId) {
		return platesByMessageId.get(messageId);
	}

	public boolean isConfigFlagEnabled() {
		return configuration.getAccountListConfig().isEnabled();
	}

	/**
	 * Read from resources on every call, so the value can differ by resource qualifiers such as
	 * screen configuration.
	 */
	public boolean isShortSnippet() {
		return getContext().getResources().getBoolean(R.bool.short_snippet);
	}
}

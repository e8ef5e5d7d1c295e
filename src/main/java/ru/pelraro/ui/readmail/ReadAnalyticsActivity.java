/*
 * Abstract base for mail-reading screens that reports what is read to analytics. onCreate handles
 * any acknowledgement push in the intent, restores the HeaderInfoState from the saved bundle or
 * the intent, and binds the listener to this activity; onResume and onPause attach and detach that
 * listener on the MailViewFragment. sendAnalyticsEvents marks the state shown, resets per-mail
 * event records, and passes the @Keep helpers' values into one onMessageShowed call. Those helpers
 * read the header from the subclass's getHeaderInfo. The listener stores, for each event id, the
 * last mail it tracked, so an event is not tracked twice in a row for the same mail.
 */
package ru.pelraro.ui.readmail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.event.RefreshFolderEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.portal.ui.MailItemUiEventSender;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.fragments.mailbox.AnalyticEvent;
import ru.pelraro.ui.fragments.mailbox.AnalyticEventId;
import ru.pelraro.ui.fragments.mailbox.EmailsActionAnalyticsHandler;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.push.AckPushProxyHandler;
import ru.pelraro.util.push.ack.AckPushHandler;

@AndroidEntryPoint
public abstract class ReadAnalyticsActivity extends Hilt_ReadAnalyticsActivity implements CurrentMailViewFragmentInterface {
   @Inject
   EmailsActionAnalyticsHandler emailsActionAnalyticsHandler;
   @Inject
   MailItemUiEventSender eventSender;
   /**
    * Created with the activity, but its activity reference is set only in onCreate; before that,
    * onAnalyticsEvent drops every event.
    */
   private final ReadAnalyticsActivity.AnalyticsEventListener analyticsEventListener = new ReadAnalyticsActivity.AnalyticsEventListener();
   /**
    * Assigned in onCreate; onNewIntent relies on it already being set.
    */
   private AckPushHandler ackPushHandler;
   /**
    * Stored in the bundle under "current_header_state" and read back under the same key; null when
    * neither the bundle nor the intent carries one.
    */
   @Nullable
   private HeaderInfoState headerInfoState;

   @Keep
   @NotNull
   private String getCurrentMessageCategory() {
      HeaderInfo headerInfo = this.getHeaderInfo();
      if (headerInfo != null) {
         MailItemTransactionCategory.TransactionInfo transactionInfo = headerInfo.getMailCategory().getTransactionInfo();
         if (transactionInfo != null) {
            return transactionInfo.getKey();
         }
      }

      return "";
   }

   @Keep
   private String getMailCategory() {
      long folderId = this.getHeaderInfo().getFolderId();
      String category;
      if (ContextualMailBoxFolder.isSocials(folderId)) {
         category = "social";
      } else if (ContextualMailBoxFolder.isDiscounts(folderId)) {
         category = "discounts";
      } else if (ContextualMailBoxFolder.isMailings(folderId)) {
         category = "lists";
      } else if (ContextualMailBoxFolder.isToMyself(folderId)) {
         category = "to_myself";
      } else if (ContextualMailBoxFolder.isOfficialNews(folderId)) {
         category = "official_news";
      } else if (ContextualMailBoxFolder.isReceipts(folderId)) {
         category = "receipts";
      } else {
         category = "notSpecified";
      }

      return category;
   }

   @Keep
   private String getMailFolderCategory() {
      long folderId = this.getHeaderInfo().getFolderId();
      String category;
      if (ThreadPreferenceActivity.isThreadsEnabledForLogin(this, this.getDataManager().getLastSyncToken())) {
         if (ContextualMailBoxFolder.isMetaFolder(folderId)) {
            category = "threadmetathread";
         } else {
            category = "thread";
         }
      } else if (ContextualMailBoxFolder.isIncoming(folderId)) {
         category = "inbox";
      } else if (ContextualMailBoxFolder.isMetaFolder(folderId)) {
         category = "metathread";
      } else {
         category = "other";
      }

      return category;
   }

   @Keep
   private String getTrustedUrlName() {
      MailViewFragment fragment = this.getMailViewFragment();
      String trustedUrlName;
      if (fragment != null && fragment.getMessageContent() != null) {
         MailMessageContent content = fragment.getMessageContent();
         trustedUrlName = content.getTrustedUrlName();
      } else {
         trustedUrlName = null;
      }

      return trustedUrlName;
   }

   @Keep
   private boolean isAMP() {
      boolean isAmp;
      MailViewFragment fragment;
      ampCheck: {
         fragment = this.getMailViewFragment();
         if (fragment != null) {
            isAmp = fragment.isAmpMessage();
            if (isAmp) {
               break ampCheck;
            }
         }

         isAmp = false;
      }

      return isAmp;
   }

   /**
    * Joins the label names in the header's order with commas and no trailing comma; for example,
    * labels Work and Home give "Work,Home". No labels give "", and no header gives null.
    */
   public String getColoredLabelsText() {
      HeaderInfo headerInfo = this.getHeaderInfo();
      if (headerInfo == null) {
         return null;
      } else {
         StringBuilder builder = new StringBuilder();
         List labels = new ArrayList<>(headerInfo.getColoredLabels());

         for(int i = 0; i < labels.size(); ++i) {
            builder.append(((ColoredLabels)labels.get(i)).getLabel());
            if (i != labels.size() - 1) {
               builder.append(",");
            }
         }

         return builder.toString();
      }
   }

   @Keep
   @NotNull
   public String getCurrentAccount() {
      HeaderInfo headerInfo = this.getHeaderInfo();
      String account;
      if (headerInfo == null) {
         account = "";
      } else {
         account = headerInfo.getAccountName();
      }

      return account;
   }

   @Nullable
   public String getMailMessageIdOrNull() {
      HeaderInfo headerInfo = this.getHeaderInfo();
      return headerInfo == null ? null : headerInfo.getMailMessageId();
   }

   /**
    * Takes the same path as getTrustedUrlName: null when the fragment or its content is absent.
    */
   protected MailMessageContent getMailMessageContent() {
      MailViewFragment fragment = this.getMailViewFragment();
      if (fragment != null && fragment.getMessageContent() != null) {
         return fragment.getMessageContent();
      } else {
         return null;
      }
   }

   @Keep
   protected boolean isCurrentHeaderRead() {
      // A mail counts as read when its header is not new; with no header the result is false.
      boolean isRead = false;
      HeaderInfo headerInfo = this.getHeaderInfo();
      if (headerInfo != null) {
         boolean notNew;
         if (!headerInfo.isNew()) {
            notNew = true;
         } else {
            notNew = false;
         }

         isRead = notNew;
      }

      return isRead;
   }

   /**
    * Supplied by each subclass and may be null; the helpers above answer null, "" or false in that
    * case, each as documented at the helper.
    */
   protected abstract HeaderInfo getHeaderInfo();

   /**
    * The header of the mail shown now; screens that show several mails answer for the open one.
    */
   @Nullable
   protected HeaderInfo getCurrentHeaderInfo() {
      return this.getHeaderInfo();
   }

   @Nullable
   public HeaderInfoState getHeaderInfoState() {
      return this.headerInfoState;
   }

   public void setHeaderInfoState(HeaderInfoState state) {
      this.headerInfoState = state;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      new DarkThemeUtils(this).applyToActivity(this);
      super.onCreate(savedInstanceState);
      this.ackPushHandler = new AckPushProxyHandler(this);
      this.ackPushHandler.handleAckPushIntent(this.getIntent());
      HeaderInfoState state;
      // The saved bundle takes priority over the intent, so after recreation the stored state
      // replaces the one the screen was launched with.
      if (savedInstanceState != null) {
         state = (HeaderInfoState)savedInstanceState.getParcelable("current_header_state");
      } else {
         state = (HeaderInfoState)this.getIntent().getParcelableExtra("current_header_state");
      }

      this.setHeaderInfoState(state);
      // Binds the listener only now; events reported before this point are dropped.
      this.analyticsEventListener.setActivity(this);
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // This reads the new intent argument rather than getIntent().
      this.ackPushHandler.handleAckPushIntent(intent);
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Detaching on pause means the fragment reports no events while the screen is not resumed;
      // onResume attaches the listener again.
      MailViewFragment fragment = this.getMailViewFragment();
      if (fragment != null) {
         fragment.setAnalyticsEventListener(null);
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      MailViewFragment fragment = this.getMailViewFragment();
      if (fragment != null) {
         fragment.setAnalyticsEventListener(this.analyticsEventListener);
      }

   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Uses the same key onCreate reads; a null state is stored as null and restored as null.
      outState.putParcelable("current_header_state", this.headerInfoState);
   }

   @Keep
   @NotNull
   public String getCurrentMailIdOrEmpty() {
      // Falls back to "" when there is no header or the header has no message id.
      String mailId = this.getMailMessageIdOrNull();
      if (mailId == null) {
         mailId = "";
      }

      return mailId;
   }

   @Override
   public void resolveFolderAccess(MailBoxFolder folder) {
      // Asks for the folder to be refreshed by posting an event that carries the access fragment
      // and the folder.
      this.postEvent(new RefreshFolderEvent(this.getAccessFragment(), folder));
   }

   /**
    * The shown folder changed; the options menu depends on it.
    */
   public void onFolderChanged(MailBoxFolder folder) {
      this.invalidateOptionsMenu();
   }

   /**
    * The screen's data is loaded; subclasses open what they had selected.
    */
   public void onDataReady() {
   }

   protected void sendAnalyticsEvents() {
      HeaderInfoState state = this.getHeaderInfoState();
      if (state != null) {
         // The state is marked shown before it is sent, so the sender receives it already flagged.
         state.setShown(true);
         this.eventSender.sendItemShown(state);
      }

      HeaderInfo headerInfo = this.getHeaderInfo();
      if (headerInfo != null) {
         String mailMessageId = headerInfo.getMailMessageId();
         // These resets drop the stored record for scroll, smart reply and reminder only when it
         // belongs to another mail. For example, a record for mail A is cleared when B is shown,
         // so those events can fire for B, while showing A again keeps A's record.
         this.analyticsEventListener.resetAnalyticsEventState(AnalyticEventId.MESSAGE_VIEW_SCROLL, mailMessageId);
         this.analyticsEventListener.resetAnalyticsEventState(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailMessageId);
         this.analyticsEventListener.resetAnalyticsEventState(AnalyticEventId.MESSAGE_VIEW_REMINDER_SHOWN, mailMessageId);
         // Attaches the listener here as well as in onResume, so it is in place when the message
         // is reported as shown.
         this.getMailViewFragment().setAnalyticsEventListener(this.analyticsEventListener);
         String trustedUrlName = this.getTrustedUrlName();
         if (trustedUrlName == null) {
            // A missing trusted URL name is sent as "".
            trustedUrlName = "";
         }

         // Every helper is evaluated at this moment against the current header and fragment, and
         // all results go in a single onMessageShowed call.
         this.emailsActionAnalyticsHandler.onMessageShowed(this.isPushLaunch(), this.isCurrentHeaderRead(), trustedUrlName, this.getCurrentMailIdOrEmpty(), this.getCurrentAccount(), this.getMailFolderCategory(), this.getMailCategory(), this.getCurrentMessageCategory(), this.isAMP(), headerInfo.getFolderId(), this.getColoredLabelsText(), headerInfo, this.getMailMessageContent());
         // The fragment is told the message was shown only after the analytics call.
         this.getMailViewFragment().onMessageShown();
      }

   }

   /**
    * Keeps one entry per event id holding the mail id last tracked for it. A new mail id for the
    * same event replaces the old entry, so only the most recent mail is remembered for each event.
    */
   private static class AnalyticsEventListener implements ru.pelraro.ui.fragments.mailbox.AnalyticsEventListener {
      private static final long serialVersionUID = -6841933225888606617L;
      /**
       * Transient, so it is left out of serialization; after deserialization it stays null, and
       * events are dropped, until setActivity runs again.
       */
      private transient ReadAnalyticsActivity activity;
      private Map<AnalyticEventId, String> mHandledAnalyticsEvents = new HashMap<>();

      public ReadAnalyticsActivity getActivity() {
         return this.activity;
      }

      @Override
      public boolean isEventHappened(AnalyticEventId eventId, String mailId) {
         String handledMailId = this.mHandledAnalyticsEvents.get(eventId);
         boolean happened;
         if (handledMailId != null && handledMailId.equals(mailId)) {
            happened = true;
         } else {
            happened = false;
         }

         return happened;
      }

      @Override
      public void onAnalyticsEvent(AnalyticEventId eventId, AnalyticEvent event, String mailId) {
         String handledMailId = this.mHandledAnalyticsEvents.get(eventId);
         // Example: two scroll events for mail A track once; a following scroll event for mail B
         // tracks again and replaces A in the map. A null mailId never tracks.
         if (this.activity != null && mailId != null && !TextUtils.equals(handledMailId, mailId)) {
            this.mHandledAnalyticsEvents.put(eventId, mailId);
            event.track(this.activity);
         }

      }

      @Override
      public void resetAnalyticsEventState(AnalyticEventId eventId, String mailId) {
         String handledMailId = this.mHandledAnalyticsEvents.get(eventId);
         // Removes the record only for a different mail; resetting with the same mail id keeps it,
         // so events already tracked for the shown mail stay suppressed.
         if (handledMailId != null && !TextUtils.equals(handledMailId, mailId)) {
            this.mHandledAnalyticsEvents.remove(eventId);
         }

      }

      public void setActivity(ReadAnalyticsActivity activity) {
         this.activity = activity;
      }
   }
}

package ru.pelraro.analytics;

import java.util.LinkedHashMap;

/**
 * Every method here follows one pattern. It builds an insertion-ordered map, puts the fixed params
 * from the annotation first and the method's own params after them in declaration order, then logs
 * under the annotation name plus a suffix taken from its type: EVENT gives "_Event", VIEW gives
 * "_View" and ACTION gives "_Action". A new method must keep the literal event name and keys
 * matching its annotation, since nothing here checks one against the other.
 */
public class MailAnalytics {
  /**
   * Never assigned in this class, so each method throws NullPointerException if it runs before
   * this field is set elsewhere.
   */
  private EventLogger mEventLogger;

  @Analytics(name = "Calendar_onAppLoaded", type = Analytics.Type.EVENT)
  public void onCalendarAppLoaded() {
    // An empty map is still passed rather than null, so the logger always receives a map, even for
    // events with no params.
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onAppLoaded_Event", params);
  }

  @Analytics(name = "Calendar_onCreateNewEvent", type = Analytics.Type.VIEW)
  public void onCalendarCreateNewEvent(@Analytics.Param(name="from") String from) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    // String.valueOf turns a null argument into the four-character text "null" instead of
    // throwing, so a null "from" is logged as that text and cannot be told apart from a caller
    // passing "null".
    params.put("from", String.valueOf(from));
    mEventLogger.logEvent("Calendar_onCreateNewEvent_View", params);
  }

  @Analytics(name = "Calendar_onFailedCreateNewEvent", type = Analytics.Type.VIEW)
  public void onCalendarFailedCreateNewEvent(@Analytics.Param(name="from") String from) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("from", String.valueOf(from));
    mEventLogger.logEvent("Calendar_onFailedCreateNewEvent_View", params);
  }

  @Analytics(name = "Calendar_onLoadFailed", type = Analytics.Type.EVENT)
  public void onCalendarLoadFailed() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onLoadFailed_Event", params);
  }

  @Analytics(name = "Calendar_onOpenCalendar", type = Analytics.Type.VIEW)
  public void onCalendarStarted() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onOpenCalendar_View", params);
  }

  @Analytics(name = "Calendar_onWebError", type = Analytics.Type.EVENT)
  public void onCalendarWebError() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onWebError_Event", params);
  }

  @Analytics(name = "Settings_CleanMaster", type = Analytics.Type.ACTION)
  public void onCleanMasterLoading() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Settings_CleanMaster_Action", params);
  }

  /**
   * Two methods share the name "FolderList" and the type ACTION, so they log under the same event
   * name "FolderList_Action". Only the fixed "Action" value, "ClearBin" or "ClearSpam", tells them
   * apart, and it has to be kept in step with the literal put below.
   */
  @Analytics(name = "FolderList", params = {
      @Analytics.Param(name = "Action", value = "ClearBin")
  }, type = Analytics.Type.ACTION)
  public void onClearBinActionFinished() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    // The fixed value is repeated by hand from the annotation's Param value. Changing one without
    // the other makes the declared metadata disagree with what is actually logged.
    params.put("Action", "ClearBin");
    mEventLogger.logEvent("FolderList_Action", params);
  }

  @Analytics(name = "FolderList", params = {
      @Analytics.Param(name = "Action", value = "ClearSpam")
  }, type = Analytics.Type.ACTION)
  public void onClearSpamActionFinished() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("Action", "ClearSpam");
    mEventLogger.logEvent("FolderList_Action", params);
  }

  /**
   * The fixed "Action" param goes in before the caller's "type", which keeps the annotation's
   * order. Because the map is a LinkedHashMap, the logger sees the keys in exactly this order.
   */
  @Analytics(name = "PushReceived", params = {
      @Analytics.Param(name = "Action", value = "click")
  }, type = Analytics.Type.ACTION)
  public void onClickPushMessageReceivedAnalytics(@Analytics.Param(name="type") String type) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("Action", "click");
    params.put("type", String.valueOf(type));
    mEventLogger.logEvent("PushReceived_Action", params);
  }

  /**
   * The key here is lowercase "action", unlike the "Action" used by the FolderList, PushReceived
   * and MessageList events. The keys are case-sensitive, so these reach the logger as different
   * parameter names.
   */
  @Analytics(name = "MessageList_Quick", params = {
      @Analytics.Param(name = "action", value = "HideNoAction")
  }, type = Analytics.Type.ACTION)
  public void onClosedWithoutAction(@Analytics.Param(name="metathread") String metathread) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("action", "HideNoAction");
    params.put("metathread", String.valueOf(metathread));
    mEventLogger.logEvent("MessageList_Quick_Action", params);
  }

  /**
   * The int arguments are logged as decimal text with no range check. For example, position 3 and
   * type 0 give {"position"="3", "type"="0"}.
   */
  @Analytics(name = "Contact_Clicked", type = Analytics.Type.ACTION)
  public void onContactClickedAction(
      @Analytics.Param(name = "position") int position,
      @Analytics.Param(name = "type") int type) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("position", String.valueOf(position));
    params.put("type", String.valueOf(type));
    mEventLogger.logEvent("Contact_Clicked_Action", params);
  }

  @Analytics(name = "Contacts_Export_Forced", type = Analytics.Type.EVENT)
  public void onContactExportForced() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Contacts_Export_Forced_Event", params);
  }

  @Analytics(name = "Contacts_Export_Settings", type = Analytics.Type.ACTION)
  public void onContactExportStatusChange(@Analytics.Param(name="action") String action) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("action", String.valueOf(action));
    mEventLogger.logEvent("Contacts_Export_Settings_Action", params);
  }

  /**
   * This takes the same parameters as the clicked variant and differs only in the event name it
   * logs.
   */
  @Analytics(name = "Contact_Phoned", type = Analytics.Type.ACTION)
  public void onContactPhonedAction(
      @Analytics.Param(name = "position") int position,
      @Analytics.Param(name = "type") int type) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("position", String.valueOf(position));
    params.put("type", String.valueOf(type));
    mEventLogger.logEvent("Contact_Phoned_Action", params);
  }

  @Analytics(name = "SRCH_ContactsSearchIconClicked", type = Analytics.Type.ACTION)
  public void onContactsSearchIconClicked(@Analytics.Param(name = "where") String where) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("where", String.valueOf(where));
    mEventLogger.logEvent("SRCH_ContactsSearchIconClicked_Action", params);
  }

  @Analytics(name = "SRCH_ContactsSearchIconShown", type = Analytics.Type.EVENT)
  public void onContactsSearchIconShown(@Analytics.Param(name = "where") String where) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("where", String.valueOf(where));
    mEventLogger.logEvent("SRCH_ContactsSearchIconShown_Event", params);
  }

  /**
   * The parameter name "Filter" is capitalised to match its key. The long folderId is logged under
   * "folder_id", so the key comes from the annotation and not from the Java name. For example,
   * folderId 42 logs as "folder_id"="42".
   */
  @Analytics(name = "MessageList", params = {
      @Analytics.Param(name = "Action", value = "SelectFilter")
  }, type = Analytics.Type.ACTION)
  public void onCurrentFilterChanged(
      @Analytics.Param(name = "Filter") String Filter,
      @Analytics.Param(name = "folder_id") long folderId) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("Action", "SelectFilter");
    params.put("Filter", String.valueOf(Filter));
    params.put("folder_id", String.valueOf(folderId));
    mEventLogger.logEvent("MessageList_Action", params);
  }

  @Analytics(name = "Calendar_onDateSelected", type = Analytics.Type.ACTION)
  public void onDateSelected() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onDateSelected_Action", params);
  }

  @Analytics(name = "DeepFastReplyClicked", type = Analytics.Type.ACTION)
  public void onDeepFastReplyClicked(@Analytics.Param(name = "brandName") String brandName) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("brandName", String.valueOf(brandName));
    mEventLogger.logEvent("DeepFastReplyClicked_Action", params);
  }

  @Analytics(name = "DeleteAccount", type = Analytics.Type.VIEW)
  public void onDeleteAccountView() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("DeleteAccount_View", params);
  }

  @Analytics(name = "Folders_Drawer_Header_Click", type = Analytics.Type.ACTION)
  public void onDrawerHeaderClick() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Folders_Drawer_Header_Click_Action", params);
  }

  @Analytics(name = "MultiSelectTutorial", type = Analytics.Type.VIEW)
  public void onEditModeTutorialListShown() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("MultiSelectTutorial_View", params);
  }

  @Analytics(name = "MultiSelectTutorialSlide", type = Analytics.Type.VIEW)
  public void onEditModeTutorialSlideShown() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("MultiSelectTutorialSlide_View", params);
  }

  /**
   * Each of the three strings is logged as given, and a null one appears as the text "null".
   */
  @Analytics(name = "EmptyAttachOpened", type = Analytics.Type.EVENT)
  public void onEmptyAttachOpened(
      @Analytics.Param(name = "mailId") String mailId,
      @Analytics.Param(name = "attachName") String attachName,
      @Analytics.Param(name = "attachExtension") String attachExtension) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("mailId", String.valueOf(mailId));
    params.put("attachName", String.valueOf(attachName));
    params.put("attachExtension", String.valueOf(attachExtension));
    mEventLogger.logEvent("EmptyAttachOpened_Event", params);
  }

  @Analytics(name = "Calendar_onErrorViewShown", type = Analytics.Type.VIEW)
  public void onErrorViewShown() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onErrorViewShown_View", params);
  }

  @Analytics(name = "LoadAttachActionFailed", type = Analytics.Type.EVENT)
  public void onFailLoadAttachAction() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("LoadAttachActionFailed_Event", params);
  }

  @Analytics(name = "LoadMailMessageContentActionFailed", type = Analytics.Type.EVENT)
  public void onFailLoadMessageContentAction() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("LoadMailMessageContentActionFailed_Event", params);
  }

  /**
   * The boolean fromSnackbar is logged as the text "true" or "false".
   */
  @Analytics(name = "SmartReplyCancel", type = Analytics.Type.ACTION)
  public void onFastReplyCancel(
      @Analytics.Param(name = "sendType") String sendType,
      @Analytics.Param(name = "afterAction") String afterAction,
      @Analytics.Param(name = "fromSnackbar") boolean fromSnackbar) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("sendType", String.valueOf(sendType));
    params.put("afterAction", String.valueOf(afterAction));
    params.put("fromSnackbar", String.valueOf(fromSnackbar));
    mEventLogger.logEvent("SmartReplyCancel_Action", params);
  }

  /**
   * The stage and isDefault booleans become "true" or "false". For example, stage=false and
   * isDefault=true give {"stage"="false", "isDefault"="true"}. The same two keys in the same order
   * are shared by every FastReply method below, so each event can be read in the same way.
   */
  @Analytics(name = "FastReplyCleanInput", type = Analytics.Type.ACTION)
  public void onFastReplyCleanInput(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCleanInput_Action", params);
  }

  /**
   * Each "InThread" method mirrors the method just above it and differs only by the "InThread" in
   * its event name. A change to one member of a pair usually needs the same change in the other.
   */
  @Analytics(name = "FastReplyCleanInputInThread", type = Analytics.Type.ACTION)
  public void onFastReplyCleanInputInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCleanInputInThread_Action", params);
  }

  @Analytics(name = "FastReplyCloseEdit", type = Analytics.Type.ACTION)
  public void onFastReplyCloseEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCloseEdit_Action", params);
  }

  @Analytics(name = "FastReplyCloseEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyCloseEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCloseEditInThread_Action", params);
  }

  @Analytics(name = "FastReplyItemClicked", type = Analytics.Type.ACTION)
  public void onFastReplyItemClicked(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClicked_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedEdit", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedEdit_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedEditInThread_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedInThread", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedInThread_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedSend", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedSend(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedSend_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedSendInThread", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedSendInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedSendInThread_Action", params);
  }

  @Analytics(name = "FastReplyOpenFullScreenEdit", type = Analytics.Type.ACTION)
  public void onFastReplyOpenFullScreenEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyOpenFullScreenEdit_Action", params);
  }

  @Analytics(name = "FastReplyOpenFullScreenEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyOpenFullScreenEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyOpenFullScreenEditInThread_Action", params);
  }

  @Analytics(name = "FastReplyScrollDetected", type = Analytics.Type.ACTION)
  public void onFastReplyScrollDetected(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyScrollDetected_Action", params);
  }

  @Analytics(name = "FastReplyScrollDetectedInThread", type = Analytics.Type.ACTION)
  public void onFastReplyScrollDetectedInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyScrollDetectedInThread_Action", params);
  }

  /**
   * This adds usedSmartReply as a third key after stage and isDefault. Its InThread twin below has
   * to add the same key to stay consistent.
   */
  @Analytics(name = "FastReplySendClicked", type = Analytics.Type.ACTION)
  public void onFastReplySendClicked(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault,
      @Analytics.Param(name = "usedSmartReply") boolean usedSmartReply) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    params.put("usedSmartReply", String.valueOf(usedSmartReply));
    mEventLogger.logEvent("FastReplySendClicked_Action", params);
  }

  @Analytics(name = "FastReplySendClickedInThread", type = Analytics.Type.ACTION)
  public void onFastReplySendClickedInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault,
      @Analytics.Param(name = "usedSmartReply") boolean usedSmartReply) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    params.put("usedSmartReply", String.valueOf(usedSmartReply));
    mEventLogger.logEvent("FastReplySendClickedInThread_Action", params);
  }

  /**
   * count_visible comes first, ahead of the usual stage and isDefault keys. This is one of the few
   * VIEW events that carries params beyond "from".
   */
  @Analytics(name = "FastReplyShown", type = Analytics.Type.VIEW)
  public void onFastReplyShown(
      @Analytics.Param(name = "count_visible") int count_visible,
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("count_visible", String.valueOf(count_visible));
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyShown_View", params);
  }

  /**
   * The param order here matches onFastReplyShown: count_visible first, then stage, then
   * isDefault.
   */
  @Analytics(name = "FastReplyShownInThread", type = Analytics.Type.VIEW)
  public void onFastReplyShownInThread(
      @Analytics.Param(name = "count_visible") int count_visible,
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("count_visible", String.valueOf(count_visible));
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyShownInThread_View", params);
  }

  @Analytics(name = "FastReplyToggleToCarousel", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToCarousel(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToCarousel_Action", params);
  }

  @Analytics(name = "FastReplyToggleToCarouselInThread", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToCarouselInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToCarouselInThread_Action", params);
  }

  @Analytics(name = "FastReplyToggleToEdit", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToEdit_Action", params);
  }

  @Analytics(name = "FastReplyToggleToEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToEditInThread_Action", params);
  }

}

package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.logic.folders.interactor.MailListDateInfo;

/**
 * Each method sends one event through mEventLogger. The event name is the annotation name plus a
 * suffix taken from its type, for example "Login" with VIEW gives "Login_View". Parameters are put
 * into a LinkedHashMap so they keep the order in which they are added. Object values go through
 * String.valueOf, so null arguments are logged as the text "null" instead of failing. The
 * annotations and the method bodies repeat the same names, so a rename has to be made in both
 * places.
 */
public class MailAnalytics {
	/**
	 * This field is never assigned in this class, so every method here throws NullPointerException
	 * if it is still null when called.
	 */
	private EventLogger mEventLogger;

	@Analytics(name = "LoginRequired", type = Analytics.Type.ERROR)
	public void loginRequiredError() {
		// Events with no parameters still pass a new, empty map rather than null.
		mEventLogger.logEvent("LoginRequired_Error", new LinkedHashMap<String, String>());
	}

	@Analytics(params = {@Analytics.Param(name = "step", value = "1step")}, type = Analytics.Type.ERROR)
	public void loginScreenAuthError(@Analytics.Name String name, @Analytics.Param(name = "Error") int error) {
		// The event name is built from the caller's name plus "_Error", unlike the other methods,
		// which use a fixed name. For example, name "Login" gives "Login_Error", and a null name
		// gives "null_Error" through string concatenation.
		String eventName = name + "_Error";
		Map<String, String> params = new LinkedHashMap<>();
		// The "step" value is fixed and mirrors the params entry in the annotation. The two must
		// be kept in step by hand.
		params.put("step", "1step");
		params.put("Error", String.valueOf(error));
		mEventLogger.logEvent(eventName, params);
	}

	@Analytics(name = "Logo_List_Click", type = Analytics.Type.ACTION)
	public void logoListClick(@Analytics.Param(name = "service") String service) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("service", String.valueOf(service));
		mEventLogger.logEvent("Logo_List_Click_Action", params);
	}

	@Analytics(name = "Login", type = Analytics.Type.VIEW)
	public void loginView(@Analytics.Param(name = "From") String from) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("From", String.valueOf(from));
		mEventLogger.logEvent("Login_View", params);
	}

	@Analytics(params = {@Analytics.Param(name = "Result", value = "Success")}, name = "Login_TwoFactor", type = Analytics.Type.RESULT)
	public void loginTwoFactorResult() {
		Map<String, String> params = new LinkedHashMap<>();
		// The "Result" value is fixed and must match the value declared in the annotation.
		params.put("Result", "Success");
		mEventLogger.logEvent("Login_TwoFactor_Result", params);
	}

	@Analytics(name = "Login_TwoFactor", type = Analytics.Type.VIEW)
	public void loginTwoFactorView() {
		mEventLogger.logEvent("Login_TwoFactor_View", new LinkedHashMap<String, String>());
	}

	@Analytics(name = "MailAppWidget_setCounter", type = Analytics.Type.ERROR)
	public void mailAppWidgetSetCounterError(@Analytics.Param(name = "counter") int counter) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("counter", String.valueOf(counter));
		mEventLogger.logEvent("MailAppWidget_setCounter_Error", params);
	}

	@Analytics(params = {@Analytics.Param(name = "Action", value = "Send")}, name = "MailToMyself", type = Analytics.Type.ACTION)
	public void mailToMyselfActionSend() {
		Map<String, String> params = new LinkedHashMap<>();
		// The "Action" value is fixed and must match the value declared in the annotation.
		params.put("Action", "Send");
		mEventLogger.logEvent("MailToMyself_Action", params);
	}

	@Analytics(name = "SearchResultsListEdit", type = Analytics.Type.ACTION)
	public void markMailsAndUnselectSearchResults(@Analytics.Param(name = "Action") String action, @Analytics.Param(name = "Count") int count) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		params.put("Count", String.valueOf(count));
		mEventLogger.logEvent("SearchResultsListEdit_Action", params);
	}

	@Analytics(name = "ThreadListEdit", type = Analytics.Type.ACTION)
	public void markMailsAndUnselectThreadList(@Analytics.Param(name = "Action") String action, @Analytics.Param(name = "Count") int count) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		params.put("Count", String.valueOf(count));
		mEventLogger.logEvent("ThreadListEdit_Action", params);
	}

	@Analytics(name = "SearchResultsListEdit", params = {@Analytics.Param(name = "Action", value = "MarkNotSpam")}, type = Analytics.Type.ACTION)
	public void markNoSpamSelectedItemsSearchResults(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkNotSpam");
		params.put("Count", String.valueOf(count));
		// Both parameters are written under the key "Count", and the map keeps one value per key,
		// so the value from countString replaces the one from count. Only countString reaches the
		// logger, and a null countString is sent as the text "null".
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("SearchResultsListEdit_Action", params);
	}

	@Analytics(name = "ThreadListEdit", params = {@Analytics.Param(name = "Action", value = "MarkNotSpam")}, type = Analytics.Type.ACTION)
	public void markNoSpamSelectedItemsThreadList(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkNotSpam");
		params.put("Count", String.valueOf(count));
		// As in the search-results variant, the second put on "Count" overwrites the first, so
		// only countString is logged. Swapping these two lines would change which argument is
		// reported.
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("ThreadListEdit_Action", params);
	}

	@Analytics(name = "SearchResultsListEdit", params = {@Analytics.Param(name = "Action", value = "MarkSpam")}, type = Analytics.Type.ACTION)
	public void markSpamSelectedItemsSearchResults(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkSpam");
		params.put("Count", String.valueOf(count));
		// The second put on "Count" replaces the int value from the line above, so only
		// countString is sent. LinkedHashMap keeps the key at its first-insertion position, after
		// "Action".
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("SearchResultsListEdit_Action", params);
	}

	@Analytics(name = "ThreadListEdit", params = {@Analytics.Param(name = "Action", value = "MarkSpam")}, type = Analytics.Type.ACTION)
	public void markSpamSelectedItemsThreadList(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkSpam");
		params.put("Count", String.valueOf(count));
		// Only countString survives under "Count". The count argument has no effect on what is
		// logged unless a different key is used for one of them.
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("ThreadListEdit_Action", params);
	}

	@Analytics(name = "Marusia_AuthError>", type = Analytics.Type.EVENT)
	public void marusiaAuthError(@Analytics.Param(name = "reason") String reason) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("reason", String.valueOf(reason));
		// The event name keeps the '>' from the annotation name, giving
		// "Marusia_AuthError>_Event". Dashboards match this exact string, so changing the
		// character renames the event.
		mEventLogger.logEvent("Marusia_AuthError>_Event", params);
	}

	@Analytics(name = "Message_Attach", type = Analytics.Type.ACTION)
	public void messageAttachAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("Message_Attach_Action", params);
	}

	@Analytics(name = "Message_Attach", type = Analytics.Type.VIEW)
	public void messageAttachView(@Analytics.Param(name = "MIME_Type") String mimeType, @Analytics.Param(name = "Type") String type) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("MIME_Type", String.valueOf(mimeType));
		params.put("Type", String.valueOf(type));
		mEventLogger.logEvent("Message_Attach_View", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.ACTION)
	public void messageListAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("MessageList_Action", params);
	}

	@Analytics(name = "MessageList_Avatars", type = Analytics.Type.STATE)
	public void messageListAvatarsState(@Analytics.Param(name = "State") String state) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("State", String.valueOf(state));
		mEventLogger.logEvent("MessageList_Avatars_State", params);
	}

	@Analytics(name = "MessageListPanel_action1", type = Analytics.Type.ACTION)
	public void messageListPanelAction1(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		// Both this method and messageListPanelFirstAction log "MessageListPanel_action1_Action".
		// This one sends six parameters and the other sends three, so receivers must accept either
		// set.
		mEventLogger.logEvent("MessageListPanel_action1_Action", params);
	}

	@Analytics(name = "MessageListPanel_action1", type = Analytics.Type.ACTION)
	public void messageListPanelFirstAction(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("location", String.valueOf(location));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		// This is the short form of the action1 event and leaves out panelId, viewCount and
		// showSequenceIndex.
		mEventLogger.logEvent("MessageListPanel_action1_Action", params);
	}

	@Analytics(name = "MessageListPanel_action2", type = Analytics.Type.ACTION)
	public void messageListPanelAction2(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		mEventLogger.logEvent("MessageListPanel_action2_Action", params);
	}

	@Analytics(name = "MessageListPanel_action2", type = Analytics.Type.ACTION)
	public void messageListPanelSecondAction(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("location", String.valueOf(location));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		// This is the short form of the action2 event, with the same three parameters as
		// messageListPanelFirstAction.
		mEventLogger.logEvent("MessageListPanel_action2_Action", params);
	}

	@Analytics(name = "MessageListPanel_Skip", type = Analytics.Type.ACTION)
	public void messageListPanelActionSkip(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		mEventLogger.logEvent("MessageListPanel_Skip_Action", params);
	}

	@Analytics(name = "MessageListPanel", type = Analytics.Type.VIEW)
	public void messageListPanelView(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		mEventLogger.logEvent("MessageListPanel_View", params);
	}

	@Analytics(name = "MessageList", params = {@Analytics.Param(name = "Action", value = "SelectFilter")}, type = Analytics.Type.ACTION)
	public void messageListSelectFilter(@Analytics.Param(name = "Filter") String filter, MailListDateInfo dateInfo) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "SelectFilter");
		params.put("Filter", String.valueOf(filter));
		// dateInfo is dereferenced without a check, so a null dateInfo throws NullPointerException
		// before anything is logged. Its three getters go straight into the map, unlike the
		// String.valueOf wrapping used for the other values, so a null from them is stored as a
		// null value rather than as "null".
		params.put("DepartureDate", dateInfo.getDepartureDate());
		params.put("DepartureDiffDay", dateInfo.getDepartureDiffDay());
		params.put("DepartureDiffLetters", dateInfo.getDepartureDiffLetters());
		mEventLogger.logEvent("MessageList_Action", params);
	}

	@Analytics(name = "MessageList_Snippets", type = Analytics.Type.STATE)
	public void messageListSnippetsState(@Analytics.Param(name = "State") String state) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("State", String.valueOf(state));
		mEventLogger.logEvent("MessageList_Snippets_State", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.STATE)
	public void messageListState(@Analytics.Param(name = "Avatars") boolean avatar, @Analytics.Param(name = "Snippets") boolean snippets) {
		Map<String, String> params = new LinkedHashMap<>();
		// Booleans are sent as the strings "true" or "false".
		params.put("Avatars", String.valueOf(avatar));
		params.put("Snippets", String.valueOf(snippets));
		mEventLogger.logEvent("MessageList_State", params);
	}

	@Analytics(name = "MessageListUndo", type = Analytics.Type.ACTION)
	public void messageListUndoAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("MessageListUndo_Action", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.VIEW)
	public void messageListView(@Analytics.Param(name = "fromPush") boolean fromPush, @Analytics.Param(name = "Folder_name") String aFolderName) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("fromPush", String.valueOf(fromPush));
		params.put("Folder_name", String.valueOf(aFolderName));
		// Both this method and messageListViewWithThread log "MessageList_View". This one leaves
		// out the "Thread" key, so that key is present only on some events.
		mEventLogger.logEvent("MessageList_View", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.VIEW)
	public void messageListViewWithThread(@Analytics.Param(name = "fromPush") boolean fromPush, @Analytics.Param(name = "Thread") boolean aIsNeedShowThread, @Analytics.Param(name = "Folder_name") String aFolderName) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("fromPush", String.valueOf(fromPush));
		params.put("Thread", String.valueOf(aIsNeedShowThread));
		params.put("Folder_name", String.valueOf(aFolderName));
		// "Thread" is placed between fromPush and Folder_name. The order of keys in the map
		// follows the order of these puts.
		mEventLogger.logEvent("MessageList_View", params);
	}

	@Analytics(name = "Message_OptionMenu", type = Analytics.Type.VIEW)
	public void messageOptionMenuView() {
		mEventLogger.logEvent("Message_OptionMenu_View", new LinkedHashMap<String, String>());
	}

	@Analytics(name = "Message_Send_Enqueue", type = Analytics.Type.EVENT)
	public void messageSendEnqueue(@Analytics.Param Map<String, String> params) {
		Map<String, String> newParams = new LinkedHashMap<>();
		// The caller's entries are copied into a new LinkedHashMap, so the logger gets its own map
		// in the caller's iteration order. A null params argument throws NullPointerException from
		// putAll.
		newParams.putAll(params);
		mEventLogger.logEvent("Message_Send_Enqueue_Event", newParams);
	}

	@Analytics(name = "MessageUndo", type = Analytics.Type.ACTION)
	public void messageUndoAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("MessageUndo_Action", params);
	}

	@Analytics(name = "MessageView", type = Analytics.Type.EVENT)
	public void messageViewEvent(@Analytics.Param(name = "html_thumbnail_shown") boolean htmlThumbnailShown) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("html_thumbnail_shown", String.valueOf(htmlThumbnailShown));
		mEventLogger.logEvent("MessageView_Event", params);
	}

	@Analytics(name = "MessageView_MessageWithSmartReplyOpened", type = Analytics.Type.ACTION)
	public void messageViewMessageWithSmartReplyOpened(@Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("stage", String.valueOf(stage));
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_MessageWithSmartReplyOpened_Action", params);
	}

	@Analytics(name = "MessageView_MessageWithSmartReplyOpened_Stage", type = Analytics.Type.ACTION)
	public void messageViewMessageWithSmartReplyOpenedStage(@Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_MessageWithSmartReplyOpened_Stage_Action", params);
	}

	@Analytics(name = "Message_View_Read", type = Analytics.Type.ACTION)
	public void messageViewRead(@Analytics.Param(name = "length") String length) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("length", String.valueOf(length));
		mEventLogger.logEvent("Message_View_Read_Action", params);
	}

	@Analytics(name = "MessageViewScroll", type = Analytics.Type.EVENT)
	public void messageViewScrollEvent() {
		mEventLogger.logEvent("MessageViewScroll_Event", new LinkedHashMap<String, String>());
	}

	@Analytics(name = "MessageView_SmartReplyClicked", type = Analytics.Type.ACTION)
	public void messageViewSmartReplyClicked(@Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("stage", String.valueOf(stage));
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyClicked_Action", params);
	}

	@Analytics(name = "MessageView_SmartReplyClickedStage", type = Analytics.Type.ACTION)
	public void messageViewSmartReplyClickedStage(@Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyClickedStage_Action", params);
	}

	@Analytics(name = "MessageView_SmartReplyShown_Stage", type = Analytics.Type.VIEW)
	public void messageViewSmartReplyShownStageView(@Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyShown_Stage_View", params);
	}

	@Analytics(name = "MessageView_SmartReplyShown", type = Analytics.Type.VIEW)
	public void messageViewSmartReplyShownView(@Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("stage", String.valueOf(stage));
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyShown_View", params);
	}

	@Analytics(name = "MessageView_Squash_Button_Clicked", type = Analytics.Type.EVENT)
	public void messageViewSquashButtonClicked(@Analytics.Param(name = "isExpanded") boolean isExpanded) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isExpanded", String.valueOf(isExpanded));
		mEventLogger.logEvent("MessageView_Squash_Button_Clicked_Event", params);
	}

	@Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
	public void metaThreadToolbarAction(@Analytics.Param(name = "action") String action, @Analytics.Param(name = "unread") boolean unread, @Analytics.Param(name = "screen") String screen) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("action", String.valueOf(action));
		params.put("unread", String.valueOf(unread));
		params.put("screen", String.valueOf(screen));
		mEventLogger.logEvent("MetaThreadToolbar_Action", params);
	}

	@Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
	public void metaThreadToolbarActionWithCountBucket(@Analytics.Param(name = "action") String action, @Analytics.Param(name = "unread") boolean unread, @Analytics.Param(name = "screen") String screen, @Analytics.Param(name = "CountBucket") String bucket) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("action", String.valueOf(action));
		params.put("unread", String.valueOf(unread));
		params.put("screen", String.valueOf(screen));
		params.put("CountBucket", String.valueOf(bucket));
		// Both this method and metaThreadToolbarAction log "MetaThreadToolbar_Action". This one
		// adds "CountBucket" as the last key.
		mEventLogger.logEvent("MetaThreadToolbar_Action", params);
	}

}

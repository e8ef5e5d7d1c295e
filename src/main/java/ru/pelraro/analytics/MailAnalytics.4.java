package ru.pelraro.analytics;

import java.util.LinkedHashMap;

/**
 * Each method builds one event. The name passed to the logger is the annotation's name plus a
 * suffix from its type: ACTION gives "_Action", VIEW gives "_View", EVENT gives "_Event" and ERROR
 * gives "_Error". The fixed Param values in an annotation are the same key/value pairs the body
 * puts into the map, so a change to one must be made in the other.
 */
public class MailAnalytics {

    /**
     * Keys:
     * Action - String
     * from - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "ContactInfo", params = @Analytics.Param(name = "Action", value = "Compose"))
    public void contactInfoWriteLetter(@Analytics.Param(name = "from") String from) {
        // A LinkedHashMap keeps the insertion order, so the logger receives the keys in the order
        // shown in the javadoc, with the fixed "Action" key first.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Compose");
        // String.valueOf on a null String gives the four-letter text "null", so a missing value is
        // still logged under the key instead of being dropped.
        params.put("from", String.valueOf(from));
        mEventLogger.logEvent("ContactInfo_Action", params);
    }

    /**
     * Keys:
     * place - String
     * mute - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "ContactNotification")
    public void contactNotificationAction(@Analytics.Param(name = "place") String place,
                                          @Analytics.Param(name = "mute") boolean mute) {
        // The two parameters go into the map in declaration order, place first and then mute.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("place", String.valueOf(place));
        // A boolean becomes "true" or "false"; the map holds only strings.
        params.put("mute", String.valueOf(mute));
        mEventLogger.logEvent("ContactNotification_Action", params);
    }

    /**
     * This VIEW event has no arguments: its single key is always place with the value "mail", as
     * the annotation declares.
     */
    @Analytics(type = Analytics.Type.VIEW, name = "ContactNotification", params = @Analytics.Param(name = "place", value = "mail"))
    public void contactNotificationView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("place", "mail");
        mEventLogger.logEvent("ContactNotification_View", params);
    }

    /**
     * Keys:
     * result - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Contacts_Permission_To_Export_Request")
    public void contactPermissionToExportRequest(@Analytics.Param(name = "result") String result) {
        // The result text is logged as given; a null result is sent as the text "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        mEventLogger.logEvent("Contacts_Permission_To_Export_Request_Action", params);
    }

    /**
     * Events without arguments still pass an empty map rather than null, so the logger always
     * receives a map.
     */
    @Analytics(type = Analytics.Type.EVENT, name = "ContactsCallsShown")
    public void contactsCallsShown() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ContactsCallsShown_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "ContactsCallsClicked")
    public void contactsOnCallsClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ContactsCallsClicked_Action", params);
    }

    /**
     * Просмотр экрана контактов
     */
    @Analytics(type = Analytics.Type.VIEW, name = "Contacts")
    public void contactsView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Contacts_View", params);
    }

    /**
     * Both createMailAcc methods log "CreateMailAcc_Action" with Action "click". This one fixes
     * step to "serviceScreen"; the next one takes step from the caller.
     */
    @Analytics(type = Analytics.Type.ACTION, name = "CreateMailAcc", params = {@Analytics.Param(name = "Action", value = "click"), @Analytics.Param(name = "step", value = "serviceScreen")})
    public void createMailAccAction() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "click");
        params.put("step", "serviceScreen");
        mEventLogger.logEvent("CreateMailAcc_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * step - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "CreateMailAcc", params = @Analytics.Param(name = "Action", value = "click"))
    public void createMailAccActionClick(@Analytics.Param(name = "step") String step) {
        // This event shares its name and its Action value with createMailAccAction. Only the step
        // value tells the two apart, so a caller passing "serviceScreen" produces the same record
        // as createMailAccAction.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "click");
        params.put("step", String.valueOf(step));
        mEventLogger.logEvent("CreateMailAcc_Action", params);
    }

    /**
     * Keys:
     * code_auth_enabled - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Default_AuthType_Settings")
    public void defaultAuthTypeSettingsAction(@Analytics.Param(name = "code_auth_enabled") boolean code_auth_enabled) {
        // This ACTION and the ERROR below carry the same single key. Only the suffix of the event
        // name separates them.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("code_auth_enabled", String.valueOf(code_auth_enabled));
        mEventLogger.logEvent("Default_AuthType_Settings_Action", params);
    }

    /**
     * Keys:
     * code_auth_enabled - boolean
     */
    @Analytics(type = Analytics.Type.ERROR, name = "Default_AuthType_Settings")
    public void defaultAuthTypeSettingsError(@Analytics.Param(name = "code_auth_enabled") boolean code_auth_enabled) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("code_auth_enabled", String.valueOf(code_auth_enabled));
        mEventLogger.logEvent("Default_AuthType_Settings_Error", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "Default_AuthType_Settings")
    public void defaultAuthTypeSettingsView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Default_AuthType_Settings_View", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Default_Or_Force_VKID_Auth_Success")
    public void defaultOrForceVKIDAuthSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Default_Or_Force_VKID_Auth_Success_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Default_VKID_Auth_Clicked")
    public void defaultVKIDAuthClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Default_VKID_Auth_Clicked_Action", params);
    }

    /**
     * Keys:
     * Error - String
     *
     * @param Error Ошибка удаления аккаунта
     */
    @Analytics(type = Analytics.Type.ERROR, name = "DeleteAccount")
    public void deleteAccountError(@Analytics.Param(name = "Error") String Error) {
        // The parameter is capitalised to match the logged key "Error"; the key string is what
        // matters, not the Java name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(Error));
        mEventLogger.logEvent("DeleteAccount_Error", params);
    }

    /**
     * Keys:
     * Action - String
     * Count - int
     * CountBucket - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "SearchResultsListEdit", params = @Analytics.Param(name = "Action", value = "Delete"))
    public void deleteSelectedItemsSearchResults(@Analytics.Param(name = "Count") int Count,
                                                 @Analytics.Param(name = "CountBucket") String CountBucket) {
        // Count is an int and is logged as decimal text, for example 12 becomes "12". CountBucket
        // is passed in by the caller and is not derived from Count here, so the two may disagree.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Delete");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        mEventLogger.logEvent("SearchResultsListEdit_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * Count - int
     * CountBucket - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "ThreadListEdit", params = @Analytics.Param(name = "Action", value = "Delete"))
    public void deleteSelectedItemsThreadList(@Analytics.Param(name = "Count") int Count,
                                              @Analytics.Param(name = "CountBucket") String CountBucket) {
        // This method does the same as the search-results delete, but under the event name
        // "ThreadListEdit_Action".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Delete");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        mEventLogger.logEvent("ThreadListEdit_Action", params);
    }

    /**
     * Keys:
     * Action - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage")
    public void editMessageAction(@Analytics.Param(name = "Action") String Action) {
        // Four methods log "EditMessage_Action". This one takes Action from the caller; the others
        // fix it to "AddAttach" or "Send". A caller passing one of those strings here yields a
        // record with the same Action value but without their extra keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(Action));
        mEventLogger.logEvent("EditMessage_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * Count - int
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage", params = @Analytics.Param(name = "Action", value = "AddAttach"))
    public void editMessageActionAddAttach(@Analytics.Param(name = "Count") int Count) {
        // Count is the attachment count as given by the caller, written as decimal text.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "AddAttach");
        params.put("Count", String.valueOf(Count));
        mEventLogger.logEvent("EditMessage_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * AttachCount - int
     * StickersCount - int
     * MoneyCount - int
     * Mail - String
     * BodyLength - String
     * SignatureLength - String
     *
     * @param BodyLength     Длина текста тела письма
     * @param SignatureLength Длина текста подписи
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage", params = @Analytics.Param(name = "Action", value = "Send"))
    public void editMessageActionSend(@Analytics.Param(name = "AttachCount") int AttachCount,
                                      @Analytics.Param(name = "StickersCount") int StickersCount,
                                      @Analytics.Param(name = "MoneyCount") int MoneyCount,
                                      @Analytics.Param(name = "Mail") String Mail,
                                      @Analytics.Param(name = "BodyLength") String BodyLength,
                                      @Analytics.Param(name = "SignatureLength") String SignatureLength) {
        // The keys are put in the order AttachCount, StickersCount, MoneyCount, Mail, BodyLength,
        // SignatureLength, after Action. BodyLength and SignatureLength arrive as strings, so any
        // bucketing of the lengths happens in the caller.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Send");
        params.put("AttachCount", String.valueOf(AttachCount));
        params.put("StickersCount", String.valueOf(StickersCount));
        params.put("MoneyCount", String.valueOf(MoneyCount));
        // A null Mail is logged as the text "null".
        params.put("Mail", String.valueOf(Mail));
        params.put("BodyLength", String.valueOf(BodyLength));
        params.put("SignatureLength", String.valueOf(SignatureLength));
        mEventLogger.logEvent("EditMessage_Action", params);
    }

    /**
     * Keys:
     * Action - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage_Attach")
    public void editMessageAttachAction(@Analytics.Param(name = "Action") String Action) {
        // The Action text is taken from the caller. The Camera variant below fixes it to "Camera"
        // under the same event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(Action));
        mEventLogger.logEvent("EditMessage_Attach_Action", params);
    }

    /**
     * Клик на камеру
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage_Attach", params = @Analytics.Param(name = "Action", value = "Camera"))
    public void editMessageAttachActionCamera() {
        // This has the same name and key as editMessageAttachAction("Camera"); the logged records
        // are identical.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Camera");
        mEventLogger.logEvent("EditMessage_Attach_Action", params);
    }

    /**
     * Просмотр экрана вложений
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage_Attach")
    public void editMessageAttachView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("EditMessage_Attach_View", params);
    }

    /**
     * Keys:
     * Error - String
     *
     * @param Error Ошибка редактирования исходящего сообщения
     */
    @Analytics(type = Analytics.Type.ERROR, name = "EditMessage")
    public void editMessageError(@Analytics.Param(name = "Error") String Error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(Error));
        mEventLogger.logEvent("EditMessage_Error", params);
    }

    /**
     * Просмотр шарингового экрана
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage_ShareExtension")
    public void editMessageShareExtension() {
        // The event name carries the "_View" suffix even though the method name lacks "View".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("EditMessage_ShareExtension_View", params);
    }

    /**
     * Просмотр экрана Изменить исходящее
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage")
    public void editMessageView() {
        // This logs "EditMessage_View" with an empty map. editMessageViewInfo logs the same name
        // with six keys, so records under this name may or may not have parameters.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("EditMessage_View", params);
    }

    /**
     * Keys:
     * HasReplies - boolean
     * PushReply - boolean
     * SmartPushReply - boolean
     * Stage - boolean
     * IsDefault - boolean
     * type - String
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage")
    public void editMessageViewInfo(@Analytics.Param(name = "HasReplies") boolean HasReplies,
                                    @Analytics.Param(name = "PushReply") boolean PushReply,
                                    @Analytics.Param(name = "SmartPushReply") boolean SmartPushReply,
                                    @Analytics.Param(name = "Stage") boolean Stage,
                                    @Analytics.Param(name = "IsDefault") boolean IsDefault,
                                    @Analytics.Param(name = "type") String type) {
        // Five booleans and one string are stored as "true"/"false" and the type text. A null type
        // becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("HasReplies", String.valueOf(HasReplies));
        params.put("PushReply", String.valueOf(PushReply));
        params.put("SmartPushReply", String.valueOf(SmartPushReply));
        params.put("Stage", String.valueOf(Stage));
        params.put("IsDefault", String.valueOf(IsDefault));
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("EditMessage_View", params);
    }

    /**
     * Keys:
     * HasReplies - boolean
     * PushReply - boolean
     * SmartPushReply - boolean
     * IsDefault - boolean
     * type - String
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessageStage")
    public void editMessageViewInfoStage(@Analytics.Param(name = "HasReplies") boolean HasReplies,
                                         @Analytics.Param(name = "PushReply") boolean PushReply,
                                         @Analytics.Param(name = "SmartPushReply") boolean SmartPushReply,
                                         @Analytics.Param(name = "IsDefault") boolean IsDefault,
                                         @Analytics.Param(name = "type") String type) {
        // This matches editMessageViewInfo without the Stage key. The stage state is carried by
        // the event name "EditMessageStage_View" instead.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("HasReplies", String.valueOf(HasReplies));
        params.put("PushReply", String.valueOf(PushReply));
        params.put("SmartPushReply", String.valueOf(SmartPushReply));
        params.put("IsDefault", String.valueOf(IsDefault));
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("EditMessageStage_View", params);
    }

    /**
     * Keys:
     * Action - String
     * State - boolean
     *
     * @param State нажатие на выбрать все в режиме редактирования
     */
    @Analytics(type = Analytics.Type.ACTION, name = "MessageList", params = @Analytics.Param(name = "Action", value = "Select_All"))
    public void editModeToggleSelection(@Analytics.Param(name = "State") boolean State) {
        // Both MessageList methods log "MessageList_Action". Action "Select_All" carries State,
        // while "Edit" carries metathread.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Select_All");
        params.put("State", String.valueOf(State));
        mEventLogger.logEvent("MessageList_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * MarkAsRead - boolean
     * ApplyToAll - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Filters", params = @Analytics.Param(name = "Action", value = "Edit"))
    public void editUpdateFilter(@Analytics.Param(name = "MarkAsRead") boolean MarkAsRead,
                                 @Analytics.Param(name = "ApplyToAll") boolean ApplyToAll) {
        // Both flags are logged as "true" or "false" after the fixed Action "Edit".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Edit");
        params.put("MarkAsRead", String.valueOf(MarkAsRead));
        params.put("ApplyToAll", String.valueOf(ApplyToAll));
        mEventLogger.logEvent("Settings_Filters_Action", params);
    }

    /**
     * Keys:
     * with_email - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EmailToMyselfAddressBookClicked")
    public void emailToMyselfAddressBookClicked(@Analytics.Param(name = "with_email") boolean with_email) {
        // The key with_email keeps its underscore name; keys are case- and spelling-exact strings.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("with_email", String.valueOf(with_email));
        mEventLogger.logEvent("EmailToMyselfAddressBookClicked_Action", params);
    }

    /**
     * Keys:
     * type - String
     */
    @Analytics(type = Analytics.Type.EVENT, name = "EmojiTabSelected")
    public void emojiTabSelected(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("EmojiTabSelected_Event", params);
    }

    /**
     * Keys:
     * Action - String
     * metathread - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "MessageList", params = @Analytics.Param(name = "Action", value = "Edit"))
    public void enableEditModeWithMessageListAnalytic(@Analytics.Param(name = "metathread") String metathread) {
        // metathread is logged as given, and null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Edit");
        params.put("metathread", String.valueOf(metathread));
        mEventLogger.logEvent("MessageList_Action", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Exit_Or_Add_Account_Dialog_Shown")
    public void exitOrAddAccountDialogShown() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Exit_Or_Add_Account_Dialog_Shown_Event", params);
    }

    /**
     * Keys:
     * isExperiment - boolean
     */
    @Analytics(type = Analytics.Type.EVENT, name = "Experiment_simple_signin")
    public void experimentSimpleSignin(@Analytics.Param(name = "isExperiment") boolean isExperiment) {
        // The flag is logged as "true" or "false" on every call; there is no separate event for
        // the control group.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("isExperiment", String.valueOf(isExperiment));
        mEventLogger.logEvent("Experiment_simple_signin_Event", params);
    }

    /**
     * Отправка обращения в поддержку
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Feedback", params = @Analytics.Param(name = "Action", value = "Send"))
    public void feedbackActionSend() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Send");
        mEventLogger.logEvent("Feedback_Action", params);
    }

    /**
     * Keys:
     * root_directory - String
     * full_path - String
     * problem_path - String
     */
    @Analytics(type = Analytics.Type.ERROR, name = "FileBrowser_Path_Parsing")
    public void fileBrowserPathParsingError(@Analytics.Param(name = "root_directory") String root_directory,
                                            @Analytics.Param(name = "full_path") String full_path,
                                            @Analytics.Param(name = "problem_path") String problem_path) {
        // The three path strings are logged in full as given; nothing is shortened or normalised
        // here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("root_directory", String.valueOf(root_directory));
        params.put("full_path", String.valueOf(full_path));
        params.put("problem_path", String.valueOf(problem_path));
        mEventLogger.logEvent("FileBrowser_Path_Parsing_Error", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "FinesURLIdSig")
    public void finesURLIdSigView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("FinesURLIdSig_View", params);
    }

    /**
     * Keys:
     * Action - String
     * App_name - String
     * adPosition - int
     * slot - int
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderList", params = @Analytics.Param(name = "Action", value = "App_Click"))
    public void folderListActionAppClick(@Analytics.Param(name = "App_name") String App_name,
                                         @Analytics.Param(name = "adPosition") int adPosition,
                                         @Analytics.Param(name = "slot") int slot) {
        // adPosition and slot are ints written as decimal text, for example slot 3 becomes "3".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "App_Click");
        params.put("App_name", String.valueOf(App_name));
        params.put("adPosition", String.valueOf(adPosition));
        params.put("slot", String.valueOf(slot));
        mEventLogger.logEvent("FolderList_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * adPosition - int
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderList", params = @Analytics.Param(name = "Action", value = "App_View"))
    public void folderListActionAppView(@Analytics.Param(name = "adPosition") int adPosition) {
        // Only adPosition is sent with App_View; App_name and slot belong to App_Click alone.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "App_View");
        params.put("adPosition", String.valueOf(adPosition));
        mEventLogger.logEvent("FolderList_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FolderList_New_Account_Click")
    public void folderListNewAccountClick() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("FolderList_New_Account_Click_Action", params);
    }

    @Analytics(type = Analytics.Type.ERROR, name = "FolderPassRequired")
    public void folderPassRequiredError() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("FolderPassRequired_Error", params);
    }

    /**
     * Keys:
     * SelectedFolder - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderSelectDialog")
    public void folderSelectDialogAction(@Analytics.Param(name = "SelectedFolder") String SelectedFolder) {
        // A null folder name is logged as "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("SelectedFolder", String.valueOf(SelectedFolder));
        mEventLogger.logEvent("FolderSelectDialog_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Force_VKID_Auth_Clicked")
    public void forceVKIDAuthClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Force_VKID_Auth_Clicked_Action", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Force_VKID_Auth_Success")
    public void forceVKIDAuthSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Force_VKID_Auth_Success_Event", params);
    }

    /**
     * Keys:
     * Part_Ids_Info - String
     */
    @Analytics(type = Analytics.Type.ERROR, name = "Attaches_Count")
    public void getAttachesCountAnalytics(@Analytics.Param(name = "Part_Ids_Info") String part_ids_info) {
        // The Java parameter is lower-case, but the logged key is "Part_Ids_Info" as in the
        // annotation. The event name is "Attaches_Count_Error", although the method name says get.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Part_Ids_Info", String.valueOf(part_ids_info));
        mEventLogger.logEvent("Attaches_Count_Error", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "GoogleAuth")
    public void googleAuthView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("GoogleAuth_View", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Login_Image_Clicked")
    public void imageClickedAnalytic() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Login_Image_Clicked_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "InMailPromo")
    public void inMailPromoAction(@Analytics.Param(name = "action") String action) {
        // The key here is lower-case "action", unlike the "Action" key used by other events; the
        // two are different keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("InMailPromo_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "InMailPromoMenuOpen")
    public void inMailPromoMenuOpenAction(@Analytics.Param(name = "action") String action) {
        // Same lower-case "action" key as inMailPromoAction, under a separate event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("InMailPromoMenuOpen_Action", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "InMailPromo")
    public void inMailPromoView(@Analytics.Param(name = "resource") String resource) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The resource text is logged as given.
        params.put("resource", String.valueOf(resource));
        mEventLogger.logEvent("InMailPromo_View", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "LeelooDesignPromoView")
    public void leelooDesignPromoView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("LeelooDesignPromoView_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "LetterReminder")
    public void letterReminderAction(@Analytics.Param(name = "action") String action,
                                     @Analytics.Param(name = "state") String state,
                                     @Analytics.Param(name = "place") String place,
                                     @Analytics.Param(name = "currentTime") String currentTime,
                                     @Analytics.Param(name = "currentDayOfWeek") String currentDayOfWeek,
                                     @Analytics.Param(name = "reminderTime") String reminderTime,
                                     @Analytics.Param(name = "reminderDate") String reminderDate) {
        // All seven values are strings built by the caller, including times and dates. Formatting
        // is done by the caller, and each null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        params.put("state", String.valueOf(state));
        params.put("place", String.valueOf(place));
        params.put("currentTime", String.valueOf(currentTime));
        params.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        params.put("reminderTime", String.valueOf(reminderTime));
        params.put("reminderDate", String.valueOf(reminderDate));
        mEventLogger.logEvent("LetterReminder_Action", params);
    }

    /**
     * Every method sends its event through this logger; none of them checks it for null before the
     * call.
     */
    private EventLogger mEventLogger;

}

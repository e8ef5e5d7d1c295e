package ru.pelraro.analytics;

import java.util.LinkedHashMap;

public class MailAnalytics {

    /**
     * Every method dereferences this logger without a check. It must be set before any event
     * method is called, or the call throws NullPointerException.
     */
    private EventLogger mEventLogger;

    /**
     * <p><strong>Name:</strong> RegistrationResultLoadCaptchaError</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * - RegEmail:
     *   Type: String
     *   Optional: Yes
     *
     * + Result: LoadCaptchaError [Constant]
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Result", value = "LoadCaptchaError"),
            @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.RESULT)
    public void registrationResultLoadCaptchaError(
            @Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail) {
        // LinkedHashMap keeps insertion order, so the logger receives the constant entries
        // (Result, Place) before the caller's values. The same ordering rule holds for every map
        // built below.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Result:
        params.put("Result", "LoadCaptchaError");

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Three methods log under "Registration_Result": this one, LoadCaptchaSuccess and Success.
        // Only the Result value, "LoadCaptchaError" here, tells them apart. The RegForm value goes
        // through String.valueOf, so a null form arrives as the four-character text "null" rather
        // than a missing entry.
        mEventLogger.logEvent("Registration_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationResultLoadCaptchaSuccess</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * - RegEmail:
     *   Type: String
     *   Optional: No
     *
     * + Result: LoadCaptchaSuccess [Constant]
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Result", value = "LoadCaptchaSuccess"),
            @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.RESULT)
    public void registrationResultLoadCaptchaSuccess(
            @Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail) {
        // Same event name and Place as the captcha error method. Only the Result constant differs.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Result:
        params.put("Result", "LoadCaptchaSuccess");

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // RegEmail:
        params.put("RegEmail", String.valueOf(regEmail));

        // Logged as "Registration_Result", from name "Registration" and type RESULT.
        mEventLogger.logEvent("Registration_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationResultSuccess</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RestoreType:
     *   Restore type like {email, phone, none if request was successful}
     *   Type: String
     *   Optional: No
     *
     * - IsRestore:
     *   Registration was performed from restore ?
     *   Type: String
     *   Optional: No
     *
     * - BindType:
     *   Restore type like {email, phone, none if request was successful}
     *   Type: String
     *   Optional: Yes
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * - RegEmail:
     *   Type: String
     *   Optional: No
     *
     * + Result: Success [Constant]
     *
     * }
     * </pre></p>
     *
     * @param restoreType Restore type like {email, phone, none if request was successful}
     * @param isRestore   Registration was performed from restore ?
     * @param bindType    Restore type like {email, phone, none if request was successful}
     * @param regForm     Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Result", value = "Success"), type = Analytics.Type.RESULT)
    public void registrationResultSuccess(
            @Analytics.Param(name = "RestoreType") String restoreType,
            @Analytics.Param(name = "IsRestore") String isRestore,
            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc,
            @Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail,
            String bindType) {
        // This Result event carries no Place entry, unlike the two captcha results above.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Result:
        params.put("Result", "Success");

        // RestoreType:
        // Restore type like {email, phone, none if request was successful}
        params.put("RestoreType", String.valueOf(restoreType));

        // IsRestore:
        // Registration was performed from restore ?
        params.put("IsRestore", String.valueOf(isRestore));

        // HasActiveAcc:
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));

        // from:
        params.put("from", String.valueOf(from));

        // BindType:
        // Restore type like {email, phone, none if request was successful}
        params.put("BindType", bindType);

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // RegEmail:
        params.put("RegEmail", String.valueOf(regEmail));

        // Seven entries are sent in insertion order: Result, RestoreType, IsRestore, HasActiveAcc,
        // from, BindType, RegForm, then RegEmail. That makes eight keys in total.
        mEventLogger.logEvent("Registration_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationSignUp</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - LocalErrorsCount:
     *   Inner errors count
     *   Type: int
     *   Optional: No
     *
     * - ServerErrorsCount:
     *   server errors count
     *   Type: int
     *   Optional: No
     *
     * - NextButtonClicksCount:
     *   Press count
     *   Type: int
     *   Optional: No
     *
     * - HasExistingEmailErrors:
     *   Has existing email errors
     *   Type: boolean
     *   Optional: No
     *
     * - HasNameErrors:
     *   Has name errors
     *   Type: boolean
     *   Optional: No
     *
     * - HasSecondNameErrors:
     *   Has second name errors
     *   Type: boolean
     *   Optional: No
     *
     * - HasGenderErrors:
     *   Has gender errors
     *   Type: boolean
     *   Optional: No
     *
     * - SuggestedEmailClicked:
     *   Suggested email button is clicked
     *   Type: boolean
     *   Optional: No
     *
     * - SuggestedEmailUsed:
     *   Suggested email is used as email
     *   Type: boolean
     *   Optional: No
     *
     * - BirthDayWasChosen:
     *   Is birth day fields was chosen from datepicker
     *   Type: boolean
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: SignUp [Constant]
     * + Place: Registration [Constant]
     * }
     * </pre></p>
     *
     * @param localErrorsCount       Inner errors count
     * @param serverErrorsCount      server errors count
     * @param nextButtonClicksCount  Press count
     * @param hasExistingEmailErrors Has existing email errors
     * @param hasNameErrors          Has name errors
     * @param hasSecondNameErrors    Has second name errors
     * @param hasGenderErrors        Has gender errors
     * @param suggestedEmailClicked  Suggested email button is clicked
     * @param suggestedEmailUsed     Suggested email is used as email
     * @param birthDayWasChosen      Is birth day fields was chosen from datepicker
     * @param regForm                Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "SignUp"),
            @Analytics.Param(name = "Place", value = "Registration")}, type = Analytics.Type.ACTION)
    public void registrationSignUp(
            @Analytics.Param(name = "LocalErrorsCount") int localErrorsCount,
            @Analytics.Param(name = "ServerErrorsCount") int serverErrorsCount,
            @Analytics.Param(name = "NextButtonClicksCount") int nextButtonClicksCount,
            @Analytics.Param(name = "HasExistingEmailErrors") boolean hasExistingEmailErrors,
            @Analytics.Param(name = "HasNameErrors") boolean hasNameErrors,
            @Analytics.Param(name = "HasSecondNameErrors") boolean hasSecondNameErrors,
            @Analytics.Param(name = "HasGenderErrors") boolean hasGenderErrors,
            @Analytics.Param(name = "SuggestedEmailClicked") boolean suggestedEmailClicked,
            @Analytics.Param(name = "SuggestedEmailUsed") boolean suggestedEmailUsed,
            @Analytics.Param(name = "BirthDayWasChosen") boolean birthDayWasChosen,
            @Analytics.Param(name = "RegForm") String regForm) {
        // The int counters become decimal text and the booleans become "true" or "false". For
        // example, localErrorsCount 3 is sent as "3", and a negative count is sent as written,
        // e.g. "-1". No range check is made.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "SignUp");

        // Place:
        params.put("Place", "Registration");

        // LocalErrorsCount:
        // Inner errors count
        params.put("LocalErrorsCount", String.valueOf(localErrorsCount));

        // ServerErrorsCount:
        // server errors count
        params.put("ServerErrorsCount", String.valueOf(serverErrorsCount));

        // NextButtonClicksCount:
        // Press count
        params.put("NextButtonClicksCount", String.valueOf(nextButtonClicksCount));

        // HasExistingEmailErrors:
        // Has existing email errors
        params.put("HasExistingEmailErrors", String.valueOf(hasExistingEmailErrors));

        // HasNameErrors:
        // Has name errors
        params.put("HasNameErrors", String.valueOf(hasNameErrors));

        // HasSecondNameErrors:
        // Has second name errors
        params.put("HasSecondNameErrors", String.valueOf(hasSecondNameErrors));

        // HasGenderErrors:
        // Has gender errors
        params.put("HasGenderErrors", String.valueOf(hasGenderErrors));

        // SuggestedEmailClicked:
        // Suggested email button is clicked
        params.put("SuggestedEmailClicked", String.valueOf(suggestedEmailClicked));

        // SuggestedEmailUsed:
        // Suggested email is used as email
        params.put("SuggestedEmailUsed", String.valueOf(suggestedEmailUsed));

        // BirthDayWasChosen:
        // Is birth day fields was chosen from datepicker
        params.put("BirthDayWasChosen", String.valueOf(birthDayWasChosen));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Shares "Registration_Action" with SwitchToQuestion and View_Password. The Action
        // constant is what separates them.
        mEventLogger.logEvent("Registration_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationSwitchToQuestion</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: SwitchToQuestion [Constant]
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "SwitchToQuestion"),
            @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.ACTION)
    public void registrationSwitchToQuestion(
            @Analytics.Param(name = "RegForm") String regForm) {
        // Place here is "RegistrationCode", not the "Registration" used by SignUp. Both go to the
        // same event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "SwitchToQuestion");

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Logged as "Registration_Action", from name "Registration" and type ACTION.
        mEventLogger.logEvent("Registration_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationView</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Place", value = "RegistrationCode"), type = Analytics.Type.VIEW)
    public void registrationView(
            @Analytics.Param(name = "RegForm") String regForm) {
        // This is the only Registration view that carries a Place but no Action entry.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Four methods share "Registration_View": this one, Leave, Open, LocalChecksPassed and
        // ReturnWeakPassword. They differ only by their Action and Place entries.
        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewActionLeave</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: Leave [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "Leave"), type = Analytics.Type.VIEW)
    public void registrationViewActionLeave() {
        // No caller values are sent; the map holds just the Action constant.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Leave");

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewActionOpen</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - From:
     *   Parent view id
     *   Type: String
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: Open [Constant]
     *
     * }
     * </pre></p>
     *
     * @param from    Parent view id
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "Open"), type = Analytics.Type.VIEW)
    public void registrationViewActionOpen(
            @Analytics.Param(name = "From") String from,
            @Analytics.Param(name = "RegForm") String regForm) {
        // The "From" key here is capitalised. The "from" key in registrationResultSuccess is lower
        // case, so the two arrive as different keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Open");

        // From:
        // Parent view id
        params.put("From", String.valueOf(from));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewLocalChecksPassed</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: LocalChecksPassed [Constant]
     * + Place: Registration [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "LocalChecksPassed"),
            @Analytics.Param(name = "Place", value = "Registration")}, type = Analytics.Type.VIEW)
    public void registrationViewLocalChecksPassed(
            @Analytics.Param(name = "RegForm") String regForm) {
        // This is the one VIEW event that also carries Place "Registration".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "LocalChecksPassed");

        // Place:
        params.put("Place", "Registration");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewPassword</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - State:
     *   Type: boolean
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: View_Password [Constant]
     * + Place: Registration [Constant]
     * }
     * </pre></p>
     *
     * @param state   State
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "View_Password"),
            @Analytics.Param(name = "Place", value = "Registration")}, type = Analytics.Type.ACTION)
    public void registrationViewPassword(
            @Analytics.Param(name = "State") boolean state,
            @Analytics.Param(name = "RegForm") String regForm) {
        // The state boolean is sent as "true" or "false".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "View_Password");

        // Place:
        params.put("Place", "Registration");

        // State:
        params.put("State", String.valueOf(state));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // The event type is ACTION, though the method name reads like a view. The name comes from
        // the annotation type, not the method name.
        mEventLogger.logEvent("Registration_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewReturnWeakPassword</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - From:
     *   Parent view id
     *   Type: String
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: ReturnWeakPassword [Constant]
     *
     * }
     * </pre></p>
     *
     * @param from    Parent view id
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "ReturnWeakPassword"), type = Analytics.Type.VIEW)
    public void registrationViewReturnWeakPassword(
            @Analytics.Param(name = "From") String from,
            @Analytics.Param(name = "RegForm") String regForm) {
        // Same key layout as registrationViewActionOpen; only the Action constant differs.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "ReturnWeakPassword");

        // From:
        // Parent view id
        params.put("From", String.valueOf(from));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> Calendar_reload</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Calendar_reload", type = Analytics.Type.ACTION)
    public void reload() {
        // An empty map is still passed, so the logger always receives a non-null parameter map.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // The annotation name already contains an underscore, so the suffix makes
        // "Calendar_reload_Action".
        mEventLogger.logEvent("Calendar_reload_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ReplyWithoutSmartReply</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - stage:
     *   Type: boolean
     *   Optional: No
     *
     * - beenViewed:
     *   Type: boolean
     *   Optional: No
     *
     * - isDefault:
     *   Type: boolean
     *   Optional: No
     *
     * }
     * </pre></p>
     */
    @Analytics(name = "ReplyWithoutSmartReply", type = Analytics.Type.ACTION)
    public void replyWithoutSmartReply(
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "beenViewed") boolean beenViewed,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        // The annotation lists no constant params, so only the three caller booleans are sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // stage:
        params.put("stage", String.valueOf(stage));

        // beenViewed:
        params.put("beenViewed", String.valueOf(beenViewed));

        // isDefault:
        params.put("isDefault", String.valueOf(isDefault));

        mEventLogger.logEvent("ReplyWithoutSmartReply_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkFail</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - FailType:
     *   FailType
     *   Type: String
     *   Optional: No
     *
     * - ClassName:
     *   ClassName
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param failType FailType
     * @param className ClassName
     */
    @Analytics(name = "ShrinkFail", type = Analytics.Type.RESULT)
    public void reportShrinkFail(
            @Analytics.Param(name = "FailType") String failType,
            @Analytics.Param(name = "ClassName") String className) {
        // Null failType or className are sent as the text "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // FailType:
        // FailType
        params.put("FailType", String.valueOf(failType));

        // ClassName:
        // ClassName
        params.put("ClassName", String.valueOf(className));

        mEventLogger.logEvent("ShrinkFail_Result", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkRestart</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ShrinkRestart", type = Analytics.Type.EVENT)
    public void reportShrinkRestart() {
        // No parameters are sent; the event name alone carries the meaning.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ShrinkRestart_Event", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkStart</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ShrinkStart", type = Analytics.Type.EVENT)
    public void reportShrinkStart() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ShrinkStart_Event", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkOk</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ShrinkOk", type = Analytics.Type.RESULT)
    public void reportShrinkSuccess() {
        // The annotation name is "ShrinkOk", so the logged name is "ShrinkOk_Result" even though
        // the method says Success.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ShrinkOk_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RequestDeleteAccount</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: Delete [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "DeleteAccount", params = @Analytics.Param(name = "Action", value = "Delete"), type = Analytics.Type.ACTION)
    public void requestDeleteAccount() {
        // Delete and RequestCall share "DeleteAccount_Action" and differ only by the Action value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Delete");

        mEventLogger.logEvent("DeleteAccount_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RequestMakeDeleteAccountCall</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: RequestCall [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "DeleteAccount", params = @Analytics.Param(name = "Action", value = "RequestCall"), type = Analytics.Type.ACTION)
    public void requestMakeCall() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "RequestCall");

        mEventLogger.logEvent("DeleteAccount_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RestoreByCodeActionClick</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: click [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "RestoreByCode", params = @Analytics.Param(name = "Action", value = "click"), type = Analytics.Type.ACTION)
    public void restoreByCodeActionClick() {
        // The Action value is lower-case "click", unlike the capitalised constants elsewhere.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "click");

        mEventLogger.logEvent("RestoreByCode_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SettingsFiltersActionAdd</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - MarkAsRead:
     *   Type: boolean
     *   Optional: No
     *
     * - ApplyToAll:
     *   Type: boolean
     *   Optional: No
     *
     * + Action: Add [Constant]
     * }
     * </pre></p>
     *
     * @param markAsRead MarkAsRead
     * @param applyToAll ApplyToAll
     */
    @Analytics(name = "Settings_Filters", params = @Analytics.Param(name = "Action", value = "Add"), type = Analytics.Type.ACTION)
    public void saveFilter(
            @Analytics.Param(name = "MarkAsRead") boolean markAsRead,
            @Analytics.Param(name = "ApplyToAll") boolean applyToAll) {
        // Both booleans are sent as "true" or "false" after the Action constant.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Add");

        // MarkAsRead:
        // MarkAsRead
        params.put("MarkAsRead", String.valueOf(markAsRead));

        // ApplyToAll:
        // ApplyToAll
        params.put("ApplyToAll", String.valueOf(applyToAll));

        mEventLogger.logEvent("Settings_Filters_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendAction</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Action:
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param action Action
     */
    @Analytics(name = "ScheduleSend", type = Analytics.Type.ACTION)
    public void scheduleSendAction(
            @Analytics.Param(name = "Action") String action) {
        // Here Action comes from the caller, not a constant. A null action is sent as "null". This
        // event shares "ScheduleSend_Action" with Cancel, Ok and Success, whose Action values are
        // fixed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", String.valueOf(action));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendActionCancel</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Tab:
     *   Type: String
     *   Optional: Yes
     *
     * + Action: Cancel [Constant]
     * }
     * </pre></p>
     *
     * @param tab Tab
     */
    @Analytics(name = "ScheduleSend", params = @Analytics.Param(name = "Action", value = "Cancel"), type = Analytics.Type.ACTION)
    public void scheduleSendActionCancel(
            @Analytics.Param(name = "Tab") String tab) {
        // The key is "Tab" with a capital T. The Ok method uses lower-case "tab".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Cancel");

        // Tab:
        params.put("Tab", String.valueOf(tab));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendActionOk</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - delay:
     *   Type: String
     *   Optional: No
     *
     * - tab:
     *   Type: String
     *   Optional: Yes
     *
     * + Action: Ok [Constant]
     * }
     * </pre></p>
     */
    @Analytics(name = "ScheduleSend", params = @Analytics.Param(name = "Action", value = "Ok"), type = Analytics.Type.ACTION)
    public void scheduleSendActionOk(
            @Analytics.Param(name = "delay") String delay,
            @Analytics.Param(name = "tab") String tab) {
        // The delay is sent as given; no parsing or range check is made.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Ok");

        // delay:
        params.put("delay", String.valueOf(delay));

        // tab:
        params.put("tab", String.valueOf(tab));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendError</p>
     * <p><strong>Type:</strong> Error</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ScheduleSend", type = Analytics.Type.ERROR)
    public void scheduleSendError() {
        // Type ERROR gives the suffix "_Error", so this logs "ScheduleSend_Error".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ScheduleSend_Error", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendSuccess</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - delay:
     *   Type: String
     *   Optional: No
     *
     * + Action: Success [Constant]
     * }
     * </pre></p>
     *
     * @param delay delay
     */
    @Analytics(name = "ScheduleSend", params = @Analytics.Param(name = "Action", value = "Success"), type = Analytics.Type.ACTION)
    public void scheduleSendSuccess(
            @Analytics.Param(name = "delay") String delay) {
        // Success is logged with type ACTION and suffix "_Action", not as a RESULT.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Success");

        // delay:
        params.put("delay", String.valueOf(delay));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SearchActionToggleAdvancedSearch</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: ToggleAdvancedSearch [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search", params = @Analytics.Param(name = "Action", value = "ToggleAdvancedSearch"), type = Analytics.Type.ACTION)
    public void searchActionToggleAdvancedSearch() {
        // Shares the "Search" name with searchEvent and searchView, but the type suffix separates
        // them: "Search_Action", "Search_Event" and "Search_View".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "ToggleAdvancedSearch");

        mEventLogger.logEvent("Search_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Event:
     *   Event
     *   Type: String
     *   Optional: No
     *
     * - Type:
     *   Type
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param event Event
     * @param type  Type
     */
    @Analytics(name = "Search", type = Analytics.Type.EVENT)
    public void searchEvent(
            @Analytics.Param(name = "Event") String event,
            @Analytics.Param(name = "Type") String type) {
        // Both values come from the caller; null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Event:
        // Event
        params.put("Event", String.valueOf(event));

        // Type:
        // Type
        params.put("Type", String.valueOf(type));

        mEventLogger.logEvent("Search_Event", params);
    }

    /**
     * <p><strong>Name:</strong> ContactInfoActionSearch</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - from:
     *   Type: String
     *   Optional: No
     *
     * + Action: Search [Constant]
     * }
     * </pre></p>
     *
     * @param from from
     */
    @Analytics(name = "ContactInfo", params = @Analytics.Param(name = "Action", value = "Search"), type = Analytics.Type.ACTION)
    public void searchMailsFromContact(
            @Analytics.Param(name = "from") String from) {
        // Search and SearchWithAttachments share "ContactInfo_Action" and differ only by the
        // Action value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Search");

        // from:
        params.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ContactInfoActionSearchWithAttachments</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - from:
     *   Type: String
     *   Optional: No
     *
     * + Action: SearchWithAttachments [Constant]
     * }
     * </pre></p>
     *
     * @param from from
     */
    @Analytics(name = "ContactInfo", params = @Analytics.Param(name = "Action", value = "SearchWithAttachments"), type = Analytics.Type.ACTION)
    public void searchMailsFromContactWithAttachments(
            @Analytics.Param(name = "from") String from) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "SearchWithAttachments");

        // from:
        params.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search_Recent_Action</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search_Recent", type = Analytics.Type.ACTION)
    public void searchRecentAction() {
        // No parameters are sent; this event and the next differ only by type suffix.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Search_Recent_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search_Recent_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search_Recent", type = Analytics.Type.VIEW)
    public void searchRecentView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Search_Recent_View", params);
    }

    /**
     * <p><strong>Name:</strong> SearchResultListClickAction</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - tab:
     *   Type: String
     *   Optional: No
     *
     * - unread:
     *   Type: boolean
     *   Optional: No
     *
     * - attach:
     *   Type: boolean
     *   Optional: No
     *
     * - date:
     *   Type: String
     *   Optional: No
     *
     * - folder:
     *   Type: boolean
     *   Optional: No
     *
     * - category:
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param tab      tab
     * @param unread   unread
     * @param attach   attach
     * @param date     date
     * @param folder   folder
     * @param category category
     */
    @Analytics(name = "SearchResultListClick", type = Analytics.Type.ACTION)
    public void searchResultListClickAction(
            @Analytics.Param(name = "tab") String tab,
            @Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "attach") boolean attach,
            @Analytics.Param(name = "date") String date,
            @Analytics.Param(name = "folder") boolean folder,
            @Analytics.Param(name = "category") String category) {
        // Booleans become "true" or "false", and null Strings become "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // tab:
        params.put("tab", String.valueOf(tab));

        // unread:
        params.put("unread", String.valueOf(unread));

        // attach:
        params.put("attach", String.valueOf(attach));

        // date:
        params.put("date", String.valueOf(date));

        // folder:
        params.put("folder", String.valueOf(folder));

        // category:
        params.put("category", String.valueOf(category));

        mEventLogger.logEvent("SearchResultListClick_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SearchResultsListActionQuick</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Action:
     *   Type: String
     *   Optional: No
     *
     * - Thread:
     *   Type: boolean
     *   Optional: No
     *
     * - FromFolder:
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param action     Action
     * @param thread     Thread
     * @param fromFolder FromFolder
     */
    @Analytics(name = "SearchResultsList_Quick", type = Analytics.Type.ACTION)
    public void searchResultsListQuickAction(
            @Analytics.Param(name = "Action") String action,
            @Analytics.Param(name = "Thread") boolean thread,
            @Analytics.Param(name = "FromFolder") String fromFolder) {
        // Action is caller-supplied here, not a constant.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", String.valueOf(action));

        // Thread:
        // Thread
        params.put("Thread", String.valueOf(thread));

        // FromFolder:
        // FromFolder
        params.put("FromFolder", fromFolder);

        mEventLogger.logEvent("SearchResultsList_Quick_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SearchUserStartSearchAction</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - tab:
     *   Type: String
     *   Optional: No
     *
     * - unread:
     *   Type: boolean
     *   Optional: No
     *
     * - attach:
     *   Type: boolean
     *   Optional: No
     *
     * - date:
     *   Type: String
     *   Optional: No
     *
     * - folder:
     *   Type: boolean
     *   Optional: No
     *
     * - category:
     *   Type: String
     *   Optional: No
     *
     * + requestFrom: searchList [Constant]
     * }
     * </pre></p>
     *
     * @param tab      tab
     * @param unread   unread
     * @param attach   attach
     * @param date     date
     * @param folder   folder
     * @param category category
     */
    @Analytics(name = "SearchUserStartSearch", params = @Analytics.Param(name = "requestFrom", value = "searchList"), type = Analytics.Type.ACTION)
    public void searchUserStartSearchAction(
            @Analytics.Param(name = "tab") String tab,
            @Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "attach") boolean attach,
            @Analytics.Param(name = "date") String date,
            @Analytics.Param(name = "folder") boolean folder,
            @Analytics.Param(name = "category") String category) {
        // Same six keys as searchResultListClickAction, preceded by the constant requestFrom
        // "searchList". They are logged under a different event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // requestFrom:
        params.put("requestFrom", "searchList");

        // tab:
        params.put("tab", String.valueOf(tab));

        // unread:
        params.put("unread", String.valueOf(unread));

        // attach:
        params.put("attach", String.valueOf(attach));

        // date:
        params.put("date", String.valueOf(date));

        // folder:
        params.put("folder", String.valueOf(folder));

        // category:
        params.put("category", String.valueOf(category));

        mEventLogger.logEvent("SearchUserStartSearch_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search", type = Analytics.Type.VIEW)
    public void searchView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Search_View", params);
    }

    /**
     * <p><strong>Name:</strong> Security_Action</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: Terminate [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Security", params = @Analytics.Param(name = "Action", value = "Terminate"), type = Analytics.Type.ACTION)
    public void securityAction() {
        // Security_Action, Security_Error and Security_View share the "Security" name and are told
        // apart by the type suffix.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Terminate");

        mEventLogger.logEvent("Security_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Security_Error</p>
     * <p><strong>Type:</strong> Error</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Error:
     *   Error
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param error Error
     */
    @Analytics(name = "Security", type = Analytics.Type.ERROR)
    public void securityError(@Analytics.Param(name = "Error") String error) {
        // A null error is sent as the text "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Error:
        // Error
        params.put("Error", String.valueOf(error));

        mEventLogger.logEvent("Security_Error", params);
    }

    /**
     * <p><strong>Name:</strong> Security_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Security", type = Analytics.Type.VIEW)
    public void securityView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Security_View", params);
    }

    /**
     * <p><strong>Name:</strong> Account_Settings_Select_Account_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - type:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param type :
     *             <p>
     */
    @Analytics(name = "Account_Settings_Select_Account", type = Analytics.Type.VIEW)
    public void sendAccountSecuritySelectAccount(@Analytics.Param(name = "type") String type) {
        // The annotation name is "Account_Settings_Select_Account" even though the method name
        // says Security; the logged name follows the annotation.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        mEventLogger.logEvent("Account_Settings_Select_Account_View", params);
    }

    /**
     * <p><strong>Name:</strong> Account_Settings_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - type:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param type :
     *             <p>
     */
    @Analytics(name = "Account_Settings", type = Analytics.Type.VIEW)
    public void sendAccountSecurityView(@Analytics.Param(name = "type") String type) {
        // A null type is sent as "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        mEventLogger.logEvent("Account_Settings_View", params);
    }

    /**
     * <p><strong>Name:</strong> SaveActivityBundle_Event</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - name:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - size:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - maxKey:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - maxSize:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - fragments:
     *   <p>
     *   Types: int
     *   <p>
     *
     * - maxFragment:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - maxFragmentSize:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param name            :<p>
     * @param size            :<p>
     * @param maxKey          :<p>
     * @param maxSize         :<p>
     * @param fragments       :<p>
     * @param maxFragment     :<p>
     * @param maxFragmentSize :<p>
     */
    @Analytics(name = "SaveActivityBundle", type = Analytics.Type.EVENT)
    public void sendActivityAnalytic(
            @Analytics.Param(name = "name") String name,
            @Analytics.Param(name = "size") String size,
            @Analytics.Param(name = "maxKey") String maxKey,
            @Analytics.Param(name = "maxSize") String maxSize,
            @Analytics.Param(name = "fragments") int fragments,
            @Analytics.Param(name = "maxFragment") String maxFragment,
            @Analytics.Param(name = "maxFragmentSize") String maxFragmentSize
    ) {
        // Sizes arrive as preformatted Strings and are passed through unchanged. Only fragments is
        // an int, sent as decimal text, e.g. 4 becomes "4".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("name", String.valueOf(name));

        params.put("size", String.valueOf(size));

        params.put("maxKey", String.valueOf(maxKey));

        params.put("maxSize", String.valueOf(maxSize));

        params.put("fragments", String.valueOf(fragments));

        params.put("maxFragment", String.valueOf(maxFragment));

        params.put("maxFragmentSize", String.valueOf(maxFragmentSize));

        // Seven keys are sent in the order they are put.
        mEventLogger.logEvent("SaveActivityBundle_Event", params);
    }

    /**
     * <p><strong>Name:</strong> Addr_Book_Local_State</p>
     * <p><strong>Type:</strong> State</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - size:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param size :
     *             <p>
     */
    @Analytics(name = "Addr_Book_Local", type = Analytics.Type.STATE)
    public void sendAddressBookLocalStateAnalytics(@Analytics.Param(name = "size") String size) {
        // Local and System address-book states use identical bodies. Only the event name differs,
        // "Addr_Book_Local_State" versus "Addr_Book_System_State".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("size", String.valueOf(size));

        mEventLogger.logEvent("Addr_Book_Local_State", params);
    }

    /**
     * <p><strong>Name:</strong> Addr_Book_System_State</p>
     * <p><strong>Type:</strong> State</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - size:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param size :
     *             <p>
     */
    @Analytics(name = "Addr_Book_System", type = Analytics.Type.STATE)
    public void sendAddressBookSystemStateAnalytics(@Analytics.Param(name = "size") String size) {
        // The size String is passed through unchanged; null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("size", String.valueOf(size));

        mEventLogger.logEvent("Addr_Book_System_State", params);
    }
}

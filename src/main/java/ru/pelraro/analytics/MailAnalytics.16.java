package ru.pelraro.analytics;

import java.util.LinkedHashMap;

public class MailAnalytics {

	/**
	 * Every method dereferences this field without a check, so it must be set before any logging
	 * method is called.
	 */
	private EventLogger mEventLogger;

	/**
	 * All four Profile_Share methods log the same event name and differ only in the "result"
	 * value.
	 */
	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "Error_Invalid_Certificate")})
	public void profileShareErrorInvalidCertificate(@Analytics.Param(name = "package") String packageName) {
		// A LinkedHashMap keeps the insertion order, so the fixed "result" comes before the
		// caller's values in the logged map.
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "Error_Invalid_Certificate");
		// String.valueOf turns a null package name into the text "null", so the key is always
		// present and a missing value can't be told from the literal string.
		eventMessage.put("package", String.valueOf(packageName));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "Error_Unknown_Package")})
	public void profileShareErrorUnknownPackage(@Analytics.Param(name = "package") String packageName) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "Error_Unknown_Package");
		eventMessage.put("package", String.valueOf(packageName));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "No_Profiles")})
	public void profileShareNoProfiles(@Analytics.Param(name = "package") String packageName) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "No_Profiles");
		eventMessage.put("package", String.valueOf(packageName));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "OK")})
	public void profileShareOk(@Analytics.Param(name = "package") String packageName, @Analytics.Param(name = "profiles") int profiles) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "OK");
		eventMessage.put("package", String.valueOf(packageName));
		// The int count is sent as decimal text, so 3 becomes "3".
		eventMessage.put("profiles", String.valueOf(profiles));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	/**
	 * Unlike the other String parameters, the boolean ones come out as "true" or "false" through
	 * String.valueOf, never "null". hasSmartReplies is a String, so it can be "null".
	 */
	@Analytics(name = "Push", type = Analytics.Type.ACTION)
	public void pushAction(@Analytics.Param(name = "Action") String action, @Analytics.Param(name = "hasSmartReplies") String smartReplies, @Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "pushType") String pushType, @Analytics.Param(name = "category") String category, @Analytics.Param(name = "isDefault") boolean isDefault) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		// The key is "Action" with a capital letter, which sets it apart from the lowercase
		// "action" used by the QrWebLogin events.
		eventMessage.put("Action", String.valueOf(action));
		eventMessage.put("hasSmartReplies", String.valueOf(smartReplies));
		eventMessage.put("stage", String.valueOf(stage));
		eventMessage.put("pushType", String.valueOf(pushType));
		eventMessage.put("category", String.valueOf(category));
		eventMessage.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("Push_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginChooseAccountClosed", type = Analytics.Type.ACTION)
	public void qrWebLoginChooseAccountClosed(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginChooseAccountClosed_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginChooseAccountSelected", type = Analytics.Type.ACTION)
	public void qrWebLoginChooseAccountSelected(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginChooseAccountSelected_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginChooseAccount", type = Analytics.Type.VIEW)
	public void qrWebLoginChooseAccountShown(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginChooseAccount_View", eventMessage);
	}

	/**
	 * Cancel, close and ok all log "QrWebLoginConfirm_Action" and are told apart only by the fixed
	 * "action" value.
	 */
	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "cancel")})
	public void qrWebLoginConfirmCancel(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "cancel");
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "close")})
	public void qrWebLoginConfirmClosed(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "close");
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "ok")})
	public void qrWebLoginConfirmOk(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "ok");
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.VIEW)
	public void qrWebLoginConfirmShown(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_View", eventMessage);
	}

	/**
	 * This uses the same event name as qrWebLoginRequestError. The fixed "expired" value is the
	 * only thing that separates it from a caller-supplied error string.
	 */
	@Analytics(name = "QrWebLoginRequest", type = Analytics.Type.ERROR, params = {@Analytics.Param(name = "error", value = "expired")})
	public void qrWebLoginExpiredTokenError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("error", "expired");
		mEventLogger.logEvent("QrWebLoginRequest_Error", eventMessage);
	}

	@Analytics(name = "QrWebLoginFeatureDisabled", type = Analytics.Type.EVENT)
	public void qrWebLoginFeatureDisabled() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("QrWebLoginFeatureDisabled_Event", eventMessage);
	}

	@Analytics(name = "QrWebLoginNoAccountsPopup", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "learnmore")})
	public void qrWebLoginNoAccountsPopupLearnMoreClicked() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "learnmore");
		mEventLogger.logEvent("QrWebLoginNoAccountsPopup_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginNoAccountsPopup", type = Analytics.Type.VIEW)
	public void qrWebLoginNoAccountsPopupShown() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("QrWebLoginNoAccountsPopup_View", eventMessage);
	}

	@Analytics(name = "QrWebLoginRequest", type = Analytics.Type.ERROR)
	public void qrWebLoginRequestError(@Analytics.Param(name = "error") String error) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("error", String.valueOf(error));
		mEventLogger.logEvent("QrWebLoginRequest_Error", eventMessage);
	}

	@Analytics(name = "QrWebLoginSuccess", type = Analytics.Type.EVENT)
	public void qrWebLoginSuccess(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginSuccess_Event", eventMessage);
	}

	@Analytics(name = "RateApp", type = Analytics.Type.RESULT)
	public void rateAppResult(@Analytics.Param(name = "Result") String result) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", String.valueOf(result));
		mEventLogger.logEvent("RateApp_Result", eventMessage);
	}

	@Analytics(name = "RateApp", type = Analytics.Type.VIEW)
	public void rateAppView() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RateApp_View", eventMessage);
	}

	@Analytics(name = "RefreshAccessTokenFailed", type = Analytics.Type.EVENT)
	public void refreshAccessTokenFailedEvent(@Analytics.Param(name = "will_refresh_token") boolean will_refresh_token, @Analytics.Param(name = "status") String status) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("will_refresh_token", String.valueOf(will_refresh_token));
		eventMessage.put("status", String.valueOf(status));
		mEventLogger.logEvent("RefreshAccessTokenFailed_Event", eventMessage);
	}

	@Analytics(name = "RefreshToken", type = Analytics.Type.EVENT)
	public void refreshTokenEvent(@Analytics.Param(name = "api") String api, @Analytics.Param(name = "result") String result) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("api", String.valueOf(api));
		eventMessage.put("result", String.valueOf(result));
		mEventLogger.logEvent("RefreshToken_Event", eventMessage);
	}

	/**
	 * The Email and Sms variants share "Social_Links_View" and differ only in "Type".
	 */
	@Analytics(name = "Social_Links", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Type", value = "Email")})
	public void regShareEmailChooserShown() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Type", "Email");
		mEventLogger.logEvent("Social_Links_View", eventMessage);
	}

	@Analytics(name = "Social_Links", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Type", value = "Sms")})
	public void regShareSmsChooserShown() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Type", "Sms");
		mEventLogger.logEvent("Social_Links_View", eventMessage);
	}

	/**
	 * This method is protected while its siblings are public, so only this package and subclasses
	 * can call it directly.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "RegistrationNextClick"), @Analytics.Param(name = "Place", value = "Registration")})
	protected void registrationActionRegistrationNextClick(@Analytics.Param(name = "HasWeakPassword") boolean HasWeakPassword, @Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "RegistrationNextClick");
		eventMessage.put("Place", "Registration");
		eventMessage.put("HasWeakPassword", String.valueOf(HasWeakPassword));
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	/**
	 * No "Place" key is put here, unlike the other Registration actions.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "UserAgreement")})
	public void registrationActionUserAgreement(@Analytics.Param(name = "State") boolean State, @Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "UserAgreement");
		eventMessage.put("State", String.valueOf(State));
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	/**
	 * RegistrationCaptcha actions and results always carry "Place" = "RegistrationCaptcha" as
	 * their second key.
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "CaptchaDoneClick"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaDoneClick() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "CaptchaDoneClick");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Action", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "LoadCaptcha"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaLoadCaptcha() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "LoadCaptcha");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Action", eventMessage);
	}

	/**
	 * The four result methods below log "RegistrationCaptcha_Result", and each fills "Result" with
	 * its own constant.
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "LoadCaptchaError"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaLoadCaptchaError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "LoadCaptchaError");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "LoadCaptchaSuccess"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaLoadCaptchaSuccess() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "LoadCaptchaSuccess");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationCaptchaError"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaRegistrationCaptchaError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationCaptchaError");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationError"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaRegistrationError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationError");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationSuccess"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaRegistrationSuccess() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationSuccess");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "SwitchToSmsCode"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaSwitchToSmsCode() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "SwitchToSmsCode");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Action", eventMessage);
	}

	/**
	 * The "from" value comes last, after the two fixed keys.
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "type", value = "base"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaView(@Analytics.Param(name = "from") String from) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("type", "base");
		eventMessage.put("Place", "RegistrationCaptcha");
		eventMessage.put("from", String.valueOf(from));
		mEventLogger.logEvent("RegistrationCaptcha_View", eventMessage);
	}

	/**
	 * Unlike registrationCaptchaView, this variant puts no "Place" key. Both log
	 * "RegistrationCaptcha_View", so the two can only be told apart by "type".
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "type", value = "recaptcha")})
	public void registrationCaptchaViewTypeRecapthca(@Analytics.Param(name = "from") String from) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("type", "recaptcha");
		eventMessage.put("from", String.valueOf(from));
		mEventLogger.logEvent("RegistrationCaptcha_View", eventMessage);
	}

	/**
	 * CheckCaptcha, CheckCode, LoadCaptcha and RequestCode all use Place "RegistrationCode" and
	 * log "Registration_Action". Only "Action" tells them apart.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "CheckCaptcha"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationCheckCaptcha(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "CheckCaptcha");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "CheckCode"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationCheckCode(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "CheckCode");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	@Analytics(name = "Registration", type = Analytics.Type.ERROR, params = {@Analytics.Param(name = "Error", value = "password_remote_validator_failed"), @Analytics.Param(name = "Place", value = "Registration")})
	public void registrationError(@Analytics.Param(name = "Error") String Error, @Analytics.Param(name = "Place") String Place, @Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		// These constants match the annotation params, and the two puts below replace them.
		eventMessage.put("Error", "password_remote_validator_failed");
		eventMessage.put("Place", "Registration");
		// A key that is put again keeps its first position in the LinkedHashMap but takes the new
		// value. "Error" and "Place" therefore end up holding the caller's arguments, not the
		// constants put above, and the key order stays Error, Place, RegForm.
		eventMessage.put("Error", String.valueOf(Error));
		eventMessage.put("Place", String.valueOf(Place));
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Error", eventMessage);
	}

	@Analytics(name = "RegistrationInternetRu", type = Analytics.Type.EVENT)
	public void registrationInternetRu() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RegistrationInternetRu_Event", eventMessage);
	}

	@Analytics(name = "RegistrationInternetRuFromDeeplink", type = Analytics.Type.EVENT)
	public void registrationInternetRuFromDeeplink() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RegistrationInternetRuFromDeeplink_Event", eventMessage);
	}

	/**
	 * This shares the "LoadCaptcha" action value with registrationCaptchaLoadCaptcha, but it logs
	 * under "Registration_Action" with a different Place.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "LoadCaptcha"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationLoadCaptcha(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "LoadCaptcha");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	@Analytics(name = "RegistrationMycom", type = Analytics.Type.VIEW)
	public void registrationMycom() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RegistrationMycom_View", eventMessage);
	}

	/**
	 * This is a VIEW, so it logs "Registration_View", yet its fixed key is "Action" and not
	 * "type".
	 */
	@Analytics(name = "Registration", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Action", value = "OpenConfirmation"), @Analytics.Param(name = "Place", value = "ConfirmationRegistration")})
	public void registrationOpenConfirmation(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "OpenConfirmation");
		eventMessage.put("Place", "ConfirmationRegistration");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_View", eventMessage);
	}

	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "RequestCode"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationRequestCode(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "RequestCode");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	/**
	 * The event name "Registration_Result" matches the RESULT type. The fixed "Result" value lines
	 * up with the annotation.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationError"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationResultError(@Analytics.Param(name = "RegForm") String RegForm, @Analytics.Param(name = "RegEmail") String RegEmail) {
		// Only "RegForm" from the arguments is put into the map, so RegEmail never reaches the
		// logged event.
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationError");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Result", eventMessage);
	}

}

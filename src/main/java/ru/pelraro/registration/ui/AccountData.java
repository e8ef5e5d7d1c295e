/*
 * Holds the user's registration form data as one Serializable object, which fragments read from
 * the "account_data" intent extra and requests use later. Personal fields come in through the
 * constructor or setAccountData, which write the same seven fields. Later steps fill in codes,
 * cookie, tokens, phone and flags through setters. getEmail derives the full address from login
 * and domain, and hasKnownPhone is derived from the list of fields to hide.
 */
package ru.pelraro.registration.ui;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AccountData")
public class AccountData implements Serializable {

    /**
     * Gender choice; getStringValue gives the lowercase token stored with each constant, so WOMAN
     * gives "female".
     */
    public static enum Sex {
        MAN("male"),
        WOMAN("female");

        private final String value;

        private Sex(String value) {
            this.value = value;
        }

        public String getStringValue() {
            return value;
        }
    }

    /**
     * Fixed serialization version; changing it makes instances serialized with the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 3339770544343313221L;
    private static final Log LOG = Log.getLog(AccountData.class);
    private Calendar mDate;
    private String mLogin;
    private String mPassword;
    private String mRegistrationDomain;
    private String mSurName;
    private Sex mSex;
    private String mUserName;
    private String mAdditEmail;
    private String mPhone;
    private String mId;
    private String mCode;
    private String mCookie;
    private String mJwsVerification;
    /**
     * Defaults to true, so ads stay opted in until setSendMeAds(false) is called.
     */
    private boolean mSendMeAds = true;
    /**
     * Starts as an immutable empty list, so hasKnownPhone is false until setFieldsToHide supplies
     * a list; the setter keeps the caller's list as given, and hasKnownPhone needs it to be
     * non-null.
     */
    private List<String> mFieldsToHide = Collections.emptyList();
    private String mSignupPrepareToken;
    private boolean mUseExtendedSignup;
    /**
     * Non-null only for a child registration; BaseAccountDataFragment treats a non-null value as
     * the child flow.
     */
    private String parentEmail;

    public AccountData(String name, String surName, Calendar date,
                       Sex sex, String login, String registrationDomain, String password) {
        mUserName = name;
        mSurName = surName;
        mDate = date;
        mSex = sex;
        mLogin = login;
        mRegistrationDomain = registrationDomain;
        mPassword = password;
    }

    /**
     * Writes the same seven fields as the constructor and leaves every other field as it was, so
     * codes, tokens and flags set earlier survive a form edit.
     */
    public void setAccountData(String name, String surName, Calendar calendar,
                               Sex sex, String login, String registrationDomain, String password) {
        mUserName = name;
        mSurName = surName;
        mDate = calendar;
        mSex = sex;
        mLogin = login;
        mRegistrationDomain = registrationDomain;
        mPassword = password;
    }

    public String getAdditEmail() {
        return mAdditEmail;
    }

    public String getCode() {
        return mCode;
    }

    public String getCookie() {
        return mCookie;
    }

    public Calendar getDate() {
        return mDate;
    }

    public String getEmail() {
        return mLogin + "@" + mRegistrationDomain;
    }

    public List<String> getFieldsToHide() {
        return mFieldsToHide;
    }

    public String getId() {
        return mId;
    }

    public String getJwsVerification() {
        return mJwsVerification;
    }

    public String getLogin() {
        return mLogin;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getRegistrationDomain() {
        return mRegistrationDomain;
    }

    public Sex getSex() {
        return mSex;
    }

    public String getSignupPrepareToken() {
        return mSignupPrepareToken;
    }

    public String getSurName() {
        return mSurName;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * True when the fields-to-hide list contains the exact, case-sensitive entry "phone".
     */
    public boolean hasKnownPhone() {
        return mFieldsToHide.contains("phone");
    }

    public boolean isSendMeAds() {
        return mSendMeAds;
    }

    public void setCode(String s) {
        mCode = s;
    }

    public boolean isUseExtendedSignup() {
        return mUseExtendedSignup;
    }

    public void setCookie(String s) {
        mCookie = s;
    }

    public void setDate(Calendar calendar) {
        mDate = calendar;
    }

    public void setFieldsToHide(List<String> phones) {
        mFieldsToHide = phones;
    }

    public void setId(String s) {
        mId = s;
    }

    public void setJwsVerification(String s) {
        mJwsVerification = s;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setSendMeAds(boolean flag) {
        mSendMeAds = flag;
    }

    public void setSex(Sex sex) {
        mSex = sex;
    }

    public void setSignupPrepareToken(String signupPrepareToken) {
        mSignupPrepareToken = signupPrepareToken;
    }

    public void setSurName(String surName) {
        mSurName = surName;
    }

    public void setUseExtendedSignup(boolean useForRegistration) {
        mUseExtendedSignup = useForRegistration;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

}

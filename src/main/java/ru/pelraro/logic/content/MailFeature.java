/*
 * Declares a fixed catalogue of app features, each a MailFeature constant holding an array of
 * FeatureRequirement checks, together with the private checks themselves. Each check answers
 * isSatisfied for a MailboxContext plus an optional typed argument, usually an Android Context
 * used to reach the ConfigurationRepository, account manager user data, build-variant flags or the
 * stored parental mode. MailFeature stores the array and hands out copies; it evaluates nothing
 * itself. Checks that need their argument take exactly one through getParam.
 * ConfigurationRequirement subclasses only inspect an already fetched Configuration. negated wraps
 * any check to invert it while passing the same argument through.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.superapp.SuperappKit;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import ru.pelraro.MailApplication;
import ru.pelraro.android_utils.SystemUtils;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AccountType;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.calls.model.CallsConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.dynamicfeature.DynamicFeatureRepository;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.markdown.Condition;
import ru.pelraro.logic.markdown.ConditionChecker;
import ru.pelraro.logic.paymentcenter.PaymentCenterManager;
import ru.pelraro.miniapp.MiniAppsCatalogConfigurationKt;
import ru.pelraro.miniapp.MiniAppsCatalogUsage;
import ru.pelraro.miniapp.MiniappConfigurationKt;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.WebViewUtils;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.InstallationChecker;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;
import ru.pelraro.utils.streams.StringUtils;

/**
 * The type parameter P is the kind of extra argument the feature's requirements accept. Void
 * features are built only from transport checks, which ignore it. Context features may mix checks
 * that read the Context with checks that ignore it, so they are evaluated with one Context shared
 * by all their requirements.
 */
public class MailFeature<P> {
    /**
     * Many constants below hold an identical HTTP-only requirement and differ only as separate
     * objects. The transport check reads the profile, not the argument, so a Void feature can be
     * tested with no extra argument at all.
     */
    public static final MailFeature<Void> httpOnlyOne = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyTwo = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyThree = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyFour = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyFive = new MailFeature<>(new HttpTransportRequirement<>());
    /**
     * Holds only for an HTTP mailbox in a build where isVkBuild is false. Neither of its two
     * checks reads the argument.
     */
    public static final MailFeature<Context> httpAndNotVk = new MailFeature<>(new HttpTransportRequirement<>(), new NotVkRequirement());
    public static final MailFeature<Void> httpOnlySix = new MailFeature<>(new HttpTransportRequirement<>());
    /**
     * Typed for Context but built only from a transport check, so the Context passed in is not
     * read. The same holds for the other HTTP-only Context constants that follow.
     */
    public static final MailFeature<Context> httpAndContext = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Context> KASPERSKY = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Context> PULL_FOR_ACTION = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Context> MAIL_VIEW_FEATURE = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlySeven = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyEight = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyNine = new MailFeature<>(new HttpTransportRequirement<>());
    /**
     * The IMAP counterpart of the HTTP-only constants: it holds only when the profile's transport
     * type is IMAP.
     */
    public static final MailFeature<Void> imapOnlyOne = new MailFeature<>(new ImapTransportRequirement<>());
    public static final MailFeature<Void> imapOnlyTwo = new MailFeature<>(new ImapTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyTen = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyEleven = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyTwelve = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Void> httpOnlyThirteen = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Context> FAST_REPLY = new MailFeature<>(new HttpTransportRequirement<>());
    public static final MailFeature<Context> FAST_REPLY_CAROUSEL = new MailFeature<>(new HttpTransportRequirement<>());
    /**
     * Needs an HTTP mailbox and a non-empty add-phone URL whose domain pattern matches the
     * account's domain. It also needs neither a child account nor a parent session. With parental
     * control disabled, both wrapped checks return false and the negations return true, so only
     * the first two checks decide.
     */
    public static final MailFeature<Context> addPhoneSettings = new MailFeature<>(new HttpTransportRequirement<>(),
            new AddPhoneSettingItemRequirement(), negated(new ParentControlCurrentChildRequirement()),
            negated(new ParentControlCurrentParentSessionRequirement()));
    /**
     * Gated on a GARAGE entry in the account settings items whose URL is non-empty and whose
     * pattern matches the login's domain. recoverySettings and oauthSettings below work the same
     * way with their own item types.
     */
    public static final MailFeature<Context> garageSettings = new MailFeature<>(new HttpTransportRequirement<>(),
            new GarageSettingItemRequirement());
    public static final MailFeature<Context> recoverySettings = new MailFeature<>(new HttpTransportRequirement<>(),
            new RecoverySettingItemRequirement());
    public static final MailFeature<Context> oauthSettings = new MailFeature<>(new HttpTransportRequirement<>(),
            new OauthSettingItemRequirement());
    /**
     * TransactionCategoryRequirement reads a boolean app resource, so this follows the app's
     * resources rather than the fetched Configuration.
     */
    public static final MailFeature<Context> transactionCategory = new MailFeature<>(new HttpTransportRequirement<>(),
            new TransactionCategoryRequirement());
    public static final MailFeature<Context> labelsSearch = new MailFeature<>(new HttpTransportRequirement<>(),
            new LabelsSearchRequirement());
    /**
     * Satisfied by a matching account settings item of any type, or else by the auth-type-change
     * check. Child accounts and parent sessions are excluded, as in addPhoneSettings.
     */
    public static final MailFeature<Context> securitySettings = new MailFeature<>(new HttpTransportRequirement<>(),
            new SecuritySettingsRequirement(),negated(new ParentControlCurrentChildRequirement()),
            negated(new ParentControlCurrentParentSessionRequirement()));
    public static final MailFeature<Context> imapContext = new MailFeature<>(new ImapTransportRequirement<>());
    public static final MailFeature<Context> unsubscribe = new MailFeature<>(new HttpTransportRequirement<>(), new UnsubscribeRequirement());
    public static final MailFeature<Context> scheduleSend = new MailFeature<>(new HttpTransportRequirement<>(), new ScheduleSendRequirement());
    public static final MailFeature<Context> cloudStock = new MailFeature<>(new HttpTransportRequirement<>(), new CloudStockRequirement());
    public static final MailFeature<Context> moneyTransfer = new MailFeature<>(new HttpTransportRequirement<>(), new MoneyTransferRequirement());
    /**
     * Uses the same cloud upload flag as cloudStock but has no transport check, so it can also
     * hold for an IMAP mailbox.
     */
    public static final MailFeature<Context> cloudStockOnly = new MailFeature<>(new CloudStockRequirement());
    /**
     * Saving an attachment to the cloud, offered as the mail view offers it (httpAndNotVk). Its checks read no
     * parameter, so it holds for callers that pass none.
     */
    public static final MailFeature<Context> saveToCloud = new MailFeature<>(new HttpTransportRequirement<>(), new NotVkRequirement());
    /**
     * Configuration flag only, with no transport check, so it applies to mailboxes of either
     * transport.
     */
    public static final MailFeature<Context> autoBlockQuote = new MailFeature<>(new AutoBlockQuoteRequirement());
    public static final MailFeature<Context> smartReply = new MailFeature<>(new HttpTransportRequirement<>(), new SmartReplyRequirement());
    public static final MailFeature<Context> mailFastReply = new MailFeature<>(new HttpTransportRequirement<>(), new MailFastReplyRequirement());
    public static final MailFeature<Context> mailFastReplyInThread = new MailFeature<>(new HttpTransportRequirement<>(), new MailFastReplyInThreadRequirement());
    /**
     * Typed for RemoveAfterSpamParams. The transport check ignores the argument, and
     * RemoveAfterSpamRequirement takes the Context out of the params object.
     */
    public static final MailFeature<RemoveAfterSpamParams> removeAfterSpam = new MailFeature<>(new HttpTransportRequirement<>(), new RemoveAfterSpamRequirement());
    /**
     * Needs HTTP, the full miniapps check (configuration, installation, account type and
     * two-factor state), and neither a child account nor a parent session.
     */
    public static final MailFeature<Context> miniapps = new MailFeature<>(new HttpTransportRequirement<>(), new MiniappsEnabledRequirement(),
            negated(new ParentControlCurrentChildRequirement()), negated(new ParentControlCurrentParentSessionRequirement()));
    /**
     * No transport check. The promo requirement reads configuration, account user data, stored
     * preferences and the application's upgrade flag itself.
     */
    public static final MailFeature<Context> vkidBindEmailPromo = new MailFeature<>(new VKIDBindEmailPromoEnabledRequirement());
    public static final MailFeature<Context> vkidBindWrongPasswordPromo = new MailFeature<>(new VKIDBindWrongPasswordPromoEnabledRequirement());
    public static final MailFeature<Context> miniAppsCatalog = new MailFeature<>(new HttpTransportRequirement<>(), new MiniAppsCatalogEnabledRequirement());
    /**
     * Needs both the add-account flag of the sign-out section and multi-account support.
     * multiAccount below is the second check on its own.
     */
    public static final MailFeature<Context> addAccountButtonInSignOut = new MailFeature<>(new AddAccountButtonInSignOutSectionEnabledRequirement(), new MultiAccountRequirement());
    public static final MailFeature<Context> multiAccount = new MailFeature<>(new MultiAccountRequirement());
    public static final MailFeature<Context> manageSubscription = new MailFeature<>(new ManageSubscriptionRequirement(), new HttpTransportRequirement<>(),
            negated(new ParentControlCurrentChildRequirement()), negated(new ParentControlCurrentParentSessionRequirement()));
    /**
     * Either a non-empty restore-access URL or a non-empty add-phone URL satisfies the
     * configuration part. An HTTP transport is required as well.
     */
    public static final MailFeature<Context> restoreAccess = new MailFeature<>(new RestoreAccessRequirement(), new HttpTransportRequirement<>());
    public static final MailFeature<Context> httpOnlyFourteen = new MailFeature<>(new HttpTransportRequirement<>());
    /**
     * FinesRequirement is the exact negation of PaymentCenterInAccountMenuRequirement for the same
     * payment center state. For any one availability result, at most one of fines and
     * paymentCenterInAccountMenu can hold.
     */
    public static final MailFeature<Context> fines = new MailFeature<>(new HttpTransportRequirement<>(), new FinesRequirement(),
            negated(new ParentControlCurrentChildRequirement()),negated(new ParentControlCurrentParentSessionRequirement()));
    public static final MailFeature<Context> todo = new MailFeature<>(new HttpTransportRequirement<>(), new TodoRequirement());
    public static final MailFeature<Context> paymentCenterInAccountMenu = new MailFeature<>(new HttpTransportRequirement<>(),
            new PaymentCenterInAccountMenuRequirement(), negated(new ParentControlCurrentChildRequirement()),
            negated(new ParentControlCurrentParentSessionRequirement()));
    /**
     * Despite its name, this holds when the current account is not in a parent session, which
     * includes every case where parental control is disabled.
     */
    public static final MailFeature<Context> parentSessionOnly = new MailFeature<>( negated(new ParentControlCurrentParentSessionRequirement()));
    /**
     * Typed for ChangeCategoryParams. The transport check ignores the argument, and
     * ChangeCategoryRequirement reads the category id from it.
     */
    public static final MailFeature<ChangeCategoryParams> changeCategory = new MailFeature<>(new HttpTransportRequirement<>(), new ChangeCategoryRequirement());
    public static final MailFeature<Context> reminder = new MailFeature<>(new HttpTransportRequirement<>(), new ReminderRequirement());
    /**
     * Requires an own-domain login and the mail cloud section flag, and excludes both child
     * accounts and parent sessions. openMailCloudNoPhone below is the same list without the
     * parent-session exclusion.
     */
    public static final MailFeature<Context> openMailCloud = new MailFeature<>(new HttpTransportRequirement<>(), new OpenMailCloudRequirement(),
            new MailRuDomainRequirement(), negated(new ParentControlCurrentChildRequirement()), negated(new ParentControlCurrentParentSessionRequirement()));
    public static final MailFeature<Context> openMailCloudNoPhone = new MailFeature<>(new HttpTransportRequirement<>(), new OpenMailCloudRequirement(),
            new MailRuDomainRequirement(), negated(new ParentControlCurrentChildRequirement()));
    /**
     * The cloud quota block of the side menu: as openMailCloudNoPhone, gated on the quota flag.
     */
    public static final MailFeature<Context> CLOUD_QUOTA = new MailFeature<>(new HttpTransportRequirement<>(), new CloudQuotaRequirement(),
            new MailRuDomainRequirement(), negated(new ParentControlCurrentChildRequirement()));
    /**
     * Own-domain login, HTTP, the offline bonus configuration flag, and not a child account.
     * Parent sessions are not excluded here.
     */
    public static final MailFeature<Context> bonusOffline = new MailFeature<>(new HttpTransportRequirement<>(), new MailRuDomainRequirement(),
            new BonusOfflineRequirement(), negated(new ParentControlCurrentChildRequirement()));
    public static final MailFeature<Context> clicker = new MailFeature<>(new HttpTransportRequirement<>(), new ClickerRequirement());
    /**
     * Unlike bonusOffline, there is no transport check: an own-domain login, a non-empty online
     * bonus URL and a non-child account suffice.
     */
    public static final MailFeature<Context> onlineBonus = new MailFeature<>(new MailRuDomainRequirement(), new OnlineBonusRequirement(),
            negated(new ParentControlCurrentChildRequirement()));
    public static final MailFeature<Context> calendar = new MailFeature<>(new HttpTransportRequirement<>(), new CalendarRequirement());
    /**
     * Phone-only. PhoneRequirement fails on tablets, and the feature also needs a non-empty theme
     * picker URL and the theme configuration enabled.
     */
    public static final MailFeature<Context> themePicker = new MailFeature<>(new HttpTransportRequirement<>(), new PhoneRequirement(), new ThemePickerRequirement(), new ThemeRequirement());
    public static final MailFeature<Context> sanitizeCookies = new MailFeature<>(new HttpTransportRequirement<>(), new SanitizeCookiesRequirement());
    public static final MailFeature<Context> authTypeChange = new MailFeature<>(new HttpTransportRequirement<>(), new AuthTypeChangeRequirement());
    public static final MailFeature<Context> changePassword = new MailFeature<>(new HttpTransportRequirement<>(), new ChangePasswordSettingItemRequirement(), new ChangePasswordEnableRequirement());
    /**
     * Holds only when the account's stored user type resolves to REGULAR. There is no transport or
     * configuration check.
     */
    public static final MailFeature<Context> checkBoundAccs = new MailFeature<>(new CheckBoundAccsRequirement());
    public static final MailFeature<Context> vkIdBindEmailInSettings = new MailFeature<>(new VkIdBindEmailInSettingsRequirement());
    public static final MailFeature<Context> aliases = new MailFeature<>(new HttpTransportRequirement<>(), new AliasesRequirement());
    public static final MailFeature<Context> metaThreadToMyself = new MailFeature<>(new HttpTransportRequirement<>(), new MetaThreadToMyselfRequirement());
    /**
     * No transport check. It needs one of two build variants, the Marusia configuration flag, and
     * a non-child account.
     */
    public static final MailFeature<Context> marusia = new MailFeature<>(new MarusiaRequirement(), negated(new ParentControlCurrentChildRequirement()));
    /**
     * Holds when any calls entry point is enabled in configuration. callsPopup and
     * callsAccountMenu list it again, although their own flags are already among its inputs.
     */
    public static final MailFeature<Context> calls = new MailFeature<>(new CallsRequirement());
    public static final MailFeature<Context> callsPopup = new MailFeature<>(new HttpTransportRequirement<>(), new CallsPopupRequirement(), new CallsRequirement());
    public static final MailFeature<Context> callsAccountMenu = new MailFeature<>(new HttpTransportRequirement<>(), new CallsAccountMenuRequirement(), new CallsRequirement());
    /**
     * Needs the incoming P2P flag, HTTP, an OAuth-enabled account and calls enabled in general.
     * The P2P flags are not among CallsRequirement's inputs, so that last check still restricts
     * this feature.
     */
    public static final MailFeature<Context> callsP2pIncoming = new MailFeature<>(new CallsP2pIncomingRequirement(), new HttpTransportRequirement<>(), new AccountWithOAuthRequirement(), new CallsRequirement());
    public static final MailFeature<Context> callsP2pOutgoing = new MailFeature<>(new CallsP2pOutgoingRequirement(), new HttpTransportRequirement<>(), new AccountWithOAuthRequirement(), new CallsRequirement());
    public static final MailFeature<Context> covid = new MailFeature<>(new HttpTransportRequirement<>(), new CovidRequirement(),
            negated(new ParentControlCurrentChildRequirement()), negated(new ParentControlCurrentParentSessionRequirement()));
    public static final MailFeature<Context> unpaidBillsCounter = new MailFeature<>(new HttpTransportRequirement<>(), new UnpaidBillsCounterRequirement());
    /**
     * A single configuration flag for caller identification notifications, with no transport or
     * parental check.
     */
    public static final MailFeature<Context> callerIdentification = new MailFeature<>(new CallerIdentificationRequirement());
    /**
     * Depends only on whether the dynamic feature repository's scanner provider reports itself
     * available.
     */
    public static final MailFeature<Context> paymentsBarcodeScanner = new MailFeature<>(new PaymentsBarcodeScannerRequirement());
    public static final MailFeature<Context> phone = new MailFeature<>(new PhoneRequirement());
    public static final MailFeature<Context> vkWidget = new MailFeature<>(new VkWidgetRequirement());
    /**
     * Requires an installed WebView major version of at least 76 and a dark-mode media-query
     * setting allowed by configuration. The mailbox itself plays no part.
     */
    public static final MailFeature<Context> hasWebViewVersion = new MailFeature<>(new HasWebViewVersion(76),
            new MediaQueriesAreAllowed());
    public static final MailFeature<Context> notVk = new MailFeature<>(new NotVkRequirement());
    /**
     * Both checks read build-time flags only, so the result is the same for every mailbox in a
     * given build.
     */
    public static final MailFeature<Context> notVkOnPremise = new MailFeature<>(new NotVkRequirement(), new NotOnPremiseRequirement());
    /**
     * Needs configuration support in one of two build variants plus the user's own setting, and
     * excludes child accounts. The checkbox feature below replaces the user setting with the
     * configuration flag for showing the checkbox.
     */
    public static final MailFeature<Context> pulseOnEmptyState = new MailFeature<>(new HttpTransportRequirement<>(),
            new PulseOnEmptyStateSupportedRequirement(), new PulseOnEmptyStateEnabledByUserRequirement(),
            negated(new ParentControlCurrentChildRequirement()));
    public static final MailFeature<Context> pulseOnEmptyStateCheckbox = new MailFeature<>(new HttpTransportRequirement<>(),
            new PulseOnEmptyStateSupportedRequirement(), new PulseOnEmptyStateCheckboxInSettingsRequirement(), negated(new ParentControlCurrentChildRequirement()));
    /**
     * The parental checks exposed as features on their own. Each reads its Context through
     * getParam, so it must be given exactly one.
     */
    public static final MailFeature<Context> parentChild = new MailFeature<>(new ParentControlCurrentChildRequirement());
    public static final MailFeature<Context> parentSession = new MailFeature<>(new ParentControlCurrentParentSessionRequirement());
    public static final MailFeature<Context> parentAnyChild = new MailFeature<>(new ParentControlAnyChildRequirement());
    /**
     * Holds when parental control is disabled, or when the current account's mode is anything but
     * CHILD, including a missing profile.
     */
    public static final MailFeature<Context> parentChildNegated = new MailFeature<>(negated(new ParentControlCurrentChildRequirement()));
    /**
     * Holds when parental control is disabled, or when at least one stored profile is not in CHILD
     * mode.
     */
    public static final MailFeature<Context> parentAnyAdult = new MailFeature<>(new ParentControlAnyAdultRequirement());
    public static final MailFeature<Context> parentOff = new MailFeature<>(new ParentControlOffRequirement());
    public static final MailFeature<Context> portal = new MailFeature<>(new PortalRequirement());
    public static final MailFeature<Context> mailRuApp = new MailFeature<>(new HttpTransportRequirement<>(), new MailRuAppRequirement());

    /**
     * Never empty, because the constructor rejects a null or zero-length array. Only copies of it
     * leave the class.
     */
    private final FeatureRequirement<P>[] requirements;

    /**
     * Every feature is a static constant, so an empty requirement list would throw while the class
     * is being initialized. Any first use of MailFeature would then fail with
     * ExceptionInInitializerError.
     */
    private MailFeature(FeatureRequirement<P>... requirements) {
        if (requirements == null || requirements.length <= 0) {
            throw new IllegalArgumentException("please put checkers into params");
        }

        this.requirements = requirements;
    }

    /**
     * Wraps a requirement so that it holds exactly when the wrapped one does not. The argument
     * rules of the wrapped check still apply.
     */
    public static <T> FeatureRequirement<T> negated(FeatureRequirement<T> requirement) {
        return new NegationRequirement<>(requirement);
    }

    /**
     * Arrays.copyOf makes a shallow copy. Callers may replace or reorder entries without changing
     * the feature, but the requirement objects themselves are shared.
     */
    public FeatureRequirement<P>[] getRequirements() {
        return Arrays.copyOf(requirements, requirements.length);
    }

    /**
     * Compares the profile's transport type with the fixed one chosen by a subclass. The argument
     * is ignored, which is why transport checks can sit in features of any parameter type.
     */
    private static class BaseTransportRequirement<P> extends FeatureRequirement<P> {
        private final MailboxProfile.TransportType transportType;

        private BaseTransportRequirement(MailboxProfile.TransportType transportType) {
            this.transportType = transportType;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, P... extra) {
            // Dereferences the profile directly, so a MailboxContext without a profile fails here
            // rather than returning false, unlike the parental checks.
            return transportType == mailboxContext.getProfile().getTransportType();
        }
    }

    private static class ImapTransportRequirement<P> extends BaseTransportRequirement<P> {
        private ImapTransportRequirement() {
            super(MailboxProfile.TransportType.IMAP);
        }
    }

    private static class HttpTransportRequirement<P> extends BaseTransportRequirement<P> {
        private HttpTransportRequirement() {
            super(MailboxProfile.TransportType.HTTP);
        }
    }

    /**
     * Holds only when parental control is enabled in configuration and the current login is stored
     * in CHILD mode. A null profile yields false.
     */
    private static class ParentControlCurrentChildRequirement extends ParentControlBaseRequirement {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            if (!isParentControlEnabled(context)) {
                return false;
            }

            MailboxProfile profile = mailboxContext.getProfile();
            return profile != null && isChildAccount(profile.getLogin(), context);
        }
    }

    /**
     * True when parental control is disabled, when there is no current profile, or when the
     * current login's mode is OFF. With control enabled, any other mode makes it false.
     */
    private static class ParentControlOffRequirement extends ParentControlBaseRequirement {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            if (!isParentControlEnabled(context)) {
                return true;
            }

            MailboxProfile profile = mailboxContext.getProfile();
            return profile == null || isOffAccount(profile.getLogin(), context);
        }
    }

    /**
     * Same shape as the child check, but the current login must be stored in PARENT mode. Control
     * disabled or a null profile gives false.
     */
    private static class ParentControlCurrentParentSessionRequirement extends ParentControlBaseRequirement {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            if (!isParentControlEnabled(context)) {
                return false;
            }

            MailboxProfile profile = mailboxContext.getProfile();
            return profile != null && isParentAccount(profile.getLogin(), context);
        }
    }

    /**
     * Scans every stored profile, not just the current one, and stops at the first CHILD. The
     * MailboxContext is not consulted, and an empty profile list gives false.
     */
    private static class ParentControlAnyChildRequirement extends ParentControlBaseRequirement {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            if (!isParentControlEnabled(context)) {
                return false;
            }

            CommonDataManager dataManager = CommonDataManager.getInstance(context);

            for (MailboxProfile profile : dataManager.listProfiles()) {
                if (isChildAccount(profile.getLogin(), context)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Mirrors the scan above. It returns true at the first profile that is not CHILD; every
     * profile CHILD, or no profiles at all, gives false. Example: profiles in CHILD then PARENT
     * mode return true at the second one.
     */
    private static class ParentControlAnyAdultRequirement extends ParentControlBaseRequirement {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            if (!isParentControlEnabled(context)) {
                return true;
            }

            CommonDataManager dataManager = CommonDataManager.getInstance(context);

            for (MailboxProfile profile : dataManager.listProfiles()) {
                if (!isChildAccount(profile.getLogin(), context)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Shared lookups for the parental checks: one configuration switch plus the per-login mode
     * kept in CommonDataManager. Each helper fetches the manager again on every call.
     */
    private abstract static class ParentControlBaseRequirement extends FeatureRequirement<Context> {
        protected boolean isParentControlEnabled(@NonNull Context context) {
            return ConfigurationRepository.from(context).getConfiguration().getParentalControlConfig().isEnabled();
        }

        protected boolean isChildAccount(@NonNull String accountName, @NonNull Context context) {
            // Each helper compares with a single mode by reference, so a login whose stored mode
            // is none of CHILD, OFF and PARENT fails all three helpers.
            return CommonDataManager.getInstance(context).getParentalMode(accountName) == ParentalMode.CHILD;
        }

        protected boolean isOffAccount(@NonNull String accountName, @NonNull Context context) {
            return CommonDataManager.getInstance(context).getParentalMode(accountName) == ParentalMode.OFF;
        }

        protected boolean isParentAccount(@NonNull String accountName, @NonNull Context context) {
            return CommonDataManager.getInstance(context).getParentalMode(accountName) == ParentalMode.PARENT;
        }
    }

    private static class PulseOnEmptyStateCheckboxInSettingsRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getPulseOnEmptyStateConfig().isCheckboxInSettingsEnabled();
        }
    }

    /**
     * Reads the user's own toggle through BaseSettingsActivity using the Context. The
     * MailboxContext is not used.
     */
    private static class PulseOnEmptyStateEnabledByUserRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            return BaseSettingsActivity.isPulseOnEmptyStateEnabled(getParam(param));
        }
    }

    private static class PulseOnEmptyStateSupportedRequirement extends FeatureRequirement<Context> {
        private boolean isSupportedByConfiguration(Context context) {
            return ConfigurationRepository.from(context).getConfiguration().getPulseOnEmptyStateConfig().isSupported();
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            // Configuration is read even in builds the variant check will reject. Both parts must
            // be true: one of two build variants and the supported flag.
            boolean isSupported = isSupportedByConfiguration(getParam(param));
            boolean isSupportedBuild = BuildVariantHelper.isMailRuBuild() || BuildVariantHelper.isVkBuild();
            return isSupported && isSupportedBuild;
        }
    }

    @LogConfig(logTag = "HasWebViewVersion")
    private static class HasWebViewVersion extends FeatureRequirement<Context> {
        private static final Log log = Log.getLog(HasWebViewVersion.class);

        private final int minVersion;

        public HasWebViewVersion(int minVersion) {
            this.minVersion = minVersion;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            return WebViewUtils.getMajorVersion(-1) >= minVersion;
        }
    }

    private static class NotOnPremiseRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            return !BuildVariantHelper.isOnPremiseBuild();
        }
    }

    private static class NotVkRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            return !BuildVariantHelper.isVkBuild();
        }
    }

    private static class MediaQueriesAreAllowed extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            // Media queries follow the web view's dark mode ("darkosha") settings.
            Object darkosha = configuration.getWebViewConfig().getValue8();
            return darkosha instanceof ru.pelraro.config.DarkoshaConfig && ((ru.pelraro.config.DarkoshaConfig) darkosha).getDarkModeMediaQuery();
        }
    }

    /**
     * Holds when DomainUtils counts the current login's domain as its own. A profile must be
     * present.
     */
    private static class MailRuDomainRequirement extends FeatureRequirement<Context>  {

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            String currentLogin = mailboxContext.getProfile().getLogin();
            return DomainUtils.isOwnDomain(currentLogin);
        }
    }

    private static class MailRuAppRequirement extends FeatureRequirement<Context> {

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            // Returns false without reading its inputs, so mailRuApp cannot hold.
            return false;
        }
    }

    private static class LabelsSearchRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isLabelsSearchEnabled();
        }
    }

    /**
     * Reads a boolean resource through the Context, so it can vary with resource qualifiers but
     * not with the mailbox.
     */
    private static class TransactionCategoryRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return context.getResources().getBoolean(com.fly.app.mail.R.bool.is_transaction_category_enabled);
        }
    }

    /**
     * Overrides checkSettings, so the type from getItemType is not consulted here and an item of
     * any type counts.
     */
    private static class SecuritySettingsRequirement extends SecuritySettingItemRequirement {
        @Override
        Configuration.AccountSettingsItem.Type getItemType() {
            return null;
        }

        @Override
        protected boolean checkSettings(MailboxContext mailboxContext, Context param, Configuration configuration) {
            boolean result = false;

            List<Configuration.AccountSettingsItem> items = configuration.getAccountSettingsItems();
            // Stops at the first item whose URL is non-empty and whose domain pattern matches the
            // account's domain. An empty list skips the loop and leaves result false.
            if (!items.isEmpty()) {
                for (Configuration.AccountSettingsItem item : items) {
                    result = matchesAccount(mailboxContext, item.getUrl(), item.getDomainPattern());
                    if (result) {
                        break;
                    }
                }
            }

            // Falls back to a freshly built auth-type-change check given the same Context. An
            // account with no matching item still gets security settings if it may change its auth
            // type.
            return result || new AuthTypeChangeRequirement().isSatisfied(mailboxContext, param);
        }
    }

    /**
     * Skips the item list entirely and matches the add-phone URL and domain pattern kept at the
     * top level of Configuration, so getItemType plays no part.
     */
    private static class AddPhoneSettingItemRequirement extends SecuritySettingItemRequirement {
        @Override
        Configuration.AccountSettingsItem.Type getItemType() {
            return null;
        }

        @Override
        protected boolean checkItems(MailboxContext mailboxContext, Configuration configuration) {
            return matchesAccount(mailboxContext, configuration.getAddPhoneUrl(), configuration.getAddPhoneDomainPattern());
        }
    }

    /**
     * Selects PASSWORD items. changePassword pairs it with ChangePasswordEnableRequirement, which
     * looks at the account's bound flags.
     */
    private static class ChangePasswordSettingItemRequirement extends SecuritySettingItemRequirement {
        @Override
        Configuration.AccountSettingsItem.Type getItemType() {
            return Configuration.AccountSettingsItem.Type.PASSWORD;
        }
    }

    private static class RecoverySettingItemRequirement extends SecuritySettingItemRequirement {
        @Override
        Configuration.AccountSettingsItem.Type getItemType() {
            return Configuration.AccountSettingsItem.Type.RECOVERY;
        }
    }

    private static class OauthSettingItemRequirement extends SecuritySettingItemRequirement {
        @Override
        Configuration.AccountSettingsItem.Type getItemType() {
            return Configuration.AccountSettingsItem.Type.OAUTH;
        }
    }

    private static class GarageSettingItemRequirement extends SecuritySettingItemRequirement {
        @Override
        Configuration.AccountSettingsItem.Type getItemType() {
            return Configuration.AccountSettingsItem.Type.GARAGE;
        }
    }

    private static class PaymentsBarcodeScannerRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... context) {
            // Takes the first element directly instead of going through getParam. Extra arguments
            // are ignored, and an empty call throws ArrayIndexOutOfBoundsException.
            Context param = context[0];
            return Locator.from(param).locate(DynamicFeatureRepository.class)
                    .getScannerProvider().isAvailable();
        }
    }

    /**
     * Template for checks on account settings items. isSatisfied fetches the configuration,
     * checkSettings delegates to checkItems by default, and checkItems looks for items of the
     * getItemType type. Subclasses override whichever layer they need.
     */
    private abstract static class SecuritySettingItemRequirement extends FeatureRequirement<Context> {
        private static final Log log = Log.getLog(SecuritySettingItemRequirement.class);

        protected boolean matchesAccount(MailboxContext context, String login, Pattern domainPattern) {
            MailboxProfile profile = context.getProfile();
            // The domain comes from the current profile's login, through
            // ImapDomainMatchInfo.extractDomain. The profile must therefore be present.
            String domain = ImapDomainMatchInfo.extractDomain(profile.getLogin());
            // matches() requires the whole domain to fit the pattern, so a pattern that covers
            // only part of it fails. The pattern is applied even when the URL argument is empty.
            boolean isLoginSuitable = domainPattern.matcher(domain).matches();

            // The second argument, named login, receives an item or add-phone URL from the callers
            // in this class. An empty or null value means the item is not offered.
            return !TextUtils.isEmpty(login) && isLoginSuitable;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return checkSettings(mailboxContext, context, ConfigurationRepository.from(context).getConfiguration());
        }

        protected boolean checkSettings(MailboxContext mailboxContext, Context param, Configuration configuration) {
            return checkItems(mailboxContext, configuration);
        }

        /**
         * Goes through the configured settings items looking for ones of this requirement's type.
         */
        protected boolean checkItems(MailboxContext mailboxContext, Configuration configuration) {
            List<Configuration.AccountSettingsItem> items = configuration.getAccountSettingsItems();
            Configuration.AccountSettingsItem.Type type = getItemType();

            boolean isItemVisible = false;

            if (!items.isEmpty()) {
                for (Configuration.AccountSettingsItem item : items) {
                    // There is no break, so when several items share the type, the last one
                    // decides. Example: two PASSWORD items, the first matching and the second not,
                    // give false. No item of the type leaves it false.
                    if (item.getType() == type) {
                        isItemVisible = matchesAccount(mailboxContext, item.getUrl(), item.getDomainPattern());
                    }
                }
            }

            log.d("Security settings item requirement for type = " + type + ". Is turn on = " + isItemVisible);

            return isItemVisible;
        }

        abstract Configuration.AccountSettingsItem.Type getItemType();
    }

    private static class PortalRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isPortalEnabled();
        }
    }

    private static class VkWidgetRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            boolean isWidgetEnabled = configuration.getVkWidgetConfig().isEnabled();
            // The widget flag is read before the build check, so the configuration is consulted in
            // every build. Only the isVkBuild variant can return true.
            return BuildVariantHelper.isVkBuild() && isWidgetEnabled;
        }
    }

    private static class CallerIdentificationRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCallerIdentificationConfig().isNotificationEnabled();
        }
    }

    private static class UnpaidBillsCounterRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getUnpaidBillsConfig().isCounterEnabled();
        }
    }

    /**
     * Reads the oauth_enabled user data of the account named by the current login. Only the exact
     * string "true" counts; a missing value or another spelling gives false, since
     * TextUtils.equals accepts null.
     */
    private static class AccountWithOAuthRequirement extends FeatureRequirement<Context> {

        private boolean isOAuthEnabled(Account account, AccountManagerWrapper accountManager) {
            return TextUtils.equals(Boolean.TRUE.toString(), accountManager.getUserData(account, "oauth_enabled"));
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            // Reads param[0] directly, without the single-argument check, like the barcode scanner
            // requirement.
            AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param[0]);
            return account.type.equals("com.fly.app.mail") && isOAuthEnabled(account, accountManager);
        }
    }

    private static class CallsP2pOutgoingRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCallsConfig().isP2pOutgoingEnabled();
        }
    }

    private static class CallsP2pIncomingRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCallsConfig().isP2pIncomingEnabled();
        }
    }

    private static class CallsAccountMenuRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            // Needs both the account-menu calls flag in the configuration and the isCallsAllowed
            // switch on the AuthenticatorConfig singleton.
            return configuration.getCallsConfig().isInAccountMenuEnabled() && AuthenticatorConfig.getInstance().isCallsAllowed();
        }
    }

    private static class CallsPopupRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCallsConfig().isInPopupEnabled() && AuthenticatorConfig.getInstance().isCallsAllowed();
        }
    }

    /**
     * Example: join enabled on its own is enough; all four entry flags off gives false.
     */
    private static class CallsRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            // The configuration has no single switch: calls are on where any entry to them is.
            CallsConfig calls = configuration.getCallsConfig();
            return calls.isAppLinksEnabled() || calls.isInPopupEnabled() || calls.isInAccountMenuEnabled() || calls.isJoinEnabled();
        }
    }

    private static class MarusiaRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            boolean isMarusiaEnabled = configuration.getMarusiaConfig().isEnabled();
            // Requires one of two build variants and the Marusia configuration flag.
            return (BuildVariantHelper.isMailRuBuild() || BuildVariantHelper.isVkBuild()) && isMarusiaEnabled;
        }
    }

    private static class MetaThreadToMyselfRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
            String value = accountManager.getUserData(account, "account_key_user_type");

            // AccountType.from gets REGULAR as its second argument, and the feature holds only
            // when the resolved type is REGULAR.
            return AccountType.from(value, AccountType.REGULAR) == AccountType.REGULAR;
        }
    }

    private static class AliasesRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);

            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
            String value = accountManager.getUserData(account, "account_key_user_type");

            // Any stored user type except EXTERNAL qualifies, but only in the isMailRuBuild
            // variant. This uses the one-argument form of AccountType.from.
            return AccountType.from(value) != AccountType.EXTERNAL && BuildVariantHelper.isMailRuBuild();
        }
    }

    private static class AuthTypeChangeRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            Configuration configuration = ConfigurationRepository.from(context).getConfiguration();
            MailboxProfile profile = mailboxContext.getProfile();
            boolean authTypeChangeEnable = configuration.isAuthTypeChangeEnabled();

            // A disabled switch or a null profile returns false without touching the account
            // manager.
            if (authTypeChangeEnable && profile != null) {
                Account account = new Account(profile.getLogin(), "com.fly.app.mail");
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);

                String value = accountManager.getUserData(account, "account_key_user_type");
                AccountType type = AccountType.from(value);

                // Example: BIZ, PDD or EXTERNAL gives false; REGULAR gives true.
                return type != AccountType.BIZ && type != AccountType.PDD && type != AccountType.EXTERNAL;
            }

            return false;
        }
    }

    private static class SanitizeCookiesRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isSanitizeCookiesEnabled();
        }
    }

    private static class ClickerRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getClickerConfig().isEnabled();
        }
    }

    private static class RestoreAccessRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            // Example: an empty restore-access URL with a non-empty add-phone URL still passes.
            // Only both empty fails.
            return !TextUtils.isEmpty(configuration.getRestoreAccessUrl()) || !TextUtils.isEmpty(configuration.getAddPhoneUrl());
        }
    }

    private static class OnlineBonusRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return !TextUtils.isEmpty(configuration.getOnlineBonusUrl());
        }
    }

    private static class ThemeRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getThemeConfig().isEnabled();
        }
    }

    private static class ThemePickerRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return !TextUtils.isEmpty(configuration.getThemePickerUrl());
        }
    }

    private static class CovidRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return !TextUtils.isEmpty(configuration.getCovidUrl());
        }
    }

    private static class CalendarRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCalendarConfig().isEnabled();
        }
    }

    private static class ManageSubscriptionRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return !TextUtils.isEmpty(configuration.getManageSubscriptionUrl());
        }
    }

    private static class TodoRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCalendarConfig().isTodoEnabled();
        }
    }

    private static class ReminderRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getReminderConfig().isEnabled();
        }
    }

    private static class OpenMailCloudRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCloudConfig().isMailCloudSectionEnabled();
        }
    }

    private static class CloudQuotaRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isCloudQuotaEnabled();
        }
    }

    private static class FinesRequirement extends FeatureRequirement<Context> {

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            // The negation of the check in PaymentCenterInAccountMenuRequirement below. Each
            // obtains the manager from the Context on every call.
            return !PaymentCenterManager.Companion.obtain(context).isAvailable();
        }
    }

    private static class PaymentCenterInAccountMenuRequirement extends FeatureRequirement<Context> {

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return PaymentCenterManager.Companion.obtain(context).isAvailable();
        }
    }

    private static class BonusOfflineRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getBonusOfflineConfig().isEnabled();
        }
    }

    private static class PhoneRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            // Any device that SystemUtils does not classify as a tablet counts as a phone.
            return !SystemUtils.isTablet(context);
        }
    }

    private static class CommonMailListRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isCommonMailListEnabled();
        }
    }

    private static class ChangeCategoryRequirement extends FeatureRequirement<ChangeCategoryParams> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, ChangeCategoryParams... param) {
            // Needs exactly one ChangeCategoryParams, and only its category id is read. Example:
            // an id equal to MailBoxFolder.trashFolderId() fails, while an id outside the four
            // listed values passes.
            ChangeCategoryParams params = getParam(param);
            long folderId = params.getCategoryId();
            // корзина и папки с фиксированными id исключаются
            return folderId != MailBoxFolder.trashFolderId()
                    && folderId != 950L
                    && folderId != 500000L
                    && folderId != 500014L;
        }
    }

    private static class MailFastReplyInThreadRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getFastReplyConfig().getEnabledInThread();
        }
    }

    private static class MailFastReplyRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getFastReplyConfig().getEnabledInMail();
        }
    }

    private static class SmartReplyRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isSmartReplyEnabled();
        }
    }

    private static class AutoBlockQuoteRequirement extends ConfigurationRequirement {

        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isAutoBlockQuoteEnabled();
        }
    }

    private static class UnsubscribeRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isUnsubscribeEnabled();
        }
    }

    private static class ScheduleSendRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getScheduleSendConfig().isEnabled();
        }
    }

    private static class MoneyTransferRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isMoneyTransferEnabled();
        }
    }

    /**
     * Shared by cloudStock and cloudStockOnly, which differ only in the transport check.
     */
    private static class CloudStockRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.getCloudConfig().isCloudUploadEnabled();
        }
    }

    private static class MultiAccountRequirement extends ConfigurationRequirement {
        @Override
        public boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration) {
            return configuration.isMultiAccountEnabled();
        }
    }

    private static class AddAccountButtonInSignOutSectionEnabledRequirement extends FeatureRequirement<Context> {

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            // Locates ConfigurationRepository through Locator rather than
            // ConfigurationRepository.from, then reads the add-account flag of the sign-out
            // section.
            return Locator.from(context).locate(ConfigurationRepository.class).getConfiguration().getSignOutSection().isAddAccountButtonEnabled();
        }
    }

    /**
     * Decides whether the mini apps catalog is offered for the current login, combining a global
     * usage mode, the sak flag, account type, two-factor state and VK binding.
     */
    private static class MiniAppsCatalogEnabledRequirement extends FeatureRequirement<Context> {

        private static final Log log = Log.getLog(MiniAppsCatalogEnabledRequirement.class);

        private boolean checkRequirement(String accountLogin, AccountManagerWrapper accountManager,
                                             Configuration.SocialLoginConfig sakConfig, MiniAppsCatalogUsage configuration) {
            try {
                Account account = new Account(accountLogin, "com.fly.app.mail");

                String isTwoFactorEnabledValue = accountManager.getUserData(account, "account_key_two_factor_enabled");
                String accountTypeValue = accountManager.getUserData(account, "account_key_user_type");
                AccountType accountType = AccountType.from(accountTypeValue);
                boolean isSakEnabled = sakConfig.isSakEnabled();
                // REGULAR, SOCIAL and EXTERNAL qualify; any other resolved type fails.
                boolean isAccountReachQArequirements = accountType == AccountType.REGULAR || accountType == AccountType.SOCIAL || accountType == AccountType.EXTERNAL;
                // Requires the two-factor user data to exist and be anything but "true". A missing
                // value counts against the feature.
                boolean isTwoFactorIntermixed = isTwoFactorEnabledValue != null && !isTwoFactorEnabledValue.equals("true");

                // Every condition must hold. Any exception thrown while gathering them is logged
                // and the method returns false.
                return checkUsage(sakConfig, configuration, accountManager, account) && isSakEnabled && isAccountReachQArequirements && isTwoFactorIntermixed;
            } catch (Exception e) {
                log.e("checkRequirement failed", e);
            }

            return false;
        }

        private boolean checkUsage(Configuration.SocialLoginConfig sakConfig, MiniAppsCatalogUsage configuration,
                                   AccountManagerWrapper accountManager, Account account) {
            // VK-only usage needs the account bound to VK, the sak flag or the isVkBuild variant,
            // and a login reported by VkClientAuthLib.
            boolean isConfigurationReady = sakConfig.isSakEnabled() || BuildVariantHelper.isVkBuild();
            boolean vkUserWithSak = isBoundToVk(accountManager, account) && isConfigurationReady && VkClientAuthLib.INSTANCE.isLoggedIn();
            boolean enableForAllUsers = configuration == MiniAppsCatalogUsage.ENABLED_FOR_ALL_USERS;
            boolean enableForVkUsersOnly = configuration == MiniAppsCatalogUsage.ENABLED_FOR_SIGNED_IN_VK_CONNECT_USERS;
            // ENABLED_FOR_ALL_USERS passes regardless of the VK result.
            // ENABLED_FOR_SIGNED_IN_VK_CONNECT_USERS needs it. Any other usage value gives false.
            return enableForAllUsers || (enableForVkUsersOnly && vkUserWithSak);
        }

        private boolean isBoundToVk(AccountManagerWrapper manager, Account account) {
            String isBoundToVkValue = manager.getUserData(account, "account_key_bound_to_vk");
            Authenticator.Type accountType = Authenticator.getAuthenticatorType(account.name, null);
            // The bound flag must be exactly "true". An empty or missing value means not bound,
            // unless the login's authenticator type is VK_CONNECT.
            boolean isBoundToVk = !StringUtils.isEmpty(isBoundToVkValue) && isBoundToVkValue.equals("true");

            return accountType.equals(Authenticator.Type.VK_CONNECT) || isBoundToVk;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            Configuration.SocialLoginConfig sakConfig = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration().getSocialLoginConfig();
            // The usage mode comes from a global current configuration, not from the
            // ConfigurationRepository that supplies sakConfig.
            MiniAppsCatalogUsage configuration = MiniAppsCatalogConfigurationKt.getCurrentConfiguration().getMiniAppsCatalogUsage();
            AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);

            return checkRequirement(mailboxContext.getProfile().getLogin(), accountManager, sakConfig, configuration);
        }
    }

    private static class MiniappsEnabledRequirement extends FeatureRequirement<Context> {

        private static final Log log = Log.getLog(MiniappsEnabledRequirement.class);

        /**
         * All of these must be true: the sak flag, miniapps enabled with a non-empty app URL,
         * miniapps installed, a qualifying account type, and stored two-factor data other than
         * "true". Any exception turns the result into false.
         */
        private boolean checkFeature(MailboxContext mailboxContext, Context param, Configuration configuration) {
            try {
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param);
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");

                String isTwoFactorEnabledValue = accountManager.getUserData(account, "account_key_two_factor_enabled");
                String accountTypeValue = accountManager.getUserData(account, "account_key_user_type");
                AccountType accountType = AccountType.from(accountTypeValue);
                boolean isSakEnabled = configuration.getSocialLoginConfig().isSakEnabled();
                boolean isMiniappsEnabled = MiniappConfigurationKt.getCurrentConfig().isEnabled();
                // A null app URL would throw on isEmpty, and the catch would turn that into false.
                boolean hasMiniappsInCatalog = !MiniappConfigurationKt.getCurrentConfig().getAppUrl().isEmpty();
                boolean isMiniappsAvailable = InstallationChecker.isMiniappsAvailable(param);
                boolean isAccountReachQArequirements = accountType == AccountType.REGULAR || accountType == AccountType.SOCIAL || accountType == AccountType.EXTERNAL;
                boolean isTwoFactorIntermixed = isTwoFactorEnabledValue != null && !isTwoFactorEnabledValue.equals("true");

                return isSakEnabled && isMiniappsEnabled && hasMiniappsInCatalog && isMiniappsAvailable && isAccountReachQArequirements && isTwoFactorIntermixed;
            } catch (Exception e) {
                log.e("checkRequirement failed", e);
            }

            return false;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return checkFeature(mailboxContext, context, Locator.from(context).locate(ConfigurationRepository.class).getConfiguration());
        }
    }

    private static class VKIDBindEmailPromoEnabledRequirement extends FeatureRequirement<Context> {

        private static final Log log = Log.getLog(VKIDBindEmailPromoEnabledRequirement.class);

        private boolean checkFeature(MailboxContext mailboxContext, Context param, Configuration configuration, DataManager dataManager) {
            try {
                // The feature switch is checked first, so nothing else is read while it is off.
                boolean isFeatureTurnOn = configuration.getVkIdBindPromoConfig().isEnabled();
                log.d("VKID bind email promo feature turn on: isFeatureTurnOn = " + isFeatureTurnOn);
                if (!isFeatureTurnOn) { return false; }

                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param);
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");

                String isTwoFactorEnabledValue = accountManager.getUserData(account, "account_key_two_factor_enabled");
                String accountTypeValue = accountManager.getUserData(account, "account_key_user_type");
                AccountType accountType = AccountType.from(accountTypeValue);
                boolean isSakEnabled = configuration.getSocialLoginConfig().isSakEnabled();
                boolean isSakInit = SuperappKit.isInitialized();
                boolean isRegularAccount = accountType == AccountType.REGULAR;
                boolean is2FAdisabled = isTwoFactorEnabledValue != null && !isTwoFactorEnabledValue.equals("true");
                // Casts the argument to MailApplication, so only the application object works
                // here. Any other Context throws ClassCastException, which the catch below turns
                // into false.
                boolean isUpgraded = ((MailApplication) param).getAppUpgraded();
                // parseBoolean ignores case and returns false for null, so only a stored "true"
                // one-time-code marker counts as not entered with a password.
                boolean isEnteredWithPassword = !Boolean.parseBoolean(accountManager.getUserData(account, "is_entered_by_one_time_code"));
                // Compares a parental setting read without any login against OFF, rather than the
                // per-login mode the parental checks use.
                boolean isNotChildAccount = dataManager.getParentalSettings().equals(ParentalMode.OFF);

                SharedPreferences sharedPreferences = param.getSharedPreferences("vkid_bind_email_promo_preferences", Context.MODE_PRIVATE);
                boolean alreadyShow = false;
                // The same string serves as both preferences file name and key. A missing key
                // leaves alreadyShow false.
                if (sharedPreferences != null && sharedPreferences.contains("vkid_bind_email_promo_preferences")) {
                    alreadyShow = sharedPreferences.getBoolean("vkid_bind_email_promo_preferences", false);
                }

                // Shown once, then again only after an app upgrade. Example: alreadyShow true with
                // isUpgraded false blocks the promo; alreadyShow true with isUpgraded true lets it
                // through.
                boolean noShownOrUpgraded = !alreadyShow || isUpgraded;

                boolean result = isSakEnabled && isSakInit && isEnteredWithPassword && isRegularAccount && is2FAdisabled && isNotChildAccount && noShownOrUpgraded;

                log.d("VKID bind email promo feature requirements: \n" +
                        "isSakEnabled == " + isSakEnabled + "\n" +
                        "isSakInit == " + isSakInit + "\n" +
                        "isFeatureTurnOn == " + isFeatureTurnOn +"\n"+
                        "isRegularAccount == " + isRegularAccount + "\n" +
                        "is2faDisabled == " + is2FAdisabled + "\n" +
                        "isUpgraded == " + isUpgraded + "\n" +
                        "alreadyShow == " + alreadyShow + "\n" +
                        "isEnteredWithPassword == " + isEnteredWithPassword + "\n" +
                        "didNotShownOrAppUpdated == " + noShownOrUpgraded + "\n" +
                        "isNotChildAccount == " + isNotChildAccount);

                return result;
            } catch (Exception e) {
                log.e("checkRequirement failed", e);
            }

            return false;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return checkFeature(mailboxContext, context,
                    Locator.from(context).locate(ConfigurationRepository.class).getConfiguration(),
                    CommonDataManager.getInstance(context));
        }
    }

    private static class VKIDBindWrongPasswordPromoEnabledRequirement extends FeatureRequirement<Context> {

        private boolean checkFeature(MailboxContext mailboxContext, Context param, Configuration configuration, DataManager dataManager) {
            try {
                boolean isFeatureTurnOn = configuration.getVkIdBindPromoConfig().isVkBindWrongPasswordPromo();
                MailApplication.LOG.d("VKID bind wrong password promo feature turn on: isFeatureTurnOn = " + isFeatureTurnOn);
                if (!isFeatureTurnOn) { return false; }

                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param);
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");

                String isTwoFactorEnabledValue = accountManager.getUserData(account, "account_key_two_factor_enabled");
                String accountTypeValue = accountManager.getUserData(account, "account_key_user_type");
                AccountType accountType = AccountType.from(accountTypeValue);
                boolean isSakEnabled = configuration.getSocialLoginConfig().isSakEnabled();
                boolean isSakInit = SuperappKit.isInitialized();
                boolean isRegularAccount = accountType == AccountType.REGULAR;
                boolean is2FAdisabled = isTwoFactorEnabledValue != null && !isTwoFactorEnabledValue.equals("true");
                boolean isEnteredWithPassword = !Boolean.parseBoolean(accountManager.getUserData(account, "is_entered_by_one_time_code"));
                boolean isNotChildAccount = dataManager.getParentalSettings().equals(ParentalMode.OFF);

                // Both keys append the account name, so each login keeps its own shown flag and
                // wrong-password count in one preferences file.
                SharedPreferences sharedPreferences = param.getSharedPreferences("wrong_password_vkbind", Context.MODE_PRIVATE);
                boolean wrongPassShownForCurrentAccount = false;
                int wrongPasswordCount = 0;

                if (sharedPreferences != null) {
                    wrongPassShownForCurrentAccount = sharedPreferences.getBoolean("wrong_password_shown_for_" + account.name, false);
                    wrongPasswordCount = sharedPreferences.getInt("wrong_password_count_for_" + account.name, 0);
                }

                // Example: the shown flag true with a count of 0 or 1 passes. A count of 2 or more
                // fails, and the flag false fails whatever the count.
                boolean result = isSakEnabled && isSakInit && isEnteredWithPassword && isRegularAccount && is2FAdisabled && wrongPassShownForCurrentAccount
                        && wrongPasswordCount < 2 && isNotChildAccount;

                MailApplication.LOG.d("VKID bind wrong password promo feature requirements: \n" +
                        "isSakEnabled == " + isSakEnabled + "\n" +
                        "isSakInit == " + isSakInit + "\n" +
                        "isFeatureTurnOn == " + isFeatureTurnOn +"\n"+
                        "isRegularAccount == " + isRegularAccount + "\n" +
                        "is2faDisabled == " + is2FAdisabled + "\n" +
                        "isEnteredWithPassword == " + isEnteredWithPassword + "\n" +
                        "wrongPasswordCount == " + wrongPasswordCount + "\n" +
                        "wasWrongPassword == " + wrongPassShownForCurrentAccount + "\n" +
                        "\n" +
                        "isNotChildAccount == " + isNotChildAccount + "\n");

                return result;
            } catch (Exception e) {
                MailApplication.LOG.e("checkRequirement failed", e);
            }

            return false;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return checkFeature(mailboxContext, context,
                    Locator.from(context).locate(ConfigurationRepository.class).getConfiguration(),
                    CommonDataManager.getInstance(context));
        }
    }

    private static class VkIdBindEmailInSettingsRequirement extends FeatureRequirement<Context> {

        private static final Log log = Log.getLog(VKIDBindEmailPromoEnabledRequirement.class);

        private boolean checkFeature(MailboxContext mailboxContext, Context param, Configuration configuration) {
            try {
                // The switch is read first; while it is off, no account data is read.
                boolean isFeatureTurnOn = configuration.getVkIdBindEmailInSettingsConfig().isEnabled();
                log.d("Vk bind email in settings feature turn on: isFeatureTurnOn = " + isFeatureTurnOn);
                if (!isFeatureTurnOn) { return false; }

                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param);
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");

                String isTwoFactorEnabledValue = accountManager.getUserData(account, "account_key_two_factor_enabled");
                String accountTypeValue = accountManager.getUserData(account, "account_key_user_type");
                AccountType accountType = AccountType.from(accountTypeValue);
                boolean isSakEnabled = configuration.getSocialLoginConfig().isSakEnabled();
                boolean isSakInit = SuperappKit.isInitialized();
                boolean isRegularAccount = accountType == AccountType.REGULAR;
                boolean is2FAdisabled = isTwoFactorEnabledValue != null && !isTwoFactorEnabledValue.equals("true");
                // Both bound flags must be stored as exactly "false". A missing value makes equals
                // throw NullPointerException, which the catch turns into false.
                boolean haveNoBoundToVk = accountManager.getUserData(account, "account_key_bound_to_vk").equals("false");
                boolean haveNoBoundToEsia = accountManager.getUserData(account, "account_key_bound_to_esia").equals("false");
                boolean isEnteredWithPassword = !Boolean.parseBoolean(accountManager.getUserData(account, "is_entered_by_one_time_code"));

                boolean result = isSakEnabled && isSakInit && isRegularAccount && is2FAdisabled && haveNoBoundToVk
                        && haveNoBoundToEsia && isEnteredWithPassword;

                log.d("VK ID bind email in settings feature requirements: \n" +
                        "isSakEnabled == " + isSakEnabled + "\n" +
                        "isSakInit == " + isSakInit + "\n" +
                        "isRegularAccount == " + isRegularAccount + "\n" +
                        "is2faDisabled == " + is2FAdisabled + "\n" +
                        "haveNoBoundToVk == " + haveNoBoundToVk + "\n" +
                        "haveNoBoundToEsia == " + haveNoBoundToEsia + "\n" +
                        "isEnteredWithPassword == " + isEnteredWithPassword + "\n");

                return result;
            } catch (Exception e) {
                log.e("checkRequirement failed", e);
            }

            return false;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return checkFeature(mailboxContext, context, Locator.from(context).locate(ConfigurationRepository.class).getConfiguration());
        }
    }

    private static class ChangePasswordEnableRequirement extends FeatureRequirement<Context> {

        private static final Log log = Log.getLog(ChangePasswordEnableRequirement.class);

        private boolean canChangePassword(MailboxContext mailboxContext, Context param, Configuration configuration) {
            try {
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param);
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");

                // ConditionChecker tests the condition at /security/disable_password_change for
                // EQUAL "true". Only a match disables the password change.
                boolean disablePassChange = new ConditionChecker(param).matches(new Condition("/security/disable_password_change", Condition.Clause.EQUAL, "true"));
                // As in the settings check above, each bound flag must be the literal "false". A
                // missing flag throws, and the catch returns false.
                boolean haveNoBoundToVk = accountManager.getUserData(account, "account_key_bound_to_vk").equals("false");
                boolean haveNoBoundToEsia = accountManager.getUserData(account, "account_key_bound_to_esia").equals("false");
                boolean result = !disablePassChange && haveNoBoundToVk && haveNoBoundToEsia;

                log.d("Change password feature requirements: \n" +
                        "disablePassChange == " + disablePassChange + "\n" +
                        "haveNoBoundToVk == " + haveNoBoundToVk);

                return result;
            } catch (Exception e) {
                log.e("checkRequirement failed", e);
            }

            return false;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return canChangePassword(mailboxContext, context, Locator.from(context).locate(ConfigurationRepository.class).getConfiguration());
        }
    }

    private static class CheckBoundAccsRequirement extends FeatureRequirement<Context> {

        private static final Log log = Log.getLog(CheckBoundAccsRequirement.class);

        /**
         * Reads the stored user type of the current login and accepts only REGULAR. Any exception
         * is logged and gives false.
         */
        private boolean isRegularAccount(MailboxContext mailboxContext, Context param) {
            try {
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(param);
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");

                String accountTypeValue = accountManager.getUserData(account, "account_key_user_type");
                AccountType accountType = AccountType.from(accountTypeValue);

                boolean regularAccount = accountType == AccountType.REGULAR;
                log.d("Check bound social accounts feature requirements: \n" +
                        "isRegularAccount == " + regularAccount);

                return regularAccount;
            } catch (Exception e) {
                log.e("checkRequirement failed", e);
            }
            return false;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            return isRegularAccount(mailboxContext,context);
        }
    }

    /**
     * The argument for changeCategory: a Context and the category id that
     * ChangeCategoryRequirement checks against the excluded folders.
     */
    public static class ChangeCategoryParams {
        private final Context context;
        private final long categoryId;

        public ChangeCategoryParams(Context context, long categoryId) {
            this.context = context;
            this.categoryId = categoryId;
        }

        public long getCategoryId() {
            return categoryId;
        }
    }

    /**
     * Bundles the Context with the caller's remove-after-spam choice, because this feature's
     * parameter type is not Context. RemoveAfterSpamRequirement reads both values.
     */
    public static final class RemoveAfterSpamParams {
        private final Context context;
        private final boolean shouldRemoveAfterSpam;

        public RemoveAfterSpamParams(Context context, boolean shouldRemoveAfterSpam) {
            this.context = context;
            this.shouldRemoveAfterSpam = shouldRemoveAfterSpam;
        }

        public Context getContext() {
            return context;
        }

        public boolean isShouldRemoveAfterSpam() {
            return shouldRemoveAfterSpam;
        }
    }

    private static class RemoveAfterSpamRequirement extends FeatureRequirement<RemoveAfterSpamParams> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, RemoveAfterSpamParams... param) {
            RemoveAfterSpamParams params = getParam(param);
            // Checks the configuration flag, then network availability, then the caller's choice.
            // The && stops at the first false, so the network is queried only when the
            // configuration allows it. Example: flag on, network up, caller false gives false.
            return Locator.from(params.getContext())
                    .locate(ConfigurationRepository.class)
                    .getConfiguration()
                    .isRemoveAfterSpamEnabled()
                    && NetworkUtils.isNetworkAvailable(params.getContext())
                    && params.isShouldRemoveAfterSpam();
        }
    }

    /**
     * Отрицание условия (!condition)
     */
    private static class NegationRequirement<T> extends FeatureRequirement<T> {
        @NonNull
        private final FeatureRequirement<T> requirement;

        public NegationRequirement(@NonNull  FeatureRequirement<T> requirement) {
            this.requirement = requirement;
        }

        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, T... extra) {
            // Passes extra through unchanged. Example: with parental control disabled, the wrapped
            // child check returns false, so this returns true.
            return !requirement.isSatisfied(mailboxContext, extra);
        }
    }

    /** Базовый класс требования */
    public abstract static class FeatureRequirement<T> {
        /**
         * Enforces exactly one argument: a null array, an empty one or two elements throws
         * IllegalArgumentException. A single null element is returned as null.
         */
        protected T getParam(T... extra) throws IllegalArgumentException {
            if (extra == null || extra.length != 1) {
                throw new IllegalArgumentException("put one param");
            }

            return extra[0];
        }

        /**
         * Implementations receive the current MailboxContext and the varargs argument. Those that
         * need it call getParam; the others ignore it entirely.
         */
        public abstract boolean isSatisfied(MailboxContext mailboxContext, T... extra);
    }

    /** проверяет требование по параметру из конфигурации */
    private abstract static class ConfigurationRequirement extends FeatureRequirement<Context> {
        @Override
        public boolean isSatisfied(MailboxContext mailboxContext, Context... param) {
            Context context = getParam(param);
            // Resolves the Configuration through Locator from the Context, so subclasses see only
            // the mailbox context and the configuration. The Context must still be supplied even
            // though subclasses never receive it.
            return checkConfiguration(mailboxContext, Locator.from(context).locate(ConfigurationRepository.class).getConfiguration());
        }

        public abstract boolean checkConfiguration(MailboxContext mailboxContext, Configuration configuration);
    }
}

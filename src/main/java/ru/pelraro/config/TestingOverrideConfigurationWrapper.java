/*
 * Presents an existing Configuration to the rest of the app and lets locally stored preferences
 * and a few fixed test values change a small number of its answers. Most public methods forward
 * straight to the wrapped instance and return its answer untouched. The rest combine the wrapped
 * answer with a read of the default SharedPreferences, or with built-in test data such as an extra
 * domain, mock stickers or an added URL pattern. Nothing is cached: each preference is read on
 * every call, so flipping one changes the next answer without rebuilding the wrapper. Beyond the
 * two final fields there is no state, and no call order is needed after construction.
 */
package ru.pelraro.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import github.ankushsachdeva.emojicon.StickersGroup;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;
import ru.pelraro.calleridentification.CallerIdentificationConfig;
import ru.pelraro.calls.model.CallsConfig;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.config.dto.DTOStickersMapper;
import ru.pelraro.data.cache.StringsMemcache;
import ru.pelraro.logic.content.BarPlace;
import ru.pelraro.logic.content.Distributor;
import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.PayFromLetterPlate;
import ru.pelraro.logic.content.PredefinedStickers;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.connection_class.BandwidthConstants;

/**
 * Implements Configuration by delegation, so callers that hold a Configuration cannot tell it
 * apart from the wrapped one. Any method without its own logic below returns exactly what wrapped
 * returns, including null or a shared object, with no checks, copies or fallbacks added.
 */
public class TestingOverrideConfigurationWrapper implements Configuration {
    /**
     * Receives every forwarded call. Its answers also act as fallbacks for the preference-based
     * overrides; for example, isMoneySendEnabled passes wrapped's value as the preference default.
     */
    private final Configuration wrapped;
    /**
     * Used for reading the default SharedPreferences and for the override lookup in G1. Holding
     * the application context instead of the context passed in means an Activity handed to the
     * constructor is not referenced by this wrapper.
     */
    private final Context appContext;

    /**
     * No null check is made on baseConfig, so a null base shows up only later, as a
     * NullPointerException on the first forwarded call. A null context fails at once, on the
     * getApplicationContext() call below.
     */
    public TestingOverrideConfigurationWrapper(Configuration baseConfig, Context context) {
        wrapped = baseConfig;
        appContext = context.getApplicationContext();
    }

    /**
     * Reads the use_mock_stickers flag fresh from the default preferences on every call. It
     * defaults to false when the key was never written, so stickers come from wrapped unless the
     * flag has been switched on.
     */
    private boolean isMockStickersEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("use_mock_stickers", false);
    }

    @Override
    public boolean isMigrationFlagEnabled(int number) {
        // The flag number is passed on untouched. Which numbers are valid, and what an unknown one
        // yields, is decided entirely by wrapped.
        return wrapped.isMigrationFlagEnabled(number);
    }

    @Override
    public String getBehaviorName() {
        return wrapped.getBehaviorName();
    }

    @Override
    public java.util.regex.Pattern getPhonePattern() {
        // Hands back wrapped's Pattern instance itself. Pattern objects are immutable, so sharing
        // one instance between callers cannot change how it matches.
        return wrapped.getPhonePattern();
    }

    @Override
    public boolean isSubmitFormEnabled() {
        return wrapped.isSubmitFormEnabled();
    }

    @Override
    public boolean isSafetyVerificationEnabled() {
        return wrapped.isSafetyVerificationEnabled();
    }

    @Override
    public boolean isRemoveAfterSpamEnabled() {
        return wrapped.isRemoveAfterSpamEnabled();
    }

    @Override
    public int getPrefetchAttachmentsSizeMb() {
        // No bound is applied here. A zero or negative size from wrapped reaches callers
        // unchanged.
        return wrapped.getPrefetchAttachmentsSizeMb();
    }

    @Override
    public boolean isPushEnabled() {
        return wrapped.isPushEnabled();
    }

    @Override
    public boolean isMetaThreadsEnabled() {
        return wrapped.isMetaThreadsEnabled();
    }

    @Override
    public long getPingInterval() {
        // The long is relayed as is, with no unit conversion or minimum, so whatever unit and
        // range wrapped uses also apply to callers.
        return wrapped.getPingInterval();
    }

    @Override
    public boolean isRequestDurationAnalyticsEnabled() {
        return wrapped.isRequestDurationAnalyticsEnabled();
    }

    @Override
    public boolean isSslCertificatesInstallEnabled() {
        return wrapped.isSslCertificatesInstallEnabled();
    }

    @Override
    public boolean isOAuthEnabled() {
        return wrapped.isOAuthEnabled();
    }

    @Override
    public boolean isMoneySendEnabled() {
        // Once the money_send preference exists, it wins in both directions: wrapped true with the
        // preference false gives false, and the reverse gives true. When the key is absent,
        // wrapped's value is returned. Java evaluates arguments before the call, so
        // wrapped.isMoneySendEnabled() runs every time, even when the stored preference decides
        // the result.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("money_send", wrapped.isMoneySendEnabled());
    }

    @Override
    public int G1() {
        // Any positive value from the settings override replaces wrapped's answer, and zero or a
        // negative value means no override. For example, an override of 5 returns 5 whatever
        // wrapped holds, while an override of 0 or -1 returns wrapped.G1().
        final int override = BaseSettingsActivity.getOverrideValue(appContext);
        return override > 0 ? override : wrapped.G1();
    }

    @Override
    public boolean isLightModeEnabled() {
        // The two are joined with OR, so the light_mode_enabled_override preference can only
        // switch light mode on, never off: preference false with wrapped true still gives true.
        // When the preference is true, the || short-circuits and wrapped is not asked at all.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("light_mode_enabled_override", false) ||
                wrapped.isLightModeEnabled();
    }

    @Override
    public Set<String> P0() {
        // Copies wrapped's set into a new HashSet before adding, so the extra entry never goes
        // into the set wrapped returned and repeated calls do not pile anything up. If wrapped
        // already holds that entry, the set removes the duplicate and the size stays the same. A
        // wrapped set of two other domains gives a result of three.
        final Set<String> domains = new HashSet<>(wrapped.P0());
        // Мок домен для тестов
        domains.add("test");
        // A fresh set is built on each call, so callers can change it without affecting wrapped or
        // what later calls return.
        return domains;
    }

    @Override
    public List<StickersGroup> getStickers() {
        // With the mock flag on, wrapped is not consulted at all; a new DTOStickersMapper is
        // created and applied to the predefined packs on every call. With the flag off, wrapped's
        // list is returned as it is.
        return isMockStickersEnabled() ?
                new DTOStickersMapper().map(PredefinedStickers.getPredefinedStickerPacks()) :
                wrapped.getStickers();
    }

    @Override
    public Map<String, Pattern> getTrustedUrls() {
        // Unlike P0, no copy is made here: the FinePayments entry is put into the same map object
        // that wrapped returned, and that object is handed back.
        final Map<String, Pattern> trustedUrls = wrapped.getTrustedUrls();
        // Map.put replaces any FinePayments entry that wrapped already had, so this pattern always
        // wins for that key. The expression is compiled again on each call, which gives a new
        // Pattern instance every time.
        trustedUrls.put("FinePayments", Pattern.compile("https://r\\.portal\\.example/.*/fines\\.portal\\.example"));
        return trustedUrls;
    }

    @NonNull
    @Override
    public StatementStatusesPlateConfig A() {
        // The @NonNull promise holds only as far as wrapped keeps it, because the value is relayed
        // with no check or fallback. The same applies to every other @NonNull forwarder in this
        // class.
        return wrapped.A();
    }

    @Override
    public boolean A0() {
        return wrapped.A0();
    }

    @Override
    public List<Pattern> A1() {
        // This list of patterns is forwarded unchanged; no test entry is added to it, unlike the
        // trusted URL map.
        return wrapped.A1();
    }

    @Override
    public String A2() {
        return wrapped.A2();
    }

    @Override
    public ClickerSettings A3() {
        return wrapped.A3();
    }

    @Override
    public boolean A4() {
        return wrapped.A4();
    }

    @Override
    public boolean B() {
        return wrapped.B();
    }

    @Override
    public boolean B1() {
        return wrapped.B1();
    }

    @Override
    public boolean B2() {
        return wrapped.B2();
    }

    @Override
    public boolean B3() {
        return wrapped.B3();
    }

    @Override
    public boolean B4() {
        return wrapped.B4();
    }

    @Override
    public boolean C() {
        return wrapped.C();
    }

    @Override
    public boolean C0() {
        return wrapped.C0();
    }

    @Override
    public boolean C1() {
        return wrapped.C1();
    }

    @Override
    public boolean C2() {
        return wrapped.C2();
    }

    @Override
    public boolean C3() {
        return wrapped.C3();
    }

    @Override
    public boolean C4() {
        return wrapped.C4();
    }

    @NonNull
    @Override
    public ColoredTagsConfig D() {
        return wrapped.D();
    }

    @Override
    public ThreadViewActionMode D0() {
        return wrapped.D0();
    }

    @Override
    public CloudConfig D1() {
        return wrapped.D1();
    }

    @Override
    public boolean D2() {
        return wrapped.D2();
    }

    @Override
    public boolean D3() {
        return wrapped.D3();
    }

    @Override
    public boolean D4() {
        return wrapped.D4();
    }

    @Override
    public GibddPlateSkin E() {
        return wrapped.E();
    }

    @Override
    public PaymentCenterSettings E0() {
        return wrapped.E0();
    }

    @Override
    public boolean E1() {
        return wrapped.E1();
    }

    @Override
    public MailsListViewConfig E2() {
        return wrapped.E2();
    }

    @Override
    public MarusiaConfig E3() {
        return wrapped.E3();
    }

    @Override
    public MetaThreadMassOperationsConfig E4() {
        return wrapped.E4();
    }

    @Override
    public boolean F() {
        return wrapped.F();
    }

    @Override
    public int F0() {
        return wrapped.F0();
    }

    @Override
    public boolean F1() {
        return wrapped.F1();
    }

    @NonNull
    @Override
    public CsatConfig F2() {
        return wrapped.F2();
    }

    @Override
    public MultiAccPromoConfig F3() {
        return wrapped.F3();
    }

    @Override
    public List<DeeplinkSmartReply> F4() {
        return wrapped.F4();
    }

    @Override
    public String G() {
        return wrapped.G();
    }

    @Override
    public Collection<StringResEntry> G0() {
        // The collection is returned straight from wrapped. The wrapper makes no copy of its own,
        // in contrast to P0.
        return wrapped.G0();
    }

    @Override
    public List<PromoFeatureConfig> G2() {
        return wrapped.G2();
    }

    @Override
    public boolean G3() {
        return wrapped.G3();
    }

    @Override
    public GooglePayPaymentPlatesConfig G4() {
        return wrapped.G4();
    }

    @Override
    public QuickActionsTutorial H() {
        return wrapped.H();
    }

    @Override
    public boolean H0() {
        return wrapped.H0();
    }

    @NonNull
    @Override
    public List<MailAppDeepLink> H1() {
        return wrapped.H1();
    }

    @Override
    public boolean H2() {
        return wrapped.H2();
    }

    @Override
    public long H3() {
        return wrapped.H3();
    }

    @Override
    public boolean H4() {
        return wrapped.H4();
    }

    @Override
    public SenderKarmaSettings I() {
        return wrapped.I();
    }

    @Override
    public BigBundleSaveConfig I0() {
        return wrapped.I0();
    }

    /**
     * This is one of several methods that return MassOperationToolBarConfiguration, along with a3,
     * f4, y1 and the four named getters at the end. Each must stay bound to its own counterpart on
     * wrapped: the return types match, so a swapped call would still compile but would return a
     * different value.
     */
    @Override
    public MassOperationToolBarConfiguration I1() {
        return wrapped.I1();
    }

    @NonNull
    @Override
    public MenuFabConfig I2() {
        return wrapped.I2();
    }

    @Override
    public String I3() {
        return wrapped.I3();
    }

    @Override
    public List<AppWallSection> I4() {
        return wrapped.I4();
    }

    @Override
    public StringsMemcache J() {
        return wrapped.J();
    }

    @Override
    public boolean J0() {
        return wrapped.J0();
    }

    @Override
    public boolean J1() {
        return wrapped.J1();
    }

    @NonNull
    @Override
    public List<LinksReplacementRule> J2() {
        return wrapped.J2();
    }

    @Override
    public String J3() {
        return wrapped.J3();
    }

    @Override
    public List<Pair<ConfigurationType, DTORawConfiguration>> J4() {
        // The configuration pairs come directly from wrapped. None of the overrides in this class
        // are applied to them.
        return wrapped.J4();
    }

    @Override
    public AdsManagement K() {
        return wrapped.K();
    }

    @NonNull
    @Override
    public CalendarWidgetConfig K0() {
        return wrapped.K0();
    }

    @Override
    public TimeSpentTrackerConfig K1() {
        return wrapped.K1();
    }

    @Override
    public AdditionalAppSizeTrackingConfig K2() {
        return wrapped.K2();
    }

    @Override
    public MailsListPaymentPlatesConfig K3() {
        return wrapped.K3();
    }

    @Override
    public NewEmailPopupConfig K4() {
        return wrapped.K4();
    }

    @Override
    public String L() {
        return wrapped.L();
    }

    @Override
    public boolean L0() {
        return wrapped.L0();
    }

    @Override
    public boolean L1() {
        return wrapped.L1();
    }

    @Override
    public CallerIdentificationConfig L2() {
        return wrapped.L2();
    }

    @Override
    public boolean L3() {
        return wrapped.L3();
    }

    @Override
    public PushCategoryMapper L4() {
        return wrapped.L4();
    }

    @NonNull
    @Override
    public CalendarPlatesConfig M() {
        return wrapped.M();
    }

    @Override
    public String M0() {
        return wrapped.M0();
    }

    @Override
    public ContactCardConfig M1() {
        return wrapped.M1();
    }

    @Override
    public boolean M3() {
        return wrapped.M3();
    }

    @Override
    public boolean M4() {
        return wrapped.M4();
    }

    @Override
    public Portal N() {
        return wrapped.N();
    }

    @Override
    public String N0() {
        return wrapped.N0();
    }

    @Override
    public boolean N1() {
        return wrapped.N1();
    }

    @Override
    public boolean N2() {
        return wrapped.N2();
    }

    @Override
    public PermissionViewConfig N3() {
        return wrapped.N3();
    }

    @Override
    public VkBindInSettingsConfig N4() {
        return wrapped.N4();
    }

    @Override
    public boolean O() {
        return wrapped.O();
    }

    @NonNull
    @Override
    public NewAuthSdkConfig O0() {
        return wrapped.O0();
    }

    @Override
    public boolean O1() {
        return wrapped.O1();
    }

    @Override
    public AccountPopupConfig O2() {
        return wrapped.O2();
    }

    @Override
    public boolean O3() {
        return wrapped.O3();
    }

    @Override
    public UserThemeData O4() {
        return wrapped.O4();
    }

    /**
     * Forwarded with no override. Unlike the preference-driven methods above, there is no way to
     * change this answer through this wrapper.
     */
    @Override
    public AppUpdateInfo P() {
        return wrapped.P();
    }

    @NonNull
    @Override
    public List<OmicronPromo> P1() {
        return wrapped.P1();
    }

    @Override
    public boolean P2() {
        return wrapped.P2();
    }

    @Override
    public boolean P3() {
        return wrapped.P3();
    }

    @Override
    public boolean Q() {
        return wrapped.Q();
    }

    @Override
    public int Q0() {
        return wrapped.Q0();
    }

    @Override
    public boolean Q1() {
        return wrapped.Q1();
    }

    @Override
    public ParentalControlConfig Q2() {
        return wrapped.Q2();
    }

    @Override
    public CallsConfig Q3() {
        return wrapped.Q3();
    }

    @Override
    public int R() {
        return wrapped.R();
    }

    @Override
    public boolean R0() {
        return wrapped.R0();
    }

    @Override
    public boolean R1() {
        return wrapped.R1();
    }

    @Override
    public LicenseAgreementConfig R2() {
        return wrapped.R2();
    }

    @Override
    public boolean R3() {
        return wrapped.R3();
    }

    @Override
    public boolean S() {
        return wrapped.S();
    }

    @Override
    public int S0() {
        return wrapped.S0();
    }

    @Override
    public boolean S1() {
        return wrapped.S1();
    }

    @Override
    public NewActionsConfig S2() {
        return wrapped.S2();
    }

    @Override
    public DTOConfiguration S3() {
        return wrapped.S3();
    }

    @Override
    public TwoStepAuth T() {
        return wrapped.T();
    }

    @Override
    public boolean T0() {
        return wrapped.T0();
    }

    @Override
    public DarkThemeConfig T1() {
        return wrapped.T1();
    }

    @Override
    public NotificationSmartReplies T3() {
        return wrapped.T3();
    }

    @Override
    public AmpConfig U() {
        return wrapped.U();
    }

    @Override
    public EsiaConfig U0() {
        return wrapped.U0();
    }

    @Override
    public long U1() {
        return wrapped.U1();
    }

    @Override
    public boolean U2() {
        return wrapped.U2();
    }

    @Override
    public boolean U3() {
        return wrapped.U3();
    }

    @Override
    public boolean V() {
        return wrapped.V();
    }

    @Override
    public List<String> V0() {
        return wrapped.V0();
    }

    @Override
    public boolean V1() {
        return wrapped.V1();
    }

    @Override
    public boolean V2() {
        return wrapped.V2();
    }

    @Override
    public VKIDBindEmailPromoConfig V3() {
        return wrapped.V3();
    }

    @Override
    public boolean W() {
        return wrapped.W();
    }

    @NonNull
    @Override
    public AndroidOsSystemFeatureConfig W0() {
        return wrapped.W0();
    }

    @Override
    public MailsListAttachPreviewsConfig W1() {
        return wrapped.W1();
    }

    @Override
    public Pattern W2() {
        return wrapped.W2();
    }

    @Override
    public boolean W3() {
        return wrapped.W3();
    }

    @Override
    public boolean X() {
        return wrapped.X();
    }

    @Override
    public boolean X0() {
        return wrapped.X0();
    }

    @Override
    public QrAuthConfig X1() {
        return wrapped.X1();
    }

    @NonNull
    @Override
    public List<AppendingQueryParamsRule> X2() {
        return wrapped.X2();
    }

    @Override
    public UsersLastSeenConfig X3() {
        return wrapped.X3();
    }

    @Override
    public PhishingConfig Y() {
        return wrapped.Y();
    }

    /**
     * The collection comes straight from wrapped; the wrapper neither filters it nor adds to it.
     */
    @Override
    public Collection<SoundKey> Y0() {
        return wrapped.Y0();
    }

    @Override
    public MyTrackerConfig Y1() {
        return wrapped.Y1();
    }

    @Override
    public boolean Y2() {
        return wrapped.Y2();
    }

    @Override
    public boolean Y3() {
        return wrapped.Y3();
    }

    @Override
    public boolean Z() {
        return wrapped.Z();
    }

    @Override
    public List<FullscreenMenuItemPromo> Z0() {
        return wrapped.Z0();
    }

    @Override
    public boolean Z1() {
        return wrapped.Z1();
    }

    @Override
    public String Z2() {
        return wrapped.Z2();
    }

    @Override
    public Collection<DrawableResEntry> Z3() {
        return wrapped.Z3();
    }

    @Override
    public Map<String, String> a() {
        return wrapped.a();
    }

    @Override
    public boolean a0() {
        return wrapped.a0();
    }

    @Override
    public boolean a1() {
        return wrapped.a1();
    }

    @Override
    public boolean a2() {
        return wrapped.a2();
    }

    @Override
    public MassOperationToolBarConfiguration a3() {
        return wrapped.a3();
    }

    @NonNull
    @Override
    public OkTracerConfig a4() {
        return wrapped.a4();
    }

    @Override
    public List<PermittedCookie> b() {
        return wrapped.b();
    }

    @NonNull
    @Override
    public List<MailItemTransactionCategory> b0() {
        // Three methods return List<MailItemTransactionCategory>: b0, u3 and u4. Each forwards to
        // the method of the same name on wrapped, and only this one carries @NonNull.
        return wrapped.b0();
    }

    @Override
    public boolean b1() {
        return wrapped.b1();
    }

    @NonNull
    @Override
    public List<String> b2() {
        return wrapped.b2();
    }

    @Override
    public boolean b3() {
        return wrapped.b3();
    }

    @Override
    public boolean b4() {
        return wrapped.b4();
    }

    @Override
    public boolean c() {
        return wrapped.c();
    }

    @Override
    public DKIMWarning c0() {
        return wrapped.c0();
    }

    @Override
    public NewMailClipboardConfig c1() {
        return wrapped.c1();
    }

    @Override
    public boolean c2() {
        return wrapped.c2();
    }

    @Override
    public boolean c3() {
        return wrapped.c3();
    }

    @Override
    public boolean c4() {
        return wrapped.c4();
    }

    @Override
    public boolean d() {
        return wrapped.d();
    }

    @Override
    public boolean d0() {
        return wrapped.d0();
    }

    @Override
    public boolean d1() {
        return wrapped.d1();
    }

    @Override
    public boolean d2() {
        return wrapped.d2();
    }

    @Override
    public Collection<AccountManagerAnalytics> d3() {
        return wrapped.d3();
    }

    @Override
    public boolean d4() {
        return wrapped.d4();
    }

    @NonNull
    @Override
    public CreateEventFromEmailConfig e() {
        return wrapped.e();
    }

    @Override
    public ToMyselfMetaThreadConfig e0() {
        return wrapped.e0();
    }

    @Override
    public boolean e1() {
        return wrapped.e1();
    }

    @Override
    public boolean e2() {
        return wrapped.e2();
    }

    @Override
    public boolean e3() {
        return wrapped.e3();
    }

    @Override
    public boolean e4() {
        return wrapped.e4();
    }

    @Override
    public boolean f() {
        return wrapped.f();
    }

    @Override
    public LeelooDesign f0() {
        return wrapped.f0();
    }

    @Override
    public OpenInWebViewConfig f1() {
        // Has the same return type as getOpenInWebViewConfig near the end, but it goes through a
        // different method on wrapped. The wrapper does nothing to make the two agree, so any
        // difference between them comes from wrapped.
        return wrapped.f1();
    }

    @Override
    public boolean f2() {
        return wrapped.f2();
    }

    @Override
    public FastReplyConfig f3() {
        return wrapped.f3();
    }

    @Override
    public MassOperationToolBarConfiguration f4() {
        return wrapped.f4();
    }

    @Override
    public List<AccountSettingsItem> g() {
        return wrapped.g();
    }

    @Override
    public boolean g0() {
        return wrapped.g0();
    }

    @NonNull
    @Override
    public SecurityCheckupConfig g1() {
        return wrapped.g1();
    }

    @Override
    public boolean g2() {
        return wrapped.g2();
    }

    @Override
    public PopularContactSectionConfig g3() {
        return wrapped.g3();
    }

    @Override
    public ContactsExportConfig g4() {
        return wrapped.g4();
    }

    @Override
    public List<String> getAccountManagerTypesForSignInSuggests() {
        // The test domain added in P0 does not appear here. Both sign-in suggestion lists come
        // only from wrapped.
        return wrapped.getAccountManagerTypesForSignInSuggests();
    }

    @Override
    public List<String> getDomainsForSignInSuggests() {
        return wrapped.getDomainsForSignInSuggests();
    }

    @Override
    public String h() {
        return wrapped.h();
    }

    @Override
    public boolean h0() {
        return wrapped.h0();
    }

    @Override
    public boolean h1() {
        return wrapped.h1();
    }

    @Override
    public EmptyStateConfig h2() {
        return wrapped.h2();
    }

    @Override
    public boolean h3() {
        return wrapped.h3();
    }

    @Override
    public PromoHighlightInfo h4() {
        return wrapped.h4();
    }

    @Override
    public List<PushConfigurationType> i() {
        return wrapped.i();
    }

    @Override
    public boolean i0() {
        return wrapped.i0();
    }

    @Override
    public boolean i1() {
        return wrapped.i1();
    }

    @Override
    public boolean i2() {
        return wrapped.i2();
    }

    @Override
    public CalendarTodoConfig i3() {
        return wrapped.i3();
    }

    @Override
    public boolean i4() {
        return wrapped.i4();
    }

    /**
     * A plain relay. Preferences play no part in this flag, unlike isMoneySendEnabled and
     * isLightModeEnabled.
     */
    @Override
    public boolean isAccountManagerEnabled() {
        return wrapped.isAccountManagerEnabled();
    }

    @Override
    public boolean isInternetRuRegistrationEnabled() {
        return wrapped.isInternetRuRegistrationEnabled();
    }

    @Override
    public boolean isInternetRuSecurityEnabled() {
        return wrapped.isInternetRuSecurityEnabled();
    }

    @Override
    public boolean isSmartLockEnabled() {
        return wrapped.isSmartLockEnabled();
    }

    @Override
    public List<PayFromLetterPlate> j() {
        // j and u0 share the List<PayFromLetterPlate> type, and each forwards to its own
        // counterpart on wrapped.
        return wrapped.j();
    }

    @NonNull
    @Override
    public PushPromoConfig j0() {
        return wrapped.j0();
    }

    @Override
    public boolean j1() {
        return wrapped.j1();
    }

    @NonNull
    @Override
    public TotalCleanConfig j2() {
        return wrapped.j2();
    }

    @Override
    public boolean j3() {
        return wrapped.j3();
    }

    @Override
    public PulseConfig j4() {
        return wrapped.j4();
    }

    @Override
    public long k() {
        return wrapped.k();
    }

    @Override
    public boolean k0() {
        return wrapped.k0();
    }

    @Override
    public boolean k1() {
        return wrapped.k1();
    }

    @Override
    public boolean k2() {
        return wrapped.k2();
    }

    @Override
    public CategoryChangeBehavior k3() {
        return wrapped.k3();
    }

    @Override
    public boolean k4() {
        return wrapped.k4();
    }

    @Override
    public int l() {
        return wrapped.l();
    }

    @Override
    public AdConfig l0() {
        return wrapped.l0();
    }

    @Override
    public SearchConfig l1() {
        return wrapped.l1();
    }

    @Override
    public ReminderConfiguration l2() {
        return wrapped.l2();
    }

    @NonNull
    @Override
    public RegFlowConfig l3() {
        return wrapped.l3();
    }

    @Override
    public String l4() {
        return wrapped.l4();
    }

    @NonNull
    @Override
    public KasperskyConfig m() {
        return wrapped.m();
    }

    @NonNull
    @Override
    public ContactsOrm m0() {
        return wrapped.m0();
    }

    @Override
    public boolean m1() {
        return wrapped.m1();
    }

    @Override
    public Collection<Plate> m2() {
        return wrapped.m2();
    }

    @Override
    public boolean m3() {
        return wrapped.m3();
    }

    @Override
    public List<PackageCheckerItem> m4() {
        return wrapped.m4();
    }

    @Override
    public String n() {
        return wrapped.n();
    }

    @Override
    public RestoreAuthFlowConfig n0() {
        // Has the same return type as getRestoreAuthFlowConfig near the end, but it is reached
        // through a separate method on wrapped, so the two need not match.
        return wrapped.n0();
    }

    @Override
    public boolean n1() {
        return wrapped.n1();
    }

    @Override
    public ShowRule n2() {
        return wrapped.n2();
    }

    @Override
    public SocialLoginConfig n3() {
        return wrapped.n3();
    }

    @Override
    public VkConfig n4() {
        return wrapped.n4();
    }

    @Override
    public int o() {
        return wrapped.o();
    }

    @Override
    public boolean o0() {
        return wrapped.o0();
    }

    @Override
    public boolean o1() {
        return wrapped.o1();
    }

    @Override
    public boolean o2() {
        return wrapped.o2();
    }

    @Override
    public List<String> o3() {
        return wrapped.o3();
    }

    @Override
    public PrefetcherDelayConfig o4() {
        return wrapped.o4();
    }

    @Override
    public boolean p() {
        return wrapped.p();
    }

    @Override
    public EditModeTutorial p0() {
        return wrapped.p0();
    }

    @Override
    public TechStatConfig p1() {
        return wrapped.p1();
    }

    @Override
    public BonusOfflineSettings p2() {
        return wrapped.p2();
    }

    @Override
    public boolean p3() {
        return wrapped.p3();
    }

    @Override
    public List<Distributor> p4() {
        return wrapped.p4();
    }

    @Override
    public Map<String, InternalApiHandler> q() {
        // Unlike getTrustedUrls, this map is returned exactly as wrapped gave it, with no entry
        // added.
        return wrapped.q();
    }

    @Override
    public String q0() {
        return wrapped.q0();
    }

    @Override
    public Map<BarPlace, BarActionsOrder> q1() {
        return wrapped.q1();
    }

    @Override
    public boolean q2() {
        return wrapped.q2();
    }

    @Override
    public WebViewConfig q3() {
        return wrapped.q3();
    }

    @Override
    public List<Long> q4() {
        return wrapped.q4();
    }

    @Override
    public boolean r() {
        return wrapped.r();
    }

    @Override
    public boolean r0() {
        return wrapped.r0();
    }

    @Override
    public OAuthButtonAppearance r1() {
        return wrapped.r1();
    }

    @NonNull
    @Override
    public MetaThreadsStatus r2() {
        return wrapped.r2();
    }

    @Override
    public boolean r3() {
        return wrapped.r3();
    }

    @Override
    public boolean r4() {
        return wrapped.r4();
    }

    @NonNull
    @Override
    public VkpnsHostSdk s() {
        return wrapped.s();
    }

    @Override
    public Pattern s0() {
        return wrapped.s0();
    }

    @Override
    public boolean s1() {
        return wrapped.s1();
    }

    @Override
    public MetaThreadsPromoConfig s2() {
        return wrapped.s2();
    }

    @Override
    public boolean s3() {
        return wrapped.s3();
    }

    @Override
    public boolean s4() {
        return wrapped.s4();
    }

    @Override
    public boolean t() {
        return wrapped.t();
    }

    @Override
    public boolean t0() {
        return wrapped.t0();
    }

    @Override
    public boolean t1() {
        return wrapped.t1();
    }

    @Override
    public AppSettingsSyncIntervals t2() {
        return wrapped.t2();
    }

    @Override
    public QuickActionSwipeRightConfig t3() {
        return wrapped.t3();
    }

    @Override
    public long t4() {
        return wrapped.t4();
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only wrapped's own toString, under the label mWrappedConfiguration. Neither the
        // preference overrides nor the context appear in the text, so the output does not reveal
        // whether any override is active.
        return "TestingOverrideConfigurationWrapper{" +
                "mWrappedConfiguration=" + wrapped +
                '}';
    }

    @Override
    public boolean u() {
        return wrapped.u();
    }

    @Override
    public List<PayFromLetterPlate> u0() {
        return wrapped.u0();
    }

    @Override
    public boolean u1() {
        return wrapped.u1();
    }

    @Override
    public boolean u2() {
        return wrapped.u2();
    }

    @Override
    public List<MailItemTransactionCategory> u3() {
        return wrapped.u3();
    }

    @Override
    public List<MailItemTransactionCategory> u4() {
        return wrapped.u4();
    }

    @Override
    public WelcomeLoginScreen v() {
        return wrapped.v();
    }

    @Override
    public boolean v0() {
        return wrapped.v0();
    }

    @Override
    public List<TaxiPlateConfig> v1() {
        return wrapped.v1();
    }

    @Override
    public boolean v2() {
        return wrapped.v2();
    }

    @Override
    public boolean v3() {
        return wrapped.v3();
    }

    @Override
    public Schedule v4() {
        return wrapped.v4();
    }

    @NonNull
    @Override
    public CategoryFeedbackConfig w() {
        return wrapped.w();
    }

    @Override
    public boolean w0() {
        return wrapped.w0();
    }

    @Override
    public List<ManufacturerItem> w1() {
        return wrapped.w1();
    }

    @Override
    public boolean w2() {
        return wrapped.w2();
    }

    @Override
    public RedesignPaymentPlatesConfig w3() {
        return wrapped.w3();
    }

    @Override
    public boolean w4() {
        return wrapped.w4();
    }

    @Override
    public String x() {
        return wrapped.x();
    }

    @Override
    public ShrinkConfig x0() {
        return wrapped.x0();
    }

    @Override
    public InAppReviewConfig x1() {
        return wrapped.x1();
    }

    @Override
    public boolean x2() {
        return wrapped.x2();
    }

    @Override
    public boolean x3() {
        return wrapped.x3();
    }

    @Override
    public boolean x4() {
        return wrapped.x4();
    }

    @Override
    public int y() {
        return wrapped.y();
    }

    @Override
    public boolean y0() {
        return wrapped.y0();
    }

    @Override
    public MassOperationToolBarConfiguration y1() {
        return wrapped.y1();
    }

    @Override
    public String y2() {
        return wrapped.y2();
    }

    @Override
    public BandwidthConstants y3() {
        // Forwarded unchanged, like the other short-named getters around it.
        return wrapped.y3();
    }

    @Override
    public String y4() {
        return wrapped.y4();
    }

    @Override
    public Pattern z() {
        return wrapped.z();
    }

    @Override
    public TrustedMailConfig z0() {
        return wrapped.z0();
    }

    @Override
    public EmailToMyselfSuggestionsConfig z1() {
        return wrapped.z1();
    }

    @NonNull
    @Override
    public RuStoreSdkConfig z2() {
        return wrapped.z2();
    }

    @Override
    public SignOutSectionConfig z3() {
        return wrapped.z3();
    }

    @Override
    public NpcPromoConfig z4() {
        // The last of the short-named forwarders. Like the others, it adds nothing to wrapped's
        // answer.
        return wrapped.z4();
    }

    // ---- config slice: values MailAppConfiguration answers itself ----
    @Override
    public MassOperationToolBarConfiguration getSelectedFolderMassOperations() {
        // These named getters forward to wrapped's named getters, not to a3, f4, y1 or I1. Whether
        // the named and short-named versions return matching values depends entirely on wrapped.
        return wrapped.getSelectedFolderMassOperations();
    }

    @Override
    public MassOperationToolBarConfiguration getFolderMassOperations() {
        return wrapped.getFolderMassOperations();
    }

    @Override
    public MassOperationToolBarConfiguration getSelectedSearchMassOperations() {
        return wrapped.getSelectedSearchMassOperations();
    }

    @Override
    public MassOperationToolBarConfiguration getSearchMassOperations() {
        return wrapped.getSearchMassOperations();
    }

    @Override
    public OpenInWebViewConfig getOpenInWebViewConfig() {
        // Forwards to wrapped's getOpenInWebViewConfig, not to f1, so the two paths stay separate
        // here.
        return wrapped.getOpenInWebViewConfig();
    }

    @Override
    public RestoreAuthFlowConfig getRestoreAuthFlowConfig() {
        // No override applies here; the value is whatever wrapped's getRestoreAuthFlowConfig
        // returns, independent of n0.
        return wrapped.getRestoreAuthFlowConfig();
    }
}

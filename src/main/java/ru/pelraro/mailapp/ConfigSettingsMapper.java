/*
 * Copies the values of one DTOConfiguration into a tree of typed settings fields, and sets each
 * node's mark from the matching is...Set() flag of a second DTOConfiguration, so values and marks
 * come from different sources. The one static method walks the tree from the top down. For each
 * nested object it resolves the child node with getField(...).asStrictObject(), takes the matching
 * sub-objects from both DTOs side by side, marks the container, then writes its leaves. Map-valued
 * sections go into free-object nodes, where each added entry copies the container's mark. The
 * method keeps no state of its own and only changes the tree passed in; every getField result and
 * every nested DTO it calls methods on must be non-null.
 */
package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.mailapp.DTOConfiguration.Config.AccountsPopup;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.ConsentManager;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.Design;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.Design.CtaFont;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.DialogOnClose;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.MtCarousel;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.SavedBannerQueue;
import ru.pelraro.mailapp.DTOConfiguration.Config.AdConfig.TrackingConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.AmpConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.AppSyncConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.AppUpdate;
import ru.pelraro.mailapp.DTOConfiguration.Config.AuthFlow;
import ru.pelraro.mailapp.DTOConfiguration.Config.AuthFlow.AccountManager;
import ru.pelraro.mailapp.DTOConfiguration.Config.AuthFlow.Smartlock;
import ru.pelraro.mailapp.DTOConfiguration.Config.AuthFlow.TwoStepAuth;
import ru.pelraro.mailapp.DTOConfiguration.Config.BarActions;
import ru.pelraro.mailapp.DTOConfiguration.Config.BigBundleSaveConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.BonusOffline;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarPlatesConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarTodo;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarWidgetConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.CallerIdentification;
import ru.pelraro.mailapp.DTOConfiguration.Config.Calls;
import ru.pelraro.mailapp.DTOConfiguration.Config.CategoryFeedbackConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.ChangeCategoryConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.ClickerConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.Cloud;
import ru.pelraro.mailapp.DTOConfiguration.Config.ColoredTagsConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.ContactCard;
import ru.pelraro.mailapp.DTOConfiguration.Config.ContactCard.ContactCardActions;
import ru.pelraro.mailapp.DTOConfiguration.Config.ContactsExport;
import ru.pelraro.mailapp.DTOConfiguration.Config.CreateEventFromEmailConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.CurrentSurvey;
import ru.pelraro.mailapp.DTOConfiguration.Config.DarkTheme;
import ru.pelraro.mailapp.DTOConfiguration.Config.EditModeTutorial;
import ru.pelraro.mailapp.DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList;
import ru.pelraro.mailapp.DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide;
import ru.pelraro.mailapp.DTOConfiguration.Config.EmailToMyselfSuggestions;
import ru.pelraro.mailapp.DTOConfiguration.Config.EmptyState;
import ru.pelraro.mailapp.DTOConfiguration.Config.EsiaConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.Fab;
import ru.pelraro.mailapp.DTOConfiguration.Config.FastReply;
import ru.pelraro.mailapp.DTOConfiguration.Config.GooglePay;
import ru.pelraro.mailapp.DTOConfiguration.Config.GooglePay.PaymentPlates;
import ru.pelraro.mailapp.DTOConfiguration.Config.Highlights;
import ru.pelraro.mailapp.DTOConfiguration.Config.ImportantLetterReminder;
import ru.pelraro.mailapp.DTOConfiguration.Config.InAppReview;
import ru.pelraro.mailapp.DTOConfiguration.Config.KasperskyConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.LastSeen;
import ru.pelraro.mailapp.DTOConfiguration.Config.LeelooDesign;
import ru.pelraro.mailapp.DTOConfiguration.Config.LicenseAgreement;
import ru.pelraro.mailapp.DTOConfiguration.Config.MailsListAttachesPreview;
import ru.pelraro.mailapp.DTOConfiguration.Config.MailsListPaymentPlates;
import ru.pelraro.mailapp.DTOConfiguration.Config.MailsListPrefetcherDelay;
import ru.pelraro.mailapp.DTOConfiguration.Config.MailsListView;
import ru.pelraro.mailapp.DTOConfiguration.Config.Marusia;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsAnyFolder;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsSearch;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsSearch.SearchActions;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail;
import ru.pelraro.mailapp.DTOConfiguration.Config.MetaThreadConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.MetaThreadConfig.Status;
import ru.pelraro.mailapp.DTOConfiguration.Config.Miniapps;
import ru.pelraro.mailapp.DTOConfiguration.Config.MyTracker;
import ru.pelraro.mailapp.DTOConfiguration.Config.NewActionsDrawer;
import ru.pelraro.mailapp.DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle;
import ru.pelraro.mailapp.DTOConfiguration.Config.NewEmailPopup;
import ru.pelraro.mailapp.DTOConfiguration.Config.NotificationFilterPromo;
import ru.pelraro.mailapp.DTOConfiguration.Config.NotificationSmartReplies;
import ru.pelraro.mailapp.DTOConfiguration.Config.NpcPromo;
import ru.pelraro.mailapp.DTOConfiguration.Config.OAuthButtonConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.DiskUsage;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.HeapDump;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SamplingProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SystraceProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling;
import ru.pelraro.mailapp.DTOConfiguration.Config.OpenInWebview;
import ru.pelraro.mailapp.DTOConfiguration.Config.OrderStatus;
import ru.pelraro.mailapp.DTOConfiguration.Config.ParentalControl;
import ru.pelraro.mailapp.DTOConfiguration.Config.PaymentCenterSettings;
import ru.pelraro.mailapp.DTOConfiguration.Config.PermissionViewDesign;
import ru.pelraro.mailapp.DTOConfiguration.Config.PhishingConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.PopularContactSection;
import ru.pelraro.mailapp.DTOConfiguration.Config.Portal;
import ru.pelraro.mailapp.DTOConfiguration.Config.Portal.Notifications;
import ru.pelraro.mailapp.DTOConfiguration.Config.Portal.Notifications.Experiment;
import ru.pelraro.mailapp.DTOConfiguration.Config.Pulse;
import ru.pelraro.mailapp.DTOConfiguration.Config.PushPromoConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.QrAuth;
import ru.pelraro.mailapp.DTOConfiguration.Config.QuickActionSwipeRight;
import ru.pelraro.mailapp.DTOConfiguration.Config.RedesignPaymentPlates;
import ru.pelraro.mailapp.DTOConfiguration.Config.RegFlow;
import ru.pelraro.mailapp.DTOConfiguration.Config.Resources;
import ru.pelraro.mailapp.DTOConfiguration.Config.RestoreAuthFlowConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.RustoreSdk;
import ru.pelraro.mailapp.DTOConfiguration.Config.RustoreSdk.ShowPushConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.ScheduleSendConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.Search;
import ru.pelraro.mailapp.DTOConfiguration.Config.SecurityCheckup;
import ru.pelraro.mailapp.DTOConfiguration.Config.SenderKarmaSettings;
import ru.pelraro.mailapp.DTOConfiguration.Config.ShrinkConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.SignOutSection;
import ru.pelraro.mailapp.DTOConfiguration.Config.SocialLogin;
import ru.pelraro.mailapp.DTOConfiguration.Config.StatementStatusesPlateConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.SuggestsFromClipboard;
import ru.pelraro.mailapp.DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests;
import ru.pelraro.mailapp.DTOConfiguration.Config.TechStats;
import ru.pelraro.mailapp.DTOConfiguration.Config.TimeSpent;
import ru.pelraro.mailapp.DTOConfiguration.Config.ToMyselfMetaThreadConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.TrustedMailConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.TrustedMailConfig.BimiConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.TrustedMailConfig.OfficialConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.UserThemes;
import ru.pelraro.mailapp.DTOConfiguration.Config.Vk;
import ru.pelraro.mailapp.DTOConfiguration.Config.VkBindInSettings;
import ru.pelraro.mailapp.DTOConfiguration.Config.VkidBindEmailPromo;
import ru.pelraro.mailapp.DTOConfiguration.Config.VkpnsHostSdk;
import ru.pelraro.mailapp.DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog;
import ru.pelraro.mailapp.DTOConfiguration.Config.WebviewConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.WebviewConfig.Darkosha;
import ru.pelraro.mailapp.DTOConfiguration.Config.WebviewConfig.WebviewEvent;
import ru.pelraro.mailapp.DTOConfiguration.Config.WelcomeLoginScreen;

/**
 * Has no fields and a single static method, so nothing is kept between calls. The whole result of
 * a call lives in the StrictObjectField tree that the caller passes in and still holds afterwards.
 * Two calls on the same tree write into the same nodes, and the later call's values and marks are
 * the ones the tree ends up with for each key it touches.
 */
public class ConfigSettingsMapper {
	/**
	 * Writes the values of {@code config} into the settings tree and marks every field
	 * with the matching flag of {@code defaultMailApp}.
	 */
	public static void writeConfigDiff(StrictObjectField configSettingsField, DTOConfiguration config, DTOConfiguration defaultMailApp) {
		// Each leaf takes two calls on the same key. First the typed view from asString(),
		// asBoolean(), asInteger() or asLong() receives config's value. Then getField is called
		// again on that key to set the mark from defaultMailApp. For example, if config's segment
		// is "b" and defaultMailApp.isSegmentSet() is false, the node holds "b" and is unmarked;
		// the mark is set on its own and never depends on the value just written.
		configSettingsField.getField("segment").asString().setValue(config.getSegment());
		configSettingsField.getField("segment").setMarked(defaultMailApp.isSegmentSet());
		// The mark for short_segments comes from isShortSegmentsSet() on defaultMailApp, the same
		// top-level object that supplies segment's flag. config is read only for the value, so a
		// config that has this key filled but a default that does not still leaves the node
		// unmarked.
		configSettingsField.getField("short_segments").asString().setValue(config.getShortSegments());
		configSettingsField.getField("short_segments").setMarked(defaultMailApp.isShortSegmentsSet());
		// segments is a free-object node: its child keys are created here from config's map
		// instead of being looked up by fixed name. setMarked runs before the loop because each
		// entry added below copies segmentsField.isMarked(). If this call moved after the loop,
		// the entries would copy the container's earlier mark instead of the one taken from
		// isSegmentsSet().
		FreeObjectField segmentsField = configSettingsField.getField("segments").asFreeObject();
		segmentsField.setMarked(defaultMailApp.isSegmentsSet());
		// getSegments() must return a map, because entrySet() is called on it with no null check;
		// a null would throw NullPointerException here, before any entry is written. An empty map
		// adds no entries, and the container keeps the mark set just above.
		Map<String, String> segmentsMap = config.getSegments();
		for(Entry<String, String> segmentEntry : segmentsMap.entrySet()) {
			// addField creates the entry under the map key and writes its string value, and
			// getField on the same key then reaches that entry to mark it. For example, with
			// {a="1", b="2"} and isSegmentsSet() true, the node gains a and b, both marked; with
			// the flag false both are written but unmarked. No per-key flag from defaultMailApp is
			// read, so all entries of one map share one mark.
			segmentsField.addField(segmentEntry.getKey()).asString().setValue(segmentEntry.getValue());
			segmentsField.getField(segmentEntry.getKey()).setMarked(segmentsField.isMarked());
		}
		// config_v and cond_s are the last top-level scalars. Their marks come from
		// defaultMailApp's own flags, never from anything inside the nested Config objects handled
		// below, so the top-level marks and the nested marks can disagree freely.
		configSettingsField.getField("config_v").asString().setValue(config.getConfigV());
		configSettingsField.getField("config_v").setMarked(defaultMailApp.isConfigVSet());
		configSettingsField.getField("cond_s").asString().setValue(config.getCondS());
		configSettingsField.getField("cond_s").setMarked(defaultMailApp.isCondSSet());
		// From here on three handles move together: configField is the tree node, configConfig
		// supplies values and defaultConfig supplies the is...Set() flags. Both getConfig()
		// results must be non-null, because the leaves below call methods on each straight away.
		// The container takes its mark from defaultMailApp.isConfigSet(), while its direct leaves
		// read defaultConfig, so a leaf can be marked inside an unmarked container, and the
		// reverse.
		StrictObjectField configField = configSettingsField.getField("config").asStrictObject();
		DTOConfiguration.Config configConfig = config.getConfig();
		DTOConfiguration.Config defaultConfig = defaultMailApp.getConfig();
		configField.setMarked(defaultMailApp.isConfigSet());
		// Direct leaves of config are written one key at a time, each as a value-then-mark pair
		// addressed by its key string. The ping-interval key two lines down is the first to go
		// through asLong. For example, with config returning 30000 and defaultConfig reporting
		// that flag false, the node stores 30000 unmarked, while its boolean neighbours follow
		// only their own flags.
		configField.getField("privacy_policy_permission_plate_enabled").asBoolean().setValue(configConfig.isPrivacyPolicyPermissionPlateEnabled());
		configField.getField("privacy_policy_permission_plate_enabled").setMarked(defaultConfig.isPrivacyPolicyPermissionPlateEnabledSet());
		configField.getField("ok_http_ping_interval").asLong().setValue(configConfig.getOkHttpPingInterval());
		configField.getField("ok_http_ping_interval").setMarked(defaultConfig.isOkHttpPingIntervalSet());
		configField.getField("request_duration_analytics_enabled").asBoolean().setValue(configConfig.isRequestDurationAnalyticsEnabled());
		configField.getField("request_duration_analytics_enabled").setMarked(defaultConfig.isRequestDurationAnalyticsEnabledSet());
		configField.getField("crashlytics_enabled").asBoolean().setValue(configConfig.isCrashlyticsEnabled());
		configField.getField("crashlytics_enabled").setMarked(defaultConfig.isCrashlyticsEnabledSet());
		configField.getField("batch_prefetch_enabled").asBoolean().setValue(configConfig.isBatchPrefetchEnabled());
		configField.getField("batch_prefetch_enabled").setMarked(defaultConfig.isBatchPrefetchEnabledSet());
		configField.getField("enable_system_useragent_update").asBoolean().setValue(configConfig.isEnableSystemUseragentUpdate());
		configField.getField("enable_system_useragent_update").setMarked(defaultConfig.isEnableSystemUseragentUpdateSet());
		configField.getField("move_push_processing_enabled").asBoolean().setValue(configConfig.isMovePushProcessingEnabled());
		configField.getField("move_push_processing_enabled").setMarked(defaultConfig.isMovePushProcessingEnabledSet());
		// clicker starts the nested-object pattern used for most sub-objects below: resolve the
		// child node, take the matching sub-object from both Config instances, mark the node from
		// defaultConfig.isClickerSet(), then mark each leaf from defaultClicker. getClicker() on
		// either side must return an object, or the next lines throw NullPointerException. Leaf
		// marks ignore the container's mark: with isClickerSet() false and
		// defaultClicker.isEnabledSet() true, enabled is still marked.
		StrictObjectField clickerField = configField.getField("clicker").asStrictObject();
		ClickerConfig configClicker = configConfig.getClicker();
		ClickerConfig defaultClicker = defaultConfig.getClicker();
		clickerField.setMarked(defaultConfig.isClickerSet());
		clickerField.getField("enabled").asBoolean().setValue(configClicker.isEnabled());
		clickerField.getField("enabled").setMarked(defaultClicker.isEnabledSet());
		// The two URL leaves are plain strings copied as they are; the text is not parsed or
		// checked here, and each URL is marked from its own flag on defaultClicker, so one URL can
		// be marked while the other is not.
		clickerField.getField("link_url").asString().setValue(configClicker.getLinkUrl());
		clickerField.getField("link_url").setMarked(defaultClicker.isLinkUrlSet());
		clickerField.getField("api_url").asString().setValue(configClicker.getApiUrl());
		clickerField.getField("api_url").setMarked(defaultClicker.isApiUrlSet());
		// The key keeps an is_ prefix that the getter isExternalLinksWarningEnabled() and the flag
		// isExternalLinksWarningEnabledSet() drop. Key strings are spelled apart from the Java
		// names, so renaming a getter never changes the key written to the tree; the key string,
		// the getter and the flag must be edited together by hand.
		clickerField.getField("is_external_links_warning_enabled").asBoolean().setValue(configClicker.isExternalLinksWarningEnabled());
		clickerField.getField("is_external_links_warning_enabled").setMarked(defaultClicker.isExternalLinksWarningEnabledSet());
		clickerField.getField("is_external_links_warning_deeplink_skip_enabled").asBoolean().setValue(configClicker.isExternalLinksWarningDeeplinkSkipEnabled());
		clickerField.getField("is_external_links_warning_deeplink_skip_enabled").setMarked(defaultClicker.isExternalLinksWarningDeeplinkSkipEnabledSet());
		// dark_theme has four leaves: three booleans and the string default_state. Each mark reads
		// defaultDarkTheme on its own. A default that sets only auto_enabled therefore gives
		// exactly one marked leaf of the four, whatever config holds for the other three.
		StrictObjectField darkThemeField = configField.getField("dark_theme").asStrictObject();
		DarkTheme configDarkTheme = configConfig.getDarkTheme();
		DarkTheme defaultDarkTheme = defaultConfig.getDarkTheme();
		darkThemeField.setMarked(defaultConfig.isDarkThemeSet());
		darkThemeField.getField("dark_theme_enabled").asBoolean().setValue(configDarkTheme.isDarkThemeEnabled());
		darkThemeField.getField("dark_theme_enabled").setMarked(defaultDarkTheme.isDarkThemeEnabledSet());
		darkThemeField.getField("auto_enabled").asBoolean().setValue(configDarkTheme.isAutoEnabled());
		darkThemeField.getField("auto_enabled").setMarked(defaultDarkTheme.isAutoEnabledSet());
		darkThemeField.getField("default_state").asString().setValue(configDarkTheme.getDefaultState());
		darkThemeField.getField("default_state").setMarked(defaultDarkTheme.isDefaultStateSet());
		darkThemeField.getField("use_alt_night_mode_method").asBoolean().setValue(configDarkTheme.isUseAltNightModeMethod());
		darkThemeField.getField("use_alt_night_mode_method").setMarked(defaultDarkTheme.isUseAltNightModeMethodSet());
		// A one-leaf object still uses two unrelated flags. The node's mark comes from
		// defaultConfig.isOrderStatusSet() and the enabled leaf's mark from
		// defaultOrderStatus.isEnabledSet(). Neither flag is derived from the other here, so all
		// four combinations of container and leaf marks are possible.
		StrictObjectField orderStatusField = configField.getField("order_status").asStrictObject();
		OrderStatus configOrderStatus = configConfig.getOrderStatus();
		OrderStatus defaultOrderStatus = defaultConfig.getOrderStatus();
		orderStatusField.setMarked(defaultConfig.isOrderStatusSet());
		orderStatusField.getField("enabled").asBoolean().setValue(configOrderStatus.isEnabled());
		orderStatusField.getField("enabled").setMarked(defaultOrderStatus.isEnabledSet());
		// Direct Config leaves are interleaved with the nested blocks, following the order of the
		// tree's keys. Each block reads only its own sub-objects and writes only its own named
		// node, so moving a block changes the order of the calls but not which value or flag lands
		// on which key.
		configField.getField("message_style_notification").asBoolean().setValue(configConfig.isMessageStyleNotification());
		configField.getField("message_style_notification").setMarked(defaultConfig.isMessageStyleNotificationSet());
		// restore_auth_flow mixes two booleans with two integers. For example, if config gives
		// minimum_delay 5 and max_show_limit 3, and defaultRestoreAuthFlow reports only
		// isMaxShowLimitSet() true, both integers are stored but max_show_limit is the only marked
		// leaf of the four. No range check runs, so a negative delay from config is stored as
		// given.
		StrictObjectField restoreAuthFlowField = configField.getField("restore_auth_flow").asStrictObject();
		RestoreAuthFlowConfig configRestoreAuthFlow = configConfig.getRestoreAuthFlow();
		RestoreAuthFlowConfig defaultRestoreAuthFlow = defaultConfig.getRestoreAuthFlow();
		restoreAuthFlowField.setMarked(defaultConfig.isRestoreAuthFlowSet());
		restoreAuthFlowField.getField("enabled").asBoolean().setValue(configRestoreAuthFlow.isEnabled());
		restoreAuthFlowField.getField("enabled").setMarked(defaultRestoreAuthFlow.isEnabledSet());
		restoreAuthFlowField.getField("minimum_delay").asInteger().setValue(configRestoreAuthFlow.getMinimumDelay());
		restoreAuthFlowField.getField("minimum_delay").setMarked(defaultRestoreAuthFlow.isMinimumDelaySet());
		restoreAuthFlowField.getField("force_service_chooser").asBoolean().setValue(configRestoreAuthFlow.isForceServiceChooser());
		restoreAuthFlowField.getField("force_service_chooser").setMarked(defaultRestoreAuthFlow.isForceServiceChooserSet());
		restoreAuthFlowField.getField("max_show_limit").asInteger().setValue(configRestoreAuthFlow.getMaxShowLimit());
		restoreAuthFlowField.getField("max_show_limit").setMarked(defaultRestoreAuthFlow.isMaxShowLimitSet());
		// Two config-level booleans. Each is read from configConfig and marked from its own
		// defaultConfig flag, so they stay independent of the restore_auth_flow object written
		// just before them.
		configField.getField("router_notification_enabled").asBoolean().setValue(configConfig.isRouterNotificationEnabled());
		configField.getField("router_notification_enabled").setMarked(defaultConfig.isRouterNotificationEnabledSet());
		configField.getField("beta_channel_enabled").asBoolean().setValue(configConfig.isBetaChannelEnabled());
		configField.getField("beta_channel_enabled").setMarked(defaultConfig.isBetaChannelEnabledSet());
		// The next three keys switch type within the run: two strings, then an integer through
		// asInteger. Each value is copied unchanged, and each mark comes only from defaultConfig's
		// flag for that key.
		configField.getField("gibdd_plate_skin").asString().setValue(configConfig.getGibddPlateSkin());
		configField.getField("gibdd_plate_skin").setMarked(defaultConfig.isGibddPlateSkinSet());
		configField.getField("gibdd_plate_check_fines_url").asString().setValue(configConfig.getGibddPlateCheckFinesUrl());
		configField.getField("gibdd_plate_check_fines_url").setMarked(defaultConfig.isGibddPlateCheckFinesUrlSet());
		configField.getField("moneta_plate_max_lines").asInteger().setValue(configConfig.getMonetaPlateMaxLines());
		configField.getField("moneta_plate_max_lines").setMarked(defaultConfig.isMonetaPlateMaxLinesSet());
		// rplateField is the redesign_payment_plates node. It shares the key names map_enabled,
		// map_zoom and map_url with the clistField block that follows, but each block reads its
		// own sub-object and its own default. Equal key names in the two blocks therefore never
		// share values or marks. photos is written as a string, not as a list.
		StrictObjectField rplateField = configField.getField("redesign_payment_plates").asStrictObject();
		RedesignPaymentPlates configRplate = configConfig.getRedesignPaymentPlates();
		RedesignPaymentPlates defaultRplate = defaultConfig.getRedesignPaymentPlates();
		rplateField.setMarked(defaultConfig.isRedesignPaymentPlatesSet());
		rplateField.getField("map_enabled").asBoolean().setValue(configRplate.isMapEnabled());
		rplateField.getField("map_enabled").setMarked(defaultRplate.isMapEnabledSet());
		rplateField.getField("map_zoom").asInteger().setValue(configRplate.getMapZoom());
		rplateField.getField("map_zoom").setMarked(defaultRplate.isMapZoomSet());
		rplateField.getField("map_url").asString().setValue(configRplate.getMapUrl());
		rplateField.getField("map_url").setMarked(defaultRplate.isMapUrlSet());
		rplateField.getField("photos").asString().setValue(configRplate.getPhotos());
		rplateField.getField("photos").setMarked(defaultRplate.isPhotosSet());
		// clistField holds mails_list_payment_plates with five leaves. For example, config
		// map_zoom 15 with defaultClist.isMapZoomSet() false is stored as 15 unmarked here, even
		// if the redesign_payment_plates block above marked its own map_zoom; the two nodes are
		// separate and neither reads the other.
		StrictObjectField clistField = configField.getField("mails_list_payment_plates").asStrictObject();
		MailsListPaymentPlates configClist = configConfig.getMailsListPaymentPlates();
		MailsListPaymentPlates defaultClist = defaultConfig.getMailsListPaymentPlates();
		clistField.setMarked(defaultConfig.isMailsListPaymentPlatesSet());
		clistField.getField("preview_image_enabled").asBoolean().setValue(configClist.isPreviewImageEnabled());
		clistField.getField("preview_image_enabled").setMarked(defaultClist.isPreviewImageEnabledSet());
		clistField.getField("map_enabled").asBoolean().setValue(configClist.isMapEnabled());
		clistField.getField("map_enabled").setMarked(defaultClist.isMapEnabledSet());
		clistField.getField("map_zoom").asInteger().setValue(configClist.getMapZoom());
		clistField.getField("map_zoom").setMarked(defaultClist.isMapZoomSet());
		clistField.getField("map_url").asString().setValue(configClist.getMapUrl());
		clistField.getField("map_url").setMarked(defaultClist.isMapUrlSet());
		clistField.getField("close_button_enabled").asBoolean().setValue(configClist.isCloseButtonEnabled());
		clistField.getField("close_button_enabled").setMarked(defaultClist.isCloseButtonEnabledSet());
		// jsonname is an ordinary string leaf of config, written and marked like the others. It
		// sits just before the two free-object maps of this level, which work differently from
		// strict-object leaves.
		configField.getField("jsonname").asString().setValue(configConfig.getJsonname());
		configField.getField("jsonname").setMarked(defaultConfig.isJsonnameSet());
		// trusted_urls repeats the segments sequence one level down. The container is marked from
		// defaultConfig.isTrustedUrlsSet() before the loop, then each key of config's map becomes
		// a string entry that copies that mark. Only config's map is iterated, so a key found only
		// in defaultConfig's map is never added here. getTrustedUrls() must not return null.
		FreeObjectField trustedUrlsField = configField.getField("trusted_urls").asFreeObject();
		trustedUrlsField.setMarked(defaultConfig.isTrustedUrlsSet());
		Map<String, String> trustedUrlsMap = configConfig.getTrustedUrls();
		for(Entry<String, String> trustedUrlsEntry : trustedUrlsMap.entrySet()) {
			trustedUrlsField.addField(trustedUrlsEntry.getKey()).asString().setValue(trustedUrlsEntry.getValue());
			trustedUrlsField.getField(trustedUrlsEntry.getKey()).setMarked(trustedUrlsField.isMarked());
		}
		// internal_api_urls_handlers is the third free-object copy. For example, a map {h="v"}
		// with isInternalApiUrlsHandlersSet() false adds one entry h holding "v", left unmarked.
		// An empty map adds nothing, and the container keeps the mark set just before the loop.
		FreeObjectField internalApiUrlsHandlersField = configField.getField("internal_api_urls_handlers").asFreeObject();
		internalApiUrlsHandlersField.setMarked(defaultConfig.isInternalApiUrlsHandlersSet());
		Map<String, String> internalApiUrlsHandlersMap = configConfig.getInternalApiUrlsHandlers();
		for(Entry<String, String> internalApiUrlsHandlersEntry : internalApiUrlsHandlersMap.entrySet()) {
			internalApiUrlsHandlersField.addField(internalApiUrlsHandlersEntry.getKey()).asString().setValue(internalApiUrlsHandlersEntry.getValue());
			internalApiUrlsHandlersField.getField(internalApiUrlsHandlersEntry.getKey()).setMarked(internalApiUrlsHandlersField.isMarked());
		}
		// notification_smart_replies has six leaves of three types: two booleans, the string
		// action_on_select, the integers retries_amount_limit and retry_delay, and send_delay
		// through asLong. So the two delays land in differently typed nodes, and each is marked
		// from its own flag on defaultSmartReplies; a retry_delay of 2 and a send_delay of 5000
		// are stored exactly as given.
		StrictObjectField smartRepliesField = configField.getField("notification_smart_replies").asStrictObject();
		NotificationSmartReplies configSmartReplies = configConfig.getNotificationSmartReplies();
		NotificationSmartReplies defaultSmartReplies = defaultConfig.getNotificationSmartReplies();
		smartRepliesField.setMarked(defaultConfig.isNotificationSmartRepliesSet());
		smartRepliesField.getField("enabled").asBoolean().setValue(configSmartReplies.isEnabled());
		smartRepliesField.getField("enabled").setMarked(defaultSmartReplies.isEnabledSet());
		smartRepliesField.getField("mark_read_enabled").asBoolean().setValue(configSmartReplies.isMarkReadEnabled());
		smartRepliesField.getField("mark_read_enabled").setMarked(defaultSmartReplies.isMarkReadEnabledSet());
		smartRepliesField.getField("action_on_select").asString().setValue(configSmartReplies.getActionOnSelect());
		smartRepliesField.getField("action_on_select").setMarked(defaultSmartReplies.isActionOnSelectSet());
		smartRepliesField.getField("retries_amount_limit").asInteger().setValue(configSmartReplies.getRetriesAmountLimit());
		smartRepliesField.getField("retries_amount_limit").setMarked(defaultSmartReplies.isRetriesAmountLimitSet());
		smartRepliesField.getField("retry_delay").asInteger().setValue(configSmartReplies.getRetryDelay());
		smartRepliesField.getField("retry_delay").setMarked(defaultSmartReplies.isRetryDelaySet());
		smartRepliesField.getField("send_delay").asLong().setValue(configSmartReplies.getSendDelay());
		smartRepliesField.getField("send_delay").setMarked(defaultSmartReplies.isSendDelaySet());
		// tech_stats holds two integer size thresholds, one for activity bundles and one for
		// fragment bundles. They are copied unchanged and marked from defaultTechStats one at a
		// time, so one threshold may be marked while the other is not.
		StrictObjectField techStatsField = configField.getField("tech_stats").asStrictObject();
		TechStats configTechStats = configConfig.getTechStats();
		TechStats defaultTechStats = defaultConfig.getTechStats();
		techStatsField.setMarked(defaultConfig.isTechStatsSet());
		techStatsField.getField("activity_bundle_considerable_size").asInteger().setValue(configTechStats.getActivityBundleConsiderableSize());
		techStatsField.getField("activity_bundle_considerable_size").setMarked(defaultTechStats.isActivityBundleConsiderableSizeSet());
		techStatsField.getField("fragment_bundle_considerable_size").asInteger().setValue(configTechStats.getFragmentBundleConsiderableSize());
		techStatsField.getField("fragment_bundle_considerable_size").setMarked(defaultTechStats.isFragmentBundleConsiderableSizeSet());
		// qr_auth carries three booleans and the string help_no_account, and all four marks come
		// from defaultQrAuth. getQrAuth() on both Config instances must return an object before
		// the first leaf line runs, since both results are used at once.
		StrictObjectField qrAuthField = configField.getField("qr_auth").asStrictObject();
		QrAuth configQrAuth = configConfig.getQrAuth();
		QrAuth defaultQrAuth = defaultConfig.getQrAuth();
		qrAuthField.setMarked(defaultConfig.isQrAuthSet());
		qrAuthField.getField("web_auth_enabled").asBoolean().setValue(configQrAuth.isWebAuthEnabled());
		qrAuthField.getField("web_auth_enabled").setMarked(defaultQrAuth.isWebAuthEnabledSet());
		qrAuthField.getField("show_confirm_warning").asBoolean().setValue(configQrAuth.isShowConfirmWarning());
		qrAuthField.getField("show_confirm_warning").setMarked(defaultQrAuth.isShowConfirmWarningSet());
		qrAuthField.getField("show_domain_warning").asBoolean().setValue(configQrAuth.isShowDomainWarning());
		qrAuthField.getField("show_domain_warning").setMarked(defaultQrAuth.isShowDomainWarningSet());
		qrAuthField.getField("help_no_account").asString().setValue(configQrAuth.getHelpNoAccount());
		qrAuthField.getField("help_no_account").setMarked(defaultQrAuth.isHelpNoAccountSet());
		// The social_login block writes ten leaves, two strings and eight booleans, each marked
		// from defaultClSocialLogin. Because marks are per leaf, a default that sets only the
		// scopes string marks that one leaf and leaves the other nine unmarked, even though all
		// ten receive config's values.
		StrictObjectField clSocialLoginField = configField.getField("social_login").asStrictObject();
		SocialLogin configClSocialLogin = configConfig.getSocialLogin();
		SocialLogin defaultClSocialLogin = defaultConfig.getSocialLogin();
		clSocialLoginField.setMarked(defaultConfig.isSocialLoginSet());
		clSocialLoginField.getField("vkconnect_host").asString().setValue(configClSocialLogin.getVkconnectHost());
		clSocialLoginField.getField("vkconnect_host").setMarked(defaultClSocialLogin.isVkconnectHostSet());
		clSocialLoginField.getField("vkconnect_signup_enabled").asBoolean().setValue(configClSocialLogin.isVkconnectSignupEnabled());
		clSocialLoginField.getField("vkconnect_signup_enabled").setMarked(defaultClSocialLogin.isVkconnectSignupEnabledSet());
		clSocialLoginField.getField("vkconnect_login_enabled").asBoolean().setValue(configClSocialLogin.isVkconnectLoginEnabled());
		clSocialLoginField.getField("vkconnect_login_enabled").setMarked(defaultClSocialLogin.isVkconnectLoginEnabledSet());
		clSocialLoginField.getField("super_app_kit_enabled").asBoolean().setValue(configClSocialLogin.isSuperAppKitEnabled());
		clSocialLoginField.getField("super_app_kit_enabled").setMarked(defaultClSocialLogin.isSuperAppKitEnabledSet());
		clSocialLoginField.getField("super_app_kit_libverify_enabled").asBoolean().setValue(configClSocialLogin.isSuperAppKitLibverifyEnabled());
		clSocialLoginField.getField("super_app_kit_libverify_enabled").setMarked(defaultClSocialLogin.isSuperAppKitLibverifyEnabledSet());
		clSocialLoginField.getField("vkconnect_scopes").asString().setValue(configClSocialLogin.getVkconnectScopes());
		clSocialLoginField.getField("vkconnect_scopes").setMarked(defaultClSocialLogin.isVkconnectScopesSet());
		clSocialLoginField.getField("onetap_enabled").asBoolean().setValue(configClSocialLogin.isOnetapEnabled());
		clSocialLoginField.getField("onetap_enabled").setMarked(defaultClSocialLogin.isOnetapEnabledSet());
		clSocialLoginField.getField("force_vk_reg_enabled").asBoolean().setValue(configClSocialLogin.isForceVkRegEnabled());
		clSocialLoginField.getField("force_vk_reg_enabled").setMarked(defaultClSocialLogin.isForceVkRegEnabledSet());
		clSocialLoginField.getField("vk_reg_with_only_email").asBoolean().setValue(configClSocialLogin.isVkRegWithOnlyEmail());
		clSocialLoginField.getField("vk_reg_with_only_email").setMarked(defaultClSocialLogin.isVkRegWithOnlyEmailSet());
		clSocialLoginField.getField("vk_reg_with_full_data").asBoolean().setValue(configClSocialLogin.isVkRegWithFullData());
		clSocialLoginField.getField("vk_reg_with_full_data").setMarked(defaultClSocialLogin.isVkRegWithFullDataSet());
		// esia_config has two booleans and one URL string. The container mark comes from
		// defaultConfig.isEsiaConfigSet(). With that flag false but
		// defaultEsia.isEnabledLoginSet() true, enabled_login is marked under an unmarked parent,
		// showing that marks do not pass down between levels.
		StrictObjectField esiaField = configField.getField("esia_config").asStrictObject();
		EsiaConfig configEsia = configConfig.getEsiaConfig();
		EsiaConfig defaultEsia = defaultConfig.getEsiaConfig();
		esiaField.setMarked(defaultConfig.isEsiaConfigSet());
		esiaField.getField("enabled_login").asBoolean().setValue(configEsia.isEnabledLogin());
		esiaField.getField("enabled_login").setMarked(defaultEsia.isEnabledLoginSet());
		esiaField.getField("enabled_registration").asBoolean().setValue(configEsia.isEnabledRegistration());
		esiaField.getField("enabled_registration").setMarked(defaultEsia.isEnabledRegistrationSet());
		esiaField.getField("help_2fa_error_url").asString().setValue(configEsia.getHelp2faErrorUrl());
		esiaField.getField("help_2fa_error_url").setMarked(defaultEsia.isHelp2faErrorUrlSet());
		// phishing_config writes two booleans around one string variant, each marked from
		// defaultPhishingConfig. The variant string is copied as text; nothing here checks it
		// against a list of allowed values.
		StrictObjectField phishingConfigField = configField.getField("phishing_config").asStrictObject();
		PhishingConfig configPhishingConfig = configConfig.getPhishingConfig();
		PhishingConfig defaultPhishingConfig = defaultConfig.getPhishingConfig();
		phishingConfigField.setMarked(defaultConfig.isPhishingConfigSet());
		phishingConfigField.getField("plate_enabled").asBoolean().setValue(configPhishingConfig.isPlateEnabled());
		phishingConfigField.getField("plate_enabled").setMarked(defaultPhishingConfig.isPlateEnabledSet());
		phishingConfigField.getField("plate_text_variant").asString().setValue(configPhishingConfig.getPlateTextVariant());
		phishingConfigField.getField("plate_text_variant").setMarked(defaultPhishingConfig.isPlateTextVariantSet());
		phishingConfigField.getField("highlight_email_enabled").asBoolean().setValue(configPhishingConfig.isHighlightEmailEnabled());
		phishingConfigField.getField("highlight_email_enabled").setMarked(defaultPhishingConfig.isHighlightEmailEnabledSet());
		// trusted_mail_config is the first block with two sibling sub-objects under one parent.
		// trustedMailField is marked from defaultConfig; bimi and official are marked from
		// defaultTrustedMail; their leaves are marked from defaultBimi and defaultOfficial. That
		// gives three separate layers of flags. getBimi() and getOfficial() must both return
		// objects on the config side and on the default side.
		StrictObjectField trustedMailField = configField.getField("trusted_mail_config").asStrictObject();
		TrustedMailConfig configTrustedMail = configConfig.getTrustedMailConfig();
		TrustedMailConfig defaultTrustedMail = defaultConfig.getTrustedMailConfig();
		trustedMailField.setMarked(defaultConfig.isTrustedMailConfigSet());
		trustedMailField.getField("enabled").asBoolean().setValue(configTrustedMail.isEnabled());
		trustedMailField.getField("enabled").setMarked(defaultTrustedMail.isEnabledSet());
		// bimi has three boolean leaves, read from configBimi and marked from defaultBimi. The
		// keys enabled_on_list and enabled_on_read_mail appear again under official, where they
		// are read and marked on their own, so the same name can hold different values in the two
		// siblings.
		StrictObjectField bimiField = trustedMailField.getField("bimi").asStrictObject();
		BimiConfig configBimi = configTrustedMail.getBimi();
		BimiConfig defaultBimi = defaultTrustedMail.getBimi();
		bimiField.setMarked(defaultTrustedMail.isBimiSet());
		bimiField.getField("enabled_on_list").asBoolean().setValue(configBimi.isEnabledOnList());
		bimiField.getField("enabled_on_list").setMarked(defaultBimi.isEnabledOnListSet());
		bimiField.getField("enabled_on_read_mail").asBoolean().setValue(configBimi.isEnabledOnReadMail());
		bimiField.getField("enabled_on_read_mail").setMarked(defaultBimi.isEnabledOnReadMailSet());
		bimiField.getField("highlight_bimi_important_msg").asBoolean().setValue(configBimi.isHighlightBimiImportantMsg());
		bimiField.getField("highlight_bimi_important_msg").setMarked(defaultBimi.isHighlightBimiImportantMsgSet());
		// official has six boolean leaves, the most of any sub-object under this parent. For
		// example, config true for all six with only defaultOfficial.isHighlightOfficialSet() true
		// gives six stored values and one marked leaf, highlight_official.
		StrictObjectField officialField = trustedMailField.getField("official").asStrictObject();
		OfficialConfig configOfficial = configTrustedMail.getOfficial();
		OfficialConfig defaultOfficial = defaultTrustedMail.getOfficial();
		officialField.setMarked(defaultTrustedMail.isOfficialSet());
		officialField.getField("enabled_on_list").asBoolean().setValue(configOfficial.isEnabledOnList());
		officialField.getField("enabled_on_list").setMarked(defaultOfficial.isEnabledOnListSet());
		officialField.getField("enabled_on_read_mail").asBoolean().setValue(configOfficial.isEnabledOnReadMail());
		officialField.getField("enabled_on_read_mail").setMarked(defaultOfficial.isEnabledOnReadMailSet());
		officialField.getField("highlight_official").asBoolean().setValue(configOfficial.isHighlightOfficial());
		officialField.getField("highlight_official").setMarked(defaultOfficial.isHighlightOfficialSet());
		officialField.getField("highlight_official_newsletter").asBoolean().setValue(configOfficial.isHighlightOfficialNewsletter());
		officialField.getField("highlight_official_newsletter").setMarked(defaultOfficial.isHighlightOfficialNewsletterSet());
		officialField.getField("enabled_official_metathread").asBoolean().setValue(configOfficial.isEnabledOfficialMetathread());
		officialField.getField("enabled_official_metathread").setMarked(defaultOfficial.isEnabledOfficialMetathreadSet());
		officialField.getField("show_sign_in_metathread").asBoolean().setValue(configOfficial.isShowSignInMetathread());
		officialField.getField("show_sign_in_metathread").setMarked(defaultOfficial.isShowSignInMetathreadSet());
		// cfdField holds category_feedback_config. Its second key, is_show_one_per_day, is read
		// through isShowOnePerDay() and flagged through isShowOnePerDaySet(), so the key's is_
		// prefix has no match in the Java names and must be kept in the string by hand.
		StrictObjectField cfdField = configField.getField("category_feedback_config").asStrictObject();
		CategoryFeedbackConfig configCfd = configConfig.getCategoryFeedbackConfig();
		CategoryFeedbackConfig defaultCfd = defaultConfig.getCategoryFeedbackConfig();
		cfdField.setMarked(defaultConfig.isCategoryFeedbackConfigSet());
		cfdField.getField("plate_enabled").asBoolean().setValue(configCfd.isPlateEnabled());
		cfdField.getField("plate_enabled").setMarked(defaultCfd.isPlateEnabledSet());
		cfdField.getField("is_show_one_per_day").asBoolean().setValue(configCfd.isShowOnePerDay());
		cfdField.getField("is_show_one_per_day").setMarked(defaultCfd.isShowOnePerDaySet());
		// ppField here is push_promo_config. A later handle, ppField2, holds a different node with
		// a different DTO type, so the two must not be swapped when editing.
		// days_delay_if_not_enabled_push is an integer; a config value of 7 is stored as 7, with
		// no unit conversion.
		StrictObjectField ppField = configField.getField("push_promo_config").asStrictObject();
		PushPromoConfig configPp = configConfig.getPushPromoConfig();
		PushPromoConfig defaultPp = defaultConfig.getPushPromoConfig();
		ppField.setMarked(defaultConfig.isPushPromoConfigSet());
		ppField.getField("plate_enabled").asBoolean().setValue(configPp.isPlateEnabled());
		ppField.getField("plate_enabled").setMarked(defaultPp.isPlateEnabledSet());
		ppField.getField("days_delay_if_not_enabled_push").asInteger().setValue(configPp.getDaysDelayIfNotEnabledPush());
		ppField.getField("days_delay_if_not_enabled_push").setMarked(defaultPp.isDaysDelayIfNotEnabledPushSet());
		// auth_flow mixes nested objects with its own leaves: two_step_auth first, then eight
		// direct leaves, then smartlock and account_manager. Both getAuthFlow() results must be
		// non-null. The container mark comes from defaultConfig.isAuthFlowSet(), apart from
		// everything inside it.
		StrictObjectField authFlowField = configField.getField("auth_flow").asStrictObject();
		AuthFlow configAuthFlow = configConfig.getAuthFlow();
		AuthFlow defaultAuthFlow = defaultConfig.getAuthFlow();
		authFlowField.setMarked(defaultConfig.isAuthFlowSet());
		// two_step_auth has seven leaves, five booleans and two strings. For example, config
		// enter_btn_position "bottom" with defaultTwoStepAuth.isEnterBtnPositionSet() true stores
		// "bottom" marked, even when defaultAuthFlow.isTwoStepAuthSet() leaves the container
		// unmarked.
		StrictObjectField twoStepAuthField = authFlowField.getField("two_step_auth").asStrictObject();
		TwoStepAuth configTwoStepAuth = configAuthFlow.getTwoStepAuth();
		TwoStepAuth defaultTwoStepAuth = defaultAuthFlow.getTwoStepAuth();
		twoStepAuthField.setMarked(defaultAuthFlow.isTwoStepAuthSet());
		twoStepAuthField.getField("skip_domain_chooser").asBoolean().setValue(configTwoStepAuth.isSkipDomainChooser());
		twoStepAuthField.getField("skip_domain_chooser").setMarked(defaultTwoStepAuth.isSkipDomainChooserSet());
		twoStepAuthField.getField("enabled").asBoolean().setValue(configTwoStepAuth.isEnabled());
		twoStepAuthField.getField("enabled").setMarked(defaultTwoStepAuth.isEnabledSet());
		twoStepAuthField.getField("enter_btn_position").asString().setValue(configTwoStepAuth.getEnterBtnPosition());
		twoStepAuthField.getField("enter_btn_position").setMarked(defaultTwoStepAuth.isEnterBtnPositionSet());
		twoStepAuthField.getField("immediate_code_auth_enabled").asBoolean().setValue(configTwoStepAuth.isImmediateCodeAuthEnabled());
		twoStepAuthField.getField("immediate_code_auth_enabled").setMarked(defaultTwoStepAuth.isImmediateCodeAuthEnabledSet());
		twoStepAuthField.getField("code_auth_enabled").asBoolean().setValue(configTwoStepAuth.isCodeAuthEnabled());
		twoStepAuthField.getField("code_auth_enabled").setMarked(defaultTwoStepAuth.isCodeAuthEnabledSet());
		twoStepAuthField.getField("immediate_code_auth_url").asString().setValue(configTwoStepAuth.getImmediateCodeAuthUrl());
		twoStepAuthField.getField("immediate_code_auth_url").setMarked(defaultTwoStepAuth.isImmediateCodeAuthUrlSet());
		twoStepAuthField.getField("use_provider_info").asBoolean().setValue(configTwoStepAuth.isUseProviderInfo());
		twoStepAuthField.getField("use_provider_info").setMarked(defaultTwoStepAuth.isUseProviderInfoSet());
		// This is the first of auth_flow's eight direct leaves. They come after the two_step_auth
		// object, but they are read from configAuthFlow and marked from defaultAuthFlow, not from
		// the two-step handles used just above.
		authFlowField.getField("email_services_locale_independent_enabled").asBoolean().setValue(configAuthFlow.isEmailServicesLocaleIndependentEnabled());
		authFlowField.getField("email_services_locale_independent_enabled").setMarked(defaultAuthFlow.isEmailServicesLocaleIndependentEnabledSet());
		// code_auth_enabled also exists under two_step_auth. This one is read from configAuthFlow
		// and marked from defaultAuthFlow, so the two keys can hold different values and marks at
		// the same time.
		authFlowField.getField("code_auth_enabled").asBoolean().setValue(configAuthFlow.isCodeAuthEnabled());
		authFlowField.getField("code_auth_enabled").setMarked(defaultAuthFlow.isCodeAuthEnabledSet());
		authFlowField.getField("code_auth_url").asString().setValue(configAuthFlow.getCodeAuthUrl());
		authFlowField.getField("code_auth_url").setMarked(defaultAuthFlow.isCodeAuthUrlSet());
		authFlowField.getField("oauth_enabled").asBoolean().setValue(configAuthFlow.isOauthEnabled());
		authFlowField.getField("oauth_enabled").setMarked(defaultAuthFlow.isOauthEnabledSet());
		authFlowField.getField("refresh_token_update_allowed").asBoolean().setValue(configAuthFlow.isRefreshTokenUpdateAllowed());
		authFlowField.getField("refresh_token_update_allowed").setMarked(defaultAuthFlow.isRefreshTokenUpdateAllowedSet());
		// The two suppress-oauth keys are strings, not booleans, so they go through asString, and
		// their text is copied as it is. A caller reading them from the tree must expect a string
		// node.
		authFlowField.getField("new_logins_suppress_oauth").asString().setValue(configAuthFlow.getNewLoginsSuppressOauth());
		authFlowField.getField("new_logins_suppress_oauth").setMarked(defaultAuthFlow.isNewLoginsSuppressOauthSet());
		authFlowField.getField("existing_logins_suppress_oauth").asString().setValue(configAuthFlow.getExistingLoginsSuppressOauth());
		authFlowField.getField("existing_logins_suppress_oauth").setMarked(defaultAuthFlow.isExistingLoginsSuppressOauthSet());
		authFlowField.getField("multi_account_enabled").asBoolean().setValue(configAuthFlow.isMultiAccountEnabled());
		authFlowField.getField("multi_account_enabled").setMarked(defaultAuthFlow.isMultiAccountEnabledSet());
		// This one-leaf object and account_manager just below both use the key enable, not
		// enabled. It is read through isEnable() and flagged by isEnableSet(), and each object
		// reads its own sub-object from the auth-flow pair.
		StrictObjectField smartlockField = authFlowField.getField("smartlock").asStrictObject();
		Smartlock configSmartlock = configAuthFlow.getSmartlock();
		Smartlock defaultSmartlock = defaultAuthFlow.getSmartlock();
		smartlockField.setMarked(defaultAuthFlow.isSmartlockSet());
		smartlockField.getField("enable").asBoolean().setValue(configSmartlock.isEnable());
		smartlockField.getField("enable").setMarked(defaultSmartlock.isEnableSet());
		StrictObjectField acManagerField = authFlowField.getField("account_manager").asStrictObject();
		AccountManager configAcManager = configAuthFlow.getAccountManager();
		AccountManager defaultAcManager = defaultAuthFlow.getAccountManager();
		acManagerField.setMarked(defaultAuthFlow.isAccountManagerSet());
		acManagerField.getField("enable").asBoolean().setValue(configAcManager.isEnable());
		acManagerField.getField("enable").setMarked(defaultAcManager.isEnableSet());
		// reg_flow writes a boolean and a URL string. Its container mark comes from
		// defaultConfig.isRegFlowSet(), not from anything in the auth-flow objects just finished.
		StrictObjectField regFlowField = configField.getField("reg_flow").asStrictObject();
		RegFlow configRegFlow = configConfig.getRegFlow();
		RegFlow defaultRegFlow = defaultConfig.getRegFlow();
		regFlowField.setMarked(defaultConfig.isRegFlowSet());
		regFlowField.getField("use_tabs").asBoolean().setValue(configRegFlow.isUseTabs());
		regFlowField.getField("use_tabs").setMarked(defaultRegFlow.isUseTabsSet());
		regFlowField.getField("child_eula_url").asString().setValue(configRegFlow.getChildEulaUrl());
		regFlowField.getField("child_eula_url").setMarked(defaultRegFlow.isChildEulaUrlSet());
		// Only the node's mark is set here. The node is resolved as a strict object but kept as a
		// plain Field, and this method writes no child keys under it. Its mark comes from
		// defaultConfig.isOmicronPromoPlatesSet().
		Field opField = configField.getField("omicron_promo_plates").asStrictObject();
		configConfig.getOmicronPromoPlates();
		defaultConfig.getOmicronPromoPlates();
		opField.setMarked(defaultConfig.isOmicronPromoPlatesSet());
		// promo is handled in the same mark-only way. It is a different node from the promo_config
		// object written later inside the calendar widget block, and neither one reads the other.
		Field promoField = configField.getField("promo").asStrictObject();
		configConfig.getPromo();
		defaultConfig.getPromo();
		promoField.setMarked(defaultConfig.isPromoSet());
		// resources has a single boolean leaf, overridden, marked from defaultResources, while the
		// container is marked from defaultConfig.isResourcesSet().
		StrictObjectField resourcesField = configField.getField("resources").asStrictObject();
		Resources configResources = configConfig.getResources();
		Resources defaultResources = defaultConfig.getResources();
		resourcesField.setMarked(defaultConfig.isResourcesSet());
		resourcesField.getField("overridden").asBoolean().setValue(configResources.isOverridden());
		resourcesField.getField("overridden").setMarked(defaultResources.isOverriddenSet());
		// Three config-level booleans follow, each marked from its own defaultConfig flag; none of
		// them is tied to the resources object just above.
		configField.getField("use_common_mail_list").asBoolean().setValue(configConfig.isUseCommonMailList());
		configField.getField("use_common_mail_list").setMarked(defaultConfig.isUseCommonMailListSet());
		configField.getField("use_reference_table").asBoolean().setValue(configConfig.isUseReferenceTable());
		configField.getField("use_reference_table").setMarked(defaultConfig.isUseReferenceTableSet());
		configField.getField("is_using_js_calculated_height").asBoolean().setValue(configConfig.isUsingJsCalculatedHeight());
		configField.getField("is_using_js_calculated_height").setMarked(defaultConfig.isUsingJsCalculatedHeightSet());
		// A run of string URL keys at config level follows. Each value is copied from configConfig
		// unchanged, and each mark depends only on defaultConfig's flag for that key, so a URL
		// present in config but flagged false in the default is stored unmarked.
		configField.getField("restore_access_url").asString().setValue(configConfig.getRestoreAccessUrl());
		configField.getField("restore_access_url").setMarked(defaultConfig.isRestoreAccessUrlSet());
		configField.getField("cleanmaster_url").asString().setValue(configConfig.getCleanmasterUrl());
		configField.getField("cleanmaster_url").setMarked(defaultConfig.isCleanmasterUrlSet());
		configField.getField("covid_url").asString().setValue(configConfig.getCovidUrl());
		configField.getField("covid_url").setMarked(defaultConfig.isCovidUrlSet());
		configField.getField("theme_picker_url").asString().setValue(configConfig.getThemePickerUrl());
		configField.getField("theme_picker_url").setMarked(defaultConfig.isThemePickerUrlSet());
		configField.getField("online_bonus_url").asString().setValue(configConfig.getOnlineBonusUrl());
		configField.getField("online_bonus_url").setMarked(defaultConfig.isOnlineBonusUrlSet());
		// payment_center has seven leaves of three types: url and refresh_webview_after_scanner as
		// strings, fines_limit and bills_limit as integers, and the rest booleans.
		// refresh_webview_after_scanner goes through asString, so whoever reads it from the tree
		// gets text, not a boolean.
		StrictObjectField pcSettingsField = configField.getField("payment_center").asStrictObject();
		PaymentCenterSettings configPcSettings = configConfig.getPaymentCenter();
		PaymentCenterSettings defaultPcSettings = defaultConfig.getPaymentCenter();
		pcSettingsField.setMarked(defaultConfig.isPaymentCenterSet());
		pcSettingsField.getField("url").asString().setValue(configPcSettings.getUrl());
		pcSettingsField.getField("url").setMarked(defaultPcSettings.isUrlSet());
		pcSettingsField.getField("enabled_in_account_menu").asBoolean().setValue(configPcSettings.isEnabledInAccountMenu());
		pcSettingsField.getField("enabled_in_account_menu").setMarked(defaultPcSettings.isEnabledInAccountMenuSet());
		pcSettingsField.getField("unpaid_bills_counter_enabled").asBoolean().setValue(configPcSettings.isUnpaidBillsCounterEnabled());
		pcSettingsField.getField("unpaid_bills_counter_enabled").setMarked(defaultPcSettings.isUnpaidBillsCounterEnabledSet());
		// The two limits are stored as given; nothing here checks that they are positive or that
		// one is smaller than the other, so 0 and 100 are written as 0 and 100.
		pcSettingsField.getField("fines_limit").asInteger().setValue(configPcSettings.getFinesLimit());
		pcSettingsField.getField("fines_limit").setMarked(defaultPcSettings.isFinesLimitSet());
		pcSettingsField.getField("bills_limit").asInteger().setValue(configPcSettings.getBillsLimit());
		pcSettingsField.getField("bills_limit").setMarked(defaultPcSettings.isBillsLimitSet());
		pcSettingsField.getField("qr_scanner_enabled").asBoolean().setValue(configPcSettings.isQrScannerEnabled());
		pcSettingsField.getField("qr_scanner_enabled").setMarked(defaultPcSettings.isQrScannerEnabledSet());
		pcSettingsField.getField("refresh_webview_after_scanner").asString().setValue(configPcSettings.getRefreshWebviewAfterScanner());
		pcSettingsField.getField("refresh_webview_after_scanner").setMarked(defaultPcSettings.isRefreshWebviewAfterScannerSet());
		// The licence and registration keys here are config-level booleans and one URL string.
		// Each pair finds its key by name, so their order among themselves has no effect on the
		// tree.
		configField.getField("eula_url").asString().setValue(configConfig.getEulaUrl());
		configField.getField("eula_url").setMarked(defaultConfig.isEulaUrlSet());
		configField.getField("use_new_eula_strings").asBoolean().setValue(configConfig.isUseNewEulaStrings());
		configField.getField("use_new_eula_strings").setMarked(defaultConfig.isUseNewEulaStringsSet());
		configField.getField("allow_registrations_without_phone").asBoolean().setValue(configConfig.isAllowRegistrationsWithoutPhone());
		configField.getField("allow_registrations_without_phone").setMarked(defaultConfig.isAllowRegistrationsWithoutPhoneSet());
		configField.getField("authentication_social_vk_registration_by_default").asBoolean().setValue(configConfig.isAuthenticationSocialVkRegistrationByDefault());
		configField.getField("authentication_social_vk_registration_by_default").setMarked(defaultConfig.isAuthenticationSocialVkRegistrationByDefaultSet());
		configField.getField("authentication_social_vk_registration_by_default_can_be_skipped").asBoolean().setValue(configConfig.isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());
		configField.getField("authentication_social_vk_registration_by_default_can_be_skipped").setMarked(defaultConfig.isAuthenticationSocialVkRegistrationByDefaultCanBeSkippedSet());
		configField.getField("internetru_registration_enabled").asBoolean().setValue(configConfig.isInternetruRegistrationEnabled());
		configField.getField("internetru_registration_enabled").setMarked(defaultConfig.isInternetruRegistrationEnabledSet());
		configField.getField("internetru_security_enabled").asBoolean().setValue(configConfig.isInternetruSecurityEnabled());
		configField.getField("internetru_security_enabled").setMarked(defaultConfig.isInternetruSecurityEnabledSet());
		configField.getField("mini_mail").asBoolean().setValue(configConfig.isMiniMail());
		configField.getField("mini_mail").setMarked(defaultConfig.isMiniMailSet());
		configField.getField("light_mode").asBoolean().setValue(configConfig.isLightMode());
		configField.getField("light_mode").setMarked(defaultConfig.isLightModeSet());
		configField.getField("unsubscribe_enabled").asBoolean().setValue(configConfig.isUnsubscribeEnabled());
		configField.getField("unsubscribe_enabled").setMarked(defaultConfig.isUnsubscribeEnabledSet());
		// security_settings_domains is written as a single string through asString, not as a free
		// object with one entry per domain, so no entries are created for it.
		configField.getField("security_settings_url").asString().setValue(configConfig.getSecuritySettingsUrl());
		configField.getField("security_settings_url").setMarked(defaultConfig.isSecuritySettingsUrlSet());
		configField.getField("security_settings_domains").asString().setValue(configConfig.getSecuritySettingsDomains());
		configField.getField("security_settings_domains").setMarked(defaultConfig.isSecuritySettingsDomainsSet());
		configField.getField("show_remove_dialog_in_mail_view").asBoolean().setValue(configConfig.isShowRemoveDialogInMailView());
		configField.getField("show_remove_dialog_in_mail_view").setMarked(defaultConfig.isShowRemoveDialogInMailViewSet());
		configField.getField("sanitize_html_enabled").asBoolean().setValue(configConfig.isSanitizeHtmlEnabled());
		configField.getField("sanitize_html_enabled").setMarked(defaultConfig.isSanitizeHtmlEnabledSet());
		configField.getField("check_facebook_installed").asBoolean().setValue(configConfig.isCheckFacebookInstalled());
		configField.getField("check_facebook_installed").setMarked(defaultConfig.isCheckFacebookInstalledSet());
		configField.getField("enable_report_last_exit_reason_id").asBoolean().setValue(configConfig.isEnableReportLastExitReasonId());
		configField.getField("enable_report_last_exit_reason_id").setMarked(defaultConfig.isEnableReportLastExitReasonIdSet());
		configField.getField("enable_force_auth_by_vkid").asBoolean().setValue(configConfig.isEnableForceAuthByVkid());
		configField.getField("enable_force_auth_by_vkid").setMarked(defaultConfig.isEnableForceAuthByVkidSet());
		// vbeField holds an email-binding promo object with four leaves, and its two timeouts go
		// through asLong. For example, a config timeout of 5000 with
		// defaultVbe.isBindEmailRequestTimeoutSet() false is stored unmarked, whatever the
		// same-named key in the vbsField block next receives.
		StrictObjectField vbeField = configField.getField("vkid_bind_email_promo").asStrictObject();
		VkidBindEmailPromo configVbe = configConfig.getVkidBindEmailPromo();
		VkidBindEmailPromo defaultVbe = defaultConfig.getVkidBindEmailPromo();
		vbeField.setMarked(defaultConfig.isVkidBindEmailPromoSet());
		vbeField.getField("enabled").asBoolean().setValue(configVbe.isEnabled());
		vbeField.getField("enabled").setMarked(defaultVbe.isEnabledSet());
		vbeField.getField("get_social_accounts_request_timeout").asLong().setValue(configVbe.getGetSocialAccountsRequestTimeout());
		vbeField.getField("get_social_accounts_request_timeout").setMarked(defaultVbe.isGetSocialAccountsRequestTimeoutSet());
		vbeField.getField("bind_email_request_timeout").asLong().setValue(configVbe.getBindEmailRequestTimeout());
		vbeField.getField("bind_email_request_timeout").setMarked(defaultVbe.isBindEmailRequestTimeoutSet());
		vbeField.getField("vk_bind_wrong_password_promo").asBoolean().setValue(configVbe.isVkBindWrongPasswordPromo());
		vbeField.getField("vk_bind_wrong_password_promo").setMarked(defaultVbe.isVkBindWrongPasswordPromoSet());
		// vbsField repeats bind_email_request_timeout through asLong next to its own enabled flag.
		// Values and marks come only from configVbs and defaultVbs, never from the vbeField
		// objects just before.
		StrictObjectField vbsField = configField.getField("vk_bind_in_settings").asStrictObject();
		VkBindInSettings configVbs = configConfig.getVkBindInSettings();
		VkBindInSettings defaultVbs = defaultConfig.getVkBindInSettings();
		vbsField.setMarked(defaultConfig.isVkBindInSettingsSet());
		vbsField.getField("enabled").asBoolean().setValue(configVbs.isEnabled());
		vbsField.getField("enabled").setMarked(defaultVbs.isEnabledSet());
		vbsField.getField("bind_email_request_timeout").asLong().setValue(configVbs.getBindEmailRequestTimeout());
		vbsField.getField("bind_email_request_timeout").setMarked(defaultVbs.isBindEmailRequestTimeoutSet());
		// npc_promo pairs an enabled boolean with an integer period. The period is copied as
		// given, so a 0 or negative value from config is stored without any change.
		StrictObjectField npcField = configField.getField("npc_promo").asStrictObject();
		NpcPromo configNpc = configConfig.getNpcPromo();
		NpcPromo defaultNpc = defaultConfig.getNpcPromo();
		npcField.setMarked(defaultConfig.isNpcPromoSet());
		npcField.getField("enabled").asBoolean().setValue(configNpc.isEnabled());
		npcField.getField("enabled").setMarked(defaultNpc.isEnabledSet());
		npcField.getField("period").asInteger().setValue(configNpc.getPeriod());
		npcField.getField("period").setMarked(defaultNpc.isPeriodSet());
		// Despite its name, mapField is the multiacc_promo strict object, not a map: it has five
		// fixed leaves and nothing is added to it. For example, period 3 and app_runs_before_start
		// 10 from config are stored as integers and marked only where defaultMap's matching flags
		// are true.
		StrictObjectField mapField = configField.getField("multiacc_promo").asStrictObject();
		DTOConfiguration.Config.MultiaccPromo configMap = configConfig.getMultiaccPromo();
		DTOConfiguration.Config.MultiaccPromo defaultMap = defaultConfig.getMultiaccPromo();
		mapField.setMarked(defaultConfig.isMultiaccPromoSet());
		mapField.getField("enabled").asBoolean().setValue(configMap.isEnabled());
		mapField.getField("enabled").setMarked(defaultMap.isEnabledSet());
		mapField.getField("email_promo_enabled").asBoolean().setValue(configMap.isEmailPromoEnabled());
		mapField.getField("email_promo_enabled").setMarked(defaultMap.isEmailPromoEnabledSet());
		mapField.getField("period").asInteger().setValue(configMap.getPeriod());
		mapField.getField("period").setMarked(defaultMap.isPeriodSet());
		mapField.getField("app_runs_before_start").asInteger().setValue(configMap.getAppRunsBeforeStart());
		mapField.getField("app_runs_before_start").setMarked(defaultMap.isAppRunsBeforeStartSet());
		mapField.getField("force_show").asBoolean().setValue(configMap.isForceShow());
		mapField.getField("force_show").setMarked(defaultMap.isForceShowSet());
		// security_checkup has one boolean and three integers. For example, show_period_days 30
		// and helper_await_timeout_ms 2000 from config are stored as written. Each is marked from
		// its own flag on defaultSc, so a default that sets only show_promo marks only that leaf.
		StrictObjectField securityCheckupField = configField.getField("security_checkup").asStrictObject();
		SecurityCheckup configSc = configConfig.getSecurityCheckup();
		SecurityCheckup defaultSc = defaultConfig.getSecurityCheckup();
		securityCheckupField.setMarked(defaultConfig.isSecurityCheckupSet());
		securityCheckupField.getField("show_promo").asBoolean().setValue(configSc.isShowPromo());
		securityCheckupField.getField("show_promo").setMarked(defaultSc.isShowPromoSet());
		securityCheckupField.getField("days_after_registration").asInteger().setValue(configSc.getDaysAfterRegistration());
		securityCheckupField.getField("days_after_registration").setMarked(defaultSc.isDaysAfterRegistrationSet());
		securityCheckupField.getField("show_period_days").asInteger().setValue(configSc.getShowPeriodDays());
		securityCheckupField.getField("show_period_days").setMarked(defaultSc.isShowPeriodDaysSet());
		securityCheckupField.getField("helper_await_timeout_ms").asInteger().setValue(configSc.getHelperAwaitTimeoutMs());
		securityCheckupField.getField("helper_await_timeout_ms").setMarked(defaultSc.isHelperAwaitTimeoutMsSet());
		// A long run of config-level booleans follows, broken only by
		// connection_sampling_period_seconds, which goes through asInteger. Each leaf is marked
		// from defaultConfig's matching flag, and no leaf affects another.
		configField.getField("data_attributes_extraction_enabled").asBoolean().setValue(configConfig.isDataAttributesExtractionEnabled());
		configField.getField("data_attributes_extraction_enabled").setMarked(defaultConfig.isDataAttributesExtractionEnabledSet());
		configField.getField("add_contact_footer_enabled").asBoolean().setValue(configConfig.isAddContactFooterEnabled());
		configField.getField("add_contact_footer_enabled").setMarked(defaultConfig.isAddContactFooterEnabledSet());
		configField.getField("read_push_button_show").asBoolean().setValue(configConfig.isReadPushButtonShow());
		configField.getField("read_push_button_show").setMarked(defaultConfig.isReadPushButtonShowSet());
		configField.getField("push_action_icon_allowed").asBoolean().setValue(configConfig.isPushActionIconAllowed());
		configField.getField("push_action_icon_allowed").setMarked(defaultConfig.isPushActionIconAllowedSet());
		configField.getField("libverify_enabled").asBoolean().setValue(configConfig.isLibverifyEnabled());
		configField.getField("libverify_enabled").setMarked(defaultConfig.isLibverifyEnabledSet());
		configField.getField("account_manager_fallback_enabled").asBoolean().setValue(configConfig.isAccountManagerFallbackEnabled());
		configField.getField("account_manager_fallback_enabled").setMarked(defaultConfig.isAccountManagerFallbackEnabledSet());
		configField.getField("recaptcha_enabled").asBoolean().setValue(configConfig.isRecaptchaEnabled());
		configField.getField("recaptcha_enabled").setMarked(defaultConfig.isRecaptchaEnabledSet());
		configField.getField("msg_body_ad_block_enabled").asBoolean().setValue(configConfig.isMsgBodyAdBlockEnabled());
		configField.getField("msg_body_ad_block_enabled").setMarked(defaultConfig.isMsgBodyAdBlockEnabledSet());
		configField.getField("connection_sampling_period_seconds").asInteger().setValue(configConfig.getConnectionSamplingPeriodSeconds());
		configField.getField("connection_sampling_period_seconds").setMarked(defaultConfig.isConnectionSamplingPeriodSecondsSet());
		configField.getField("use_not_only_transaction_categories_for_search").asBoolean().setValue(configConfig.isUseNotOnlyTransactionCategoriesForSearch());
		configField.getField("use_not_only_transaction_categories_for_search").setMarked(defaultConfig.isUseNotOnlyTransactionCategoriesForSearchSet());
		configField.getField("search_by_labels_enabled").asBoolean().setValue(configConfig.isSearchByLabelsEnabled());
		configField.getField("search_by_labels_enabled").setMarked(defaultConfig.isSearchByLabelsEnabledSet());
		configField.getField("logs_in_crash_report_enabled").asBoolean().setValue(configConfig.isLogsInCrashReportEnabled());
		configField.getField("logs_in_crash_report_enabled").setMarked(defaultConfig.isLogsInCrashReportEnabledSet());
		configField.getField("user_data_refresh_enabled").asBoolean().setValue(configConfig.isUserDataRefreshEnabled());
		configField.getField("user_data_refresh_enabled").setMarked(defaultConfig.isUserDataRefreshEnabledSet());
		configField.getField("submit_form_enabled").asBoolean().setValue(configConfig.isSubmitFormEnabled());
		configField.getField("submit_form_enabled").setMarked(defaultConfig.isSubmitFormEnabledSet());
		configField.getField("safety_verification_enabled").asBoolean().setValue(configConfig.isSafetyVerificationEnabled());
		configField.getField("safety_verification_enabled").setMarked(defaultConfig.isSafetyVerificationEnabledSet());
		// change_category holds the single boolean allow_filter_creation. The node's mark comes
		// from defaultConfig.isChangeCategorySet() and the leaf's from
		// defaultChangeCategory.isAllowFilterCreationSet().
		StrictObjectField changeCategoryField = configField.getField("change_category").asStrictObject();
		ChangeCategoryConfig configChangeCategory = configConfig.getChangeCategory();
		ChangeCategoryConfig defaultChangeCategory = defaultConfig.getChangeCategory();
		changeCategoryField.setMarked(defaultConfig.isChangeCategorySet());
		changeCategoryField.getField("allow_filter_creation").asBoolean().setValue(configChangeCategory.isAllowFilterCreation());
		changeCategoryField.getField("allow_filter_creation").setMarked(defaultChangeCategory.isAllowFilterCreationSet());
		// schedule writes one leaf of each common type: a boolean, the string default_tab and the
		// integer delay. For example, delay 10 from config with the default's flag true is stored
		// as 10 and marked.
		StrictObjectField scheduleField = configField.getField("schedule").asStrictObject();
		ScheduleSendConfig configSchedule = configConfig.getSchedule();
		ScheduleSendConfig defaultSchedule = defaultConfig.getSchedule();
		scheduleField.setMarked(defaultConfig.isScheduleSet());
		scheduleField.getField("schedule_send").asBoolean().setValue(configSchedule.isScheduleSend());
		scheduleField.getField("schedule_send").setMarked(defaultSchedule.isScheduleSendSet());
		scheduleField.getField("default_tab").asString().setValue(configSchedule.getDefaultTab());
		scheduleField.getField("default_tab").setMarked(defaultSchedule.isDefaultTabSet());
		scheduleField.getField("delay").asInteger().setValue(configSchedule.getDelay());
		scheduleField.getField("delay").setMarked(defaultSchedule.isDelaySet());
		// app_sync has eight leaves, and all of them go through asInteger, including keys such as
		// security and filters whose names do not suggest numbers. Values are copied with no range
		// check; a config value of -1 is stored as -1.
		StrictObjectField appSyncField = configField.getField("app_sync").asStrictObject();
		AppSyncConfig configAppSync = configConfig.getAppSync();
		AppSyncConfig defaultAppSync = defaultConfig.getAppSync();
		appSyncField.setMarked(defaultConfig.isAppSyncSet());
		appSyncField.getField("meta_thread_option").asInteger().setValue(configAppSync.getMetaThreadOption());
		appSyncField.getField("meta_thread_option").setMarked(defaultAppSync.isMetaThreadOptionSet());
		appSyncField.getField("mail_check").asInteger().setValue(configAppSync.getMailCheck());
		appSyncField.getField("mail_check").setMarked(defaultAppSync.isMailCheckSet());
		appSyncField.getField("helpers").asInteger().setValue(configAppSync.getHelpers());
		appSyncField.getField("helpers").setMarked(defaultAppSync.isHelpersSet());
		appSyncField.getField("security").asInteger().setValue(configAppSync.getSecurity());
		appSyncField.getField("security").setMarked(defaultAppSync.isSecuritySet());
		appSyncField.getField("bound_accs_list").asInteger().setValue(configAppSync.getBoundAccsList());
		appSyncField.getField("bound_accs_list").setMarked(defaultAppSync.isBoundAccsListSet());
		appSyncField.getField("filters").asInteger().setValue(configAppSync.getFilters());
		appSyncField.getField("filters").setMarked(defaultAppSync.isFiltersSet());
		appSyncField.getField("aliases").asInteger().setValue(configAppSync.getAliases());
		appSyncField.getField("aliases").setMarked(defaultAppSync.isAliasesSet());
		appSyncField.getField("unpaid_bills_counter").asInteger().setValue(configAppSync.getUnpaidBillsCounter());
		appSyncField.getField("unpaid_bills_counter").setMarked(defaultAppSync.isUnpaidBillsCounterSet());
		// shrink_config has one boolean and seven integers. start_hour and end_hour are written
		// separately and never compared, so config values of 22 and 6 are stored as exactly 22 and
		// 6. The size and period integers at the end are copied unchanged in the same way.
		StrictObjectField mailShrinkField = configField.getField("shrink_config").asStrictObject();
		ShrinkConfig configShrink = configConfig.getShrinkConfig();
		ShrinkConfig defaultShrink = defaultConfig.getShrinkConfig();
		mailShrinkField.setMarked(defaultConfig.isShrinkConfigSet());
		mailShrinkField.getField("enabled").asBoolean().setValue(configShrink.isEnabled());
		mailShrinkField.getField("enabled").setMarked(defaultShrink.isEnabledSet());
		mailShrinkField.getField("max_missed_starts").asInteger().setValue(configShrink.getMaxMissedStarts());
		mailShrinkField.getField("max_missed_starts").setMarked(defaultShrink.isMaxMissedStartsSet());
		mailShrinkField.getField("time_period").asInteger().setValue(configShrink.getTimePeriod());
		mailShrinkField.getField("time_period").setMarked(defaultShrink.isTimePeriodSet());
		mailShrinkField.getField("time_flex").asInteger().setValue(configShrink.getTimeFlex());
		mailShrinkField.getField("time_flex").setMarked(defaultShrink.isTimeFlexSet());
		mailShrinkField.getField("start_hour").asInteger().setValue(configShrink.getStartHour());
		mailShrinkField.getField("start_hour").setMarked(defaultShrink.isStartHourSet());
		mailShrinkField.getField("end_hour").asInteger().setValue(configShrink.getEndHour());
		mailShrinkField.getField("end_hour").setMarked(defaultShrink.isEndHourSet());
		mailShrinkField.getField("shrink_attachments_limit_size_mb").asInteger().setValue(configShrink.getShrinkAttachmentsLimitSizeMb());
		mailShrinkField.getField("shrink_attachments_limit_size_mb").setMarked(defaultShrink.isShrinkAttachmentsLimitSizeMbSet());
		mailShrinkField.getField("shrink_soft_mode_period_in_days").asInteger().setValue(configShrink.getShrinkSoftModePeriodInDays());
		mailShrinkField.getField("shrink_soft_mode_period_in_days").setMarked(defaultShrink.isShrinkSoftModePeriodInDaysSet());
		// Another stretch of config-level leaves, mostly booleans plus three strings. The
		// browser-version key is a string, so a version is kept as text and not parsed or
		// compared.
		configField.getField("real_select_all_enabled").asBoolean().setValue(configConfig.isRealSelectAllEnabled());
		configField.getField("real_select_all_enabled").setMarked(defaultConfig.isRealSelectAllEnabledSet());
		configField.getField("real_select_all_enabled_in_trash").asBoolean().setValue(configConfig.isRealSelectAllEnabledInTrash());
		configField.getField("real_select_all_enabled_in_trash").setMarked(defaultConfig.isRealSelectAllEnabledInTrashSet());
		configField.getField("min_supported_sbrowser_version").asString().setValue(configConfig.getMinSupportedSbrowserVersion());
		configField.getField("min_supported_sbrowser_version").setMarked(defaultConfig.isMinSupportedSbrowserVersionSet());
		configField.getField("unified_attach_download_enabled").asBoolean().setValue(configConfig.isUnifiedAttachDownloadEnabled());
		configField.getField("unified_attach_download_enabled").setMarked(defaultConfig.isUnifiedAttachDownloadEnabledSet());
		configField.getField("personal_data_processing_denial_visible").asBoolean().setValue(configConfig.isPersonalDataProcessingDenialVisible());
		configField.getField("personal_data_processing_denial_visible").setMarked(defaultConfig.isPersonalDataProcessingDenialVisibleSet());
		configField.getField("cloud_upload_enabled").asBoolean().setValue(configConfig.isCloudUploadEnabled());
		configField.getField("cloud_upload_enabled").setMarked(defaultConfig.isCloudUploadEnabledSet());
		configField.getField("dkim_warning").asString().setValue(configConfig.getDkimWarning());
		configField.getField("dkim_warning").setMarked(defaultConfig.isDkimWarningSet());
		configField.getField("contacts_orm").asString().setValue(configConfig.getContactsOrm());
		configField.getField("contacts_orm").setMarked(defaultConfig.isContactsOrmSet());
		configField.getField("default_dkim_more_url").asString().setValue(configConfig.getDefaultDkimMoreUrl());
		configField.getField("default_dkim_more_url").setMarked(defaultConfig.isDefaultDkimMoreUrlSet());
		configField.getField("smart_reply_enabled").asBoolean().setValue(configConfig.isSmartReplyEnabled());
		configField.getField("smart_reply_enabled").setMarked(defaultConfig.isSmartReplyEnabledSet());
		// Despite its name, smartReplyField is the fast_reply object, read from getFastReply();
		// the boolean smart_reply_enabled just above is a separate config-level leaf. fast_reply
		// has five leaves, including the string bubble_action and the integer max_edit_lines.
		StrictObjectField smartReplyField = configField.getField("fast_reply").asStrictObject();
		FastReply configFastReply = configConfig.getFastReply();
		FastReply defaultFastReply = defaultConfig.getFastReply();
		smartReplyField.setMarked(defaultConfig.isFastReplySet());
		smartReplyField.getField("enabled_in_mail").asBoolean().setValue(configFastReply.isEnabledInMail());
		smartReplyField.getField("enabled_in_mail").setMarked(defaultFastReply.isEnabledInMailSet());
		smartReplyField.getField("enabled_in_thread").asBoolean().setValue(configFastReply.isEnabledInThread());
		smartReplyField.getField("enabled_in_thread").setMarked(defaultFastReply.isEnabledInThreadSet());
		smartReplyField.getField("bubble_action").asString().setValue(configFastReply.getBubbleAction());
		smartReplyField.getField("bubble_action").setMarked(defaultFastReply.isBubbleActionSet());
		smartReplyField.getField("clean_btn_enabled").asBoolean().setValue(configFastReply.isCleanBtnEnabled());
		smartReplyField.getField("clean_btn_enabled").setMarked(defaultFastReply.isCleanBtnEnabledSet());
		smartReplyField.getField("max_edit_lines").asInteger().setValue(configFastReply.getMaxEditLines());
		smartReplyField.getField("max_edit_lines").setMarked(defaultFastReply.isMaxEditLinesSet());
		// The quotation threshold key and its getter both use the spelling trashold. A rename must
		// change the key string, the getter and the flag together to keep this pair in step.
		configField.getField("backend_quote_enabled").asBoolean().setValue(configConfig.isBackendQuoteEnabled());
		configField.getField("backend_quote_enabled").setMarked(defaultConfig.isBackendQuoteEnabledSet());
		configField.getField("server_quotation_trashold").asInteger().setValue(configConfig.getServerQuotationTrashold());
		configField.getField("server_quotation_trashold").setMarked(defaultConfig.isServerQuotationTrasholdSet());
		configField.getField("drawer_scroll_angle").asInteger().setValue(configConfig.getDrawerScrollAngle());
		configField.getField("drawer_scroll_angle").setMarked(defaultConfig.isDrawerScrollAngleSet());
		configField.getField("firebase_performance_enabled").asBoolean().setValue(configConfig.isFirebasePerformanceEnabled());
		configField.getField("firebase_performance_enabled").setMarked(defaultConfig.isFirebasePerformanceEnabledSet());
		configField.getField("auth_type_preference_enabled").asBoolean().setValue(configConfig.isAuthTypePreferenceEnabled());
		configField.getField("auth_type_preference_enabled").setMarked(defaultConfig.isAuthTypePreferenceEnabledSet());
		configField.getField("sanitize_cookie_redirect_enabled").asBoolean().setValue(configConfig.isSanitizeCookieRedirectEnabled());
		configField.getField("sanitize_cookie_redirect_enabled").setMarked(defaultConfig.isSanitizeCookieRedirectEnabledSet());
		configField.getField("clnd_web").asString().setValue(configConfig.getClndWeb());
		configField.getField("clnd_web").setMarked(defaultConfig.isClndWebSet());
		// calendar_todo nests four levels deep: calendar_todo, calendar_offline_mode,
		// auto_update_offline_bundle and preferred_version. Its own leaves sit on both sides of
		// that chain, five before and ten after. All of them are read from configCalendarTodo and
		// marked from defaultCalendarTodo, whatever happens in the nested part.
		StrictObjectField calendarTodoField = configField.getField("calendar_todo").asStrictObject();
		CalendarTodo configCalendarTodo = configConfig.getCalendarTodo();
		CalendarTodo defaultCalendarTodo = defaultConfig.getCalendarTodo();
		calendarTodoField.setMarked(defaultConfig.isCalendarTodoSet());
		calendarTodoField.getField("calendar_enabled").asBoolean().setValue(configCalendarTodo.isCalendarEnabled());
		calendarTodoField.getField("calendar_enabled").setMarked(defaultCalendarTodo.isCalendarEnabledSet());
		calendarTodoField.getField("portal_calendar_url").asString().setValue(configCalendarTodo.getPortalCalendarUrl());
		calendarTodoField.getField("portal_calendar_url").setMarked(defaultCalendarTodo.isPortalCalendarUrlSet());
		calendarTodoField.getField("calendar_new_event_url").asString().setValue(configCalendarTodo.getCalendarNewEventUrl());
		calendarTodoField.getField("calendar_new_event_url").setMarked(defaultCalendarTodo.isCalendarNewEventUrlSet());
		calendarTodoField.getField("tasks_enabled").asBoolean().setValue(configCalendarTodo.isTasksEnabled());
		calendarTodoField.getField("tasks_enabled").setMarked(defaultCalendarTodo.isTasksEnabledSet());
		calendarTodoField.getField("portal_tasks_url").asString().setValue(configCalendarTodo.getPortalTasksUrl());
		calendarTodoField.getField("portal_tasks_url").setMarked(defaultCalendarTodo.isPortalTasksUrlSet());
		// calendar_offline_mode has one boolean of its own plus the auto_update_offline_bundle
		// object. Its mark comes from defaultCalendarTodo.isCalendarOfflineModeSet(), one level
		// up, and getCalendarOfflineMode() must return an object on both sides.
		StrictObjectField calendarOfflineModeField =
				calendarTodoField.getField("calendar_offline_mode").asStrictObject();
		CalendarOfflineMode configCalendarOfflineMode = configCalendarTodo.getCalendarOfflineMode();
		CalendarOfflineMode defaultCalendarOfflineMode = defaultCalendarTodo.getCalendarOfflineMode();
		calendarOfflineModeField.setMarked(defaultCalendarTodo.isCalendarOfflineModeSet());
		calendarOfflineModeField.getField("enabled").asBoolean().setValue(configCalendarOfflineMode.isEnabled());
		calendarOfflineModeField.getField("enabled").setMarked(defaultCalendarOfflineMode.isEnabledSet());
		// auto_update_offline_bundle writes enabled, then the preferred_version object, then
		// cdn_host and release_manifest_path. All three of its own leaves are marked from
		// defaultAutoUpdateOfflineBundle, even though the nested object sits between them.
		StrictObjectField autoUpdateOfflineBundleField =
				calendarOfflineModeField.getField("auto_update_offline_bundle").asStrictObject();
		AutoUpdateOfflineBundle configAutoUpdateOfflineBundle = configCalendarOfflineMode.getAutoUpdateOfflineBundle();
		AutoUpdateOfflineBundle defaultAutoUpdateOfflineBundle = defaultCalendarOfflineMode.getAutoUpdateOfflineBundle();
		autoUpdateOfflineBundleField.setMarked(defaultCalendarOfflineMode.isAutoUpdateOfflineBundleSet());
		autoUpdateOfflineBundleField.getField("enabled").
				asBoolean().setValue(configAutoUpdateOfflineBundle.isEnabled());
		autoUpdateOfflineBundleField.getField("enabled").setMarked(defaultAutoUpdateOfflineBundle.isEnabledSet());
		// preferred_version is the deepest node in this block. major and minor are strings, so a
		// version given as "2" and "5" is kept as text, and nothing here compares it with any
		// other version.
		StrictObjectField preferredVersionField = autoUpdateOfflineBundleField.
				getField("preferred_version").asStrictObject();
		PreferredVersion configPreferredVersion = configAutoUpdateOfflineBundle.getPreferredVersion();
		PreferredVersion defaultPreferredVersion = defaultAutoUpdateOfflineBundle.getPreferredVersion();
		preferredVersionField.setMarked(defaultAutoUpdateOfflineBundle.isPreferredVersionSet());
		preferredVersionField.getField("major").asString().setValue(configPreferredVersion.getMajor());
		preferredVersionField.getField("major").setMarked(defaultPreferredVersion.isMajorSet());
		preferredVersionField.getField("minor").asString().setValue(configPreferredVersion.getMinor());
		preferredVersionField.getField("minor").setMarked(defaultPreferredVersion.isMinorSet());
		// Back on the auto_update_offline_bundle node: cdn_host and release_manifest_path belong
		// to that object, not to preferred_version, even though they are written after it.
		autoUpdateOfflineBundleField.getField("cdn_host").asString().setValue(configAutoUpdateOfflineBundle.getCdnHost());
		autoUpdateOfflineBundleField.getField("cdn_host").setMarked(defaultAutoUpdateOfflineBundle.isCdnHostSet());
		autoUpdateOfflineBundleField.
				getField("release_manifest_path").asString().setValue(configAutoUpdateOfflineBundle.getReleaseManifestPath());
		autoUpdateOfflineBundleField.
				getField("release_manifest_path").setMarked(defaultAutoUpdateOfflineBundle.isReleaseManifestPathSet());
		// Back at calendar_todo level for its remaining ten leaves. The handles configCalendarTodo
		// and defaultCalendarTodo are used again, so nothing from the nested offline-mode objects
		// affects these values or marks.
		calendarTodoField.getField("open_message_deeplink_enabled").asBoolean().setValue(configCalendarTodo.isOpenMessageDeeplinkEnabled());
		calendarTodoField.getField("open_message_deeplink_enabled").setMarked(defaultCalendarTodo.isOpenMessageDeeplinkEnabledSet());
		calendarTodoField.getField("open_attach_deeplink_enabled").asBoolean().setValue(configCalendarTodo.isOpenAttachDeeplinkEnabled());
		calendarTodoField.getField("open_attach_deeplink_enabled").setMarked(defaultCalendarTodo.isOpenAttachDeeplinkEnabledSet());
		calendarTodoField.getField("create_event_from_message_enabled").asBoolean().setValue(configCalendarTodo.isCreateEventFromMessageEnabled());
		calendarTodoField.getField("create_event_from_message_enabled").setMarked(defaultCalendarTodo.isCreateEventFromMessageEnabledSet());
		calendarTodoField.getField("create_event_from_third_party_apps_enabled").
				asBoolean().setValue(configCalendarTodo.isCreateEventFromThirdPartyAppsEnabled());
		calendarTodoField.getField("create_event_from_third_party_apps_enabled").setMarked(defaultCalendarTodo.isCreateEventFromThirdPartyAppsEnabledSet());
		calendarTodoField.getField("graph_ql_api_url").asString().setValue(configCalendarTodo.getGraphQlApiUrl());
		calendarTodoField.getField("graph_ql_api_url").setMarked(defaultCalendarTodo.isGraphQlApiUrlSet());
		calendarTodoField.getField("auth_type").asString().setValue(configCalendarTodo.getAuthType());
		calendarTodoField.getField("auth_type").setMarked(defaultCalendarTodo.isAuthTypeSet());
		calendarTodoField.getField("notification_snooze_button_enabled").asBoolean().setValue(configCalendarTodo.isNotificationSnoozeButtonEnabled());
		calendarTodoField.getField("notification_snooze_button_enabled").setMarked(defaultCalendarTodo.isNotificationSnoozeButtonEnabledSet());
		calendarTodoField.getField("calendar_for_specific_day_url").asString().setValue(configCalendarTodo.getCalendarForSpecificDayUrl());
		calendarTodoField.getField("calendar_for_specific_day_url").setMarked(defaultCalendarTodo.isCalendarForSpecificDayUrlSet());
		calendarTodoField.getField("calendar_invitations_url").asString().setValue(configCalendarTodo.getCalendarInvitationsUrl());
		calendarTodoField.getField("calendar_invitations_url").setMarked(defaultCalendarTodo.isCalendarInvitationsUrlSet());
		calendarTodoField.getField("snackbar_event_created_enabled").asBoolean().setValue(configCalendarTodo.isSnackbarEventCreatedEnabled());
		calendarTodoField.getField("snackbar_event_created_enabled").setMarked(defaultCalendarTodo.isSnackbarEventCreatedEnabledSet());
		// calendar_plates_config has no leaves of its own; it only groups two sub-objects. Each of
		// them is marked from a flag on defaultCalPc and filled from its own pair of DTOs.
		StrictObjectField calPcField = configField.getField("calendar_plates_config").asStrictObject();
		CalendarPlatesConfig configCalPc = configConfig.getCalendarPlatesConfig();
		CalendarPlatesConfig defaultCalPc = defaultConfig.getCalendarPlatesConfig();
		calPcField.setMarked(defaultConfig.isCalendarPlatesConfigSet());
		// The first sub-object has three booleans, read from configIcsInMailView and marked from
		// DefCalPcIcs. The mark on calPcIcsField comes from defaultCalPc.isIcsInMailViewSet(), one
		// level up.
		StrictObjectField calPcIcsField = calPcField.getField("ics_in_mail_view").asStrictObject();
		IcsInMailView configIcsInMailView = configCalPc.getIcsInMailView();
		IcsInMailView DefCalPcIcs = defaultCalPc.getIcsInMailView();
		calPcIcsField.setMarked(defaultCalPc.isIcsInMailViewSet());
		calPcIcsField.getField("enabled").asBoolean().setValue(configIcsInMailView.isEnabled());
		calPcIcsField.getField("enabled").setMarked(DefCalPcIcs.isEnabledSet());
		calPcIcsField.getField("need_hide_ics_attach").asBoolean().setValue(configIcsInMailView.isNeedHideIcsAttach());
		calPcIcsField.getField("need_hide_ics_attach").setMarked(DefCalPcIcs.isNeedHideIcsAttachSet());
		calPcIcsField.getField("intersecting_events_enabled").asBoolean().setValue(configIcsInMailView.isIntersectingEventsEnabled());
		calPcIcsField.getField("intersecting_events_enabled").setMarked(DefCalPcIcs.isIntersectingEventsEnabledSet());
		// The second sub-object has a single enabled flag. Its mark comes from DefCalPcMl, apart
		// from the three flags just written for the first sub-object.
		StrictObjectField calPcMlField = calPcField.getField("ml_in_mail_view").asStrictObject();
		MlInMailView configMlInMailView = configCalPc.getMlInMailView();
		MlInMailView DefCalPcMl = defaultCalPc.getMlInMailView();
		calPcMlField.setMarked(defaultCalPc.isMlInMailViewSet());
		calPcMlField.getField("enabled").asBoolean().setValue(configMlInMailView.isEnabled());
		calPcMlField.getField("enabled").setMarked(DefCalPcMl.isEnabledSet());
		// calendar_widget_config has six leaves before its promo_config object. For example,
		// days_count_to_show 3, events_count_to_show 5, retry_count 2 and timeout_seconds 10 from
		// config are stored as integers, each marked only where defaultCalendarWidgetConfig's
		// matching flag is true.
		StrictObjectField calendarWidgetConfigField = configField.getField("calendar_widget_config").asStrictObject();
		CalendarWidgetConfig configCalendarWidgetConfig = configConfig.getCalendarWidgetConfig();
		CalendarWidgetConfig defaultCalendarWidgetConfig = defaultConfig.getCalendarWidgetConfig();
		calendarWidgetConfigField.setMarked(defaultConfig.isCalendarWidgetConfigSet());
		calendarWidgetConfigField.getField("widget_enabled").asBoolean().
				setValue(configCalendarWidgetConfig.isWidgetEnabled());
		calendarWidgetConfigField.getField("widget_enabled").setMarked(defaultCalendarWidgetConfig.isWidgetEnabledSet());
		calendarWidgetConfigField.getField("days_count_to_show").asInteger().setValue(configCalendarWidgetConfig.getDaysCountToShow());
		calendarWidgetConfigField.getField("days_count_to_show").setMarked(defaultCalendarWidgetConfig.isDaysCountToShowSet());
		calendarWidgetConfigField.getField("events_count_to_show").asInteger().setValue(configCalendarWidgetConfig.getEventsCountToShow());
		calendarWidgetConfigField.getField("events_count_to_show").setMarked(defaultCalendarWidgetConfig.isEventsCountToShowSet());
		calendarWidgetConfigField.getField("update_on_hide_app").asBoolean().setValue(configCalendarWidgetConfig.isUpdateOnHideApp());
		calendarWidgetConfigField.getField("update_on_hide_app").setMarked(defaultCalendarWidgetConfig.isUpdateOnHideAppSet());
		calendarWidgetConfigField.getField("retry_count").asInteger().setValue(configCalendarWidgetConfig.getRetryCount());
		calendarWidgetConfigField.getField("retry_count").setMarked(defaultCalendarWidgetConfig.isRetryCountSet());
		calendarWidgetConfigField.getField("timeout_seconds").asInteger().setValue(configCalendarWidgetConfig.getTimeoutSeconds());
		calendarWidgetConfigField.getField("timeout_seconds").setMarked(defaultCalendarWidgetConfig.isTimeoutSecondsSet());
		// This promo_config lives inside calendar_widget_config and is a different node from the
		// mark-only promo under config. type is an integer, so a config value of 2 is stored as
		// the number 2, not as a name.
		StrictObjectField promoConfigField = calendarWidgetConfigField.
				getField("promo_config").asStrictObject();
		PromoConfig configPromoConfig = configCalendarWidgetConfig.getPromoConfig();
		PromoConfig defaultPromoConfig = defaultCalendarWidgetConfig.getPromoConfig();
		promoConfigField.setMarked(defaultCalendarWidgetConfig.isPromoConfigSet());
		promoConfigField.getField("enabled").asBoolean().setValue(configPromoConfig.isEnabled());
		promoConfigField.getField("enabled").setMarked(defaultPromoConfig.isEnabledSet());
		promoConfigField.getField("type").asInteger().setValue(configPromoConfig.getType());
		promoConfigField.getField("type").setMarked(defaultPromoConfig.isTypeSet());
		// The key and the getter both spell contacs without a t. Keep them matched if either
		// changes, since the tree is reached only through the string.
		configField.getField("contacs_request_agreement_usage").asBoolean().setValue(configConfig.isContacsRequestAgreementUsage());
		configField.getField("contacs_request_agreement_usage").setMarked(defaultConfig.isContacsRequestAgreementUsageSet());
		// license_agreement has nine leaves: six strings and three booleans. The two
		// newsletters_checkbox keys go through asString while the two accept_checkbox keys go
		// through asBoolean, so keys with matching names hold different types.
		StrictObjectField licenseAgreementField = configField.getField("license_agreement").asStrictObject();
		LicenseAgreement configLicenseAgreement = configConfig.getLicenseAgreement();
		LicenseAgreement defaultLicenseAgreement = defaultConfig.getLicenseAgreement();
		licenseAgreementField.setMarked(defaultConfig.isLicenseAgreementSet());
		licenseAgreementField.getField("agreement_date")
				.asString().setValue(configLicenseAgreement.getAgreementDate());
		licenseAgreementField.getField("agreement_date")
				.setMarked(defaultLicenseAgreement.isAgreementDateSet());
		licenseAgreementField.getField("privacy_policy_url")
				.asString().setValue(configLicenseAgreement.getPrivacyPolicyUrl());
		licenseAgreementField.getField("privacy_policy_url")
				.setMarked(defaultLicenseAgreement.isPrivacyPolicyUrlSet());
		licenseAgreementField.getField("terms_of_use_url")
				.asString().setValue(configLicenseAgreement.getTermsOfUseUrl());
		licenseAgreementField.getField("terms_of_use_url")
				.setMarked(defaultLicenseAgreement.isTermsOfUseUrlSet());
		licenseAgreementField.getField("changes_high_level_summary_url")
				.asString().setValue(configLicenseAgreement.getChangesHighLevelSummaryUrl());
		licenseAgreementField.getField("changes_high_level_summary_url")
				.setMarked(defaultLicenseAgreement.isChangesHighLevelSummaryUrlSet());
		licenseAgreementField.getField("newsletters_checkbox_initial_dialog")
				.asString().setValue(configLicenseAgreement.getNewslettersCheckboxInitialDialog());
		licenseAgreementField.getField("newsletters_checkbox_initial_dialog")
				.setMarked(defaultLicenseAgreement.isNewslettersCheckboxInitialDialogSet());
		licenseAgreementField.getField("newsletters_checkbox_agreement_updated_dialog")
				.asString().setValue(configLicenseAgreement.getNewslettersCheckboxAgreementUpdatedDialog());
		licenseAgreementField.getField("newsletters_checkbox_agreement_updated_dialog")
				.setMarked(defaultLicenseAgreement.isNewslettersCheckboxAgreementUpdatedDialogSet());
		licenseAgreementField.getField("accept_checkbox_initial_dialog")
				.asBoolean().setValue(configLicenseAgreement.isAcceptCheckboxInitialDialog());
		licenseAgreementField.getField("accept_checkbox_initial_dialog")
				.setMarked(defaultLicenseAgreement.isAcceptCheckboxInitialDialogSet());
		licenseAgreementField.getField("accept_checkbox_agreement_updated_dialog")
				.asBoolean().setValue(configLicenseAgreement.isAcceptCheckboxAgreementUpdatedDialog());
		licenseAgreementField.getField("accept_checkbox_agreement_updated_dialog")
				.setMarked(defaultLicenseAgreement.isAcceptCheckboxAgreementUpdatedDialogSet());
		licenseAgreementField.getField("show_relocation_message")
				.asBoolean().setValue(configLicenseAgreement.isShowRelocationMessage());
		licenseAgreementField.getField("show_relocation_message")
				.setMarked(defaultLicenseAgreement.isShowRelocationMessageSet());
		// out_date_period goes through asInteger, while sending_outdate_period_s, three keys on,
		// goes through asLong, so similar-sounding periods are stored in differently typed nodes.
		// The cache size in kilobytes is copied unchanged.
		configField.getField("out_date_period").asInteger().setValue(configConfig.getOutDatePeriod());
		configField.getField("out_date_period").setMarked(defaultConfig.isOutDatePeriodSet());
		configField.getField("glide_cache_size_kb").asInteger().setValue(configConfig.getGlideCacheSizeKb());
		configField.getField("glide_cache_size_kb").setMarked(defaultConfig.isGlideCacheSizeKbSet());
		configField.getField("glide_async_init_enabled").asBoolean().setValue(configConfig.isGlideAsyncInitEnabled());
		configField.getField("glide_async_init_enabled").setMarked(defaultConfig.isGlideAsyncInitEnabledSet());
		configField.getField("sending_outdate_period_s").asLong().setValue(configConfig.getSendingOutdatePeriodS());
		configField.getField("sending_outdate_period_s").setMarked(defaultConfig.isSendingOutdatePeriodSSet());
		// The three bandwidth defaults are separate integers. Nothing here checks that poor is
		// below moderate and moderate below good, so config values of 500, 200 and 100 are stored
		// as given.
		configField.getField("default_poor_bandwidth").asInteger().setValue(configConfig.getDefaultPoorBandwidth());
		configField.getField("default_poor_bandwidth").setMarked(defaultConfig.isDefaultPoorBandwidthSet());
		configField.getField("default_moderate_bandwidth").asInteger().setValue(configConfig.getDefaultModerateBandwidth());
		configField.getField("default_moderate_bandwidth").setMarked(defaultConfig.isDefaultModerateBandwidthSet());
		configField.getField("default_good_bandwidth").asInteger().setValue(configConfig.getDefaultGoodBandwidth());
		configField.getField("default_good_bandwidth").setMarked(defaultConfig.isDefaultGoodBandwidthSet());
		configField.getField("local_push_polling_period").asInteger().setValue(configConfig.getLocalPushPollingPeriod());
		configField.getField("local_push_polling_period").setMarked(defaultConfig.isLocalPushPollingPeriodSet());
		// allowed_ads_management is a string and ads_enabled a boolean; both are config-level
		// leaves and have no link to the ad_config object written later.
		configField.getField("allowed_ads_management").asString().setValue(configConfig.getAllowedAdsManagement());
		configField.getField("allowed_ads_management").setMarked(defaultConfig.isAllowedAdsManagementSet());
		configField.getField("ads_enabled").asBoolean().setValue(configConfig.isAdsEnabled());
		configField.getField("ads_enabled").setMarked(defaultConfig.isAdsEnabledSet());
		// campField is the amp_settings object with seven leaves, including the integer timeout.
		// Its cdn_host key repeats one under auto_update_offline_bundle, but each reads its own
		// sub-object, so the two hosts can differ freely.
		StrictObjectField campField = configField.getField("amp_settings").asStrictObject();
		AmpConfig configCamp = configConfig.getAmpSettings();
		AmpConfig defaultCamp = defaultConfig.getAmpSettings();
		campField.setMarked(defaultConfig.isAmpSettingsSet());
		campField.getField("enabled").asBoolean().setValue(configCamp.isEnabled());
		campField.getField("enabled").setMarked(defaultCamp.isEnabledSet());
		campField.getField("iframe_src").asString().setValue(configCamp.getIframeSrc());
		campField.getField("iframe_src").setMarked(defaultCamp.isIframeSrcSet());
		campField.getField("cdn_host").asString().setValue(configCamp.getCdnHost());
		campField.getField("cdn_host").setMarked(defaultCamp.isCdnHostSet());
		campField.getField("proxy_host").asString().setValue(configCamp.getProxyHost());
		campField.getField("proxy_host").setMarked(defaultCamp.isProxyHostSet());
		campField.getField("debug").asBoolean().setValue(configCamp.isDebug());
		campField.getField("debug").setMarked(defaultCamp.isDebugSet());
		campField.getField("timeout").asInteger().setValue(configCamp.getTimeout());
		campField.getField("timeout").setMarked(defaultCamp.isTimeoutSet());
		campField.getField("viewer_log_tag").asString().setValue(configCamp.getViewerLogTag());
		campField.getField("viewer_log_tag").setMarked(defaultCamp.isViewerLogTagSet());
		// Three config-level booleans, each read from configConfig and marked from defaultConfig,
		// placed between the amp_settings and oauth_button objects.
		configField.getField("webview_mixed_sources_enabled").asBoolean().setValue(configConfig.isWebviewMixedSourcesEnabled());
		configField.getField("webview_mixed_sources_enabled").setMarked(defaultConfig.isWebviewMixedSourcesEnabledSet());
		configField.getField("money_transfer_enabled").asBoolean().setValue(configConfig.isMoneyTransferEnabled());
		configField.getField("money_transfer_enabled").setMarked(defaultConfig.isMoneyTransferEnabledSet());
		configField.getField("radars_enabled").asBoolean().setValue(configConfig.isRadarsEnabled());
		configField.getField("radars_enabled").setMarked(defaultConfig.isRadarsEnabledSet());
		// oauth_button writes two booleans, each marked from defaultOauthButton. With
		// defaultConfig.isOauthButtonSet() false the container stays unmarked, even if both leaves
		// are marked.
		StrictObjectField oauthButtonField = configField.getField("oauth_button").asStrictObject();
		OAuthButtonConfig configOauthButton = configConfig.getOauthButton();
		OAuthButtonConfig defaultOauthButton = defaultConfig.getOauthButton();
		oauthButtonField.setMarked(defaultConfig.isOauthButtonSet());
		oauthButtonField.getField("show_email").asBoolean().setValue(configOauthButton.isShowEmail());
		oauthButtonField.getField("show_email").setMarked(defaultOauthButton.isShowEmailSet());
		oauthButtonField.getField("show_user_info_multiple_accounts").asBoolean().setValue(configOauthButton.isShowUserInfoMultipleAccounts());
		oauthButtonField.getField("show_user_info_multiple_accounts").setMarked(defaultOauthButton.isShowUserInfoMultipleAccountsSet());
		// fab stores background and icon as integers, not strings, plus one boolean. A config
		// background of 3 is stored as the number 3, marked from defaultFab.isBackgroundSet().
		StrictObjectField fabField = configField.getField("fab").asStrictObject();
		Fab configFab = configConfig.getFab();
		Fab defaultFab = defaultConfig.getFab();
		fabField.setMarked(defaultConfig.isFabSet());
		fabField.getField("background").asInteger().setValue(configFab.getBackground());
		fabField.getField("background").setMarked(defaultFab.isBackgroundSet());
		fabField.getField("icon").asInteger().setValue(configFab.getIcon());
		fabField.getField("icon").setMarked(defaultFab.isIconSet());
		fabField.getField("show_label").asBoolean().setValue(configFab.isShowLabel());
		fabField.getField("show_label").setMarked(defaultFab.isShowLabelSet());
		// metathreads places its own leaves around two nested objects: show_subject, then status,
		// then four booleans, then metathreads_promo. All five direct leaves read
		// configMetaThreadConfig and defaultMetaThreadConfig, on whichever side of status they
		// sit.
		StrictObjectField metathreadsField = configField.getField("metathreads").asStrictObject();
		MetaThreadConfig configMetaThreadConfig = configConfig.getMetathreads();
		MetaThreadConfig defaultMetaThreadConfig = defaultConfig.getMetathreads();
		metathreadsField.setMarked(defaultConfig.isMetathreadsSet());
		metathreadsField.getField("show_subject").asBoolean().setValue(configMetaThreadConfig.isShowSubject());
		metathreadsField.getField("show_subject").setMarked(defaultMetaThreadConfig.isShowSubjectSet());
		// status has four string leaves. force_enabled and force_disabled go through asString, so
		// despite their names they hold text; a value that looks boolean must already be text in
		// config.
		StrictObjectField statusField = metathreadsField.getField("status").asStrictObject();
		Status configStatus = configMetaThreadConfig.getStatus();
		DTOConfiguration.Config.MetaThreadConfig.Status defaultStatus = defaultMetaThreadConfig.getStatus();
		statusField.setMarked(defaultMetaThreadConfig.isStatusSet());
		statusField.getField("force_enabled").asString().setValue(configStatus.getForceEnabled());
		statusField.getField("force_enabled").setMarked(defaultStatus.isForceEnabledSet());
		statusField.getField("force_disabled").asString().setValue(configStatus.getForceDisabled());
		statusField.getField("force_disabled").setMarked(defaultStatus.isForceDisabledSet());
		statusField.getField("use_ui_flag").asString().setValue(configStatus.getUseUiFlag());
		statusField.getField("use_ui_flag").setMarked(defaultStatus.isUseUiFlagSet());
		statusField.getField("default_policy").asString().setValue(configStatus.getDefaultPolicy());
		statusField.getField("default_policy").setMarked(defaultStatus.isDefaultPolicySet());
		// The four booleans after status belong to metathreads itself, so they go back to
		// configMetaThreadConfig and defaultMetaThreadConfig rather than the status handles.
		metathreadsField.getField("show_new_counter").asBoolean().setValue(configMetaThreadConfig.isShowNewCounter());
		metathreadsField.getField("show_new_counter").setMarked(defaultMetaThreadConfig.isShowNewCounterSet());
		metathreadsField.getField("bold_domains_enabled").asBoolean().setValue(configMetaThreadConfig.isBoldDomainsEnabled());
		metathreadsField.getField("bold_domains_enabled").setMarked(defaultMetaThreadConfig.isBoldDomainsEnabledSet());
		metathreadsField.getField("undo_enabled").asBoolean().setValue(configMetaThreadConfig.isUndoEnabled());
		metathreadsField.getField("undo_enabled").setMarked(defaultMetaThreadConfig.isUndoEnabledSet());
		metathreadsField.getField("new_settings_enabled").asBoolean().setValue(configMetaThreadConfig.isNewSettingsEnabled());
		metathreadsField.getField("new_settings_enabled").setMarked(defaultMetaThreadConfig.isNewSettingsEnabledSet());
		// metathreads_promo ends the metathreads block with one boolean and two integers.
		// start_counter 5 and version 2 from config would be stored as those numbers and marked
		// from defaultMtp.
		StrictObjectField mtpField = metathreadsField.getField("metathreads_promo").asStrictObject();
		MetaThreadsPromoConfig configMtp = configMetaThreadConfig.getMetathreadsPromo();
		MetaThreadsPromoConfig defaultMtp = defaultMetaThreadConfig.getMetathreadsPromo();
		mtpField.setMarked(defaultMetaThreadConfig.isMetathreadsPromoSet());
		mtpField.getField("enabled").asBoolean().setValue(configMtp.isEnabled());
		mtpField.getField("enabled").setMarked(defaultMtp.isEnabledSet());
		mtpField.getField("start_counter").asInteger().setValue(configMtp.getStartCounter());
		mtpField.getField("start_counter").setMarked(defaultMtp.isStartCounterSet());
		mtpField.getField("version").asInteger().setValue(configMtp.getVersion());
		mtpField.getField("version").setMarked(defaultMtp.isVersionSet());
		// toMyselfMetThreadField holds metathread_to_myself, with one boolean and two integer
		// limits. The symbol limit and the line limit are copied apart, with no check between
		// them.
		StrictObjectField toMyselfMetThreadField = configField.getField("metathread_to_myself").asStrictObject();
		ToMyselfMetaThreadConfig configToMyselfMetaThreadConfig = configConfig.getMetathreadToMyself();
		ToMyselfMetaThreadConfig defaultToMyselfMetaThreadConfig = defaultConfig.getMetathreadToMyself();
		toMyselfMetThreadField.setMarked(defaultConfig.isMetathreadToMyselfSet());
		toMyselfMetThreadField.getField("enabled_in_settings").
				asBoolean().setValue(configToMyselfMetaThreadConfig.isEnabledInSettings());
		toMyselfMetThreadField.getField("enabled_in_settings").
				setMarked(defaultToMyselfMetaThreadConfig.isEnabledInSettingsSet());
		toMyselfMetThreadField.getField("subject_limit_in_symbols").
				asInteger().setValue(configToMyselfMetaThreadConfig.getSubjectLimitInSymbols());
		toMyselfMetThreadField.getField("subject_limit_in_symbols").
				setMarked(defaultToMyselfMetaThreadConfig.isSubjectLimitInSymbolsSet());
		toMyselfMetThreadField.getField("subjects_max_lines").
				asInteger().setValue(configToMyselfMetaThreadConfig.getSubjectsMaxLines());
		toMyselfMetThreadField.getField("subjects_max_lines").
				setMarked(defaultToMyselfMetaThreadConfig.isSubjectsMaxLinesSet());
		// mass_operations_any_folder has its own enabled leaf and an actions object that holds two
		// one-leaf objects, has_unread_mail and no_unread_mail, each with a string main. The
		// layout matches mass_operations_search below, but it uses different DTO types.
		StrictObjectField anyFolderField = configField.getField("mass_operations_any_folder").asStrictObject();
		MassOperationsAnyFolder configAnyFolder = configConfig.getMassOperationsAnyFolder();
		MassOperationsAnyFolder defaultAnyFolder = defaultConfig.getMassOperationsAnyFolder();
		anyFolderField.setMarked(defaultConfig.isMassOperationsAnyFolderSet());
		anyFolderField.getField("enabled").asBoolean().setValue(configAnyFolder.isEnabled());
		anyFolderField.getField("enabled").setMarked(defaultAnyFolder.isEnabledSet());
		// actions has no leaves of its own. Its mark comes from defaultAnyFolder.isActionsSet(),
		// while the two inner objects take theirs from defaultAnyFolderActions.
		StrictObjectField anyFolderActionsField = anyFolderField.getField("actions").asStrictObject();
		AnyFolderActions configAnyFolderActions = configAnyFolder.getActions();
		AnyFolderActions defaultAnyFolderActions = defaultAnyFolder.getActions();
		anyFolderActionsField.setMarked(defaultAnyFolder.isActionsSet());
		// Both inner objects write only main, as a string. has_unread_mail and no_unread_mail can
		// each carry a different main value from config and a different mark from their own
		// defaults.
		StrictObjectField afHasUnreadField = anyFolderActionsField.getField("has_unread_mail").asStrictObject();
		AnyFolderHasUnreadMail configAfhum = configAnyFolderActions.getHasUnreadMail();
		AnyFolderHasUnreadMail defaultAfhum = defaultAnyFolderActions.getHasUnreadMail();
		afHasUnreadField.setMarked(defaultAnyFolderActions.isHasUnreadMailSet());
		afHasUnreadField.getField("main").asString().setValue(configAfhum.getMain());
		afHasUnreadField.getField("main").setMarked(defaultAfhum.isMainSet());
		StrictObjectField afNotUnreadField = anyFolderActionsField.getField("no_unread_mail").asStrictObject();
		AnyFolderNoUnreadMail configAfnum = configAnyFolderActions.getNoUnreadMail();
		AnyFolderNoUnreadMail defaultAfnum = defaultAnyFolderActions.getNoUnreadMail();
		afNotUnreadField.setMarked(defaultAnyFolderActions.isNoUnreadMailSet());
		afNotUnreadField.getField("main").asString().setValue(configAfnum.getMain());
		afNotUnreadField.getField("main").setMarked(defaultAfnum.isMainSet());
		// mass_operations_search repeats the four-level layout of the block above with
		// search-specific DTO types. No handles are shared between the two blocks, so a change to
		// one does not carry over to the other.
		StrictObjectField massOperationsSearchField = configField.getField("mass_operations_search").
				asStrictObject();
		MassOperationsSearch configMassOperationsSearch = configConfig.getMassOperationsSearch();
		MassOperationsSearch defaultMassOperationsSearch = defaultConfig.getMassOperationsSearch();
		massOperationsSearchField.setMarked(defaultConfig.isMassOperationsSearchSet());
		massOperationsSearchField.getField("enabled").
				asBoolean().setValue(configMassOperationsSearch.isEnabled());
		massOperationsSearchField.getField("enabled").setMarked(defaultMassOperationsSearch.isEnabledSet());
		StrictObjectField searchActionsField = massOperationsSearchField.
				getField("actions").asStrictObject();
		SearchActions configSearchActions = configMassOperationsSearch.getActions();
		SearchActions defaultSearchActions = defaultMassOperationsSearch.getActions();
		searchActionsField.setMarked(defaultMassOperationsSearch.isActionsSet());
		// The two inner objects again write only main as a string, marked from defaultShum and
		// defaultSnum, which come from defaultSearchActions.
		StrictObjectField sHasUnreadField = searchActionsField.
				getField("has_unread_mail").asStrictObject();
		SearchHasUnreadMail configShum = configSearchActions.getHasUnreadMail();
		SearchHasUnreadMail defaultShum = defaultSearchActions.getHasUnreadMail();
		sHasUnreadField.setMarked(defaultSearchActions.isHasUnreadMailSet());
		sHasUnreadField.getField("main").asString().setValue(configShum.getMain());
		sHasUnreadField.getField("main").setMarked(defaultShum.isMainSet());
		StrictObjectField sNotUnreadField = searchActionsField.
				getField("no_unread_mail").asStrictObject();
		SearchNoUnreadMail configSnum = configSearchActions.getNoUnreadMail();
		SearchNoUnreadMail defaultSnum = defaultSearchActions.getNoUnreadMail();
		sNotUnreadField.setMarked(defaultSearchActions.isNoUnreadMailSet());
		sNotUnreadField.getField("main").asString().setValue(configSnum.getMain());
		sNotUnreadField.getField("main").setMarked(defaultSnum.isMainSet());
		// The three remove-after-spam booleans are separate config-level leaves. Setting one in
		// config does not change the others, and each is marked from its own flag.
		configField.getField("remove_after_spam_enabled").asBoolean().setValue(configConfig.isRemoveAfterSpamEnabled());
		configField.getField("remove_after_spam_enabled").setMarked(defaultConfig.isRemoveAfterSpamEnabledSet());
		configField.getField("remove_after_spam_granted_by_default").asBoolean().setValue(configConfig.isRemoveAfterSpamGrantedByDefault());
		configField.getField("remove_after_spam_granted_by_default").setMarked(defaultConfig.isRemoveAfterSpamGrantedByDefaultSet());
		configField.getField("remove_after_spam_newsletters_only").asBoolean().setValue(configConfig.isRemoveAfterSpamNewslettersOnly());
		configField.getField("remove_after_spam_newsletters_only").setMarked(defaultConfig.isRemoveAfterSpamNewslettersOnlySet());
		// edit_mode_tutorial holds an enabled flag, four launch-count integers, a string type and
		// two sub-objects. For example, min_launches_before_first_showing 3 and
		// min_launches_before_second_showing 10 are stored as written; nothing here checks that
		// the second is larger.
		StrictObjectField emtField = configField.getField("edit_mode_tutorial").asStrictObject();
		EditModeTutorial configEmt = configConfig.getEditModeTutorial();
		EditModeTutorial defaultEmt = defaultConfig.getEditModeTutorial();
		emtField.setMarked(defaultConfig.isEditModeTutorialSet());
		emtField.getField("enabled").asBoolean().setValue(configEmt.isEnabled());
		emtField.getField("enabled").setMarked(defaultEmt.isEnabledSet());
		emtField.getField("min_launches_before_first_showing").
				asInteger().setValue(configEmt.getMinLaunchesBeforeFirstShowing());
		emtField.getField("min_launches_before_first_showing").
				setMarked(defaultEmt.isMinLaunchesBeforeFirstShowingSet());
		emtField.getField("min_launches_before_second_showing").
				asInteger().setValue(configEmt.getMinLaunchesBeforeSecondShowing());
		emtField.getField("min_launches_before_second_showing").
				setMarked(defaultEmt.isMinLaunchesBeforeSecondShowingSet());
		emtField.getField("min_launches_without_user_interaction_before_first_showing").
				asInteger().setValue(configEmt.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
		emtField.getField("min_launches_without_user_interaction_before_first_showing").
				setMarked(defaultEmt.isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet());
		emtField.getField("min_launches_without_user_interaction_before_second_showing").
				asInteger().setValue(configEmt.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
		emtField.getField("min_launches_without_user_interaction_before_second_showing").
				setMarked(defaultEmt.isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet());
		emtField.getField("edit_mode_tutorial_type").asString().setValue(configEmt.getEditModeTutorialType());
		emtField.getField("edit_mode_tutorial_type").setMarked(defaultEmt.isEditModeTutorialTypeSet());
		// edit_mode_tutorial_slide has three booleans. It is marked from
		// defaultEmt.isEditModeTutorialSlideSet(), while its leaves read defaultEmts.
		StrictObjectField emtSlideField = emtField.getField("edit_mode_tutorial_slide").asStrictObject();
		EditModeTutorialSlide configEmts = configEmt.getEditModeTutorialSlide();
		EditModeTutorialSlide defaultEmts = defaultEmt.getEditModeTutorialSlide();
		emtSlideField.setMarked(defaultEmt.isEditModeTutorialSlideSet());
		emtSlideField.getField("add_pulsar_on_edit_mode_tutorial_slide").
				asBoolean().setValue(configEmts.isAddPulsarOnEditModeTutorialSlide());
		emtSlideField.getField("add_pulsar_on_edit_mode_tutorial_slide").
				setMarked(defaultEmts.isAddPulsarOnEditModeTutorialSlideSet());
		emtSlideField.getField("add_close_on_edit_mode_tutorial_slide").
				asBoolean().setValue(configEmts.isAddCloseOnEditModeTutorialSlide());
		emtSlideField.getField("add_close_on_edit_mode_tutorial_slide").
				setMarked(defaultEmts.isAddCloseOnEditModeTutorialSlideSet());
		emtSlideField.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").
				asBoolean().setValue(configEmts.isCloseOnClickEverywhereInEditModeTutorialSlide());
		emtSlideField.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").
				setMarked(defaultEmts.isCloseOnClickEverywhereInEditModeTutorialSlideSet());
		// edit_mode_tutorial_list has only the string animation_type. It ends the
		// edit_mode_tutorial block before the method goes back to config-level keys.
		StrictObjectField emtListField = emtField.getField("edit_mode_tutorial_list").asStrictObject();
		EditModeTutorialList configEmtl = configEmt.getEditModeTutorialList();
		EditModeTutorialList defaultEmtl = defaultEmt.getEditModeTutorialList();
		emtListField.setMarked(defaultEmt.isEditModeTutorialListSet());
		emtListField.getField("animation_type").asString().setValue(configEmtl.getAnimationType());
		emtListField.getField("animation_type").setMarked(defaultEmtl.isAnimationTypeSet());
		// imap_redirect is a string while the next two IMAP keys are booleans;
		// thread_view_actions_mode, a few lines on, is also a string.
		configField.getField("imap_redirect").asString().setValue(configConfig.getImapRedirect());
		configField.getField("imap_redirect").setMarked(defaultConfig.isImapRedirectSet());
		configField.getField("imap_auth_access_workaround_enabled").asBoolean().setValue(configConfig.isImapAuthAccessWorkaroundEnabled());
		configField.getField("imap_auth_access_workaround_enabled").setMarked(defaultConfig.isImapAuthAccessWorkaroundEnabledSet());
		configField.getField("imap_skip_mailru_oauth_steps").asBoolean().setValue(configConfig.isImapSkipMailruOauthSteps());
		configField.getField("imap_skip_mailru_oauth_steps").setMarked(defaultConfig.isImapSkipMailruOauthStepsSet());
		configField.getField("show_calendar_thumbnail_html").asBoolean().setValue(configConfig.isShowCalendarThumbnailHtml());
		configField.getField("show_calendar_thumbnail_html").setMarked(defaultConfig.isShowCalendarThumbnailHtmlSet());
		configField.getField("request_phone_permissions").asBoolean().setValue(configConfig.isRequestPhonePermissions());
		configField.getField("request_phone_permissions").setMarked(defaultConfig.isRequestPhonePermissionsSet());
		configField.getField("thread_view_actions_mode").asString().setValue(configConfig.getThreadViewActionsMode());
		configField.getField("thread_view_actions_mode").setMarked(defaultConfig.isThreadViewActionsModeSet());
		// highlights writes five leaves: two strings, feature_name and highlight_settings_item,
		// and three booleans. Each mark comes from defaultHighlights.
		StrictObjectField highlightsField = configField.getField("highlights").asStrictObject();
		Highlights configHighlights = configConfig.getHighlights();
		Highlights defaultHighlights = defaultConfig.getHighlights();
		highlightsField.setMarked(defaultConfig.isHighlightsSet());
		highlightsField.getField("feature_name").asString().setValue(configHighlights.getFeatureName());
		highlightsField.getField("feature_name").setMarked(defaultHighlights.isFeatureNameSet());
		highlightsField.getField("highlight_settings_button").asBoolean().setValue(configHighlights.isHighlightSettingsButton());
		highlightsField.getField("highlight_settings_button").setMarked(defaultHighlights.isHighlightSettingsButtonSet());
		highlightsField.getField("highlight_toolbar_counter").asBoolean().setValue(configHighlights.isHighlightToolbarCounter());
		highlightsField.getField("highlight_toolbar_counter").setMarked(defaultHighlights.isHighlightToolbarCounterSet());
		highlightsField.getField("highlight_settings_item").asString().setValue(configHighlights.getHighlightSettingsItem());
		highlightsField.getField("highlight_settings_item").setMarked(defaultHighlights.isHighlightSettingsItemSet());
		highlightsField.getField("go_straight_to_highlighted_item").asBoolean().setValue(configHighlights.isGoStraightToHighlightedItem());
		highlightsField.getField("go_straight_to_highlighted_item").setMarked(defaultHighlights.isGoStraightToHighlightedItemSet());
		// bar_actions gets no leaves written here. Its only child handled, messages_in_thread, is
		// resolved as a strict object, kept as a plain Field, and only marked, from
		// defaultBarActions.isMessagesInThreadSet().
		StrictObjectField barActionsField = configField.getField("bar_actions").asStrictObject();
		BarActions configBarActions = configConfig.getBarActions();
		BarActions defaultBarActions = defaultConfig.getBarActions();
		barActionsField.setMarked(defaultConfig.isBarActionsSet());
		Field mit = barActionsField.getField("messages_in_thread").asStrictObject();
		configBarActions.getMessagesInThread();
		defaultBarActions.getMessagesInThread();
		mit.setMarked(defaultBarActions.isMessagesInThreadSet());
		// quick_actions_tutorial has one boolean, the integer start_counter and the string
		// tutorial_design_name. With start_counter 4 from config and its default flag false, the
		// node stores 4 unmarked.
		StrictObjectField quickActionsTutorialField = configField.getField("quick_actions_tutorial").asStrictObject();
		DTOConfiguration.Config.QuickActionsTutorial configQat = configConfig.getQuickActionsTutorial();
		DTOConfiguration.Config.QuickActionsTutorial defaultQat = defaultConfig.getQuickActionsTutorial();
		quickActionsTutorialField.setMarked(defaultConfig.isQuickActionsTutorialSet());
		quickActionsTutorialField.getField("enabled").asBoolean().setValue(configQat.isEnabled());
		quickActionsTutorialField.getField("enabled").setMarked(defaultQat.isEnabledSet());
		quickActionsTutorialField.getField("start_counter").asInteger().setValue(configQat.getStartCounter());
		quickActionsTutorialField.getField("start_counter").setMarked(defaultQat.isStartCounterSet());
		quickActionsTutorialField.getField("tutorial_design_name").asString().setValue(configQat.getTutorialDesignName());
		quickActionsTutorialField.getField("tutorial_design_name").setMarked(defaultQat.isTutorialDesignNameSet());
		// More config-level leaves. The attachment prefetch limit and the cloud sync period are
		// integers, the rest booleans, and each is marked from its own defaultConfig flag.
		configField.getField("app_metrics_tracker_enabled").asBoolean().setValue(configConfig.isAppMetricsTrackerEnabled());
		configField.getField("app_metrics_tracker_enabled").setMarked(defaultConfig.isAppMetricsTrackerEnabledSet());
		configField.getField("notification_filter_enabled").asBoolean().setValue(configConfig.isNotificationFilterEnabled());
		configField.getField("notification_filter_enabled").setMarked(defaultConfig.isNotificationFilterEnabledSet());
		configField.getField("prefetch_attachments_limit_size_mb").asInteger().setValue(configConfig.getPrefetchAttachmentsLimitSizeMb());
		configField.getField("prefetch_attachments_limit_size_mb").setMarked(defaultConfig.isPrefetchAttachmentsLimitSizeMbSet());
		configField.getField("mail_cloud_section_enabled").asBoolean().setValue(configConfig.isMailCloudSectionEnabled());
		configField.getField("mail_cloud_section_enabled").setMarked(defaultConfig.isMailCloudSectionEnabledSet());
		configField.getField("cloud_space_sync_period_in_seconds").asInteger().setValue(configConfig.getCloudSpaceSyncPeriodInSeconds());
		configField.getField("cloud_space_sync_period_in_seconds").setMarked(defaultConfig.isCloudSpaceSyncPeriodInSecondsSet());
		// notification_filter_promo has an enabled flag and two integers. For example,
		// max_impressions 3 and period_in_days 7 from config are stored as those numbers, each
		// marked from its own flag on defaultNotificationFilter.
		StrictObjectField notificationFilterField = configField.getField("notification_filter_promo").asStrictObject();
		NotificationFilterPromo configNotificationFilter = configConfig.getNotificationFilterPromo();
		NotificationFilterPromo defaultNotificationFilter = defaultConfig.getNotificationFilterPromo();
		notificationFilterField.setMarked(defaultConfig.isNotificationFilterPromoSet());
		notificationFilterField.getField("enabled").asBoolean().setValue(configNotificationFilter.isEnabled());
		notificationFilterField.getField("enabled").setMarked(defaultNotificationFilter.isEnabledSet());
		notificationFilterField.getField("max_impressions").
				asInteger().setValue(configNotificationFilter.getMaxImpressions());
		notificationFilterField.getField("max_impressions").
				setMarked(defaultNotificationFilter.isMaxImpressionsSet());
		notificationFilterField.getField("period_in_days").
				asInteger().setValue(configNotificationFilter.getPeriodInDays());
		notificationFilterField.getField("period_in_days").
				setMarked(defaultNotificationFilter.isPeriodInDaysSet());
		// A config-level boolean marked from defaultConfig; it is not part of the
		// notification_filter_promo object just closed.
		configField.getField("libverify_pushes_pass_enabled").
				asBoolean().setValue(configConfig.isLibverifyPushesPassEnabled());
		configField.getField("libverify_pushes_pass_enabled").
				setMarked( defaultConfig.isLibverifyPushesPassEnabledSet());
		// important_letter_reminder has an enabled flag and six integers. morning, afternoon and
		// evening are separate values, for example 9, 14 and 19, stored as given with no ordering
		// check; the minute-based offsets are also copied unchanged.
		StrictObjectField irField = configField.
				getField("important_letter_reminder").asStrictObject();
		ImportantLetterReminder configIr = configConfig.getImportantLetterReminder();
		ImportantLetterReminder defaultIr = defaultConfig.getImportantLetterReminder();
		irField.setMarked(defaultConfig.isImportantLetterReminderSet());
		irField.getField("enabled").asBoolean().setValue(configIr.isEnabled());
		irField.getField("enabled").setMarked(defaultIr.isEnabledSet());
		irField.getField("morning").asInteger().setValue(configIr.getMorning());
		irField.getField("morning").setMarked(defaultIr.isMorningSet());
		irField.getField("afternoon").asInteger().setValue(configIr.getAfternoon());
		irField.getField("afternoon").setMarked(defaultIr.isAfternoonSet());
		irField.getField("evening").asInteger().setValue(configIr.getEvening());
		irField.getField("evening").setMarked(defaultIr.isEveningSet());
		irField.getField("diff_in_minutes").asInteger().setValue(configIr.getDiffInMinutes());
		irField.getField("diff_in_minutes").setMarked(defaultIr.isDiffInMinutesSet());
		irField.getField("min_time_in_minutes").asInteger().setValue(configIr.getMinTimeInMinutes());
		irField.getField("min_time_in_minutes").setMarked(defaultIr.isMinTimeInMinutesSet());
		irField.getField("default_custom_offset").asInteger().setValue(configIr.getDefaultCustomOffset());
		irField.getField("default_custom_offset").setMarked(defaultIr.isDefaultCustomOffsetSet());
		// bonus_offline has seven leaves: four booleans, the integer sync_period_in_days and two
		// URL strings. All marks come from defaultOffline, so a default that sets only the
		// feedback URL marks one of the seven.
		StrictObjectField offlineField = configField.getField("bonus_offline").asStrictObject();
		BonusOffline configOffline = configConfig.getBonusOffline();
		BonusOffline defaultOffline = defaultConfig.getBonusOffline();
		offlineField.setMarked(defaultConfig.isBonusOfflineSet());
		offlineField.getField("enabled").asBoolean().setValue(configOffline.isEnabled());
		offlineField.getField("enabled").setMarked(defaultOffline.isEnabledSet());
		offlineField.getField("promo_in_toolbar_enabled").
				asBoolean().setValue(configOffline.isPromoInToolbarEnabled());
		offlineField.getField("promo_in_toolbar_enabled").
				setMarked(defaultOffline.isPromoInToolbarEnabledSet());
		offlineField.getField("promo_button_new_enabled").
				asBoolean().setValue(configOffline.isPromoButtonNewEnabled());
		offlineField.getField("promo_button_new_enabled").
				setMarked(defaultOffline.isPromoButtonNewEnabledSet());
		offlineField.getField("promo_star_in_sidebar_enabled").
				asBoolean().setValue(configOffline.isPromoStarInSidebarEnabled());
		offlineField.getField("promo_star_in_sidebar_enabled").
				setMarked(defaultOffline.isPromoStarInSidebarEnabledSet());
		offlineField.getField("sync_period_in_days").
				asInteger().setValue(configOffline.getSyncPeriodInDays());
		offlineField.getField("sync_period_in_days").
				setMarked(defaultOffline.isSyncPeriodInDaysSet());
		offlineField.getField("terms_of_agreement_url").
				asString().setValue(configOffline.getTermsOfAgreementUrl());
		offlineField.getField("terms_of_agreement_url").
				setMarked(defaultOffline.isTermsOfAgreementUrlSet());
		offlineField.getField("feedback_url").
				asString().setValue(configOffline.getFeedbackUrl());
		offlineField.getField("feedback_url").
				setMarked(defaultOffline.isFeedbackUrlSet());
		// sender_karma_settings has two integers, period and recognizable_delete_actions_amount,
		// copied and marked separately.
		StrictObjectField senderKarmaField = configField.getField("sender_karma_settings").
				asStrictObject();
		SenderKarmaSettings configSk = configConfig.getSenderKarmaSettings();
		SenderKarmaSettings defaultSk = defaultConfig.getSenderKarmaSettings();
		senderKarmaField.setMarked(defaultConfig.isSenderKarmaSettingsSet());
		senderKarmaField.getField("period").asInteger().setValue(configSk.getPeriod());
		senderKarmaField.getField("period").setMarked(defaultSk.isPeriodSet());
		senderKarmaField.getField("recognizable_delete_actions_amount").
				asInteger().setValue(configSk.getRecognizableDeleteActionsAmount());
		senderKarmaField.getField("recognizable_delete_actions_amount").
				setMarked(defaultSk.isRecognizableDeleteActionsAmountSet());
		// app_update has a single enabled flag. The node's mark and the leaf's mark come from
		// defaultConfig.isAppUpdateSet() and defaultAppUpdateCau.isEnabledSet().
		StrictObjectField appUpdateField = configField.getField("app_update").asStrictObject();
		AppUpdate configAppUpdateCau = configConfig.getAppUpdate();
		AppUpdate defaultAppUpdateCau = defaultConfig.getAppUpdate();
		appUpdateField.setMarked(defaultConfig.isAppUpdateSet());
		appUpdateField.getField("enabled").asBoolean().setValue(configAppUpdateCau.isEnabled());
		appUpdateField.getField("enabled").setMarked(defaultAppUpdateCau.isEnabledSet());
		// map_plate_enabled is a config-level boolean and separate from the map_enabled keys
		// inside the two payment-plate objects earlier.
		configField.getField("map_plate_enabled").asBoolean().setValue(configConfig.isMapPlateEnabled());
		configField.getField("map_plate_enabled").setMarked(defaultConfig.isMapPlateEnabledSet());
		// total_clean is mark-only. The handle mstSettings refers to it, no child keys are
		// written, and its mark comes from defaultConfig.isTotalCleanSet().
		Field mstSettings = configField.getField("total_clean").asStrictObject();
		configConfig.getTotalClean();
		defaultConfig.getTotalClean();
		mstSettings.setMarked(defaultConfig.isTotalCleanSet());
		configField.getField("use_json_ld").asBoolean().setValue(configConfig.isUseJsonLd());
		configField.getField("use_json_ld").setMarked(defaultConfig.isUseJsonLdSet());
		// welcome_login_screen writes two booleans and the string icon_type. The value source is
		// the local welcomeLoginScreen, without the config prefix used elsewhere, but it still
		// comes from configConfig.
		StrictObjectField welcomeLoginScreenField = configField.getField("welcome_login_screen").asStrictObject();
		WelcomeLoginScreen welcomeLoginScreen = configConfig.getWelcomeLoginScreen();
		WelcomeLoginScreen defaultWelcomeLoginScreen = defaultConfig.getWelcomeLoginScreen();
		welcomeLoginScreenField.setMarked(defaultConfig.isWelcomeLoginScreenSet());
		welcomeLoginScreenField.getField("enabled").asBoolean().setValue(welcomeLoginScreen.isEnabled());
		welcomeLoginScreenField.getField("enabled").setMarked(defaultWelcomeLoginScreen.isEnabledSet());
		welcomeLoginScreenField.getField("enabled_with_check_was_login").asBoolean().
				setValue(welcomeLoginScreen.isEnabledWithCheckWasLogin());
		welcomeLoginScreenField.getField("enabled_with_check_was_login").setMarked(defaultWelcomeLoginScreen.isEnabledWithCheckWasLoginSet());
		welcomeLoginScreenField.getField("icon_type").asString().setValue(welcomeLoginScreen.getIconType());
		welcomeLoginScreenField.getField("icon_type").setMarked(defaultWelcomeLoginScreen.isIconTypeSet());
		// leeloo_design has a single boolean leaf. Its value is read from leelooDesign, taken from
		// configConfig, and its mark from defaultLeelooDesign.
		StrictObjectField leelooDesignField = configField.getField("leeloo_design").asStrictObject();
		LeelooDesign leelooDesign = configConfig.getLeelooDesign();
		LeelooDesign defaultLeelooDesign = defaultConfig.getLeelooDesign();
		leelooDesignField.setMarked(defaultConfig.isLeelooDesignSet());
		leelooDesignField.getField("accounts_chooser_cycle_enabled").
				asBoolean().setValue(leelooDesign.isAccountsChooserCycleEnabled());
		leelooDesignField.getField("accounts_chooser_cycle_enabled").
				setMarked(defaultLeelooDesign.isAccountsChooserCycleEnabledSet());
		// user_themes has only enabled. The container's mark and the leaf's mark come from two
		// different default flags, as in the other one-leaf objects.
		StrictObjectField userThemesField = configField.getField("user_themes").asStrictObject();
		UserThemes configUserThemes = configConfig.getUserThemes();
		UserThemes defaultUserThemes = defaultConfig.getUserThemes();
		userThemesField.setMarked(defaultConfig.isUserThemesSet());
		userThemesField.getField("enabled").asBoolean().setValue(configUserThemes.isEnabled());
		userThemesField.getField("enabled").setMarked(defaultUserThemes.isEnabledSet());
		// Two config-level crash-reporting booleans, each read from configConfig and marked from
		// its own defaultConfig flag.
		configField.getField("app_center_enabled").asBoolean().setValue(configConfig.isAppCenterEnabled());
		configField.getField("app_center_enabled").setMarked(defaultConfig.isAppCenterEnabledSet());
		configField.getField("app_center_send_native_crash").asBoolean().setValue(configConfig.isAppCenterSendNativeCrash());
		configField.getField("app_center_send_native_crash").setMarked(defaultConfig.isAppCenterSendNativeCrashSet());
		// Here the tree handle is named emailToMyselfSuggestions with no Field suffix, while the
		// Config and Default suffixes mark the two DTOs. The four booleans are each marked from
		// emailToMyselfSuggestionsDefault.
		StrictObjectField emailToMyselfSuggestions = configField.getField("email_to_myself_suggestions").asStrictObject();
		EmailToMyselfSuggestions emailToMyselfSuggestionsConfig = configConfig.getEmailToMyselfSuggestions();
		EmailToMyselfSuggestions emailToMyselfSuggestionsDefault = defaultConfig.getEmailToMyselfSuggestions();
		emailToMyselfSuggestions.setMarked(defaultConfig.isEmailToMyselfSuggestionsSet());
		emailToMyselfSuggestions.getField("drop_down_list_enabled").asBoolean().
				setValue(emailToMyselfSuggestionsConfig.isDropDownListEnabled());
		emailToMyselfSuggestions.getField("drop_down_list_enabled").
				setMarked(emailToMyselfSuggestionsDefault.isDropDownListEnabledSet());
		emailToMyselfSuggestions.getField("address_book_enabled").asBoolean().
				setValue(emailToMyselfSuggestionsConfig.isAddressBookEnabled());
		emailToMyselfSuggestions.getField("address_book_enabled").
				setMarked(emailToMyselfSuggestionsDefault.isAddressBookEnabledSet());
		emailToMyselfSuggestions.getField("force_showing_email_in_drop_down").asBoolean().
				setValue(emailToMyselfSuggestionsConfig.isForceShowingEmailInDropDown());
		emailToMyselfSuggestions.getField("force_showing_email_in_drop_down").
				setMarked(emailToMyselfSuggestionsDefault.isForceShowingEmailInDropDownSet());
		emailToMyselfSuggestions.getField("showing_email_in_address_book").asBoolean().
				setValue(emailToMyselfSuggestionsConfig.isShowingEmailInAddressBook());
		emailToMyselfSuggestions.getField("showing_email_in_address_book").
				setMarked(emailToMyselfSuggestionsDefault.isShowingEmailInAddressBookSet());
		// new_email_popup has five leaves. Three of its keys, create_new_task_enabled,
		// create_new_event_enabled and contacts_count, appear again under new_actions below. Each
		// block reads its own DTO, so the same key name can hold different values in the two
		// nodes.
		StrictObjectField newEmailPopupField = configField.getField("new_email_popup").asStrictObject();
		NewEmailPopup configNewEmailPopup = configConfig.getNewEmailPopup();
		NewEmailPopup defaultNewEmailPopup = defaultConfig.getNewEmailPopup();
		newEmailPopupField.setMarked(defaultConfig.isNewEmailPopupSet());
		newEmailPopupField.getField("enabled").asBoolean().setValue(configNewEmailPopup.isEnabled());
		newEmailPopupField.getField("enabled").setMarked(defaultNewEmailPopup.isEnabledSet());
		newEmailPopupField.getField("email_to_myself_enabled").asBoolean().
				setValue(configNewEmailPopup.isEmailToMyselfEnabled());
		newEmailPopupField.getField("email_to_myself_enabled").
				setMarked(defaultNewEmailPopup.isEmailToMyselfEnabledSet());
		newEmailPopupField.getField("create_new_task_enabled").asBoolean().
				setValue(configNewEmailPopup.isCreateNewTaskEnabled());
		newEmailPopupField.getField("create_new_task_enabled").
				setMarked(defaultNewEmailPopup.isCreateNewTaskEnabledSet());
		newEmailPopupField.getField("create_new_event_enabled").asBoolean().
				setValue(configNewEmailPopup.isCreateNewEventEnabled());
		newEmailPopupField.getField("create_new_event_enabled").
				setMarked(defaultNewEmailPopup.isCreateNewEventEnabledSet());
		newEmailPopupField.getField("contacts_count").asInteger().
				setValue(configNewEmailPopup.getContactsCount());
		newEmailPopupField.getField("contacts_count").
				setMarked(defaultNewEmailPopup.isContactsCountSet());
		// new_actions writes four leaves, then the email_to_myself_style object, then the string
		// actions_view_type. That last leaf still reads configNewActionsDrawer and
		// defaultNewActionsDrawer, not the style objects.
		StrictObjectField naField = configField.getField("new_actions").asStrictObject();
		NewActionsDrawer configNewActionsDrawer = configConfig.getNewActions();
		NewActionsDrawer defaultNewActionsDrawer = defaultConfig.getNewActions();
		naField.setMarked(defaultConfig.isNewActionsSet());
		naField.getField("enabled").asBoolean().setValue(configNewActionsDrawer.isEnabled());
		naField.getField("enabled").setMarked(defaultNewActionsDrawer.isEnabledSet());
		naField.getField("contacts_count").asInteger().
				setValue(configNewActionsDrawer.getContactsCount());
		naField.getField("contacts_count").
				setMarked(defaultNewActionsDrawer.isContactsCountSet());
		naField.getField("create_new_task_enabled").asBoolean().
				setValue(configNewActionsDrawer.isCreateNewTaskEnabled());
		naField.getField("create_new_task_enabled").
				setMarked(defaultNewActionsDrawer.isCreateNewTaskEnabledSet());
		naField.getField("create_new_event_enabled").asBoolean().
				setValue(configNewActionsDrawer.isCreateNewEventEnabled());
		naField.getField("create_new_event_enabled").
				setMarked(defaultNewActionsDrawer.isCreateNewEventEnabledSet());
		// email_to_myself_style has five string leaves, among them the text colour and the
		// typeface. A colour such as "#FFFFFF" is kept as text, with no parsing here.
		StrictObjectField emailToMySelfStyle = naField.getField("email_to_myself_style").asStrictObject();
		EmailToMyselfStyle configEmailToMyselfStyle = configNewActionsDrawer.getEmailToMyselfStyle();
		EmailToMyselfStyle defaultEmailToMyselfStyle = defaultNewActionsDrawer.getEmailToMyselfStyle();
		emailToMySelfStyle.setMarked(defaultNewActionsDrawer.isEmailToMyselfStyleSet());
		emailToMySelfStyle.getField("icon_style").asString().setValue(configEmailToMyselfStyle.getIconStyle());
		emailToMySelfStyle.getField("icon_style").setMarked(defaultEmailToMyselfStyle.isIconStyleSet());
		emailToMySelfStyle.getField("title_dynamic_string_key").
				asString().setValue(configEmailToMyselfStyle.getTitleDynamicStringKey());
		emailToMySelfStyle.getField("title_dynamic_string_key").
				setMarked(defaultEmailToMyselfStyle.isTitleDynamicStringKeySet());
		emailToMySelfStyle.getField("title_typeface").
				asString().setValue(configEmailToMyselfStyle.getTitleTypeface());
		emailToMySelfStyle.getField("title_typeface").
				setMarked(defaultEmailToMyselfStyle.isTitleTypefaceSet());
		emailToMySelfStyle.getField("title_font_family").
				asString().setValue(configEmailToMyselfStyle.getTitleFontFamily());
		emailToMySelfStyle.getField("title_font_family").
				setMarked(defaultEmailToMyselfStyle.isTitleFontFamilySet());
		emailToMySelfStyle.getField("title_text_color").
				asString().setValue(configEmailToMyselfStyle.getTitleTextColor());
		emailToMySelfStyle.getField("title_text_color").
				setMarked(defaultEmailToMyselfStyle.isTitleTextColorSet());
		// actions_view_type is a leaf of new_actions, written after its nested style object; its
		// mark comes from defaultNewActionsDrawer.isActionsViewTypeSet().
		naField.getField("actions_view_type").asString().setValue(configNewActionsDrawer.getActionsViewType());
		naField.getField("actions_view_type").setMarked(defaultNewActionsDrawer.isActionsViewTypeSet());
		// amField holds accounts_popup: an enabled flag and the integer accounts_count. A count of
		// 3 is stored as 3, marked from defaultAccountsPopup.
		StrictObjectField amField = configField.getField("accounts_popup").asStrictObject();
		AccountsPopup configAccountsPopup = configConfig.getAccountsPopup();
		AccountsPopup defaultAccountsPopup = defaultConfig.getAccountsPopup();
		amField.setMarked(defaultConfig.isAccountsPopupSet());
		amField.getField("enabled").asBoolean().setValue(configAccountsPopup.isEnabled());
		amField.getField("enabled").setMarked(defaultAccountsPopup.isEnabledSet());
		amField.getField("accounts_count").asInteger().
				setValue(configAccountsPopup.getAccountsCount());
		amField.getField("accounts_count").
				setMarked(defaultAccountsPopup.isAccountsCountSet());
		// suggests_from_clipboard has no leaves of its own, only new_mail_suggests with two
		// booleans and three integers. For example, email and text TTLs of 60 and 120 seconds and
		// an expiry of 300 are stored as integers, each marked from defaultNms.
		StrictObjectField sfcField = configField.getField("suggests_from_clipboard").asStrictObject();
		SuggestsFromClipboard configSuggestsCb = configConfig.getSuggestsFromClipboard();
		SuggestsFromClipboard defaultSuggestsCb = defaultConfig.getSuggestsFromClipboard();
		sfcField.setMarked(defaultConfig.isSuggestsFromClipboardSet());
		StrictObjectField nmSuggestsField = sfcField.getField("new_mail_suggests").asStrictObject();
		NewMailSuggests configNms = configSuggestsCb.getNewMailSuggests();
		NewMailSuggests defaultNms = defaultSuggestsCb.getNewMailSuggests();
		nmSuggestsField.setMarked(defaultSuggestsCb.isNewMailSuggestsSet());
		nmSuggestsField.getField("enabled_for_email").asBoolean().
				setValue(configNms.isEnabledForEmail());
		nmSuggestsField.getField("enabled_for_email").
				setMarked(defaultNms.isEnabledForEmailSet());
		nmSuggestsField.getField("enabled_for_text").asBoolean().
				setValue(configNms.isEnabledForText());
		nmSuggestsField.getField("enabled_for_text").
				setMarked(defaultNms.isEnabledForTextSet());
		nmSuggestsField.getField("email_suggest_ttl_in_seconds").asInteger().
				setValue(configNms.getEmailSuggestTtlInSeconds());
		nmSuggestsField.getField("email_suggest_ttl_in_seconds").
				setMarked(defaultNms.isEmailSuggestTtlInSecondsSet());
		nmSuggestsField.getField("text_suggest_ttl_in_seconds").asInteger().
				setValue(configNms.getTextSuggestTtlInSeconds());
		nmSuggestsField.getField("text_suggest_ttl_in_seconds").
				setMarked(defaultNms.isTextSuggestTtlInSecondsSet());
		nmSuggestsField.getField("clipboard_expiry_time").asInteger().
				setValue(configNms.getClipboardExpiryTime());
		nmSuggestsField.getField("clipboard_expiry_time").
				setMarked(defaultNms.isClipboardExpiryTimeSet());
		// mails_list_attaches_preview writes enabled_in_folder as a string, not a boolean, so
		// whatever folder selection config holds is passed on as text.
		StrictObjectField mlapField = configField.getField("mails_list_attaches_preview").asStrictObject();
		MailsListAttachesPreview configMlap = configConfig.getMailsListAttachesPreview();
		MailsListAttachesPreview defaultMlap = defaultConfig.getMailsListAttachesPreview();
		mlapField.setMarked(defaultConfig.isMailsListAttachesPreviewSet());
		mlapField.getField("enabled_in_folder").asString().setValue(configMlap.getEnabledInFolder());
		mlapField.getField("enabled_in_folder").setMarked(defaultMlap.isEnabledInFolderSet());
		// mails_list_prefetcher_delay combines an integer default_delay with custom_folders, a
		// free object nested inside a strict object. The free object is marked from
		// defaultMlpfDelay.isCustomFoldersSet(), one level deeper than the earlier free objects,
		// and that mark is set before the loop copies it.
		StrictObjectField mlpfField = configField.getField("mails_list_prefetcher_delay").asStrictObject();
		MailsListPrefetcherDelay configMlpfDelay = configConfig.getMailsListPrefetcherDelay();
		MailsListPrefetcherDelay defaultMlpfDelay = defaultConfig.getMailsListPrefetcherDelay();
		mlpfField.setMarked(defaultConfig.isMailsListPrefetcherDelaySet());
		mlpfField.getField("default_delay").asInteger().setValue(configMlpfDelay.getDefaultDelay());
		mlpfField.getField("default_delay").setMarked(defaultMlpfDelay.isDefaultDelaySet());
		FreeObjectField cfField = mlpfField.getField("custom_folders").asFreeObject();
		cfField.setMarked(defaultMlpfDelay.isCustomFoldersSet());
		Map<String, String> customFolderMap = configMlpfDelay.getCustomFolders();
		// The same add-then-mark loop as the others, with the entry variable named to; each folder
		// key from config becomes a string entry. For example, {inbox="500"} with the flag true
		// gives one marked entry inbox holding "500". getCustomFolders() must not return null.
		for(Entry<String, String> to : customFolderMap.entrySet()) {
			cfField.addField(to.getKey()).asString().setValue(to.getValue());
			cfField.getField(to.getKey()).setMarked(cfField.isMarked());
		}
		// siField holds contacts_export: enabled, the integer upload_period_in_hours, force_export
		// and has_menu_item. An upload period of 24 is stored as 24 and marked only if
		// defaultCsExp says so.
		StrictObjectField siField = configField.getField("contacts_export").asStrictObject();
		ContactsExport configCsExp = configConfig.getContactsExport();
		ContactsExport defaultCsExp = defaultConfig.getContactsExport();
		siField.setMarked(defaultConfig.isContactsExportSet());
		siField.getField("enabled").asBoolean().setValue(configCsExp.isEnabled());
		siField.getField("enabled").setMarked(defaultCsExp.isEnabledSet());
		siField.getField("upload_period_in_hours").asInteger().setValue(configCsExp.getUploadPeriodInHours());
		siField.getField("upload_period_in_hours").setMarked(defaultCsExp.isUploadPeriodInHoursSet());
		siField.getField("force_export").asBoolean().setValue(configCsExp.isForceExport());
		siField.getField("force_export").setMarked(defaultCsExp.isForceExportSet());
		siField.getField("has_menu_item").asBoolean().setValue(configCsExp.isHasMenuItem());
		siField.getField("has_menu_item").setMarked(defaultCsExp.isHasMenuItemSet());
		// The next block writes fifteen leaves, three strings and twelve booleans, all read from
		// configMr and marked from defaultMr. It has no nested objects, so its container mark from
		// defaultConfig is the only mark in it not taken from defaultMr.
		StrictObjectField marusiaField = configField.getField("marusia").asStrictObject();
		Marusia configMr = configConfig.getMarusia();
		Marusia defaultMr = defaultConfig.getMarusia();
		marusiaField.setMarked(defaultConfig.isMarusiaSet());
		marusiaField.getField("marusia_enabled").asBoolean().setValue(configMr.isMarusiaEnabled());
		marusiaField.getField("marusia_enabled").setMarked(defaultMr.isMarusiaEnabledSet());
		marusiaField.getField("anon_session_enabled").asBoolean().
				setValue(configMr.isAnonSessionEnabled());
		marusiaField.getField("anon_session_enabled").
				setMarked(defaultMr.isAnonSessionEnabledSet());
		marusiaField.getField("mail_ru_skill_enabled").asBoolean().
				setValue(configMr.isMailRuSkillEnabled());
		marusiaField.getField("mail_ru_skill_enabled").
				setMarked(defaultMr.isMailRuSkillEnabledSet());
		marusiaField.getField("welcome_logo_enabled").asBoolean().
				setValue(configMr.isWelcomeLogoEnabled());
		marusiaField.getField("welcome_logo_enabled").
				setMarked(defaultMr.isWelcomeLogoEnabledSet());
		// This leaf is a string while its neighbours are booleans, so config's text is stored
		// unchanged through asString.
		marusiaField.getField("marusia_read_mail").asString().
				setValue(configMr.getMarusiaReadMail());
		marusiaField.getField("marusia_read_mail").
				setMarked(defaultMr.isMarusiaReadMailSet());
		marusiaField.getField("marusia_skill_flow_mode_enabled").
				asBoolean().setValue(configMr.isMarusiaSkillFlowModeEnabled());
		marusiaField.getField("marusia_skill_flow_mode_enabled").
				setMarked(defaultMr.isMarusiaSkillFlowModeEnabledSet());
		marusiaField.getField("deeplinks_enabled").
				asBoolean().setValue(configMr.isDeeplinksEnabled());
		marusiaField.getField("deeplinks_enabled").
				setMarked(defaultMr.isDeeplinksEnabledSet());
		marusiaField.getField("snow_promo_enabled").
				asBoolean().setValue(configMr.isSnowPromoEnabled());
		marusiaField.getField("snow_promo_enabled").
				setMarked(defaultMr.isSnowPromoEnabledSet());
		marusiaField.getField("marusia_show_promo_popup").
				asBoolean().setValue(configMr.isMarusiaShowPromoPopup());
		marusiaField.getField("marusia_show_promo_popup").
				setMarked(defaultMr.isMarusiaShowPromoPopupSet());
		marusiaField.getField("marusia_show_audio_promo_popup").
				asBoolean().setValue(configMr.isMarusiaShowAudioPromoPopup());
		marusiaField.getField("marusia_show_audio_promo_popup").
				setMarked(defaultMr.isMarusiaShowAudioPromoPopupSet());
		marusiaField.getField("marusia_promo_popup_title").
				asString().setValue(configMr.getMarusiaPromoPopupTitle());
		marusiaField.getField("marusia_promo_popup_title").
				setMarked(defaultMr.isMarusiaPromoPopupTitleSet());
		marusiaField.getField("marusia_promo_popup_subtitle").
				asString().setValue(configMr.getMarusiaPromoPopupSubtitle());
		marusiaField.getField("marusia_promo_popup_subtitle").
				setMarked(defaultMr.isMarusiaPromoPopupSubtitleSet());
		marusiaField.getField("marusia_tab_logo_animation_enabled").
				asBoolean().setValue(configMr.isMarusiaTabLogoAnimationEnabled());
		marusiaField.getField("marusia_tab_logo_animation_enabled").
				setMarked(defaultMr.isMarusiaTabLogoAnimationEnabledSet());
		marusiaField.getField("marusia_important_messages_enabled").
				asBoolean().setValue(configMr.isMarusiaImportantMessagesEnabled());
		marusiaField.getField("marusia_important_messages_enabled").
				setMarked(defaultMr.isMarusiaImportantMessagesEnabledSet());
		marusiaField.getField("marusia_vk_capabilities_enabled").asBoolean().
				setValue(configMr.isMarusiaVkCapabilitiesEnabled());
		marusiaField.getField("marusia_vk_capabilities_enabled").
				setMarked(defaultMr.isMarusiaVkCapabilitiesEnabledSet());
		// ad_config is the widest object: consent_manager, design (itself holding cta_font and
		// popup_disclaimer), tracking_config, ten direct leaves, mt_carousel, another direct leaf,
		// saved_banner_queue, the mark-only folder_filter and dialog_on_close. Each sub-object
		// getter whose result is used must return an object, or a NullPointerException is thrown
		// at the first null.
		StrictObjectField adsField = configField.getField("ad_config").asStrictObject();
		AdConfig configAds = configConfig.getAdConfig();
		AdConfig defaultAds = defaultConfig.getAdConfig();
		adsField.setMarked(defaultConfig.isAdConfigSet());
		// consent_manager has five leaves: the integer sdk_id, two strings and two booleans. An
		// sdk_id of 42 from config is stored as the number 42.
		StrictObjectField cmField = adsField.getField("consent_manager").asStrictObject();
		ConsentManager configCm = configAds.getConsentManager();
		ConsentManager defaultCm = defaultAds.getConsentManager();
		cmField.setMarked(defaultAds.isConsentManagerSet());
		cmField.getField("sdk_id").asInteger().setValue(configCm.getSdkId());
		cmField.getField("sdk_id").setMarked(defaultCm.isSdkIdSet());
		cmField.getField("server_domain").asString().setValue(configCm.getServerDomain());
		cmField.getField("server_domain").setMarked(defaultCm.isServerDomainSet());
		cmField.getField("show_strategy").asString().setValue(configCm.getShowStrategy());
		cmField.getField("show_strategy").setMarked(defaultCm.isShowStrategySet());
		cmField.getField("force_load_ad").asBoolean().setValue(configCm.isForceLoadAd());
		cmField.getField("force_load_ad").setMarked(defaultCm.isForceLoadAdSet());
		cmField.getField("force_cmp_server_update").asBoolean().setValue(configCm.isForceCmpServerUpdate());
		cmField.getField("force_cmp_server_update").setMarked(defaultCm.isForceCmpServerUpdateSet());
		// design has twelve direct leaves, including the integer show_disclaimer_duration and the
		// string banners_size, then two sub-objects. Its leaves are marked from defaultDesign,
		// whose own container mark comes from defaultAds.isDesignSet().
		StrictObjectField designField = adsField.getField("design").asStrictObject();
		Design configDesign = configAds.getDesign();
		Design defaultDesign = defaultAds.getDesign();
		designField.setMarked(defaultAds.isDesignSet());
		designField.getField("new_ad_style").asBoolean().setValue(configDesign.isNewAdStyle());
		designField.getField("new_ad_style").setMarked(defaultDesign.isNewAdStyleSet());
		designField.getField("show_close").asBoolean().setValue(configDesign.isShowClose());
		designField.getField("show_close").setMarked(defaultDesign.isShowCloseSet());
		designField.getField("square_icon").asBoolean().setValue(configDesign.isSquareIcon());
		designField.getField("square_icon").setMarked(defaultDesign.isSquareIconSet());
		designField.getField("colored_background").asBoolean().setValue(configDesign.isColoredBackground());
		designField.getField("colored_background").setMarked(defaultDesign.isColoredBackgroundSet());
		designField.getField("ads_icon_background_enabled").asBoolean().setValue(configDesign.isAdsIconBackgroundEnabled());
		designField.getField("ads_icon_background_enabled").setMarked(defaultDesign.isAdsIconBackgroundEnabledSet());
		designField.getField("button_for_mt_multiformat_enabled").asBoolean().setValue(configDesign.isButtonForMtMultiformatEnabled());
		designField.getField("button_for_mt_multiformat_enabled").setMarked(defaultDesign.isButtonForMtMultiformatEnabledSet());
		designField.getField("show_disclaimer_duration").asInteger().setValue(configDesign.getShowDisclaimerDuration());
		designField.getField("show_disclaimer_duration").setMarked(defaultDesign.isShowDisclaimerDurationSet());
		designField.getField("label_visible").asBoolean().setValue(configDesign.isLabelVisible());
		designField.getField("label_visible").setMarked(defaultDesign.isLabelVisibleSet());
		designField.getField("scalable_image").asBoolean().setValue(configDesign.isScalableImage());
		designField.getField("scalable_image").setMarked(defaultDesign.isScalableImageSet());
		designField.getField("multiformat_image_left").asBoolean().setValue(configDesign.isMultiformatImageLeft());
		designField.getField("multiformat_image_left").setMarked(defaultDesign.isMultiformatImageLeftSet());
		designField.getField("banners_size").asString().setValue(configDesign.getBannersSize());
		designField.getField("banners_size").setMarked(defaultDesign.isBannersSizeSet());
		designField.getField("bg_icon_dominate_color").asBoolean().setValue(configDesign.isBgIconDominateColor());
		designField.getField("bg_icon_dominate_color").setMarked(defaultDesign.isBgIconDominateColorSet());
		// cta_font has the integer size and three style booleans. Size 14 with bold true and
		// italic false would be stored exactly so, each leaf marked from defaultCtaFont.
		StrictObjectField ctaFontField = designField.getField("cta_font").asStrictObject();
		CtaFont configCtaFont = configDesign.getCtaFont();
		CtaFont defaultCtaFont = defaultDesign.getCtaFont();
		ctaFontField.setMarked(defaultDesign.isCtaFontSet());
		ctaFontField.getField("size").asInteger().setValue(configCtaFont.getSize());
		ctaFontField.getField("size").setMarked(defaultCtaFont.isSizeSet());
		ctaFontField.getField("bold").asBoolean().setValue(configCtaFont.isBold());
		ctaFontField.getField("bold").setMarked(defaultCtaFont.isBoldSet());
		ctaFontField.getField("italic").asBoolean().setValue(configCtaFont.isItalic());
		ctaFontField.getField("italic").setMarked(defaultCtaFont.isItalicSet());
		ctaFontField.getField("underlined").asBoolean().setValue(configCtaFont.isUnderlined());
		ctaFontField.getField("underlined").setMarked(defaultCtaFont.isUnderlinedSet());
		// popup_disclaimer pairs an enabled flag with the text string; the text is copied
		// unchanged and marked from defaultPopupDisclaimer.isTextSet().
		StrictObjectField popupDisclaimerField = designField.getField("popup_disclaimer").asStrictObject();
		PopupDisclaimer configPopupDisclaimer = configDesign.getPopupDisclaimer();
		PopupDisclaimer defaultPopupDisclaimer = defaultDesign.getPopupDisclaimer();
		popupDisclaimerField.setMarked(defaultDesign.isPopupDisclaimerSet());
		popupDisclaimerField.getField("enabled").asBoolean().setValue(configPopupDisclaimer.isEnabled());
		popupDisclaimerField.getField("enabled").setMarked(defaultPopupDisclaimer.isEnabledSet());
		popupDisclaimerField.getField("text").asString().setValue(configPopupDisclaimer.getText());
		popupDisclaimerField.getField("text").setMarked(defaultPopupDisclaimer.isTextSet());
		// tracking_config holds two integers. banner_min_height_percent is not bounded here, so
		// 150 is stored as readily as 50, and banner_shown_milliseconds is also copied as given,
		// for example 1000.
		StrictObjectField trackingConfigField = adsField.getField("tracking_config").asStrictObject();
		TrackingConfig trackingConfig = configAds.getTrackingConfig();
		TrackingConfig defaultTrackingConfig = defaultAds.getTrackingConfig();
		trackingConfigField.setMarked(defaultAds.isTrackingConfigSet());
		trackingConfigField.getField("banner_min_height_percent").asInteger().setValue(trackingConfig.getBannerMinHeightPercent());
		trackingConfigField.getField("banner_min_height_percent").setMarked(defaultTrackingConfig.isBannerMinHeightPercentSet());
		trackingConfigField.getField("banner_shown_milliseconds").asInteger().setValue(trackingConfig.getBannerShownMilliseconds());
		trackingConfigField.getField("banner_shown_milliseconds").setMarked(defaultTrackingConfig.isBannerShownMillisecondsSet());
		// Ten direct ad_config leaves follow: two strings, three integers for cache and TTL
		// durations, and five booleans. They are read from configAds and marked from defaultAds,
		// whatever the sub-objects around them hold.
		adsField.getField("mt_cache_clear_strategy").asString().setValue(configAds.getMtCacheClearStrategy());
		adsField.getField("mt_cache_clear_strategy").setMarked(defaultAds.isMtCacheClearStrategySet());
		adsField.getField("mt_cached_banner_ttl").asInteger().setValue(configAds.getMtCachedBannerTtl());
		adsField.getField("mt_cached_banner_ttl").setMarked(defaultAds.isMtCachedBannerTtlSet());
		adsField.getField("mt_handle_data_enabled").asBoolean().setValue(configAds.isMtHandleDataEnabled());
		adsField.getField("mt_handle_data_enabled").setMarked(defaultAds.isMtHandleDataEnabledSet());
		adsField.getField("preload_cache_duration").asInteger().setValue(configAds.getPreloadCacheDuration());
		adsField.getField("preload_cache_duration").setMarked(defaultAds.isPreloadCacheDurationSet());
		adsField.getField("ttl_override").asInteger().setValue(configAds.getTtlOverride());
		adsField.getField("ttl_override").setMarked(defaultAds.isTtlOverrideSet());
		adsField.getField("mobile_ads_initialization_enabled").asBoolean().setValue(configAds.isMobileAdsInitializationEnabled());
		adsField.getField("mobile_ads_initialization_enabled").setMarked(defaultAds.isMobileAdsInitializationEnabledSet());
		adsField.getField("enabled_in_filtered_folder").asBoolean().setValue(configAds.isEnabledInFilteredFolder());
		adsField.getField("enabled_in_filtered_folder").setMarked(defaultAds.isEnabledInFilteredFolderSet());
		adsField.getField("scheme").asString().setValue(configAds.getScheme());
		adsField.getField("scheme").setMarked(defaultAds.isSchemeSet());
		adsField.getField("mt_load_with_video").asBoolean().setValue(configAds.isMtLoadWithVideo());
		adsField.getField("mt_load_with_video").setMarked(defaultAds.isMtLoadWithVideoSet());
		adsField.getField("mt_preload_with_video").asBoolean().setValue(configAds.isMtPreloadWithVideo());
		adsField.getField("mt_preload_with_video").setMarked(defaultAds.isMtPreloadWithVideoSet());
		// mt_carousel holds four integers: max_cards, demo_scroll_delay, initial_preload_amount
		// and preload_interval. For example, 5, 3000, 2 and 1 are stored as given; nothing checks
		// that the preload amount stays within max_cards.
		StrictObjectField multiformatCarouselField = adsField.getField("mt_carousel").asStrictObject();
		MtCarousel multiformatCarousel = configAds.getMtCarousel();
		MtCarousel defaultMultiformatCarousel = defaultAds.getMtCarousel();
		multiformatCarouselField.setMarked(defaultAds.isMtCarouselSet());
		multiformatCarouselField.getField("max_cards").asInteger().setValue(multiformatCarousel.getMaxCards());
		multiformatCarouselField.getField("max_cards").setMarked(defaultMultiformatCarousel.isMaxCardsSet());
		multiformatCarouselField.getField("demo_scroll_delay").asInteger().setValue(multiformatCarousel.getDemoScrollDelay());
		multiformatCarouselField.getField("demo_scroll_delay").setMarked(defaultMultiformatCarousel.isDemoScrollDelaySet());
		multiformatCarouselField.getField("initial_preload_amount").
				asInteger().setValue(multiformatCarousel.getInitialPreloadAmount());
		multiformatCarouselField.getField("initial_preload_amount").setMarked(defaultMultiformatCarousel.isInitialPreloadAmountSet());
		multiformatCarouselField.getField("preload_interval").
				asInteger().setValue(multiformatCarousel.getPreloadInterval());
		multiformatCarouselField.getField("preload_interval").setMarked(defaultMultiformatCarousel.isPreloadIntervalSet());
		// ad_loading_analytics is a direct ad_config leaf written after the carousel; its place in
		// the method does not tie it to mt_carousel.
		adsField.getField("ad_loading_analytics").asBoolean().setValue(configAds.isAdLoadingAnalytics());
		adsField.getField("ad_loading_analytics").setMarked(defaultAds.isAdLoadingAnalyticsSet());
		// saved_banner_queue has an enabled flag and three integers. A banner TTL of 3600 and a
		// per-type maximum of 2 are stored unchanged and marked from defaultSavedBannerQueue.
		StrictObjectField savedBannerQueueField = adsField.
				getField("saved_banner_queue").asStrictObject();
		SavedBannerQueue savedBannerQueue = configAds.getSavedBannerQueue();
		SavedBannerQueue defaultSavedBannerQueue = defaultAds.getSavedBannerQueue();
		savedBannerQueueField.setMarked(defaultAds.isSavedBannerQueueSet());
		savedBannerQueueField.getField("enabled").asBoolean().setValue(savedBannerQueue.isEnabled());
		savedBannerQueueField.getField("enabled").setMarked(defaultSavedBannerQueue.isEnabledSet());
		savedBannerQueueField.getField("banner_ttl").asInteger().setValue(savedBannerQueue.getBannerTtl());
		savedBannerQueueField.getField("banner_ttl").setMarked(defaultSavedBannerQueue.isBannerTtlSet());
		savedBannerQueueField.getField("max_size_for_type").asInteger().setValue(savedBannerQueue.getMaxSizeForType());
		savedBannerQueueField.getField("max_size_for_type").setMarked(defaultSavedBannerQueue.isMaxSizeForTypeSet());
		savedBannerQueueField.getField("use_after_ads_shown_times").
				asInteger().setValue(savedBannerQueue.getUseAfterAdsShownTimes());
		savedBannerQueueField.getField("use_after_ads_shown_times").setMarked(defaultSavedBannerQueue.isUseAfterAdsShownTimesSet());
		// folder_filter is mark-only: it is kept as a plain Field, no child keys are written, and
		// its mark comes from defaultAds.isFolderFilterSet().
		Field fField = adsField.getField("folder_filter").asStrictObject();
		configAds.getFolderFilter();
		defaultAds.getFolderFilter();
		fField.setMarked(defaultAds.isFolderFilterSet());
		// socField holds dialog_on_close: an enabled flag and five strings for the title, the
		// message, the action URL and the two button labels, each marked from defaultSoc.
		StrictObjectField socField = adsField.getField("dialog_on_close").asStrictObject();
		DialogOnClose configSoc = configAds.getDialogOnClose();
		DialogOnClose defaultSoc = defaultAds.getDialogOnClose();
		socField.setMarked(defaultAds.isDialogOnCloseSet());
		socField.getField("enabled").asBoolean().setValue(configSoc.isEnabled());
		socField.getField("enabled").setMarked(defaultSoc.isEnabledSet());
		socField.getField("title").asString().setValue(configSoc.getTitle());
		socField.getField("title").setMarked(defaultSoc.isTitleSet());
		socField.getField("message").asString().setValue(configSoc.getMessage());
		socField.getField("message").setMarked(defaultSoc.isMessageSet());
		socField.getField("action_url").asString().setValue(configSoc.getActionUrl());
		socField.getField("action_url").setMarked(defaultSoc.isActionUrlSet());
		socField.getField("action_button").asString().setValue(configSoc.getActionButton());
		socField.getField("action_button").setMarked(defaultSoc.isActionButtonSet());
		socField.getField("close_button").asString().setValue(configSoc.getCloseButton());
		socField.getField("close_button").setMarked(defaultSoc.isCloseButtonSet());
		// calls has eleven leaves: nine booleans, the string video_priority and the integer
		// p2p_ringing_timeout. For example, a ringing timeout of 30 from config is stored as 30
		// and marked only when defaultCall.isP2pRingingTimeoutSet() is true.
		StrictObjectField callsField = configField.getField("calls").asStrictObject();
		Calls configCall = configConfig.getCalls();
		Calls defaultCall = defaultConfig.getCalls();
		callsField.setMarked(defaultConfig.isCallsSet());
		callsField.getField("link_enabled").asBoolean().setValue(configCall.isLinkEnabled());
		callsField.getField("link_enabled").setMarked(defaultCall.isLinkEnabledSet());
		callsField.getField("popup_enabled").asBoolean().
				setValue(configCall.isPopupEnabled());
		callsField.getField("popup_enabled").
				setMarked(defaultCall.isPopupEnabledSet());
		callsField.getField("account_menu_enabled").asBoolean().
				setValue(configCall.isAccountMenuEnabled());
		callsField.getField("account_menu_enabled").
				setMarked(defaultCall.isAccountMenuEnabledSet());
		callsField.getField("viewfinder_enabled").asBoolean().
				setValue(configCall.isViewfinderEnabled());
		callsField.getField("viewfinder_enabled").
				setMarked(defaultCall.isViewfinderEnabledSet());
		callsField.getField("video_priority").asString().
				setValue(configCall.getVideoPriority());
		callsField.getField("video_priority").
				setMarked(defaultCall.isVideoPrioritySet());
		callsField.getField("join_enabled").asBoolean().
				setValue(configCall.isJoinEnabled());
		callsField.getField("join_enabled").
				setMarked(defaultCall.isJoinEnabledSet());
		callsField.getField("chat_enabled").asBoolean().setValue(configCall.isChatEnabled());
		callsField.getField("chat_enabled").setMarked(defaultCall.isChatEnabledSet());
		callsField.getField("quality_survey_enabled").asBoolean().
				setValue(configCall.isQualitySurveyEnabled());
		callsField.getField("quality_survey_enabled").
				setMarked(defaultCall.isQualitySurveyEnabledSet());
		callsField.getField("p2p_enabled").asBoolean().setValue(configCall.isP2pEnabled());
		callsField.getField("p2p_enabled").setMarked(defaultCall.isP2pEnabledSet());
		callsField.getField("p2p_outgoing_enabled").asBoolean().
				setValue(configCall.isP2pOutgoingEnabled());
		callsField.getField("p2p_outgoing_enabled").
				setMarked(defaultCall.isP2pOutgoingEnabledSet());
		callsField.getField("p2p_ringing_timeout").asInteger().
				setValue(configCall.getP2pRingingTimeout());
		callsField.getField("p2p_ringing_timeout").
				setMarked(defaultCall.isP2pRingingTimeoutSet());
		// caller_identification has a boolean and the integer update_period. With update_period 24
		// and its default flag false, 24 is stored unmarked.
		StrictObjectField callIdField = configField.getField("caller_identification").asStrictObject();
		CallerIdentification configCallId= configConfig.getCallerIdentification();
		CallerIdentification defaultCallId = defaultConfig.getCallerIdentification();
		callIdField.setMarked(defaultConfig.isCallerIdentificationSet());
		callIdField.getField("notification_enabled").asBoolean().
				setValue(configCallId.isNotificationEnabled());
		callIdField.getField("notification_enabled").
				setMarked(defaultCallId.isNotificationEnabledSet());
		callIdField.getField("update_period").asInteger().
				setValue(configCallId.getUpdatePeriod());
		callIdField.getField("update_period").
				setMarked(defaultCallId.isUpdatePeriodSet());
		// max_nesting_folders_level is a config-level integer. A value of 0 or less is stored as
		// given, since no check runs here.
		configField.getField("max_nesting_folders_level").asInteger().setValue(configConfig.getMaxNestingFoldersLevel());
		configField.getField("max_nesting_folders_level").setMarked(defaultConfig.isMaxNestingFoldersLevelSet());
		// contact_card has no leaves of its own. Its only child, contact_card_actions, holds the
		// strings main and secondary, marked from defaultCca.
		StrictObjectField ccField = configField.getField("contact_card").asStrictObject();
		ContactCard configCc = configConfig.getContactCard();
		ContactCard defaultCc = defaultConfig.getContactCard();
		ccField.setMarked(defaultConfig.isContactCardSet());
		StrictObjectField ccaField = ccField.getField("contact_card_actions").asStrictObject();
		ContactCardActions configCca = configCc.getContactCardActions();
		ContactCardActions defaultCca = defaultCc.getContactCardActions();
		ccaField.setMarked(defaultCc.isContactCardActionsSet());
		ccaField.getField("main").asString().setValue(configCca.getMain());
		ccaField.getField("main").setMarked(defaultCca.isMainSet());
		ccaField.getField("secondary").asString().setValue(configCca.getSecondary());
		ccaField.getField("secondary").setMarked(defaultCca.isSecondarySet());
		// gpField writes the string merchant_id, then the nested payment_plates object held by
		// ppField2. That handle has nothing to do with ppField from push_promo_config.
		StrictObjectField gpField = configField.getField("google_pay").asStrictObject();
		GooglePay configGp = configConfig.getGooglePay();
		GooglePay defaultGp = defaultConfig.getGooglePay();
		gpField.setMarked(defaultConfig.isGooglePaySet());
		gpField.getField("merchant_id").asString().setValue(configGp.getMerchantId());
		gpField.getField("merchant_id").setMarked(defaultGp.isMerchantIdSet());
		// payment_plates has two booleans and two strings. Its mark comes from
		// defaultGp.isPaymentPlatesSet() and its leaves' marks from defaultPp2. filter_merchants
		// is a single string, not a list of entries.
		StrictObjectField ppField2 = gpField.getField("payment_plates").asStrictObject();
		PaymentPlates configPp2 = configGp.getPaymentPlates();
		PaymentPlates defaultPp2 = defaultGp.getPaymentPlates();
		ppField2.setMarked(defaultGp.isPaymentPlatesSet());
		ppField2.getField("force_google_pay_button_on_plate").
				asBoolean().setValue(configPp2.isForceGooglePayButtonOnPlate());
		ppField2.getField("force_google_pay_button_on_plate").
				setMarked(defaultPp2.isForceGooglePayButtonOnPlateSet());
		ppField2.getField("allow_credit_card_fallback").
				asBoolean().setValue(configPp2.isAllowCreditCardFallback());
		ppField2.getField("allow_credit_card_fallback").
				setMarked(defaultPp2.isAllowCreditCardFallbackSet());
		ppField2.getField("gateway_merchant_id").
				asString().setValue(configPp2.getGatewayMerchantId());
		ppField2.getField("gateway_merchant_id").
				setMarked(defaultPp2.isGatewayMerchantIdSet());
		ppField2.getField("filter_merchants").
				asString().setValue(configPp2.getFilterMerchants());
		ppField2.getField("filter_merchants").
				setMarked(defaultPp2.isFilterMerchantsSet());
		// archive_action_enabled is a config-level boolean and not part of the payment object just
		// finished.
		configField.getField("archive_action_enabled").
				asBoolean().setValue(configConfig.isArchiveActionEnabled());
		configField.getField("archive_action_enabled").setMarked(defaultConfig.isArchiveActionEnabledSet());
		// qasrField holds quick_action_swipe_right: three booleans and the string default_action,
		// all marked from defaultQasr.
		StrictObjectField qasrField = configField.getField("quick_action_swipe_right").asStrictObject();
		QuickActionSwipeRight configQasr = configConfig.getQuickActionSwipeRight();
		QuickActionSwipeRight defaultQasr = defaultConfig.getQuickActionSwipeRight();
		qasrField.setMarked(defaultConfig.isQuickActionSwipeRightSet());
		qasrField.getField("enabled").asBoolean().setValue(configQasr.isEnabled());
		qasrField.getField("enabled").setMarked(defaultQasr.isEnabledSet());
		qasrField.getField("vibrate").asBoolean().setValue(configQasr.isVibrate());
		qasrField.getField("vibrate").setMarked(defaultQasr.isVibrateSet());
		qasrField.getField("default_action").asString().setValue(configQasr.getDefaultAction());
		qasrField.getField("default_action").setMarked(defaultQasr.isDefaultActionSet());
		qasrField.getField("enabled_for_custom_archive_folders").
				asBoolean().setValue(configQasr.isEnabledForCustomArchiveFolders());
		qasrField.getField("enabled_for_custom_archive_folders").
				setMarked(defaultQasr.isEnabledForCustomArchiveFoldersSet());
		// minappsField holds miniapps with four string leaves, including usage and url_type, which
		// carry text values rather than flags.
		StrictObjectField minappsField = configField.getField("miniapps").asStrictObject();
		Miniapps configMinapps = configConfig.getMiniapps();
		Miniapps defaultMinapps = defaultConfig.getMiniapps();
		minappsField.setMarked(defaultConfig.isMiniappsSet());
		minappsField.getField("usage").asString().setValue(configMinapps.getUsage());
		minappsField.getField("usage").setMarked(defaultMinapps.isUsageSet());
		minappsField.getField("miniapps_catalog_in_more_tab_usage").
				asString().setValue(configMinapps.getMiniappsCatalogInMoreTabUsage());
		minappsField.getField("miniapps_catalog_in_more_tab_usage").
				setMarked(defaultMinapps.isMiniappsCatalogInMoreTabUsageSet());
		minappsField.getField("app_url").asString().setValue(configMinapps.getAppUrl());
		minappsField.getField("app_url").setMarked(defaultMinapps.isAppUrlSet());
		minappsField.getField("url_type").asString().setValue(configMinapps.getUrlType());
		minappsField.getField("url_type").setMarked(defaultMinapps.isUrlTypeSet());
		// Config-level booleans start again here, each read from configConfig and marked from
		// defaultConfig's matching flag.
		configField.getField("use_supervisor_job_in_workers").
				asBoolean().setValue(configConfig.isUseSupervisorJobInWorkers());
		configField.getField("use_supervisor_job_in_workers").
				setMarked(defaultConfig.isUseSupervisorJobInWorkersSet());
		configField.getField("analytic_of_sending_open_and_ack_enabled").
				asBoolean().setValue(configConfig.isAnalyticOfSendingOpenAndAckEnabled());
		configField.getField("analytic_of_sending_open_and_ack_enabled").
				setMarked(defaultConfig.isAnalyticOfSendingOpenAndAckEnabledSet());
		configField.getField("analytic_open_url_save_in_local_data_base_enabled").
				asBoolean().setValue(configConfig.isAnalyticOpenUrlSaveInLocalDataBaseEnabled());
		configField.getField("analytic_open_url_save_in_local_data_base_enabled").
				setMarked(defaultConfig.isAnalyticOpenUrlSaveInLocalDataBaseEnabledSet());
		// A run of thirty-three config-level booleans starts here. Their key strings are longer
		// than the matching getter and flag names, so a text search for the key will not find the
		// getter. Each key, getter and flag triple is paired by hand and must be edited together.
		configField.getField("migrate_to_post_params_ANDMAIL_11954").
				asBoolean().setValue(configConfig.isMigrateToPostParams11954());
		configField.getField("migrate_to_post_params_ANDMAIL_11954").
				setMarked(defaultConfig.isMigrateToPostParams11954Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12146").
				asBoolean().setValue(configConfig.isMigrateToPostParams12146());
		configField.getField("migrate_to_post_params_ANDMAIL_12146").
				setMarked(defaultConfig.isMigrateToPostParams12146Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12147").
				asBoolean().setValue(configConfig.isMigrateToPostParams12147());
		configField.getField("migrate_to_post_params_ANDMAIL_12147").
				setMarked(defaultConfig.isMigrateToPostParams12147Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12148").
				asBoolean().setValue(configConfig.isMigrateToPostParams12148());
		configField.getField("migrate_to_post_params_ANDMAIL_12148").
				setMarked(defaultConfig.isMigrateToPostParams12148Set());
		configField.getField("migrate_to_post_params_ANDMAIL_11981").
				asBoolean().setValue(configConfig.isMigrateToPostParams11981());
		configField.getField("migrate_to_post_params_ANDMAIL_11981").
				setMarked(defaultConfig.isMigrateToPostParams11981Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12127").
				asBoolean().setValue(configConfig.isMigrateToPostParams12127());
		configField.getField("migrate_to_post_params_ANDMAIL_12127").
				setMarked(defaultConfig.isMigrateToPostParams12127Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12130").
				asBoolean().setValue(configConfig.isMigrateToPostParams12130());
		configField.getField("migrate_to_post_params_ANDMAIL_12130").
				setMarked(defaultConfig.isMigrateToPostParams12130Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12154").
				asBoolean().setValue(configConfig.isMigrateToPostParams12154());
		configField.getField("migrate_to_post_params_ANDMAIL_12154").
				setMarked(defaultConfig.isMigrateToPostParams12154Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12155").
				asBoolean().setValue(configConfig.isMigrateToPostParams12155());
		configField.getField("migrate_to_post_params_ANDMAIL_12155").
				setMarked(defaultConfig.isMigrateToPostParams12155Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12150").
				asBoolean().setValue(configConfig.isMigrateToPostParams12150());
		configField.getField("migrate_to_post_params_ANDMAIL_12150").
				setMarked(defaultConfig.isMigrateToPostParams12150Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12152").
				asBoolean().setValue(configConfig.isMigrateToPostParams12152());
		configField.getField("migrate_to_post_params_ANDMAIL_12152").
				setMarked(defaultConfig.isMigrateToPostParams12152Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12153").
				asBoolean().setValue(configConfig.isMigrateToPostParams12153());
		configField.getField("migrate_to_post_params_ANDMAIL_12153").
				setMarked(defaultConfig.isMigrateToPostParams12153Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12156").
				asBoolean().setValue(configConfig.isMigrateToPostParams12156());
		configField.getField("migrate_to_post_params_ANDMAIL_12156").
				setMarked(defaultConfig.isMigrateToPostParams12156Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12158").
				asBoolean().setValue(configConfig.isMigrateToPostParams12158());
		configField.getField("migrate_to_post_params_ANDMAIL_12158").
				setMarked(defaultConfig.isMigrateToPostParams12158Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12159").
				asBoolean().setValue(configConfig.isMigrateToPostParams12159());
		configField.getField("migrate_to_post_params_ANDMAIL_12159").
				setMarked(defaultConfig.isMigrateToPostParams12159Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12161").
				asBoolean().setValue(configConfig.isMigrateToPostParams12161());
		configField.getField("migrate_to_post_params_ANDMAIL_12161").
				setMarked(defaultConfig.isMigrateToPostParams12161Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12168").
				asBoolean().setValue(configConfig.isMigrateToPostParams12168());
		configField.getField("migrate_to_post_params_ANDMAIL_12168").
				setMarked(defaultConfig.isMigrateToPostParams12168Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12170").
				asBoolean().setValue(configConfig.isMigrateToPostParams12170());
		configField.getField("migrate_to_post_params_ANDMAIL_12170").
				setMarked(defaultConfig.isMigrateToPostParams12170Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12172").
				asBoolean().setValue(configConfig.isMigrateToPostParams12172());
		configField.getField("migrate_to_post_params_ANDMAIL_12172").
				setMarked(defaultConfig.isMigrateToPostParams12172Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12167").
				asBoolean().setValue(configConfig.isMigrateToPostParams12167());
		configField.getField("migrate_to_post_params_ANDMAIL_12167").
				setMarked(defaultConfig.isMigrateToPostParams12167Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12165").
				asBoolean().setValue(configConfig.isMigrateToPostParams12165());
		configField.getField("migrate_to_post_params_ANDMAIL_12165").
				setMarked(defaultConfig.isMigrateToPostParams12165Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12163").
				asBoolean().setValue(configConfig.isMigrateToPostParams12163());
		configField.getField("migrate_to_post_params_ANDMAIL_12163").
				setMarked(defaultConfig.isMigrateToPostParams12163Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12162").
				asBoolean().setValue(configConfig.isMigrateToPostParams12162());
		configField.getField("migrate_to_post_params_ANDMAIL_12162").
				setMarked(defaultConfig.isMigrateToPostParams12162Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12166").
				asBoolean().setValue(configConfig.isMigrateToPostParams12166());
		configField.getField("migrate_to_post_params_ANDMAIL_12166").
				setMarked(defaultConfig.isMigrateToPostParams12166Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12169").
				asBoolean().setValue(configConfig.isMigrateToPostParams12169());
		configField.getField("migrate_to_post_params_ANDMAIL_12169").
				setMarked(defaultConfig.isMigrateToPostParams12169Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12142").
				asBoolean().setValue(configConfig.isMigrateToPostParams12142());
		configField.getField("migrate_to_post_params_ANDMAIL_12142").
				setMarked(defaultConfig.isMigrateToPostParams12142Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12132").
				asBoolean().setValue(configConfig.isMigrateToPostParams12132());
		configField.getField("migrate_to_post_params_ANDMAIL_12132").
				setMarked(defaultConfig.isMigrateToPostParams12132Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12176").
				asBoolean().setValue(configConfig.isMigrateToPostParams12176());
		configField.getField("migrate_to_post_params_ANDMAIL_12176").
				setMarked(defaultConfig.isMigrateToPostParams12176Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12144").
				asBoolean().setValue(configConfig.isMigrateToPostParams12144());
		configField.getField("migrate_to_post_params_ANDMAIL_12144").
				setMarked(defaultConfig.isMigrateToPostParams12144Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12143").
				asBoolean().setValue(configConfig.isMigrateToPostParams12143());
		configField.getField("migrate_to_post_params_ANDMAIL_12143").
				setMarked(defaultConfig.isMigrateToPostParams12143Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12181").
				asBoolean().setValue(configConfig.isMigrateToPostParams12181());
		configField.getField("migrate_to_post_params_ANDMAIL_12181").
				setMarked(defaultConfig.isMigrateToPostParams12181Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12171").
				asBoolean().setValue(configConfig.isMigrateToPostParams12171());
		configField.getField("migrate_to_post_params_ANDMAIL_12171").
				setMarked(defaultConfig.isMigrateToPostParams12171Set());
		configField.getField("migrate_to_post_params_ANDMAIL_12131").
				asBoolean().setValue(configConfig.isMigrateToPostParams12131());
		configField.getField("migrate_to_post_params_ANDMAIL_12131").
				setMarked(defaultConfig.isMigrateToPostParams12131Set());
		// The tracer block has four booleans and four sub-objects: disk_usage, heap_dump,
		// systrace_profiling and sampling_profiling. The last two each hold four more objects with
		// probability and interesting_duration, so this block reaches three levels below config.
		StrictObjectField okTracerField = configField.getField("ok_tracer").asStrictObject();
		OkTracer configOkTracer = configConfig.getOkTracer();
		OkTracer defaultOkTracer = defaultConfig.getOkTracer();
		okTracerField.setMarked(defaultConfig.isOkTracerSet());
		okTracerField.getField("debug_upload_enabled").asBoolean().
				setValue(configOkTracer.isDebugUploadEnabled());
		okTracerField.getField("debug_upload_enabled").
				setMarked(defaultOkTracer.isDebugUploadEnabledSet());
		okTracerField.getField("crash_reports_enabled").asBoolean().
				setValue(configOkTracer.isCrashReportsEnabled());
		okTracerField.getField("crash_reports_enabled").
				setMarked(defaultOkTracer.isCrashReportsEnabledSet());
		okTracerField.getField("asserter_enabled").asBoolean().
				setValue(configOkTracer.isAsserterEnabled());
		okTracerField.getField("asserter_enabled").
				setMarked(defaultOkTracer.isAsserterEnabledSet());
		okTracerField.getField("send_logs_enabled").asBoolean().
				setValue(configOkTracer.isSendLogsEnabled());
		okTracerField.getField("send_logs_enabled").
				setMarked(defaultOkTracer.isSendLogsEnabledSet());
		// disk_usage has an enabled flag and two longs, probability and interesting_size. For
		// example, a probability of 100 and a size of 1048576 are stored as longs and marked from
		// defaultDiskUsage.
		StrictObjectField diskUsageField = okTracerField.getField("disk_usage").asStrictObject();
		DiskUsage configDiskUsage = configOkTracer.getDiskUsage();
		DiskUsage defaultDiskUsage = defaultOkTracer.getDiskUsage();
		diskUsageField.setMarked(defaultOkTracer.isDiskUsageSet());
		diskUsageField.getField("enabled").asBoolean().setValue(configDiskUsage.isEnabled());
		diskUsageField.getField("enabled").setMarked(defaultDiskUsage.isEnabledSet());
		diskUsageField.getField("probability").asLong().
				setValue(configDiskUsage.getProbability());
		diskUsageField.getField("probability").
				setMarked(defaultDiskUsage.isProbabilitySet());
		diskUsageField.getField("interesting_size").asLong().
				setValue(configDiskUsage.getInterestingSize());
		diskUsageField.getField("interesting_size").
				setMarked(defaultDiskUsage.isInterestingSizeSet());
		// heap_dump has only enabled and a long probability; the probability is copied with no
		// scaling or bounds.
		StrictObjectField heapDumpField = okTracerField.getField("heap_dump").asStrictObject();
		HeapDump configHeapDump = configOkTracer.getHeapDump();
		HeapDump defaultHeapDump = defaultOkTracer.getHeapDump();
		heapDumpField.setMarked(defaultOkTracer.isHeapDumpSet());
		heapDumpField.getField("enabled").asBoolean().setValue(configHeapDump.isEnabled());
		heapDumpField.getField("enabled").setMarked(defaultHeapDump.isEnabledSet());
		heapDumpField.getField("probability").asLong().
				setValue(configHeapDump.getProbability());
		heapDumpField.getField("probability").
				setMarked(defaultHeapDump.isProbabilitySet());
		// systrace_profiling has enabled and an integer duration, then four sub-objects. duration
		// goes through asInteger while each sub-object's interesting_duration goes through asLong,
		// so the two kinds of duration live in differently typed nodes.
		StrictObjectField sysField = okTracerField.getField("systrace_profiling").asStrictObject();
		SystraceProfiling configSysTraceProfiling = configOkTracer.getSystraceProfiling();
		SystraceProfiling defaultSysTraceProfiling = defaultOkTracer.getSystraceProfiling();
		sysField.setMarked(defaultOkTracer.isSystraceProfilingSet());
		sysField.getField("enabled").asBoolean().setValue(configSysTraceProfiling.isEnabled());
		sysField.getField("enabled").setMarked(defaultSysTraceProfiling.isEnabledSet());
		sysField.getField("duration").asInteger().setValue(configSysTraceProfiling.getDuration());
		sysField.getField("duration").setMarked(defaultSysTraceProfiling.isDurationSet());
		// The four profiling sub-objects here share one shape, with probability and
		// interesting_duration as longs, but each uses its own DTO type and default, so their
		// values and marks are separate. For example, probability 10 and interesting_duration 2000
		// here do not affect the next sub-object.
		StrictObjectField saspField = sysField.getField("app_start_systrace_profiling").asStrictObject();
		AppStartSystraceProfiling configAstSysTraceProfiling = configSysTraceProfiling.getAppStartSystraceProfiling();
		AppStartSystraceProfiling defaultAstSysTraceProfiling = defaultSysTraceProfiling.getAppStartSystraceProfiling();
		saspField.setMarked(defaultSysTraceProfiling.isAppStartSystraceProfilingSet());
		saspField.getField("probability").asLong().setValue(configAstSysTraceProfiling.getProbability());
		saspField.getField("probability").setMarked(defaultAstSysTraceProfiling.isProbabilitySet());
		saspField.getField("interesting_duration").asLong().setValue(configAstSysTraceProfiling.getInterestingDuration());
		saspField.getField("interesting_duration").setMarked(defaultAstSysTraceProfiling.isInterestingDurationSet());
		StrictObjectField asuspField = sysField.getField("app_start_ui_systrace_profiling").asStrictObject();
		AppStartUiSystraceProfiling configAstUiSysTraceProfiling = configSysTraceProfiling.getAppStartUiSystraceProfiling();
		AppStartUiSystraceProfiling defaultAstUiSysTraceProfiling = defaultSysTraceProfiling.getAppStartUiSystraceProfiling();
		asuspField.setMarked(defaultSysTraceProfiling.isAppStartUiSystraceProfilingSet());
		asuspField.getField("probability").asLong().setValue(configAstUiSysTraceProfiling.getProbability());
		asuspField.getField("probability").setMarked(defaultAstUiSysTraceProfiling.isProbabilitySet());
		asuspField.getField("interesting_duration").asLong().setValue(configAstUiSysTraceProfiling.getInterestingDuration());
		asuspField.getField("interesting_duration").setMarked(defaultAstUiSysTraceProfiling.isInterestingDurationSet());
		StrictObjectField uasspField = sysField.getField("ui_start_anr_systrace_profiling").asStrictObject();
		UiStartAnrSystraceProfiling configUiStartAnr = configSysTraceProfiling.getUiStartAnrSystraceProfiling();
		UiStartAnrSystraceProfiling defaultUiStartAnr = defaultSysTraceProfiling.getUiStartAnrSystraceProfiling();
		uasspField.setMarked(defaultSysTraceProfiling.isUiStartAnrSystraceProfilingSet());
		uasspField.getField("probability").asLong().setValue(configUiStartAnr.getProbability());
		uasspField.getField("probability").setMarked(defaultUiStartAnr.isProbabilitySet());
		uasspField.getField("interesting_duration").asLong().setValue(configUiStartAnr.getInterestingDuration());
		uasspField.getField("interesting_duration").setMarked(defaultUiStartAnr.isInterestingDurationSet());
		// The fourth sub-object ends systrace_profiling. sampling_profiling next has the same
		// layout but reads a different set of DTOs.
		StrictObjectField ufspField = sysField.getField("ui_start_freeze_systrace_profiling").asStrictObject();
		UiStartFreezeSystraceProfiling configUiStartFreeze = configSysTraceProfiling.getUiStartFreezeSystraceProfiling();
		UiStartFreezeSystraceProfiling defaultUiStartFreeze = defaultSysTraceProfiling.getUiStartFreezeSystraceProfiling();
		ufspField.setMarked(defaultSysTraceProfiling.isUiStartFreezeSystraceProfilingSet());
		ufspField.getField("probability").asLong().setValue(configUiStartFreeze.getProbability());
		ufspField.getField("probability").setMarked(defaultUiStartFreeze.isProbabilitySet());
		ufspField.getField("interesting_duration").asLong().setValue(configUiStartFreeze.getInterestingDuration());
		ufspField.getField("interesting_duration").setMarked(defaultUiStartFreeze.isInterestingDurationSet());
		// sampling_profiling matches systrace_profiling: enabled, an integer duration, and four
		// sub-objects with a long probability and interesting_duration. They are read from
		// configSamplingProfiling's getters and marked from defaultSamplingProfiling's flags.
		StrictObjectField samplingProfilingField = okTracerField.getField("sampling_profiling").asStrictObject();
		SamplingProfiling configSamplingProfiling = configOkTracer.getSamplingProfiling();
		SamplingProfiling defaultSamplingProfiling = defaultOkTracer.getSamplingProfiling();
		samplingProfilingField.setMarked(defaultOkTracer.isSamplingProfilingSet());
		samplingProfilingField.getField("enabled").asBoolean().setValue(configSamplingProfiling.isEnabled());
		samplingProfilingField.getField("enabled").setMarked(defaultSamplingProfiling.isEnabledSet());
		samplingProfilingField.getField("duration").asInteger().setValue(configSamplingProfiling.getDuration());
		samplingProfilingField.getField("duration").setMarked(defaultSamplingProfiling.isDurationSet());
		// The sampling sub-objects use the same key names as the systrace ones but sit under a
		// different node, so equal names never collide.
		StrictObjectField sspField = samplingProfilingField.getField("app_start_sampling_profiling").asStrictObject();
		AppStartSamplingProfiling configAppStartSampling = configSamplingProfiling.getAppStartSamplingProfiling();
		AppStartSamplingProfiling defaultAppStartSampling = defaultSamplingProfiling.getAppStartSamplingProfiling();
		sspField.setMarked(defaultSamplingProfiling.isAppStartSamplingProfilingSet());
		sspField.getField("probability").asLong().setValue(configAppStartSampling.getProbability());
		sspField.getField("probability").setMarked(defaultAppStartSampling.isProbabilitySet());
		sspField.getField("interesting_duration").asLong().setValue(configAppStartSampling.getInterestingDuration());
		sspField.getField("interesting_duration").setMarked(defaultAppStartSampling.isInterestingDurationSet());
		StrictObjectField asusppField = samplingProfilingField.getField("app_start_ui_sampling_profiling").asStrictObject();
		AppStartUiSamplingProfiling configAppStartUiSampling = configSamplingProfiling.getAppStartUiSamplingProfiling();
		AppStartUiSamplingProfiling defaultAppStartUiSampling = defaultSamplingProfiling.getAppStartUiSamplingProfiling();
		asusppField.setMarked(defaultSamplingProfiling.isAppStartUiSamplingProfilingSet());
		asusppField.getField("probability").asLong().setValue(configAppStartUiSampling.getProbability());
		asusppField.getField("probability").setMarked(defaultAppStartUiSampling.isProbabilitySet());
		asusppField.getField("interesting_duration").asLong().setValue(configAppStartUiSampling.getInterestingDuration());
		asusppField.getField("interesting_duration").setMarked(defaultAppStartUiSampling.isInterestingDurationSet());
		StrictObjectField uaspField = samplingProfilingField.getField("ui_start_anr_sampling_profiling").asStrictObject();
		UiStartAnrSamplingProfiling configUiStartAnrSampling = configSamplingProfiling.getUiStartAnrSamplingProfiling();
		UiStartAnrSamplingProfiling defaultUiStartAnrSampling = defaultSamplingProfiling.getUiStartAnrSamplingProfiling();
		uaspField.setMarked(defaultSamplingProfiling.isUiStartAnrSamplingProfilingSet());
		uaspField.getField("probability").asLong().setValue(configUiStartAnrSampling.getProbability());
		uaspField.getField("probability").setMarked(defaultUiStartAnrSampling.isProbabilitySet());
		uaspField.getField("interesting_duration").asLong().setValue(configUiStartAnrSampling.getInterestingDuration());
		uaspField.getField("interesting_duration").setMarked(defaultUiStartAnrSampling.isInterestingDurationSet());
		StrictObjectField ufsspField = samplingProfilingField.getField("ui_start_freeze_sampling_profiling").asStrictObject();
		UiStartFreezeSamplingProfiling configUiStartFreezeSampling = configSamplingProfiling.getUiStartFreezeSamplingProfiling();
		UiStartFreezeSamplingProfiling defaultUiStartFreezeSampling = defaultSamplingProfiling.getUiStartFreezeSamplingProfiling();
		ufsspField.setMarked(defaultSamplingProfiling.isUiStartFreezeSamplingProfilingSet());
		ufsspField.getField("probability").asLong().setValue(configUiStartFreezeSampling.getProbability());
		ufsspField.getField("probability").setMarked(defaultUiStartFreezeSampling.isProbabilitySet());
		ufsspField.getField("interesting_duration").asLong().setValue(configUiStartFreezeSampling.getInterestingDuration());
		ufsspField.getField("interesting_duration").setMarked(defaultUiStartFreezeSampling.isInterestingDurationSet());
		// Back at config level after the tracer block; this boolean is marked from defaultConfig
		// like the other direct leaves.
		configField.getField("select_from_other_app_button_in_file_picker_enabled").
				asBoolean().setValue(configConfig.isSelectFromOtherAppButtonInFilePickerEnabled());
		configField.getField("select_from_other_app_button_in_file_picker_enabled").
				setMarked(defaultConfig.isSelectFromOtherAppButtonInFilePickerEnabledSet());
		// portal has fourteen direct leaves, then notifications with its own experiment object,
		// then the app_forced_positions free object. prefetch_apps_timeout goes through asLong and
		// max_fragments_count through asInteger, and three leaves, switcher_mode among them, are
		// strings.
		StrictObjectField portalField = configField.getField("portal").asStrictObject();
		Portal configPortal = configConfig.getPortal();
		Portal defaultPortal = defaultConfig.getPortal();
		portalField.setMarked(defaultConfig.isPortalSet());
		portalField.getField("portal_mode_enabled").asBoolean().setValue(configPortal.isPortalModeEnabled());
		portalField.getField("portal_mode_enabled").setMarked(defaultPortal.isPortalModeEnabledSet());
		portalField.getField("enabled_for_new").asBoolean().setValue(configPortal.isEnabledForNew());
		portalField.getField("enabled_for_new").setMarked(defaultPortal.isEnabledForNewSet());
		portalField.getField("max_fragments_count").asInteger().setValue(configPortal.getMaxFragmentsCount());
		portalField.getField("max_fragments_count").setMarked(defaultPortal.isMaxFragmentsCountSet());
		portalField.getField("with_promo_dialog").asBoolean().setValue(configPortal.isWithPromoDialog());
		portalField.getField("with_promo_dialog").setMarked(defaultPortal.isWithPromoDialogSet());
		portalField.getField("leave_button_enabled").asBoolean().setValue(configPortal.isLeaveButtonEnabled());
		portalField.getField("leave_button_enabled").setMarked(defaultPortal.isLeaveButtonEnabledSet());
		portalField.getField("enter_button_enabled").asBoolean().setValue(configPortal.isEnterButtonEnabled());
		portalField.getField("enter_button_enabled").setMarked(defaultPortal.isEnterButtonEnabledSet());
		portalField.getField("switcher_mode").asString().setValue(configPortal.getSwitcherMode());
		portalField.getField("switcher_mode").setMarked(defaultPortal.isSwitcherModeSet());
		portalField.getField("apps_chooser_in_settings_enabled").asBoolean().setValue(configPortal.isAppsChooserInSettingsEnabled());
		portalField.getField("apps_chooser_in_settings_enabled").setMarked(defaultPortal.isAppsChooserInSettingsEnabledSet());
		portalField.getField("secret_phrase").asString().setValue(configPortal.getSecretPhrase());
		portalField.getField("secret_phrase").setMarked(defaultPortal.isSecretPhraseSet());
		portalField.getField("home_page_app_id").asString().setValue(configPortal.getHomePageAppId());
		portalField.getField("home_page_app_id").setMarked(defaultPortal.isHomePageAppIdSet());
		portalField.getField("prefetch_apps_timeout").asLong().setValue(configPortal.getPrefetchAppsTimeout());
		portalField.getField("prefetch_apps_timeout").setMarked(defaultPortal.isPrefetchAppsTimeoutSet());
		portalField.getField("use_layer_type_refresh").asBoolean().setValue(configPortal.isUseLayerTypeRefresh());
		portalField.getField("use_layer_type_refresh").setMarked(defaultPortal.isUseLayerTypeRefreshSet());
		portalField.getField("cloud_domains_filtering_enabled").asBoolean().setValue(configPortal.isCloudDomainsFilteringEnabled());
		portalField.getField("cloud_domains_filtering_enabled").setMarked(defaultPortal.isCloudDomainsFilteringEnabledSet());
		portalField.getField("show_disabled_service_in_menu").asBoolean().setValue(configPortal.isShowDisabledServiceInMenu());
		portalField.getField("show_disabled_service_in_menu").setMarked(defaultPortal.isShowDisabledServiceInMenuSet());
		// notifications holds the experiment object first, then three leaves of its own. Its mark
		// comes from defaultPortal.isNotificationsSet().
		StrictObjectField notificationsField = portalField.getField("notifications").asStrictObject();
		Notifications configNotifications = configPortal.getNotifications();
		Notifications defaultNotifications = defaultPortal.getNotifications();
		notificationsField.setMarked(defaultPortal.isNotificationsSet());
		// experiment has four strings and two booleans. For example, importance "high" with
		// defaultExperiment.isImportanceSet() true stores "high" marked, whatever the
		// notifications and portal marks above are.
		StrictObjectField experimentField = notificationsField.getField("experiment").asStrictObject();
		Experiment configExperiment = configNotifications.getExperiment();
		Experiment defaultExperiment = defaultNotifications.getExperiment();
		experimentField.setMarked(defaultNotifications.isExperimentSet());
		experimentField.getField("app_id").asString().setValue(configExperiment.getAppId());
		experimentField.getField("app_id").setMarked(defaultExperiment.isAppIdSet());
		experimentField.getField("experiment_id").asString().setValue(configExperiment.getExperimentId());
		experimentField.getField("experiment_id").setMarked(defaultExperiment.isExperimentIdSet());
		experimentField.getField("experiment_channel_name").asString().setValue(configExperiment.getExperimentChannelName());
		experimentField.getField("experiment_channel_name").setMarked(defaultExperiment.isExperimentChannelNameSet());
		experimentField.getField("importance").asString().setValue(configExperiment.getImportance());
		experimentField.getField("importance").setMarked(defaultExperiment.isImportanceSet());
		experimentField.getField("sound_enabled").asBoolean().setValue(configExperiment.isSoundEnabled());
		experimentField.getField("sound_enabled").setMarked(defaultExperiment.isSoundEnabledSet());
		experimentField.getField("vibration_enabled").asBoolean().setValue(configExperiment.isVibrationEnabled());
		experimentField.getField("vibration_enabled").setMarked(defaultExperiment.isVibrationEnabledSet());
		// The three leaves after experiment belong to notifications, so they read
		// configNotifications and defaultNotifications rather than the experiment handles.
		notificationsField.getField("summary_text_enabled").asBoolean().setValue(configNotifications.isSummaryTextEnabled());
		notificationsField.getField("summary_text_enabled").setMarked(defaultNotifications.isSummaryTextEnabledSet());
		notificationsField.getField("unique_app_icons_enabled").asBoolean().setValue(configNotifications.isUniqueAppIconsEnabled());
		notificationsField.getField("unique_app_icons_enabled").setMarked(defaultNotifications.isUniqueAppIconsEnabledSet());
		// enabled here is written through asString, unlike the boolean enabled keys elsewhere, so
		// getEnabled() supplies text.
		notificationsField.getField("enabled").asString().setValue(configNotifications.getEnabled());
		notificationsField.getField("enabled").setMarked(defaultNotifications.isEnabledSet());
		// app_forced_positions is a free object directly under portal, marked from
		// defaultPortal.isAppForcedPositionsSet() before the loop so that the entries can copy
		// that mark. For example, {a="1", b="2"} with the flag false adds two unmarked string
		// entries. getAppForcedPositions() must not return null.
		FreeObjectField afpFreeObjectField = portalField.getField("app_forced_positions").asFreeObject();
		afpFreeObjectField.setMarked(defaultPortal.isAppForcedPositionsSet());
		Map<String, String> afpMap = configPortal.getAppForcedPositions();
		for(Entry<String, String> afpEntry : afpMap.entrySet()) {
			afpFreeObjectField.addField(afpEntry.getKey()).asString().setValue(afpEntry.getValue());
			afpFreeObjectField.getField(afpEntry.getKey()).setMarked(afpFreeObjectField.isMarked());
		}
		// time_spent holds three longs, timer_period, skip_session_period and launch_timeout,
		// copied unchanged. With timer_period 60000 and its default flag true, the node stores
		// 60000 marked.
		StrictObjectField tsField = configField.getField("time_spent").
				asStrictObject();
		TimeSpent configTs = configConfig.getTimeSpent();
		TimeSpent defaultTs = defaultConfig.getTimeSpent();
		tsField.setMarked(defaultConfig.isTimeSpentSet());
		tsField.getField("timer_period").asLong().setValue(configTs.getTimerPeriod());
		tsField.getField("timer_period").setMarked(defaultTs.isTimerPeriodSet());
		tsField.getField("skip_session_period").asLong().setValue(configTs.getSkipSessionPeriod());
		tsField.getField("skip_session_period").setMarked(defaultTs.isSkipSessionPeriodSet());
		tsField.getField("launch_timeout").asLong().setValue(configTs.getLaunchTimeout());
		tsField.getField("launch_timeout").setMarked(defaultTs.isLaunchTimeoutSet());
		// sign_out_section has a boolean and an integer impression count. A count of 2 is stored
		// as 2 and marked from defaultSo.
		StrictObjectField signOutField = configField.getField("sign_out_section").asStrictObject();
		SignOutSection configSo = configConfig.getSignOutSection();
		SignOutSection defaultSo = defaultConfig.getSignOutSection();
		signOutField.setMarked(defaultConfig.isSignOutSectionSet());
		signOutField.getField("add_account_button_enabled").asBoolean().setValue(configSo.isAddAccountButtonEnabled());
		signOutField.getField("add_account_button_enabled").setMarked(defaultSo.isAddAccountButtonEnabledSet());
		signOutField.getField("number_of_exit_or_add_account_pop_up_impressions").
				asInteger().setValue(configSo.getNumberOfExitOrAddAccountPopUpImpressions());
		signOutField.getField("number_of_exit_or_add_account_pop_up_impressions").
				setMarked(defaultSo.isNumberOfExitOrAddAccountPopUpImpressionsSet());
		// additional_app_size_tracking is mark-only: the node is kept as a plain Field, no child
		// keys are written, and its mark comes from
		// defaultConfig.isAdditionalAppSizeTrackingSet().
		Field aasField = configField.getField("additional_app_size_tracking").asStrictObject();
		configConfig.getAdditionalAppSizeTracking();
		defaultConfig.getAdditionalAppSizeTracking();
		aasField.setMarked(defaultConfig.isAdditionalAppSizeTrackingSet());
		// last_seen has three booleans and last_seen_update_ttl as a long. A TTL of 300000 is
		// stored as given and marked from defaultLastSeen.
		StrictObjectField lsField = configField.getField("last_seen").asStrictObject();
		LastSeen configLastSeen = configConfig.getLastSeen();
		LastSeen defaultLastSeen = defaultConfig.getLastSeen();
		lsField.setMarked(defaultConfig.isLastSeenSet());
		lsField.getField("enabled").asBoolean().setValue(configLastSeen.isEnabled());
		lsField.getField("enabled").setMarked(defaultLastSeen.isEnabledSet());
		lsField.getField("in_address_book_enabled").asBoolean().setValue(configLastSeen.isInAddressBookEnabled());
		lsField.getField("in_address_book_enabled").setMarked(defaultLastSeen.isInAddressBookEnabledSet());
		lsField.getField("in_contact_info_enabled").asBoolean().setValue(configLastSeen.isInContactInfoEnabled());
		lsField.getField("in_contact_info_enabled").setMarked(defaultLastSeen.isInContactInfoEnabledSet());
		lsField.getField("last_seen_update_ttl").asLong().setValue(configLastSeen.getLastSeenUpdateTtl());
		lsField.getField("last_seen_update_ttl").setMarked(defaultLastSeen.isLastSeenUpdateTtlSet());
		// This messaging-services boolean is a config-level leaf placed between the last_seen and
		// webview_config blocks.
		configField.getField("hms_message_services_enabled").asBoolean().setValue(configConfig.isHmsMessageServicesEnabled());
		configField.getField("hms_message_services_enabled").setMarked(defaultConfig.isHmsMessageServicesEnabledSet());
		// webview_config holds webview_event, four booleans, the inner_domains free object,
		// darkosha, and finally dark_theme_enabled. Its own leaves read configWvc and defaultWvc
		// even when they are written after a nested object.
		StrictObjectField wvcField = configField.getField("webview_config").asStrictObject();
		WebviewConfig configWvc = configConfig.getWebviewConfig();
		WebviewConfig defaultWvc = defaultConfig.getWebviewConfig();
		wvcField.setMarked(defaultConfig.isWebviewConfigSet());
		// webview_event has a boolean and the string analytics_regex. The pattern is stored as
		// text and is not compiled here.
		StrictObjectField wveField = wvcField.getField("webview_event").asStrictObject();
		WebviewEvent configWve = configWvc.getWebviewEvent();
		WebviewEvent defaultWve = defaultWvc.getWebviewEvent();
		wveField.setMarked(defaultWvc.isWebviewEventSet());
		wveField.getField("logging_enabled").asBoolean().setValue(configWve.isLoggingEnabled());
		wveField.getField("logging_enabled").setMarked(defaultWve.isLoggingEnabledSet());
		wveField.getField("analytics_regex").asString().setValue(configWve.getAnalyticsRegex());
		wveField.getField("analytics_regex").setMarked(defaultWve.isAnalyticsRegexSet());
		// The four booleans from here on belong to webview_config itself, marked from defaultWvc,
		// not from the webview_event defaults just used.
		wvcField.getField("trusted_urls_loading_view_enabled").
				asBoolean().setValue(configWvc.isTrustedUrlsLoadingViewEnabled());
		wvcField.getField("trusted_urls_loading_view_enabled").
				setMarked(defaultWvc.isTrustedUrlsLoadingViewEnabledSet());
		wvcField.getField("third_party_cookies_enabled").asBoolean().setValue(configWvc.isThirdPartyCookiesEnabled());
		wvcField.getField("third_party_cookies_enabled").setMarked(defaultWvc.isThirdPartyCookiesEnabledSet());
		wvcField.getField("webview_dom_storage_enabled").asBoolean().setValue(configWvc.isWebviewDomStorageEnabled());
		wvcField.getField("webview_dom_storage_enabled").setMarked(defaultWvc.isWebviewDomStorageEnabledSet());
		wvcField.getField("disable_service_worker").asBoolean().setValue(configWvc.isDisableServiceWorker());
		wvcField.getField("disable_service_worker").setMarked(defaultWvc.isDisableServiceWorkerSet());
		// inner_domains is marked from defaultWvc.isInnerDomainsSet() before its loop, because
		// each key added below copies this mark. getInnerDomains() must not return null.
		FreeObjectField idField = wvcField.getField("inner_domains").asFreeObject();
		idField.setMarked(defaultWvc.isInnerDomainsSet());
		Map<String, List<String>> dMap = configWvc.getInnerDomains();
		// only the keys are added, the domain lists themselves are not written
		for(Entry<String, List<String>> idEntry : dMap.entrySet()) {
			// Each added key takes the container's mark even though no value is written under it.
			// For example, {x=[a, b]} with the flag true gives one marked key x.
			idField.addField(idEntry.getKey());
			idField.getField(idEntry.getKey()).setMarked(idField.isMarked());
		}
		// darkosha has the string dark_mode_async and two booleans; the string is copied as text
		// even though its siblings are flags.
		StrictObjectField dsField = wvcField.getField("darkosha").asStrictObject();
		Darkosha configDs = configWvc.getDarkosha();
		Darkosha defaultDs = defaultWvc.getDarkosha();
		dsField.setMarked(defaultWvc.isDarkoshaSet());
		dsField.getField("dark_mode_async").asString().setValue(configDs.getDarkModeAsync());
		dsField.getField("dark_mode_async").setMarked(defaultDs.isDarkModeAsyncSet());
		dsField.getField("dark_mode_sneaky").asBoolean().setValue(configDs.isDarkModeSneaky());
		dsField.getField("dark_mode_sneaky").setMarked(defaultDs.isDarkModeSneakySet());
		dsField.getField("dark_mode_media_query").asBoolean().setValue(configDs.isDarkModeMediaQuery());
		dsField.getField("dark_mode_media_query").setMarked(defaultDs.isDarkModeMediaQuerySet());
		// This dark_theme_enabled belongs to webview_config and is separate from the
		// dark_theme_enabled inside the config-level dark_theme object; the two read different
		// getters and flags.
		wvcField.getField("dark_theme_enabled").asBoolean().setValue(configWvc.isDarkThemeEnabled());
		wvcField.getField("dark_theme_enabled").setMarked(defaultWvc.isDarkThemeEnabledSet());
		configField.getField("calls_promo_in_contacts_enabled").asBoolean().setValue(configConfig.isCallsPromoInContactsEnabled());
		configField.getField("calls_promo_in_contacts_enabled").setMarked(defaultConfig.isCallsPromoInContactsEnabledSet());
		// pulse has nine leaves, and its keys mix camelCase (newsLimit, feedTtl) with snake_case,
		// so the key strings must be kept as spelled. feedTtl goes through asLong while newsLimit
		// goes through asInteger.
		StrictObjectField pulseField = configField.getField("pulse").asStrictObject();
		Pulse configPulse = configConfig.getPulse();
		Pulse defaultPulse = defaultConfig.getPulse();
		pulseField.setMarked(defaultConfig.isPulseSet());
		pulseField.getField("ua_suffix").asString().setValue(configPulse.getUaSuffix());
		pulseField.getField("ua_suffix").setMarked(defaultPulse.isUaSuffixSet());
		pulseField.getField("newsLimit").asInteger().setValue(configPulse.getNewsLimit());
		pulseField.getField("newsLimit").setMarked(defaultPulse.isNewsLimitSet());
		pulseField.getField("alpha_enabled").asBoolean().setValue(configPulse.isAlphaEnabled());
		pulseField.getField("alpha_enabled").setMarked(defaultPulse.isAlphaEnabledSet());
		pulseField.getField("feedTtl").asLong().setValue(configPulse.getFeedTtl());
		pulseField.getField("feedTtl").setMarked(defaultPulse.isFeedTtlSet());
		// ads_enabled here belongs to pulse and is separate from the config-level ads_enabled
		// written earlier.
		pulseField.getField("ads_enabled").asBoolean().setValue(configPulse.isAdsEnabled());
		pulseField.getField("ads_enabled").setMarked(defaultPulse.isAdsEnabledSet());
		pulseField.getField("plate_provider_items_count").asInteger().setValue(configPulse.getPlateProviderItemsCount());
		pulseField.getField("plate_provider_items_count").setMarked(defaultPulse.isPlateProviderItemsCountSet());
		pulseField.getField("olympiad_informer_enabled").asBoolean().setValue(configPulse.isOlympiadInformerEnabled());
		pulseField.getField("olympiad_informer_enabled").setMarked(defaultPulse.isOlympiadInformerEnabledSet());
		pulseField.getField("olympiad_informer_url").asString().setValue(configPulse.getOlympiadInformerUrl());
		pulseField.getField("olympiad_informer_url").setMarked(defaultPulse.isOlympiadInformerUrlSet());
		pulseField.getField("subscription_settings_enabled").asBoolean().setValue(configPulse.isSubscriptionSettingsEnabled());
		pulseField.getField("subscription_settings_enabled").
				setMarked(defaultPulse.isSubscriptionSettingsEnabledSet());
		// search writes eight booleans, each read from configSearch and marked from defaultSearch;
		// no two are combined.
		StrictObjectField searchField = configField.getField("search").asStrictObject();
		Search configSearch = configConfig.getSearch();
		Search defaultSearch = defaultConfig.getSearch();
		searchField.setMarked(defaultConfig.isSearchSet());
		searchField.getField("request_analytics_enabled").asBoolean().setValue(configSearch.isRequestAnalyticsEnabled());
		searchField.getField("request_analytics_enabled").setMarked(defaultSearch.isRequestAnalyticsEnabledSet());
		searchField.getField("sites_search_enabled").asBoolean().setValue(configSearch.isSitesSearchEnabled());
		searchField.getField("sites_search_enabled").setMarked(defaultSearch.isSitesSearchEnabledSet());
		searchField.getField("mail_offline_search_enabled").asBoolean().setValue(configSearch.isMailOfflineSearchEnabled());
		searchField.getField("mail_offline_search_enabled").setMarked(defaultSearch.isMailOfflineSearchEnabledSet());
		searchField.getField("force_old_mail_search").asBoolean().setValue(configSearch.isForceOldMailSearch());
		searchField.getField("force_old_mail_search").setMarked(defaultSearch.isForceOldMailSearchSet());
		searchField.getField("use_new_search_icon").asBoolean().setValue(configSearch.isUseNewSearchIcon());
		searchField.getField("use_new_search_icon").setMarked(defaultSearch.isUseNewSearchIconSet());
		searchField.getField("new_mails_search_enabled").asBoolean().setValue(configSearch.isNewMailsSearchEnabled());
		searchField.getField("new_mails_search_enabled").setMarked(defaultSearch.isNewMailsSearchEnabledSet());
		searchField.getField("order_by_param_enabled").asBoolean().setValue(configSearch.isOrderByParamEnabled());
		searchField.getField("order_by_param_enabled").setMarked(defaultSearch.isOrderByParamEnabledSet());
		searchField.getField("analytics_for_api_enabled").asBoolean().setValue(configSearch.isAnalyticsForApiEnabled());
		searchField.getField("analytics_for_api_enabled").setMarked(defaultSearch.isAnalyticsForApiEnabledSet());
		// in_app_review has an enabled flag, three day counts through asLong and
		// app_starts_before_show_rate through asInteger. For example, day counts of 30, 7 and 14
		// with 5 starts are stored as given.
		StrictObjectField ireviewField = configField.getField("in_app_review").asStrictObject();
		InAppReview configIreview = configConfig.getInAppReview();
		InAppReview defaultIreview = defaultConfig.getInAppReview();
		ireviewField.setMarked(defaultConfig.isInAppReviewSet());
		ireviewField.getField("enabled").asBoolean().setValue(configIreview.isEnabled());
		ireviewField.getField("enabled").setMarked(defaultIreview.isEnabledSet());
		ireviewField.getField("days_flow_success").asLong().setValue(configIreview.getDaysFlowSuccess());
		ireviewField.getField("days_flow_success").setMarked(defaultIreview.isDaysFlowSuccessSet());
		ireviewField.getField("days_request_failed").asLong().setValue(configIreview.getDaysRequestFailed());
		ireviewField.getField("days_request_failed").setMarked(defaultIreview.isDaysRequestFailedSet());
		ireviewField.getField("days_request_success_flow_failed").asLong().setValue(configIreview.getDaysRequestSuccessFlowFailed());
		ireviewField.getField("days_request_success_flow_failed").setMarked(defaultIreview.isDaysRequestSuccessFlowFailedSet());
		ireviewField.getField("app_starts_before_show_rate").asInteger().setValue(configIreview.getAppStartsBeforeShowRate());
		ireviewField.getField("app_starts_before_show_rate").setMarked(defaultIreview.isAppStartsBeforeShowRateSet());
		// cloud writes five booleans. autoupload_enabled and autoupload_ignore_cloud are separate
		// leaves, so both can be true at once in the tree.
		StrictObjectField cloudField = configField.getField("cloud").asStrictObject();
		Cloud configCloud = configConfig.getCloud();
		Cloud defaultCloud = defaultConfig.getCloud();
		cloudField.setMarked(defaultConfig.isCloudSet());
		cloudField.getField("save_folder_chooser_enabled").asBoolean().setValue(configCloud.isSaveFolderChooserEnabled());
		cloudField.getField("save_folder_chooser_enabled").setMarked(defaultCloud.isSaveFolderChooserEnabledSet());
		cloudField.getField("enable_stories").asBoolean().setValue(configCloud.isEnableStories());
		cloudField.getField("enable_stories").setMarked(defaultCloud.isEnableStoriesSet());
		cloudField.getField("enable_opening_pdf_in_cloud").asBoolean().setValue(configCloud.isEnableOpeningPdfInCloud());
		cloudField.getField("enable_opening_pdf_in_cloud").setMarked(defaultCloud.isEnableOpeningPdfInCloudSet());
		cloudField.getField("autoupload_enabled").asBoolean().setValue(configCloud.isAutouploadEnabled());
		cloudField.getField("autoupload_enabled").setMarked(defaultCloud.isAutouploadEnabledSet());
		cloudField.getField("autoupload_ignore_cloud").asBoolean().setValue(configCloud.isAutouploadIgnoreCloud());
		cloudField.getField("autoupload_ignore_cloud").setMarked(defaultCloud.isAutouploadIgnoreCloudSet());
		// A config-level boolean separate from the ad_config block; it is marked from
		// defaultConfig, not from defaultAds.
		configField.getField("ad_banner_reload_enabled").
				asBoolean().setValue(configConfig.isAdBannerReloadEnabled());
		configField.getField("ad_banner_reload_enabled").
				setMarked(defaultConfig.isAdBannerReloadEnabledSet());
		// The object here holds three booleans, each marked from its own default flag, while the
		// node itself is marked from defaultConfig.
		StrictObjectField vkField = configField.getField("vk").asStrictObject();
		Vk configVk = configConfig.getVk();
		Vk defaultVk = defaultConfig.getVk();
		vkField.setMarked(defaultConfig.isVkSet());
		vkField.getField("show_widget").
				asBoolean().setValue(configVk.isShowWidget());
		vkField.getField("show_widget").
				setMarked(defaultVk.isShowWidgetSet());
		vkField.getField("show_widget_unread_counter").
				asBoolean().setValue(configVk.isShowWidgetUnreadCounter());
		vkField.getField("show_widget_unread_counter").
				setMarked(defaultVk.isShowWidgetUnreadCounterSet());
		vkField.getField("vk_stat_events_enabled").
				asBoolean().setValue(configVk.isVkStatEventsEnabled());
		vkField.getField("vk_stat_events_enabled").
				setMarked(defaultVk.isVkStatEventsEnabledSet());
		// popular_contact_section has enabled and the integer contacts_amount. With 5 from config
		// and the flag false, 5 is stored unmarked.
		StrictObjectField pcsField = configField.getField("popular_contact_section").asStrictObject();
		PopularContactSection configPcs = configConfig.getPopularContactSection();
		PopularContactSection defaultPcs = defaultConfig.getPopularContactSection();
		pcsField.setMarked(defaultConfig.isPopularContactSectionSet());
		pcsField.getField("enabled").asBoolean().setValue(configPcs.isEnabled());
		pcsField.getField("enabled").setMarked(defaultPcs.isEnabledSet());
		pcsField.getField("contacts_amount").asInteger().setValue(configPcs.getContactsAmount());
		pcsField.getField("contacts_amount").setMarked(defaultPcs.isContactsAmountSet());
		// Four config-level booleans follow, each with its own flag.
		configField.getField("dark_theme_webview_hotfix_enabled").
				asBoolean().setValue(configConfig.isDarkThemeWebviewHotfixEnabled());
		configField.getField("dark_theme_webview_hotfix_enabled").
				setMarked(defaultConfig.isDarkThemeWebviewHotfixEnabledSet());
		configField.getField("deeplink_smart_reply_enabled").
				asBoolean().setValue(configConfig.isDeeplinkSmartReplyEnabled());
		configField.getField("deeplink_smart_reply_enabled").
				setMarked(defaultConfig.isDeeplinkSmartReplyEnabledSet());
		configField.getField("new_network_request_enabled").
				asBoolean().setValue(configConfig.isNewNetworkRequestEnabled());
		configField.getField("new_network_request_enabled").
				setMarked(defaultConfig.isNewNetworkRequestEnabledSet());
		configField.getField("enable_mail_list_dividers").
				asBoolean().setValue(configConfig.isEnableMailListDividers());
		configField.getField("enable_mail_list_dividers").
				setMarked(defaultConfig.isEnableMailListDividersSet());
		// mails_list_view has three strings and one boolean. The force-hide keys and use_grouping
		// go through asString while grouping_setting_default_value goes through asBoolean, so
		// related keys differ in type.
		StrictObjectField mlvField = configField.getField("mails_list_view").asStrictObject();
		MailsListView configMlv = configConfig.getMailsListView();
		MailsListView defaultMlv = defaultConfig.getMailsListView();
		mlvField.setMarked(defaultConfig.isMailsListViewSet());
		mlvField.getField("force_hide_snippet_settings").
				asString().setValue(configMlv.getForceHideSnippetSettings());
		mlvField.getField("force_hide_snippet_settings").
				setMarked(defaultMlv.isForceHideSnippetSettingsSet());
		mlvField.getField("force_hide_avatar_settings").
				asString().setValue(configMlv.getForceHideAvatarSettings());
		mlvField.getField("force_hide_avatar_settings").
				setMarked(defaultMlv.isForceHideAvatarSettingsSet());
		mlvField.getField("use_grouping").
				asString().setValue(configMlv.getUseGrouping());
		mlvField.getField("use_grouping").
				setMarked(defaultMlv.isUseGroupingSet());
		mlvField.getField("grouping_setting_default_value").
				asBoolean().setValue(configMlv.isGroupingSettingDefaultValue());
		mlvField.getField("grouping_setting_default_value").
				setMarked(defaultMlv.isGroupingSettingDefaultValueSet());
		// empty_state writes three booleans, each marked from defaultEs.
		StrictObjectField esField = configField.getField("empty_state").asStrictObject();
		EmptyState configEs = configConfig.getEmptyState();
		EmptyState defaultEs = defaultConfig.getEmptyState();
		esField.setMarked(defaultConfig.isEmptyStateSet());
		esField.getField("use_animated_empty_states").
				asBoolean().setValue(configEs.isUseAnimatedEmptyStates());
		esField.getField("use_animated_empty_states").
				setMarked(defaultEs.isUseAnimatedEmptyStatesSet());
		esField.getField("pulse_feed_enabled").
				asBoolean().setValue(configEs.isPulseFeedEnabled());
		esField.getField("pulse_feed_enabled").
				setMarked(defaultEs.isPulseFeedEnabledSet());
		esField.getField("pulse_feed_checkbox_in_settings_visible").
				asBoolean().setValue(configEs.isPulseFeedCheckboxInSettingsVisible());
		esField.getField("pulse_feed_checkbox_in_settings_visible").
				setMarked(defaultEs.isPulseFeedCheckboxInSettingsVisibleSet());
		// permission_view_design has two booleans, one for the close button and one for the skip
		// button, each marked on its own.
		StrictObjectField pvdField = configField.getField("permission_view_design").
				asStrictObject();
		PermissionViewDesign configPvd = configConfig.getPermissionViewDesign();
		PermissionViewDesign defaultPvd = defaultConfig.getPermissionViewDesign();
		pvdField.setMarked(defaultConfig.isPermissionViewDesignSet());
		pvdField.getField("with_close_button").asBoolean().setValue(configPvd.isWithCloseButton());
		pvdField.getField("with_close_button").setMarked(defaultPvd.isWithCloseButtonSet());
		pvdField.getField("with_skip_button").asBoolean().setValue(configPvd.isWithSkipButton());
		pvdField.getField("with_skip_button").setMarked(defaultPvd.isWithSkipButtonSet());
		// A config-level boolean, not tied to the webview objects around it.
		configField.getField("ssl_certificates_installation_enabled").
				asBoolean().setValue(configConfig.isSslCertificatesInstallationEnabled());
		configField.getField("ssl_certificates_installation_enabled").
				setMarked(defaultConfig.isSslCertificatesInstallationEnabledSet());
		// parental_control has four booleans and parent_account_sync_interval as a long. An
		// interval of 3600000 from config is stored as given and marked from defaultPc.
		StrictObjectField pcField = configField.getField("parental_control").asStrictObject();
		ParentalControl configPc = configConfig.getParentalControl();
		ParentalControl defaultPc = defaultConfig.getParentalControl();
		pcField.setMarked(defaultConfig.isParentalControlSet());
		pcField.getField("child_auth_enabled").asBoolean().setValue(configPc.isChildAuthEnabled());
		pcField.getField("child_auth_enabled").setMarked(defaultPc.isChildAuthEnabledSet());
		pcField.getField("enabled").asBoolean().setValue(configPc.isEnabled());
		pcField.getField("enabled").setMarked(defaultPc.isEnabledSet());
		pcField.getField("child_trash_enabled").asBoolean().setValue(configPc.isChildTrashEnabled());
		pcField.getField("child_trash_enabled").setMarked(defaultPc.isChildTrashEnabledSet());
		pcField.getField("parent_moderate_plate_enabled").asBoolean().setValue(configPc.isParentModeratePlateEnabled());
		pcField.getField("parent_moderate_plate_enabled").setMarked(defaultPc.isParentModeratePlateEnabledSet());
		pcField.getField("parent_account_sync_interval").asLong().setValue(configPc.getParentAccountSyncInterval());
		pcField.getField("parent_account_sync_interval").setMarked(defaultPc.isParentAccountSyncIntervalSet());
		// Three config-level booleans about letters, each marked from defaultConfig.
		configField.getField("enable_translate_letter").
				asBoolean().setValue(configConfig.isEnableTranslateLetter());
		configField.getField("enable_translate_letter").
				setMarked(defaultConfig.isEnableTranslateLetterSet());
		configField.getField("enable_autodetect_translate_letter").
				asBoolean().setValue(configConfig.isEnableAutodetectTranslateLetter());
		configField.getField("enable_autodetect_translate_letter").
				setMarked(defaultConfig.isEnableAutodetectTranslateLetterSet());
		configField.getField("enable_relevant_flag_on_letter").
				asBoolean().setValue(configConfig.isEnableRelevantFlagOnLetter());
		configField.getField("enable_relevant_flag_on_letter").
				setMarked(defaultConfig.isEnableRelevantFlagOnLetterSet());
		// big_bundle_save_config has enabled and the integer bundle_size_threshold. A threshold of
		// 500000 is stored unchanged.
		StrictObjectField bbscField = configField.getField("big_bundle_save_config").
				asStrictObject();
		BigBundleSaveConfig configBbsc = configConfig.getBigBundleSaveConfig();
		BigBundleSaveConfig defaultBbsc = defaultConfig.getBigBundleSaveConfig();
		bbscField.setMarked(defaultConfig.isBigBundleSaveConfigSet());
		bbscField.getField("enabled").asBoolean().setValue(configBbsc.isEnabled());
		bbscField.getField("enabled").setMarked(defaultBbsc.isEnabledSet());
		bbscField.getField("bundle_size_threshold").
				asInteger().setValue(configBbsc.getBundleSizeThreshold());
		bbscField.getField("bundle_size_threshold").
				setMarked(defaultBbsc.isBundleSizeThresholdSet());
		configField.getField("show_definitely_spam").
				asBoolean().setValue(configConfig.isShowDefinitelySpam());
		configField.getField("show_definitely_spam").
				setMarked(defaultConfig.isShowDefinitelySpamSet());
		// webviewField holds open_in_webview, not webview_config. Its enabled and check_cert
		// leaves read configWebview and defaultWebview.
		StrictObjectField webviewField = configField.getField("open_in_webview").
				asStrictObject();
		OpenInWebview configWebview = configConfig.getOpenInWebview();
		OpenInWebview defaultWebview = defaultConfig.getOpenInWebview();
		webviewField.setMarked(defaultConfig.isOpenInWebviewSet());
		webviewField.getField("enabled").
				asBoolean().setValue(configWebview.isEnabled());
		webviewField.getField("enabled").
				setMarked(defaultWebview.isEnabledSet());
		webviewField.getField("check_cert").
				asBoolean().setValue(configWebview.isCheckCert());
		webviewField.getField("check_cert").
				setMarked(defaultWebview.isCheckCertSet());
		// The object here holds three booleans, each read from its own config getter and marked
		// from its own default flag.
		StrictObjectField myTrackerField = configField.getField("my_tracker").
				asStrictObject();
		MyTracker configMyTracker = configConfig.getMyTracker();
		MyTracker defaultMyTracker = defaultConfig.getMyTracker();
		myTrackerField.setMarked(defaultConfig.isMyTrackerSet());
		myTrackerField.getField("flush_on_background_enabled").asBoolean().
				setValue(configMyTracker.isFlushOnBackgroundEnabled());
		myTrackerField.getField("flush_on_background_enabled").
				setMarked(defaultMyTracker.isFlushOnBackgroundEnabledSet());
		myTrackerField.getField("flush_on_account_switch_enabled").
				asBoolean().setValue(configMyTracker.isFlushOnAccountSwitchEnabled());
		myTrackerField.getField("flush_on_account_switch_enabled").
				setMarked(defaultMyTracker.isFlushOnAccountSwitchEnabledSet());
		myTrackerField.getField("set_custom_user_ids_call_removed").
				asBoolean().setValue(configMyTracker.isSetCustomUserIdsCallRemoved());
		myTrackerField.getField("set_custom_user_ids_call_removed").
				setMarked(defaultMyTracker.isSetCustomUserIdsCallRemovedSet());
		configField.getField("copyright_year").asInteger().
				setValue(configConfig.getCopyrightYear());
		configField.getField("copyright_year").
				setMarked(defaultConfig.isCopyrightYearSet());
		// The two cloud-quota booleans are separate: show_cloud_quota_purchase can be true while
		// show_cloud_quota is false.
		configField.getField("show_cloud_quota").
				asBoolean().setValue(configConfig.isShowCloudQuota());
		configField.getField("show_cloud_quota").
				setMarked(defaultConfig.isShowCloudQuotaSet());
		configField.getField("show_cloud_quota_purchase").
				asBoolean().setValue(configConfig.isShowCloudQuotaPurchase());
		configField.getField("show_cloud_quota_purchase").
				setMarked(defaultConfig.isShowCloudQuotaPurchaseSet());
		// colored_tags_config has a single enabled flag. The node's mark comes from defaultConfig
		// and the leaf's from defaultColoredTags.
		StrictObjectField coloredTagsField = configField.getField("colored_tags_config").
				asStrictObject();
		ColoredTagsConfig configColoredTags = configConfig.getColoredTagsConfig();
		ColoredTagsConfig defaultColoredTags = defaultConfig.getColoredTagsConfig();
		coloredTagsField.setMarked(defaultConfig.isColoredTagsConfigSet());
		coloredTagsField.getField("enabled").asBoolean().
				setValue(configColoredTags.isEnabled());
		coloredTagsField.getField("enabled").
				setMarked(defaultColoredTags.isEnabledSet());
		configField.getField("go_to_action_button_in_mails_list_enabled").
				asBoolean().setValue(configConfig.isGoToActionButtonInMailsListEnabled());
		configField.getField("go_to_action_button_in_mails_list_enabled").
				setMarked(defaultConfig.isGoToActionButtonInMailsListEnabledSet());
		// statement_statuses_plate_config has one boolean, in_thread_enabled, marked from
		// defaultStatementStatuses.
		StrictObjectField statementStatusesField = configField.getField("statement_statuses_plate_config").
				asStrictObject();
		StatementStatusesPlateConfig configStatementStatuses = configConfig.getStatementStatusesPlateConfig();
		StatementStatusesPlateConfig defaultStatementStatuses = defaultConfig.getStatementStatusesPlateConfig();
		statementStatusesField.setMarked(defaultConfig.isStatementStatusesPlateConfigSet());
		statementStatusesField.getField("in_thread_enabled").asBoolean().
				setValue(configStatementStatuses.isInThreadEnabled());
		statementStatusesField.getField("in_thread_enabled").
				setMarked(defaultStatementStatuses.isInThreadEnabledSet());
		// kpField holds five leaves: promo_type and info_btn_link as strings, two booleans, and
		// safe_attach_plate as an integer, not a boolean. A safe_attach_plate of 1 is stored as
		// the number 1.
		StrictObjectField kpField = configField.getField("kaspersky_config").
				asStrictObject();
		KasperskyConfig configKp = configConfig.getKasperskyConfig();
		KasperskyConfig defaultKp = defaultConfig.getKasperskyConfig();
		kpField.setMarked(defaultConfig.isKasperskyConfigSet());
		kpField.getField("promo_type").asString().
				setValue(configKp.getPromoType());
		kpField.getField("promo_type").
				setMarked(defaultKp.isPromoTypeSet());
		kpField.getField("antivirus_item_enabled").asBoolean().
				setValue(configKp.isAntivirusItemEnabled());
		kpField.getField("antivirus_item_enabled").
				setMarked(defaultKp.isAntivirusItemEnabledSet());
		kpField.getField("show_info_enabled").asBoolean().
				setValue(configKp.isShowInfoEnabled());
		kpField.getField("show_info_enabled").
				setMarked(defaultKp.isShowInfoEnabledSet());
		kpField.getField("info_btn_link").asString().
				setValue(configKp.getInfoBtnLink());
		kpField.getField("info_btn_link").
				setMarked(defaultKp.isInfoBtnLinkSet());
		kpField.getField("safe_attach_plate").asInteger().
				setValue(configKp.getSafeAttachPlate());
		kpField.getField("safe_attach_plate").
				setMarked(defaultKp.isSafeAttachPlateSet());
		// rsField has four leaves, then show_push_config, then preferred_host. preferred_host is
		// still a leaf of rsField, read from configRs after the nested object.
		StrictObjectField rsField = configField.getField("rustore_sdk").
				asStrictObject();
		RustoreSdk configRs = configConfig.getRustoreSdk();
		RustoreSdk defaultRs = defaultConfig.getRustoreSdk();
		rsField.setMarked(defaultConfig.isRustoreSdkSet());
		rsField.getField("init_push_sdk").asBoolean().
				setValue(configRs.isInitPushSdk());
		rsField.getField("init_push_sdk").
				setMarked(defaultRs.isInitPushSdkSet());
		rsField.getField("init_push_sdk_for_all_apps").asBoolean().
				setValue(configRs.isInitPushSdkForAllApps());
		rsField.getField("init_push_sdk_for_all_apps").
				setMarked(defaultRs.isInitPushSdkForAllAppsSet());
		rsField.getField("push_project_id").asString().
				setValue(configRs.getPushProjectId());
		rsField.getField("push_project_id").
				setMarked(defaultRs.isPushProjectIdSet());
		rsField.getField("push_analytics_enabled").asBoolean().
				setValue(configRs.isPushAnalyticsEnabled());
		rsField.getField("push_analytics_enabled").
				setMarked(defaultRs.isPushAnalyticsEnabledSet());
		// show_push_config has enabled, a long minimum version and a boolean permission flag. The
		// version is stored as a long, for example 1000, with no comparison here.
		StrictObjectField sbsdkField = rsField.getField("show_push_config").
				asStrictObject();
		ShowPushConfig configSbSdk = configRs.getShowPushConfig();
		ShowPushConfig defaultSbSdk = defaultRs.getShowPushConfig();
		sbsdkField.setMarked(defaultRs.isShowPushConfigSet());
		sbsdkField.getField("enabled").asBoolean().setValue(configSbSdk.isEnabled());
		sbsdkField.getField("enabled").setMarked(defaultSbSdk.isEnabledSet());
		sbsdkField.getField("rustore_min_version").asLong().
				setValue(configSbSdk.getRustoreMinVersion());
		sbsdkField.getField("rustore_min_version").
				setMarked(defaultSbSdk.isRustoreMinVersionSet());
		sbsdkField.getField("host_bg_permission_required").asBoolean().
				setValue(configSbSdk.isHostBgPermissionRequired());
		sbsdkField.getField("host_bg_permission_required").
				setMarked(defaultSbSdk.isHostBgPermissionRequiredSet());
		// Back on rsField: preferred_host is a string read from configRs and marked from
		// defaultRs, not from the show_push_config defaults.
		rsField.getField("preferred_host").asString().
				setValue(configRs.getPreferredHost());
		rsField.getField("preferred_host").
				setMarked(defaultRs.isPreferredHostSet());
		// vkpnssdkField has the boolean init_sdk and the ask_permission_dialog object; its own
		// mark comes from defaultConfig.
		StrictObjectField vkpnssdkField = configField.getField("vkpns_host_sdk").
				asStrictObject();
		VkpnsHostSdk configVkpnsSdk = configConfig.getVkpnsHostSdk();
		VkpnsHostSdk defaultVkpnsSdk = defaultConfig.getVkpnsHostSdk();
		vkpnssdkField.setMarked(defaultConfig.isVkpnsHostSdkSet());
		vkpnssdkField.getField("init_sdk").asBoolean().
				setValue(configVkpnsSdk.isInitSdk());
		vkpnssdkField.getField("init_sdk").
				setMarked(defaultVkpnsSdk.isInitSdkSet());
		// ask_permission_dialog has five leaves: a boolean, two URL strings and two integers. For
		// example, max_show_count 3 and show_interval_in_days 7 are stored as given, each marked
		// from defaultAskPermissionDialog.
		StrictObjectField apsdField = vkpnssdkField.getField("ask_permission_dialog").
				asStrictObject();
		AskPermissionDialog configAskPermissionDialog = configVkpnsSdk.getAskPermissionDialog();
		AskPermissionDialog defaultAskPermissionDialog = defaultVkpnsSdk.getAskPermissionDialog();
		apsdField.setMarked(defaultVkpnsSdk.isAskPermissionDialogSet());
		apsdField.getField("enabled").asBoolean().
				setValue(configAskPermissionDialog.isEnabled());
		apsdField.getField("enabled").
				setMarked(defaultAskPermissionDialog.isEnabledSet());
		apsdField.getField("help_url").asString().
				setValue(configAskPermissionDialog.getHelpUrl());
		apsdField.getField("help_url").
				setMarked(defaultAskPermissionDialog.isHelpUrlSet());
		apsdField.getField("callback_url_from_webview").asString().
				setValue(configAskPermissionDialog.getCallbackUrlFromWebview());
		apsdField.getField("callback_url_from_webview").
				setMarked(defaultAskPermissionDialog.isCallbackUrlFromWebviewSet());
		apsdField.getField("max_show_count").asInteger().
				setValue(configAskPermissionDialog.getMaxShowCount());
		apsdField.getField("max_show_count").
				setMarked(defaultAskPermissionDialog.isMaxShowCountSet());
		apsdField.getField("show_interval_in_days").asInteger().
				setValue(configAskPermissionDialog.getShowIntervalInDays());
		apsdField.getField("show_interval_in_days").
				setMarked(defaultAskPermissionDialog.isShowIntervalInDaysSet());
		// current_survey has survey_id as a long, repeat_after_days as an integer and a URL
		// string. A survey id of 17 and a repeat of 30 days are stored unchanged.
		StrictObjectField currentField = configField.getField("current_survey").
				asStrictObject();
		CurrentSurvey configCurrent = configConfig.getCurrentSurvey();
		CurrentSurvey defaultCurrent = defaultConfig.getCurrentSurvey();
		currentField.setMarked(defaultConfig.isCurrentSurveySet());
		currentField.getField("survey_id").asLong().setValue(configCurrent.getSurveyId());
		currentField.getField("survey_id").setMarked(defaultCurrent.isSurveyIdSet());
		currentField.getField("repeat_after_days").asInteger().setValue(configCurrent.getRepeatAfterDays());
		currentField.getField("repeat_after_days").setMarked(defaultCurrent.isRepeatAfterDaysSet());
		currentField.getField("webview_url").asString().setValue(configCurrent.getWebviewUrl());
		currentField.getField("webview_url").setMarked(defaultCurrent.isWebviewUrlSet());
		// android_os_system_feature_config is mark-only: it is kept as a plain Field, no child
		// keys are written, and its mark comes from
		// defaultConfig.isAndroidOsSystemFeatureConfigSet().
		Field androidOsSysTemFeatureConfigField = configField.getField("android_os_system_feature_config").asStrictObject();
		configConfig.getAndroidOsSystemFeatureConfig();
		defaultConfig.getAndroidOsSystemFeatureConfig();
		androidOsSysTemFeatureConfigField.setMarked(defaultConfig.isAndroidOsSystemFeatureConfigSet());
		// create_event_from_email_config has one enabled flag and is separate from the
		// create_event_from_message_enabled leaf under calendar_todo.
		StrictObjectField createEventFromEmailField = configField.getField("create_event_from_email_config").asStrictObject();
		CreateEventFromEmailConfig configCreateEventFromEmailConfig = configConfig.getCreateEventFromEmailConfig();
		CreateEventFromEmailConfig defaultCreateEventFromEmailConfig = defaultConfig.getCreateEventFromEmailConfig();
		createEventFromEmailField.setMarked(defaultConfig.isCreateEventFromEmailConfigSet());
		createEventFromEmailField.getField("enabled").asBoolean().setValue(configCreateEventFromEmailConfig.isEnabled());
		createEventFromEmailField.getField("enabled").setMarked(defaultCreateEventFromEmailConfig.isEnabledSet());
		// The key keeps an is_ prefix that the getter and the flag drop, as with the clicker
		// warning keys earlier.
		configField.getField("is_email_white_space_prohibition_enabled").asBoolean().setValue(configConfig.isEmailWhiteSpaceProhibitionEnabled());
		configField.getField("is_email_white_space_prohibition_enabled").setMarked(defaultConfig.isEmailWhiteSpaceProhibitionEnabledSet());
		// authSdkLauncherConfig holds new_auth_sdk_config with four booleans. This is the last
		// block, and the method returns nothing, so callers read both the values and the marks
		// from the tree they passed in once it ends.
		StrictObjectField authSdkLauncherConfig = configField.getField("new_auth_sdk_config").asStrictObject();
		DTOConfiguration.Config.NewAuthSdkConfig configNewAuthSdkConfig = configConfig.getNewAuthSdkConfig();
		DTOConfiguration.Config.NewAuthSdkConfig defaultNewAuthSdkConfig = defaultConfig.getNewAuthSdkConfig();
		authSdkLauncherConfig.setMarked(defaultConfig.isNewAuthSdkConfigSet());
		authSdkLauncherConfig.getField("enabled").asBoolean().setValue(configNewAuthSdkConfig.isEnabled());
		authSdkLauncherConfig.getField("enabled").setMarked(defaultNewAuthSdkConfig.isEnabledSet());
		authSdkLauncherConfig.getField("native_google_sign_in_enabled").asBoolean().setValue(configNewAuthSdkConfig.isNativeGoogleSignInEnabled());
		authSdkLauncherConfig.getField("native_google_sign_in_enabled").setMarked(defaultNewAuthSdkConfig.isNativeGoogleSignInEnabledSet());
		authSdkLauncherConfig.getField("service_chooser_fragment_is_enabled").asBoolean().setValue(configNewAuthSdkConfig.isServiceChooserFragmentIsEnabled());
		authSdkLauncherConfig.getField("service_chooser_fragment_is_enabled").setMarked(defaultNewAuthSdkConfig.isServiceChooserFragmentIsEnabledSet());
		authSdkLauncherConfig.getField("vk_main_login_screen_fragment_enabled").asBoolean().setValue(configNewAuthSdkConfig.isVkMainLoginScreenFragmentEnabled());
		authSdkLauncherConfig.getField("vk_main_login_screen_fragment_enabled").setMarked(defaultNewAuthSdkConfig.isVkMainLoginScreenFragmentEnabledSet());
	}
}

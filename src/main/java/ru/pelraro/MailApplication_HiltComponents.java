/*
 * Declares the Dagger component tree for the mail application: a root component, SingletonC, and
 * seven subcomponents, one for each Android lifetime (retained activity, service, activity, view
 * model, fragment, view, and view inside a fragment). Children are attached through the builder
 * modules at the bottom of the file. Each module names a subcomponent and binds that
 * subcomponent's Builder to the matching Hilt builder interface. Component managers can therefore
 * ask a parent for a generic builder and get back the concrete child. The resulting chain is
 * SingletonC, then ActivityRetainedC and ServiceC, then ActivityC and ViewModelC under the
 * retained component, then FragmentC and ViewC under ActivityC, and finally ViewWithFragmentC
 * under FragmentC. A child can only be built from a live parent instance, and it sees every
 * binding of its ancestors.
 */
package ru.pelraro;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import ru.pelraro.ads.di.AdEntryPoint;
import ru.pelraro.ads.ui.folder.OnCloseBannerDialog_GeneratedInjector;
import ru.pelraro.auth.AccountManagerPickerActivity_GeneratedInjector;
import ru.pelraro.auth.AuthenticatorEntryPoint;
import ru.pelraro.calleridentification.di.CallIdentEntryPoint;
import ru.pelraro.auth.BaseLoginScreenFragment_GeneratedInjector;
import ru.pelraro.auth.BaseSdkAuthActivity_GeneratedInjector;
import ru.pelraro.auth.LoginActivity_GeneratedInjector;
import ru.pelraro.auth.LoginScreenFragment_GeneratedInjector;
import ru.pelraro.auth.LoginSuggestFragment_GeneratedInjector;
import ru.pelraro.auth.MailLoginFragment_GeneratedInjector;
import ru.pelraro.auth.ServiceChooserFragment_GeneratedInjector;
import ru.pelraro.auth.webview.MailCodeAuthFragment_GeneratedInjector;
import ru.pelraro.auth.webview.NativeGoogleSignInFragment_GeneratedInjector;
import ru.pelraro.auth.webview.OAuthAccessTokenFragment_GeneratedInjector;
import ru.pelraro.dependencies.AppModuleEntryPoint;
import ru.pelraro.dependencies.BaseModuleEntryPoint;
import ru.pelraro.dependencies.ConsentEntryPoint;
import ru.pelraro.dependencies.NetworkEntryPoint;
import ru.pelraro.dependencies.ScannerEntryPoint;
import ru.pelraro.dependencies.SettingsEntryPoint;
import ru.pelraro.dependencies.WorkManagerInitializerEntryPoint;
import ru.pelraro.filemanager.FileBrowserActivity_GeneratedInjector;
import ru.pelraro.kaspersky.FeatureComingSoonPopup_GeneratedInjector;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnableAndLater_GeneratedInjector;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnable_GeneratedInjector;
import ru.pelraro.mailapp.SplashScreenActivity_GeneratedInjector;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity_GeneratedInjector;
import ru.pelraro.miniapp.view.MiniappActivity_GeneratedInjector;
import ru.pelraro.pin.PinBaseActivity_GeneratedInjector;
import ru.pelraro.pin.PinChangeActivity_GeneratedInjector;
import ru.pelraro.pin.PinFragmentBase_GeneratedInjector;
import ru.pelraro.pin.PinValidateActivity_GeneratedInjector;
import ru.pelraro.pin.SetPinConfirmFragment_GeneratedInjector;
import ru.pelraro.pin.ValidatePinFragmentBase_GeneratedInjector;
import ru.pelraro.portal.kit.single.SingleMailAppActivity_GeneratedInjector;
import ru.pelraro.registration.ui.AbstractRegistrationFragment_GeneratedInjector;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity_GeneratedInjector;
import ru.pelraro.registration.ui.ConfirmationActivity_GeneratedInjector;
import ru.pelraro.registration.ui.ConfirmationCodeFragment_GeneratedInjector;
import ru.pelraro.registration.ui.ConfirmationQuestionFragment_GeneratedInjector;
import ru.pelraro.registration.ui.RegistrationMailRuFragment_GeneratedInjector;
import ru.pelraro.survey.SurveyPromoPlate_GeneratedInjector;
import ru.pelraro.survey.intro.IntroFragment_GeneratedInjector;
import ru.pelraro.survey.stars.StarsFragment_GeneratedInjector;
import ru.pelraro.survey.webview.WebViewStepFragment_GeneratedInjector;
import ru.pelraro.ui.AdvancedFiltersPickersActivity_GeneratedInjector;
import ru.pelraro.ui.BaseMailActivity_GeneratedInjector;
import ru.pelraro.ui.CommonReadActivity_GeneratedInjector;
import ru.pelraro.ui.NotificationPermissionActivity_GeneratedInjector;
import ru.pelraro.ui.ReadThreadMailsActivity_GeneratedInjector;
import ru.pelraro.ui.SearchActivity_GeneratedInjector;
import ru.pelraro.ui.SlideStackActivity_GeneratedInjector;
import ru.pelraro.ui.ThreadMessagesActivity_GeneratedInjector;
import ru.pelraro.ui.TwoPanelActivity_GeneratedInjector;
import ru.pelraro.ui.auth.MailRuLoginActivity_GeneratedInjector;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment_GeneratedInjector;
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo_GeneratedInjector;
import ru.pelraro.ui.calls.CallsChatActivity_GeneratedInjector;
import ru.pelraro.ui.calls.CallsSurveyActivity_GeneratedInjector;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment_GeneratedInjector;
import ru.pelraro.ui.dialogs.CreateFolderProgress_GeneratedInjector;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog_GeneratedInjector;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderDialog_GeneratedInjector;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderProgress_GeneratedInjector;
import ru.pelraro.ui.folder.settings.FoldersSettingsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.RegistrationLibverifyFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.DraftMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.EditNewMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.FeedbackFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.FilledMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.FromShortcutToMyselfMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.MySelfMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.RedirectMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyFromSentFolderMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.SharingMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity_GeneratedInjector;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.tutorial.permissions.NotificationPermissionFragment_GeneratedInjector;
import ru.pelraro.ui.portal.MailPortalActivity_GeneratedInjector;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronMiniPromoDialog_GeneratedInjector;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog_GeneratedInjector;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet_GeneratedInjector;
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet_GeneratedInjector;
import ru.pelraro.ui.quickactions.QuickActionDialog_GeneratedInjector;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity_GeneratedInjector;
import ru.pelraro.ui.readmail.ReadSearchActivity_GeneratedInjector;
import ru.pelraro.ui.readmail.ReadThreadFirstMailActivity_GeneratedInjector;
import ru.pelraro.ui.registration.ConfirmationMailRuActivity_GeneratedInjector;
import ru.pelraro.ui.registration.MailRuRegistrationActivity_GeneratedInjector;
import ru.pelraro.ui.registration.RegistrationPhoneActivity_GeneratedInjector;
import ru.pelraro.ui.settings.DeleteAccountActivity_GeneratedInjector;
import ru.pelraro.ui.settings.FoldersSettingsActivity_GeneratedInjector;
import ru.pelraro.ui.theme.ThemePickerActivity_GeneratedInjector;
import ru.pelraro.ui.webview.AttachMoneyActivity_GeneratedInjector;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity_GeneratedInjector;
import ru.pelraro.ui.webview.ChangePasswordActivity_GeneratedInjector;
import ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity_GeneratedInjector;
import ru.pelraro.ui.webview.PaymentActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.DraftActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.EditNewMailActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.FeedbackActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.FilledMailActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.ForwardActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.MailToMySelfActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.RedirectActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.ReplyActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.SharingActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.WriteActivity_GeneratedInjector;
import ru.pelraro.util.push.huawei.MailMessagingService_GeneratedInjector;
import ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver_GeneratedInjector;

public final class MailApplication_HiltComponents {
  /**
   * Private so the holder can't be created; callers reach the nested component types directly.
   */
  private MailApplication_HiltComponents() {
  }

  @Component(
      modules = {
          dagger.hilt.android.internal.modules.ApplicationContextModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          androidx.hilt.work.HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ru.pelraro.addressbook.backup.SystemContactsBackupWorker_HiltModule.class,
          ru.pelraro.ads.di.AdModule.class,
          ru.pelraro.dependencies.AccessibilityModule.class,
          ru.pelraro.dependencies.AppModule.class,
          ru.pelraro.dependencies.AuthServiceModule.class,
          ru.pelraro.dependencies.AuthenticatorModule.class,
          ru.pelraro.dependencies.BaseModule.class,
          ru.pelraro.dependencies.CalendarAppModule.class,
          ru.pelraro.dependencies.CallerIdentificationModule.class,
          ru.pelraro.dependencies.CallsModule.class,
          ru.pelraro.dependencies.CoroutinesModule.class,
          ru.pelraro.dependencies.CredentialsExchangerModule.class,
          ru.pelraro.dependencies.CsatModule.class,
          ru.pelraro.dependencies.FileManagerModule.class,
          ru.pelraro.dependencies.KasperskyModule.class,
          ru.pelraro.dependencies.MiniappFeatureModule.class,
          ru.pelraro.dependencies.PinModule.class,
          ru.pelraro.dependencies.ResourcesModule.class,
          ru.pelraro.dependencies.RestoreAuthModule.class,
          ru.pelraro.dependencies.UiModule.class,
          ru.pelraro.dependencies.VkAuthModule.class,
          ru.pelraro.dependencies.WebModule.class,
          ru.pelraro.dependencies.ad.AdDependenciesModule.class,
          ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker_HiltModule.class,
          ru.pelraro.logic.navigation.restoreauth.ReturnWorker_HiltModule.class,
          ru.pelraro.logic.shrink.service.ShrinkWorker_HiltModule.class,
          ru.pelraro.logic.sync.CheckInstalledPackagesWorker_HiltModule.class,
          ru.pelraro.logic.sync.OfflineSyncWorker_HiltModule.class,
          ru.pelraro.logic.sync.PollLocalPushesWorker_HiltModule.class,
          ru.pelraro.logic.sync.PushFolderSyncWorker_HiltModule.class,
          ru.pelraro.logic.sync.SendRadarLogsWorker_HiltModule.class,
          ru.pelraro.logic.sync.SyncCancelledTransactionsWorker_HiltModule.class,
          ru.pelraro.logic.sync.SyncSystemContactsWorker_HiltModule.class,
          ru.pelraro.miniapp.di.MiniappModule.class,
          ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel_HiltModules.KeyModule.class,
          ru.pelraro.miniapp.presentation.MiniappViewModel_HiltModules.KeyModule.class,
          ru.pelraro.survey.network.SendSurveyResultsWorker_HiltModule.class,
          ru.pelraro.ui.auth.universal.OneTapRegViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.grouping.GroupingViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel_HiltModules.KeyModule.class,
          ru.pelraro.util.analytics.storage.StorageAnalyticWorker_HiltModule.class,
          ru.pelraro.util.background.StartServiceWorker_HiltModule.class,
          ru.pelraro.util.push.PushTokenCheckWorker_HiltModule.class,
          ru.pelraro.util.push.SendAllPongRequestWorker_HiltModule.class,
          ru.pelraro.util.push.SyncPortalAppNotificationsWorker_HiltModule.class,
          ru.pelraro.util.push.UpdateOrderStatusWorker_HiltModule.class,
          ru.pelraro.util.push.UpdatePaymentMetaWorker_HiltModule.class,
          ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker_HiltModule.class,
          ru.pelraro.util.push.remote_exec.RemoteExecutionWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, MailApplication_GeneratedInjector, AdEntryPoint, AuthenticatorEntryPoint, AppModuleEntryPoint, BaseModuleEntryPoint, ConsentEntryPoint, NetworkEntryPoint, ScannerEntryPoint, SettingsEntryPoint, WorkManagerInitializerEntryPoint, CallIdentEntryPoint, SnoozeBroadcastReceiver_GeneratedInjector {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Declares no methods of its own; the view to bind and build() come from
     * ViewWithFragmentComponentBuilder. The builder module below binds this type to that interface
     * so the view component manager can request it generically.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component that outlives a single activity instance and survives configuration changes. Through
   * ActivityCBuilderModule and ViewModelCBuilderModule it is the parent of both ActivityC and
   * ViewModelC, so state scoped here can be shared by successive activity instances and by their
   * view models. The two Hilt wrapper modules supply the retained lifecycle and the activity's
   * SavedStateHandle. The KeyModules listed here mark their view model classes as injectable for
   * everything below this component, while the matching BindsModules live in ViewModelC. The entry
   * points let the activity component manager pull the ActivityC builder and the retained
   * lifecycle out of an existing instance.
   */
  @Subcomponent(
      modules = {
          dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ru.pelraro.auth.consumer.RestoreAuthViewModel_HiltModules.KeyModule.class,
          ru.pelraro.survey.SurveyViewModel_HiltModules.KeyModule.class,
          ru.pelraro.survey.stars.StarsViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.dialogs.CreateFolderProgressViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.folder.chooser.FolderChooserViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeGalleryAttachViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredTagsViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel_HiltModules.KeyModule.class,
          ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Hilt's retained-component manager obtains this builder from SingletonC through the entry
    // point the root implements. It must be created from an existing root before any ActivityC can
    // be built.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, MailMessagingService_GeneratedInjector {
    /**
     * Reached from the root through ServiceComponentManager's builder entry point. The service
     * instance is passed in before build(), so one ServiceC exists per service object.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Component for one activity instance, built from ActivityRetainedC. A new ActivityC appears
   * after each recreation while the retained parent stays. Its modules supply the activity itself
   * and the default view model factories, and FragmentCBuilderModule and ViewCBuilderModule make
   * it the parent of fragments and views. An activity is injected by casting this component to its
   * *_GeneratedInjector interface. To inject a new activity class, its injector must be added to
   * this implements list. The other entry points let the view model factory, fragment manager and
   * view manager get what they need from a live activity component.
   */
  @Subcomponent(
      modules = {
          dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, AccountManagerPickerActivity_GeneratedInjector, BaseSdkAuthActivity_GeneratedInjector, LoginActivity_GeneratedInjector, FileBrowserActivity_GeneratedInjector, SplashScreenActivity_GeneratedInjector, MiniAppsCatalogActivity_GeneratedInjector, MiniappActivity_GeneratedInjector, PinBaseActivity_GeneratedInjector, PinChangeActivity_GeneratedInjector, PinValidateActivity_GeneratedInjector, SingleMailAppActivity_GeneratedInjector, BaseRegistrationConfirmActivity_GeneratedInjector, ConfirmationActivity_GeneratedInjector, AdvancedFiltersPickersActivity_GeneratedInjector, BaseMailActivity_GeneratedInjector, CommonReadActivity_GeneratedInjector, NotificationPermissionActivity_GeneratedInjector, ReadThreadMailsActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SlideStackActivity_GeneratedInjector, ThreadMessagesActivity_GeneratedInjector, TwoPanelActivity_GeneratedInjector, MailRuLoginActivity_GeneratedInjector, CallsChatActivity_GeneratedInjector, CallsSurveyActivity_GeneratedInjector, SecuritySettingsActivity_GeneratedInjector, MailPortalActivity_GeneratedInjector, ReadAnalyticsActivity_GeneratedInjector, ReadSearchActivity_GeneratedInjector, ReadThreadFirstMailActivity_GeneratedInjector, ConfirmationMailRuActivity_GeneratedInjector, MailRuRegistrationActivity_GeneratedInjector, RegistrationPhoneActivity_GeneratedInjector, DeleteAccountActivity_GeneratedInjector, FoldersSettingsActivity_GeneratedInjector, ThemePickerActivity_GeneratedInjector, AttachMoneyActivity_GeneratedInjector, AuthorizedWebViewActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector, MessageAuthorizedWebViewActivity_GeneratedInjector, PaymentActivity_GeneratedInjector, DraftActivity_GeneratedInjector, EditNewMailActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, FilledMailActivity_GeneratedInjector, ForwardActivity_GeneratedInjector, MailToMySelfActivity_GeneratedInjector, RedirectActivity_GeneratedInjector, ReplyActivity_GeneratedInjector, SharingActivity_GeneratedInjector, WriteActivity_GeneratedInjector {
    // Obtained from ActivityRetainedC through ActivityComponentManager's builder entry point, then
    // given the activity before build(). This ordering means the retained component must exist
    // before the activity component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ru.pelraro.dependencies.AuthViewModelModule.class,
          ru.pelraro.dependencies.ViewModelModule.class,
          ru.pelraro.auth.consumer.RestoreAuthViewModel_HiltModules.BindsModule.class,
          ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel_HiltModules.BindsModule.class,
          ru.pelraro.miniapp.presentation.MiniappViewModel_HiltModules.BindsModule.class,
          ru.pelraro.survey.SurveyViewModel_HiltModules.BindsModule.class,
          ru.pelraro.survey.stars.StarsViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.auth.universal.OneTapRegViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.dialogs.CreateFolderProgressViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.folder.chooser.FolderChooserViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeGalleryAttachViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredTagsViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.grouping.GroupingViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel_HiltModules.BindsModule.class,
          ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // The view model factory builds one of these per view model, passing that view model's
    // SavedStateHandle before build(). Two view models of the same screen therefore get two
    // separate components.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for one fragment instance, a child of ActivityC, so a fragment sees its host
   * activity's bindings and everything above them. Through ViewWithFragmentCBuilderModule it
   * parents the views created inside the fragment. As with activities, each fragment or dialog
   * class is injected by casting this component to its *_GeneratedInjector interface, so adding a
   * fragment means adding its injector here. Implementing
   * DefaultViewModelFactories.FragmentEntryPoint is how a fragment gets its default view model
   * factory.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, OnCloseBannerDialog_GeneratedInjector, BaseLoginScreenFragment_GeneratedInjector, LoginScreenFragment_GeneratedInjector, LoginSuggestFragment_GeneratedInjector, MailLoginFragment_GeneratedInjector, ServiceChooserFragment_GeneratedInjector, MailCodeAuthFragment_GeneratedInjector, NativeGoogleSignInFragment_GeneratedInjector, OAuthAccessTokenFragment_GeneratedInjector, FeatureComingSoonPopup_GeneratedInjector, PromoBackdropWithEnableAndLater_GeneratedInjector, PromoBackdropWithEnable_GeneratedInjector, PinFragmentBase_GeneratedInjector, SetPinConfirmFragment_GeneratedInjector, ValidatePinFragmentBase_GeneratedInjector, AbstractRegistrationFragment_GeneratedInjector, ConfirmationCodeFragment_GeneratedInjector, ConfirmationQuestionFragment_GeneratedInjector, RegistrationMailRuFragment_GeneratedInjector, SurveyPromoPlate_GeneratedInjector, IntroFragment_GeneratedInjector, StarsFragment_GeneratedInjector, WebViewStepFragment_GeneratedInjector, LeelooUniversalLoginScreenFragment_GeneratedInjector, VKIDBindPromo_GeneratedInjector, AbstractAccessDialogFragment_GeneratedInjector, CreateFolderProgress_GeneratedInjector, InitialPrivacyAgreementDialog_GeneratedInjector, CleanFolderDialog_GeneratedInjector, RenameFolderProgress_GeneratedInjector, FoldersSettingsFragment_GeneratedInjector, AbstractDialogAccessFragment_GeneratedInjector, RegistrationLibverifyFragment_GeneratedInjector, AbstractAccessFragmentCore_GeneratedInjector, AccountsDrawer_GeneratedInjector, BaseMailFragment_GeneratedInjector, BasePromoteDialog_GeneratedInjector, DeleteAccountFragment_GeneratedInjector, FoldersDrawer_GeneratedInjector, MailViewFragment_GeneratedInjector, MailsAbstractFragment_GeneratedInjector, MailsFragment_GeneratedInjector, ReadMailsAccessorFragment_GeneratedInjector, ThreadMessagesFragment_GeneratedInjector, CategoriesAndLabelsDialog_GeneratedInjector, ColoredLabelsDialog_GeneratedInjector, NewActionsDrawer_GeneratedInjector, DraftMailFragment_GeneratedInjector, EditNewMailFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector, FilledMailFragment_GeneratedInjector, ForwardMailFragment_GeneratedInjector, FromShortcutToMyselfMailFragment_GeneratedInjector, MySelfMailFragment_GeneratedInjector, NewMailFragment_GeneratedInjector, RedirectMailFragment_GeneratedInjector, ReplyFromSentFolderMailFragment_GeneratedInjector, ReplyMailFragment_GeneratedInjector, SharingMailFragment_GeneratedInjector, RegistrationTabsFragment_GeneratedInjector, TabChildRegFragment_GeneratedInjector, ParentChoiceFragment_GeneratedInjector, SecuritySettingsFragment_GeneratedInjector, NotificationPermissionFragment_GeneratedInjector, OmicronMiniPromoDialog_GeneratedInjector, OmicronPromoDialog_GeneratedInjector, OmicronPromoSheet_GeneratedInjector, CalendarWidgetPromoSheet_GeneratedInjector, QuickActionDialog_GeneratedInjector {
    // The fragment component manager requests this from the host activity's ActivityC through
    // FragmentComponentBuilderEntryPoint. The host activity's component must therefore already
    // exist when the fragment is injected.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager obtains this from the activity's component through
     * ViewComponentBuilderEntryPoint and passes in the view before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets a request for the generic ViewWithFragmentComponentBuilder inside a fragment's graph
     * resolve to this concrete Builder, without any hand-written provider method.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed in SingletonC's modules, so the retained component hangs directly off the root.
   * Removing it would leave ActivityRetainedC, and everything under it, with no parent to build
   * from.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Provides ActivityRetainedComponentBuilder in the root graph. The root exposes it to the
     * retained-component manager through its builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Only links the service subcomponent builder into its parent.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Because SingletonC lists this module, a ServiceComponentBuilder request in the root graph
     * yields a ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Only links the activity subcomponent builder into its parent.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, not SingletonC, so an activity component can only come from
     * an existing retained component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Only links the view model subcomponent builder into its parent.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * Also installed in ActivityRetainedC. View model components are therefore siblings of
     * activity components and see retained and singleton bindings, but not activity ones.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Only links the fragment subcomponent builder into its parent.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so the fragment builder is available from an activity component and
     * each fragment component inherits its host activity's bindings.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Only links the view subcomponent builder into its parent.
   */
  @dagger.Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * Installed in ActivityC alongside the fragment builder module, making ViewC a sibling of
     * FragmentC beneath the same activity component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }
}

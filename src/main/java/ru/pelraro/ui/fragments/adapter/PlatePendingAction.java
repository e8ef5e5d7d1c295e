/*
 * Actions run when a user acts on a plate: each subclass's perform takes the current activity and
 * plate and starts a screen, an account flow, a permission request or a custom button's target.
 * PayloadActionBase supplies an empty perform that its subclasses call first, while Stub and
 * DefaultClose do nothing. CombineAction runs several actions in order. CustomPlateAction picks
 * one button of a custom plate through an ActionResolver and hands it to an executor that tries an
 * intent first, then the payload's own action, then link navigation.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.server.RbHostProvider;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.PlayMarketIntentCreator;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.PendingActionObserver;
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor;
import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.logic.plates.CustomPlateButtonAction;
import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.HostProviderConfiguration;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.UriUtils;
import ru.pelraro.utils.safeutils.PackageManagerUtil;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

@LogConfig(logLevel = Level.D, logTag = "PlatePendingAction")
public abstract class PlatePendingAction {

    public final static Log log = Log.getLog(PlatePendingAction.class);

    /**
     * The activity serves both as a context and as the starter of any new screen.
     */
    public abstract void perform(@NotNull FragmentActivity activity, @NotNull Plate plate);

    /**
     * Empty perform that subclasses call before their own work, so anything added here would run
     * ahead of every payload action.
     */
    abstract static class PayloadActionBase extends PlatePendingAction {

        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
        }

    }

    public static class EnableThreads extends PayloadActionBase {
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            super.perform(activity, plate);
            // Threads are enabled through the application context, not the activity.
            ThreadPreferenceActivity.enableThreads(activity.getApplicationContext());
        }

    }

    public static class CombineAction extends PayloadActionBase {

        private final List<PlatePendingAction> actions;

        /**
         * Actions run in argument order; with no arguments perform does nothing, and an exception
         * from one action stops the ones after it.
         */
        public CombineAction(PlatePendingAction... actions) {
            this.actions = Arrays.asList(actions);
        }

        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            for (PlatePendingAction action : actions) {
                action.perform(activity, plate);
            }
        }

    }

    public static class TryBeta extends PayloadActionBase {
        private void openBetaTestPage(FragmentActivity host) {
            // The testing page address is built from the running app's package name and opened in
            // a custom tab.
            String uri = "https://play.google.com/apps/testing/" + host.getPackageName();
            new CustomTab(uri).open(host);
        }
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            super.perform(activity, plate);
            openBetaTestPage(activity);
        }
    }

    public static class Stub extends PlatePendingAction {
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
        }
    }

    public static class OpenFeedback extends PayloadActionBase {
        private void callFeedback(FragmentActivity activity) {
            // The intent comes from the Navigator located for the activity, created from the
            // action_feedback string resource, with the DEFAULT category added.
            activity.startActivity(Locator.from(activity).locate(Navigator.class).createIntentFromResId(R.string.action_feedback).addCategory("android.intent.category.DEFAULT"));
        }
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            super.perform(activity, plate);
            callFeedback(activity);
        }
    }

    public static class OpenMarket extends PayloadActionBase {
        private void marketIntent(FragmentActivity host) {
            // BaseSettingsActivity.onOpenMarket runs first; the market intent then uses the
            // package name from the package_name resource, not getPackageName.
            BaseSettingsActivity.onOpenMarket(host);
            String packageName = host.getString(R.string.package_name);
            host.startActivity(new PlayMarketIntentCreator(host).createMarketIntent(packageName));
        }
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            super.perform(activity, plate);
            marketIntent(activity);
        }
    }

    public static class AddGoogle extends PayloadActionBase {
        private void addGoogleAccount(FragmentActivity host) {
            Bundle accountBundle = new Bundle();
            Set<String> emails = PlateShowRuleProvider.getGoogleEmailAccounts(host);
            // The login is prefilled only when exactly one Google address is found; otherwise the
            // bundle carries just the account type and service.
            if (emails.size() == 1) {
                accountBundle.putString("add_account_login", emails.iterator().next());
                accountBundle.putBoolean("is_login_existing_account", false);
            }
            accountBundle.putString("mailru_accountType", Authenticator.Type.OAUTH.toString());
            accountBundle.putString("EMAIL_SERVICE_TYPE", EmailServiceResources.MailServiceResources.GOOGLE.getService());
            // The application context must be a MailApplication, or this cast throws
            // ClassCastException.
            MailApplication mailApplication  = (MailApplication) host.getApplicationContext();
            mailApplication.getAccountManagerWrapper().addAccount2("com.fly.app.mail", "ru.pelraro", null, accountBundle, host, null, null);
        }
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            super.perform(activity, plate);
            addGoogleAccount(activity);
        }
    }


    public static class AddMailBox extends PayloadActionBase {
        /**
         * Three outcomes: exactly one address gives a prefilled bundle, for example {"a@x"} sets
         * the login to a@x with its account type and service; none gives a bundle that skips the
         * service chooser with the DEFAULT type and OTHER service; two or more return null.
         */
        private Bundle buildAccountBundle(Context context) {
            Set<String> freeEmailItems = PlateShowRuleProvider.getFreeEmailAccounts(context);
            log.d("freeEmailAccounts : " + Arrays.toString(freeEmailItems.toArray()));
            // The copy into a HashSet means the size test counts distinct addresses.
            Set<String> filteredEmails = new HashSet<>(freeEmailItems);
            log.d("filtered : " + Arrays.toString(filteredEmails.toArray()));
            boolean mainCriteria = filteredEmails.size() == 1;
            log.d("main criteria is ok : " + mainCriteria);

            Bundle accountBundle = null;
            if (mainCriteria) {
                accountBundle = new Bundle();
                String email = filteredEmails.iterator().next();
                accountBundle.putString("add_account_login", email);
                accountBundle.putBoolean("is_login_existing_account", false);
                // The account type depends on the address and on the OAuth suppress pattern from
                // the current configuration.
                accountBundle.putString("mailru_accountType", Authenticator.getAccountType(email, null, ConfigurationRepository.from(context).getConfiguration().getOAuthSuppressPattern()).toString());
                accountBundle.putString("EMAIL_SERVICE_TYPE", EmailServiceResources.MailServiceResources.fromAccount(email).getService());
            } else if (filteredEmails.size() == 0) {
                accountBundle = new Bundle();
                accountBundle.putBoolean("skip_service_chooser", true);
                accountBundle.putString("mailru_accountType", Authenticator.Type.DEFAULT.toString());
                accountBundle.putString("EMAIL_SERVICE_TYPE", EmailServiceResources.MailServiceResources.OTHER.getService());
            }
            log.d("Bundle : " + accountBundle);
            return accountBundle;
        }

        private void addMailBoxAccount(FragmentActivity host) {
            // The bundle may be null, when several free addresses exist, and is passed on as is.
            Bundle accountBundle = buildAccountBundle(host);
            MailApplication mailApplication  = (MailApplication) host.getApplicationContext();
            mailApplication.getAccountManagerWrapper().addAccount2("com.fly.app.mail", "ru.pelraro", null, accountBundle, host, null, null);
        }

        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            super.perform(activity, plate);
            addMailBoxAccount(activity);
        }
    }

    public static class RequestPermissions extends PlatePendingAction {

        private final Permission permission;

        public RequestPermissions(Permission permission) {
            this.permission = permission;
        }

        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            // A fresh delegate is made for each call and the request uses code 0; the plate is not
            // consulted.
            MailsFragment.ActivityPermissionDelegate delegate = new MailsFragment.ActivityPermissionDelegate(activity);
            delegate.request(permission, 0);
        }
    }

    public static class CustomPlateAction extends PlatePendingAction {

        /**
         * Maps a button type to the matching getter on the plate's custom info, and returns null
         * when the plate has no custom info.
         */
        private static class ButtonActionResolver implements ActionResolver {

            enum ButtonType {PRIMARY, SECONDARY, CLOSE}

            private final ButtonType buttonType;

            public ButtonActionResolver(ButtonType buttonType) {
                this.buttonType = buttonType;
            }

            @Override
            public CustomPlateInfo.Button resolve(Plate plate) {
                CustomPlateInfo info = plate.getCustomInfo();
                if (info != null) {
                    switch (buttonType) {
                        case PRIMARY:
                            return info.getPrimaryButton();
                        case SECONDARY:
                            return info.getSecondaryButton();
                        case CLOSE:
                            return info.getCloseButton();
                        default:
                            break;
                    }
                }
                return null;
            }
        }

        public interface ActionResolver {
            CustomPlateInfo.Button resolve(Plate plate);
        }

        /**
         * Runs one resolved button: contextExecutor must be set before execute, or execute does
         * nothing.
         */
        private static class CustomPlateButtonActionExecutor {

            @NonNull
            private final FragmentActivity activity;

            @NonNull
            private final Plate plate;

            @NonNull
            private final CustomPlateInfo.Button button;

            private final boolean appendGet;

            @Nullable
            private ContextExecutor contextExecutor;

            @NonNull
            private final Context context;

            CustomPlateButtonActionExecutor(@NonNull FragmentActivity activity,
                                            @NonNull Plate plate,
                                            @NonNull CustomPlateInfo.Button button) {
                this.activity = activity;
                this.plate = plate;
                this.button = button;
                // Set only when the payload and its link both exist; the flag then also controls
                // tracking on intent URIs, not just on links.
                this.appendGet = button.getPayload() != null && button.getPayload().getLink() != null
                        ? button.getPayload().getLink().getAppendGet() : false;
                this.context = activity.getApplicationContext();
            }

            /**
             * Collects platform parameters from an RbHostProvider configured with "track_adv" into
             * an empty builder, then merges that query into the given URI.
             */
            private Uri appendTrackingParams(Uri uri, Context context) {
                Uri.Builder builder = new Uri.Builder();
                RbHostProvider hostProvider = new RbHostProvider(context, "track_adv", new HostProviderConfiguration(false, false, true));
                hostProvider.getPlatformSpecificParams(builder);
                return UriUtils.mergeQueryParameters(uri, builder.build());
            }

            /**
             * Returns null when there is no payload or no intent info; each intent field is
             * applied only when non-empty, and a blank component package falls back to a fixed
             * default package.
             */
            private Intent buildIntent() {
                if (button.getPayload() != null) {
                    CustomPlateInfo.ButtonPayload.IntentInfo intentInfo = button.getPayload().getIntentInfo();
                    if (intentInfo != null) {
                        Intent intent = new Intent(intentInfo.getAction());
                        if (!TextUtils.isEmpty(intentInfo.getUri())) {
                            Uri uri = Uri.parse(intentInfo.getUri());
                            intent.setData(appendGet ? appendTrackingParams(uri, context) : uri);
                        }
                        if (!TextUtils.isEmpty(intentInfo.getCategory())) {
                            intent.addCategory(intentInfo.getCategory());
                        }
                        if (!TextUtils.isEmpty(intentInfo.getType())) {
                            intent.setType(intentInfo.getType());
                        }
                        if (!TextUtils.isEmpty(intentInfo.getComponentClassName())) {
                            String packageName = TextUtils.isEmpty(intentInfo.getComponentPackage()) ?
                                    "com.fly.app.mail" : intentInfo.getComponentPackage();
                            intent.setComponent(new ComponentName(packageName, intentInfo.getComponentClassName()));
                        }
                        // Extras are copied as string values, one putExtra per entry.
                        if (intentInfo.getExtras().size() > 0) {
                            for (Map.Entry<String, String> entry : intentInfo.getExtras().entrySet()) {
                                intent.putExtra(entry.getKey(), entry.getValue());
                            }
                        }
                        return intent;
                    }
                }
                return null;
            }

            @Nullable
            private CustomPlateButtonAction getPayloadAction() {
                if (button.getPayload() != null) {
                    return button.getPayload().getAction();
                }
                return null;
            }

            private String buildLinkUrl(@NonNull CustomPlateInfo.ButtonPayload.Link link) {
                Uri uri = Uri.parse(link.getUrl());
                return (appendGet ? appendTrackingParams(uri, context) : uri).toString();
            }

            private boolean canHandleIntent(Intent intent) {
                // If the package manager query fails, the empty default list makes the intent
                // count as unhandled.
                return !((List<?>) PackageManagerUtil.createInitiator(context)
                    .queryActivities(intent, 0)
                    .withDefault(Collections.emptyList())
                    .execute())
                    .isEmpty();
            }

            private void launchIntent(Intent intent) {
                // An intent that no activity resolves is not started; an assertion tagged
                // plate_intent records it instead.
                if (contextExecutor == null || !canHandleIntent(intent)) {
                    Assertions.forTag(context, "plate_intent").logMessage(
                            "Wrong plate intent",
                            Descriptions.constant(intent.toString())
                    );
                } else {
                    contextExecutor.launch(intent);
                }
            }

            /**
             * Order of preference: intent info, then payload action, then link; for example, a
             * button carrying both intent info and a link only launches the intent.
             */
            void execute() {
                Intent intent = buildIntent();
                if (contextExecutor != null) {
                    if (intent != null) {
                        launchIntent(intent);
                    } else if (getPayloadAction() != null) {
                        getPayloadAction().execute(plate, activity);
                    } else if (button.getPayload() != null && button.getPayload().getLink() != null) {
                        // The navigation result is observed on the main thread, and
                        // PendingActionObserver carries it out through the same context executor.
                        Locator.from(context)
                                .locate(Navigator.class)
                                .navigate(buildLinkUrl(button.getPayload().getLink()))
                                .observe(Schedulers.mainThread(), new PendingActionObserver(contextExecutor));
                    }
                }
            }

            void setContextExecutor(@Nullable ContextExecutor contextExecutor) {
                this.contextExecutor = contextExecutor;
            }
        }

        private ActionResolver resolver;

        public CustomPlateAction(ActionResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
            // A plate without the requested button does nothing; otherwise a new executor backed
            // by the activity handles it on each call.
            CustomPlateInfo.Button resolvedButton = resolver.resolve(plate);
            if (resolvedButton != null) {
                CustomPlateButtonActionExecutor executor = new CustomPlateButtonActionExecutor(activity, plate, resolvedButton);
                executor.setContextExecutor(new ActivityContextExecutor(activity));
                executor.execute();
            }
        }

        /**
         * closeAction, primaryAction and secondaryAction each build an action bound to one button
         * slot of the custom plate.
         */
        public static CustomPlateAction closeAction() {
            return new CustomPlateAction(new ButtonActionResolver(ButtonActionResolver.ButtonType.CLOSE));
        }

        public static CustomPlateAction primaryAction() {
            return new CustomPlateAction(new ButtonActionResolver(ButtonActionResolver.ButtonType.PRIMARY));
        }

        public static CustomPlateAction secondaryAction() {
            return new CustomPlateAction(new ButtonActionResolver(ButtonActionResolver.ButtonType.SECONDARY));
        }
    }

    /**
     * Closing a plate this way does nothing on the activity.
     */
    public static class DefaultClose extends PlatePendingAction {
        @Override
        public void perform(@NotNull FragmentActivity activity, @NotNull Plate plate) {
        }
    }
}

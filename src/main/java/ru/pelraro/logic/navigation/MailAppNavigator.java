/*
 * Resolves a URL into a NavigatorPendingAction without blocking the caller. The constructor builds
 * one ordered, unmodifiable list of segues. Each navigate variant hands the URL, a segue list and
 * optional params to a FindSegueCommand, which runs on the injected ExecutorSelector and reports
 * through an ObservableFuture. The caller then performs the resulting action with a
 * ContextExecutor. createIntent is separate from this: it builds an intent whose action string is
 * the URL and which can only resolve to this app's own components.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.logic.navigation.segue.BaseHostSegue;
import ru.pelraro.logic.navigation.segue.ClickerSegue;
import ru.pelraro.logic.navigation.segue.DeeplinkSegue;
import ru.pelraro.logic.navigation.segue.MailAppDeepLinkSegue;
import ru.pelraro.logic.navigation.segue.MailToSegue;
import ru.pelraro.logic.navigation.segue.OpenInBrowserSegue;
import ru.pelraro.logic.navigation.segue.OpenInWebViewSegue;
import ru.pelraro.logic.navigation.segue.PortalSegue;
import ru.pelraro.logic.navigation.segue.Segue;
import ru.pelraro.logic.navigation.segue.SpecialSchemeSegue;
import ru.pelraro.logic.navigation.segue.TelephoneSegue;
import ru.pelraro.logic.navigation.segue.TrustedUrlSegue;
import ru.pelraro.logic.navigation.segue.UniversalLinkSegue;
import ru.pelraro.logic.navigation.segue.helper.CallsSegueRules;
import ru.pelraro.logic.navigation.segue.helper.SegueRules;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;

public class MailAppNavigator implements Navigator {

    @NonNull
    private final Context context;
    @NonNull
    private final ExecutorSelector executorSelector;
    @NonNull
    private final List<Segue> segues;

    public MailAppNavigator(@NonNull Context context,
                            @NonNull ExecutorSelector executorSelector,
                            @NonNull UniversalLinkManager universalLinkManager) {
        this.context = context;
        this.executorSelector = executorSelector;
        this.segues = createSegues(context, universalLinkManager);

    }

    /**
     * Keys are the enum constant's name lowercased under Locale.ENGLISH, so CALLS always becomes
     * "calls" whatever the device locale is. Only one rule set is registered, and only
     * MailAppDeepLinkSegue receives the map.
     */
    private Map<String, SegueRules> createSegueRules(@NonNull Context context) {
        Map<String, SegueRules> rules = new HashMap<>();
        rules.put(SegueRules.Name.CALLS.name().toLowerCase(Locale.ENGLISH), new CallsSegueRules(context));
        return rules;
    }

    /**
     * Segues are kept in the order they are added here, and that order is what FindSegueCommand
     * receives. Every segue shares the constructor's context. SpecialSchemeSegue appears once per
     * scheme: ftp, ftps, sftp and geo. The returned list is wrapped as unmodifiable, so the set
     * stays fixed for the navigator's lifetime.
     */
    private List<Segue> createSegues(@NonNull Context context, UniversalLinkManager universalLinkManager) {
        Map<String, SegueRules> rules = createSegueRules(context);
        List<Segue> segues = new ArrayList<>();
        segues.add(new MailAppDeepLinkSegue(context, rules));
        segues.add(new UniversalLinkSegue(context, universalLinkManager));
        segues.add(new PortalSegue(context));
        segues.add(new TrustedUrlSegue(context));
        segues.add(new MailToSegue(context));
        segues.add(new BaseHostSegue(context));
        segues.add(new TelephoneSegue(context));
        segues.add(new SpecialSchemeSegue(context, "ftp"));
        segues.add(new SpecialSchemeSegue(context, "ftps"));
        segues.add(new SpecialSchemeSegue(context, "sftp"));
        segues.add(new SpecialSchemeSegue(context, "geo"));
        segues.add(new DeeplinkSegue(context));
        segues.add(new OpenInWebViewSegue(context));
        segues.add(new ClickerSegue(context));
        segues.add(new OpenInBrowserSegue(context));
        return Collections.unmodifiableList(segues);
    }

    @Override
    public Intent createIntent(@NonNull String url) {
        // Intent(String) uses the URL as the intent's action. setPackage then limits resolution to
        // this app's package, so no other app can handle it.
        Intent intent = new Intent(url);
        intent.setPackage(context.getPackageName());

        return intent;
    }

    /**
     * The given segue list is used in place of the default list, not merged with it. The params
     * map is passed through unchanged and may be null.
     */
    public ObservableFuture<NavigatorPendingAction> findSegue(@NonNull String url,
                                                              List<Segue> customSegues,
                                                              @Nullable Map<String, String> params) {
        return new FindSegueCommand(context, new FindSegueCommand.Params(url, customSegues, params))
                .execute(executorSelector);
    }

    @Override
    public ObservableFuture<NavigatorPendingAction> navigate(@NonNull String url) {
        // Uses the default segues and no params.
        return findSegue(url, segues, null);
    }

    @Override
    public ObservableFuture<NavigatorPendingAction> navigateWithParams(@NonNull String url,
                                                                       @Nullable Map<String, String> params) {
        return findSegue(url, segues, params);
    }

    @Override
    public ObservableFuture<NavigatorPendingAction> navigateWithSegues(@NonNull String url,
                                                                       List<Segue> customSegues) {
        // Only the caller's segues are consulted here; the built-in list is skipped.
        return findSegue(url, customSegues, null);
    }

    @Override
    public Intent createIntentFromResId(@StringRes int urlRes) {
        // The string resource is resolved first and then treated like any other URL. An unknown
        // resource id makes getString throw.
        return createIntent(context.getString(urlRes));
    }
}

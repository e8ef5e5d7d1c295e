/*
 * Bundles the concrete variable parsers the markup uses and tries them in a fixed order for each
 * uri. The constructor builds all parsers once against the same context and passes one shared
 * account manager wrapper to the parsers that take one. parse walks the array and returns the
 * first non-null variable, or null when no parser yields one.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.markdown.variable.Variable;

public class CompositeVariableParser implements VariableParser {

	/**
	 * Order decides the result only when two patterns could match the same uri. The regex parsers
	 * use matches(), so a uri is claimed only if it fits a pattern entirely.
	 */
	private final VariableParser[] parsers;

	public CompositeVariableParser(Context context) {
		// Fetched once here so that every parser given a wrapper shares the same instance.
		AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
		// A new variable is supported by constructing its parser in this array; a parser left out
		// of it is never consulted.
		parsers = new VariableParser[]{new UnreadMessageParser(context), new SubscriptionsParser(context),
				new BuildFlavorParser(context), new PermissionsParser(context), new ThreadsEnabledParser(context),
				new CurrentFolderIdParser(context), new DaysRegisteredParser(context),
				new OperatorCodeParser(context), new MetaThreadsEnabledParser(context),
				new HasAnyPhoneParser(context, accountManager), new HasVerifiedPhoneParser(context, accountManager),
				new VerifiedPhoneParser(context, accountManager), new CurrentDomainParser(context),
				new HasCustomUserFolderParser(context), new BadKarmaSenderEmailParser(context),
				new HasFiltersParser(context, accountManager), new BonusOfflineEnabledParser(context),
				new BonusOfflineUsedParser(context), new AccountTypeParser(context, accountManager),
				new NeedChangePasswordParser(context, accountManager),
				new DisablePasswordChangeParser(context, accountManager),
				new SecondFactorEnabledParser(context, accountManager), new CreatedViaVkcParser(context, accountManager),
				new BoundToVkParser(context, accountManager),
				new DisableParentalModeParser(context, accountManager),
				new ValidEmailsParser(context, accountManager), new ValidPhonesParser(context, accountManager),
				new PaymentCenterEnabledParser(context), new PaymentCenterUsedParser(context),
				new DarkThemeEnabledParser(context), new DarkThemeSettingsParser(context),
				new DarkThemeEnabledFromDesignParser(context), new DarkThemeEnabledByUserParser(context),
				new ToMyselfMetaThreadSupportedParser(context), new ToMyselfMetaThreadEnabledParser(context),
				new PinAppWidgetSupportedParser(context), new AppWidgetAdded(context),
				new StorageTotalSpaceParser(context), new StorageFreeSpaceParser(context),
				new StoragePercentFreeSpaceParser(context), new PackageInstalledParser(context),
				new UploadSystemContactsParser(context), new OnPremiseUpdateParser(context),
				new MailQuotasParser(context), new ContactExportIsEnabledParser(context),
				new CurrentThemeParser(context), new ThemeFeatureEnabledParser(context),
				new PortalEnabledParser(context), new SSLCertificatesInstalledParser(context)};
	}

	@Nullable
	@Override
	public Variable parse(String uri) {
		// the first parser that recognizes the uri wins
		for (VariableParser parser : parsers) {
			// A parser whose pattern matches but whose createVariable returns null does not stop
			// the search; the loop moves on to the next parser.
			Variable variable = parser.parse(uri);
			if (variable != null) {
				return variable;
			}
		}
		return null;
	}
}

/*
 * Sets the cookieKitFactory field of a ThemePickerActivity from a Provider, as a Dagger
 * MembersInjector.
 */
package ru.pelraro.ui.theme;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory;

@DaggerGenerated
@QualifierMetadata
public final class ThemePickerActivity_MembersInjector implements MembersInjector<ThemePickerActivity> {

	private final Provider<CookieKitFactory> cookieKitFactoryProvider;

	public ThemePickerActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider) {
		this.cookieKitFactoryProvider = cookieKitFactoryProvider;
	}

	/**
	 * Writes the field directly, so cookieKitFactory must be accessible from this package.
	 */
	@InjectedFieldSignature("ru.pelraro.ui.theme.ThemePickerActivity.cookieKitFactory")
	public static void injectCookieKitFactory(ThemePickerActivity instance, CookieKitFactory cookieKitFactory) {
		instance.cookieKitFactory = cookieKitFactory;
	}

	@Override
	public void injectMembers(ThemePickerActivity instance) {
		// Asks the provider for a value on every call; whether that value is a shared instance
		// depends on the provider's binding.
		injectCookieKitFactory(instance, this.cookieKitFactoryProvider.get());
	}
}

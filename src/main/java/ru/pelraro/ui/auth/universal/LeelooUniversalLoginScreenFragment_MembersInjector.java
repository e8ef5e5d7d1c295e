/*
 * Offers one static setter for each dependency field of LeelooUniversalLoginScreenFragment, and
 * each @InjectedFieldSignature names the field it writes. The setters assign the fields directly,
 * so those fields must stay visible to this package. Each setter simply overwrites its field, so
 * calling one twice leaves the later value, and the setters can be called in any order.
 */
package ru.pelraro.ui.auth.universal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegate;
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;

@QualifierMetadata
@DaggerGenerated
public final class LeelooUniversalLoginScreenFragment_MembersInjector implements MembersInjector<LeelooUniversalLoginScreenFragment> {
  @Override
  public void injectMembers(LeelooUniversalLoginScreenFragment instance) {
    // This injector holds no providers; fields are set through the static setters below.
  }

  /**
   * Stores the SharedPreferencesProvider on the fragment with no null check, so a null argument is
   * kept as null.
   */
  @InjectedFieldSignature("ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment.sharedPreferencesProvider")
  public static  void injectSharedPreferencesProvider(LeelooUniversalLoginScreenFragment instance,
      SharedPreferencesProvider sharedPreferencesProvider) {
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Stores the MailAppAnalytics instance on the fragment's analytics field.
   */
  @InjectedFieldSignature("ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment.analytics")
  public static  void injectAnalytics(LeelooUniversalLoginScreenFragment instance,
      MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the ConfigurationRepository on the fragment's configurationRepository field.
   */
  @InjectedFieldSignature("ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment.configurationRepository")
  public static  void injectConfigurationRepository(LeelooUniversalLoginScreenFragment instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  /**
   * Stores the UserCancelEsiaAuthDelegate on the fragment's userCancelEsiaAuthDelegate field.
   */
  @InjectedFieldSignature("ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment.userCancelEsiaAuthDelegate")
  public static  void injectUserCancelEsiaAuthDelegate(LeelooUniversalLoginScreenFragment instance,
      UserCancelEsiaAuthDelegate userCancelEsiaAuthDelegate) {
    instance.userCancelEsiaAuthDelegate = userCancelEsiaAuthDelegate;
  }
}

/*
 * Fills NewActionsDrawer's two injected fields from providers. injectMembers fetches a
 * ConfigurationRepository and an AccessibilityViewManager and assigns them through the static
 * per-field methods, configRepo first. The static methods write the fields directly, so those
 * fields must be visible from this package.
 */
package ru.pelraro.ui.fragments.mailbox.newactions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.AccessibilityViewManager;

@DaggerGenerated
@QualifierMetadata
public final class NewActionsDrawer_MembersInjector implements MembersInjector<NewActionsDrawer> {
  private final javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider;
  private final javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  private NewActionsDrawer_MembersInjector(javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider, javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static dagger.MembersInjector<NewActionsDrawer> create(javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider, javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new NewActionsDrawer_MembersInjector(configurationRepositoryProvider, accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(NewActionsDrawer instance) {
    // Each call asks both providers again, so the values given to each instance follow whatever
    // scope those bindings have.
    injectConfigRepo(instance, configurationRepositoryProvider.get());
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  /**
   * The annotation names the field this method sets; a caller can use it alone to set just the
   * configuration repository.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer.configRepo")
  public static void injectConfigRepo(NewActionsDrawer instance,
      ConfigurationRepository configurationRepository) {
    instance.configRepo = configurationRepository;
  }

  /**
   * Sets only the accessibility manager field; injectMembers calls it after the configuration
   * repository has been assigned.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(NewActionsDrawer instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}

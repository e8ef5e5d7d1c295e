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
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer.configRepo")
  public static void injectConfigRepo(NewActionsDrawer instance,
      ConfigurationRepository configurationRepository) {
    instance.configRepo = configurationRepository;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(NewActionsDrawer instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}

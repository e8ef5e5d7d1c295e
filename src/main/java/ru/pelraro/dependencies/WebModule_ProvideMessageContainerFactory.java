/*
 * Provides MessageContainer objects from WebModule without any dependencies: create() hands out
 * one lazily built factory, and each get() delegates to the module and checks the result is not
 * null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.ui.webview.MessageContainer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebModule_ProvideMessageContainerFactory implements Factory<MessageContainer> {

  public static WebModule_ProvideMessageContainerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public MessageContainer get() {
    return provideMessageContainer();
  }

  /**
   * Whether repeated calls share one container is decided by WebModule; this method adds no
   * caching.
   */
  public static MessageContainer provideMessageContainer() {
    return Preconditions.checkNotNullFromProvides(WebModule.INSTANCE.provideMessageContainer());
  }

  private static final class InstanceHolder {
    private static final WebModule_ProvideMessageContainerFactory INSTANCE = new WebModule_ProvideMessageContainerFactory();
  }
}

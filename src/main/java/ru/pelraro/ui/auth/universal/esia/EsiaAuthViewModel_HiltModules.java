/*
 * Registers EsiaAuthViewModel for Hilt's view model lookup. BindsModule maps the class key to the
 * instance within ViewModelComponent, and KeyModule contributes that class key to the key set at
 * SingletonComponent level. Hilt uses the two entries together to find and build this view model
 * by class.
 */
package ru.pelraro.ui.auth.universal.esia;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = EsiaAuthViewModel.class
)
public final class EsiaAuthViewModel_HiltModules {
  private EsiaAuthViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Publishes the constructor-built EsiaAuthViewModel as a ViewModel keyed by its class.
     */
    @Binds
    @IntoMap
    @ClassKey(EsiaAuthViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EsiaAuthViewModel vm);
  }

  @InstallIn(SingletonComponent.class)
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no meaning beyond marking EsiaAuthViewModel as present in the key
     * set.
     */
    @Provides
    @IntoMap
    @ClassKey(EsiaAuthViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true; 
    }
  }
}

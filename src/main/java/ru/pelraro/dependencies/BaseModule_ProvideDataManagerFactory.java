/*
 * Builds a DataManager from a Context: get() asks the context provider for a value and hands it to
 * BaseModule.provideDataManager. No instance is kept in this factory, so every get() call runs the
 * module method again.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;

/**
 * The qualifier entry that follows marks the Context dependency as the Hilt application context,
 * not an activity context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideDataManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideDataManagerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideDataManagerFactory(contextProvider);
  }

  public static DataManager provideDataManager(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideDataManager(context));
  }

  @Override
  public DataManager get() {
    return provideDataManager(contextProvider.get());
  }
}

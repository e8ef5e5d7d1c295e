/*
 * Supplies a BundleStorageInteractor by passing a Context to
 * ViewModelModule.INSTANCE.provideBundleStorageInteractor and returning the result after a
 * non-null check.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractor;

/**
 * Hilt's ApplicationContext qualifier, recorded here, applies to the Context dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvideBundleStorageInteractorFactory implements Factory<BundleStorageInteractor> {
  private Provider<Context> context;

  public ViewModelModule_ProvideBundleStorageInteractorFactory(Provider<Context> context) {
    this.context = context;
  }

  /**
   * create forwards to the constructor. Both leave the provider unresolved until get() runs.
   */
  public static ViewModelModule_ProvideBundleStorageInteractorFactory create(Provider<Context> context) {
    return new ViewModelModule_ProvideBundleStorageInteractorFactory(context);
  }

  @Override
  public BundleStorageInteractor get() {
    return provideBundleStorageInteractor(context.get());
  }

  public static BundleStorageInteractor provideBundleStorageInteractor(Context context) {
    // Throws NullPointerException if the module returns null, so injection sites never receive
    // null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideBundleStorageInteractor(context));
  }
}

/*
 * Creates a WorkScheduler from the application Context via BaseModule.provideWorkScheduler,
 * resolving the Context inside get() and keeping no instance between calls. The static method
 * covers callers that already hold a Context.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.march.internal.work.WorkScheduler;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideWorkSchedulerFactory implements Factory<WorkScheduler> {
  /**
   * Held unresolved, so building this factory does not itself require a Context.
   */
  private Provider<Context> contextProvider;

  public BaseModule_ProvideWorkSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideWorkSchedulerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideWorkSchedulerFactory(contextProvider);
  }

  public static WorkScheduler provideWorkScheduler(Context context) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideWorkScheduler(context));
  }

  @Override
  public WorkScheduler get() {
    return provideWorkScheduler(contextProvider.get());
  }
}

package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.database.CallersDbStateHandler;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * Factory for CallersDbUpdateScheduler. It needs a WorkScheduler and the database state handler
 * produced by the sibling state-handler factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallsDbUpdateSchedulerFactory implements Factory<CallersDbUpdateScheduler> {
  private Provider<WorkScheduler> schedulerProvider;

  private Provider<CallersDbStateHandler> handlerProvider;

  public CallerIdentificationModule_ProvideCallsDbUpdateSchedulerFactory(Provider<WorkScheduler> schedulerProvider, Provider<CallersDbStateHandler> handlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static CallerIdentificationModule_ProvideCallsDbUpdateSchedulerFactory create(Provider<WorkScheduler> schedulerProvider, Provider<CallersDbStateHandler> handlerProvider) {
    return new CallerIdentificationModule_ProvideCallsDbUpdateSchedulerFactory(schedulerProvider, handlerProvider);
  }

  @Override
  public CallersDbUpdateScheduler get() {
    // Both providers are invoked on each get(). If the handler binding is unscoped, every
    // scheduler built here receives its own handler.
    return provideCallsDbUpdateScheduler(schedulerProvider.get(), handlerProvider.get());
  }

  /**
   * Static form for direct construction. It does no validation itself beyond delegating to the
   * module.
   */
  public static CallersDbUpdateScheduler provideCallsDbUpdateScheduler(WorkScheduler scheduler,
      CallersDbStateHandler handler) {
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallsDbUpdateScheduler(scheduler, handler));
  }
}

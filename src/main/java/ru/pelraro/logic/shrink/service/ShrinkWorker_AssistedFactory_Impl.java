/*
 * Adapts ShrinkWorker_Factory to the ShrinkWorker_AssistedFactory interface: each create call
 * hands the context and WorkerParameters to createWorker, which adds the injected dependencies.
 * Both static methods wrap one new instance in an InstanceFactory, so the provider returns that
 * same instance on every request.
 */
package ru.pelraro.logic.shrink.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ShrinkWorker_AssistedFactory_Impl implements ShrinkWorker_AssistedFactory {
  private final ShrinkWorker_Factory factory;

  public static javax.inject.Provider<ShrinkWorker_AssistedFactory> create(ShrinkWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new ShrinkWorker_AssistedFactory_Impl(factory));
  }

  public static dagger.internal.Provider<ShrinkWorker_AssistedFactory> createFactoryProvider(ShrinkWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new ShrinkWorker_AssistedFactory_Impl(factory));
  }

  ShrinkWorker_AssistedFactory_Impl(ShrinkWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ShrinkWorker create(Context context, WorkerParameters parameters) {
    return factory.createWorker(context, parameters);
  }
}

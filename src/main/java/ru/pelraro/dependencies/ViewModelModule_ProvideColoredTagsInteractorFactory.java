/*
 * Supplies a ColoredTagsInteractor to Dagger by reading four dependencies from their providers and
 * handing them to ViewModelModule's provideColoredTagsInteractor. The constructor or create() only
 * stores the providers, and nothing is resolved until get() runs. Each get() call reads every
 * provider again and calls the module method again, because this class caches nothing. The result
 * goes through a null check, so a module method that returns null fails at once instead of
 * injecting null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredTagsInteractor;

@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "ru.pelraro.dependencies.ViewModelDispatcher"})
@ScopeMetadata
public final class ViewModelModule_ProvideColoredTagsInteractorFactory implements Factory<ColoredTagsInteractor> {
  private Provider<Context> contextProvider;

  private Provider<RequestArbiter> arbiterProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public ViewModelModule_ProvideColoredTagsInteractorFactory(Provider<Context> contextProvider, Provider<RequestArbiter> arbiterProvider, Provider<DataManager> dataManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.arbiterProvider = arbiterProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelModule_ProvideColoredTagsInteractorFactory create(Provider<Context> contextProvider, Provider<RequestArbiter> arbiterProvider, Provider<DataManager> dataManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ViewModelModule_ProvideColoredTagsInteractorFactory(contextProvider, arbiterProvider, dataManagerProvider, dispatcherProvider);
  }

  // Static entry for callers that already hold the four instances and have no providers;
  // checkNotNullFromProvides throws NullPointerException if the module returns null.
  public static ColoredTagsInteractor provideColoredTagsInteractor(Context context,
      RequestArbiter arbiter, DataManager dataManager, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideColoredTagsInteractor(context, arbiter, dataManager, dispatcher));
  }

  @Override
  public ColoredTagsInteractor get() {
    // Java evaluates arguments left to right, so the providers are read in the order context,
    // arbiter, data manager, dispatcher; if one throws, the later ones are never read.
    return provideColoredTagsInteractor(contextProvider.get(), arbiterProvider.get(), dataManagerProvider.get(), dispatcherProvider.get());
  }
}

/*
 * Produces an EditNewMailInteractor from a single DataManager. On every call, get() takes the
 * manager from its provider and passes it to the module's provideEditNewMailInteractor, whose
 * result is checked for null before it is returned.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideEditNewMailInteractorFactory implements Factory<EditNewMailInteractor> {
  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideEditNewMailInteractorFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideEditNewMailInteractorFactory create(Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideEditNewMailInteractorFactory(dataManagerProvider);
  }

  /**
   * Can be called directly with an existing DataManager; a null return from the module method
   * raises NullPointerException instead of reaching the injection site.
   */
  public static EditNewMailInteractor provideEditNewMailInteractor(DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideEditNewMailInteractor(dataManager));
  }

  @Override
  public EditNewMailInteractor get() {
    // Nothing is cached here, so two get() calls make two provider lookups and two module calls.
    return provideEditNewMailInteractor(dataManagerProvider.get());
  }
}

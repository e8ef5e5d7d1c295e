/*
 * Produces a MailViewInteractor from a DataManager and a ContactDataManager. The two providers are
 * stored at construction and read only inside get(), data manager first. The values go to
 * ViewModelModule.INSTANCE.provideMailViewInteractor, and the precondition check turns a null
 * result into a NullPointerException.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideMailViewInteractorFactory implements Factory<MailViewInteractor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<ContactDataManager> contactDataManagerProvider;

  public ViewModelModule_ProvideMailViewInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<ContactDataManager> contactDataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contactDataManagerProvider = contactDataManagerProvider;
  }

  public static ViewModelModule_ProvideMailViewInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<ContactDataManager> contactDataManagerProvider) {
    return new ViewModelModule_ProvideMailViewInteractorFactory(dataManagerProvider, contactDataManagerProvider);
  }

  /**
   * Static entry that takes both managers directly; they must follow the module's order, data
   * manager before contact manager.
   */
  public static MailViewInteractor provideMailViewInteractor(DataManager dataManager,
      ContactDataManager contactDataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideMailViewInteractor(dataManager, contactDataManager));
  }

  @Override
  public MailViewInteractor get() {
    // If the data manager provider throws, the contact manager provider is never read, because
    // arguments are evaluated left to right.
    return provideMailViewInteractor(dataManagerProvider.get(), contactDataManagerProvider.get());
  }
}

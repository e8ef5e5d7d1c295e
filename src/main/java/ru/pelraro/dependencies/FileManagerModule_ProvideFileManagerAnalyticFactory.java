/*
 * Supplies a FileManagerAnalytic by calling provideFileManagerAnalytic on a FileManagerModule
 * object that the factory holds, with a MailAnalytics taken from its provider. Unlike the
 * CsatModule factories, it gets the module as an instance passed in, not through a static INSTANCE
 * field.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.filemanager.FileManagerAnalytic;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileManagerModule_ProvideFileManagerAnalyticFactory implements Factory<FileManagerAnalytic> {
  /**
   * The module must be supplied at construction. get() calls it directly, so a null module fails
   * with NullPointerException on the first get().
   */
  private FileManagerModule module;

  private Provider<MailAnalytics> mailAnalytics;

  public FileManagerModule_ProvideFileManagerAnalyticFactory(FileManagerModule module, Provider<MailAnalytics> mailAnalytics) {
    this.module = module;
    this.mailAnalytics = mailAnalytics;
  }

  public static FileManagerModule_ProvideFileManagerAnalyticFactory create(FileManagerModule module, Provider<MailAnalytics> mailAnalytics) {
    return new FileManagerModule_ProvideFileManagerAnalyticFactory(module, mailAnalytics);
  }

  @Override
  public FileManagerAnalytic get() {
    return provideFileManagerAnalytic(module, mailAnalytics.get());
  }

  /**
   * Takes the module as a parameter, so this path works with whatever FileManagerModule object the
   * caller holds. The null check applies to the module's return value.
   */
  public static FileManagerAnalytic provideFileManagerAnalytic(FileManagerModule module,
      MailAnalytics mailAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.provideFileManagerAnalytic(mailAnalytics));
  }
}

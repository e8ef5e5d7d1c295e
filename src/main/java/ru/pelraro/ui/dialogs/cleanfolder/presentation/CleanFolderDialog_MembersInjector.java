/*
 * Fills CleanFolderDialog's soundService field. injectMembers takes one SoundService from the
 * provider and passes it to injectSoundService, which writes the field directly. This only works
 * while the field is reachable from this package.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.sound.SoundService;

@QualifierMetadata
@DaggerGenerated
public final class CleanFolderDialog_MembersInjector implements MembersInjector<CleanFolderDialog> {
  private Provider<SoundService> soundServiceProvider;

  @Override
  public void injectMembers(CleanFolderDialog instance) {
    injectSoundService(instance, this.soundServiceProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderDialog.soundService")
  public static void injectSoundService(CleanFolderDialog instance, SoundService soundService) {
    instance.soundService = soundService;
  }
}

/*
 * Entry point on the singleton component that injects MailApplication's fields;
 * Hilt_MailApplication casts the generated component to it.
 */
package ru.pelraro;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MailApplication.class
)
@GeneratedEntryPoint
@InstallIn({
    SingletonComponent.class
})
public interface MailApplication_GeneratedInjector {
  void injectMailApplication(MailApplication mailApplication);
}

/*
 * Supplies IsAgeBelow14UseCase, which takes no dependencies. create returns one shared factory
 * kept in InstanceHolder, while each get builds a fresh use case through newInstance.
 */
package ru.pelraro.ui.fragments.regtabs.childtab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsAgeBelow14UseCase_Factory implements Factory<IsAgeBelow14UseCase> {

  public static IsAgeBelow14UseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public IsAgeBelow14UseCase get() {
    return newInstance();
  }

  public static IsAgeBelow14UseCase newInstance() {
    return new IsAgeBelow14UseCase();
  }

  // Created on first use of create, once, under class-initialization locking.
  private static final class InstanceHolder {
    private static final IsAgeBelow14UseCase_Factory INSTANCE = new IsAgeBelow14UseCase_Factory();
  }
}

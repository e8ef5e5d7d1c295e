/*
 * Dagger factory that builds ResourceMemcacheImpl through its no-argument constructor; each get()
 * returns a new instance.
 */
package ru.pelraro.data.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResourceMemcacheImpl_Factory implements Factory<ResourceMemcacheImpl> {

  public static ResourceMemcacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public ResourceMemcacheImpl get() {
    return newInstance();
  }

  public static ResourceMemcacheImpl newInstance() {
    return new ResourceMemcacheImpl();
  }

  /**
   * The holder creates the shared factory the first time create() reads it, so every create()
   * returns that same factory.
   */
  private static final class InstanceHolder {
    private static final ResourceMemcacheImpl_Factory INSTANCE = new ResourceMemcacheImpl_Factory();
  }
}

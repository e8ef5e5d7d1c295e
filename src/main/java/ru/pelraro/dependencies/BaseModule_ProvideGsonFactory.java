/*
 * Supplies Gson with no inputs, so one shared factory object serves every create() caller, while
 * each get() still calls BaseModule.provideGson afresh.
 */
package ru.pelraro.dependencies;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideGsonFactory implements Factory<Gson> {

  public static BaseModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideGson());
  }

  /**
   * The JVM builds this nested class, and so INSTANCE, only when create() first reads it, and
   * class initialization is thread-safe.
   */
  private static final class InstanceHolder {
    private static final BaseModule_ProvideGsonFactory INSTANCE = new BaseModule_ProvideGsonFactory();
  }
}

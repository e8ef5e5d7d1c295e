/*
 * Runs dependency injection for ThemePickerActivity on top of AbstractAuthorizedWebViewActivity.
 * The constructor registers a context-available listener that calls inject(). inject() then
 * obtains the component from this activity as a GeneratedComponentManagerHolder, casts it to
 * ThemePickerActivity_GeneratedInjector and injects this instance.
 */
package ru.pelraro.ui.theme;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.webview.AbstractAuthorizedWebViewActivity;
import ru.pelraro.ui.webview.AuthorizedWebViewPresenter;
import ru.pelraro.ui.webview.WebViewInteractor;

public abstract class Hilt_ThemePickerActivity<P extends AuthorizedWebViewPresenter, I extends WebViewInteractor> extends AbstractAuthorizedWebViewActivity<P, I> {
  /**
   * Guards inject() so that injection runs only once, even if inject() is called again.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the cast in inject assumes the
   * runtime object is a ThemePickerActivity.
   */
  Hilt_ThemePickerActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ThemePickerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivity((ThemePickerActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}

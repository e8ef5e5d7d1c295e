/*
 * Wraps the root view of a divider row, which getRoot returns, and holds no child views.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SuperappsearchItemDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private, and no method here calls it.
   */
  private SuperappsearchItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

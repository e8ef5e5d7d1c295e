/*
 * Holds only the root view of its layout, with no child lookups. bind wraps whatever view it
 * receives without checks or casts, so getRoot returns exactly that object.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SuperappsearchItemMailFiltersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SuperappsearchItemMailFiltersBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperappsearchItemMailFiltersBinding bind(@NonNull View rootView) {
    return new SuperappsearchItemMailFiltersBinding(rootView);
  }
}

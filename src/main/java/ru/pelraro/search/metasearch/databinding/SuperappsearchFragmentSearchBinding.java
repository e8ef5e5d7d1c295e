/*
 * Holds typed references to the views of the search screen layout. inflate inflates the layout,
 * optionally attaches it to a parent and passes the root to bind. bind finds each view beneath
 * that root by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The loading section is wrapped in its own SuperappsearchViewLoadingBinding rather
 * than kept as a plain View.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersView;
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView;
import ru.pelraro.ui.toolbar.CustomToolbar;

public final class SuperappsearchFragmentSearchBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedFiltersView advancedFiltersView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatImageButton buttonClear;

  @NonNull
  public final AppCompatImageButton buttonMic;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final CoordinatorLayout fragmentConstraintLayout;

  /**
   * A nested binding built by SuperappsearchViewLoadingBinding.bind from the view found at 404, so
   * the loading views are reached through its fields.
   */
  @NonNull
  public final SuperappsearchViewLoadingBinding loadingLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MailFiltersView searchFiltersView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  /** The "nothing found" message. */
  @NonNull
  public final View searchNotFound;

  /** The dimmed layer behind the open advanced filters. */
  @NonNull
  public final View searchAdvancedFiltersBackground;

  /**
   * Private, so bind is the only way to build a binding, and it calls this only after every lookup
   * has found a view.
   */
  private SuperappsearchFragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedFiltersView advancedFiltersView, @NonNull View bottomSeparator,
      @NonNull AppCompatImageButton buttonBack, @NonNull AppCompatImageButton buttonClear,
      @NonNull AppCompatImageButton buttonMic, @NonNull AppCompatEditText editSearch,
      @NonNull LinearLayout filtersLayout, @NonNull CoordinatorLayout fragmentConstraintLayout,
      @NonNull SuperappsearchViewLoadingBinding loadingLayout, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView recyclerView, @NonNull MailFiltersView searchFiltersView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar,
      @NonNull View searchNotFound, @NonNull View searchAdvancedFiltersBackground) {
    this.rootView = rootView;
    this.advancedFiltersView = advancedFiltersView;
    this.bottomSeparator = bottomSeparator;
    this.buttonBack = buttonBack;
    this.buttonClear = buttonClear;
    this.buttonMic = buttonMic;
    this.editSearch = editSearch;
    this.filtersLayout = filtersLayout;
    this.fragmentConstraintLayout = fragmentConstraintLayout;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.searchFiltersView = searchFiltersView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.searchNotFound = searchNotFound;
    this.searchAdvancedFiltersBackground = searchAdvancedFiltersBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperappsearchFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the layout
    // root, not the parent, as the returned view.
    View root = inflater.inflate(R.layout.a, parent, false);
    // Attaching happens by hand after inflation, which gives the same result as inflating with
    // attach set to true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks the views up on the freshly inflated root, so a layout that lacks one of them
    // fails here.
    return bind(root);
  }

  @NonNull
  public static SuperappsearchFragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves in id the view that was not found,
    // which is used for the message at 457.
    missingId: {
      id = R.id.N;
      // Searches the descendants of rootView for this id.
      AdvancedFiltersView advancedFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (advancedFiltersView == null) {
        break missingId;
      }

      id = R.id.O;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.P;
      AppCompatImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.Q;
      AppCompatImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.R;
      AppCompatImageButton buttonMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMic == null) {
        break missingId;
      }

      id = R.id.S;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.T;
      LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.U;
      CoordinatorLayout fragmentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.V;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Binds the views inside the loading section so the outer binding can expose them as a
      // group.
      SuperappsearchViewLoadingBinding binding_loadingLayout = SuperappsearchViewLoadingBinding.bind(loadingLayout);

      id = R.id.W;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.X;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Y;
      MailFiltersView searchFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltersView == null) {
        break missingId;
      }

      id = R.id.Z;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.l0;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // These two lookups come last, so when several views are missing the earlier ids are the
      // ones reported.
      id = R.id.search_not_found;
      View searchNotFound = ViewBindings.findChildViewById(rootView, id);
      if (searchNotFound == null) {
        break missingId;
      }

      id = R.id.search_advanced_filters_background;
      View searchAdvancedFiltersBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchAdvancedFiltersBackground == null) {
        break missingId;
      }

      // All lookups succeeded; every argument is non-null at this point.
      return new SuperappsearchFragmentSearchBinding((LinearLayout) rootView, advancedFiltersView,
          bottomSeparator, buttonBack, buttonClear, buttonMic, editSearch, filtersLayout,
          fragmentConstraintLayout, binding_loadingLayout, mainLayout, recyclerView,
          searchFiltersView, swipeRefresh, toolbar, searchNotFound, searchAdvancedFiltersBackground);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view makes bind fail at once instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the two text views of a result header row. bind looks up the title
 * text, then the result count text, under the root and builds the binding only if both are found.
 * If either is missing it throws a NullPointerException naming that view's resource id, checking
 * the title first.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemHeaderResultBinding implements ViewBinding {
  /**
   * The header root; bind casts it to LinearLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView resultCountText;

  private SuperappsearchItemHeaderResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitleText, @NonNull TextView resultCountText) {
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
    this.resultCountText = resultCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperappsearchItemHeaderResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search so that a break leaves the missing view's id.
    missingId: {
      id = R.id.L;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.M;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      // Both views were found, so the binding holds no null fields.
      return new SuperappsearchItemHeaderResultBinding((LinearLayout) rootView, headerTitleText,
          resultCountText);
    }
    // Reached only through a break; the resource name shows which of the two views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

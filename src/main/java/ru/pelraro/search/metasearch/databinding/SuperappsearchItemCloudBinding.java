/*
 * Holds typed references to the views of one cloud file row. bind finds each of the five views
 * under the root by id in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemCloudBinding implements ViewBinding {
  /**
   * The row root; bind casts it to ConstraintLayout, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPinFile;

  @NonNull
  public final TextView cloudFileTitle;

  @NonNull
  public final AppCompatTextView cloudFileTitleUnderline;

  @NonNull
  public final AppCompatTextView cloudFolder;

  @NonNull
  public final AppCompatImageView entityIcon;

  /**
   * Private, so the only instances are those bind creates after every lookup succeeded.
   */
  private SuperappsearchItemCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPinFile, @NonNull TextView cloudFileTitle,
      @NonNull AppCompatTextView cloudFileTitleUnderline, @NonNull AppCompatTextView cloudFolder,
      @NonNull AppCompatImageView entityIcon) {
    this.rootView = rootView;
    this.btnPinFile = btnPinFile;
    this.cloudFileTitle = cloudFileTitle;
    this.cloudFileTitleUnderline = cloudFileTitleUnderline;
    this.cloudFolder = cloudFolder;
    this.entityIcon = entityIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperappsearchItemCloudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records id before searching, so a break leaves the id of the view that was not
    // found.
    missingId: {
      id = R.id.a;
      AppCompatTextView btnPinFile = ViewBindings.findChildViewById(rootView, id);
      if (btnPinFile == null) {
        break missingId;
      }

      id = R.id.b;
      TextView cloudFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudFileTitle == null) {
        break missingId;
      }

      id = R.id.c;
      AppCompatTextView cloudFileTitleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (cloudFileTitleUnderline == null) {
        break missingId;
      }

      id = R.id.d;
      AppCompatTextView cloudFolder = ViewBindings.findChildViewById(rootView, id);
      if (cloudFolder == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatImageView entityIcon = ViewBindings.findChildViewById(rootView, id);
      if (entityIcon == null) {
        break missingId;
      }

      // Reached once all five lookups returned a view.
      return new SuperappsearchItemCloudBinding((ConstraintLayout) rootView, btnPinFile,
          cloudFileTitle, cloudFileTitleUnderline, cloudFolder, entityIcon);
    }
    // Reached only through a break; the resource name makes the failure show which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

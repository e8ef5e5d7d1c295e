/*
 * Holds typed references to the views of one contact row. bind finds the seven views under the
 * root by id, one after another in a fixed order, and creates the binding only once every one is
 * found. At the first lookup that returns null it stops and throws a NullPointerException naming
 * that id's resource. The row root is kept as a ConstraintLayout and returned by getRoot.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemContactBinding implements ViewBinding {
  /**
   * The row root; bind casts it to ConstraintLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView contactEmail;

  /**
   * Declared as a FrameLayout, so a view of another type under this id fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout avatarContactLayout;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatImageView avatarContact;

  @NonNull
  public final AppCompatImageView contactFavorite;

  @NonNull
  public final AppCompatTextView contactInfo;

  /**
   * Private, so instances come only from bind, after all seven lookups have succeeded.
   */
  private SuperappsearchItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeText, @NonNull AppCompatTextView contactEmail,
      @NonNull FrameLayout avatarContactLayout, @NonNull AppCompatTextView contactName,
      @NonNull AppCompatImageView avatarContact, @NonNull AppCompatImageView contactFavorite,
      @NonNull AppCompatTextView contactInfo) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.contactEmail = contactEmail;
    this.avatarContactLayout = avatarContactLayout;
    this.contactName = contactName;
    this.avatarContact = avatarContact;
    this.contactFavorite = contactFavorite;
    this.contactInfo = contactInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperappsearchItemContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so breaking out leaves it holding the view that was not
    // found; the lookups run in field order, badgeText first.
    missingId: {
      id = R.id.g;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.h;
      AppCompatTextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.i;
      FrameLayout avatarContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarContactLayout == null) {
        break missingId;
      }

      id = R.id.j;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.k;
      AppCompatImageView avatarContact = ViewBindings.findChildViewById(rootView, id);
      if (avatarContact == null) {
        break missingId;
      }

      id = R.id.l;
      AppCompatImageView contactFavorite = ViewBindings.findChildViewById(rootView, id);
      if (contactFavorite == null) {
        break missingId;
      }

      id = R.id.m;
      AppCompatTextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      // Reached once every lookup returned a view, so no field of the binding is null.
      return new SuperappsearchItemContactBinding((ConstraintLayout) rootView, badgeText,
          contactEmail, avatarContactLayout, contactName, avatarContact, contactFavorite,
          contactInfo);
    }
    // Reached only through a break; getResourceName turns the recorded id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

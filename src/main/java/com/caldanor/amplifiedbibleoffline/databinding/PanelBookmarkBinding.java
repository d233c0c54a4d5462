/*
 * Inflates the panel_bookmark layout, or wraps a view already inflated from it, and holds
 * references to its HorizontalScrollView root and fifteen children: fourteen MaterialButtons and
 * one LinearLayout. The buttons are two text-style toggles, an underline button, a bookmark button
 * and ten numbered colour buttons. Both inflate overloads route through bind, which finds each
 * child by ID, stops at the first missing one and throws with that ID's name. Callers read the
 * public fields after construction; nothing here changes them.
 */
package com.caldanor.amplifiedbibleoffline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldanor.amplifiedbibleoffline.R;
import com.google.android.material.button.MaterialButton;

public final class PanelBookmarkBinding implements ViewBinding {
  /**
   * Root is a HorizontalScrollView, so the whole panel scrolls sideways as one unit inside
   * whatever container the caller adds it to.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final MaterialButton btnBold;

  @NonNull
  public final MaterialButton btnBookmark;

  @NonNull
  public final MaterialButton btnColor1;

  /**
   * btnColor10 is declared directly after btnColor1, not after btnColor9, and the constructor and
   * bind follow the same sequence, so positional code must not assume numeric order.
   */
  @NonNull
  public final MaterialButton btnColor10;

  @NonNull
  public final MaterialButton btnColor2;

  @NonNull
  public final MaterialButton btnColor3;

  @NonNull
  public final MaterialButton btnColor4;

  @NonNull
  public final MaterialButton btnColor5;

  @NonNull
  public final MaterialButton btnColor6;

  @NonNull
  public final MaterialButton btnColor7;

  @NonNull
  public final MaterialButton btnColor8;

  @NonNull
  public final MaterialButton btnColor9;

  @NonNull
  public final MaterialButton btnItalic;

  @NonNull
  public final MaterialButton btnUnder;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * The argument order is btnColor1, btnColor10, btnColor2 through btnColor9. Passing the ten
   * colour buttons in numeric order would compile but shift every field from btnColor10 onward by
   * one view.
   */
  private PanelBookmarkBinding(@NonNull HorizontalScrollView rootView,
      @NonNull MaterialButton btnBold, @NonNull MaterialButton btnBookmark,
      @NonNull MaterialButton btnColor1, @NonNull MaterialButton btnColor10,
      @NonNull MaterialButton btnColor2, @NonNull MaterialButton btnColor3,
      @NonNull MaterialButton btnColor4, @NonNull MaterialButton btnColor5,
      @NonNull MaterialButton btnColor6, @NonNull MaterialButton btnColor7,
      @NonNull MaterialButton btnColor8, @NonNull MaterialButton btnColor9,
      @NonNull MaterialButton btnItalic, @NonNull MaterialButton btnUnder,
      @NonNull LinearLayout llSelect) {
    this.rootView = rootView;
    this.btnBold = btnBold;
    this.btnBookmark = btnBookmark;
    this.btnColor1 = btnColor1;
    this.btnColor10 = btnColor10;
    this.btnColor2 = btnColor2;
    this.btnColor3 = btnColor3;
    this.btnColor4 = btnColor4;
    this.btnColor5 = btnColor5;
    this.btnColor6 = btnColor6;
    this.btnColor7 = btnColor7;
    this.btnColor8 = btnColor8;
    this.btnColor9 = btnColor9;
    this.btnItalic = btnItalic;
    this.btnUnder = btnUnder;
    this.llSelect = llSelect;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached; the caller adds getRoot to a
   * container.
   */
  @NonNull
  public static PanelBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the inflated HorizontalScrollView is what gets
    // bound. Attaching, if requested, is a separate addView below.
    View root = inflater.inflate(R.layout.panel_bookmark, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the ID just searched, so the
    // error always names the first missing view in this order.
    missingId: {
      id = R.id.btnBold;
      MaterialButton btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      MaterialButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnColor1;
      MaterialButton btnColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor1 == null) {
        break missingId;
      }

      // Looked up before btnColor2. If both are missing from the tree, the exception names
      // btnColor10.
      id = R.id.btnColor10;
      MaterialButton btnColor10 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor10 == null) {
        break missingId;
      }

      id = R.id.btnColor2;
      MaterialButton btnColor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor2 == null) {
        break missingId;
      }

      id = R.id.btnColor3;
      MaterialButton btnColor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor3 == null) {
        break missingId;
      }

      id = R.id.btnColor4;
      MaterialButton btnColor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor4 == null) {
        break missingId;
      }

      id = R.id.btnColor5;
      MaterialButton btnColor5 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor5 == null) {
        break missingId;
      }

      id = R.id.btnColor6;
      MaterialButton btnColor6 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor6 == null) {
        break missingId;
      }

      id = R.id.btnColor7;
      MaterialButton btnColor7 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor7 == null) {
        break missingId;
      }

      id = R.id.btnColor8;
      MaterialButton btnColor8 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor8 == null) {
        break missingId;
      }

      id = R.id.btnColor9;
      MaterialButton btnColor9 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor9 == null) {
        break missingId;
      }

      id = R.id.btnItalic;
      MaterialButton btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btnUnder;
      MaterialButton btnUnder = ViewBindings.findChildViewById(rootView, id);
      if (btnUnder == null) {
        break missingId;
      }

      // llSelect uses the same resource ID as the search layout's llSelect. The lookup is limited
      // to this panel's root, so a panel placed inside that screen still binds its own row.
      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children are found. If panel_bookmark's root
      // element were not a HorizontalScrollView, this line would throw ClassCastException instead.
      return new PanelBookmarkBinding((HorizontalScrollView) rootView, btnBold, btnBookmark,
          btnColor1, btnColor10, btnColor2, btnColor3, btnColor4, btnColor5, btnColor6, btnColor7,
          btnColor8, btnColor9, btnItalic, btnUnder, llSelect);
    }
    // Resolves the ID that stopped the lookups to its full name, such as one ending in
    // :id/btnUnder, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_setting layout, or wraps a view already inflated from it, and exposes its
 * RelativeLayout root and eighteen child views as public final fields. Those children are five
 * buttons, four linear layouts, four seek bars, a tab layout, two text views, an app bar and a
 * toolbar. Both inflate overloads delegate to bind, which resolves every child by ID in the same
 * fixed order it uses to fill the fields. It either returns a complete binding or throws for the
 * first ID missing from the tree. This class attaches no listeners, reads no values and sets no
 * state on the views.
 */
package com.caldanor.amplifiedbibleoffline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldanor.amplifiedbibleoffline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is the view a caller hands back as the
   * fragment's content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTitle;

  @NonNull
  public final MaterialButton btnColorSettings;

  @NonNull
  public final MaterialButton btnDefaultBackColor;

  @NonNull
  public final MaterialButton btnDefaultFontColor;

  @NonNull
  public final MaterialButton btnFontSettings;

  @NonNull
  public final MaterialButton btnPolicy;

  @NonNull
  public final LinearLayout llColorSettings;

  @NonNull
  public final LinearLayout llFontSettings;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llPanelColor1;

  /**
   * Held only as a reference: this class sets no range, progress or listener on any of the four
   * seek bars, so they keep whatever the layout declares until a caller changes them.
   */
  @NonNull
  public final SeekBar sbBackColor;

  @NonNull
  public final SeekBar sbFontColor;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final SeekBar sbSpace;

  /**
   * Declared as the Material TabLayout, so the view with ID tabs must be that class or a subclass.
   * The generic lookup in bind is cast at the assignment, and a different view type fails there
   * with ClassCastException.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpace;

  /**
   * Parameters follow the field order, and several neighbours share a type, so the compiler cannot
   * catch a swap. For example, the four SeekBar arguments sbBackColor, sbFontColor, sbSize and
   * sbSpace sit side by side, and exchanging two would bind each field to the other's view without
   * error.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablTitle,
      @NonNull MaterialButton btnColorSettings, @NonNull MaterialButton btnDefaultBackColor,
      @NonNull MaterialButton btnDefaultFontColor, @NonNull MaterialButton btnFontSettings,
      @NonNull MaterialButton btnPolicy, @NonNull LinearLayout llColorSettings,
      @NonNull LinearLayout llFontSettings, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llPanelColor1, @NonNull SeekBar sbBackColor,
      @NonNull SeekBar sbFontColor, @NonNull SeekBar sbSize, @NonNull SeekBar sbSpace,
      @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar, @NonNull TextView tvSize,
      @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.ablTitle = ablTitle;
    this.btnColorSettings = btnColorSettings;
    this.btnDefaultBackColor = btnDefaultBackColor;
    this.btnDefaultFontColor = btnDefaultFontColor;
    this.btnFontSettings = btnFontSettings;
    this.btnPolicy = btnPolicy;
    this.llColorSettings = llColorSettings;
    this.llFontSettings = llFontSettings;
    this.llNote = llNote;
    this.llPanelColor1 = llPanelColor1;
    this.sbBackColor = sbBackColor;
    this.sbFontColor = sbFontColor;
    this.sbSize = sbSize;
    this.sbSpace = sbSpace;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvSize = tvSize;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching. The returned root has no layout
   * parameters from a parent, so the caller must add it to a container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the method returns the inflated root rather than the
    // parent. The parent, when given, still shapes the root's layout parameters, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first null. id then still holds that view's ID and is used after the
    // block for the error message, so each assignment to id must come before its lookup.
    missingId: {
      id = R.id.ablTitle;
      AppBarLayout ablTitle = ViewBindings.findChildViewById(rootView, id);
      if (ablTitle == null) {
        break missingId;
      }

      id = R.id.btnColorSettings;
      MaterialButton btnColorSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnColorSettings == null) {
        break missingId;
      }

      id = R.id.btnDefaultBackColor;
      MaterialButton btnDefaultBackColor = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultBackColor == null) {
        break missingId;
      }

      id = R.id.btnDefaultFontColor;
      MaterialButton btnDefaultFontColor = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultFontColor == null) {
        break missingId;
      }

      id = R.id.btnFontSettings;
      MaterialButton btnFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSettings == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      MaterialButton btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.llColorSettings;
      LinearLayout llColorSettings = ViewBindings.findChildViewById(rootView, id);
      if (llColorSettings == null) {
        break missingId;
      }

      id = R.id.llFontSettings;
      LinearLayout llFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (llFontSettings == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llPanelColor1;
      LinearLayout llPanelColor1 = ViewBindings.findChildViewById(rootView, id);
      if (llPanelColor1 == null) {
        break missingId;
      }

      // The four seek bars are resolved in the order BackColor, FontColor, Size, Space. If both
      // sbSize and sbSpace are absent, the error names sbSize only.
      id = R.id.sbBackColor;
      SeekBar sbBackColor = ViewBindings.findChildViewById(rootView, id);
      if (sbBackColor == null) {
        break missingId;
      }

      id = R.id.sbFontColor;
      SeekBar sbFontColor = ViewBindings.findChildViewById(rootView, id);
      if (sbFontColor == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.sbSpace;
      SeekBar sbSpace = ViewBindings.findChildViewById(rootView, id);
      if (sbSpace == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // toolbar and ablTitle are also looked up under the same IDs for the search layout.
      // findChildViewById searches only below the given root, so each binding gets the views of
      // its own tree.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root cast to RelativeLayout is the
      // last check and throws ClassCastException if the layout's root element is another type.
      return new FragmentSettingBinding((RelativeLayout) rootView, ablTitle, btnColorSettings,
          btnDefaultBackColor, btnDefaultFontColor, btnFontSettings, btnPolicy, llColorSettings,
          llFontSettings, llNote, llPanelColor1, sbBackColor, sbFontColor, sbSize, sbSpace, tabs,
          toolbar, tvSize, tvSpace);
    }
    // Turns the numeric ID into its resource name, for example a name ending in :id/btnPolicy, so
    // the exception identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

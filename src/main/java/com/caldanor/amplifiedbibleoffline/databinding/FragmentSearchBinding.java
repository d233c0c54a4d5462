/*
 * Inflates the fragment_search layout, or wraps a view already inflated from it, and keeps direct
 * references to its RelativeLayout root and ten views beneath it so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which looks up each required child by ID in a fixed
 * order. It either builds the binding or throws, naming the first ID it could not find. An
 * instance never changes after construction: callers read the public fields and show getRoot.
 */
package com.caldanor.amplifiedbibleoffline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldanor.amplifiedbibleoffline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned only through getRoot, which gives its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTitle;

  @NonNull
  public final MaterialButton btnAll;

  @NonNull
  public final MaterialButton btnBookName;

  @NonNull
  public final MaterialButton btnNT;

  @NonNull
  public final MaterialButton btnOT;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ScrollView svArticle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; each reference is stored once and never reassigned.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablTitle,
      @NonNull MaterialButton btnAll, @NonNull MaterialButton btnBookName,
      @NonNull MaterialButton btnNT, @NonNull MaterialButton btnOT,
      @NonNull LinearLayout llArticle, @NonNull LinearLayout llSelect,
      @NonNull ScrollView svArticle, @NonNull MaterialToolbar toolbar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ablTitle = ablTitle;
    this.btnAll = btnAll;
    this.btnBookName = btnBookName;
    this.btnNT = btnNT;
    this.btnOT = btnOT;
    this.llArticle = llArticle;
    this.llSelect = llSelect;
    this.svArticle = svArticle;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters declared on the layout's root element have no
   * parent to be resolved against, and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given, so the parent supplies layout
    // parameters and the method returns the inflated view rather than the parent; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the first ID not found; if btnAll is found but btnBookName is not, the exception
    // names btnBookName and the later lookups never run.
    missingId: {
      id = R.id.ablTitle;
      AppBarLayout ablTitle = ViewBindings.findChildViewById(rootView, id);
      if (ablTitle == null) {
        break missingId;
      }

      id = R.id.btnAll;
      MaterialButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnBookName;
      MaterialButton btnBookName = ViewBindings.findChildViewById(rootView, id);
      if (btnBookName == null) {
        break missingId;
      }

      id = R.id.btnNT;
      MaterialButton btnNT = ViewBindings.findChildViewById(rootView, id);
      if (btnNT == null) {
        break missingId;
      }

      id = R.id.btnOT;
      MaterialButton btnOT = ViewBindings.findChildViewById(rootView, id);
      if (btnOT == null) {
        break missingId;
      }

      id = R.id.llArticle;
      LinearLayout llArticle = ViewBindings.findChildViewById(rootView, id);
      if (llArticle == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.svArticle;
      ScrollView svArticle = ViewBindings.findChildViewById(rootView, id);
      if (svArticle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view message.
      return new FragmentSearchBinding((RelativeLayout) rootView, ablTitle, btnAll, btnBookName,
          btnNT, btnOT, llArticle, llSelect, svArticle, toolbar, tvCount);
    }
    // getResourceName returns the package:type/entry form, so a missing count view gives a message
    // ending in :id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_pick_file layout and its nine child views under a
 * RelativeLayout root. inflate builds the view tree and passes the root to bind. bind resolves
 * bt_choose through view_divider_top in a fixed order and builds the binding only when every
 * lookup succeeds. The private constructor stores each view once in a public final field. Every
 * field is therefore non-null for as long as the binding is held, and the root is reachable only
 * through getRoot.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class FragmentPickFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The assignment in bind casts to Button, so the view with this id must be a Button or a
   * subclass.
   */
  @NonNull
  public final Button btChoose;

  @NonNull
  public final Button btPrevious;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvNoAvailableFile;

  @NonNull
  public final TextView tvPathTitle;

  /**
   * Typed plain View, so any widget with this id passes the cast. Only the existence check in bind
   * applies to it.
   */
  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  /**
   * Argument order in bind must match this parameter list. Several pairs share a type, such as two
   * Buttons, two TextViews and two Views. Swapping them would still compile and would wire the
   * wrong view to a field.
   */
  private FragmentPickFileBinding(@NonNull RelativeLayout rootView, @NonNull Button btChoose,
      @NonNull Button btPrevious, @NonNull ImageButton btnNavBack,
      @NonNull LinearLayout llTopTitle, @NonNull RecyclerView rvFiles,
      @NonNull TextView tvNoAvailableFile, @NonNull TextView tvPathTitle,
      @NonNull View viewDividerBottom, @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.btChoose = btChoose;
    this.btPrevious = btPrevious;
    this.btnNavBack = btnNavBack;
    this.llTopTitle = llTopTitle;
    this.rvFiles = rvFiles;
    this.tvNoAvailableFile = tvNoAvailableFile;
    this.tvPathTitle = tvPathTitle;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent, which is
    // what bind expects. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_pick_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before its lookup and breaks on null, so the check order decides which
      // id is reported. If both bt_previous and rv_files are missing, bt_previous is checked first
      // and is the one named.
      id = R.id.bt_choose;
      Button btChoose = ViewBindings.findChildViewById(rootView, id);
      if (btChoose == null) {
        break missingId;
      }

      id = R.id.bt_previous;
      Button btPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btPrevious == null) {
        break missingId;
      }

      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.tv_no_available_file;
      TextView tvNoAvailableFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAvailableFile == null) {
        break missingId;
      }

      id = R.id.tv_path_title;
      TextView tvPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPathTitle == null) {
        break missingId;
      }

      // For the two divider views, the lookup only requires a view with the id to exist, because
      // their declared type is View.
      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. It runs after all nine lookups, so a wrong root
      // type throws ClassCastException instead of the NullPointerException below.
      return new FragmentPickFileBinding((RelativeLayout) rootView, btChoose, btPrevious,
          btnNavBack, llTopTitle, rvFiles, tvNoAvailableFile, tvPathTitle, viewDividerBottom,
          viewDividerTop);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing tv_path_title gives a message ending in package:id/tv_path_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

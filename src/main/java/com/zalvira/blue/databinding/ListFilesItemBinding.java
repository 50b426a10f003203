/*
 * Holds typed references to the views of the list_files_item layout: a RelativeLayout root with a
 * selection checkbox, a directory image and three text views for name, size and last modification.
 * The two inflate methods create the view tree and hand it to bind. bind resolves every child by
 * id and builds the instance, or throws an exception naming the first id it cannot find. Callers
 * then reach the views through the public final fields and the root through getRoot.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ListFilesItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxItemSelected;

  @NonNull
  public final ImageView ivDirectory;

  @NonNull
  public final TextView tvFileLastModification;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  private ListFilesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxItemSelected, @NonNull ImageView ivDirectory,
      @NonNull TextView tvFileLastModification, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.checkboxItemSelected = checkboxItemSelected;
    this.ivDirectory = ivDirectory;
    this.tvFileLastModification = tvFileLastModification;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root keeps none
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, and the view is added by hand below; passing parent
    // still lets the inflater build layout params. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_files_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if the
    // checkbox is found but iv_directory is not, id holds R.id.iv_directory and the message below
    // names that resource.
    missingId: {
      id = R.id.checkbox_item_selected;
      CheckBox checkboxItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemSelected == null) {
        break missingId;
      }

      id = R.id.iv_directory;
      ImageView ivDirectory = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectory == null) {
        break missingId;
      }

      id = R.id.tv_file_last_modification;
      TextView tvFileLastModification = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLastModification == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new ListFilesItemBinding((RelativeLayout) rootView, checkboxItemSelected, ivDirectory,
          tvFileLastModification, tvFileName, tvFileSize);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the speaker screen layout and keeps direct references to its eleven named views, so
 * callers read fields instead of looking views up by id. Both inflate overloads build the tree
 * from fragment_speaker and pass its root to bind. bind looks up ten required children in a fixed
 * order and calls the private constructor only once all ten are found. The LinearLayout root is
 * exposed both through getRoot and as llFragment. A missing child stops binding with a
 * NullPointerException that names the resource, so a half-filled binding is never returned.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class FragmentSpeakerBinding implements ViewBinding {
  /**
   * The layout's root view; the same object is also stored in llFragment.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibArrowLeft;

  @NonNull
  public final ImageButton ibArrowRight;

  @NonNull
  public final ImageView ivSpeakerLeft;

  @NonNull
  public final ImageView ivSpeakerRight;

  @NonNull
  public final LinearLayout llChannelLabel;

  @NonNull
  public final LinearLayout llChannelSpeakers;

  /**
   * Not looked up as a child: bind stores the root view itself here, so this is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llFragment;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSpeakerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibArrowLeft,
      @NonNull ImageButton ibArrowRight, @NonNull ImageView ivSpeakerLeft,
      @NonNull ImageView ivSpeakerRight, @NonNull LinearLayout llChannelLabel,
      @NonNull LinearLayout llChannelSpeakers, @NonNull LinearLayout llFragment,
      @NonNull LinearLayout llVolume, @NonNull SeekBar sbVolume, @NonNull TextView tvChannel,
      @NonNull TextView tvSpeakerName) {
    this.rootView = rootView;
    this.ibArrowLeft = ibArrowLeft;
    this.ibArrowRight = ibArrowRight;
    this.ivSpeakerLeft = ivSpeakerLeft;
    this.ivSpeakerRight = ivSpeakerRight;
    this.llChannelLabel = llChannelLabel;
    this.llChannelSpeakers = llChannelSpeakers;
    this.llFragment = llFragment;
    this.llVolume = llVolume;
    this.sbVolume = sbVolume;
    this.tvChannel = tvChannel;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it only to build the root's layout params,
    // and attaching happens separately below. attachToParent true therefore needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // id is overwritten before each lookup, so a break leaves the block holding the id of the
    // first child not found. For example, if tv_channel and tv_speaker_name are both absent, only
    // tv_channel is reported.
    missingId: {
      id = R.id.ib_arrow_left;
      ImageButton ibArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibArrowLeft == null) {
        break missingId;
      }

      id = R.id.ib_arrow_right;
      ImageButton ibArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ibArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_speaker_left;
      ImageView ivSpeakerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerLeft == null) {
        break missingId;
      }

      id = R.id.iv_speaker_right;
      ImageView ivSpeakerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerRight == null) {
        break missingId;
      }

      id = R.id.ll_channel_label;
      LinearLayout llChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (llChannelLabel == null) {
        break missingId;
      }

      id = R.id.ll_channel_speakers;
      LinearLayout llChannelSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (llChannelSpeakers == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if it is not a LinearLayout, this cast throws
      // ClassCastException.
      LinearLayout llFragment = (LinearLayout) rootView;

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_speaker_name;
      TextView tvSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      return new FragmentSpeakerBinding((LinearLayout) rootView, ibArrowLeft, ibArrowRight,
          ivSpeakerLeft, ivSpeakerRight, llChannelLabel, llChannelSpeakers, llFragment, llVolume,
          sbVolume, tvChannel, tvSpeakerName);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

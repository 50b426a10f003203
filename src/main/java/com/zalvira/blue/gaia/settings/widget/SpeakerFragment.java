/*
 * Shows and edits one TWS speaker's channel and volume. The title comes from the layout attribute
 * in onInflate, the host becomes the listener in onAttach, and onCreateView wires the arrows and
 * the seek bar. User actions only report the requested value to the listener. The display changes
 * only when showChannel or showVolume is called, so what is shown follows what the host passes
 * back.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalvira.blue.R;
import com.zalvira.blue.databinding.FragmentSpeakerBinding;

/**
 * One TWS speaker, titled by the speakerTitle attribute: its channel, stepped by the arrows, the
 * speaker images blue for the sides that play, and its volume. Changes go to the activity.
 */
public class SpeakerFragment extends Fragment {
    /** The channel names by routing value: 0 stereo, 1 left, 2 right, 3 mono. */
    private static final int[] CHANNELS = {R.string.tws_stereo, R.string.tws_left_channel,
            R.string.tws_right_channel, R.string.tws_mono};

    /**
     * Null when the layout sets no speakerTitle.
     */
    private String mTitle;
    /**
     * The last channel passed to showChannel; the arrows step from it, not from the user's last
     * click.
     */
    private int mChannel;
    private FragmentSpeakerBinding mBinding;
    private SpeakerFragmentListener mListener;

    public interface SpeakerFragmentListener {
        void onChannelChanged(SpeakerFragment fragment, int channel);

        void onVolumeChanged(SpeakerFragment fragment, int volume);
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpeakerFragment);
        mTitle = array.getString(R.styleable.SpeakerFragment_speakerTitle);
        array.recycle();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement SpeakerFragmentListener; otherwise this cast throws
        // ClassCastException.
        mListener = (SpeakerFragmentListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSpeakerBinding.inflate(inflater, container, false);
        mBinding.tvSpeakerName.setText(mTitle);
        // Adding 3 modulo 4 steps back one with wrap-around, so stepping back from stereo (0)
        // gives mono (3); the right arrow takes mono (3) to stereo (0).
        mBinding.ibArrowLeft.setOnClickListener(v -> mListener.onChannelChanged(this, (mChannel + 3) % 4));
        mBinding.ibArrowRight.setOnClickListener(v -> mListener.onChannelChanged(this, (mChannel + 1) % 4));
        mBinding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is reported once, when the finger lifts, instead of at every step of
                // the drag.
                mListener.onVolumeChanged(SpeakerFragment.this, seekBar.getProgress());
            }
        });
        return mBinding.getRoot();
    }

    public void showChannel(int channel) {
        mChannel = channel;
        // channel must be 0 to 3, or the array index throws; mBinding exists only after
        // onCreateView.
        mBinding.tvChannel.setText(CHANNELS[channel]);
        // The left image turns grey only for the right channel (2), and the right image only for
        // the left channel (1); stereo and mono show both blue.
        mBinding.ivSpeakerLeft.setImageResource(channel == 2 ? R.drawable.ic_speaker_left_grey_100dp
                : R.drawable.ic_speaker_left_blue_100dp);
        mBinding.ivSpeakerRight.setImageResource(channel == 1 ? R.drawable.ic_speaker_right_grey_100dp
                : R.drawable.ic_speaker_right_blue_100dp);
    }

    public void showVolume(int volume) {
        // Setting the progress from code reports nothing back, because onProgressChanged is empty
        // and only onStopTrackingTouch calls the listener.
        mBinding.sbVolume.setProgress(volume);
    }
}

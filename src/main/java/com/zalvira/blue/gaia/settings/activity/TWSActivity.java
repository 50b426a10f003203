/*
 * Joins two SpeakerFragment views to a TWSGaiaManager that is created once the service connects.
 * Reads go out only when the service and GAIA are both ready, from onServiceConnected and again on
 * the GAIA-ready message. Replies arrive as packets from the service, pass through the manager and
 * come back as onGetAudioRouting and onGetVolume for speaker 0 or 1. Edits made in a fragment are
 * mapped to that fragment's speaker index and sent through the same manager, which writes its
 * packets back through sendGAIAPacket.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.manager.TWSGaiaManager;
import com.zalvira.blue.gaia.settings.widget.SpeakerFragment;

/**
 * The TWS screen: the primary and the secondary speaker's channel and volume, read when GAIA is
 * ready and sent through TWSGaiaManager when the user changes them.
 */
public class TWSActivity extends ServiceActivity implements TWSGaiaManager.GaiaManagerListener,
        SpeakerFragment.SpeakerFragmentListener {

    private TWSGaiaManager mGaiaManager;

    /** By speaker: 0 the primary, 1 the secondary. */
    private SpeakerFragment[] mSpeakers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tws);
        Toolbar toolbar = findViewById(R.id.tb_menu);
        toolbar.setTitle(R.string.activity_tws_name);
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Array order fixes the speaker numbers: the fragment in f_master_speaker is 0 and the one
        // in f_slave_speaker is 1, which match the indexes the manager reports.
        mSpeakers = new SpeakerFragment[]{
                (SpeakerFragment) getSupportFragmentManager().findFragmentById(R.id.f_master_speaker),
                (SpeakerFragment) getSupportFragmentManager().findFragmentById(R.id.f_slave_speaker)};
    }

    private void getInformation() {
        if ((mService != null) && mService.isGaiaReady()) {
            mGaiaManager.getInformation(0);
            mGaiaManager.getInformation(1);
        }
    }

    /**
     * Any fragment other than the primary one is treated as speaker 1.
     */
    private int speakerOf(SpeakerFragment fragment) {
        return fragment == mSpeakers[0] ? 0 : 1;
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        switch (msg.what) {
            case 3: // GAIA packet received
                mGaiaManager.onReceiveGAIAPacket((byte[]) msg.obj);
                break;
            // Asking again here covers the case where the service connected before GAIA was ready,
            // so the first read was skipped.
            case 4: // GAIA ready
                getInformation();
                break;
        }
    }

    @Override
    protected void onServiceConnected() {
        // A saved transport of 1 is passed as 1 and any other value as 0.
        mGaiaManager = new TWSGaiaManager(this, (getTransport() == 1) ? 1 : 0);
        getInformation();
    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public void onChannelChanged(SpeakerFragment fragment, int channel) {
        mGaiaManager.setAudioRouting(speakerOf(fragment), channel);
    }

    @Override
    public void onVolumeChanged(SpeakerFragment fragment, int volume) {
        mGaiaManager.setVolume(speakerOf(fragment), volume);
    }

    @Override
    public void onGetAudioRouting(int speaker, int routing) {
        // The manager's speaker number indexes mSpeakers directly, so it must be 0 or 1.
        mSpeakers[speaker].showChannel(routing);
    }

    @Override
    public void onGetVolume(int speaker, int volume) {
        mSpeakers[speaker].showVolume(volume);
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Returns false without sending when there is no service or GAIA is not ready.
        return (mService != null) && mService.isGaiaReady() && mService.sendGAIAPacket(packet);
    }
}

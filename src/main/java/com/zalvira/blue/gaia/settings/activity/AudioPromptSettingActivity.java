/*
 * Shows the two audio prompt languages in a list, marks the one the device reports with an arrow,
 * and sends the user's choice over GAIA. Once the service connects, onServiceConnected builds the
 * GAIA manager with this activity as its listener. getInformation then disables the list and asks
 * for the current state. The reply arrives in onGetControlAudioPromptLanguate, which re-enables
 * the list and updates mCurrentSetting. Tapping a row changes mCurrentSetting and calls
 * setAudioPromptLanguage. Packets from the service are handed to the manager, and the manager's
 * outgoing packets go back out through sendGAIAPacket.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.manager.AudioPromptGaiaManager;

import java.util.ArrayList;
import java.util.List;

public class AudioPromptSettingActivity extends ServiceActivity implements AudioPromptGaiaManager.GaiaManagerListener {

    
    private static final String TAG = "AudioPromptSetting";
    
    // Instance member variables.
    
    private ListView mListView;

    /**
     * Holds its own copy of the display strings, filled by setDatas, so it shows only what was
     * passed in last.
     */
    private MyAdapater mAdapter;

    /**
     * Assigned only in onServiceConnected, so getInformation and the click listener depend on the
     * service having connected first.
     */
    private AudioPromptGaiaManager mGaiaManager;

    // Member values.
    
    private List<Integer> mList_Settings = new ArrayList<Integer>();
    /**
     * Parallel to mList_Settings by index: row i shows the text for mList_Settings.get(i).
     */
    private List<String> mList_DisplayString = new ArrayList<String>();
    /**
     * -1 means no language is known yet, and no row shows an arrow until the device replies or the
     * user taps a row.
     */
    private int   mCurrentSetting = -1;

    // Life cycle methods.
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_dop_output_layout);
       
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs on every return to the foreground, so the arrow follows changes made while the
        // screen was away. The query is skipped until GAIA is ready.
        getInformation();
    }
    
    private void init() {        
        // ToolBar
        Toolbar toolBar = (Toolbar) findViewById(R.id.tb_menu);
        setSupportActionBar(toolBar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_24dp);
        this.getSupportActionBar().setTitle(R.string.audio_prompt_setting);

        // Listview UI
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setDivider(null);
        mAdapter = new MyAdapater(this);
        mAdapter.setDatas(getDisplayStringList());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new LanguageSettingItemClickListener());        
    }
    
    // Private methods.
    
    private void getInformation() {
        // Checking the connection
        if( (mService != null) && mService.isGaiaReady()) {
            // The list stays disabled until onGetControlAudioPromptLanguate re-enables it, which
            // blocks taps while the request is pending.
            mListView.setEnabled(false);
            mGaiaManager.getActivationState();
        }        
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        String toastText;
        
        // Any other message code is ignored.
        switch( msg.what) {
        case 1:{ // bond state changed
            // Unboxes msg.obj as an Integer; an object of any other type would throw
            // ClassCastException.
            int currentState = (int)msg.obj;
            
            switch( currentState) {
            case BluetoothDevice.BOND_BONDED:
                toastText = "BONDED";
                break;
                
            case BluetoothDevice.BOND_BONDING:
                toastText = "BONDING";
                break;
                
            case BluetoothDevice.BOND_NONE:
            // Any unrecognised bond state is shown as BOND NONE.
            default:
                toastText = "BOND NONE";
                break;
            }

            displayLongToast( getString(R.string.toast_device_information) + toastText);
        }            
            break;
            
        case 0:{ // connection state changed
            
            int connectulState = (int)msg.obj;
            
            switch( connectulState) {
                case BluetoothProfile.STATE_CONNECTED:
                    toastText = "CONNECTED";
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    toastText = "CONNECTING";
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    toastText = "DISCONNECTED";
                    break;
                case BluetoothProfile.STATE_DISCONNECTING:
                    toastText = "DISCONNECTING";
                    break;
                default:
                    toastText = "UNKNOWN";
                    break;
                }
            
            displayLongToast( getString(R.string.toast_device_information) + toastText);
             
        }
            break;          
            
        case 3: // GAIA packet received
            
            byte[] bytes = (byte[]) msg.obj;
            
            // The raw packet bytes go to the manager for decoding.
            mGaiaManager.onReceiveGAIAPacket(bytes);

            break;
            
        case 4: // GAIA ready
            // Repeats the query here because earlier getInformation calls return without doing
            // anything while GAIA is not ready.
            getInformation();
            break;
        }        
        
    }
    
    @Override
    protected void onServiceConnected() {

        // A transport of 1 is passed on as 1; every other value becomes 0.
        int transport = ((getTransport() == 1) ? 1 : 0) ; 
        
        // The manager gets this activity as its listener, which lets it send through
        // sendGAIAPacket and report results through the callbacks below.
        mGaiaManager = new AudioPromptGaiaManager(this, transport);
        
        getInformation();
    }

    @Override
    protected void onServiceDisconnected() {
        
    }
    
    private List<String>  getDisplayStringList() {
        
        // Builds the list only on the first call; later calls return the same cached list.
        if( mList_DisplayString.size() == 0) {
            
            mList_Settings.add( 0); // English
            mList_Settings.add( 1); // Chinese
            
            // settingList2DisplayStringList refills mList_DisplayString in place and returns that
            // same object, so the assignment leaves the field pointing at the same list.
            mList_DisplayString = settingList2DisplayStringList( mList_Settings);
        }
        
        return mList_DisplayString;
    }

    private List<String>  settingList2DisplayStringList(List<Integer> list) {
        
        // Clearing first keeps repeated calls from appending duplicate rows.
        mList_DisplayString.clear();

        for( int i = 0; i < list.size(); i++) {
            int setting = list.get(i);
            String displayString = settingValue2DisplayString( setting);
            mList_DisplayString.add( displayString);
        }

        return mList_DisplayString;
    }

    /*
     * 0: English
     * 1: Chinese
     */    
    private String  settingValue2DisplayString(int settingValue) {

        String value = "";
        switch( settingValue) {
    
            case 0:
             value = getString(R.string.english);
             break;
             
            case 1:
             value = getString(R.string.chinese);
             break;             
             
            // An unknown setting value maps to an empty string.
            default:
                break;
            }

        return value;
    }


    /**
     * Finds a setting's row by comparing display strings. It returns the last match, or 0 if no
     * row matches.
     */
    private int  ensureSelectedPosition(int settingValue) {
        int selectedPosition = 0;
        
        String displayString = settingValue2DisplayString( settingValue);
        
        for( int i = 0; i < mList_DisplayString.size(); i++) {
            if( mList_DisplayString.get(i).equals(displayString)) {
                selectedPosition = i;
            }
        }
        
        return selectedPosition;
    }
    
    // Inner classes.
    
    class LanguageSettingItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            
            // Indexing mList_Settings by the row position works because both lists share the same
            // order.
            int selectedOutput = mList_Settings.get(position);
            
            // Tapping the row that is already selected sends nothing.
            if( mCurrentSetting != selectedOutput) {
                // Moves the arrow at once, before the device confirms the change.
                mCurrentSetting = selectedOutput;
                mAdapter.notifyDataSetChanged();
                
                mGaiaManager.setAudioPromptLanguage( selectedOutput);
            }
        }
    }    

    class MyAdapater extends BaseAdapter {

        Context mContext;
        List<String> mList_SettingsString = new ArrayList<String>();
  
        public MyAdapater(Context ctx) {
            mContext = ctx;
        }
        
        public void setDatas(List<String> list) {
            mList_SettingsString.clear();
            mList_SettingsString.addAll(list);
        }

        @Override
        public int getCount() {
            return mList_SettingsString.size();
        }

        @Override
        public Object getItem(int position) {
            return mList_SettingsString.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled row when there is one and inflates a new one only if there is
                // none.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dop_output_layout, null);
            }

            TextView textView_item = (TextView) convertView.findViewById(R.id.tv_primaty);
            ImageView imageView_arrow = (ImageView) convertView.findViewById(R.id.imgv_arrows);

            initItemUI( textView_item, imageView_arrow, position);
            
            return convertView;
        }

        private void initItemUI(TextView texView, ImageView arrowView, int position) {
            // -1 never equals a row position, so with no known setting every arrow is hidden.
            int selectedPosition = -1;
            
            if( mCurrentSetting != -1) {
                selectedPosition = ensureSelectedPosition( mCurrentSetting);
            }
            
            texView.setText( mList_SettingsString.get(position));
          
            if( position ==  selectedPosition) {
                arrowView.setVisibility(View.VISIBLE);
            }
            else {
                arrowView.setVisibility(View.INVISIBLE);                
            }          
        }        
        
    }
    
    @Override
    public boolean sendGAIAPacket(byte[] packet) {

        boolean isSent = false;
        
        // Returns false without sending when there is no service or GAIA is not ready.
        if( (mService == null)  || (!mService.isGaiaReady())) return false;

        isSent = mService.sendGAIAPacket( packet);
        
        return isSent;
    }

    @Override
    public void onGetControlAudioPromptLanguate(int returnValue) {

        // Undoes the disable done in getInformation once the device has answered.
        if( !mListView.isEnabled()){
            mListView.setEnabled(true);            
        }


        // Redraws only when the reported language differs from the one on screen.
        if( mCurrentSetting != returnValue) {
            mCurrentSetting = returnValue;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onControlNotSupported(int controlId) {
        
    }
}

/*
 * A dialog for entering and sending test values in one of two modes, chosen by a switch whose
 * state is saved: nine numeric filter fields, or vendor, command and value strings. Five of the
 * numeric fields can be filled from spinners whose positions index into integer arrays loaded from
 * resources. Fields five and eight can also be set through a seek-bar dialog, which resends the
 * values on a timer while the user drags. Sending hands the values to a TestDialogLisenter set
 * with setmLisenter. On dismiss the nine values and the spinner positions are written to shared
 * preferences, and the constructor reads them back, so settings persist between showings.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own spinner-selection, title-click and dismiss listener, and each callback tells its
 * sources apart by view id.
 */
public class TestDialog extends AlertDialog implements AdapterView.OnItemSelectedListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private static final String TAG = "TestDialog";
    /**
     * Preference key for a JSON array of five spinner positions; TESTDATA below keys the JSON
     * array of the nine filter values.
     */
    private static final String POSITION_SELECT_OF_SP = "position_select_of_sp";
    private static final String TESTDATA = "testdata";
    private static final String TEST_MULTIPLE_VALUE = "mTest_multiple_value";
    private static final String IS_SHOW_COSTOM_VIEW = "is_show_costom_view";
    private static final String TEST_TIMER_VALUE = "mTest_Timer_value";
    private Context mContext;
    private TextView mSend_value;
    private Spinner mSp_test_one_value;
    private Spinner mSp_test_two_value;
    private EditText mTest_one_value;
    private EditText mTest_two_value;
    private EditText mTest_three_value;
    private Spinner mSp_test_three_value;
    private EditText mTest_four_value;
    private Spinner mSp_test_four_value;
    private EditText mTest_five_value;
    private TextView mTest_five_title;
    private EditText mTest_six_value;
    private EditText mTest_seven_value;
    private Spinner mSp_test_seven_value;
    private EditText mTest_eight_value;
    private EditText mTest_nine_value;
    private TextView mTest_eight_title;
    /**
     * Read in initSpanir and initData: when true the spinners drive fields one, two, three, four
     * and seven; when false the spinners are hidden and those fields are typed by hand.
     */
    private boolean isUserSpinner=true;
    /**
     * Lookup tables filled in initSpinnerData, one per spinner: the spinner's selected position is
     * the index, and the entry at that index becomes the text of the matching field.
     */
    private int []  mTest_xover_config_value;
    private int []  mTest_num_bands_value;
    private int []  mTest_xover_filter_type_value;
    private int []  mTest_lp_type_value;
    private int []  mTest_hp_type_value;
    /**
     * Scale for fields five and eight. getValueList multiplies those fields by it, and
     * initEditextData divides the stored values back. It is loaded from preferences with a default
     * of 4096 and updated by the multiple field.
     */
    private int mMultiple_value;
    private EditText mTest_multiple_value;
    /**
     * May stay null; sends then go nowhere.
     */
    private TestDialogLisenter mLisenter;
    private View mFilter_test;
    private View mCustom_test;
    EditText mVendor_id;
    EditText mCommand_id;
    EditText mValue_constom;
    EditText mDescribe;


    private Switch mSwutchButton;
    /**
     * Both are null except during a seek-bar drag. onChange creates the pair on the first change
     * and onStopTrackingTouch cancels and clears it, so a null pair marks the start of a new drag.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Period in milliseconds of the resend timer during a drag. It is loaded from preferences in
     * initEditextData and updated by the timer field.
     */
    private int minite=500;
    private EditText mTest_timer_value;

    public TestDialog(Context context) {
        super(context);
        mContext = context;
        // initView must run first, because initData writes into the views that initView looks up.
        initView();
        initData();
    }

    /**
     * initEditextData runs first. initSpinnerData then overwrites fields one, two, three, four and
     * seven from the saved spinner positions, so the spinners take precedence over the stored
     * values.
     */
    private void initData() {
        initEditextData();
        initCustomData();
        if(isUserSpinner)
            initSpinnerData();
    }

    private void initCustomData() {

        // Each field falls back to its default when nothing has been saved; sendCostomData writes
        // these four keys back.
        String vendorId = SharePrefenceTool.getInstance().getStringShareprefence("vendor_id", mContext, "1740");
        String commandId = SharePrefenceTool.getInstance().getStringShareprefence("command_id", mContext, "864");
        String costomValue = SharePrefenceTool.getInstance().getStringShareprefence("costom_value", mContext, "");
        String describeValue = SharePrefenceTool.getInstance().getStringShareprefence("describe_value", mContext, "");

        mVendor_id.setText(vendorId);
        mCommand_id.setText(commandId);
        mValue_constom.setText(costomValue);
        mDescribe.setText(describeValue);

    }

    private void initSpinnerData() {
        // Holds the JSON array written by saveSpinnerData, or is empty before any save.
        String userSpinner = SharePrefenceTool.getInstance().getStringShareprefence(POSITION_SELECT_OF_SP, mContext, "");
        // The tables must be loaded before any selection is handled, since onItemSelected indexes
        // into them.
        mTest_xover_config_value = mContext.getResources().getIntArray(R.array.test_xover_config_value);
        mTest_num_bands_value = mContext.getResources().getIntArray(R.array.test_num_bands_value);
        mTest_xover_filter_type_value = mContext.getResources().getIntArray(R.array.test_xover_filter_type_value);
        mTest_lp_type_value = mContext.getResources().getIntArray(R.array.test_lp_type_value);
        mTest_hp_type_value = mContext.getResources().getIntArray(R.array.test_hp_type_value);
        if(TextUtils.isEmpty(userSpinner)){
            // With nothing saved, the spinners start at positions 0, 1, 0, 1 and 1.
            mSp_test_one_value.setSelection(0,true);
            mSp_test_two_value.setSelection(1,true);
            mSp_test_three_value.setSelection(0,true);
            mSp_test_four_value.setSelection(1,true);
            mSp_test_seven_value.setSelection(1,true);
        }else {
            try {
                JSONArray jsonArray=new JSONArray(userSpinner);
                // Five positions, in the order written by saveSpinnerData: spinners one, two,
                // three, four, seven.
                if(jsonArray.length()==5){
                    int one_spinner_postion=jsonArray.getInt(0);
                    int two_spinner_postion=jsonArray.getInt(1);
                    int three_spinner_postion=jsonArray.getInt(2);
                    int four_spinner_postion=jsonArray.getInt(3);
                    int seven_spinner_postion=jsonArray.getInt(4);
                    mSp_test_one_value.setSelection(one_spinner_postion,true);
                    mSp_test_two_value.setSelection(two_spinner_postion,true);
                    mSp_test_three_value.setSelection(three_spinner_postion,true);
                    mSp_test_four_value.setSelection(four_spinner_postion,true);
                    mSp_test_seven_value.setSelection(seven_spinner_postion,true);

                    // The fields are written directly as well, so they match the restored
                    // positions without waiting for the listener.
                    mTest_one_value.setText(""+mTest_xover_config_value[one_spinner_postion]);
                    mTest_two_value.setText(""+mTest_num_bands_value[two_spinner_postion]);
                    mTest_three_value.setText(""+mTest_xover_filter_type_value[three_spinner_postion]);
                    mTest_four_value.setText(""+mTest_lp_type_value[four_spinner_postion]);
                    mTest_seven_value.setText(""+mTest_hp_type_value[seven_spinner_postion]);

                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the spinners keep their current selection.
                e.printStackTrace();
            }

        }
    }

    private void initEditextData() {

        // Nine-element JSON array saved by saveData in onDismiss; empty before the first dismiss.
        String stringShareprefence = SharePrefenceTool.getInstance().getStringShareprefence(TESTDATA, mContext, "");
        mMultiple_value = SharePrefenceTool.getInstance().getIntShareprefence(TEST_MULTIPLE_VALUE, mContext, 4096);
        minite = SharePrefenceTool.getInstance().getIntShareprefence(TEST_TIMER_VALUE, mContext,500);
        Log.d(TAG, "initData: stringShareprefence: " + stringShareprefence);
        // Setting this text fires the watcher from initMultiple, which parses it and stores the
        // same value again; the timer field below behaves the same way.
        mTest_multiple_value.setText("" + mMultiple_value);
        mTest_timer_value.setText(""+minite);
        if (!TextUtils.isEmpty(stringShareprefence))
            try {
                JSONArray jsonArray = new JSONArray(stringShareprefence);
                // An array of any other length is ignored, and the fields keep the text from the
                // layout.
                if (jsonArray.length() == 9) {
                    long value_one = jsonArray.getLong(0);
                    long value_two = jsonArray.getLong(1);
                    long value_three = jsonArray.getLong(2);
                    long value_four = jsonArray.getLong(3);
                    // the fifth and eighth values are stored multiplied by mMultiple_value; with a
                    // multiple of 0 they are shown as stored
                    long divisor = mMultiple_value == 0 ? 1 : mMultiple_value;
                    long value_five = jsonArray.getLong(4) / divisor;
                    long value_six = jsonArray.getLong(5);
                    long value_seven = jsonArray.getLong(6);
                    // The current multiple is used, not the one in effect when the data was saved.
                    // For example, 125 saved with 4096 is stored as 512000; read back with 1024 it
                    // shows 500. Division truncates.
                    long value_eight = jsonArray.getLong(7) / divisor;
                    long value_nine = jsonArray.getLong(8);


                    mTest_one_value.setText("" + value_one);
                    mTest_two_value.setText("" + value_two);
                    mTest_three_value.setText("" + value_three);
                    mTest_four_value.setText("" + value_four);
                    mTest_five_value.setText("" + value_five);
                    mTest_six_value.setText("" + value_six);
                    mTest_seven_value.setText("" + value_seven);
                    mTest_eight_value.setText("" + value_eight);
                    mTest_nine_value.setText("" + value_nine);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Changes only the period that the next drag uses when it schedules its timer; a drag already
     * running keeps its schedule. Editing the timer field overwrites this value.
     */
    public void setMinite(int minite) {
        this.minite = minite;
    }

    private void initView() {
        // Every view is looked up in this single inflated layout, which is attached with setView
        // at the end.
        View view = View.inflate(mContext, R.layout.test_dialog_forhp1000_layout, null);

        // Order matters here. initFilterViewUI finds the nine fields before initSpanir changes
        // their visibility, and initShow needs both panels, which these two calls look up.
        initFilterViewUI(view);
        initCostomTestUI(view);
        initShow();
        mSend_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unchecked switch means the filter panel is showing, so the nine values are
                // sent; a checked switch means the custom panel.
                if(!mSwutchButton.isChecked()){
                    sendData();
                }else {
                    sendCostomData();
                }
            }
        });
        setView(view);
        // Any dismissal, including a touch outside the dialog, reaches onDismiss and saves the
        // current values.
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
    }

    private void initShow() {
        boolean checked = mSwutchButton.isChecked();
        updataView(checked);
    }

    /**
     * Shows exactly one of the two panels: true shows the custom panel, false the filter panel.
     */
    private void updataView(boolean controlShow) {
        if(controlShow){
            mCustom_test.setVisibility(View.VISIBLE);
            mFilter_test.setVisibility(View.GONE);
        }else {
            mCustom_test.setVisibility(View.GONE);
            mFilter_test.setVisibility(View.VISIBLE);
        }
    }

    private void initCostomTestUI(View view) {
        mCustom_test = view.findViewById(R.id.custom_test);
        mVendor_id = (EditText) view.findViewById(R.id.vendor_id);
        mCommand_id = (EditText) view.findViewById(R.id.command_id);
        mValue_constom = (EditText) view.findViewById(R.id.test_value);
        mDescribe = (EditText) view.findViewById(R.id.describe);
        mSwutchButton = (Switch) view.findViewById(R.id.checkbox);
        boolean is_show_costom_view = SharePrefenceTool.getInstance().getBooleanShareprefence(IS_SHOW_COSTOM_VIEW, mContext, false);
        // The saved state is restored before the listener is attached, so restoring it does not
        // write the preference back or call updataView; initShow handles the panels.
        mSwutchButton.setChecked(is_show_costom_view);
        mSwutchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is saved at once, unlike the filter values, which are saved only on
                // dismiss.
                SharePrefenceTool.getInstance().setBooleanSharedPreference(IS_SHOW_COSTOM_VIEW,b,mContext);
                updataView(b);
            }
        });

    }

    private void initFilterViewUI(View view) {
        mFilter_test = view.findViewById(R.id.filter_test);
        mTest_one_value = view.findViewById(R.id.test_one_value);
        mTest_two_value = view.findViewById(R.id.test_two_value);
        mTest_three_value = view.findViewById(R.id.test_three_value);
        mTest_four_value = view.findViewById(R.id.test_four_value);
        mTest_five_value = view.findViewById(R.id.test_five_value);
        mTest_six_value = view.findViewById(R.id.test_six_value);
        mTest_seven_value = view.findViewById(R.id.test_seven_value);
        mTest_eight_value = view.findViewById(R.id.test_eight_value);
        mTest_nine_value = view.findViewById(R.id.test_nine_value);
        mSend_value = view.findViewById(R.id.send_value);
        initSpanir(view);
        initseekbarView(view);
        initMultiple(view);
        initTimmer(view);
    }

    private void initTimmer(View view) {
        mTest_timer_value =  view.findViewById(R.id.test_timer_value);
        mTest_timer_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value_multiple = editable.toString();
                Log.d(TAG, "afterTextChanged: value: "+value_multiple);
                try {
                    // Every parsable edit is saved immediately. Empty or non-numeric text is
                    // logged and minite keeps its last value. For example, clearing 500 and typing
                    // 250 fails to parse on the empty step, then saves 2, 25 and 250 in turn.
                    minite = Integer.parseInt(value_multiple);
                    SharePrefenceTool.getInstance().setIntSharedPreference(TEST_TIMER_VALUE,minite,mContext);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initMultiple(View view) {
        mTest_multiple_value = view.findViewById(R.id.test_multiple_value);
        mTest_multiple_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any parsable int is kept and saved, including 0 and negative values. This value
                // divides fields five and eight on the next load (0 leaves them as stored).
                String value_multiple = editable.toString();
                Log.d(TAG, "afterTextChanged: value: "+value_multiple);
                try {
                    mMultiple_value = Integer.parseInt(value_multiple);
                    SharePrefenceTool.getInstance().setIntSharedPreference(TEST_MULTIPLE_VALUE,mMultiple_value,mContext);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from the send button, from the resend timer's own thread during a drag, and at the
     * end of a drag; it reads the fields afresh on every call.
     */
    private void sendData() {
       ArrayList<Long>valueList =getValueList();
        if(mLisenter!=null)
            mLisenter.OnClickSendValue(valueList);
    }
    private void sendCostomData() {

        // The text is passed as typed, without parsing. The describe text is stored but not sent.
        String vendor_id = mVendor_id.getText().toString();
        String command_id = mCommand_id.getText().toString();
        String value_constom = mValue_constom.getText().toString();
        String value_describe = mDescribe.getText().toString();

        SharePrefenceTool.getInstance().setStringSharedPreference("vendor_id",vendor_id,mContext);
        SharePrefenceTool.getInstance().setStringSharedPreference("command_id",command_id,mContext);
        SharePrefenceTool.getInstance().setStringSharedPreference("costom_value",value_constom,mContext);
        SharePrefenceTool.getInstance().setStringSharedPreference("describe_value",value_describe,mContext);
        if(mLisenter!=null)
            mLisenter.SendCostomValue(vendor_id,command_id,value_constom);
    }
    private void initseekbarView(View view) {
        mTest_five_title = view.findViewById(R.id.test_five_title);
        mTest_eight_title = view.findViewById(R.id.test_eight_title);
        // Both titles are handled by this class's onClick, which opens the seek-bar dialog for the
        // matching field.
        mTest_eight_title.setOnClickListener(this);
        mTest_five_title.setOnClickListener(this);

    }

    private void saveSpinnerData() {
        // Called after each selection and on dismiss, so the stored positions follow the spinners.
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(mSp_test_one_value.getSelectedItemPosition());
        jsonArray.put(mSp_test_two_value.getSelectedItemPosition());
        jsonArray.put(mSp_test_three_value.getSelectedItemPosition());
        jsonArray.put(mSp_test_four_value.getSelectedItemPosition());
        jsonArray.put(mSp_test_seven_value.getSelectedItemPosition());
        String stringjson=jsonArray.toString();
        Log.d(TAG, "saveSpinnerData: toString: "+stringjson);
        SharePrefenceTool.getInstance().setStringSharedPreference(POSITION_SELECT_OF_SP,stringjson,mContext);

    }

    private void initSpanir(View view) {
        mSp_test_one_value = view.findViewById(R.id.sp_test_one_value);
        mSp_test_two_value = view.findViewById(R.id.sp_test_two_value);
        mSp_test_three_value = view.findViewById(R.id.sp_test_three_value);
        mSp_test_four_value = view.findViewById(R.id.sp_test_four_value);
        mSp_test_seven_value = view.findViewById(R.id.sp_test_seven_value);
        // All five spinners share one listener, and onItemSelected tells them apart by view id.
        mSp_test_one_value.setOnItemSelectedListener(this);
        mSp_test_two_value.setOnItemSelectedListener(this);
        mSp_test_three_value.setOnItemSelectedListener(this);
        mSp_test_four_value.setOnItemSelectedListener(this);
        mSp_test_seven_value.setOnItemSelectedListener(this);

        // With spinners off, the fields become the only input for these five values.
        if(!isUserSpinner){
            mTest_one_value.setVisibility(View.VISIBLE);
            mTest_two_value.setVisibility(View.VISIBLE);
            mTest_three_value.setVisibility(View.VISIBLE);
            mTest_four_value.setVisibility(View.VISIBLE);
            mTest_seven_value.setVisibility(View.VISIBLE);
            mSp_test_one_value.setVisibility(View.GONE);
            mSp_test_two_value.setVisibility(View.GONE);
            mSp_test_three_value.setVisibility(View.GONE);
            mSp_test_four_value.setVisibility(View.GONE);
            mSp_test_seven_value.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the nine fields in display order; any empty or unparsable field becomes 0 through
     * getIntValue. Fields five and eight are multiplied by mMultiple_value, so with the default
     * 4096 a field reading 125 is sent and saved as 512000.
     */
    private ArrayList<Long> getValueList() {
        ArrayList<Long> arrayList = new ArrayList<>();
        String value_one = mTest_one_value.getText().toString();
        String value_two = mTest_two_value.getText().toString();
        String value_three = mTest_three_value.getText().toString();
        String value_four = mTest_four_value.getText().toString();
        String value_five = mTest_five_value.getText().toString();
        String value_six = mTest_six_value.getText().toString();
        String value_seven = mTest_seven_value.getText().toString();
        String value_eight = mTest_eight_value.getText().toString();
        String value_nine = mTest_nine_value.getText().toString();
        long val_one = getIntValue(value_one);
        long val_two = getIntValue(value_two);
        long val_three = getIntValue(value_three);
        long val_four = getIntValue(value_four);
        long val_five = getIntValue(value_five);
        long val_six = getIntValue(value_six);
        long val_seven = getIntValue(value_seven);
        long val_eight = getIntValue(value_eight);
        long val_nine = getIntValue(value_nine);
        arrayList.add(val_one);
        arrayList.add(val_two);
        arrayList.add(val_three);
        arrayList.add(val_four);
        arrayList.add(val_five*mMultiple_value);
        arrayList.add(val_six);
        arrayList.add(val_seven);
        arrayList.add(val_eight*mMultiple_value);
        arrayList.add(val_nine);
        return arrayList;
    }

    private void saveData(ArrayList<Long> arrayList) {

        // The resulting string is what initEditextData parses the next time the dialog is built.
        JSONArray jsonArray=new JSONArray(arrayList);
        String valueSave=jsonArray.toString();
        Log.d(TAG, "getValueList: saveValue: "+valueSave);
        SharePrefenceTool.getInstance().setStringSharedPreference(TESTDATA,valueSave,mContext);
    }

    /**
     * Returns 0 for any text Long.parseLong rejects, such as an empty field or 12a, so callers
     * cannot tell a typed 0 from bad input.
     */
    private long getIntValue(String string) {
        long a = 0;
        try {
            a = Long.parseLong(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * Must be set before sending for the values to reach anyone; it can be replaced at any time.
     */
    public void setmLisenter(TestDialogLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    public interface TestDialogLisenter {
        /**
         * Receives the nine values in field order, with fields five and eight already scaled.
         */
        void OnClickSendValue(ArrayList<Long> valueList);

        /**
         * Receives the custom strings unparsed.
         */
        void SendCostomValue(String vendorIdStr, String commandIdStr, String valueStr);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d(TAG, "onItemSelected: view: "+adapterView.getTag());
        // Position i indexes the table for that spinner. For example, position 2 of spinner two
        // writes mTest_num_bands_value[2] into field two.
        int id = adapterView.getId();
        if(id==R.id.sp_test_one_value){
            mTest_one_value.setText(""+mTest_xover_config_value[i]);
        }else if(id==R.id.sp_test_two_value){
            mTest_two_value.setText(""+mTest_num_bands_value[i]);
        }else if(id==R.id.sp_test_three_value){
            mTest_three_value.setText(""+mTest_xover_filter_type_value[i]);
        }else if(id==R.id.sp_test_four_value){
            mTest_four_value.setText(""+mTest_lp_type_value[i]);
        }else if(id==R.id.sp_test_seven_value){
            mTest_seven_value.setText(""+mTest_hp_type_value[i]);
        }
        // Positions are saved on every selection, including selections set in code during
        // initSpinnerData.
        saveSpinnerData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each title opens the seek bar, starting from its own field's current text.
        if (id == R.id.test_five_title) {
            String value_five = mTest_five_value.getText().toString();
            showDialog(view,value_five);

        } else if (id == R.id.test_eight_title) {
            String value_eight = mTest_eight_value.getText().toString();
            showDialog(view,value_eight);
        }
    }

    private void showDialog(View view,String value) {
        // The seek bar starts at 125 when the field is empty or holds non-digits. isDigitsOnly
        // returns true for an empty string, which is why there is a separate empty check.
        int value_int = 125;
        boolean b = TextUtils.isDigitsOnly(value);
        if (b && !TextUtils.isEmpty(value)) {
            value_int = Integer.parseInt(value);
        }
        TestForSeekBarDialog testForSeekBarDialog = new TestForSeekBarDialog(mContext);

        // The title's own text is passed as the seek-bar dialog's first argument.
        testForSeekBarDialog.setValuseofDialog(((TextView) view).getText().toString(), "", 10, 20000, value_int, false,10);
        testForSeekBarDialog.setmListener(new TestForSeekBarDialog.OnSeekbarChangedListener() {
            @Override
            public void onChange(int progress) {
                Log.d(TAG, "onChange: progress: " + progress);
                // When the seek-bar dialog reports the link as open, setValue writes the progress
                // into both fields five and eight.
                boolean connectOtherOpen = testForSeekBarDialog.isConnectOtherOpen();
                setValue(progress, connectOtherOpen, view);
                // while dragging, resend the values periodically every minite milliseconds
                boolean isFristChanged=(mTimerTask==null&&mTimer==null);
                if(mTimerTask==null){
                    mTimerTask=new TimerTask() {
                        @Override
                        public void run() {
                            sendData();
                        }
                    };
                }
                if(mTimer==null){
                    mTimer=new Timer();
                }
                Log.d(TAG, "onChange: isFristChange: "+isFristChanged);
                if(isFristChanged)
                    mTimer.schedule(mTimerTask,100,minite);

            }

            @Override
            public void onStopTrackingTouch(int progress) {
                boolean connectOtherOpen = testForSeekBarDialog.isConnectOtherOpen();
                setValue(progress, connectOtherOpen, view);
                // Stops the periodic resend and clears both fields so the next drag schedules
                // afresh; the final value is then sent once.
                if(mTimer!=null&&mTimerTask!=null){
                    mTimer.cancel();
                    mTimerTask.cancel();
                    mTimerTask=null;
                    mTimer=null;
                }
                sendData();
            }
        });

        testForSeekBarDialog.show();

    }

    /**
     * Writes the progress into field five, field eight or both. The view is the title that opened
     * the seek bar.
     */
    private void setValue(int progress, boolean connectOtherOpen, View view) {
        if (connectOtherOpen) {
            mTest_five_value.setText("" + progress);
            mTest_eight_value.setText("" + progress);
        } else {
            if (view.getId() == R.id.test_five_title) {
                mTest_five_value.setText("" + progress);
            } else if (view.getId() == R.id.test_eight_title) {
                mTest_eight_value.setText("" + progress);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Values are saved in scaled form and divided back when the dialog is next built. For
        // example, a field five of 200 with a multiple of 1024 is stored as 204800.
        ArrayList<Long> valueList = getValueList();
        saveData(valueList);
        saveSpinnerData();
    }
}

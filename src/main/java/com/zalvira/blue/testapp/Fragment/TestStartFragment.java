/*
 * Shows the test screen's start button, which starts out disabled and forwards taps to the
 * presenter given through setActivityInterfance. The activity enables it later with
 * enableStartButton; calls made before onCreateView has run do nothing because the button is still
 * null.
 */
package com.zalvira.blue.testapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvira.blue.Interface.ITestMainActivityPresenter;
import com.zalvira.blue.R;

public class TestStartFragment extends Fragment {

    ITestMainActivityPresenter mActivityPresenterInterfance;
    private TextView mTv_start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout= View.inflate(getActivity(), R.layout.fragment_start_test,null);
        mTv_start = layout.findViewById(R.id.tv_start);
        // The button stays disabled until enableStartButton(true) is called.
        mTv_start.setEnabled(false);
        mTv_start.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_hollow_circle_sel_test));
        mTv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a presenter is set does nothing.
                if(mActivityPresenterInterfance != null){
                    mActivityPresenterInterfance.OnClickStartButton();
                }
            }
        });
        return layout;
    }

    public void setActivityInterfance(ITestMainActivityPresenter interfance){
        this.mActivityPresenterInterfance = interfance;
    }

    public void enableStartButton(boolean enable){
        if(mTv_start != null){
            mTv_start.setEnabled(enable);
            // The background switches to the selector drawable whatever the value of enable.
            mTv_start.setBackground(getActivity().getResources().getDrawable(R.drawable.selector_btn_hollow_test));
        }
    }
}

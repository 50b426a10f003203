/*
 * Backs a list in which each row shows a title and two radio buttons, one in each of two columns,
 * and each column allows a single checked row. Rows come from data_two; data_one only seeds the
 * checked state of the other column, matched by position. Checked state lives in two
 * position-keyed maps that initDataValue fills from the items' values and that clicks then
 * rewrite. A click clears its column, marks the clicked row, rebinds, and reports the 0-based
 * position to the listener.
 */
package com.zalvira.blue.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.RadiaoButtonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioButtonListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<RadiaoButtonInfo> mData_two = new ArrayList<>();
    private List<RadiaoButtonInfo> mData_one = new ArrayList<>();
    /**
     * Checked state of radio_button_two per row; a missing key means unchecked.
     */
    HashMap<Integer, Boolean> mHS_OldValue = new HashMap<>();
    /**
     * Checked state of radio_button_one per row, seeded from mData_one; a missing key means
     * unchecked.
     */
    HashMap<Integer, Boolean> mHS_OldValue_one = new HashMap<>();
    private OnSelectClickLisenter mLisenter;

    public void setData(List<RadiaoButtonInfo> data_two) {
        this.mData_two.clear();
        // A null list leaves zero rows.
        if (data_two == null) {
            notifyDataSetChanged();
            return;
        }
        this.mData_two.addAll(data_two);
        // mData_one is not touched here, so the other column is rebuilt from the last data_one
        // given to the two-list setData.
        initDataValue();
        notifyDataSetChanged();
    }

    public void setData(List<RadiaoButtonInfo> data_two, List<RadiaoButtonInfo> data_one) {
        this.mData_two.clear();
        mData_one.clear();
        // If either list is null, both lists stay empty and no rebind is requested.
        if (data_two == null || data_one == null) {
            return;
        }
        this.mData_two.addAll(data_two);
        this.mData_one.addAll(data_one);
        initDataValue();
        notifyDataSetChanged();
    }

    private void initDataValue() {
        mHS_OldValue.clear();
        mHS_OldValue_one.clear();
        for (int i = 0; i < mData_two.size(); i++) {
            String value = mData_two.get(i).getValue();
            // Only values made wholly of digits set a state: "0" means unchecked and any other
            // number, such as "3", means checked. Empty or non-numeric values add no key, so that
            // row shows unchecked.
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)){
                boolean checked = true;
                if (Integer.parseInt(value)!=0){
                    checked = true;
                }else {
                    checked = false;
                }
                mHS_OldValue.put(i,checked);
            }
        }
        // Uses the same position as the rows, so item i of mData_one drives row i's button; items
        // beyond mData_two's size have no row to show on.
        for (int i = 0; i < mData_one.size(); i++) {
            String value = mData_one.get(i).getValue();
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)){
                boolean checked = true;
                if (Integer.parseInt(value)!=0){
                    checked = true;
                }else {
                    checked = false;
                }
                mHS_OldValue_one.put(i,checked);
            }
        }
    }

    @Override
    public int getCount() {
        // Row count comes from mData_two alone.
        return mData_two.size();
    }

    @Override
    public Object getItem(int position) {
        return mData_two.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //layout item ViewHolder
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.riadiobutton_list_item, null);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            RadioButton mRb_ischeck_two = convertView.findViewById(R.id.radio_button_two);
            RadioButton mRb_ischeck_one = convertView.findViewById(R.id.radio_button_one);
            myViewHolder = new MyViewHolder(tv_title, mRb_ischeck_two,mRb_ischeck_one);
            // The holder goes into the view's tag so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        initViewHolder(myViewHolder, position);
        return convertView;
    }

    /**
     * @param myViewHolder
     * @param position
     */
    private void initViewHolder(MyViewHolder myViewHolder, int position) {
        if (myViewHolder != null) {
            //初始化ViewHodler数据
            RadiaoButtonInfo radiaoButtonInfo = mData_two.get(position);
            myViewHolder.mTitle.setText(radiaoButtonInfo.getTitle());

            //第一个RadioButton组初始化判断
            Boolean starvalue = mHS_OldValue.get(position);
            //判断状态值
            if (starvalue != null && starvalue) {
                // Both branches set the state, because a recycled row still shows the previous
                // row's check.
                myViewHolder.mRb_ischeck_two.setChecked(true);
            } else {
                myViewHolder.mRb_ischeck_two.setChecked(false);
            }
            //设置RadioButton tag:position
            myViewHolder.mRb_ischeck_two.setTag(position);
            // The listener is set again on every bind because rows are reused; the tag set just
            // above carries the row position to onClick.
            myViewHolder.mRb_ischeck_two.setOnClickListener(this);

            //第二个RadioButton组初始化判断
            Boolean starvalueOne = mHS_OldValue_one.get(position);
            //判断第二个组状态初始化
            if (starvalueOne != null && starvalueOne) {
                // As above, an explicit false clears a check left over from a recycled row.
                myViewHolder.mRb_ischeck_one.setChecked(true);
            } else {
                myViewHolder.mRb_ischeck_one.setChecked(false);
            }
            //设置RadioButton tag:position
            myViewHolder.mRb_ischeck_one.setTag(position);
            myViewHolder.mRb_ischeck_one.setOnClickListener(this);
        }
    }
    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The button id selects the column, and the position is read back from the tag set in
        // initViewHolder.
        if (id == R.id.radio_button_one){
            onSelectedPositionOne((int) view.getTag());
        }else if(id == R.id.radio_button_two){
            onSelectedPositionTwo((int) view.getTag());
        }
    }

    /**
     * 一组二组对立选中的组的序号
     *
     * @param needIssave_position
     */
    private void onSelectedPositionOne(int needIssave_position) {
        // Clearing every row first keeps the column single-choice: clicking row 2 after row 0
        // leaves only key 2 true.
        for (int i = 0; i < getCount(); i++) {
            mHS_OldValue_one.put(i, false);
        }
        mHS_OldValue_one.put(needIssave_position, true);
        notifyDataSetChanged();
        notifySelectedOne(needIssave_position);
    }

    private void onSelectedPositionTwo(int needIssave_position) {
        //初始化所有项为false（单选）
        for (int i = 0; i < getCount(); i++) {
            // Same single-choice reset as onSelectedPositionOne, applied to the other column's
            // map.
            mHS_OldValue.put(i, false);
        }
        //需要保存的键值对状态为true并更新数据
        mHS_OldValue.put(needIssave_position, true);
        notifyDataSetChanged();
        //内部接口回调
        notifySelected(needIssave_position);
    }

    public void setmLisenter(OnSelectClickLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    private void notifySelected(int selectedPosiiton) {
        // Callbacks are dropped while no listener is set.
        if (mLisenter != null) {
            mLisenter.onSelseted_two(selectedPosiiton);
        }
    }

    private void notifySelectedOne(int selectedPosiiton) {
        if (mLisenter != null) {
            mLisenter.onSelseted_one(selectedPosiiton);
        }
    }
    /**
     * 内部ViewHodler
     */
    private class MyViewHolder {
        TextView mTitle;
        RadioButton mRb_ischeck_two;
        RadioButton mRb_ischeck_one;

        public MyViewHolder(TextView tv_title, RadioButton mRb_ischeck_two,RadioButton mRb_ischeck_one) {
            this.mTitle = tv_title;
            this.mRb_ischeck_two = mRb_ischeck_two;
            this.mRb_ischeck_one = mRb_ischeck_one;
        }
    }


    /**
     * 点击条目回调接口
     */
    public interface OnSelectClickLisenter {
        /**
         * Both callbacks receive 0-based row positions.
         */
        void onSelseted_one(int position);

        void onSelseted_two(int position);
    }
}

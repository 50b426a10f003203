/*
 * Feeds a list with fixed strings, each row a radio button and a label, with one row marked as
 * selected.
 */
package com.zalvira.blue.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvira.blue.R;

public class CommonAdapter<T> extends BaseAdapter {

    /**
     * 数据链
     **/
    private String[] strings;

    /**
     * selPostion is fixed at construction; a value outside 0 to length minus 1 leaves every row
     * unchecked.
     */
    public CommonAdapter(Context mContext, String[] data, int selPostion) {
        this.mContext = mContext;
        this.strings = data;
        this.selPostion = selPostion;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context mContext;
    private int selPostion;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_list, parent, false);
        RadioButton button = view.findViewById(R.id.bt_check);
        TextView textView = view.findViewById(R.id.select_tv);
        // Only the row at selPostion is checked and enabled; every other row's button is unchecked
        // and disabled, e.g. with selPostion 2 only the third row's button is active.
        boolean isSelect=(selPostion == position);
        button.setChecked(isSelect);
        button.setEnabled(isSelect);
        textView.setText(strings[position]);
        return view;
    }
}

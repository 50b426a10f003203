/*
 * Backs a ListView of editable test rows, each with a command number, a description and a value,
 * plus a send button. The adapter keeps its own copy of the beans. Text watchers write edits back
 * into that copy by the row's current position, and the send button pushes the row's command and
 * value to the listener. A long press on an item asks the listener to delete it. setDataList must
 * run before the list asks for its count, since the data list starts out null.
 */
package com.zalvira.blue.Adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvira.blue.Interface.CostomTestListAdatapterListener;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.CostomTestItemJavaBean;

import java.util.ArrayList;

public class CostomTestListAdatapter extends BaseAdapter {
    private CostomTestListAdatapterListener mListener;
    private ArrayList<CostomTestItemJavaBean> mDataList;
    private ListView mListView;

    public CostomTestListAdatapter(ListView mListView) {
        this.mListView = mListView;
        // Returns false, so the long press is not marked as consumed after the delete request.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                notifyDeleteTestItem(position);
                return false;
            }
        });
    }

    /**
     * Copies the given beans into the adapter's own list, so later changes to the caller's list
     * show only after another call.
     */
    public void setDataList(ArrayList<CostomTestItemJavaBean> mDataList) {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        } else {
            this.mDataList.clear();
        }
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, which holds any edits typed into the rows.
     */
    public ArrayList<CostomTestItemJavaBean> getmDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.costom_test_listview_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.command_id = convertView.findViewById(R.id.command_id);
            viewHolder.command_id_title = convertView.findViewById(R.id.command_id_title);
            viewHolder.mValue = convertView.findViewById(R.id.test_value);
            viewHolder.mSend_Value_Button = convertView.findViewById(R.id.send_button);
            convertView.setTag(viewHolder);
            viewHolder.mSend_Value_Button.setTag(viewHolder);
            // position is updated on every bind before initViewData, since the watchers and the
            // send button read it when they fire rather than capturing it.
            viewHolder.position = position;
            initViewData(viewHolder, position);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.command_id_title.setTag(position);
            viewHolder.mSend_Value_Button.setTag(viewHolder);
            viewHolder.position = position;
            initViewData(viewHolder, position);
        }
        return convertView;
    }

    private void initViewData(final ViewHolder viewHolder, int position) {
        CostomTestItemJavaBean bean = mDataList.get(position);
        String command = "" + bean.getmCommand();
        // On rebinds the watchers already exist, so these setText calls fire them; because
        // position already points at this row, they write the bean's own values back to it.
        viewHolder.command_id.setText(command);
        String title = "" + bean.getmCommandDescribe();
        if (!TextUtils.isEmpty(title)) {
            viewHolder.command_id_title.setText(title);
        } else {
            viewHolder.command_id_title.setText("");
        }
        viewHolder.mValue.setText("" + bean.getmValue());

        // A new click listener replaces the old one on every bind; it finds its row through the
        // holder stored as the button's tag.
        viewHolder.mSend_Value_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                int mPosition = viewHolder.position;
                // The command field is parsed as a decimal int, and the typed command and value
                // are saved into the bean before the listener is told.
                int mCommand = Integer.parseInt(((ViewHolder) v.getTag()).command_id.getText().toString());
                String mValue = ((ViewHolder) v.getTag()).mValue.getText().toString();
                mDataList.get(mPosition).setmCommand((mCommand));
                mDataList.get(mPosition).setmValue(mValue);
                notifySendValue(mPosition, mCommand, mValue);
            }
        });

        // The watchers read the holder's position, so each row needs them only once.
        if (viewHolder.watchersAdded) {
            return;
        }
        viewHolder.watchersAdded = true;
        viewHolder.command_id_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int mPostion = viewHolder.position;
                mDataList.get(mPostion).setmCommandDescribe((s.toString()));
            }
        });

        viewHolder.command_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int mPosition = viewHolder.position;
                String mCommand = (s.toString());
                // An empty field leaves the stored command unchanged, so clearing the text does
                // not reset it.
                if (!TextUtils.isEmpty(mCommand)) {
                    mDataList.get(mPosition).setmCommand(Integer.parseInt(mCommand));
                }
            }
        });
        viewHolder.mValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int mPosition = viewHolder.position;
                String mValue = (s.toString());
                // Likewise an empty value field keeps the last non-empty value in the bean.
                if (!TextUtils.isEmpty(mValue)) {
                    mDataList.get(mPosition).setmValue(mValue);
                }
            }
        });
    }

    public void setmListener(CostomTestListAdatapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Listener calls are skipped while no listener is set.
     */
    private void notifySendValue(int mPostion, int mCommand, String mValue) {
        if (mListener != null) {
            mListener.onClickSendvalue(mPostion, mCommand, mValue);
        }
    }

    private void notifyDeleteTestItem(int position) {
        if (mListener != null) {
            mListener.onClickDeleteItem(position);
        }
    }

    private class ViewHolder {
        public EditText command_id;
        public EditText command_id_title;
        public EditText mValue;
        public TextView mSend_Value_Button;
        public int position;
        /**
         * Set once the three watchers are attached, so recycling a view does not stack more of
         * them.
         */
        public boolean watchersAdded;
    }
}

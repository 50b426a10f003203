/*
 * Shows one equalizer row per band label, each with a bar, a value label and a title. Every band's
 * value is kept in mDoubles, indexed from 0. Values reach the bars through setProgress and come
 * back through onchange, which stores the value and reports it to the listener with a 1-based band
 * number. resetData streams a whole set of values onto the main thread, reporting each band with a
 * null view and rebinding once all have arrived. setmData must run before rows bind, because it
 * allocates the value array that onBindViewHolder indexes.
 */
package com.zalvira.blue.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.MyEgualizerBar3;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EQRecyclerViewAdapter extends RecyclerView.Adapter implements MyEgualizerBar3.onChangeListener {

    private static final String TAG = "EQRecyclerViewAdapter";
    /**
     * Band labels shown as row titles; the list size is the item count.
     */
    ArrayList<String> mData = new ArrayList<>();
    private EqEgualizerBarChangeLisenter mLisenter;
    /**
     * Enabled state applied to every bar at bind time; false until enableAllBArs is called.
     */
    private boolean mAllBatIsActive = false;
    /**
     * Current value per band; setmData keeps it at least as long as mData, so onBindViewHolder can
     * index it by position.
     */
    private double[] mDoubles;
    /**
     * Subscription of the latest resetData, kept so cancel can stop the remaining emissions.
     */
    private Disposable mDisposable;


    /**
     * Replaces the band labels and rebinds every row. The value array is allocated on the first
     * call and only grown later, so band values set earlier are kept across later calls.
     */
    public void setmData(ArrayList<String> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        if (mDoubles == null) {
            mDoubles = new double[mData.size()];
        } else if (mDoubles.length < mData.size()) {
            mDoubles = Arrays.copyOf(mDoubles, mData.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.eq_recyclerview_layout_item, null);
        // The parent goes into the row's tag so onBindViewHolder can size the row from the
        // parent's width.
        view.setTag(parent);
        EQViewHolder viewHolder = new EQViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EQViewHolder eqViewHolder = (EQViewHolder) holder;
        // onchange only receives the bar, so the position and holder are stored in the bar's tags
        // for it to find the value slot and the label.
        eqViewHolder.mEqualizer.setTag(R.id.equalizer, position);
        eqViewHolder.mEqualizer.setTag(R.id.value_item, eqViewHolder);
        setProgress(eqViewHolder.mEqualizer, mDoubles[position]);
        eqViewHolder.mValue.setText("" + mDoubles[position]);
        eqViewHolder.mEqualizer.setEnabled(mAllBatIsActive);
        eqViewHolder.mTitle.setText(mData.get(position) + "Hz");
        View itemView = eqViewHolder.mItemview;
        ViewGroup parent = (ViewGroup) itemView.getTag();
        // Each row takes a fifth of the list's width, so five bands fit across; the height of -1
        // matches the parent.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth() / 5, -1));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void setProgress(MyEgualizerBar3 barView, double percent) {
        // Maps a band value to bar progress: -12 gives 0, 0 gives 24, and 12 gives 48.
        final int i = (int) ((percent + 12) * 2);
        barView.setprogress(i);
    }

    @Override
    public void onchange(MyEgualizerBar3 view, int progress) {
        final int position = (int) view.getTag(R.id.equalizer);
        final EQViewHolder taggle = (EQViewHolder) view.getTag(R.id.value_item);
        // Inverse of setProgress: progress 30 gives (30 - 24) / 2.0 = 3.0.
        final double value = (progress - 12 * 2) / 2.0;
        mDoubles[position] = value;
        taggle.mValue.setText("" + value);
        // The listener gets a 1-based band number, so the first band reports as 1.
        notifyProgressChange(view, position + 1, value);
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onTouchUpchange(MyEgualizerBar3 view, int progress) {
    }

    /**
     * 内部ViewHodler类
     */
    class EQViewHolder extends RecyclerView.ViewHolder {

        public MyEgualizerBar3 mEqualizer;
        public TextView mTitle, mValue;
        public View mItemview;

        public EQViewHolder(View itemView) {
            super(itemView);
            this.mItemview = itemView;
            mEqualizer = itemView.findViewById(R.id.equalizer);
            mTitle = itemView.findViewById(R.id.title_item);
            mValue = itemView.findViewById(R.id.value_item);
            // The adapter registers itself as each bar's change listener, so one onchange serves
            // all rows.
            mEqualizer.setOnChangetListener(EQRecyclerViewAdapter.this);
            mEqualizer.isEnablePop(false);
        }
    }

    /**
     * Unlike the listener callbacks, position here is 0-based; positions outside the value array
     * are ignored.
     */
    public synchronized void updataProgressInPosiiton(final int position, final double valueEqZTB) {
        if (position >= 0 && position < mDoubles.length) {
            mDoubles[position] = valueEqZTB;
            notifyDataSetChanged();
        }
    }

    public interface EqEgualizerBarChangeLisenter {
        void EgualizerBarChange(View view, int position, double progress);
    }

    /**
     * 使能所有的均衡bar
     */
    public void enableAllBArs() {
        mAllBatIsActive = true;
        notifyDataSetChanged();
    }

    /**
     * 禁用所有的均衡bar
     */
    public void disableAllBArs() {
        mAllBatIsActive = false;
        notifyDataSetChanged();
    }

    /**
     * 重置数据并回调
     *
     * @param values
     */
    public void resetData(final List<Double> values) {
        Observable.fromIterable(values).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Double>() {
            // Counts emitted values so each lands in the band with the same index.
            int posiiton = 0;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Double aDouble) {
                // Values beyond the last band are skipped but still advance the counter.
                if (posiiton < mDoubles.length) {
                    mDoubles[posiiton] = aDouble;
                    notifyProgressChange(null, posiiton + 1, values.get(posiiton));
                }
                posiiton += 1;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Rebinds the rows once, after all values are stored, rather than once per value.
                notifyDataSetChanged();
            }
        });
    }

    private void notifyProgressChange(View view, int id, double progress) {
        if (mLisenter != null) {
            mLisenter.EgualizerBarChange(view, id, progress);
        }
    }

    public void setmLisenter(EqEgualizerBarChangeLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }
}

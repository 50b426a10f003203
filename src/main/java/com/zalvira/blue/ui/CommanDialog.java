/*
 * Wraps a platform Dialog around one of several fixed layouts, each with a LinearLayout container
 * into which callers place their own content. The constructor chosen decides the layout, and so
 * which public title and button fields get bound; fields a layout lacks stay null. Content
 * inflated through addView(int) or addBottomView is attached lazily: a one-shot pre-draw listener
 * posts a task that caps the container height when more than five items were announced, then adds
 * the view. Show, dismiss and window-focus events are passed to optional listeners.
 */
package com.zalvira.blue.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;

public class CommanDialog extends Dialog {

    public static final int STYLE_3_HASTITLE_TWOBUTTON_CONTENT = 91;
    public static final int STYLE_3_HASTITLE_THREEBUTTON = 92;
    public static final int STYLE_4_HASTITLE_ONEBUTTON = 93;
    public static final int STYLE_3_HASTITLE_ONEBUTTON = 94;
    public static final int STYLE_3_HASTITLE_NOBUTTON = 95;
    public static final int STYLE_3_HASTITLE_HASTWOBUTTON = 96;
    public static final int STYLE_POP_NOTITLE_NOBUTTON = 97;
    public static final int STYLE_POP_NOBUTTON = 98;
    public static final int STYLE_NOTITLE_NOBUTTON = 99;


    public View mView_Content;
    private LinearLayout mViewGroup_Container;
    public View buttonContainerView;
    public TextView ok;
    public TextView cancle;
    public TextView more;
    public TextView mTv_Content;
    public TextView titleTextView;

    private Context mContext;
    private ViewTreeObserver.OnWindowFocusChangeListener mOnWindowFocusChangeListener;
    private OnDialogShowListener mOnDialogShowListener;
    private onCancelDialogListener cancelDialogListener;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the dialog;
     * adjust_view_size sends its layout change through it.
     */
    private Handler handler = new Handler();

    /**
     * Announced number of list items; the default -1 and anything up to 5 leave the container
     * height alone, while 6 or more caps it in adjust_view_size.
     */
    private int itemCount = -1;

    public CommanDialog(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public CommanDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initUI();
    }

    public CommanDialog(Context context, int themeResId, int styleType) {
        super(context, themeResId);
        mContext = context;
        // Only STYLE_NOTITLE_NOBUTTON and STYLE_4_HASTITLE_ONEBUTTON set a layout here; any other
        // code, listed or not, leaves the dialog with no content view and a null container.
        switch (styleType) {
            case STYLE_NOTITLE_NOBUTTON:
                initUI_noTitle_noButton();
                break;
            case STYLE_POP_NOBUTTON:
                break;
            case STYLE_POP_NOTITLE_NOBUTTON:
                break;
            case STYLE_3_HASTITLE_TWOBUTTON_CONTENT:
                break;
            case STYLE_3_HASTITLE_THREEBUTTON:
                break;
            case STYLE_4_HASTITLE_ONEBUTTON:
                initUI4_HasTitle_HasOneButton();
                break;
            case STYLE_3_HASTITLE_ONEBUTTON:
                break;
            case STYLE_3_HASTITLE_NOBUTTON:
                break;
            case STYLE_3_HASTITLE_HASTWOBUTTON:
                break;
            default:
        }
    }

    // true: fixed-size layout without buttons, false: changeable-size layout without buttons
    public CommanDialog(Context context, int themeResId, boolean fixedSize) {
        super(context, themeResId);
        mContext = context;
        if (fixedSize) {
            initUI_noButton();
        } else {
            initUI_changeableSize_noButton();
        }
    }

    // Sets no content layout; the flag is not used
    public CommanDialog(Context context, boolean noInit) {
        super(context);
        mContext = context;
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    /**
     * The inflated view is not added here; adjust_view_size attaches it on the container's next
     * pre-draw, so getContentView works for findViewById at once while the view joins the
     * hierarchy later.
     */
    public void addView(int layoutId) {
        if (mContext != null) {
            mView_Content = LayoutInflater.from(mContext).inflate(layoutId, null);
            adjust_view_size(mViewGroup_Container);
        }
    }

    public void addBottomView(int layoutId) {
        if (mContext != null) {
            addViewWithAnimaition(layoutId, Gravity.BOTTOM);
            adjust_view_size(mViewGroup_Container);
        }
    }

    /**
     * Adds the inflated view immediately and skips the item-count height cap that addBottomView
     * applies.
     */
    public void addBottomViewNoAdjustView(int layoutId) {
        if (mContext != null) {
            addViewWithAnimaition(layoutId, Gravity.BOTTOM);
            mViewGroup_Container.addView(mView_Content);
        }
    }

    /**
     * Docks the window at the given gravity (-1 keeps the current one), stretches it to the screen
     * width, inflates the layout into mView_Content and sets the bottom-to-top window animation.
     * It does not add the view to the container; callers do that directly or through
     * adjust_view_size.
     */
    public void addViewWithAnimaition(int layoutId, int gravity) {
        if (mContext != null) {
            Window dialogWindow = getWindow();
            //设置Dialog位置
            if (gravity != -1) {
                dialogWindow.setGravity(gravity);
            }
            //窗口宽度为屏幕宽度，高度保持不变
            dialogWindow.setLayout(HIbyBlueUtils.getscreenWidth(mContext), getWindow().getAttributes().height);
            mView_Content = LayoutInflater.from(mContext).inflate(layoutId, null);
            addAnimation(mViewGroup_Container);
        }
    }

    /**
     * The view argument is not read; the animation applies to the whole window.
     */
    private void addAnimation(View contextView) {
        getWindow().setWindowAnimations(R.style.bottomTotop);
    }

    /**
     * The work happens once per call and outside the draw pass: the listener removes itself on the
     * first pre-draw and posts the change to the handler.
     */
    private void adjust_view_size(final View mView) {
        ViewTreeObserver vto1 = mView.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first keeps later frames from resizing the container and
                // adding the content again.
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                        // Example: after setItemCount(8) the container becomes dip2px(234) pixels
                        // tall; with the default -1 it keeps its layout height.
                        if (itemCount > 5) {
                            layoutParams.height = HIbyBlueUtils.dip2px(mContext, 234f);
                            mView.setLayoutParams(layoutParams);
                        }
                        // mView_Content is read when the task runs, so the most recently inflated
                        // layout is the one added.
                        if (mView_Content != null) {
                            ((ViewGroup) mView).addView(mView_Content);
                        }

                    }
                });
                return true;
            }
        });
    }

    /**
     * The given view is added at once; the posted task still applies the height cap and also adds
     * mView_Content if a layout was inflated earlier.
     */
    public void addView(View contentView) {
        mViewGroup_Container.addView(contentView);
        adjust_view_size(mViewGroup_Container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mOnWindowFocusChangeListener != null) {
            mOnWindowFocusChangeListener.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void show() {
        super.show();
        // The listener runs after super.show(), so the window already exists when it is notified.
        if (mOnDialogShowListener != null) {
            mOnDialogShowListener.onDialogShow();
        }
    }

    /**
     * super.cancel() dismisses the dialog, and dismiss() reports to the cancel listener once.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // The listener is told before the window is removed, and on every dismiss call, including
        // the one reached through cancel().
        if (cancelDialogListener != null) {
            cancelDialogListener.cancelDialog();
        }
        super.dismiss();
    }

    /**
     * Layout for the one- and two-argument constructors; it is the only one that binds cancle and
     * buttonContainerView.
     */
    void initUI() {
        this.setContentView(R.layout.dialog_comman);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
        ok = (TextView) this.findViewById(R.id.l_ok);
        cancle = (TextView) this.findViewById(R.id.l_cancle);
        buttonContainerView = this.findViewById(R.id.container_button);
    }

    /**
     * In this layout the single button is bound to ok although its id is cancle.
     */
    void initUI_oneButton() {
        this.setContentView(R.layout.dialog_comman2);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
        ok = (TextView) this.findViewById(R.id.cancle);
    }

    void initUI_noButton() {
        this.setContentView(R.layout.dialog_comman3);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
    }

    void initUI_changeableSize_oneButton() {
        this.setContentView(R.layout.dialog_comman4);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
        ok = (TextView) this.findViewById(R.id.cancle);
    }

    void initUI_changeableSize_noButton() {
        this.setContentView(R.layout.dialog_comman5);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
    }

    void initUI_noTitle_noButton() {
        this.setContentView(R.layout.dialog_comman6);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
    }

    /**
     * Here ok is bound to the view with id btn_ensure.
     */
    void initUI4_HasTitle_HasOneButton() {
        this.setContentView(R.layout.dialog_comman9);
        mViewGroup_Container = (LinearLayout) findViewById(R.id.contentlayout);
        titleTextView = (TextView) this.findViewById(R.id.title);
        ok = (TextView) this.findViewById(R.id.btn_ensure);
    }

    /**
     * Returns the last layout inflated by addView(int) or the bottom variants; null if none was
     * inflated, as addView(View) does not set it.
     */
    public View getContentView() {
        return mView_Content;
    }

    public interface OnDialogShowListener {
        void onDialogShow();
    }

    public void setOnCancelDialogListener(onCancelDialogListener cancelDialogListener) {
        this.cancelDialogListener = cancelDialogListener;
    }

    public interface onCancelDialogListener {
        void cancelDialog();
    }

    public void setOnDialogShowListener(OnDialogShowListener onDialogShowListener) {
        this.mOnDialogShowListener = onDialogShowListener;
    }

    /**
     * The focus listener type from ViewTreeObserver is reused; onWindowFocusChanged forwards each
     * change to it after the default handling.
     */
    public void setOnWindowFocusChangedListener(ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener) {
        this.mOnWindowFocusChangeListener = onWindowFocusChangeListener;
    }
}

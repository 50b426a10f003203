/*
 * Drives a splash screen that shows either a cached advertisement image or a default background,
 * with a skip button and a countdown in seconds. The caller builds it with an Activity context,
 * because initview casts it, then calls showAdcertisementOldImage to choose image or default and
 * rockonByTimw to start the countdown on a Handler. A countdown that runs out, a tap on the skip
 * button or a tap on the image each ends the screen through stopTime or timeOut, tells the
 * InterruptListener and reports the viewing time in whole seconds to AdvertisementUtils. The
 * fields CurrentTime, breakoff and startAdvertisementTime are shared by the timer, the click
 * handlers and these reports.
 */
package com.zalvira.blue.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.AdvertisementUtils;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.SmartApplication;

import java.io.File;

public class AdvertisementView {

    private View adviertisement_layout;
    private ImageView advertisement_icon, advertisement_logo;
    private LinearLayout def_advertisement_logo;
    private TextView def_advertisement_text, time_adv;
    private LinearLayout adcertisement_pass;
    private TimeRunnable timeRunnable;
    /**
     * Countdown length in seconds.
     */
    private int MAX_TIME = 5;
    private int CurrentTime = 0;
    /**
     * A Handler made here is bound to the looper of the constructing thread, so the object must be
     * built on a thread with a looper, normally the main one.
     */
    private Handler handler = new Handler();
    /**
     * Set by stopTime; each pending tick checks it and stops without counting or rescheduling.
     */
    private boolean breakoff = false;
    private Context context;
    private InterruptListener mInterruptListener;

    private long startAdvertisementTime;
    /**
     * True only while an advertisement image is displayed; taps on the image are ignored
     * otherwise.
     */
    private boolean isenableClock = false;

    public AdvertisementView(Context context) {
        this.context = context;
        adviertisement_layout = View.inflate(context, R.layout.adviertisement_layout2, null);
        init(adviertisement_layout);

    }

    public ImageView getAdvertisement_icon() {
        return advertisement_icon;
    }

    private void init(View adviertisement_layout) {

        advertisement_icon = (ImageView) adviertisement_layout.findViewById(R.id.advertisement_icon);
        advertisement_logo = (ImageView) adviertisement_layout.findViewById(R.id.advertisement_logo);
        def_advertisement_logo = (LinearLayout) adviertisement_layout.findViewById(R.id.def_advertisement_logo);
        def_advertisement_text = (TextView) adviertisement_layout.findViewById(R.id.def_advertisement_text);
        time_adv = (TextView) adviertisement_layout.findViewById(R.id.time_adv);
        adcertisement_pass = (LinearLayout) adviertisement_layout.findViewById(R.id.adcertisement_pass);
        // Shows the full count before the first tick fires.
        time_adv.setText("" + MAX_TIME);
        initview();
        advertisement_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();

                if (!isenableClock) {
                    return;
                }
                // Reports whole seconds since rockonByTimw: 2,700 ms after the start gives 2.
                AdvertisementUtils.enterAdvertisement(context,(currentTimeMillis-startAdvertisementTime)/1000);
                if (mInterruptListener != null) {
                    // Hands the link stored under jump_link to the listener, and stops the timer
                    // only when a listener is set.
                    String preStringShareprefence = SharePrefenceTool.getInstance().getStringShareprefence("jump_link",SmartApplication.getContext(),"");
                    mInterruptListener.enterAdvertisement(preStringShareprefence);
                    stopTime();
                }

            }
        });
        adcertisement_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown first so no later tick can also fire timeOut after a skip.
                stopTime();

                // Runs the skip report on a new thread, off the click handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdvertisementUtils.interruptAdvertisement(context,(currentTimeMillis-startAdvertisementTime)/1000);//exit
                    }
                }).start();
            }
        });
    }


    /**
     * 如果广告图片缓存不存在，初始化默认的启动画面
     */
    public void initDefAdvertisementImage() {
        // The default screen disables image taps and hides the skip button while keeping its
        // space.
        isenableClock = false;
        advertisement_logo.setVisibility(View.GONE);
        def_advertisement_logo.setVisibility(View.VISIBLE);
        adcertisement_pass.setVisibility(View.INVISIBLE);
        adviertisement_layout.setBackgroundResource(R.drawable.bg_start);

    }

    /**
     * 显示广告图片
     */
    public void setAdcertisementImage(Bitmap bitmap) {
        isenableClock = true;
        def_advertisement_logo.setVisibility(View.GONE);
        def_advertisement_text.setVisibility(View.GONE);
        advertisement_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        advertisement_icon.setImageBitmap(bitmap);
        adcertisement_pass.setVisibility(View.VISIBLE);
        advertisement_logo.setVisibility(View.INVISIBLE);
    }

    /**
     *  判断广告图片文件是否存在  显示广告图片
     */
    public void showAdcertisementOldImage() {
        File file = AdvertisementUtils.getFile(context);
        // The image is shown only when the cached file exists and the network check passes;
        // otherwise the default screen appears and the countdown is stopped.
        if (file != null && HIbyBlueUtils.isNetwork_Normal(context)) {//文件存在 and 网络正常
            isenableClock = true;
            try {
                // 如果有广告 显示 不显示默认背景
                setAdcertisementImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } catch (java.lang.OutOfMemoryError e) {
                // If decoding the bitmap runs out of memory, it requests garbage collection and
                // falls back to the default screen instead of crashing.
                java.lang.System.gc();
                java.lang.System.runFinalization();
                initDefAdvertisementImage();
            }
        } else {// 不显示广告显示默认背景图片
            // stopTime also calls the listener's interruptTime, so the caller learns that no
            // advertisement will run.
            stopTime();
            initDefAdvertisementImage();
        }
    }

    private void initview() {
        // Places the skip button below the status bar: its top margin is the status bar height
        // plus 12 dp, with 12 dp on the right.
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) context);
        int statusBarHeight = tintManager.getConfig().getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adcertisement_pass.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight + HIbyBlueUtils.dip2px(context, 12), HIbyBlueUtils.dip2px(context, 12), 0);
        adcertisement_pass.setLayoutParams(layoutParams);
    }

    public View getView() {
        return adviertisement_layout;
    }


    public void rockonByTimw() {
        // Drops any pending tick so repeated calls never run two countdowns at once.
        handler.removeCallbacks(timeRunnable);
        timeRunnable = new TimeRunnable();
        CurrentTime = MAX_TIME;
        // Clearing breakoff lets the countdown restart even after an earlier stopTime.
        breakoff = false;

        startAdvertisementTime = System.currentTimeMillis();
        // The first tick fires one second after the start.
        handler.postDelayed(timeRunnable, 1000);
    }

    class TimeRunnable implements Runnable {
        @Override
        public void run() {
            if (!breakoff) {

                // With MAX_TIME 5 the ticks show 4, 3, 2, 1 and 0; at 0 nothing is rescheduled and
                // timeOut fires about five seconds after the start.
                CurrentTime--;
                // Keeps the label from showing a negative value.
                if (CurrentTime >= 0) {
                    time_adv.setText("" + CurrentTime);
                }
                if (CurrentTime > 0) {
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    // The timeout and its report happen only when a listener is set.
                    if (mInterruptListener != null) {
                        mInterruptListener.timeOut();
                        long currentTimeMillis = System.currentTimeMillis();
                        AdvertisementUtils.interruptAdvertisement(context,(currentTimeMillis-startAdvertisementTime)/1000);
                    }
                    //时间到
                }

            }
        }
    }

    public void stopTime() {
        // A tick already posted is not removed; it runs once, sees this flag and returns.
        this.breakoff = true;
        CurrentTime = 0;//最后可以显示0 所以 0 也是合法
        if (mInterruptListener != null) {
            mInterruptListener.interruptTime();
        }
    }


    public void setListener(InterruptListener mInterruptListener) {
        this.mInterruptListener = mInterruptListener;
    }

    /**
     * Receives the three ways the screen ends: interrupted, advertisement entered with its link,
     * or countdown expired.
     */
    public interface InterruptListener {
        void interruptTime();

        void enterAdvertisement(String jump_link);

        void timeOut();
    }
}

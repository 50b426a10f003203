/*
 * Shows a three-page swipeable intro of codec images and then opens DeviceScanActivity. onCreate
 * builds the image list before wiring the pager, because the pager adapter reads that list for its
 * page count and its pages. The start button is visible only on the last page. A click on it
 * starts the scan screen after a short delay, and so does a leftward swipe of more than 50 pixels
 * while the last page is showing. Swipes are measured in dispatchTouchEvent, which sees each touch
 * before the ViewPager handles it.
 */
package com.zalvira.blue.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.activity.PermissionsActivity;

import java.util.ArrayList;

public class GuideActivity extends PermissionsActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<ImageView> mImageViewList;
    private TextView mStart_experience;
    private ViewPager mViewPage;
    /**
     * X coordinate of the last ACTION_DOWN, used on ACTION_UP to measure the horizontal swipe
     * distance.
     */
    private float mStartPositionX;
    private String TAG = GuideActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);

        //show image
        initGuidImageResources();

        // Must come after the image list is built, since the adapter's getCount and
        // instantiateItem read mImageViewList.
        initViewPage();

        initStart();

    }

    /**
     * init and set start click
     * */
    private void initStart() {
        mStart_experience = (TextView)findViewById(R.id.start_experience);

        mStart_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDevicesScanActivity();
            }
        });

    }

    /**
     * init and set view page
     * */
    private void initViewPage() {
        mViewPage = (ViewPager)findViewById(R.id.guide_view_page);
        GuideViewPagerAdapter pagerAdapter = new GuideViewPagerAdapter();
        mViewPage.setAdapter(pagerAdapter);

        mViewPage.addOnPageChangeListener(this);
    }

    /**
     * set page move distance to start
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        int position = mViewPage.getCurrentItem();
        Log.w(TAG, "dispatchTouchEvent:position:  "+ position);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                mStartPositionX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:

                // A negative value means a leftward swipe; for example, down at x=300 and up at
                // x=200 gives -100, which passes the -50 threshold below.
                float moveDistance = ev.getX() - mStartPositionX;
                // On the first page the swipe distance is not checked, and the event goes straight
                // to normal dispatch.
                if (position == 0){
                    return super.dispatchTouchEvent(ev);
                }
                if (mImageViewList.size() > 0) {
                    // With three images, only index 2 counts as the last page.
                    if (position == mImageViewList.size() - 1) {

                        Log.w(TAG, "dispatchTouchEvent: moveDistance:  " + moveDistance);
                        if (moveDistance < -50) {
                            startDevicesScanActivity();
                        }
                    }
                }

                break;

        }

        // Every event is still passed on, so the ViewPager keeps paging normally even when the
        // scan screen is being launched.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * move to DeviceScanActivity
     * */
    private void startDevicesScanActivity() {

        // The no-argument Handler binds to the calling thread's Looper, here the UI thread; the
        // launch runs 50 ms after the click or swipe.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {

            @Override
            public void run() {

                // move to DeviceScanActivity
                Intent mDeviceScanAct=new Intent(getApplicationContext(), DeviceScanActivity.class);
                startActivity(mDeviceScanAct);

            }

        }, 50);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page shown at start does not trigger this callback, so the button's first visibility
        // comes from the layout.
        if (position == mImageViewList.size()-1){
            mStart_experience.setVisibility(View.VISIBLE);
        }else {
            mStart_experience.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the activity skips its default key handling,
        // including the back key.
        return false;
    }


    /**
     * ViewPage Adapter
     * */
    private class GuideViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page object returned is the ImageView itself, which is why isViewFromObject
            // compares the two by identity.
            container.addView(mImageViewList.get(position));
            return mImageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed so the same ImageView can be added again when the pager rebuilds
            // that page.
            container.removeView(mImageViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * init Guid ImageViews
     * */
    private void initGuidImageResources() {

        if (mImageViewList == null){
            mImageViewList = new ArrayList<>();
        }
        // Clearing keeps the list at exactly three entries if this method runs more than once.
        mImageViewList.clear();
        ImageView imageSBC = new ImageView(this);
        ImageView imageLDAC = new ImageView(this);
        ImageView imageAAC = new ImageView(this);

        imageSBC.setImageResource(R.drawable.device_image_sbc);
        imageLDAC.setImageResource(R.drawable.device_image_ldac);
        imageAAC.setImageResource(R.drawable.device_image_aac);

        mImageViewList.add(imageSBC);
        mImageViewList.add(imageLDAC);
        mImageViewList.add(imageAAC);
    }



}

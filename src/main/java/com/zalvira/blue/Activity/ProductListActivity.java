/*
 * Lists the available products in a grid, each with a name and an image, and opens the matching
 * beginner guide on tap. The list is fetched on a background thread, stored in the shared
 * DeviceInfo singleton and read back on the UI thread before the adapter is attached. A tap
 * fetches and stores the list again, then starts NewMemberGuideActivity with the tapped position,
 * which that screen uses to index the shared list. Product images load from a file under the app's
 * files directory when the remembered image URL matches the item. Otherwise they are downloaded
 * with Glide and saved there.
 */
package com.zalvira.blue.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.NotchScreenUtils;
import com.zalvira.blue.Utils.ProductBeginerGiudeInfo;
import com.zalvira.blue.Utils.ProductListGetOlineHelper;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ProductListActivity extends BaseActivity {
    private String TAG = ProductListActivity.class.getSimpleName();
    private GridView mGridview;
    private List<ProductBeginerGiudeInfo> mProductBeginerGiudeInfoList;
    private RelativeLayout mHead;
    private View mNo_products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_layout);
        initUi();
        initData();
        // Runs after initUi because it needs mHead.
        setDisplay();
    }

    private void setDisplay(){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHead.getLayoutParams();
        // Moves the header below the status bar.
        lp.setMargins(0, NotchScreenUtils.getStatusBarHeight(ProductListActivity.this), 0, 0);
    }

    private void initUi(){
        mGridview = (GridView)findViewById(R.id.gv_info);
        mHead = findViewById(R.id.head);
        mNo_products = findViewById(R.id.no_products);
        findViewById(R.id.btn_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {

        new Thread(){
            @Override
            public void run() {
                // The network fetch runs off the UI thread, and the result goes into the
                // DeviceInfo singleton so NewMemberGuideActivity can read the same list.
                List<ProductBeginerGiudeInfo> productListInfor = ProductListGetOlineHelper.getInstances().getProductListInfor(getApplicationContext(),"");
                DeviceInfo.getInstance().setProductBeginerGiudeInfoList(productListInfor);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter reads mProductBeginerGiudeInfoList, so the grid is set up
                        // only after this field is assigned.
                        mProductBeginerGiudeInfoList = DeviceInfo.getInstance().getProductBeginerGiudeInfoList();
                        if (mProductBeginerGiudeInfoList != null && mProductBeginerGiudeInfoList.size() > 0 ){
                            mNo_products.setVisibility(View.GONE);

                        }else {
                            mNo_products.setVisibility(View.VISIBLE);
                        }
                        // The grid is attached even when the list is empty or null; getCount then
                        // returns 0.
                        initGrideView();
                    }
                });
            }
        }.start();

    }

    private void initGrideView(){
        ProductListAdapter productListAdapter = new ProductListAdapter();
        mGridview.setAdapter(productListAdapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                sartNewMenmberActivity(position);
            }
        });
    }

    private void sartNewMenmberActivity(int position) {

        new Thread(){
            @Override
            public void run() {
                // The list is fetched and stored again before the next screen starts, so the
                // passed position indexes this fresh copy of the shared list.
                List<ProductBeginerGiudeInfo> productListInfor = ProductListGetOlineHelper.getInstances().getProductListInfor(getApplicationContext(),"");
                DeviceInfo.getInstance().setProductBeginerGiudeInfoList(productListInfor);
                Intent intent = new Intent(ProductListActivity.this, NewMemberGuideActivity.class);
                // The receiving screen treats -1 as no selection and shows its no-products message
                // for a position outside the list.
                intent.putExtra("clickPosition", position);
                startActivity(intent);
            }
        }.start();


    }

    private class ProductListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mProductBeginerGiudeInfoList == null ?0: mProductBeginerGiudeInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Item ids are simply the row positions.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are inflated only when no recycled view is given; recycled rows reuse the
            // ViewHolder kept in their tag.
            if(view==null){
                view = View.inflate(ProductListActivity.this, R.layout.product_list_item, null);
                holder=new ViewHolder();
                holder.itemtitle=(TextView) view.findViewById(R.id.tv_product_name);
                holder.itemImg=(ImageView)view.findViewById(R.id.tv_product_img);
                view.setTag(holder);

            }else{
                holder=(ViewHolder) view.getTag();

            }
            setResoucesInfo(i,holder);
            return view;
        }

        private void setResoucesInfo(int i,ViewHolder holder) {
            if (mProductBeginerGiudeInfoList != null && mProductBeginerGiudeInfoList.size() > 0 ){
                ProductBeginerGiudeInfo productBeginerGiudeInfo = mProductBeginerGiudeInfoList.get(i);
                holder.itemtitle.setText(productBeginerGiudeInfo.getPrductName());
                // The imageUrl key holds a single URL, the last one downloaded, so the saved file
                // is used only for the item whose URL matches it; other items are downloaded
                // again.
                String imageUrl = SharePrefenceTool.getInstance().getStringShareprefence("imageUrl", ProductListActivity.this, "");
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(productBeginerGiudeInfo.getImageUrl())) {

                    //read image
                    File file = resolveImageFile(productBeginerGiudeInfo.getImageName());


                    // A matching URL whose file is missing also falls back to a download.
                    if (file != null && file.exists()) {
                        Glide.with(ProductListActivity.this).load(file).into(holder.itemImg);

                    }else {
                        getImageOnlne(holder, productBeginerGiudeInfo);
                    }
                }else {
                    getImageOnlne(holder, productBeginerGiudeInfo);

                }
            }
        }

        private void getImageOnlne(ViewHolder holder, ProductBeginerGiudeInfo productBeginerGiudeInfo) {
            // The URL is stored before the download finishes, so it is remembered even if the
            // download or the save fails.
            SharePrefenceTool.getInstance().setStringSharedPreference("imageUrl",productBeginerGiudeInfo.getImageUrl(),ProductListActivity.this);
            Glide.with(ProductListActivity.this).asBitmap().load(productBeginerGiudeInfo.getImageUrl()).into(new BitmapImageViewTarget(holder.itemImg) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The super call puts the bitmap into the ImageView before the copy is written
                    // to disk.
                    super.onResourceReady(resource, transition);
                    //应用内
                    saveImage(productBeginerGiudeInfo.getImageName(),resource);
                }
            });
        }

        private void saveImage(String savepath, Bitmap mBitmap) {
            try {
                File savaFile = resolveImageFile(savepath);
                // A name that resolves outside the files directory gives null, and nothing is
                // written.
                if (savaFile == null) {
                    return;
                }
                FileOutputStream fos = null;

                fos = new FileOutputStream(savaFile);
                try {
                    // PNG is lossless, so the quality value 100 has no effect.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    // The stream is closed in finally even when compress or flush throws; any
                    // error is then printed and swallowed by the outer catch.
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Resolves an image name to a file inside the app's files directory, or returns null. Both
     * paths are canonicalized, so dot-dot parts and symbolic links are resolved before the check.
     * For example, a name of ../shared_prefs/x.png resolves to a sibling of the files directory,
     * fails the prefix test and returns null. Requiring a separator after the base path also
     * rejects the base directory itself, and any sibling directory whose name merely starts with
     * the same text.
     */
    private File resolveImageFile(String imageName) {
        if (imageName == null) {
            return null;
        }
        try {
            File base = getFilesDir().getCanonicalFile();
            File file = new File(base, imageName).getCanonicalFile();
            if (!file.getPath().startsWith(base.getPath() + File.separator)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Holds a row's title and image views so that recycled rows skip findViewById.
     */
    class ViewHolder{
        TextView itemtitle;
        ImageView itemImg;
    }
}

package com.zalvira.blue.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class DownloadPictureTools {
    private static final String TAG = "DownloadPictureTools";

    /**
     * Used only when setmDataUri has not been called on the shared instance.
     */
    private String mDataUri = "http://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539672900105&di=19dc6879b919df3b283990fe04dcab2e&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2017-12-14%2F5a31d85d02446.jpg";
    /**
     * Written by the decoding step on an IO thread and holds the last decoded image.
     */
    private Bitmap bitmap;
    private DownLoadPictureLisenner lisenner;
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    public static volatile DownloadPictureTools tools = null;

    private DownloadPictureTools() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static DownloadPictureTools getInstance() {
        if (tools == null) {
            synchronized (DownloadPictureTools.class) {
                if (tools == null) {
                    tools = new DownloadPictureTools();
                }
            }
        }
        return tools;
    }

    public DownloadPictureTools setmDataUri(String uri) {
        // Plain string concatenation onto AdvertisementUtils2.getBaseUrl(), so the caller must
        // supply the separator the base expects.
        mDataUri = AdvertisementUtils2.getBaseUrl() + uri;
        Log.d(TAG, "setmDataUri: mDataUri: "+AdvertisementUtils2.getBaseUrl() + uri);
        return this;
    }

    /**
     * 下载图片,成功,失败回调
     */
    public  void toDownLoadPicture(){
        Retrofit retrofit = AdvertisementUtils2.setRetrofit();
        DownLoadPictureService download = retrofit.create(DownLoadPictureService.class);

        // mDataUri is read at this point, so a later setmDataUri call does not change a request
        // that has already started.
        download.DownLoadOrCodePicture(mDataUri)
                .subscribeOn(Schedulers.io())  //在非主线程执行
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        bitmap = null;
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            // decodeStream returns null for bytes it cannot decode, and RxJava 2's
                            // map rejects null, so that case goes to onError rather than onNext.
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  //在主线程执行
                .subscribe(new Observer<Bitmap>() {
                    Disposable mDisposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        lisenner.onSuccess(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        lisenner.onFailued();
                        if (mDisposable != null && !mDisposable.isDisposed()){
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null && !mDisposable.isDisposed()){
                            mDisposable.dispose();
                        }
                    }
                });
    }

    //接口请求
    public interface DownLoadPictureService{
        @GET
        Observable<ResponseBody> DownLoadOrCodePicture(@Url String url);
    }

    //回调接口,执行具体方法
    public DownloadPictureTools setDownLoadPictureLisenner(DownLoadPictureLisenner lisenner) {
        this.lisenner = lisenner;
        return this;
    }
    /**
     * Each download ends in onSuccess or onFailued, both delivered on the main thread.
     */
    public interface DownLoadPictureLisenner{
        void onSuccess(Bitmap bitmap);
        void onFailued();
    }
}

/*
 * Builds form-encoded POST requests to the advert server from fields held in one shared instance.
 * setDownloadData must come before getAdvertisementMessage, and setUploadData before
 * uploadAdvShowMessage. The two setters share the country, display and mac fields, so the most
 * recent call decides them. Each request builds its own Retrofit and runs on the io scheduler.
 * Only the download reply reaches a listener, on the main thread.
 */
package com.zalvira.blue.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Network side of the splash advert: asks the advert server for the current advert and reports
 * how long one was shown. Both are form POSTs relative to the advert base URL.
 */
public class AdvertisementUtils2 {
    private static AdvertisementUtils2 instance;

    /**
     * Request fields persist between calls, so a request sends whatever the last setter stored.
     */
    private String mCountry;
    private String mDisplay;
    private String mPictureId;
    private String mMac;
    private String mTimeRemaining;
    private String mStatus;
    private String mAdvId;
    /**
     * Set only by setDownloadData; the upload request never uses it.
     */
    private AdvertisementUtils.DownlodaListener<String> mListener;

    interface AdvertisementService {
        @FormUrlEncoded
        @POST("getAdvertisement")
        Observable<ResponseBody> getAdvertisement(@Field("country") String country, @Field("display") String display,
                                                  @Field("pictureId") String pictureId, @Field("mac") String mac);

        @FormUrlEncoded
        @POST("uploadAdvShow")
        Observable<ResponseBody> uploadAdvShow(@Field("country") String country, @Field("display") String display,
                                               @Field("timeRemaining") String timeRemaining, @Field("status") String status,
                                               @Field("mac") String mac, @Field("advId") String advId);
    }

    public static synchronized AdvertisementUtils2 getInstance() {
        if (instance == null) {
            instance = new AdvertisementUtils2();
        }
        return instance;
    }

    public static String getBaseUrl() {
        return DebugConfig.getAdvertisementUrl();
    }

    /**
     * Retrofit on the advert base URL, with the RxJava 2 adapter for Observable services.
     */
    public static Retrofit setRetrofit() {
        // No converter is added because both calls return a raw ResponseBody, which Retrofit
        // supports by itself; the base URL must end with "/" or Retrofit's baseUrl throws.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns this so the download request can be chained right after it.
     */
    public AdvertisementUtils2 setDownloadData(String country, String display, String pictureId, String mac,
                                               AdvertisementUtils.DownlodaListener<String> listener) {
        mCountry = country;
        mDisplay = display;
        mPictureId = pictureId;
        mMac = mac;
        mListener = listener;
        return this;
    }

    public AdvertisementUtils2 setUploadData(String country, String display, String timeRemaining, String status,
                                             String mac, String advId) {
        mCountry = country;
        mDisplay = display;
        mTimeRemaining = timeRemaining;
        mStatus = status;
        mMac = mac;
        mAdvId = advId;
        return this;
    }

    /**
     * Hands the reply body to the listener on the main thread, or onFiald on any failure.
     */
    public void getAdvertisementMessage() {
        // Captured now, so a later setDownloadData cannot change which listener gets this reply.
        final AdvertisementUtils.DownlodaListener<String> listener = mListener;
        // The body is read as a string on the io thread; a non-2xx reply or a network error
        // reaches onFiald instead.
        setRetrofit().create(AdvertisementService.class)
                .getAdvertisement(mCountry, mDisplay, mPictureId, mMac)
                .map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResponse, e -> listener.onFiald());
    }

    public void uploadAdvShowMessage() {
        // The reply body is closed unread, and a failure is only printed.
        setRetrofit().create(AdvertisementService.class)
                .uploadAdvShow(mCountry, mDisplay, mTimeRemaining, mStatus, mMac, mAdvId)
                .subscribeOn(Schedulers.io())
                .subscribe(ResponseBody::close, Throwable::printStackTrace);
    }
}

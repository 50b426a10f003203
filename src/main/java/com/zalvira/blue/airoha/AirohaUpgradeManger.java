/*
 * Drives an earbud firmware update through the AirohaSDK FOTA control and relays its progress to
 * one AirohaUpgradeStateInterfance. Callers set the interface and call initUpgrade first, which
 * records whether both earbuds are targeted and registers a status listener while a device is
 * connected. startDataTransfer then sends the image on a new thread, CommitDataAndApply applies it
 * and arms a 15-second timeout, and finshUpgrade unregisters the listener. The listener turns SDK
 * status changes into success, transfer-finished and abort callbacks and cancels the timeout on
 * success. All state lives in the singleton, which the static nested classes reach through
 * getInstance.
 */
package com.zalvira.blue.airoha;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.ota.AirohaFOTAControl;
import com.airoha.sdk.api.ota.FotaInfo;
import com.airoha.sdk.api.ota.FotaSettings;
import com.airoha.sdk.api.utils.FotaStatus;
import com.zalvira.blue.Interface.AirohaUpgradeStateInterfance;
import com.zalvira.blue.Utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AirohaUpgradeManger {
    private static final String TAG = "AirohaUpgradeManger";
    private static volatile AirohaUpgradeManger manger;
    private AirohaUpgradeStateInterfance mInterfance;
    /**
     * Set by initUpgrade. It chooses the Dual or Single target in both startDataTransfer and
     * checkDfuModeInfomation, so initUpgrade must run first for a dual update.
     */
    private boolean isDouble;
    /**
     * Built with Handler's no-argument constructor when the singleton is created, so it binds to
     * the Looper of the thread that first calls getInstance. That thread needs a Looper, and the
     * posted abort and timeout callbacks run on it.
     */
    private MyHander mHander = new MyHander();
    private AirohaFotaStateLisenter mStatelisenter;
    /**
     * A single shared instance, so the removeCallbacks on success cancels exactly what
     * CommitDataAndApply posted.
     */
    private TimeOutRunnable mTimeOutRunnable;




    private AirohaUpgradeManger() {

    }

    public static AirohaUpgradeManger getInstance(){
        if(manger == null){
            synchronized (AirohaUpgradeManger.class){
                if(manger == null){
                    manger = new AirohaUpgradeManger();
                }
            }
        }
        return manger;
    }

    public void setmInterfance(AirohaUpgradeStateInterfance mInterfance){
        this.mInterfance = mInterfance;
    }

    /**
     * 准备OTA 升级，注册FOTA 状态监听
     */
    public void initUpgrade(boolean isDouble) {
        this.isDouble = isDouble;
        if (mStatelisenter == null) {
            mStatelisenter = new AirohaFotaStateLisenter();
        }
        if (mTimeOutRunnable == null) {
            mTimeOutRunnable = new TimeOutRunnable();
        }
        // With no connected device or no FOTA control nothing is registered, and no status or
        // progress callbacks will arrive.
        if (AirohaSdkManger.getInstance().isAirohaDevicesConnect()) {
            if (AirohaSDK.getInst().getAirohaFotaControl() != null) {
                AirohaSDK.getInst().getAirohaFotaControl().registerOTAStatusListener(mStatelisenter);
            }
        }
    }

    /**
     * 停止传输数据
     */
    public void stopDataTransfer() {
        AirohaSDK.getInst().getAirohaFotaControl().stopDataTransfer();
    }


    /**
     * 移除FOTA 状态监听
     */
    public void finshUpgrade() {
        if (AirohaSdkManger.getInstance().isAirohaDevicesConnect()) {
            if (mStatelisenter != null && AirohaSDK.getInst().getAirohaFotaControl() != null) {
                // Removes the same listener instance that initUpgrade registered. The instance is
                // kept, so a later initUpgrade registers it again.
                AirohaSDK.getInst().getAirohaFotaControl().unregisterOTAStatusListener(mStatelisenter);
            }
        }
    }

    /**
     * @param filePath 升级包文件路径
     */
    public void startDataTransfer(String filePath) {
        // Runs on a new thread. Exceptions, including a missing FOTA control, are printed and
        // reported to the listener as an abort.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FotaSettings.FotaTypeEnum mType = FotaSettings.FotaTypeEnum.Typical;
                    //边耳机标识
                    FotaSettings.FotaTargetEnum mTargets ;
                    if(isDouble){
                        mTargets = FotaSettings.FotaTargetEnum.Dual;
                    }else {
                        mTargets = FotaSettings.FotaTargetEnum.Single;
                    }

                    // Typical type with adaptive mode; filePath is passed for both path arguments.
                    FotaSettings fotaSettings = new FotaSettings(mType, mTargets, filePath, filePath);
                    fotaSettings.setBatteryLevelThrd(30);//耳机电量不能低于30才进行升级
                    fotaSettings.setFotaMode(FotaSettings.FotaModeEnum.Adaptive);
                    AirohaSDK.getInst().getAirohaFotaControl().startDataTransfer(fotaSettings, null);

                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch runs on the worker thread, so the abort callback is posted to
                    // mHander's thread.
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mInterfance != null) {
                                mInterfance.OnDataTranceferAbort();
                            }
                        }
                    });
                }

            }
        }).start();
    }


    /**
     * 确定数据传输并应用新固件，并开始超时计时
     * @param delay delay before the new firmware is applied
     */
    public void CommitDataAndApply(int delay) {
        if (AirohaSdkManger.getInstance().isAirohaDevicesConnect()) {
            AirohaSDK.getInst().getAirohaFotaControl().applyNewFirmware(delay);
            // Armed only when a device is connected; it fires onUpgradeTimeOut after 15000 ms
            // unless STATUS_SUCCEED removes it first. Calling this twice posts it twice, and one
            // removeCallbacks clears both posts.
            mHander.postDelayed(mTimeOutRunnable,15000);
        }
    }

    /**
     * 查询DFU 信息并打印
     */
    @SuppressLint("CheckResult")
    public void checkDfuModeInfomation() {
        // just() takes the control on the calling thread, and RxJava 2 rejects null, so the FOTA
        // control must exist. Because observeOn comes after map, requestDFUInfo runs on a
        // background thread.
        Observable.just(AirohaSDK.getInst().getAirohaFotaControl())
                .subscribeOn(Schedulers.newThread())
                .map(new Function<AirohaFOTAControl, FotaInfo>() {
                    @Override
                    public FotaInfo apply(AirohaFOTAControl airohaFOTAControl) throws Exception {
                        FotaInfo info;
                        if (isDouble) {
                            info = airohaFOTAControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);
                        } else {
                            info = airohaFOTAControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Single);
                        }
                        return info;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FotaInfo>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(FotaInfo info) {
                // Logs the DFU info on the main thread. The stream then completes and the
                // disposable is released.
                LogUtils.d(TAG, "onNext: info: "
                        + "getFwVersion: " + info.getFwVersion()
                        + ",getPartnerFwVersion:" + info.getPartnerFwVersion()
                        + ", getFlashSize" + info.getFlashSize());
            }

            @Override
            public void onError(Throwable e) {
                cancel();
            }

            @Override
            public void onComplete() {
                cancel();
            }

            // Disposes the subscription once, on error or on completion. An error from
            // requestDFUInfo is dropped without being logged.
            private void cancel() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }


    /**
     * Reads the interface through the singleton at run time, so an interface set after
     * CommitDataAndApply still receives the timeout.
     */
    private class TimeOutRunnable implements Runnable {
        @Override
        public void run() {
            if (AirohaUpgradeManger.getInstance().mInterfance != null) {
                AirohaUpgradeManger.getInstance().mInterfance.onUpgradeTimeOut();
            }
        }
    }


    /**
     * Static, so it reaches the manager's handler, timeout and interface through getInstance; it
     * is registered by initUpgrade.
     */
    private static class AirohaFotaStateLisenter implements AirohaFOTAControl.AirohaFOTAStatusListener {

        @Override
        public void onFotaStatusChanged(FotaStatus fotaStatus) {
            LogUtils.d(TAG, "onFotaStatusChanged: fotaStatus: " + fotaStatus);
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("FotaStatus", fotaStatus.getName());
            message.setData(bundle);
            // handleMessage is called directly rather than sent, so onFotoMessageChange runs
            // synchronously on whichever thread delivers this status, before the switch below.
            getInstance().mHander.handleMessage(message);
            switch (fotaStatus) {
                case STATUS_SUCCEED:
                    // 升级完成
                    if (AirohaUpgradeManger.getInstance().mInterfance != null) {
                        AirohaUpgradeManger.getInstance().mInterfance.onUpgradeSuccess();
                        // The timeout is removed only inside this null check, so with no interface
                        // set a pending timeout still runs and finds no interface.
                        AirohaUpgradeManger.getInstance().mHander.removeCallbacks(getInstance().mTimeOutRunnable);
                    }
                    break;
                case STATUS_REBOOT:
                case STATUS_AUTO_REBOOT:
                    // 确认数据传输并应用新固件，一旦完成数据传输，耳机将重新启动
                    if (AirohaUpgradeManger.getInstance().mInterfance != null) {
                        AirohaUpgradeManger.getInstance().mInterfance.onDataTranceferFinsh();
                    }
                    break;
                case DEVICE_CANCELLED:
                case USER_CANCELLED:
                    if (AirohaUpgradeManger.getInstance().mInterfance != null) {
                        AirohaUpgradeManger.getInstance().mInterfance.OnDataTranceferAbort();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFotaProgressChanged(int fotaProgress) {
            LogUtils.d(TAG, "current upgrade progress: " + fotaProgress);
            // Progress values are passed through unchanged, on the thread that delivers them.
            if (AirohaUpgradeManger.getInstance().mInterfance != null) {
                AirohaUpgradeManger.getInstance().mInterfance.onUpgradeProgressChange(fotaProgress);
            }
        }
    }

    private static class MyHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects the status name under the "FotaStatus" key, as put there by
            // onFotaStatusChanged; any other message yields a null key.
            final String key = msg.getData().getString("FotaStatus");
            if (AirohaUpgradeManger.getInstance().mInterfance != null) {
                AirohaUpgradeManger.getInstance().mInterfance.onFotoMessageChange(key);
            }
        }
    }
}

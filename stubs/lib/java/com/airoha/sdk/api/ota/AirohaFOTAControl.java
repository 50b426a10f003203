// Stands in for the Airoha SDK (class AirohaFOTAControl): firmware update over the link, with status and progress on the main thread.
package com.airoha.sdk.api.ota;

import android.os.Handler;
import android.os.Looper;

import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.api.utils.FotaStatus;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class AirohaFOTAControl {
    private static final int CHUNK = 512;
    private static final long TIMEOUT_MS = 10000;
    private final AirohaConnector mConnector;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<AirohaFOTAStatusListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mStopped;

    public interface AirohaFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus status);

        void onFotaProgressChanged(int progress);
    }

    public AirohaFOTAControl(AirohaConnector connector) {
        mConnector = connector;
    }

    public void registerOTAStatusListener(AirohaFOTAStatusListener listener) {
        mListeners.add(listener);
    }

    public void unregisterOTAStatusListener(AirohaFOTAStatusListener listener) {
        mListeners.remove(listener);
    }

    /** Blocks until the earbuds answer. */
    public FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum target) throws IOException {
        DataInputStream in = call(AirohaConnector.OP_DFU_INFO, out -> out.writeByte(target.ordinal()));
        return new FotaInfo(in.readUTF(), in.readUTF(), in.readInt());
    }

    /**
     * Blocks while the image goes over in chunks; ends with STATUS_REBOOT (ready to apply) or DEVICE_CANCELLED.
     * listener, when given, is registered like registerOTAStatusListener.
     */
    public void startDataTransfer(FotaSettings settings, AirohaFOTAStatusListener listener) throws IOException {
        if (listener != null) {
            registerOTAStatusListener(listener);
        }
        File file = new File(settings.getFilePath());
        byte[] image = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(image);
        }
        mStopped = false;
        try {
            call(AirohaConnector.OP_FOTA_START, out -> {
                out.writeByte(settings.getType().ordinal());
                out.writeByte(settings.getTarget().ordinal());
                out.writeByte(settings.getFotaMode().ordinal());
                out.writeInt(settings.getBatteryLevelThrd());
                out.writeInt(image.length);
            });
            int progress = -1;
            for (int offset = 0; offset < image.length && !mStopped; offset += CHUNK) {
                int start = offset;
                int length = Math.min(CHUNK, image.length - offset);
                call(AirohaConnector.OP_FOTA_DATA, out -> {
                    out.writeInt(start);
                    out.write(image, start, length);
                });
                int now = (int) ((start + length) * 100L / image.length);
                if (now != progress) {
                    progress = now;
                    mMain.post(() -> {
                        for (AirohaFOTAStatusListener l : mListeners) {
                            l.onFotaProgressChanged(now);
                        }
                    });
                }
            }
            if (!mStopped) {
                status(FotaStatus.STATUS_REBOOT);
            }
        } catch (IOException e) {
            if (!mStopped) {
                status(FotaStatus.DEVICE_CANCELLED);
            }
        }
    }

    public void applyNewFirmware(int delay) {
        mConnector.send(AirohaConnector.OP_FOTA_APPLY, out -> out.writeInt(delay),
                (ok, in) -> status(ok ? FotaStatus.STATUS_SUCCEED : FotaStatus.DEVICE_CANCELLED));
    }

    public void stopDataTransfer() {
        mStopped = true;
        mConnector.send(AirohaConnector.OP_FOTA_STOP, null, (ok, in) -> { });
        status(FotaStatus.USER_CANCELLED);
    }

    private DataInputStream call(int op, AirohaConnector.Encoder body) throws IOException {
        BlockingQueue<Object> answer = new ArrayBlockingQueue<>(1);
        mConnector.send(op, body, (ok, in) -> answer.add(ok ? in : Boolean.FALSE));
        try {
            Object reply = answer.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (reply instanceof DataInputStream) {
                return (DataInputStream) reply;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new IOException("FOTA op " + op + " failed");
    }

    private void status(FotaStatus status) {
        mMain.post(() -> {
            for (AirohaFOTAStatusListener l : mListeners) {
                l.onFotaStatusChanged(status);
            }
        });
    }
}

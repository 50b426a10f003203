package com.zalvira.blue.Utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.manager.MainGaiaManager;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.model.codec.Codec;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers for the phone's A2DP codec settings (tags 202-207: codec, sample rate, bits, channel
 * mode, LDAC quality, UAT quality) and the UAT advanced values (tags 301-306, kept in preferences
 * under the tag), plus the status header's battery, codec and sample-rate helpers.
 * Each settings tag has a titles array and a values array of the same order; the values are
 * Android's codec configuration values.
 */
public class Util {
    static final int TAG_CODEC = 202;
    private static final int TAG_GENRE = 306;
    private static final String VBR = "vbr";
    private static final int BATTERY_READ_INTERVAL = 5000;
    /**
     * {min, max, step, default} of the UAT advanced values 301-305: bit rate (kbps), max Q, min Q,
     * spec and noise.
     */
    private static final int[][] UAT_RANGES = {{200, 1200, 10, 900}, {0, 31, 1, 20}, {0, 31, 1, 10}, {0, 100, 1, 50}, {0, 100, 1, 0}};
    private static final int[] UAT_TITLES = {R.string.uat_bit_rate, R.string.uat_max, R.string.uat_min, R.string.uat_spec,
            R.string.uat_noise, R.string.uat_genre};
    private static final int[] SETTING_TITLES = {R.string.codec_setting, R.string.sample_setting, R.string.bits_setting,
            R.string.channel_set, R.string.ldac_setting, R.string.uat_setting};
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Runnable sBatteryReader;

    public static int dip2px(Context context, int dpValue) {
        return HIbyBlueUtils.dip2px(context, dpValue);
    }

    public static List<BluetoothDevice> getConnectBtDevice() {
        return HIbyBlueUtils.getConnectDevices();
    }

    // ---------------- A2DP codec settings ----------------

    /**
     * {titles, values} array ids of a tag, or null for a tag without a list.
     */
    private static int[] getArrays(int tag) {
        switch (tag) {
            case TAG_CODEC:
                return new int[]{R.array.bluetooth_a2dp_codec_titles, Build.VERSION.SDK_INT >= 28
                        ? R.array.bluetooth_a2dp_codec_values_api28 : R.array.bluetooth_a2dp_codec_values};
            case 203:
                return new int[]{R.array.bluetooth_a2dp_codec_sample_rate_titles, R.array.bluetooth_a2dp_codec_sample_rate_values};
            case 204:
                return new int[]{R.array.bluetooth_a2dp_codec_bits_per_sample_titles_all, R.array.bluetooth_a2dp_codec_bits_per_sample_values};
            case 205:
                return new int[]{R.array.bluetooth_a2dp_codec_channel_mode_titles, R.array.bluetooth_a2dp_codec_channel_mode_values};
            case 206:
                return new int[]{R.array.bluetooth_a2dp_codec_ldac_playback_quality_titles, R.array.bluetooth_a2dp_codec_ldac_playback_quality_values};
            case 207:
                return new int[]{R.array.bluetooth_a2dp_codec_uat_quality_titles, R.array.bluetooth_a2dp_codec_uat_quality_values};
            case TAG_GENRE:
                return new int[]{R.array.bluetooth_a2dp_uat_genre_titles, R.array.bluetooth_a2dp_uat_genre_values};
            default:
                return null;
        }
    }

    public static String[] getStringList(Context context, int tag) {
        int[] arrays = getArrays(tag);
        return arrays == null ? new String[0] : context.getResources().getStringArray(arrays[0]);
    }

    public static String getTitle(Context context, int tag) {
        return context.getString(SETTING_TITLES[tag - TAG_CODEC]);
    }

    /**
     * The choices the current codec allows: the full list's leading entries.
     */
    public static String[] getCurrentCodecSupportList(Context context, int tag, String codecName) {
        int id;
        if (tag == TAG_CODEC) {
            List<String> uatModels = getSupportUATmodlelist();
            id = uatModels != null && uatModels.contains(Build.MODEL)
                    ? R.array.bluetooth_a2dp_codec_titles : R.array.bluetooth_a2dp_codec_titles_not_uat;
        } else if (tag == 203) {
            id = "UAT".equals(codecName) ? R.array.bluetooth_a2dp_codec_sample_rate_titles
                    : "LDAC".equals(codecName) ? R.array.bluetooth_a2dp_codec_sample_rate_titles_ldac
                    : R.array.bluetooth_a2dp_codec_sample_rate_titles_defalut;
        } else if (tag == 204) {
            id = "UAT".equals(codecName) || "LDAC".equals(codecName) ? R.array.bluetooth_a2dp_codec_bits_per_sample_titles_all
                    : codecName != null && codecName.contains("HD") ? R.array.bluetooth_a2dp_codec_bits_per_sample_titles_two
                    : R.array.bluetooth_a2dp_codec_bits_per_sample_titles_one;
        } else {
            return getStringList(context, tag);
        }
        return context.getResources().getStringArray(id);
    }

    /**
     * Position of the current value in the tag's list; -1 when it is not known.
     */
    public static int getValuePostion(Context context, int tag) {
        if (tag == TAG_GENRE) {
            return SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(tag), context, getUatDefValue(tag));
        }
        int[] arrays = getArrays(tag);
        BluetoothCodecConfig config = A2dpSettingsHelper.getInstance().getCodecConfig();
        if (arrays == null || config == null) {
            return -1;
        }
        long value;
        switch (tag) {
            case TAG_CODEC:
                value = config.getCodecType();
                break;
            case 203:
                value = config.getSampleRate();
                break;
            case 204:
                value = config.getBitsPerSample();
                break;
            case 205:
                value = config.getChannelMode();
                break;
            default:
                value = config.getCodecSpecific1();
                break;
        }
        return Arrays.asList(context.getResources().getStringArray(arrays[1])).indexOf(String.valueOf(value));
    }

    public static String getSummary(Context context, int tag) {
        String[] list = getStringList(context, tag);
        int position = getValuePostion(context, tag);
        return position >= 0 && position < list.length ? list[position] : "";
    }

    /**
     * Sets the codec configuration of the connected headset to the value at the position of the
     * tag's list. A codec choice without a codec type ("system selection") hands the choice back
     * to the system by lowering the current codec's priority.
     */
    public static void setValue(Context context, int tag, int position) {
        BluetoothCodecConfig config = A2dpSettingsHelper.getInstance().getCodecConfig();
        if (config == null) {
            return;
        }
        int value = Integer.parseInt(context.getResources().getStringArray(getArrays(tag)[1])[position]);
        BluetoothCodecConfig.Builder builder = copyConfig(config);
        switch (tag) {
            case TAG_CODEC:
                if (value == BluetoothCodecConfig.SOURCE_CODEC_TYPE_INVALID) {
                    builder.setCodecPriority(BluetoothCodecConfig.CODEC_PRIORITY_DEFAULT);
                } else {
                    builder.setCodecType(value).setSampleRate(BluetoothCodecConfig.SAMPLE_RATE_NONE)
                            .setBitsPerSample(BluetoothCodecConfig.BITS_PER_SAMPLE_NONE)
                            .setChannelMode(BluetoothCodecConfig.CHANNEL_MODE_NONE).setCodecSpecific1(0);
                }
                break;
            case 203:
                builder.setSampleRate(value);
                break;
            case 204:
                builder.setBitsPerSample(value);
                break;
            case 205:
                builder.setChannelMode(value);
                break;
            default:
                builder.setCodecSpecific1(value);
                break;
        }
        A2dpSettingsHelper.getInstance().setCodecConfig(builder.build());
    }

    private static BluetoothCodecConfig.Builder copyConfig(BluetoothCodecConfig config) {
        return new BluetoothCodecConfig.Builder().setCodecType(config.getCodecType())
                .setCodecPriority(BluetoothCodecConfig.CODEC_PRIORITY_HIGHEST).setSampleRate(config.getSampleRate())
                .setBitsPerSample(config.getBitsPerSample()).setChannelMode(config.getChannelMode())
                .setCodecSpecific1(config.getCodecSpecific1()).setCodecSpecific2(config.getCodecSpecific2())
                .setCodecSpecific3(config.getCodecSpecific3()).setCodecSpecific4(config.getCodecSpecific4());
    }

    /**
     * Phone models that support UAT, from the online supported-device list; null before it loads.
     */
    public static List<String> getSupportUATmodlelist() {
        return SupportDevicesInfo.getInfo().getmSupportList();
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // ---------------- UAT advanced values ----------------

    /**
     * Writes the stored UAT advanced values into the codec-specific fields of the current codec
     * configuration: 2 = vbr << 16 | bit rate, 3 = max Q << 8 | min Q,
     * 4 = spec << 16 | noise << 8 | genre value.
     */
    public static void writeUatConfig(Context context) {
        BluetoothCodecConfig config = A2dpSettingsHelper.getInstance().getCodecConfig();
        if (config == null) {
            return;
        }
        int genre = Integer.parseInt(context.getResources().getStringArray(R.array.bluetooth_a2dp_uat_genre_values)[getValuePostion(context, TAG_GENRE)]);
        long vbr = SharePrefenceTool.getInstance().getIntShareprefence(VBR, context, 0);
        A2dpSettingsHelper.getInstance().setCodecConfig(copyConfig(config)
                .setCodecSpecific2(vbr << 16 | getUatValue(context, 301))
                .setCodecSpecific3(getUatValue(context, 302) << 8 | getUatValue(context, 303))
                .setCodecSpecific4(getUatValue(context, 304) << 16 | getUatValue(context, 305) << 8 | genre)
                .build());
    }

    private static long getUatValue(Context context, int tag) {
        return SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(tag), context, getUatDefValue(tag));
    }

    public static String getUatTitle(Context context, int tag) {
        return context.getString(UAT_TITLES[tag - 301]);
    }

    public static int getUatDefValue(int tag) {
        return tag >= 301 && tag <= 305 ? UAT_RANGES[tag - 301][3] : 0;
    }

    public static int getUatMinValue(int tag) {
        return UAT_RANGES[tag - 301][0];
    }

    public static String getUatMaxValue(int tag) {
        return String.valueOf(UAT_RANGES[tag - 301][1]);
    }

    public static int getUatProgressMax(int tag) {
        int[] range = UAT_RANGES[tag - 301];
        return (range[1] - range[0]) / range[2];
    }

    public static int valueToProgress(int tag, int value) {
        int[] range = UAT_RANGES[tag - 301];
        return (value - range[0]) / range[2];
    }

    public static int progressToValue(int tag, int progress) {
        int[] range = UAT_RANGES[tag - 301];
        return range[0] + progress * range[2];
    }

    // ---------------- status header ----------------

    /**
     * The battery table (voltage to percent) of the product profile, or null without one.
     */
    public static List<AudioEffectInfo.VoltageInfo> getVoltages() {
        AudioEffectInfo info = DeviceInfo.getInstance().getAudioEffectInfo();
        if (info == null || info.getVoltageInfoList() == null) {
            return null;
        }
        return info.getVoltageInfoList().getVoltageInfos();
    }

    /**
     * The highest percent of the table whose voltage the reading reaches; 0 below every row.
     */
    public static int getBatteryLevel(int vdc, List<AudioEffectInfo.VoltageInfo> voltages) {
        int level = 0;
        for (AudioEffectInfo.VoltageInfo info : voltages) {
            if (vdc >= info.getVoltage() && info.getPercent() > level) {
                level = info.getPercent();
            }
        }
        return level;
    }

    /**
     * Reads the phone's battery level of the device every 5 s and hands it to the listener;
     * -1 when the phone does not know it.
     */
    public static void startGetBatteryLevel(final MainGaiaManager.MainGaiaManagerListener listener, final String address) {
        stopGetBattery();
        sBatteryReader = new Runnable() {
            @Override
            public void run() {
                // Posted first, so that the listener may stop the reads.
                sHandler.postDelayed(this, BATTERY_READ_INTERVAL);
                listener.onGetBatteryLevel(getSystemBatteryLevel(address));
            }
        };
        sHandler.post(sBatteryReader);
    }

    public static void stopGetBattery() {
        if (sBatteryReader != null) {
            sHandler.removeCallbacks(sBatteryReader);
            sBatteryReader = null;
        }
    }

    /**
     * BluetoothDevice.getBatteryLevel (API 27+) is not in the public SDK, so it is called by name.
     */
    private static int getSystemBatteryLevel(String address) {
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            return (Integer) BluetoothDevice.class.getMethod("getBatteryLevel").invoke(device);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Codec icon of a codec SEID as the headset reports it; 0 for an unknown codec.
     */
    public static int getCodecImageId(Context context, int codec) {
        switch (codec) {
            case Codec.SBC_SEID:
                return R.drawable.device_image_sbc;
            case Codec.AAC_SEID:
                return R.drawable.device_image_aac;
            case Codec.APTX_SEID:
            case Codec.APTX_LL_SEID:
                return R.drawable.device_image_aptx;
            case Codec.APTXHD_SEID:
                return R.drawable.device_image_aptxhd;
            case Codec.LDAC_SEID:
                return R.drawable.device_image_ldac;
            case Codec.UAT_SEID:
                return R.drawable.uat_image;
            default:
                return 0;
        }
    }

    /**
     * The top bit rate of a codec SEID.
     */
    public static String getBitStr(Context context, int codec) {
        switch (codec) {
            case Codec.SBC_SEID:
                return "328kbps";
            case Codec.MP3_SEID:
            case Codec.AAC_SEID:
                return "320kbps";
            case Codec.FASTSTREAM_SEID:
                return "212kbps";
            case Codec.APTX_SEID:
            case Codec.APTX_SPRINT_SEID:
            case Codec.APTX_LL_SEID:
                return "352kbps";
            case Codec.APTXHD_SEID:
                return "576kbps";
            case Codec.LDAC_SEID:
                return "990kbps";
            case Codec.UAT_SEID:
                return "1200kbps";
            default:
                return context.getString(R.string.unknow);
        }
    }

    /**
     * Text of a sample rate as the headset reports it (Android's SAMPLE_RATE_* value); null when
     * unknown.
     */
    public static String getSampleValues(int sample) {
        switch (sample) {
            case BluetoothCodecConfig.SAMPLE_RATE_44100:
                return "44.1kHz";
            case BluetoothCodecConfig.SAMPLE_RATE_48000:
                return "48.0kHz";
            case BluetoothCodecConfig.SAMPLE_RATE_88200:
                return "88.2kHz";
            case BluetoothCodecConfig.SAMPLE_RATE_96000:
                return "96.0kHz";
            case BluetoothCodecConfig.SAMPLE_RATE_176400:
                return "176.4kHz";
            case BluetoothCodecConfig.SAMPLE_RATE_192000:
                return "192.0kHz";
            default:
                return null;
        }
    }
}

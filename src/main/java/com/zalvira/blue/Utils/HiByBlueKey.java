/*
 * String keys under which earpiece settings are stored in shared preferences: whether a
 * two-earpiece connection covers both sides, per-ear gesture choices for double and triple taps,
 * EQ gain, filter values, and a reminder flag. The class holds only constants.
 */
package com.zalvira.blue.Utils;

public class HiByBlueKey {
    //双耳的时候连接了谁 一个值是 true 说明连接的两个 false 说明左耳连接 ，是否把二维码需要扫描成全部的 或者单个
    public static final String IS_TWS_CONNECT_TWO = "is_tws_connect_two";


    //airoha 单双击按钮的存储key 右耳
    public static final String AIROHA_DOUBLE_RIGHT = "airoha_double_right_click";
    public static final String AIROHA_TRIPLE_RIGHT = "airoha_triple_right_click";

    public static final String TWS_RIGHT_GESTURES_SELECT_FUNCTION_DOUBLE = "tws_right_gestures_select_function_double";
    public static final String TWS_RIGHT_GESTURES_SELECT_FUNCTION_THIRD = "tws_right_gestures_select_function_third";

    //airoha 单双击按钮的存储key 左耳
    public static final String AIROHA_DOUBLE_LEFT = "airoha_double_left_click";
    public static final String AIROHA_TRIPLE_LEFT = "airoha_triple_left_click";

    public static final String TWS_LEFT_GESTURES_SELECT_FUNCTION_DOUBLE = "tws_left_gestures_select_function_double";
    public static final String TWS_LEFT_GESTURES_SELECT_FUNCTION_THIRD = "tws_left_gestures_select_function_third";

    //-----------------------------------------------TWS 调节EQ的动作
    public static final String COUSTOM_SETTING_GAIN_VALUE= "coustom_setting_gain_value";
    public static final String TWS_PLUS_VALUE = "Tws_plus_value";

    //--------------------------------------jabra过滤---start-------------------------------------
    public static final String TWS_OVER_FILTER_SET_VALUE = "tws_over_filter_set_value";
    public static final String TWS_OVER_FILTER_SET_PROGRESS_VALUE = "tws_over_filter_set_progress_value";
    //--------------------------------------jabra过滤---end-------------------------------------
    public static final String NOT_HINT_AGIN_IN_ANDROID10 = "not_Hint_Agin_in_android10";
}

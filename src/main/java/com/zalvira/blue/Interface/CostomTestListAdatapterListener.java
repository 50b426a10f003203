/*
 * Callbacks from the test list adapter for a row's delete or send control; send passes the row
 * position, a type code and a value string.
 */
package com.zalvira.blue.Interface;

/**
 * 测试List 适配器 回调接口
 */

public interface CostomTestListAdatapterListener {
    public void onClickDeleteItem(int position);
    public void onClickSendvalue(int position,int type,String dataValue);

}

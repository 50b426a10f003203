/*
 * Presenter contract for a band value screen. It supplies icon URLs, custom band names and their
 * value lists, edits the current value list by position, and saves it as JSON. It also follows the
 * activity's create, resume, pause and destroy calls.
 */
package com.zalvira.blue.Interface;

import java.util.ArrayList;
import java.util.List;

public interface IEqActivityPresenter {
    public ArrayList<String> getIconUrlList();
    public ArrayList<String> getCoustomBandNameList();
    public ArrayList<List<Double>> getCostomBandValueList();
    public void setCurrentValueList(List<Double> valueList);
    public void updataCurrentValueList(int position,double valued);
    public void saveValueListToJSon();
    public void onActivityCreate();
    public void onActivityResume();
    public void onActivityPause();
    public void onActivityDestory();
}

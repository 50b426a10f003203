/*
 * View callback that receives a list of strings to show in its list.
 */
package com.zalvira.blue.Interface;

import java.util.ArrayList;

public interface IEqActivity {
    public void updataRecyleData(ArrayList<String> list);
}

package com.zalvira.blue.Utils;

/**
 * One custom test command: the command id, its values ("a;b;c") and a description. Stored with Gson.
 */
public class CostomTestItemJavaBean {
    private int mCommand;
    private String mValue;
    private String mCommandDescribe;

    public int getmCommand() {
        return mCommand;
    }

    public void setmCommand(int mCommand) {
        this.mCommand = mCommand;
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public String getmCommandDescribe() {
        return mCommandDescribe;
    }

    public void setmCommandDescribe(String mCommandDescribe) {
        this.mCommandDescribe = mCommandDescribe;
    }
}

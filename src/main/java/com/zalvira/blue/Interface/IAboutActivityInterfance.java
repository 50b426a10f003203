/*
 * Actions behind an about screen: opening web pages, returning a version string and showing commit
 * and privacy information; AboutActivityPresenter implements it.
 */
package com.zalvira.blue.Interface;

public interface IAboutActivityInterfance {
    public void onClickWeibo();
    public void onClickFaceboook();
    public void onClickInstagram();
    public String getVersionCode();
    public void showGitCommitCode();
    public void showHiByPrivacyStatement();
    public void onClickWeixin();
}

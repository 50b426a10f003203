/*
 * Fragment callbacks for a running test: failure, progress and success messages, plus a scroll
 * request by a distance.
 */
package com.zalvira.blue.Interface;

public interface ITesttingFragmentInterfance {
    public void testFailed(String message);
    public void testing(String message);
    public void testSuccess(String message);
    public void ScrollDown(double distanceSize);
}

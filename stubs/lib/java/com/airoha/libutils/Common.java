// Stands in for the Airoha SDK (class Common): holds AirohaGestureInfo, only a parameter type of AirohaMmiListener.
package com.airoha.libutils;

public class Common {
    public static class AirohaGestureInfo {
    }
}

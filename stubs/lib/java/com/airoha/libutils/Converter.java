// Stands in for the Airoha SDK (class Converter): hex helpers.
package com.airoha.libutils;

public class Converter {
    /** Upper-case hex, two digits a byte, no separators. */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Two hex digits a byte; a character that is no hex digit counts as 0. */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Math.max(Character.digit(hex.charAt(2 * i), 16), 0) << 4
                    | Math.max(Character.digit(hex.charAt(2 * i + 1), 16), 0));
        }
        return bytes;
    }
}

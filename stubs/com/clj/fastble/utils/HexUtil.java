package com.clj.fastble.utils;

/**
 * Stand-in for the FastBle library (not served): hex conversions of BLE frames. Besides the stock
 * ones, the app calls intToHex, longToHex, hexToLong and intToBytesLowFirst.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Lower-case hex, two digits a byte, e.g. {0x68, 0xB5} gives "68b5". */
    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /** As formatHexString(byte[]), with a space after each byte when addSpace is true. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
            if (addSpace) {
                hex.append(' ');
            }
        }
        return hex.toString().trim();
    }

    /** Bytes of a hex string, two digits a byte (either case); null for null or "". */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.trim();
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hexString.charAt(2 * i), 16) << 4)
                    | Character.digit(hexString.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    /** Lower-case hex without leading zeros, e.g. 20 gives "14". */
    public static String intToHex(int value) {
        return Integer.toHexString(value);
    }

    /** Lower-case hex without leading zeros. */
    public static String longToHex(long value) {
        return Long.toHexString(value);
    }

    /** The value of a hex string (either case). */
    public static long hexToLong(String hex) {
        return Long.parseLong(hex, 16);
    }

    /** The four bytes of value, lowest first. */
    public static byte[] intToBytesLowFirst(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}

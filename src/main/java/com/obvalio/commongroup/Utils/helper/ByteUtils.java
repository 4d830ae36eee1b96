package com.obvalio.commongroup.Utils.helper;

/**
 * Byte helpers for the P2P headers; ints are little-endian on the wire.
 */
public class ByteUtils {

    public static int bytesToInt(byte[] b) {
        // Masking each byte with 0xFF stops sign extension: {0x01, 0x02, 0, 0} gives 513. Needs at
        // least four bytes.
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int unsignedByte(byte b) {
        return b & 0xFF;
    }

    /**
     * Rebuilds a millisecond time split by decimal digits: high holds the leading digits (seconds)
     * and low the last three, zero-padded (milliseconds). (1700000000, 23) gives 1700000000023.
     */
    public static long joinPadded(int high, int low) {
        // In int, high * 1000 would overflow once high passes 2147483; the long literal avoids it.
        return high * 1000L + low;
    }

    /**
     * @param withSpace separate the bytes with spaces
     */
    public static String toHexString(byte[] bytes, boolean withSpace) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The space goes before every byte but the first, so there is no trailing one.
            if (withSpace && builder.length() > 0) builder.append(' ');
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}

package com.dorrotra.runtime;

import com.google.protobuf.ByteString;

/**
 * Checks a byte sequence against the UTF-8 rules: no stray continuation bytes, no overlong forms,
 * no surrogates, nothing above U+10FFFF.
 */
public final class Utf8 {

    /**
     * Returns whether the byte array contains valid UTF-8.
     * 
     * @param source
     *            the bytes to check
     * @return true if valid UTF-8, false otherwise
     */
    public static boolean isValidUtf8(ByteString source) {
        // An empty array never enters the loop, so it counts as valid.
        int index = 0;
        final byte[] bytes = source.toByteArray();
        final int size = bytes.length;
        while (index < size) {
            // Masking with 0xFF turns the signed byte into 0..255, so the range checks compare
            // unsigned values.
            int byte1 = bytes[index++] & 0xFF;
            if (byte1 < 0x80) {
                // 1 byte character
                continue;
            }
            // 0x80-0xBF are continuation bytes and 0xC0-0xC1 could only start overlong two-byte
            // forms. Leads above 0xF4 would pass U+10FFFF.
            if (byte1 < 0xC2 || byte1 > 0xF4) {
                // Illegal byte
                return false;
            }
            // Each length check comes before its read, so a sequence cut off at the end returns
            // false.
            if (index >= bytes.length) {
                // Illegal byte at end of the array

                return false;
            }
            int byte2 = bytes[index++] & 0xFF;
            if (byte2 < 0x80 || byte2 > 0xBF) {
                // Illegal byte after start byte of code with 2 bytes
                return false;
            }        
            if (byte1 <= 0xDF) {
                // 2 byte character
                continue;
            }
            if (index >= bytes.length) {
                // Illegal byte at end of the array
                return false;
            }
            int byte3 = bytes[index++] & 0xFF;
            if (byte3 < 0x80 || byte3 > 0xBF) {
                // Illegal byte after start byte of code with 3 bytes
                return false;
            }
            if (byte1 <= 0xEF) {
                // 3 byte character
                if ((byte1 == 0xE0 && byte2 < 0xA0) || (byte1 == 0xED && byte2 > 0x9F)) {
                    // Overlong or reserved utf-16 surrogate
                   return false;
                }
                continue;
            }
            if (index >= bytes.length) {
                // Illegal byte at end of the array
                return false;
            }
            int byte4 = bytes[index++] & 0xFF;
            if (byte4 < 0x80 || byte4 > 0xBF) {
                // Illegal byte after start byte of code with 4 bytes
                return false;
            }
            // byte1 <= 0xF4
            if ((byte1 == 0xF0 && byte2 < 0x90) || (byte1 == 0xF4 && byte2 > 0x8F)) {
                // Overlong or exceeding maximum codepoint
                return false;
            }
            // 4 byte character
        }
        return true;        
    }    
}

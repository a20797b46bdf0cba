/*
 * Converts between byte arrays and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding. Two static blocks fill a 128-entry decode table (character to 6-bit value, -1
 * for anything else) and a 64-entry encode table before any call. encode reads only encodeTable.
 * decode first compacts whitespace out with stripWhitespace, then checks each character against
 * decodeTable through isBase64Char and isPadding. Both public methods return null for null input,
 * and decode also returns null for malformed input rather than throwing.
 */
package com.weldatra.paysdk.utils;

/**
 * Base64编解码算法。
 */
public final class Base64Codec {

    /**
     * 每次解码的基数。
     */
    private static final int DECODE_BASE = 4;
    /**
     * 每次编码的基数。
     */
    private static final int ENCODE_BASE = 3;
    /**
     * 填充字符。
     */
    private static char padding = '=';

    /**
     * 解码表。
     */
    private static byte[] decodeTable = new byte[128];

    /**
     * 编码表。
     */
    private static char[] encodeTable = new char[64];

    // 初始化解码表
    static {
        // 初始化赋负数
        for (int i = 0; i < 128; i++) {
            // Every slot starts at -1 so that isBase64Char rejects any ASCII character not mapped
            // below, including '='.
            decodeTable[i] = -1;
        }

        // A-Z->0-25
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }

        // a-z->26-51
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        // 0-9->52-61
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        // +->62
        decodeTable['+'] = 62;
        // /->63
        decodeTable['/'] = 63;

    }

    // 初始化编码表
    static {
        // 0-25->A-Z
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }

        // 26-51->a-z
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }

        // 52-61->0-9
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';

    }

    /**
     * <p>
     * 去除所有的空白符。
     * 比如空格，回车，制表符。
     * </p>
     *
     * @param data 待处理的字符数组。
     * @return 返回去除空白符后的字符数组长度。
     */
    private static int stripWhitespace(char[] data) {
        // Null input yields a count of 0.
        if (null == data) {
            return 0;
        }

        // Compacts in place: non-whitespace chars are moved to the front, and the returned count
        // marks the valid prefix, while chars after it are stale. For "QU JD" the array starts
        // "QUJD" and 4 is returned.
        int bytes = 0;

        // 循环找到所有的非空字符，从头开始向前填充。
        for (int i = 0, len = data.length; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[bytes++] = data[i];
            }
        }

        return bytes;
    }

    /**
     * <p>
     * Base64编码。
     * </p>
     *
     * @param data 待编码的数据。
     * @return 返回编码后的字符串。
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // 待处理的数据长度（一次处理三个字节数据）
        int len = data.length * 8;

        if (len == 0) {
            return "";
        }

        // 普通长度，一次处理三个字节。
        int lenWithNormalBase = len / 24;

        // 最后处理的数据长度，可能一个或两个字节。
        int lenLastElement = len % 24;

        // 编码组数：完整组数，有剩余字节时再加一组。
        int dataLen = lenLastElement == 0 ? lenWithNormalBase : lenWithNormalBase + 1;

        // Each group, full or partial, yields 4 characters, and a partial one is filled out with
        // '='. For 4 input bytes, 32 bits give 1 full group plus a remainder of 8, so 8 chars.
        char[] encodedData = new char[dataLen * DECODE_BASE];

        // 控制字节组的数据索引。
        int dataIndex = 0;

        // 控制编码的数据索引。
        int encodeIndex = 0;

        for (int i = 0; i < lenWithNormalBase; i++) {
            // 待处理的三个字节
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];
            byte b3 = data[dataIndex++];

            // 第二个字节的低四位
            byte l2 = (byte) (b2 & 15);

            // 第一个字节的低两位
            byte l1 = (byte) (b1 & 3);

            // 右移后去掉负数的符号扩展位。
            byte r1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);

            // Java shifts a negative byte as a sign-extended int, so the XOR clears the copied
            // sign bits. For b2 = (byte) 0xF0, b2 >> 4 is -1, and -1 ^ 0xf0 leaves 0x0F = 15 after
            // the cast, the unsigned high nibble.
            byte r2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);

            byte s1 = (b3 & ~0x7f) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);

            // Each 24-bit group splits into four 6-bit indices. For "Man" (0x4D 0x61 0x6E) they
            // are 19, 1<<4|6 = 22, 1<<2|1 = 5 and 46, giving "TWFu".
            encodedData[encodeIndex++] = encodeTable[r1];
            encodedData[encodeIndex++] = encodeTable[r2 | (l1 << 4)];
            encodedData[encodeIndex++] = encodeTable[s1 | (l2 << 2)];
            encodedData[encodeIndex++] = encodeTable[b3 & 0x3f];
        }

        // 是否还有漏网鱼
        if (lenLastElement == 8) {
            // One byte left: its 8 bits fill the first index and the top 2 bits of the second,
            // whose low 4 bits stay zero, then two '=' follow. A single 0x4D gives "TQ==".
            byte b1 = data[dataIndex];
            byte l1 = (byte) (b1 & 3);

            byte r1 = (b1 & ~0x7f) == 0
                    ? (byte) (b1 >> 2)
                    : (byte) ((b1 >> 2) ^ 0xc0);

            encodedData[encodeIndex++] = encodeTable[r1];
            encodedData[encodeIndex++] = encodeTable[l1 << 4];
            encodedData[encodeIndex++] = padding; // 添补
            encodedData[encodeIndex] = padding; // 添补
        } else if (lenLastElement == 16) {
            // Two bytes left: 16 bits fill two indices and the top 4 bits of a third, whose low 2
            // bits stay zero, then one '=' follows. "Ma" gives "TWE=".
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];

            byte l1 = (byte) (b2 & 15);

            byte l2 = (byte) (b1 & 3);

            byte r1 = (b1 & ~0x7f) == 0
                    ? (byte) (b1 >> 2)
                    : (byte) ((b1 >> 2) ^ 0xc0);

            byte r2 = (b2 & ~0x7f) == 0
                    ? (byte) (b2 >> 4)
                    : (byte) ((b2 >> 4) ^ 0xf0);

            encodedData[encodeIndex++] = encodeTable[r1];
            encodedData[encodeIndex++] = encodeTable[(l2 << 4) | r2];
            encodedData[encodeIndex++] = encodeTable[l1 << 2];
            encodedData[encodeIndex] = padding; // 添补
        }

        return new String(encodedData);
    }

    /**
     * ISO-8859-1的前128位字符验证。
     *
     * @param c 待验证的字符。
     * @return 是否是编码后的基本字符。
     */
    private static boolean isBase64Char(char c) {
        // The c < 128 test must come first, because decodeTable has only 128 slots and a larger
        // char would index past it.
        return c < 128 && (decodeTable[c] != -1);
    }

    /**
     * <p/>
     * 解码。
     * <p/>
     *
     * @param decodeData Base64编码的字符串
     * @return 返回解码后的数据。
     */
    public static byte[] decode(String decodeData) {
        if (null == decodeData) {
            return null;
        }

        char[] dataArray = decodeData.toCharArray();
        // Whitespace anywhere, including line breaks inside the text, is dropped before the length
        // check; afterwards only the first len chars of dataArray are valid.
        int len = stripWhitespace(dataArray);

        // After stripping, the text must be whole 4-char groups; any other length is rejected with
        // null.
        if (len % DECODE_BASE != 0) {
            return null;
        }

        int maxResultLen = len / DECODE_BASE;

        // Empty or all-whitespace input decodes to an empty array, not null.
        if (maxResultLen == 0) {
            return new byte[0];
        }

        // Sized for 3 bytes per group; when the last group carries padding, a shorter copy is
        // returned instead.
        byte[] decodedData = new byte[maxResultLen * ENCODE_BASE];

        char b1;
        char b2;
        char b3;
        char b4;

        byte l1;
        byte l2;
        byte l3;
        byte l4;

        // 数据索引
        int dataIndex = 0;
        // 编码索引
        int encodeIndex = 0;

        // All groups but the last must be four alphabet characters; an '=' here fails isBase64Char
        // and makes the result null.
        for (int i = 0; i < maxResultLen - 1; i++) {
            b1 = dataArray[dataIndex++];
            b2 = dataArray[dataIndex++];
            b3 = dataArray[dataIndex++];
            b4 = dataArray[dataIndex++];

            if (!isBase64Char(b1) || !isBase64Char(b2) || !isBase64Char(b3)
                    || !isBase64Char(b4)) {
                return null;
            }

            l1 = (byte) (decodeTable[b1] << 2);

            l2 = decodeTable[b2];
            l3 = decodeTable[b3];
            l4 = decodeTable[b4];

            // Reassembles three bytes from four 6-bit values. "TWFu" gives 19<<2|22>>4 = 0x4D,
            // then (22&15)<<4|5>>2 = 0x61, then 5<<6|46 = 366, whose low byte is 0x6E.
            decodedData[encodeIndex++] = (byte) (l1 | (l2 >> 4));
            decodedData[encodeIndex++] = (byte) (((l2 & 15) << 4) | ((l3 >> 2) & 15));
            decodedData[encodeIndex++] = (byte) ((l3 << 6) | l4);
        }

        // The last group is read separately because it alone may end in one or two '=' characters.
        b1 = dataArray[dataIndex++];
        b2 = dataArray[dataIndex++];

        if (!isBase64Char(b1) || !isBase64Char(b2)) {
            return null;
        }

        l1 = (byte) (decodeTable[b1] << 2);
        l2 = decodeTable[b2];

        b3 = dataArray[dataIndex++];
        b4 = dataArray[dataIndex++];

        if (isBase64Char(b3) && isBase64Char(b4)) {
            l3 = decodeTable[b3];
            l4 = decodeTable[b4];
            decodedData[encodeIndex++] = (byte) (l1 | (l2 >> 4));
            decodedData[encodeIndex++] = (byte) (((l2 & 15) << 4) | ((l3 >> 2) & 15));
            decodedData[encodeIndex] = (byte) (l4 | (l3 << 6));
            return decodedData;
        } else if (isPadding(b3) && isPadding(b4)) {
            // With "==" only 8 bits are real, so the low 4 bits of the second value must be zero.
            // "TQ==" passes and yields 0x4D, while "TR==" returns null.
            if ((l2 & 15) != 0) {
                return null;
            }

            // encodeIndex already equals (maxResultLen - 1) * 3 here, the first free slot after
            // the full groups.
            byte[] tmp = new byte[(maxResultLen - 1) * ENCODE_BASE + 1];
            System.arraycopy(decodedData, 0, tmp, 0, (maxResultLen - 1) * ENCODE_BASE);
            tmp[encodeIndex] = (byte) (l1 | (l2 >> 4));

            return tmp;
        } else if (isBase64Char(b3) && isPadding(b4)) {
            l3 = decodeTable[b3];

            // With a single '=' only 16 bits are real, so the third value's low 2 bits must be
            // zero. "TWE=" yields 0x4D 0x61.
            if ((l3 & 3) != 0) {
                return null;
            }

            byte[] tmp = new byte[(maxResultLen - 1) * ENCODE_BASE + 2];
            System.arraycopy(decodedData, 0, tmp, 0, (maxResultLen - 1) * ENCODE_BASE);
            tmp[encodeIndex++] = (byte) (l1 | (l2 >> 4));
            tmp[encodeIndex] = (byte) (((l2 & 15) << 4) | ((l3 >> 2) & 15));

            return tmp;
        } else {
            // Padding in the third position followed by a non-padding fourth, or any other stray
            // character, lands here.
            return null;
        }
    }

    private static boolean isPadding(char c) {
        return c == padding;
    }

    /**
     * Only space, CR, LF and tab count as whitespace; other control characters remain and then
     * fail the alphabet check.
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

}

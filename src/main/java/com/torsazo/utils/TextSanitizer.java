/*
 * Replaces every character outside printable ASCII, and the comma, with a caller-chosen string.
 */
package com.torsazo.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextSanitizer {

    /**
     * 替换可打印ASCII字符（逗号除外）以外的所有字符
     *
     * @param input           输入的String字符串
     * @param replacementChar 替换掉不是正常的ASCII字符
     * @return 替换后并去掉首尾空白的字符串
     */
    public static String replaceNonPrintable(String input, String replacementChar) {
        // The class allows 0x20 to 0x2B and 0x2D to 0x7E, skipping 0x2C. For example, " a,b\t"
        // with an empty replacement becomes " ab", which trims to "ab".
        String invalidChars = "[^\\x20-\\x2b\\x2d-\\x7e]";
        Pattern pattern = Pattern.compile(invalidChars);

        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll(replacementChar).trim();
    }
}

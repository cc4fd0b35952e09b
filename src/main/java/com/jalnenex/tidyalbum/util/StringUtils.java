/*
 * Static helpers for comparing, checking, shortening and colouring strings, plus number and
 * file-name formatting. None of them keeps state between calls.
 */
package com.jalnenex.tidyalbum.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.text.NumberFormat;

public final class StringUtils {

    public static boolean isEqual(String string1, String string2) {
        // The comparison ignores case. Two nulls count as equal, but null against a string does
        // not.
        if (string1 != null || string2 != null) {
            if (string1 == null) {
                return false;
            } else if (string2 == null) {
                return false;
            } else {
                if (!string1.equalsIgnoreCase(string2)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isNotEqual(String string1, String string2) {
        return !isEqual(string1, string2);
    }

    public static SpannableString colorizeParts(String string, String[] parts, int[] colorIds) {
        SpannableString spString = new SpannableString(string);

        // Mismatched array lengths leave the string uncoloured. colorIds are used directly as
        // colour values, and only the first occurrence of each part is coloured. A part missing
        // from the string gives indexOf -1, and setSpan then throws.
        if(parts.length == colorIds.length) {
            for(int i=0; i < parts.length; i++) {
                String text = parts[i];
                int color = colorIds[i];

                int startIndex = string.indexOf(text);
                int endIndex = startIndex + text.length();
                spString.setSpan(new ForegroundColorSpan(color),  startIndex, endIndex, 0);
            }
        }


        return spString;
    }

    public static boolean isEmpty(String string) {
        if(string == null || string.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    public static String truncate(String string, String postfix) {
        if(StringUtils.isEmpty(postfix)) {
            postfix = "...";
        }
        if(string != null) {
            string = string.trim();
            // Trimmed text of 5001 or more characters keeps its first 5000 and gets the postfix,
            // so 6000 characters become 5003 with "..."; null becomes "".
            if(string.length() >= 5001) {
                StringBuilder builder = new StringBuilder("");
                String st = string.substring(0, 5000);
                builder.append(st);
                builder.append(postfix);

                string = builder.toString();
            }
        }
        else {
            string = "";
        }

        return string;
    }

    public static String formatNumber(int value) {
        // Formats in the default locale, so grouping separators follow the device settings.
        NumberFormat format = NumberFormat.getNumberInstance();
        return format.format(value);
    }

    /**
     * Returns the part after the last slash when the path has a directory and an extension,
     * otherwise the path unchanged.
     */
    public static String getFileName(String filePath) {
        String result = filePath;

        try {
            if (null != filePath) {
                // Both indexes must be above 0, so "/a.jpg" and "dir/file" come back unchanged
                // while "dir/photo.jpg" gives "photo.jpg". The dot may be anywhere, even in a
                // directory name.
                if (filePath.lastIndexOf("/") > 0 && filePath.lastIndexOf(".") > 0) {
                    int cut = filePath.lastIndexOf("/");
                    result = filePath.substring(cut + 1, filePath.length());
                }
            }
        } catch (Exception e) {
            // keep the original path
            e.getMessage();
        }

        return result;
    }
}

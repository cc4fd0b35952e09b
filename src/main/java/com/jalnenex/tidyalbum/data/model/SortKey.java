/*
 * Section key built either from a plain index (kind 1) or from a string whose letters give a
 * numeric rank (kind 3).
 */
package com.jalnenex.tidyalbum.data.model;

public final class SortKey {

    public int kind = 0; // 1: index, 3: alpha

    public int index = 0;

    public double minValue = 0;

    public double maxValue = 0;

    public long minStamp = 0;

    public long maxStamp = 0;

    public long stamp = 0;

    public String key; //string based key

    public int rank = 0;

    public int startIndex;

    public int endIndex;

    public static SortKey forIndex(int index) {
        SortKey sortKey = new SortKey();
        sortKey.kind = 1;
        sortKey.index = index;
        return sortKey;
    }

    public static SortKey forKey(String key, int index) {
        SortKey sortKey = new SortKey();
        sortKey.kind = 3;

        // base-26 value of the lower-cased key, 'a' counting as 1
        int value = 0;
        int charPos = 1;
        // Example: "Ab" becomes "ba" reversed, giving 2*1 + 1*26 = 28; other characters are not
        // filtered, and keys of seven or more characters can overflow int.
        for (char c : new StringBuilder(key.toLowerCase()).reverse().toString().toCharArray()) {
            value += (c - 'a' + 1) * charPos;
            charPos *= 26;
        }
        sortKey.rank = value;
        sortKey.index = index;
        sortKey.key = key;

        return sortKey;
    }
}

/*
 * Builds a file URI string by putting the file scheme in front of the path, with no encoding or
 * checks.
 */
package com.jalnenex.tidyalbum.util;

public final class FileUris {

    public static String toFileUri(String filePath) {
        return "file://" + filePath;
    }
}

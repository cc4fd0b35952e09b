/*
 * Checked exception that can be built with or without a detail message.
 */
package com.jalnenex.tidyalbum.util;

public final class LoadException extends Exception {

    public LoadException(){

    }

    public LoadException(String message) {
        super(message);
    }
}

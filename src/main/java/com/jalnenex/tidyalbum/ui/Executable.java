/*
 * Callback contract for an action that takes no arguments and returns nothing.
 */
package com.jalnenex.tidyalbum.ui;

public interface Executable {
    public void execute();
}

/*
 * Callback that delivers a single integer result to a listener.
 */
package com.jalnenex.tidyalbum.data;

public interface ResultCallback { void onResult(int result); }

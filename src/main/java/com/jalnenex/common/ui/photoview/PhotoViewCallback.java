/*
 * Declares a public interface with no methods, so implementing it adds no obligations.
 */
package com.jalnenex.common.ui.photoview;

public interface PhotoViewCallback {
}

/*
 * Supplies text on demand through a single getText call.
 */
package com.jalnenex.tidyalbum.ui;

interface TextSource {

    String getText();
}

/*
 * Tag held by each share-target view: the component to launch and the text to send.
 */
package com.jalnenex.tidyalbum.ui;

final class MemoryTag {

    String packageName;
    String activityName;
    String message;
}

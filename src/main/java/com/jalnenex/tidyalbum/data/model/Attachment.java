/*
 * Plain holder pairing a name with an integer type, without behavior.
 */
package com.jalnenex.tidyalbum.data.model;

public final class Attachment {
    public String name;

    public int type;
}

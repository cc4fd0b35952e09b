/*
 * Plain pair of a name and an integer count, without behavior.
 */
package com.jalnenex.tidyalbum.data.model;

public final class Label {

    public String name;

    public int count;

}

/*
 * Holder for SortKey sections, photo rows and pending and selected photo lists, all null until
 * set.
 */
package com.jalnenex.tidyalbum.data.model;

import java.util.List;

public final class PhotoGroups {

    public List<SortKey> sections = null;

    public List<List<Photo>> photoRows = null;

    public List<Photo> pending = null;

    public List<Photo> selected = null;
}

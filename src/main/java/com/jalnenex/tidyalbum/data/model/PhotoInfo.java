/*
 * Plain record of one photo's id, path, size, mime type and orientation; thumbType defaults to
 * "bs".
 */
package com.jalnenex.tidyalbum.data.model;

public final class PhotoInfo {

    public String photoId;
    public String path;

    public int width = -1;
    public int height = -1;
    public String mimeType;

    public String thumbType = "bs";
    public int orientation;
}

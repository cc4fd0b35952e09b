/*
 * Mutable photo record with helpers deriving identity strings from its fields and a static lookup
 * through PhotoDataRepository. Many numeric fields start at -1, latitude and longitude included,
 * and that value flows into the derived strings as text.
 */
package com.jalnenex.tidyalbum.data.model;

import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.util.HashUtils;
import com.jalnenex.tidyalbum.util.StringUtils;

public final class Photo {

    public long id;

    public String localPath;

    public String cloudId;

    public String url;

    public String description;

    public String title;

    public String cacheKey;

    public String mimeType;

    public String thumbPath;

    public String thumbType;

    public String type;

    public boolean favorite;

    public int orientation;

    public double latitude = -1;

    public double longitude = -1;


    public String displayName;

    public String source;

    public String syncTag;

    public String uploadTag;

    public int size = -1;

    public int width = -1;

    public int height = -1;

    public long duration = -1;

    public long dateTaken = -1;

    public long addedAt = -1;

    public long modifiedAt = -1;

    public long position = -1;

    public String hash;

    public String extra;

    public static Photo findByKey(String key) {
        return PhotoDataRepository.getInstance().findItemByPath(key);
    }

    public final String buildCacheKey() {
        // Parts are joined as text before hashing, e.g. size 1024, title "a", mimeType "k" hash
        // "1024ak"; a null part adds "null". The result is also stored in cacheKey.
        this.cacheKey = HashUtils.crc32Hex(this.url) + "-" + HashUtils.md5Hex(this.size + this.title + mimeType);
        return this.cacheKey;
    }

    /**
     * Concatenates seven fields before MD5, so unset coordinates appear as "-1.0" and a null title
     * or mimeType as "null"; any change in them changes the hash.
     */
    public final String computeHash() {
        return HashUtils.md5Hex(this.mimeType + this.size + this.width + this.height + this.title + this.latitude + this.longitude);
    }

    /**
     * The same kind of concatenation without hashing, using url instead of title and coordinates,
     * e.g. "image/jpeg1024800600" followed by the url.
     */
    public final String fingerprint() {
        return this.mimeType + this.size + this.width  + this.height + this.url;
    }

    public final boolean isAlbumSource() {
        return StringUtils.isEqual(this.source, "al");
    }

    /**
     * Copies six descriptive fields only; the id, paths, sizes and dates of this photo are left
     * untouched.
     */
    public final void copyMetadataFrom(Photo item) {
        this.source = item.source;
        this.extra = item.extra;
        this.uploadTag = item.uploadTag;
        this.hash = item.hash;
        this.favorite = item.favorite;
        this.thumbType = item.thumbType;
    }
}

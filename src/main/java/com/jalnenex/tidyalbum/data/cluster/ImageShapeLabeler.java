/*
 * Tags each PhotoInfo in place with a two-letter shape code computed from the image's decoded
 * bounds and returns the same list. shapeOf reads only the dimensions, swaps them for 90 or 270
 * degree orientation, then classifies the result.
 */
package com.jalnenex.tidyalbum.data.cluster;

import android.graphics.BitmapFactory;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.data.model.PhotoInfo;

import java.util.List;

/**
 * Summary : Labels each photo with a shape code derived from its pixel size and orientation.
 */
public final class ImageShapeLabeler {

    public static List<PhotoInfo> labelShapes(List<PhotoInfo> inputPhotos) {
        int len = inputPhotos.size();
        // Null entries are skipped. Any exception ends the loop, so later photos keep their
        // existing thumbType.
        try {
            for (int i = 0; i < len; i++) {
                PhotoInfo p = inputPhotos.get(i);
                if (p != null) {
                    p.thumbType = shapeOf(p.path, p.orientation);
                }
                inputPhotos.set(i, p);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return inputPhotos;
    }

    private static String shapeOf(String filePath, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int photoW = options.outWidth;
        int photoH = options.outHeight;

        try {
            if (90 == orientation) {
                photoW = options.outHeight;
                photoH = options.outWidth;
            } else if (270 == orientation) {
                photoW = options.outHeight;
                photoH = options.outWidth;
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // The checks run in order: exact screen size, then square, then side ratio by integer
        // division. A ratio must therefore reach 3 to give "pa": 3000x1000 gives 3 and "pa", while
        // 2999x1000 gives 2 and "la".
        if (photoH == Globals.screenHeight && photoW == Globals.screenWidth) {
            return "ss";
        } else if (photoW == photoH) {
            return "sq";
        } else if (photoW > photoH) {
            if (photoW / photoH > 2) {
                return "pa";
            }
            return "la";
        } else {
            if (photoH / photoW > 2) {
                return "pa";
            }
            return "po";
        }
    }
}

/*
 * Returns ints from 0 to max-1 from one shared Random; max must be positive.
 */
package com.jalnenex.tidyalbum.util;

import java.util.Random;

public final class RandomUtil {
    
    private static Random random = new Random();

    public static int nextRandomInt(int max) {
        return random.nextInt(max);
    }

}

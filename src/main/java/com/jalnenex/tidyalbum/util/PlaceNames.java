/*
 * Turns coordinates into short place names through the Android Geocoder and keeps the results in
 * two ExpiringCache instances, one for getPlaceInfo and one for getPlaceNameByLevel. Both public
 * lookups build a cache key from the coordinates floored to thousandths of a degree. Both skip the
 * Geocoder when the device is offline and store whatever reverseGeocode returns. reverseGeocode
 * reads the first address match and returns the next different name and the first name, starting
 * at a chosen address part.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.jalnenex.tidyalbum.R;

import java.io.IOException;
import java.util.List;

public final class PlaceNames {
    private static ExpiringCache<String, String[]> placeCache = new ExpiringCache<>(86400000L, 512);
    private static ExpiringCache<String, String[]> titleCache = new ExpiringCache<>(86400000L, 512);

    public static String getPlaceName(Context context, double latitude, double longitude) {
        // "ff" maps to start index 1. Element 1 holds the combined name text, or the getting-info
        // message when the device is offline.
        String[] address = getPlaceInfo(context, "ff", latitude, longitude);
        return address[1];
    }

    public static String[] getPlaceInfo(Context context, String sortType, double latitude, double longitude) {
        // Example: 37.12345 and -122.4567 give "ff.37123.0.-122457.0". Floor rounds negative
        // values downward, so points within the same thousandth of a degree share a cache entry.
        String cacheKey = sortType + "." + Math.floor(latitude * 1000) + "." + Math.floor(longitude * 1000);
        String[] cachedTitle = titleCache.get(cacheKey);

        String value = "";
        String title = "";
        // An unknown sortType leaves the title empty and also skips the lookup below, so the
        // result is {"", ""} unless a cached entry already exists.
        if("ff".equals(sortType)) {
            title = context.getResources().getString(R.string.findmemories_title_far);
        }
        else if("hh".equals(sortType)) {
            title = context.getResources().getString(R.string.findmemories_title_here);
        }
        else if("ra".equals(sortType)) {
            title = context.getResources().getString(R.string.findmemories_title_random);

        }

        // Offline results are not cached, so the next call tries again. A point with either
        // coordinate exactly 0 is never looked up.
        if (cachedTitle == null) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                value = context.getResources().getString(R.string.location_gettinginfo);
            } else if (latitude != 0 && longitude != 0) {

                if("ff".equals(sortType)) {
                    cachedTitle = reverseGeocode(context, latitude, longitude, 1);
                } else if("hh".equals(sortType)) {
                    cachedTitle = reverseGeocode(context, latitude, longitude, 0);

                } else if("ra".equals(sortType)) {
                    cachedTitle = reverseGeocode(context, latitude, longitude, 0);
                }

                // reverseGeocode never returns null, so even the no-place result after an I/O
                // error is cached.
                if (cachedTitle != null) {
                    titleCache.put(cacheKey, cachedTitle);
                }
            }
        }

        // default display value
        String timeText = value;
        if (cachedTitle != null && cachedTitle.length > 0) {
            // Joins the next different name and the first name; when there is no second name, the
            // text starts with a space.
            timeText = cachedTitle[0] + " " + cachedTitle[1];
        }

        return new String[] {title, timeText};
    }

    public static String[] getPlaceNameByLevel(Context context, int distance, double latitude, double longitude, boolean supressMessage) {
        String[] cachedAddress = null;

        String value;
        // Here a point counts as having no location only when both coordinates are 0.
        // supressMessage chooses between blank strings and the no-location message in element 1.
        if (latitude == 0 && longitude == 0) {
            if (supressMessage) {
                return new String[]{"", ""};
            }
            else {
                return new String[]{"", context.getResources().getString(R.string.location_nolocation)};
            }
        }
        else {
            String cacheKey = distance + "." + Math.floor(latitude * 1000) + "." + Math.floor(longitude * 1000);
            cachedAddress = placeCache.get(cacheKey);

            if (cachedAddress == null) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    if (supressMessage) {
                        value = "";
                    }
                    else {
                        value = context.getResources().getString(R.string.location_gettinginfo);
                    }
                    // When offline, the message goes in element 0, unlike in the no-location case
                    // above.
                    return new String[]{value, ""};
                } else {

                    // the distance picks the first address part to look at
                    if(distance == 500 || distance == 457) {
                        cachedAddress = reverseGeocode(context, latitude, longitude, 0);
                    }
                    else if(distance == 1000 || distance == 804) {
                        cachedAddress = reverseGeocode(context, latitude, longitude, 1);
                    }
                    else if(distance == 10000 || distance == 8046) {
                        cachedAddress = reverseGeocode(context, latitude, longitude, 2);

                    }
                    else if(distance == 100000 || distance == 80467) {
                        cachedAddress = reverseGeocode(context, latitude, longitude, 4);

                    }
                    else if(distance == 1000000 || distance == 804672) {
                        cachedAddress = reverseGeocode(context, latitude, longitude, 5);

                    }
                    else {
                        cachedAddress = reverseGeocode(context, latitude, longitude, 5);
                    }

                    if (cachedAddress != null) {
                        placeCache.put(cacheKey, cachedAddress);
                    }
                }
            }
        }

        return cachedAddress;
    }

    /**
     * Returns {next different name, first name} from the address parts,
     * starting at startIndex (thoroughfare up to country).
     */
    private static String[] reverseGeocode(Context context, double latitude, double longitude, int startIndex) {
        // Example: with startIndex 2, locality "A", sub-admin area null and admin area "B", the
        // result is {"B", "A"}. Parts equal to the first name are skipped when searching for the
        // next one.
        Geocoder geocoder = new Geocoder(context);

        String addrKey = null;
        String verySecondName = null;

        try {
            List<Address> nearbyAddresses = geocoder.getFromLocation (latitude, longitude, 1);
            Address address = null;
            if (nearbyAddresses != null && nearbyAddresses.size() > 0) {
                address = nearbyAddresses.get(0);
            }

            if(address != null) {
                String[] allAddrs = {address.getThoroughfare(), address.getSubLocality(), address.getLocality(), address.getSubAdminArea(), address.getAdminArea(), address.getCountryName()};

                for(int i=0; i < allAddrs.length; i++) {
                    if(i < startIndex) {
                        // skip parts before the start index
                        continue;
                    }
                    // keep the first name found
                    if(allAddrs[i] != null && verySecondName == null) {
                        verySecondName = allAddrs[i];
                    }

                    // the next different name ends the search
                    if(allAddrs[i] != null && verySecondName != null && !verySecondName.equals(allAddrs[i])) {
                        // The country is the last part, so starting there never finds a following
                        // name, and addrKey stays empty.
                        if(startIndex != 5) {
                            addrKey = allAddrs[i];
                        }
                        break;
                    }
                }
            } else {
                // When there is no match, the first name is the no-place string and the next name
                // is "".
                verySecondName = context.getResources().getString(R.string.location_noplacename);
            }
        } catch (IOException e) {
            verySecondName = context.getResources().getString(R.string.location_noplacename);
            e.getMessage();
        }

        if(addrKey == null) {
            addrKey = "";
        }
        if(verySecondName == null) {
            verySecondName = "";
        }

        return new String[] {addrKey, verySecondName};
    }


}

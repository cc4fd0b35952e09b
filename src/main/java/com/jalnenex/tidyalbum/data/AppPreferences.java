/*
 * Stores the app's small settings and flags as entries in the private SharedPreferences file
 * "tidyalbum", mostly through get/save method pairs. Every method is static synchronized, so calls
 * from different threads in the process run one at a time on the class lock. Writes use commit(),
 * which saves changes before returning. Every body catches Exception and drops it, so a failed
 * write is lost, and most failed reads return the defaults set before the try block. Grouped
 * settings travel as Map<String, String> keyed by the same strings used as preference keys.
 */
package com.jalnenex.tidyalbum.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnenex.tidyalbum.util.NullChecks;
import com.jalnenex.tidyalbum.ThemeType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class AppPreferences {
	
	/**
	 * A missing initflag, or "n" in any letter case, means a first run. Any other stored value,
	 * such as the "y" written by markInitialized, gives false, and so does an exception while
	 * reading.
	 */
	public static synchronized boolean isFirstRun(Context context) {
	    boolean firstRun = false;

		try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);

            String value = pref.getString("initflag", "n");

			if (value == null || "n".equalsIgnoreCase(value)) {
				firstRun = true;
			}
			
		} catch (Exception e) {
		    // getMessage() only reads the message and discards it, so the exception leaves no
		    // trace and the method returns the value already in firstRun.
		    e.getMessage();
		}

		return firstRun;
	}

    /**
     * Writes the value isFirstRun checks; from then on isFirstRun stays false until clearAll
     * removes every key.
     */
    public static synchronized void markInitialized(Context context) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();
		    editor.putString("initflag", "y");
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * The returned map always holds both alarm keys, with "n" for alarm.use and "" for alarm.type
     * when they are unset or reading fails.
     */
    public static synchronized Map<String, String> getAlarmSettings(Context context) {
	    Map<String, String> settingMap = new HashMap<String, String>();
	    String alarmOnOff = "n";
	    String alarmType = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    alarmOnOff = pref.getString("alarm.use", "n");
		    alarmType = pref.getString("alarm.type", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    settingMap.put("alarm.use", alarmOnOff);
	    settingMap.put("alarm.type", alarmType);

	    return settingMap;
    }

    /**
     * Copies two entries out of the given map. A key missing from the map yields null, and
     * SharedPreferences treats putString with null as removing that key, so the next
     * getAlarmSettings returns its default. A null map throws inside the try block and nothing is
     * saved. The other save methods that take a map behave the same way.
     */
    public static synchronized void saveAlarmSettings(Context context, Map<String, String> alarmSettings) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("alarm.use", alarmSettings.get("alarm.use"));
		    editor.putString("alarm.type", alarmSettings.get("alarm.type"));
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    public static synchronized Map<String, String> getThemeSettings(Context context) {
	    Map<String, String> settingMap = new HashMap<String, String>();
	    // The fallback theme tag is computed before the try block, so it is used both when
	    // theme.type is unset and when reading fails.
	    String themeType = ThemeType.tagForKey("basic");
	    String msId = "";
	    String data = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    themeType = pref.getString("theme.type", themeType);
		    msId = pref.getString("theme.wallpaper_msid", "");
		    data = pref.getString("theme.wallpaper_data", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    settingMap.put("theme.type", themeType);
	    settingMap.put("theme.wallpaper_msid", msId);
	    settingMap.put("theme.wallpaper_data", data);

	    return settingMap;
    }

    public static synchronized void saveThemeSettings(Context context, Map<String, String> themeSettings) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("theme.type", themeSettings.get("theme.type"));
		    editor.putString("theme.wallpaper_msid", themeSettings.get("theme.wallpaper_msid"));
		    editor.putString("theme.wallpaper_data", themeSettings.get("theme.wallpaper_data"));
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * Besides the three passcode keys, this group carries the two album flags, which default to
     * "y" rather than "".
     */
    public static synchronized Map<String, String> getPasscodeSettings(Context context) {
	    Map<String, String> settingMap = new HashMap<String, String>();
	    String onoff = "n";
	    String passcode = "";
	    String lock = "";
	    String privateFav = "y";
	    String privateAllPhoto = "y";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    onoff = pref.getString("setting.passcode.onoff", "n");
		    passcode = pref.getString("setting.passcode.passcode", "");
		    lock = pref.getString("setting.passcode.lock", "");
			privateFav = pref.getString("setting.albums.favorite", "y");
			privateAllPhoto = pref.getString("setting.albums.allphoto", "y");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    settingMap.put("setting.passcode.onoff", onoff);
	    settingMap.put("setting.passcode.passcode", passcode);
	    settingMap.put("setting.passcode.lock", lock);
		settingMap.put("setting.albums.favorite", privateFav);
		settingMap.put("setting.albums.allphoto", privateAllPhoto);

	    return settingMap;
    }

    /**
     * Writes all five keys in one commit; as with saveAlarmSettings, any key absent from the map
     * is removed from storage.
     */
    public static synchronized void savePasscodeSettings(Context context, Map<String, String> passcodeSettings) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("setting.passcode.onoff", passcodeSettings.get("setting.passcode.onoff"));
		    editor.putString("setting.passcode.passcode", passcodeSettings.get("setting.passcode.passcode"));
		    editor.putString("setting.passcode.lock", passcodeSettings.get("setting.passcode.lock"));
			editor.putString("setting.albums.favorite", passcodeSettings.get("setting.albums.favorite"));
			editor.putString("setting.albums.allphoto", passcodeSettings.get("setting.albums.allphoto"));
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * Both status entries are always present in the returned map and default to "".
     */
    public static synchronized Map<String, String> getFilterStatus(Context context) {
	    Map<String, String> settingMap = new HashMap<String, String>();
	    String filtertype = "";
	    String progress = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    filtertype = pref.getString("status.filtertype", "");
		    progress = pref.getString("status.filterprogress", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    settingMap.put("status.filtertype", filtertype);
	    settingMap.put("status.filterprogress", progress);

	    return settingMap;
    }

    public static synchronized void saveFilterStatus(Context context, Map<String, String> filterSettings) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("status.filtertype", filterSettings.get("status.filtertype"));
		    editor.putString("status.filterprogress", filterSettings.get("status.filterprogress"));
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * Defaults to "m" both when the key is unset and when reading fails.
     */
    public static synchronized String getDistanceUnit(Context context) {
	    String distanceUnit = "m";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    distanceUnit = pref.getString("unittype.distance", "m");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return distanceUnit;
    }

    public static synchronized void saveDistanceUnit(Context context, String distanceUnit) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("unittype.distance", distanceUnit);
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    public static synchronized String getLastPhotoId(Context context) {
	    String lastPhotoId = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    lastPhotoId = pref.getString("db.lastphotoid", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return lastPhotoId;
    }

    public static synchronized void saveLastPhotoId(Context context, String lastPhotoId) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("db.lastphotoid", lastPhotoId);
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    public static synchronized String getLastBucketHash(Context context) {
	    String bucketHash = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    bucketHash = pref.getString("db.lastbuckethash", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return bucketHash;
    }

    public static synchronized void saveLastBucketHash(Context context, String bucketHash) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("db.lastbuckethash", bucketHash);
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * The history is stored as one JSON array string. When NullChecks.isEmpty reports the stored
     * text as empty, the empty list is returned without parsing. Text that is not a JSON array
     * throws JSONException, which is caught, so the list also comes back empty.
     */
    public static synchronized List<String> getSendHistory(Context context) {
	    List<String> history = new LinkedList<String>();

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    String historySource = pref.getString("send.history", "");

		    if (!NullChecks.isEmpty(historySource)) {
			    JSONArray historyArray = new JSONArray(historySource);
			    for (int i = 0; i < historyArray.length(); i++) {
				    history.add(historyArray.getString(i));
			    }
		    }
	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return history;
    }

    /**
     * Moves the address to the front and keeps at most five entries. For stored [a, b, c, d, e],
     * adding c removes it and reinserts it first, giving [c, a, b, d, e]. Adding f then makes six
     * entries, of which only [f, c, a, b, d] are written, so e is dropped. The nested
     * getSendHistory call takes the same class lock again, which works because Java monitors are
     * reentrant.
     */
    public static synchronized void addSendHistory(Context context, String address) {
	    try {
		    JSONArray addresses = new JSONArray();

		    List<String> currentHistory = getSendHistory(context);
		    if (currentHistory == null) {
			    currentHistory = new LinkedList<String>();
		    }

		    // remove(Object) deletes only the first equal entry, which is enough while the stored
		    // list holds each address at most once.
		    currentHistory.remove(address);
		    currentHistory.add(0, address);

		    for (int i = 0; i < Math.min(currentHistory.size(), 5); i++) {
			    addresses.put(currentHistory.get(i));
		    }

		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("send.history", addresses.toString());
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * Removes every GuideOverlay key in one commit, so getShownGuides then reports no guide as
     * shown until markGuideShown sets flags again.
     */
    public static synchronized void resetGuideFlags(Context context) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    for (GuideOverlay guide : GuideOverlay.values()) {
			    editor.remove(guide.getKey());
		    }

		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * Returns the requested guides whose stored flag is true, and an empty set when none are
     * requested. If reading fails, including the ClassCastException raised when a key holds a
     * value that is not a boolean, every requested guide is added, so a failure reports all of
     * them as already shown.
     */
    public static synchronized Set<GuideOverlay> getShownGuides(Context context, GuideOverlay ...guidesNeeded) {
         HashSet<GuideOverlay> shownGuides = new HashSet<>();
        try {
            SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);

            for (GuideOverlay guide :
                    guidesNeeded) {
                if (pref.getBoolean(guide.getKey(), false)) {
                    shownGuides.add(guide);
                }
            }

        } catch (Exception e) {
            e.getMessage();

            for (GuideOverlay guide :
                    guidesNeeded) {
                shownGuides.add(guide);
            }
        }

        return shownGuides;
    }

    public static synchronized void markGuideShown(Context context, GuideOverlay guide) {
        try {
            SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putBoolean(guide.getKey(), true);

            editor.commit();
        } catch (Exception e) {
	        e.getMessage();
        }
    }

    /**
     * Defaults to false. Once dismissNotConnect stores true, only clearAll brings it back to
     * false, because no method shown here writes false.
     */
    public static synchronized boolean isNotConnectDismissed(Context context) {
	    boolean dismissed = false;

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    dismissed = pref.getBoolean("roll.dontshownotconnect", false);

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return dismissed;
    }

	public static synchronized void dismissNotConnect(Context context) {

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putBoolean("roll.dontshownotconnect", true);

			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Clears every key in the file, not just one group. initflag goes too, so isFirstRun returns
	 * true again, and the guide flags, send history, purchase data and database versions are lost
	 * as well.
	 */
	public static synchronized void clearAll(Context context) {

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.clear();

			editor.commit();

		} catch (Exception e) {
			e.getMessage();
		}

	}

    /**
     * Returns the raw string saved by saveDarkThemePurchase, or "" if none was saved; nothing here
     * parses or checks it.
     */
    public static synchronized String getDarkThemePurchase(Context context) {
	    String purchaseTheme = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    purchaseTheme = pref.getString("purchase.theme.dark", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return purchaseTheme;
    }

    public static synchronized void saveDarkThemePurchase(Context context, String purchaseSignedData) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("purchase.theme.dark", purchaseSignedData);
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

    /**
     * This getter and the news and reach-page getters below each return one raw string that
     * defaults to "", and each has a save method writing the same key.
     */
    public static synchronized String getAutoAlbumCreate(Context context) {
	    String value = "";

	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    value = pref.getString("notify.autoalbumcreate", "");

	    } catch (Exception e) {
		    e.getMessage();
	    }

	    return value;
    }

    public static synchronized void saveAutoAlbumCreate(Context context, String value) {
	    try {
		    SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = pref.edit();

		    editor.putString("notify.autoalbumcreate", value);
		    editor.commit();
	    } catch (Exception e) {
		    e.getMessage();
	    }
    }

	public static synchronized String getNewsDarkTheme(Context context) {
		String value = "";

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			value = pref.getString("news.darktheme", "");

		} catch (Exception e) {
			e.getMessage();
		}

		return value;
	}

	public static synchronized void saveNewsDarkTheme(Context context, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString("news.darktheme", value);
			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public static synchronized String getMenuTheme(Context context) {
		String value = "";

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			value = pref.getString("reachpage.menu.theme", "");

		} catch (Exception e) {
			e.getMessage();
		}

		return value;
	}

	public static synchronized void saveMenuTheme(Context context, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString("reachpage.menu.theme", value);
			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public static synchronized String getMenuGoodies(Context context) {
		String value = "";

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			value = pref.getString("reachpage.menu.goodies", "");

		} catch (Exception e) {
			e.getMessage();
		}

		return value;
	}

	public static synchronized void saveMenuGoodies(Context context, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString("reachpage.menu.goodies", value);
			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public static synchronized String getMainPage(Context context) {
		String value = "";

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			value = pref.getString("reachpage.mainpage", "");

		} catch (Exception e) {
			e.getMessage();
		}

		return value;
	}

	public static synchronized void saveMainPage(Context context, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString("reachpage.mainpage", value);
			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Returns null unless both version ints are stored, with -1 as the marker for unset. After
	 * saveDbVersions(3, 4) the map holds 3 and 4, but a stored -1 in either slot looks the same as
	 * unset and also gives null, so callers must handle null. The Integer values unbox for the !=
	 * -1 tests, so the comparison is numeric.
	 */
	public static synchronized Map<String, Integer> getDbVersions(Context context) {
        Map<String, Integer> results = null;

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);

            Integer oldVersion = pref.getInt("db.oldversion", -1);
            Integer newVersion = pref.getInt("db.newversion", -1);

            if (oldVersion != -1 && newVersion != -1) {
                results = new HashMap<>();
                results.put("db.oldversion", oldVersion);
                results.put("db.newversion", newVersion);
            }

		} catch (Exception e) {
			e.getMessage();
		}

		return results;
	}

	/**
	 * Both versions go into one editor and one commit, which applies the two puts together.
	 */
	public static synchronized void saveDbVersions(Context context, int oldVersion, int newVersion) {
		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putInt("db.oldversion", oldVersion);
			editor.putInt("db.newversion", newVersion);
			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Defaults to false; disableRecommend sets it to true and only clearAll removes it.
	 */
	public static synchronized boolean isRecommendDisabled(Context context) {
		boolean value = false;

		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			value = pref.getBoolean("recommend.dont_use", false);

		} catch (Exception e) {
			e.getMessage();
		}

		return value;
	}

	public static synchronized void disableRecommend(Context context) {
		try {
			SharedPreferences pref = context.getSharedPreferences("tidyalbum", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putBoolean("recommend.dont_use", true);
			editor.commit();
		} catch (Exception e) {
			e.getMessage();
		}
	}
}

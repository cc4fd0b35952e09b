/*
 * Links each theme's settings key, its stored tag and a string resource for its label. tagForKey
 * turns a key into a tag, and getThemeLabel turns a tag into a localized label; both search
 * values() in order.
 */
package com.jalnenex.tidyalbum;

import android.content.Context;

public enum ThemeType
{
  BASIC("basic", "T0001", R.string.menu_theme_basic_selected),
  DARK("dark", "T0002", R.string.menu_theme_dark_selected),
  CUSTOM("custom", "T0000", R.string.menu_theme_custom_selected);

  private String key;
  private String tag;
  private int resourceId;

  private ThemeType(String key, String tag, int resourceId)
  {
    this.key = key;
    this.tag = tag;
    this.resourceId = resourceId;
  }

  // unknown keys fall back to BASIC
  public static String tagForKey(String paramString)
  {
    ThemeType[] arrayOfThemeType = values();
    for (ThemeType localThemeType : arrayOfThemeType)
    {
      // The comparison calls equals on the constant's key, so a null argument matches nothing and
      // returns BASIC's tag "T0001". For example, "dark" returns "T0002".
      if (localThemeType.key.equals(paramString))
        return localThemeType.tag;
    }
    return BASIC.tag;
  }

  // unknown tags fall back to BASIC
  public static String getThemeLabel(Context paramContext, String paramString)
  {
    ThemeType[] arrayOfThemeType = values();
    for (ThemeType localThemeType : arrayOfThemeType)
    {
      if (localThemeType.tag.equals(paramString))
        return paramContext.getString(localThemeType.resourceId);
    }
    return paramContext.getString(BASIC.resourceId);
  }
}

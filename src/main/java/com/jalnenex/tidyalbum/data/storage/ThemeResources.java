/*
 * Defines, once per class load, the nine style maps behind the three ThemeStyleSource
 * implementations: album, roll and album-view maps for the basic, dark and custom themes. Each map
 * associates a string key with an int resource id from R.color or R.drawable, autoboxed and stored
 * as Object, so readers must cast the value and know which keys hold colors. Maps in the same
 * group share an identical key set, which is what lets ThemeManager swap themes without callers
 * changing their keys. The maps are mutable HashMaps handed out directly by the style sources, so
 * a put from any holder changes that theme for every later lookup.
 */
package com.jalnenex.tidyalbum.data.storage;

import com.jalnenex.tidyalbum.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Everything is static and the maps are package-visible, so only classes in this package can reach
 * them directly.
 */
public final class ThemeResources {

    /**
     * This initializer runs before the static block because it comes first in the source; moving
     * the block above it would make the first put run on a null field.
     */
    static final Map<String, Object> albumBasicStyles = new HashMap<>();

    /**
     * The remaining maps are blank finals, so the compiler requires the static block to assign
     * each of them exactly once.
     */
    static final Map<String, Object> albumDarkStyles;

    static final Map<String, Object> albumCustomStyles;

    static final Map<String, Object> rollBasicStyles;

    static final Map<String, Object> rollDarkStyles;

    static final Map<String, Object> rollCustomStyles;

    static final Map<String, Object> albumViewBasicStyles;

    static final Map<String, Object> albumViewDarkStyles;

    static final Map<String, Object> albumViewCustomStyles;

    static {
        // Eleven album keys. as_bg and as_albumtitle hold color ids; the other nine hold drawable
        // ids.
        albumBasicStyles.put("as_bg", R.color.theme_albums_bg_basic);
        albumBasicStyles.put("as_title", R.drawable.album_title);
        albumBasicStyles.put("as_albumtitle", R.color.theme_albums_title_basic);
        albumBasicStyles.put("as_shadowrow", R.drawable.album_bg_shadow_row);
        albumBasicStyles.put("as_newicon", R.drawable.icon_new_album);
        albumBasicStyles.put("as_fall", R.drawable.album_frame_allphotos_image);
        albumBasicStyles.put("as_fallblank", R.drawable.album_frame_allphotos_blank);
        albumBasicStyles.put("as_ffavorite", R.drawable.album_frame_favorites_image);
        albumBasicStyles.put("as_ffavoriteblank", R.drawable.album_frame_favorites_blank);
        albumBasicStyles.put("as_frame", R.drawable.album_frame);
        albumBasicStyles.put("as_framed", R.drawable.album_frame_default);

        // The dark album map has the same eleven keys as the basic map, each pointing to a dark
        // resource.
        albumDarkStyles = new HashMap<>();
        albumDarkStyles.put("as_bg", R.color.theme_albums_bg_dark);
        albumDarkStyles.put("as_title", R.drawable.album_title_dark);
        albumDarkStyles.put("as_albumtitle", R.color.theme_albums_title_dark);
        albumDarkStyles.put("as_shadowrow", R.drawable.album_bg_shadow_row_dark);
        albumDarkStyles.put("as_newicon", R.drawable.icon_new_album_dark);
        albumDarkStyles.put("as_fall", R.drawable.album_frame_allphotos_image_dark);
        albumDarkStyles.put("as_fallblank", R.drawable.album_frame_allphotos_image_dark_blank);
        albumDarkStyles.put("as_ffavorite", R.drawable.album_frame_favorites_image_dark);
        albumDarkStyles.put("as_ffavoriteblank", R.drawable.album_frame_favorites_image_dark_blank);
        albumDarkStyles.put("as_frame", R.drawable.album_frame_dark);
        albumDarkStyles.put("as_framed", R.drawable.album_frame_default_dark);

        // The custom album map repeats the basic map's values entry for entry, so changing a basic
        // value here has no effect unless it is edited in both places.
        albumCustomStyles = new HashMap<>();
        albumCustomStyles.put("as_bg", R.color.theme_albums_bg_basic);
        albumCustomStyles.put("as_title", R.drawable.album_title);
        albumCustomStyles.put("as_albumtitle", R.color.theme_albums_title_basic);
        albumCustomStyles.put("as_shadowrow", R.drawable.album_bg_shadow_row);
        albumCustomStyles.put("as_newicon", R.drawable.icon_new_album);
        albumCustomStyles.put("as_fall", R.drawable.album_frame_allphotos_image);
        albumCustomStyles.put("as_fallblank", R.drawable.album_frame_allphotos_blank);
        albumCustomStyles.put("as_ffavorite", R.drawable.album_frame_favorites_image);
        albumCustomStyles.put("as_ffavoriteblank", R.drawable.album_frame_favorites_blank);
        albumCustomStyles.put("as_frame", R.drawable.album_frame);
        albumCustomStyles.put("as_framed", R.drawable.album_frame_default);

        // Sixteen roll keys. rl_bg, rl_cardtitles and rl_cardtitleb hold color ids; the remaining
        // thirteen hold drawable ids.
        rollBasicStyles = new HashMap<>();
        rollBasicStyles.put("rl_bg", R.color.theme_roll_bg_basic);
        rollBasicStyles.put("rl_title", R.drawable.roll_title_untidy);
        rollBasicStyles.put("rl_filterbar", R.drawable.filter_bar);
        rollBasicStyles.put("rl_filterbar_arrow", R.drawable.filter_btn_arrow_up);
        rollBasicStyles.put("rl_filterbar_arrowdw", R.drawable.filter_btn_arrow_down);
        rollBasicStyles.put("rl_filterbar_line", R.drawable.filter_line);
        rollBasicStyles.put("rl_cardbg", R.drawable.roll_card_bg);
        rollBasicStyles.put("rl_cardbggrid", R.drawable.roll_card_grid_bg);
        rollBasicStyles.put("rl_cardbgbottom", R.drawable.roll_card_bg_btm);
        rollBasicStyles.put("rl_cardtitles", R.color.rolluntidy_card_title_basic);
        rollBasicStyles.put("rl_cardtitleb", R.color.rolluntidy_card_title2_basic);
        rollBasicStyles.put("rl_filterbar_pop_top", R.drawable.filter_popover_bg_top);
        rollBasicStyles.put("rl_filterbar_pop_middle", R.drawable.filter_popover_bg_mid);
        rollBasicStyles.put("rl_filterbar_pop_bottom", R.drawable.filter_popover_bg_btm);
        rollBasicStyles.put("rl_cardicon_album", R.drawable.roll_swipe_icon_album1);
        rollBasicStyles.put("rl_cardicon_archive", R.drawable.roll_swipe_icon_archive1);

        // The dark roll map has the same sixteen keys, each pointing to a dark resource.
        rollDarkStyles = new HashMap<>();
        rollDarkStyles.put("rl_bg", R.color.theme_roll_bg_dark);
        rollDarkStyles.put("rl_title", R.drawable.roll_title_untidy_dark);
        rollDarkStyles.put("rl_filterbar", R.drawable.filter_bar_dark);
        rollDarkStyles.put("rl_filterbar_arrow", R.drawable.filter_btn_arrow_up_dark);
        rollDarkStyles.put("rl_filterbar_arrowdw", R.drawable.filter_btn_arrow_down_dark);
        rollDarkStyles.put("rl_filterbar_line", R.drawable.filter_line_dark);
        rollDarkStyles.put("rl_cardbg", R.drawable.roll_card_bg_dark);
        rollDarkStyles.put("rl_cardbggrid", R.drawable.roll_card_grid_bg_dark);
        rollDarkStyles.put("rl_cardbgbottom", R.drawable.roll_card_bg_btm_dark);
        rollDarkStyles.put("rl_cardtitles", R.color.rolluntidy_card_title_dark);
        rollDarkStyles.put("rl_cardtitleb", R.color.rolluntidy_card_title2_dark);
        rollDarkStyles.put("rl_filterbar_pop_top", R.drawable.filter_popover_bg_top_dark);
        rollDarkStyles.put("rl_filterbar_pop_middle", R.drawable.filter_popover_bg_mid_dark);
        rollDarkStyles.put("rl_filterbar_pop_bottom", R.drawable.filter_popover_bg_btm_dark);
        rollDarkStyles.put("rl_cardicon_album", R.drawable.roll_swipe_icon_album1_dark);
        rollDarkStyles.put("rl_cardicon_archive", R.drawable.roll_swipe_icon_archive1_dark);

        // The custom roll map equals the basic roll map except for rl_cardtitles and
        // rl_cardtitleb, which use custom color ids. This is the only place where the custom theme
        // differs from basic.
        rollCustomStyles = new HashMap<>();
        rollCustomStyles.put("rl_bg", R.color.theme_roll_bg_basic);
        rollCustomStyles.put("rl_title", R.drawable.roll_title_untidy);
        rollCustomStyles.put("rl_filterbar", R.drawable.filter_bar);
        rollCustomStyles.put("rl_filterbar_arrow", R.drawable.filter_btn_arrow_up);
        rollCustomStyles.put("rl_filterbar_arrowdw", R.drawable.filter_btn_arrow_down);
        rollCustomStyles.put("rl_filterbar_line", R.drawable.filter_line);
        rollCustomStyles.put("rl_cardbg", R.drawable.roll_card_bg);
        rollCustomStyles.put("rl_cardbggrid", R.drawable.roll_card_grid_bg);
        rollCustomStyles.put("rl_cardbgbottom", R.drawable.roll_card_bg_btm);
        rollCustomStyles.put("rl_cardtitles", R.color.rolluntidy_card_title_custom);
        rollCustomStyles.put("rl_cardtitleb", R.color.rolluntidy_card_title2_custom);
        rollCustomStyles.put("rl_filterbar_pop_top", R.drawable.filter_popover_bg_top);
        rollCustomStyles.put("rl_filterbar_pop_middle", R.drawable.filter_popover_bg_mid);
        rollCustomStyles.put("rl_filterbar_pop_bottom", R.drawable.filter_popover_bg_btm);
        rollCustomStyles.put("rl_cardicon_album", R.drawable.roll_swipe_icon_album1);
        rollCustomStyles.put("rl_cardicon_archive", R.drawable.roll_swipe_icon_archive1);

        // Five album-view keys: am_bg holds a color id and the other four hold drawable ids. Some
        // of the drawables are the same ones the album map uses, such as album_frame_default for
        // am_frame_def and as_framed.
        albumViewBasicStyles = new HashMap<>();
        albumViewBasicStyles.put("am_bg", R.color.theme_album_bg_basic);
        albumViewBasicStyles.put("am_photo_bg", R.drawable.photo_bg_basic);
        albumViewBasicStyles.put("am_framea_def", R.drawable.album_frame_allphotos_blank);
        albumViewBasicStyles.put("am_framef_def", R.drawable.album_frame_favorites_blank);
        albumViewBasicStyles.put("am_frame_def", R.drawable.album_frame_default);

        // The dark album-view map has the same five keys, each pointing to a dark resource.
        albumViewDarkStyles = new HashMap<>();
        albumViewDarkStyles.put("am_bg", R.color.theme_album_bg_dark);
        albumViewDarkStyles.put("am_photo_bg", R.drawable.photo_bg_dark);
        albumViewDarkStyles.put("am_framea_def", R.drawable.album_frame_allphotos_blank_dark);
        albumViewDarkStyles.put("am_framef_def", R.drawable.album_frame_favorites_blank_dark);
        albumViewDarkStyles.put("am_frame_def", R.drawable.album_frame_default_dark);

        // The custom album-view map duplicates the basic album-view values.
        albumViewCustomStyles = new HashMap<>();
        albumViewCustomStyles.put("am_bg", R.color.theme_album_bg_basic);
        albumViewCustomStyles.put("am_photo_bg", R.drawable.photo_bg_basic);
        albumViewCustomStyles.put("am_framea_def", R.drawable.album_frame_allphotos_blank);
        albumViewCustomStyles.put("am_framef_def", R.drawable.album_frame_favorites_blank);
        albumViewCustomStyles.put("am_frame_def", R.drawable.album_frame_default);
    }
}

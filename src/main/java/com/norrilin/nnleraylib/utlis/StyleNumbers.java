/*
 * Computes a one-time table of pixel sizes for the current screen, shared through getInstance or
 * I(). The constructor reads the screen size from WxApplication, or from the system display
 * metrics if that is not set yet. It then walks every public field by reflection. A DP_n or DP_n_d
 * name gets that many dp of a 360-wide design, scaled to the screen width. Any other name ending
 * in digits gets that many px of a 720-wide design through getRealSize. Fields without a trailing
 * number are then computed explicitly from those values and from the shorter screen side.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.res.Resources;

import com.norrilin.nnleraylib.extend.WxApplication;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sizes in px for this screen. DP_n (DP_1_5 = 1.5) is n dp of the 360 dp wide design, scaled to
 * the screen width; a name ending in a number (index_102, data_style_84, actionHeight_90, ...) is
 * that many px of the 720 px wide design; the rest are derived below.
 */
public class StyleNumbers {
    /**
     * Created once and cached, so the values reflect the screen size at first use.
     */
    private static StyleNumbers instance;
    /**
     * Allows one optional decimal digit, so DP_94_5 means 94.5 and DP_1_5 means 1.5.
     */
    private static final Pattern DP = Pattern.compile("DP_(\\d+)(?:_(\\d))?");
    /**
     * Needs a non-digit before the trailing digits. So circle_style_15 gives 15 and
     * bigvideo_play_size92 gives 92, while textsize_26px has no trailing digits and is skipped
     * here.
     */
    private static final Pattern DESIGN_PX = Pattern.compile("\\D(\\d+)$");

    private final int width;
    /**
     * The smaller side, so image sizes computed from it do not grow when the instance is created
     * in landscape.
     */
    private final int shortSide;

    public int DP_0_5, DP_1, DP_1_5, DP_2, DP_2_5, DP_3, DP_4, DP_5, DP_5_5, DP_6;
    public int DP_7, DP_8, DP_8_5, DP_9, DP_10, DP_11, DP_12, DP_13, DP_14, DP_15;
    public int DP_16, DP_17, DP_18, DP_19, DP_20, DP_21, DP_22, DP_23, DP_24, DP_25;
    public int DP_26, DP_27, DP_28, DP_29, DP_30, DP_31, DP_32, DP_33, DP_34, DP_35;
    public int DP_36, DP_37, DP_38, DP_39, DP_40, DP_41, DP_42, DP_43, DP_44, DP_45;
    public int DP_46, DP_47, DP_48, DP_49, DP_50, DP_51, DP_52, DP_53, DP_54, DP_55;
    public int DP_56, DP_57, DP_58, DP_59, DP_60, DP_61, DP_64, DP_65, DP_66, DP_67;
    public int DP_68, DP_69, DP_70, DP_71, DP_72, DP_73, DP_74, DP_75, DP_76, DP_77;
    public int DP_80, DP_82, DP_84, DP_87, DP_90, DP_92, DP_94, DP_94_5, DP_95, DP_100;
    public int DP_101, DP_103, DP_105, DP_106, DP_109, DP_111, DP_114, DP_116, DP_118, DP_120;
    public int DP_121, DP_125, DP_126, DP_128, DP_130, DP_131, DP_133, DP_134, DP_135, DP_137, DP_139;
    public int DP_140, DP_142, DP_145, DP_148, DP_150, DP_152, DP_156, DP_160, DP_162, DP_165;
    public int DP_168, DP_174, DP_178_5, DP_180, DP_186, DP_192, DP_194, DP_195, DP_196_5, DP_200;
    public int DP_208, DP_210, DP_214, DP_215, DP_217, DP_218, DP_226, DP_228, DP_229, DP_230;
    public int DP_234, DP_240, DP_244, DP_250, DP_253, DP_255, DP_266, DP_270, DP_277, DP_280;
    public int DP_281, DP_284, DP_290, DP_296, DP_298, DP_300, DP_305, DP_315, DP_320, DP_335;
    public int DP_345, DP_349, DP_375, DP_389, DP_442, DP_481, actionHeight_90, actionleftImgHight_39, actionleftImgWidth_21, bigimage_height;
    public int bigvideo_play_size92, circle_style_15, circle_style_27, circle_style_30, circle_style_32, circle_style_86, commentImage_Width2, commentImage_Width3, commentRv_Width, data_style_4;
    public int data_style_26, data_style_54, data_style_80, data_style_84, data_style_96, data_style_120, data_style_136, data_style_140, data_style_160, data_style_300;
    public int detailpost_21, detailpost_30, detailpost_36, detailpost_39, detailpost_60, dip13, find_style_5, find_style_18, find_style_74, find_style_100;
    public int find_style_170, index_14, index_19, index_20, index_22, index_30, index_36, index_38, index_46, index_102;
    public int index_140, index_169, index_210, index_234, index_320, index_360, index_540, index_comment_25, index_comment_26, jijinImageWidth;
    public int jijinimageheight, live_style_100, live_style_240, live_style_420, live_titleLayout_height, margins_36, roll_height, singleImageHeigt, singleImageWidth, singleVideoHeigt;
    public int singleVideoWidth, someImgWidth, statusBarHeight, tabHeight, textsize_26px, zhuantiImgWidth, zhuantiWidth, zhuantiheight, zhuantiimgheight;

    public static synchronized StyleNumbers getInstance() {
        if (instance == null)
            instance = new StyleNumbers();
        return instance;
    }

    public static StyleNumbers I() {
        return getInstance();
    }

    private StyleNumbers() {
        int w = WxApplication.WIDTH, h = WxApplication.HEIGHT;
        // A WIDTH of 0 or less means WxApplication has not measured the screen yet.
        if (w <= 0) {
            w = Resources.getSystem().getDisplayMetrics().widthPixels;
            h = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        width = w;
        // When the height is unknown, the width stands in as the short side.
        shortSide = h > 0 ? Math.min(w, h) : w;
        try {
            for (Field field : StyleNumbers.class.getFields()) {
                Matcher dp = DP.matcher(field.getName());
                Matcher px = DESIGN_PX.matcher(field.getName());
                // DP is tested first, because a DP_ name also ends in digits ("DP_40" would match
                // DESIGN_PX as 40 design px).
                if (dp.matches()) {
                    // For example, DP_94_5 gives 94 + 5 / 10f = 94.5.
                    float n = Integer.parseInt(dp.group(1)) + (dp.group(2) == null ? 0 : Integer.parseInt(dp.group(2)) / 10f);
                    // On a 1080 px wide screen, DP_40 gives round(40 * 1080 / 360) = 120.
                    field.setInt(this, Math.round(n * width / 360f));
                } else if (px.find()) {
                    // On a 1080 px wide screen, index_102 gives round(102 * 1080 / 720) = 153.
                    field.setInt(this, getRealSize(Integer.parseInt(px.group(1))));
                }
            }
        } catch (IllegalAccessException e) {
            // The fields are public, so access should not fail. Any failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // These assignments run after the reflection pass, so they set fields that have no
        // trailing number and overwrite any value that pass gave.
        statusBarHeight = WxApplication.ACTION_HEIGHT;
        dip13 = DP_13;
        // With shortSide 1080, getRealSize(52) is 78, so (1080 - 78) * 9 / 16 = 563 after integer
        // division.
        bigimage_height = (shortSide - getRealSize(52)) * 9 / 16;
        // Three images in a row with two gaps of 8 design px. With shortSide 1080 this is (1080 -
        // 78 - 24) / 3 = 326.
        someImgWidth = (shortSide - getRealSize(52) - getRealSize(8) * 2) / 3;
        singleImageWidth = (shortSide - getRealSize(52)) * 2 / 3;
        singleImageHeigt = singleImageWidth * 3 / 4;
        singleVideoWidth = shortSide - getRealSize(52);
        singleVideoHeigt = singleVideoWidth * 9 / 16;
        // With shortSide 1080, this is 1080 - 78 - 126 = 876, and commentImage_Width2 is then (876
        // - 12) / 2 = 432.
        commentRv_Width = shortSide - getRealSize(52) - getRealSize(84);
        commentImage_Width2 = (commentRv_Width - DP_4) / 2;
        commentImage_Width3 = (commentRv_Width - DP_4 * 2) / 3;
        jijinImageWidth = (shortSide - getRealSize(52) - DP_8) / 2;
        jijinimageheight = jijinImageWidth * 3 / 4;
        zhuantiWidth = getRealSize(300);
        zhuantiheight = getRealSize(330);
        zhuantiImgWidth = zhuantiWidth;
        zhuantiimgheight = zhuantiWidth * 9 / 16;
        // Uses the full width and not shortSide, so these two follow the orientation at creation.
        roll_height = width * 9 / 16;
        live_titleLayout_height = width * 9 / 16;
        tabHeight = getRealSize(90);
        bigvideo_play_size92 = getRealSize(92);
        textsize_26px = getRealSize(26);
    }

    /**
     * px of the 720 px wide design, scaled to this screen.
     */
    public int getRealSize(int designPx) {
        // Rounds to the nearest pixel. For example, 52 design px is 78 on a 1080 px screen and
        // exactly 52 on a 720 px screen.
        return Math.round(designPx * width / 720f);
    }
}

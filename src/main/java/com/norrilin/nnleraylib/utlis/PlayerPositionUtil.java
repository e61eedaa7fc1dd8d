/*
 * Maps a game type and a position index to a display label: type 1 reads one table, type 3 reads
 * another, and index 0 is empty in both.
 */
package com.norrilin.nnleraylib.utlis;

public class PlayerPositionUtil {

    private static final String[] LOL_POSITION = new String[]{
            "", "ADC", "中单", "上单", "打野", "辅助"
    };

    private static final String[] DOTA_POSITION = new String[]{
            "", "一号位", "二号位", "三号位", "四号位", "五号位", "教练"
    };

    /**
     * 获取选手位置描述
     * @param type game type (1: LOL, 3: DOTA)
     * @param position player position
     * @return position string
     */
    public static String getPositionName(int type, int position) {

        String posName = "";
        // Any other type, or an index outside the chosen table, returns the empty string; for
        // example, type 3 with position 7 gives "".
        if (type == 1 && position >= 0 && position < LOL_POSITION.length) {
            posName = LOL_POSITION[position];
        } else if (type == 3 && position >= 0 && position < DOTA_POSITION.length) {
            posName = DOTA_POSITION[position];
        }

        return posName;
    }

}

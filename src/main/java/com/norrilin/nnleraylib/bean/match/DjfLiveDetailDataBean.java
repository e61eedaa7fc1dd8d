/*
 * Holds the data for one block of a match-detail screen and sizes the two comparison bars that
 * some blocks draw. The outer bean carries a section title, an int section type and whichever
 * payloads a block needs: home/away stat lists, compared statistics, ban/pick roles, per-game team
 * and player details, pie-chart numbers, event logs and rank rows. All of these are filled through
 * setters and read back unchanged through getters. SectionListBean is where the logic sits: it
 * turns its home and away strings into floats and writes matching widths into two views. Those
 * widths depend on the static layoutType, which every instance shares, so layoutType must be set
 * before setLinearLayoutFloat runs.
 */
package com.norrilin.nnleraylib.bean.match;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every instance has every payload field, and a field stays null until its setter is called. Apart
 * from the list defaults inside SectionListBean, no getter here checks for null or supplies a
 * default. The outer class and all nested beans implement Serializable, so the whole object graph
 * can go through Java serialization as long as the lists that are set are serializable themselves.
 */
public class DjfLiveDetailDataBean implements Serializable {

    /**
     * These ids are plain int constants with no enum behind them. The compiler does not check that
     * their values are distinct, so look through the whole list before adding or changing one.
     */
    public static final int Foot_item = -1;
    public static final int Match_outs = 23;
    public static final int Recent_data_statistics = 20;    //近期数据统计
    public static final int Recent_data_match = 22;//近期数据
    public static final int Zhenrong_Technology_Statistics = 11;    //阵容技术统计
    public static final int Recent_data_details = 21;   //近期数据详情
    public static final int Historical_data = 18;   //历史数据
    public static final int Historical_details = 19;    //历史数据详情
    public static final int Zhenrong_Pick_Trendchart = 12;  //阵容选择趋势图
    public static final int Zhenrong_Win_Technology_Statistics = 13;  //阵容胜率技术统计
    public static final int PLAYER_SKILL_STAT = 15;
    public static final int Map_List_1 = 14;
    public static final int Map_List_2 = 15;
    public static final int PLAYER_HERO_STAT = 16;
    public static final int CSGO_PLAYER_STAT = 17;
    public static final int CS_GO_DATA_ROUND_TABLE = 26;
    public static final int CS_GO_DATA_SCORE = 27;//得分详情

    //单局状态
    public static final int SINGLE_STATE_DELETED = -1;
    /**
     * The game-state values are not contiguous: -1 sits on the line above, then 1 to 3, then 11 to
     * 15. A range test such as state > SINGLE_STATE_END therefore matches a group of states, not
     * any single one.
     */
    public static final int SINGLE_STATE_NOT_START = 1;
    public static final int SINGLE_STATE_PLAYING = 2;
    public static final int SINGLE_STATE_END = 3;
    public static final int SINGLE_STATE_INTERRUPTED = 11;
    public static final int SINGLE_STATE_CANCELED = 12;
    public static final int SINGLE_STATE_DELAY = 13;
    public static final int SINGLE_STATE_STOPPED = 14;
    public static final int SINGLE_STATE_PENDING = 15;

    /**
     * This field is static, so one value serves every SectionListBean in the process, and
     * setTehnologLayoutFloat reads it when it sizes a bar. Set it before calling
     * setLinearLayoutFloat. Java serialization does not store it, because it is static. Only 0, 1
     * and 2 lead to a non-zero width. Any other value sends every bar to width 0.
     */
    public static int layoutType = 0;    //布局类型

    //以下是CSGO的数据集合
    /**
     * Banned and Picked Roles
     */
    public final static int DATA_BANNED_PICKED_ROLES = 1;
    /**
     * Basic 图表
     */
    public final static int DATA_BASIC = 2;
    /**
     * Economy & Experience 图表
     */
    public final static int DATA_ECONOMY_EXPERIENCE = 3;
    /**
     * Player role skills
     */
    public final static int DATA_PLAYER_ROLES_SKILL = 4;

    /**
     * CS:GO 得分详情
     */
    public final static int DATA_CS_GO_SCORE = 5;

    /**
     * CS:GO 局胜利类型
     */
    public final static int DATA_CS_GO_WIN_TYPE_ICON = 6;
    /**
     * CS:GO 局胜利类型
     */
    public final static int DATA_CS_GO_WIN_TYPE_ROUND = 7;

    /**
     * CS:GO 玩家数据，一个战队
     */
    public final static int DATA_CS_GO_AFTER_GAME = 8;

    /**
     * CS:GO MVP
     */
    public final static int DATA_CS_GO_MVP = 9;

    /**
     * CS:GO 玩家数据，两个战队的全局
     */
    public final static int DATA_CS_GO_AFTER_GAME_GLOBAL = 10;

    public int getInPosition() {
        return inPosition;
    }

    public void setInPosition(int inPosition) {
        this.inPosition = inPosition;
    }

    private int inPosition;

    /**
     * These rows reuse the rank type from the league data bean instead of a type declared in this
     * file.
     */
    private List<DjyDataLeagueBean.RanksBean> matchOutsList;

    public List<DjyDataLeagueBean.RanksBean> getMatchOutsList() {
        return matchOutsList;
    }

    public void setMatchOutsList(List<DjyDataLeagueBean.RanksBean> matchOutsList) {
        this.matchOutsList = matchOutsList;
    }

    /**
     * 事件Log列表
     */
    private List<GameEventBean> eventLogList;

    public List<GameEventBean> getEventLogList() {
        return eventLogList;
    }

    public void setEventLogList(List<GameEventBean> eventLogList) {
        this.eventLogList = eventLogList;
    }

    //标题的内容
    private String sectionName;
    private int sectionType;
    private SectionHomeListBean sectionHomeList;
    /**
     * The away side uses the same SectionHomeListBean type as the home side, so both sides have
     * the same win, lose, header and data-row fields.
     */
    private SectionHomeListBean sectionAwayList;
    /**
     * Each entry is one compared statistic. It carries its own home and away values and can size a
     * pair of bar views through setLinearLayoutFloat.
     */
    private List<SectionListBean> sectionList;
    private PieChartDataBean pieChartData;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public SectionHomeListBean getSectionHomeList() {
        return sectionHomeList;
    }

    public void setSectionHomeList(SectionHomeListBean sectionHomeList) {
        this.sectionHomeList = sectionHomeList;
    }

    public SectionHomeListBean getSectionAwayList() {
        return sectionAwayList;
    }

    public void setSectionAwayList(SectionHomeListBean sectionAwayList) {
        this.sectionAwayList = sectionAwayList;
    }

    public List<SectionListBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionListBean> sectionList) {
        this.sectionList = sectionList;
    }

    public PieChartDataBean getPieChartData() {
        return pieChartData;
    }

    public void setPieChartData(PieChartDataBean pieChartData) {
        this.pieChartData = pieChartData;
    }

    //Ban/Pick 阵容数据
    private GameRolesInfoBean gameRolesInfo;

    public GameRolesInfoBean getGameRolesInfo() {
        return gameRolesInfo;
    }

    public void setGameRolesInfo(GameRolesInfoBean gameRolesInfo) {
        this.gameRolesInfo = gameRolesInfo;
    }

    //小局数据
    private GameDetailInfoBean gameDetailInfo;

    public GameDetailInfoBean getGameDetailInfo() {
        return gameDetailInfo;
    }

    public void setGameDetailInfo(GameDetailInfoBean gameDetailInfo) {
        this.gameDetailInfo = gameDetailInfo;
    }

    /**
     * Detail for one team in one game: the team logo and name, totals for coins and damage, and
     * one RoleInfoBean per entry in teamPlayerInfoList. The coin and damage totals are kept as
     * strings, and nothing in this class parses them.
     */
    public static class GameDetailInfoBean implements Serializable {

        private String teamLogo;
        private String teamName;
        private String coins;
        private String damage;
        private List<RoleInfoBean> teamPlayerInfoList;

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCoins() {
            return coins;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public String getDamage() {
            return damage;
        }

        public void setDamage(String damage) {
            this.damage = damage;
        }

        public List<RoleInfoBean> getTeamPlayerInfoList() {
            return teamPlayerInfoList;
        }

        public void setTeamPlayerInfoList(List<RoleInfoBean> teamPlayerInfoList) {
            this.teamPlayerInfoList = teamPlayerInfoList;
        }

        /**
         * GiftInfoBean is declared inside GameDetailInfoBean, but it is used as the element type
         * of RoleInfoBean's giftInfoList. Its level is an int, while its description and icon are
         * strings.
         */
        public static class GiftInfoBean implements Serializable {

            private String description;
            private String giftIcon;
            private int giftLevel;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getGiftIcon() {
                return giftIcon;
            }

            public void setGiftIcon(String giftIcon) {
                this.giftIcon = giftIcon;
            }

            public int getGiftLevel() {
                return giftLevel;
            }

            public void setGiftLevel(int giftLevel) {
                this.giftLevel = giftLevel;
            }
        }

        /**
         * One role entry within a team's game detail. Its stat values (coins, records, xpm, cmp,
         * completion, kda) are all strings exactly as set; only level is numeric. The group and
         * gift list travel with each role.
         */
        public static class RoleInfoBean implements Serializable {

            private String roleImage;
            private String roleName;
            private int level;
            /**
             * getEquipments hands back this same array, not a copy, so a caller that writes into
             * the returned array changes the bean's contents.
             */
            private String[] equipments;
            private String coins;
            private String records;
            private String xpm;
            private String cmp;
            private String completion;
            private String kda;
            private String group;
            private List<GiftInfoBean> giftInfoList;

            public List<GiftInfoBean> getGiftInfoList() {
                return giftInfoList;
            }

            public void setGiftInfoList(List<GiftInfoBean> giftInfoList) {
                this.giftInfoList = giftInfoList;
            }

            public String getRoleImage() {
                return roleImage;
            }

            public void setRoleImage(String roleImage) {
                this.roleImage = roleImage;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String[] getEquipments() {
                return equipments;
            }

            public void setEquipments(String[] equipments) {
                this.equipments = equipments;
            }

            public String getCoins() {
                return coins;
            }

            public void setCoins(String coins) {
                this.coins = coins;
            }

            public String getRecords() {
                return records;
            }

            public void setRecords(String records) {
                this.records = records;
            }

            public String getXpm() {
                return xpm;
            }

            public void setXpm(String xpm) {
                this.xpm = xpm;
            }

            public String getCmp() {
                return cmp;
            }

            public void setCmp(String cmp) {
                this.cmp = cmp;
            }

            public String getCompletion() {
                return completion;
            }

            public void setCompletion(String completion) {
                this.completion = completion;
            }

            public String getKda() {
                return kda;
            }

            public void setKda(String kda) {
                this.kda = kda;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }
        }
    }


    /**
     * One compared statistic with a home value and an away value. Besides plain data it does three
     * jobs: it trims trailing zero decimals from the values, turns them into floats, and sizes two
     * bar views in proportion. It also remembers which kvList entry a drop-down has selected,
     * defaulting to the middle entry, leaning left.
     */
    public static class SectionListBean implements Serializable {

        /**
         * These are fixed key texts. The economy and experience keys exist in both a Chinese and
         * an English form, so code that matches a key against them has to test both forms.
         */
        public static final String KEY_ECONOMIC = "经济差";
        public static final String KEY_ECONOMIC_EN = "Economic";
        public static final String KEY_EXPERIENCE = "经验差";
        public static final String KEY_EXPERIENCE_EN = "Experience";
        public static final String KEY_BANED = "Ban";
        public static final String KEY_PICKED = "Pick";

        public static final int PIE_CHART_COUNT = 4;

        //CS 局分凡例
        public static final int CSGO_SCORE_ITEM_COUNT = 4;

        //CS 局数凡例
        public final static int CSGO_WIN_TYPE_ICON_COUNT = 15;
        public final static String CSGO_WIN_TYPE_TOTAL_NAME = "总比分";
        public final static String CSGO_WIN_TYPE_FH_NAME = "上半场";
        public final static String CSGO_WIN_TYPE_SH_NAME = "下半场";
        public final static String CSGO_WIN_TYPE_OVERTIME_NAME = "加时";


        private String key;
        private String home;
        private String away;
        /**
         * The list fields start as empty ArrayLists, so their getters return a non-null list
         * unless a setter was given null. ArrayList keeps this bean serializable.
         */
        private List<String> homeList = new ArrayList<>();
        private List<String> awayList = new ArrayList<>();
        private List<KvListBean> kvList = new ArrayList<>();
        private List<HeroPickList> heroPickList = new ArrayList<>();
        private List<ChartPoint> coordinateList = new ArrayList<>();

        //是否是下拉点击
        private boolean isClick = false;
        //选择data position
        private int selectPosition = -1;

        public List<HeroPickList> getHeroPickList() {
            return heroPickList;
        }

        public void setHeroPickList(List<HeroPickList> heroPickList) {
            this.heroPickList = heroPickList;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        /**
         * While nothing has been selected (-1), the index is computed from kvList's size on every
         * call. Sizes 0, 1 and 2 give 0, size 5 gives 5/2-1 = 1, and size 6 gives 2. An empty
         * kvList still yields 0, so check the size before indexing with this result. A value
         * passed to setSelectPosition is returned as is, with no bounds check.
         */
        public int getSelectPosition() {
            //未选择时，默认取中间（偏左）的一个
            if (selectPosition == -1) {
                int position = 0;
                if (kvList.size() > 1) {
                    position = kvList.size() / 2 - 1;
                }
                return position;
            }
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public List<ChartPoint> getCoordinateList() {
            return coordinateList;
        }

        public void setCoordinateList(List<ChartPoint> coordinateList) {
            this.coordinateList = coordinateList;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * A null or empty value is returned unchanged. Otherwise a trailing ".0" or ".00" is cut
         * off at its first occurrence: "5.0" becomes "5", "5.00" becomes "5", and "5.50" is kept.
         * The order of the two tests does not matter, because "5.00" does not end with ".0".
         */
        public String getHome() {
            if (TextUtils.isEmpty(home)) {
                return home;
            }
            if (home.endsWith(".0")) {
                return home.substring(0, home.indexOf(".0"));
            }
            if (home.endsWith(".00")) {
                return home.substring(0, home.indexOf(".00"));
            }
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        /**
         * Same trimming as getHome, applied to the away value: for example "12.0" becomes "12" and
         * "0.00" becomes "0". computeNumFloat also reads this trimmed value to choose its fallback
         * parse.
         */
        public String getAway() {
            if (TextUtils.isEmpty(away)) {
                return away;
            }
            if (away.endsWith(".0")) {
                return away.substring(0, away.indexOf(".0"));
            }
            if (away.endsWith(".00")) {
                return away.substring(0, away.indexOf(".00"));
            }
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }

        public List<String> getHomeList() {
            return homeList;
        }

        public void setHomeList(List<String> homeList) {
            this.homeList = homeList;
        }

        public List<String> getAwayList() {
            return awayList;
        }

        public void setAwayList(List<String> awayList) {
            this.awayList = awayList;
        }

        public List<KvListBean> getKvList() {
            return kvList;
        }

        public void setKvList(List<KvListBean> kvList) {
            this.kvList = kvList;
        }

        /**
         * A single key/value pair. kvList holds these, and getSelectPosition indexes into that
         * list.
         */
        public static class KvListBean implements Serializable {

            private String key;
            private float value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }
        }

        //服务器返回的String值 -> float
        public float computeNumFloat(String string) {
            // Null or empty input gives 0. A plain number is parsed directly, so "12.5" gives 12.5
            // and "3" gives 3.
            if (TextUtils.isEmpty(string)) {
                return 0f;
            }
            float result = 0f;
            try {
                result = Float.parseFloat(string);
            } catch (Exception e) {

                // The fallback is chosen by what getAway() contains, and the chosen rule is then
                // applied to the argument. With "%" the last character is dropped, so "55%" gives
                // 55. With "," only the text before the first comma is parsed, so "1,200" gives 1.
                // With "/" the text on both sides of the slash is parsed and the ratio returned,
                // so "3/4" gives 0.75.
                if (getAway().contains("%")) {
                    // The last character is removed whatever it is. If the remaining text still
                    // fails to parse, the inner catch leaves result at 0.
                    String substring = string.substring(0, string.length() - 1);
                    try {
                        result = Float.parseFloat(substring);
                    } catch (Exception e1) {
                    }
                } else if (getAway().contains(",")) {
                    String substring = string.substring(0, string.indexOf(","));
                    try {
                        result = Float.parseFloat(substring);
                    } catch (Exception e1) {
                    }
                } else if (getAway().contains("/")) {
                    String substring = string.substring(0, string.indexOf("/"));
                    // These two parses are not inside a try block, so a part that is not numeric
                    // makes this method throw NumberFormatException to its caller.
                    float homeValue = Float.parseFloat(substring);
                    substring = string.substring(string.indexOf("/") + 1);
                    float awayValue = Float.parseFloat(substring);
                    // A zero denominator returns 0 instead of an infinite or NaN ratio, so "5/0"
                    // gives 0.
                    if (awayValue == 0) {
                        return 0f;
                    }
                    result = homeValue / awayValue;
                }
            }
            // A fallback whose parse failed, or an away value containing none of the three marks,
            // leaves result at 0.
            return result;
        }

        /**
         * Sizes the home bar and the away bar from getHome() and getAway(). Both values pass
         * through the same trimming and computeNumFloat parsing, and their sum is what each width
         * is measured against. The home view is always sized with isLeft true and the away view
         * with isLeft false, which is how the two bars get different drawables.
         */
        public void setLinearLayoutFloat(View homeView, View awayView) {
            //String替换成float进行计算
            float homeValue = computeNumFloat(getHome());
            float awayValue = computeNumFloat(getAway());

            //总值，用于区分百分比
            float totalValue = homeValue + awayValue;
            //类型，主赢 主等 客赢 客等
            int compare = new BigDecimal(homeValue).compareTo(new BigDecimal(awayValue));
            // compare comes from exact BigDecimal copies of the two floats, so the values count as
            // equal only when they are the same float. For example, 3 against 3 is equal, while 3
            // against 3.0001 goes to one of the unequal branches.
            if (compare == 0) {
                // showRight is true for a tie only when both values are non-zero. When home is 0
                // the total is 0 as well, so both bars get width 0.
                boolean showRight = homeValue != 0f;
                if (homeValue == 0) {
                    setTehnologLayoutFloat(homeView, 0f, totalValue, showRight, true);
                    setTehnologLayoutFloat(awayView, 0f, totalValue, showRight, false);
                } else {
                    // With equal non-zero values, each side is half of the total. For example, 4
                    // against 4 gives a total of 8, so each bar is sized at 4/8 of its maximum
                    // width.
                    setTehnologLayoutFloat(homeView, homeValue, totalValue, showRight, true);
                    setTehnologLayoutFloat(awayView, awayValue, totalValue, showRight, false);
                }

            } else if (compare > 0) {

                // Home is ahead. The away bar is sized first, then the home bar with showRight
                // true. For example, home 30 and away 0 give a total of 30: the away bar gets
                // width 0, and the home bar takes the value-equals-total path in
                // setTehnologLayoutFloat.
                if (awayValue == 0) {
                    setTehnologLayoutFloat(awayView, 0f, totalValue, false, false);
                } else {
                    setTehnologLayoutFloat(awayView, awayValue, totalValue, false, false);
                }
                setTehnologLayoutFloat(homeView, homeValue, totalValue, true, true);
            } else if (compare < 0) {
                // Away is ahead, which mirrors the branch above. For example, home 0 and away 12
                // give the home bar width 0 and the away bar the value-equals-total path.
                if (homeValue == 0) {
                    setTehnologLayoutFloat(homeView, 0f, totalValue, false, true);
                } else {
                    setTehnologLayoutFloat(homeView, homeValue, totalValue, false, true);
                }
                setTehnologLayoutFloat(awayView, awayValue, totalValue, true, false);

            } else {
                setTehnologLayoutFloat(awayView, awayValue, totalValue, false, false);
                setTehnologLayoutFloat(homeView, homeValue, totalValue, false, true);
            }
        }


        /**
         * Writes a width into the view's current LayoutParams object and picks the bar's drawable.
         * The view must already have LayoutParams, because this method reads and changes the
         * object that getLayoutParams returns. showRight is passed in, but the sizing below does
         * not read it.
         */
        private void setTehnologLayoutFloat(View view, float value, float totalValue, boolean showRight, boolean isLeft) {
            //判断参数，设置View param
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int defValue = 0;

            // A zero value or a zero total gives width 0. This test also stops the divisions below
            // from dividing by a zero total.
            if ((value == 0) || (totalValue == 0)) {
                layoutParams.width = defValue;
            } else {
                switch (layoutType) {
                    case 0:
                        // Type 0 lets each side use half of WIDTH minus DP_15. For example, with
                        // WIDTH 1080 and DP_15 at 40, maxWidth_0 is 520. Home 30 out of a total of
                        // 40 then gives (int)(30*520/40) = 390, and the int cast drops any
                        // fraction.
                        int maxWidth_0 = (WxApplication.WIDTH - StyleNumbers.getInstance().DP_15) / 2;
                        if (value != totalValue) {
                            defValue = (int) (value * maxWidth_0 / totalValue);
                        } else {
                            // The value equals the total only when the other side is 0. In that
                            // case the bar is not given the full half width; it is shortened by
                            // circle_style_30.
                            defValue = maxWidth_0 - StyleNumbers.getInstance().circle_style_30;
                        }
                        break;
                    case 1: {
                        // Type 1 uses the same rule as type 0, but subtracts DP_30 instead of
                        // DP_15 before halving.
                        int maxWidth_1 = (WxApplication.WIDTH - StyleNumbers.getInstance().DP_30) / 2;
                        if (value != totalValue) {
                            defValue = (int) (value * maxWidth_1 / totalValue);
                        } else {
                            defValue = maxWidth_1 - StyleNumbers.getInstance().circle_style_30;
                        }
                    }
                    break;
                    case 2:
                        int maxWidth_2 = (WxApplication.WIDTH - StyleNumbers.getInstance().DP_15) / 2;
                        // Type 2 treats a value of at most 1 as a fraction of the side width,
                        // whatever the total. For example, 0.6 with a maxWidth_2 of 520 gives 312.
                        // Values above 1 are scaled by the total as in type 0, and this type has
                        // no value-equals-total shortening.
                        if (value > 1) {
                            defValue = (int) (value * maxWidth_2 / totalValue);
                        } else {
                            defValue = (int) (value * maxWidth_2);
                        }
                        break;
                }
                // A layoutType outside 0, 1 and 2 matches no case, so defValue stays 0 and the
                // width is set to 0.
                layoutParams.width = defValue;
            }

            // Setting the params object back on the view is what makes it request a new layout
            // with the changed width. Writing to the object alone would not trigger that.
            view.setLayoutParams(layoutParams);

            // The home bar, called with isLeft true, and the away bar, called with false, always
            // get the two different rounded shapes.
            if (isLeft) {
                view.setBackgroundResource(R.drawable.shape_6c80da_conner_2);
            } else {
                view.setBackgroundResource(R.drawable.shape_f9504c_conner_2);
            }
        }


    }

    /**
     * A pick entry with an icon, a rate stored as a double, and a flag for the home side.
     */
    public static class HeroPickList implements Serializable {
        /**
         * 英雄Icon
         */
        private String heroIcon;
        /**
         * 选取百分比
         */
        private double rate;
        /**
         * 是否是主队，否则是客队
         */
        private boolean isHome;

        public boolean isIsHome() {
            return isHome;
        }

        public void setIsHome(boolean home) {
            isHome = home;
        }

        public String getHeroIcon() {
            return heroIcon;
        }

        public void setHeroIcon(String heroIcon) {
            this.heroIcon = heroIcon;
        }


        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }

    /**
     * Used for both the home list and the away list of the outer bean. It holds win and lose
     * counts, a header list and one DataListBean per row.
     */
    public static class SectionHomeListBean implements Serializable {

        private int win;

        private int lose;
        /**
         * Unlike the lists in SectionListBean, these lists have no default value, so they are null
         * until their setters are called.
         */
        private List<String> headerList;
        private List<DataListBean> dataList;

        public List<String> getHeaderList() {
            return headerList;
        }

        public void setHeaderList(List<String> headerList) {
            this.headerList = headerList;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }


        public int getWin() {
            return win;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public int getLose() {
            return lose;
        }

        public void setLose(int lose) {
            this.lose = lose;
        }

        /**
         * A wide row type shared by many kinds of data rows. Which fields are filled depends on
         * the row kind. Most player stats are stored as strings exactly as set, while the counts,
         * levels, ids and rates are numeric.
         */
        public static class DataListBean implements Serializable {

            private String awayScore;
            private String bestValue;
            private String box;
            private String comptionName;
            private int gameTimes;
            private boolean hasFirstBigDragon;
            private boolean hasFirstBlood;
            private boolean hasFirstSmallDragon;
            private boolean hasFirstTower;
            private boolean hasFiveKill;
            private boolean hasTenKill;
            private String heroEnName;
            private String heroIcon;
            private int heroLevel;
            private String heroLogo;
            private String heroName;
            private String heroShortEnName;
            private String heroShortName;
            private String heroVertLogo;
            private String homeScore;
            private boolean isWin;
            private String killDieDiff;
            private int lossCount;
            private int lossCountTotal;
            private String mapEnName;
            private String matchTime;
            private String participationRate;
            private boolean pistolR1;
            private boolean pistolR16;
            private String playerADRScore;
            private String playerAssists;
            private String playerDamage;
            private String playerDie;
            private String playerEconomic;
            private String playerEnName;
            private List<PlayerEquipmentsBean> playerEquipments;
            private String playerFAssists;
            private String playerFKDScore;
            private String playerHarm;
            private String playerHeadShotRate;
            private int playerId;
            private String playerKASTScore;
            private String playerKDAScore;
            private String playerKill;
            private String playerLogo;
            private String playerMinuteEconomic;
            private int playerMinuteExperience;
            private String playerName;
            private String playerNegativeLast;
            private String playerPositiveLast;
            private String playerRating;
            private List<PlayerRunesBean> playerRunes;
            private String playerShortEnName;
            private String playerShortName;
            /**
             * playerSpells and spellsLevel share the SpellsLevelBean type, so both are lists of
             * entries with a name, an English name and a logo.
             */
            private List<SpellsLevelBean> playerSpells;
            private List<SpellsLevelBean> spellsLevel;
            private String teamEnName;
            private String teamLogo;
            private String title;
            private int winCount;
            private int winCountTotal;
            private double winRate;
            private double winRateTotal;
            private List<Integer> wins;

            //优先取中文名，没有则取英文名
            public String getActualPlayerName() {
                // Returns playerName if it is set. When playerName is null or empty, it falls back
                // to playerEnName, and when both are empty it returns "". The result is therefore
                // never null, so callers can use it directly as display text.
                String name = getPlayerName();
                if (TextUtils.isEmpty(getPlayerName())) {
                    name = getPlayerEnName();
                }
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public String getPlayerKill() {
                return playerKill;
            }

            public void setPlayerKill(String playerKill) {
                this.playerKill = playerKill;
            }

            public String getPlayerDie() {
                return playerDie;
            }

            public void setPlayerDie(String playerDie) {
                this.playerDie = playerDie;
            }

            public String getPlayerAssists() {
                return playerAssists;
            }

            public void setPlayerAssists(String playerAssists) {
                this.playerAssists = playerAssists;
            }

            public String getPlayerKDAScore() {
                return playerKDAScore;
            }

            public void setPlayerKDAScore(String playerKDAScore) {
                this.playerKDAScore = playerKDAScore;
            }

            public String getPlayerPositiveLast() {
                return playerPositiveLast;
            }

            public void setPlayerPositiveLast(String playerPositiveLast) {
                this.playerPositiveLast = playerPositiveLast;
            }

            public String getPlayerNegativeLast() {
                return playerNegativeLast;
            }

            public void setPlayerNegativeLast(String playerNegativeLast) {
                this.playerNegativeLast = playerNegativeLast;
            }

            public String getPlayerEconomic() {
                return playerEconomic;
            }

            public void setPlayerEconomic(String playerEconomic) {
                this.playerEconomic = playerEconomic;
            }

            public String getPlayerMinuteEconomic() {
                return playerMinuteEconomic;
            }

            public void setPlayerMinuteEconomic(String playerMinuteEconomic) {
                this.playerMinuteEconomic = playerMinuteEconomic;
            }

            public String getPlayerDamage() {
                return playerDamage;
            }

            public void setPlayerDamage(String playerDamage) {
                this.playerDamage = playerDamage;
            }

            public String getPlayerHarm() {
                return playerHarm;
            }

            public void setPlayerHarm(String playerHarm) {
                this.playerHarm = playerHarm;
            }

            public String getBestValue() {
                return bestValue;
            }

            public void setBestValue(String bestValue) {
                this.bestValue = bestValue;
            }

            public String getPlayerHeadShotRate() {
                return playerHeadShotRate;
            }

            public void setPlayerHeadShotRate(String playerHeadShotRate) {
                this.playerHeadShotRate = playerHeadShotRate;
            }

            public String getPlayerADRScore() {
                return playerADRScore;
            }

            public void setPlayerADRScore(String playerADRScore) {
                this.playerADRScore = playerADRScore;
            }

            public String getPlayerRating() {
                return playerRating;
            }

            public void setPlayerRating(String playerRating) {
                this.playerRating = playerRating;
            }

            public String getPlayerFAssists() {
                return playerFAssists;
            }

            public void setPlayerFAssists(String playerFAssists) {
                this.playerFAssists = playerFAssists;
            }

            public String getPlayerFKDScore() {
                return playerFKDScore;
            }

            public void setPlayerFKDScore(String playerFKDScore) {
                this.playerFKDScore = playerFKDScore;
            }

            public String getKillDieDiff() {
                return killDieDiff;
            }

            public void setKillDieDiff(String killDieDiff) {
                this.killDieDiff = killDieDiff;
            }

            public int getPlayerId() {
                return playerId;
            }

            public void setPlayerId(int playerId) {
                this.playerId = playerId;
            }

            public String getPlayerName() {
                return playerName;
            }

            public void setPlayerName(String playerName) {
                this.playerName = playerName;
            }

            public String getPlayerEnName() {
                return playerEnName;
            }

            public void setPlayerEnName(String playerEnName) {
                this.playerEnName = playerEnName;
            }

            public String getPlayerShortName() {
                return playerShortName;
            }

            public void setPlayerShortName(String playerShortName) {
                this.playerShortName = playerShortName;
            }

            public String getPlayerShortEnName() {
                return playerShortEnName;
            }

            public void setPlayerShortEnName(String playerShortEnName) {
                this.playerShortEnName = playerShortEnName;
            }

            public String getPlayerLogo() {
                return playerLogo;
            }

            public void setPlayerLogo(String playerLogo) {
                this.playerLogo = playerLogo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isWin() {
                return isWin;
            }

            public void setWin(boolean win) {
                isWin = win;
            }

            public String getHeroName() {
                return heroName;
            }

            public void setHeroName(String heroName) {
                this.heroName = heroName;
            }

            public String getHeroIcon() {
                return heroIcon;
            }

            public void setHeroIcon(String heroIcon) {
                this.heroIcon = heroIcon;
            }

            public String getHeroVertLogo() {
                return heroVertLogo;
            }

            public void setHeroVertLogo(String heroVertLogo) {
                this.heroVertLogo = heroVertLogo;
            }

            public String getHeroLogo() {
                return heroLogo;
            }

            public void setHeroLogo(String heroLogo) {
                this.heroLogo = heroLogo;
            }

            public int getHeroLevel() {
                return heroLevel;
            }

            public void setHeroLevel(int heroLevel) {
                this.heroLevel = heroLevel;
            }

            public int getPlayerMinuteExperience() {
                return playerMinuteExperience;
            }

            public void setPlayerMinuteExperience(int playerMinuteExperience) {
                this.playerMinuteExperience = playerMinuteExperience;
            }

            public String getPlayerKASTScore() {
                return playerKASTScore;
            }

            public void setPlayerKASTScore(String playerKASTScore) {
                this.playerKASTScore = playerKASTScore;
            }

            public String getParticipationRate() {
                return participationRate;
            }

            public void setParticipationRate(String participationRate) {
                this.participationRate = participationRate;
            }

            public List<PlayerEquipmentsBean> getPlayerEquipments() {
                return playerEquipments;
            }

            public void setPlayerEquipments(List<PlayerEquipmentsBean> playerEquipments) {
                this.playerEquipments = playerEquipments;
            }

            public List<SpellsLevelBean> getPlayerSpells() {
                return playerSpells;
            }

            public void setPlayerSpells(List<SpellsLevelBean> playerSpells) {
                this.playerSpells = playerSpells;
            }

            public List<PlayerRunesBean> getPlayerRunes() {
                return playerRunes;
            }

            public void setPlayerRunes(List<PlayerRunesBean> playerRunes) {
                this.playerRunes = playerRunes;
            }

            public List<SpellsLevelBean> getSpellsLevel() {
                return spellsLevel;
            }

            public void setSpellsLevel(List<SpellsLevelBean> spellsLevel) {
                this.spellsLevel = spellsLevel;
            }

            public String getBox() {
                return box;
            }

            public void setBox(String box) {
                this.box = box;
            }

            public String getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(String homeScore) {
                this.homeScore = homeScore;
            }

            public String getAwayScore() {
                return awayScore;
            }

            public void setAwayScore(String awayScore) {
                this.awayScore = awayScore;
            }

            public String getComptionName() {
                return comptionName;
            }

            public void setComptionName(String comptionName) {
                this.comptionName = comptionName;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public boolean isHasFirstBlood() {
                return hasFirstBlood;
            }

            public void setHasFirstBlood(boolean hasFirstBlood) {
                this.hasFirstBlood = hasFirstBlood;
            }

            public boolean isHasFiveKill() {
                return hasFiveKill;
            }

            public void setHasFiveKill(boolean hasFiveKill) {
                this.hasFiveKill = hasFiveKill;
            }

            public boolean isHasTenKill() {
                return hasTenKill;
            }

            public void setHasTenKill(boolean hasTenKill) {
                this.hasTenKill = hasTenKill;
            }

            public boolean isHasFirstTower() {
                return hasFirstTower;
            }

            public void setHasFirstTower(boolean hasFirstTower) {
                this.hasFirstTower = hasFirstTower;
            }

            public int getGameTimes() {
                return gameTimes;
            }

            public void setGameTimes(int gameTimes) {
                this.gameTimes = gameTimes;
            }

            public String getTeamEnName() {
                return teamEnName;
            }

            public void setTeamEnName(String teamEnName) {
                this.teamEnName = teamEnName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public void setTeamLogo(String teamLogo) {
                this.teamLogo = teamLogo;
            }

            public String getHeroShortEnName() {
                return heroShortEnName;
            }

            public void setHeroShortEnName(String heroShortEnName) {
                this.heroShortEnName = heroShortEnName;
            }

            public String getHeroEnName() {
                return heroEnName;
            }

            public void setHeroEnName(String heroEnName) {
                this.heroEnName = heroEnName;
            }

            public String getHeroShortName() {
                return heroShortName;
            }

            public void setHeroShortName(String heroShortName) {
                this.heroShortName = heroShortName;
            }

            public int getWinCount() {
                return winCount;
            }

            public void setWinCount(int winCount) {
                this.winCount = winCount;
            }

            public int getLossCount() {
                return lossCount;
            }

            public void setLossCount(int lossCount) {
                this.lossCount = lossCount;
            }

            public double getWinRate() {
                return winRate;
            }

            public void setWinRate(double winRate) {
                this.winRate = winRate;
            }

            public int getWinCountTotal() {
                return winCountTotal;
            }

            public void setWinCountTotal(int winCountTotal) {
                this.winCountTotal = winCountTotal;
            }

            public int getLossCountTotal() {
                return lossCountTotal;
            }

            public void setLossCountTotal(int lossCountTotal) {
                this.lossCountTotal = lossCountTotal;
            }

            public double getWinRateTotal() {
                return winRateTotal;
            }

            public void setWinRateTotal(double winRateTotal) {
                this.winRateTotal = winRateTotal;
            }

            public List<Integer> getWins() {
                return wins;
            }

            public void setWins(List<Integer> wins) {
                this.wins = wins;
            }

            public boolean isHasFirstBigDragon() {
                return hasFirstBigDragon;
            }

            public void setHasFirstBigDragon(boolean hasFirstBigDragon) {
                this.hasFirstBigDragon = hasFirstBigDragon;
            }

            public boolean isHasFirstSmallDragon() {
                return hasFirstSmallDragon;
            }

            public void setHasFirstSmallDragon(boolean hasFirstSmallDragon) {
                this.hasFirstSmallDragon = hasFirstSmallDragon;
            }

            public String getMapEnName() {
                return mapEnName;
            }

            public void setMapEnName(String mapEnName) {
                this.mapEnName = mapEnName;
            }

            public boolean isPistolR1() {
                return pistolR1;
            }

            public void setPistolR1(boolean pistolR1) {
                this.pistolR1 = pistolR1;
            }

            public boolean isPistolR16() {
                return pistolR16;
            }

            public void setPistolR16(boolean pistolR16) {
                this.pistolR16 = pistolR16;
            }

            public static class SpellsLevelBean implements Serializable {

                private String name;
                private String enName;
                private String logo;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEnName() {
                    return enName;
                }

                public void setEnName(String enName) {
                    this.enName = enName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }

            /**
             * Every field here, including level, is a string, so a level comparison needs parsing
             * first.
             */
            public static class PlayerRunesBean implements Serializable {

                private String name;
                private String desc;
                private String level;
                private String logo;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }

            /**
             * Only gameTime is numeric; the name, English name and logo are strings.
             */
            public static class PlayerEquipmentsBean implements Serializable {

                private String name;
                private String enName;
                private int gameTime;
                private String logo;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEnName() {
                    return enName;
                }

                public void setEnName(String enName) {
                    this.enName = enName;
                }

                public int getGameTime() {
                    return gameTime;
                }

                public void setGameTime(int gameTime) {
                    this.gameTime = gameTime;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }
        }
    }

    /**
     * Ban/pick data for one game: a time string plus one TeamRolesInfoBean for each side, named
     * home and guest here.
     */
    public static class GameRolesInfoBean implements Serializable {

        private String time;
        private TeamRolesInfoBean homeRolesInfo;
        private TeamRolesInfoBean guestRolesInfo;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public TeamRolesInfoBean getHomeRolesInfo() {
            return homeRolesInfo;
        }

        public void setHomeRolesInfo(TeamRolesInfoBean homeRolesInfo) {
            this.homeRolesInfo = homeRolesInfo;
        }

        public TeamRolesInfoBean getGuestRolesInfo() {
            return guestRolesInfo;
        }

        public void setGuestRolesInfo(TeamRolesInfoBean guestRolesInfo) {
            this.guestRolesInfo = guestRolesInfo;
        }


        public static class TeamRolesInfoBean implements Serializable {

            private String name;
            private String logoUrl;
            private int score;
            /**
             * The banned, picked and tag arrays are returned by reference, not copied, so writing
             * into a returned array changes the stored data.
             */
            private String[] bannedRoles;
            private String[] pickedRoles;
            private String[] tags;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String[] getBannedRoles() {
                return bannedRoles;
            }

            public void setBannedRoles(String[] bannedRoles) {
                this.bannedRoles = bannedRoles;
            }

            public String[] getPickedRoles() {
                return pickedRoles;
            }

            public void setPickedRoles(String[] pickedRoles) {
                this.pickedRoles = pickedRoles;
            }

            public String[] getTags() {
                return tags;
            }

            public void setTags(String[] tags) {
                this.tags = tags;
            }
        }
    }

    /**
     * Pie-chart input for one game. It pairs a home TeamDataBean with a guest one, and nothing in
     * this class combines or parses their values.
     */
    public static class PieChartDataBean implements Serializable {

        private TeamDataBean homeInfo;
        private TeamDataBean guestInfo;

        public TeamDataBean getHomeInfo() {
            return homeInfo;
        }

        public void setHomeInfo(TeamDataBean homeInfo) {
            this.homeInfo = homeInfo;
        }

        public TeamDataBean getGuestInfo() {
            return guestInfo;
        }

        public void setGuestInfo(TeamDataBean guestInfo) {
            this.guestInfo = guestInfo;
        }

        public static class TeamDataBean implements Serializable {
            /**
             * id : 4
             * name : B
             * eco : 1500
             * exp : 1000
             * tower : 5
             * solder : 5
             */

            private String id;
            private String name;
            /**
             * All six values are strings, even the numeric-looking ones in the sample above, so
             * they must be converted before any arithmetic.
             */
            private String eco;
            private String exp;
            private String tower;
            private String solder;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEco() {
                return eco;
            }

            public void setEco(String eco) {
                this.eco = eco;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            public String getTower() {
                return tower;
            }

            public void setTower(String tower) {
                this.tower = tower;
            }

            public String getSolder() {
                return solder;
            }

            public void setSolder(String solder) {
                this.solder = solder;
            }
        }

    }
}

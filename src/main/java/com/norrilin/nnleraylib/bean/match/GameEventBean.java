/*
 * Describes one event in a match as a Serializable bean built on BaseBean, with no logic beyond
 * getters and setters. Public constants name the codes expected in the type, killType and side
 * fields, and callers compare against them. Several fields are themselves GameEventBean objects,
 * so one event can nest others, each carrying the full field set. The remaining participant fields
 * use the nested PlayerBean, which holds only names, a logo and its own type.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.BaseBean;

import java.io.Serializable;

public class GameEventBean extends BaseBean implements Serializable {


    /**
     * 类型  1击杀英雄 2推塔 3摧毁主基地 4击杀中立生物
     */
    public static final int TYPE_DESTROY_CORE = 3;
    /**
     * The values are compared against getType(); an int field left unset is 0, which matches none
     * of the four.
     */
    public static final int TYPE_DESTROY_TOWER = 2;
    public static final int TYPE_KILL_HERO = 1;
    public static final int TYPE_KILL_DRAGON = 4;
    /**
     * These codes are compared against killType; the default of 0 matches none of them.
     */
    public static final int KILL_TYPE_PENTA_KILL = 2;//五杀
    public static final int KILL_TYPE_TEN_KILL = 3;//十杀
    public static final int KILL_TYPE_FIRST_BLOOD = 1;//一血

    /**
     * These codes are compared against side; an unset side stays 0 and matches neither.
     */
    public static final int RED_SIDE = 2;
    public static final int BLUE_SIDE = 1;
    private int sort;
    private int winType;
    /**
     * Because this field is a GameEventBean rather than a PlayerBean, the nested object carries
     * every event field. Java serialization writes it along with the outer event, as it does with
     * player, assister and flasher.
     */
    private GameEventBean winner;
    private boolean headShot;
    private GameEventBean player;
    private int type;

    /**
     * The weapon, killer, killered and sub fields all share the PlayerBean shape, so a weapon is
     * stored with the same name, enName, logo and type fields as a person.
     */
    private PlayerBean weapon;
    private PlayerBean killer;
    private PlayerBean killered;
    private GameEventBean assister;
    private int killType;//群体击杀类型  1:一血 2:五杀 3:十杀

    private PlayerBean sub;

    private GameEventBean flasher;
    private boolean isEnd;
    /**
     * The time int and the endTime String are stored separately, and neither is computed from the
     * other here.
     */
    private int time;
    private int tPlayers;
    /**
     * The per-side counts and scores are plain ints with no range checks and default to 0. Their
     * accessors spell the T side with a capital letter, as in getTPlayers and getTScore.
     */
    private int ctPlayers;
    private int tScore;
    private int ctScore;
    private int side;
    private String name;
    private String endTime;

    public PlayerBean getSub() {
        return sub;
    }

    public void setSub(PlayerBean sub) {
        this.sub = sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public PlayerBean getKiller() {
        return killer;
    }

    public void setKiller(PlayerBean killer) {
        this.killer = killer;
    }

    public PlayerBean getKillered() {
        return killered;
    }

    public void setKillered(PlayerBean killered) {
        this.killered = killered;
    }

    public GameEventBean getAssister() {
        return assister;
    }

    public void setAssister(GameEventBean assister) {
        this.assister = assister;
    }

    public PlayerBean getWeapon() {
        return weapon;
    }

    public void setWeapon(PlayerBean weapon) {
        this.weapon = weapon;
    }

    public GameEventBean getWinner() {
        return winner;
    }

    public void setWinner(GameEventBean winner) {
        this.winner = winner;
    }

    public GameEventBean getPlayer() {
        return player;
    }

    public void setPlayer(GameEventBean player) {
        this.player = player;
    }

    public GameEventBean getFlasher() {
        return flasher;
    }

    public void setFlasher(GameEventBean flasher) {
        this.flasher = flasher;
    }

    public int getWinType() {
        return winType;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }

    public boolean isHeadShot() {
        return headShot;
    }

    public void setHeadShot(boolean headShot) {
        this.headShot = headShot;
    }

    public int getCtPlayers() {
        return ctPlayers;
    }

    public void setCtPlayers(int ctPlayers) {
        this.ctPlayers = ctPlayers;
    }

    public int getTPlayers() {
        return tPlayers;
    }

    public void setTPlayers(int tPlayers) {
        this.tPlayers = tPlayers;
    }

    public int getTScore() {
        return tScore;
    }

    public void setTScore(int tScore) {
        this.tScore = tScore;
    }

    public int getCtScore() {
        return ctScore;
    }

    public void setCtScore(int ctScore) {
        this.ctScore = ctScore;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getKillType() {
        return killType;
    }

    public void setKillType(int killType) {
        this.killType = killType;
    }

    /**
     * As a static nested class, PlayerBean can be created without an outer event and is
     * Serializable on its own. Its type int is a separate field from the event's type and is not
     * compared with the event constants here.
     */
    public static class PlayerBean implements Serializable {
        private String enName;
        private String name;
        private String logo;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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
}

/*
 * Holds the data for one match between a home and an away team: ids, names, logos, scores, mode,
 * map, positions, side codes and win flags. Being Serializable, it can be passed whole between
 * components. Three helpers turn the integer side codes into a color or drawable from the app's
 * resources through ContextCompat, so each needs a live Context. For codes 0 and 1 the home and
 * away mappings agree, with 0 giving the left-side color and tRes icon and 1 giving the right-side
 * color and ctRes icon. Any other code falls back differently: home goes to the left-side color
 * and tRes, away to the right-side color and ctRes.
 */
package com.norrilin.nnleraylib.bean.match;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.norrilin.nnleraylib.R;

import java.io.Serializable;

public class DjfLiveDetailTeamInfoBean implements Serializable {
    private int homeId;
    private String homeName;
    private String homeLogo;
    private int homeScore;
    private int awayId;
    private String awayName;
    private String awayLogo;
    private int awayScore;
    private String modeName;
    private String times;
    private int singleStatus;

    private String mapName;

    private String homePosition;
    private String awayPosition;

    /**
     * Both fields default to 0 until set, which gives the left-side color and the tRes icon for
     * either team.
     */
    private int homeSide;
    private int awaySide;

    /**
     * The two win flags are set independently, so nothing here stops both from being true or both
     * false.
     */
    private boolean homeWin;
    private boolean awayWin;

    /**
     * The result comes from homeSide alone: 1 selects colorRightSide and any other value selects
     * colorLeftSide, so homeSide 0 gives the left-side color.
     */
    public int getLeftSideColor(Context context) {
        return ContextCompat.getColor(context, homeSide == 1 ? R.color.colorRightSide : R.color.colorLeftSide);
    }

    /**
     * The result comes from awaySide alone, and the test is against 0 rather than 1. For example,
     * awaySide 2 gives colorRightSide here, while homeSide 2 gives colorLeftSide in
     * getLeftSideColor.
     */
    public int getRightSideColor(Context context) {
        return ContextCompat.getColor(context, awaySide == 0 ? R.color.colorLeftSide : R.color.colorRightSide);
    }

    /**
     * The caller supplies both drawable resource ids, and isLeft picks which side code to test.
     * For example, homeSide 1 with isLeft true returns ctRes, and awaySide 5 with isLeft false
     * also returns ctRes, because only 0 selects tRes on the away branch.
     */
    public Drawable getSideIcon(Context context, int tRes, int ctRes, boolean isLeft) {
        if (isLeft) {
            return ContextCompat.getDrawable(context, homeSide == 1 ? ctRes : tRes);
        } else {
            return ContextCompat.getDrawable(context, awaySide == 0 ? tRes : ctRes);
        }
    }

    public int getHomeSide() {
        return homeSide;
    }

    public void setHomeSide(int homeSide) {
        this.homeSide = homeSide;
    }

    public int getAwaySide() {
        return awaySide;
    }

    public void setAwaySide(int awaySide) {
        this.awaySide = awaySide;
    }

    public String getHomePosition() {
        return homePosition;
    }

    public void setHomePosition(String homePosition) {
        this.homePosition = homePosition;
    }

    public String getAwayPosition() {
        return awayPosition;
    }

    public void setAwayPosition(String awayPosition) {
        this.awayPosition = awayPosition;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getSingleStatus() {
        return singleStatus;
    }

    public void setSingleStatus(int singleStatus) {
        this.singleStatus = singleStatus;
    }

    public boolean isHomeWin() {
        return homeWin;
    }

    public void setHomeWin(boolean homeWin) {
        this.homeWin = homeWin;
    }

    public boolean isAwayWin() {
        return awayWin;
    }

    public void setAwayWin(boolean awayWin) {
        this.awayWin = awayWin;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getAwayId() {
        return awayId;
    }

    public void setAwayId(int awayId) {
        this.awayId = awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }


}

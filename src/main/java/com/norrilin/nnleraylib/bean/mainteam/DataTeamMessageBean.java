/*
 * Stores one team or player entry: teamId, two int codes sportType and teamOrPlayer, a name, logo,
 * desc, communityId and an int isAttention, each with a getter and setter. No setter validates its
 * argument, so any int or null string is stored as given. The int fields default to 0 and the
 * strings to null until set, so an unset int cannot be told apart from a stored 0.
 */
package com.norrilin.nnleraylib.bean.mainteam;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

public class DataTeamMessageBean extends LrLitePalSupport {
    private String teamId;
    private int sportType;
    /**
     * teamOrPlayer, like sportType, is a plain int with no range check; what its values mean is
     * decided by the code that sets and reads it.
     */
    private int teamOrPlayer;
    private String name;
    private String logo;
    private String desc;
    private String communityId;
    private int isAttention;
    public String getTeamId() {
        return teamId;
    }
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
    public int getSportType() {
        return sportType;
    }
    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
    public int getTeamOrPlayer() {
        return teamOrPlayer;
    }
    public void setTeamOrPlayer(int teamOrPlayer) {
        this.teamOrPlayer = teamOrPlayer;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getCommunityId() {
        return communityId;
    }
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
    public int getIsAttention() {
        return isAttention;
    }
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}

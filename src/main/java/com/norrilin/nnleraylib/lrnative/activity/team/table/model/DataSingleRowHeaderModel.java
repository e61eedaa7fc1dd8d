/*
 * Data holder for a row header of the single-data table. It extends CellModel with the player or
 * team id, name, logo and position name, and only stores and returns these values.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.model;

/**
 * Row header of the single-data table: the player or team of the row.
 */
public class DataSingleRowHeaderModel extends CellModel {
    private String playerId;
    private String name;
    /**
     * The logo is kept as a string address; nothing here loads or checks it.
     */
    private String logo;
    private String positionName;
    public String getPlayerId() {
        return playerId;
    }
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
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
    public String getPositionName() {
        return positionName;
    }
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}

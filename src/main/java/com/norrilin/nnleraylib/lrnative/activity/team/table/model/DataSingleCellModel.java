/*
 * Data holder that adds a column name and the row's player id to what CellModel keeps. It does
 * nothing beyond storing and returning these values, so filling them is up to whoever builds the
 * table.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.model;

/**
 * Cell of the single-data table: the value (kept as the cell data) with its column name and the
 * id of the player or team of its row.
 */
public class DataSingleCellModel extends CellModel {
    private String name;
    private String playerId;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPlayerId() {
        return playerId;
    }
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}

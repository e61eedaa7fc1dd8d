/*
 * Row header cell that adds a hero's two names and a logo to CellModel; getName picks the name to
 * display.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.model;

import android.text.TextUtils;

/**
 * 纵轴
 */
public class RowHeaderModel extends CellModel{
    private String heroEnName;
    private String heroLogo;
    private String heroName;

    /**
     * Uses heroName, falls back to heroEnName when heroName is null or empty, and returns "" when
     * that is null too, so callers never get null; heroName "" with heroEnName null gives "".
     */
    public String getName() {
        String name = getHeroName();
        if (TextUtils.isEmpty(name)){
            name = getHeroEnName();
        }
        if(name == null){
            name = "";
        }
        return name;
    }

    public String getHeroLogo() {
        return heroLogo;
    }

    public void setHeroLogo(String heroLogo) {
        this.heroLogo = heroLogo;
    }

    public String getHeroEnName() {
        return heroEnName;
    }

    public void setHeroEnName(String heroEnName) {
        this.heroEnName = heroEnName;
    }

    public String getHeroName() {
        return heroName;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }
}

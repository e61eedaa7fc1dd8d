/*
 * Describes one player with an id, name, logo and position, along with a list of LeftTabBean
 * entries that each pair a name with a value and a click flag. The tabs are filled separately and
 * attached with setLeftTabBeanList. That list is kept by reference, so edits made to it afterwards
 * show through.
 */
package com.norrilin.nnleraylib.bean.data;

import java.util.List;

public class DjyDataPlayerBean {
    private int id;
    private String name;
    private String logo;
    /**
     * The int position sits next to positionName, but the two are set separately and nothing here
     * keeps them in step.
     */
    private int position;
    private String positionName;
    private List<LeftTabBean> leftTabBeanList;
    public static class LeftTabBean {
        private String name;
        private String value;
        /**
         * This is the selection flag for one tab, false until setIsclick runs. Setting it on one
         * tab does not clear it on the others.
         */
        private boolean isclick;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public boolean isIsclick() {
            return isclick;
        }
        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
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
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public String getPositionName() {
        return positionName;
    }
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
    public List<LeftTabBean> getLeftTabBeanList() {
        return leftTabBeanList;
    }
    public void setLeftTabBeanList(List<LeftTabBean> leftTabBeanList) {
        this.leftTabBeanList = leftTabBeanList;
    }
}

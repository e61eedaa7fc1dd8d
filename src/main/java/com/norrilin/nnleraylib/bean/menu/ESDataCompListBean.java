/*
 * Describes competitions and their tabs. It holds a list of CompetitionsBean, each with an id, a
 * name and a list of TabsBean. Every TabsBean can in turn hold positionTabs and nextTabs lists of
 * TabsBean, which forms a tab tree of any depth.
 */
package com.norrilin.nnleraylib.bean.menu;

import java.io.Serializable;
import java.util.List;

public class ESDataCompListBean implements Serializable {
    /**
     * competitions, competitionID and competitionName have getters only, and this class offers no
     * way to set them.
     */
    private List<CompetitionsBean> competitions;

    public List<CompetitionsBean> getCompetitions() {
        return competitions;
    }

    public static class CompetitionsBean implements Serializable {
        private int competitionID;
        private String competitionName;
        private List<TabsBean> tabs;

        public int getCompetitionID() {
            return competitionID;
        }

        public String getCompetitionName() {
            return competitionName;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        public static class TabsBean implements Serializable {
            private int tabId;
            private String tabName;
            /**
             * click has a setter, so it can be flipped at run time, while positionTabs and
             * nextTabs have no setters and cannot be replaced.
             */
            private boolean click;
            /**
             * The child lists reuse TabsBean, so code that walks the tree must recurse and treat a
             * null list as having no children.
             */
            private List<TabsBean> positionTabs;
            private List<TabsBean> nextTabs;

            public int getTabId() {
                return tabId;
            }

            public void setTabId(int tabId) {
                this.tabId = tabId;
            }

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public List<TabsBean> getPositionTabs() {
                return positionTabs;
            }

            public List<TabsBean> getNextTabs() {
                return nextTabs;
            }
        }
    }
}

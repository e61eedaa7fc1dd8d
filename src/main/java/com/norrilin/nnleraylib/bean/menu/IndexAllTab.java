/*
 * Caches home-page channel tabs in a local LitePal database, keeping one set of rows per group
 * selected by a chooseType string ("" for ALL, "leray_1" for FOOT, "leray_2" for BASKET).
 * saveIndexTab merges a fresh tab list into one group. It first reads each tab's stored position
 * and isCustom flag, then deletes the group's rows, then writes back the previously stored tabs
 * with compacted positions, and finally appends tabs it has not seen before. getCustomList and
 * getCustomLis2 read one group's rows for one isCustom value in indexPos order. save() also writes
 * each row's TabData.
 */
package com.norrilin.nnleraylib.bean.menu;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

/**
 * 缓存首页频道 id key
 */
public class IndexAllTab extends LrLitePalSupport {

    private int completionId;
    private int sportType;
    private String tabId;
    private String tabName;
    private String tabIcon;
    private int tabType;
    /**
     * Filled lazily by getTabData from its own table and written by save(); null until set or
     * first read.
     */
    private TabData tabData;
    /**
     * -1 means no position has been assigned yet; saveIndexSigle overwrites it with a compacted
     * position before saving.
     */
    private int indexPos=-1;
    /**
     * LitePal skips fields annotated ignore = true when mapping columns, so these constants and
     * click are not stored.
     */
    @Column(ignore = true)
    public  static final int ALL=1;
    @Column(ignore = true)
    public  static final int FOOT=2;
    @Column(ignore = true)
    public  static final int BASKET=4;
    @Column(ignore = true)
    public  static final int ISCUSTOM =1;
    @Column(ignore = true)
    public  static final int NOTCUSTOM =2;

    /**
     * Not persisted, so it reads false on every row loaded from the database.
     */
    @Column(ignore = true)
    private boolean click;

    private int groupType=ALL;//（1,代表全部 2,代表足球 4，代表篮球）
    private int isCustom=ISCUSTOM;//是否用于首页切换（1，首页切换2，更多）

    /**
     * Loads the TabData row whose indexalltab_id column matches this row's base object id, and
     * caches it in the field. When no such row exists it caches a new TabData with all flags
     * false. Because that fallback is cached, a later save() inserts it as a real row.
     */
    public TabData getTabData() {
        if (tabData==null){
            tabData= LitePal.where("indexalltab_id = ?", String.valueOf(getBaseObjId())).findFirst(TabData.class);
            if (tabData==null){
                tabData=new TabData();
            }
        }
        return tabData;
    }

    public void setTabData(TabData tabData) {
        this.tabData = tabData;
    }

    public int getIndexPos() {
        return indexPos;
    }

    public void setIndexPos(int indexPos) {
        this.indexPos = indexPos;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public String getTabId() {
        return tabId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getCompletionId() {
        return completionId;
    }

    public void setCompletionId(int completionId) {
        this.completionId = completionId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }


    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean getClick() {
        return click;
    }


    /**
     * Rebuilds one group's cached tabs from datas. Every lookup runs before the group's rows are
     * deleted, so the stored indexPos and isCustom values are read while they still exist. Stored
     * tabs whose tabId is not in datas are dropped by the delete. A null or empty list returns
     * without deleting anything.
     */
    private static void saveIndexSigle(List<IndexTabsBean.DataBean> datas, String chooseType) {

        if (datas != null && datas.size() > 0) {
            List<IndexAllTab> newTab=new ArrayList<>();
            List<IndexAllTab> customTab=new ArrayList<>();
            List<IndexAllTab> notCustomTab=new ArrayList<>();

            for (int i = 0; i < datas.size(); i++) {
                IndexAllTab byId=null;

                // Finds the stored row by group and tabId. Any other chooseType skips the lookup,
                // so every item is treated as new and keeps the field default groupType ALL.
                switch (chooseType) {
                    case "":
                        byId=LitePal.where("groupType=? and tabId=?","1",datas.get(i).getTabId()).findFirst(IndexAllTab.class);
                        break;
                    case "leray_1":
                        byId=LitePal.where("groupType=? and tabId=?","2",datas.get(i).getTabId()).findFirst(IndexAllTab.class);
                        break;
                    case "leray_2":
                        byId=LitePal.where("groupType=? and tabId=?","4",datas.get(i).getTabId()).findFirst(IndexAllTab.class);
                        break;
                    default:
                        break;
                }
                IndexAllTab indexAllTab=null;
                // A previously stored tab keeps its stored isCustom and indexPos, but takes every
                // other field from the fresh data.
                if (byId != null) {
                    if (byId.getIsCustom()==ISCUSTOM) {
                        indexAllTab = new IndexAllTab();
                        indexAllTab.setCompletionId(datas.get(i).getCompletionId());
                        indexAllTab.setTabIcon(datas.get(i).getTabIcon());
                        indexAllTab.setTabId(datas.get(i).getTabId());
                        indexAllTab.setTabName(datas.get(i).getTabName());
                        indexAllTab.setTabType(datas.get(i).getTabType());
                        // The stored position is copied only so the tabs can be sorted into their
                        // old order; it is replaced after sorting.
                        indexAllTab.setIndexPos(byId.getIndexPos());
                        indexAllTab.setIsCustom(ISCUSTOM);
                        indexAllTab.setTabData(datas.get(i).getTabData());
                        indexAllTab.setSportType(datas.get(i).getSportType());
                        switch (chooseType) {
                            case "":
                                indexAllTab.setGroupType(ALL);
                                break;
                            case "leray_1":
                                indexAllTab.setGroupType(FOOT);
                                break;
                            case "leray_2":
                                indexAllTab.setGroupType(BASKET);
                                break;
                            default:
                                break;
                        }
                        customTab.add(indexAllTab);
                    }else {
                        // Any stored isCustom value other than ISCUSTOM is rewritten as NOTCUSTOM.
                        indexAllTab = new IndexAllTab();
                        indexAllTab.setCompletionId(datas.get(i).getCompletionId());
                        indexAllTab.setTabIcon(datas.get(i).getTabIcon());
                        indexAllTab.setTabId(datas.get(i).getTabId());
                        indexAllTab.setTabName(datas.get(i).getTabName());
                        indexAllTab.setTabType(datas.get(i).getTabType());

                        indexAllTab.setIsCustom(NOTCUSTOM);
                        indexAllTab.setTabData(datas.get(i).getTabData());
                        indexAllTab.setIndexPos(byId.getIndexPos());
                        indexAllTab.setSportType(datas.get(i).getSportType());
                        switch (chooseType) {
                            case "":
                                indexAllTab.setGroupType(ALL);
                                break;
                            case "leray_1":
                                indexAllTab.setGroupType(FOOT);
                                break;
                            case "leray_2":
                                indexAllTab.setGroupType(BASKET);
                                break;
                            default:
                                break;
                        }
                        notCustomTab.add(indexAllTab);
                    }
                } else {
                    // An unseen tab keeps indexPos -1 until the final loop places it after the
                    // home-page tabs.
                    indexAllTab = new IndexAllTab();
                    indexAllTab.setCompletionId(datas.get(i).getCompletionId());
                    indexAllTab.setTabIcon(datas.get(i).getTabIcon());
                    indexAllTab.setTabId(datas.get(i).getTabId());
                    indexAllTab.setTabName(datas.get(i).getTabName());
                    indexAllTab.setTabType(datas.get(i).getTabType());
                    // A new tab goes to the home page if its TabData is marked cantDrag or
                    // isMyChannel; a missing TabData counts as NOTCUSTOM.
                    if (datas.get(i).getTabData()!=null){
                        if (datas.get(i).getTabData().isCantDrag()||datas.get(i).getTabData().isMyChannel()){
                            indexAllTab.setIsCustom(ISCUSTOM);
                        }else {
                            indexAllTab.setIsCustom(NOTCUSTOM);
                        }
                    }else {
                        indexAllTab.setIsCustom(NOTCUSTOM);
                    }
                    indexAllTab.setTabData(datas.get(i).getTabData());
                    indexAllTab.setSportType(datas.get(i).getSportType());
                    switch (chooseType) {
                        case "":
                            indexAllTab.setGroupType(ALL);
                            break;
                        case "leray_1":
                            indexAllTab.setGroupType(FOOT);
                            break;
                        case "leray_2":
                            indexAllTab.setGroupType(BASKET);
                            break;
                        default:
                            break;
                    }
                    newTab.add(indexAllTab);
                }
            }
            //删除原来数据库内对应类型频道
            switch (chooseType) {
                // The delete runs after all lookups; done earlier, every item would look new and
                // lose its stored position and flag.
                case "":
                    String[] where1={"groupType=?",""+ALL};
                    // The array holds the where clause first, then its argument.
                    LitePal.deleteAll(IndexAllTab.class,where1);
                    break;
                case "leray_1":
                    String[] where2={"groupType=?",""+FOOT};
                    LitePal.deleteAll(IndexAllTab.class,where2);
                    break;
                case "leray_2":
                    String[] where3={"groupType=?",""+BASKET};
                    LitePal.deleteAll(IndexAllTab.class,where3);

                    break;
                // For an unknown chooseType nothing is deleted, yet the new rows are still saved.
                default:
                    break;
            }
            //存储数据库内原有的非首页频道
            if (notCustomTab.size()>0){
                // Collections.sort is stable, so tabs with equal stored positions keep their input
                // order. After sorting, positions are compacted: stored 0, 3, 5 become 0, 1, 2.
                Collections.sort(notCustomTab, new SortIndexTabs());
                for (int i = 0; i < notCustomTab.size(); i++) {
                    // Home-page and other tabs each number from 0; that does not clash, because
                    // every read filters by isCustom.
                    notCustomTab.get(i).setIndexPos(i);
                    notCustomTab.get(i).save();
                }
            }
            //存储数据库内原有的首页频道
            int Cpos=0;
            if (customTab.size()>0){
                Collections.sort(customTab, new SortIndexTabs());
                for (int i = 0; i < customTab.size(); i++) {
                    customTab.get(i).setIndexPos(i);
                    customTab.get(i).save();
                    // Cpos ends as the last index given to a home-page tab, or stays 0 when there
                    // are none.
                    Cpos=i;
                }
            }
            //新添加的频道
            if (newTab.size()>0){
                for (int i = 0; i < newTab.size(); i++) {
                    // New tabs are numbered from Cpos; with no stored home-page tabs they get 0,
                    // 1, 2 in datas order.
                    newTab.get(i).setIndexPos(i+Cpos);
                    newTab.get(i).save();
                }
            }
        }
    }


    /**
     * Errors are not passed on to the caller. After any failure the caches of all three groups are
     * deleted, and only this chooseType's group is rebuilt once. A second failure is swallowed,
     * which can leave the cache empty. A null chooseType throws at the string switch on both
     * attempts.
     */
    public static void saveIndexTab(List<IndexTabsBean.DataBean> datas, String chooseType) {
        try {
            saveIndexSigle(datas,chooseType);
        } catch (Exception e) {
            try {
              //存储失败时先删除全部分组的缓存再重新存储
                String[] where1={"groupType=?",""+ALL};
                LitePal.deleteAll(IndexAllTab.class,where1);
                String[] where2={"groupType=?",""+BASKET};
                LitePal.deleteAll(IndexAllTab.class,where2);
                String[] where3={"groupType=?",""+FOOT};
                LitePal.deleteAll(IndexAllTab.class,where3);
                saveIndexSigle(datas,chooseType);
            }catch (Exception e2){

            }
        }
    }

    /**
     * Removes every cached tab row in all groups; errors are printed and not rethrown.
     */
    public static void deleteAll() {
        try {
            LitePal.deleteAll(IndexAllTab.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no rows match and when the query throws, never an empty list, so
     * callers must null-check. Each row becomes a new DataBean in indexPos order without indexPos
     * or TabData. groupType is set on the bean only for the three known chooseType values.
     */
    public static List<IndexTabsBean.DataBean> getCustomList(String chooseType,int type) {
        List<IndexAllTab> indexAllTabs=null;

        try {
            switch (chooseType) {
                case "leray_1":
                    indexAllTabs=  LitePal.where("groupType=? and isCustom=?",""+FOOT,""+type).order("indexPos asc").find(IndexAllTab.class);

                    break;
                case "leray_2":
                    indexAllTabs=  LitePal.where("groupType=? and isCustom=?",""+BASKET,""+type).order("indexPos asc").find(IndexAllTab.class);
                    break;
                default:
                    // The default covers "" and any unrecognised string, reading the ALL group.
                    indexAllTabs= LitePal.where("groupType=? and isCustom=?",""+ALL,""+type).order("indexPos asc").find(IndexAllTab.class);
                    break;
            }
        } catch (Exception e) {

        }
        if (indexAllTabs==null||indexAllTabs.size()==0){
            return null;
        }else {
            List<IndexTabsBean.DataBean> dataBeans=new ArrayList<>();
            for (int i = 0; i < indexAllTabs.size(); i++) {
                IndexAllTab allTab= indexAllTabs.get(i);
                IndexTabsBean.DataBean bean = new IndexTabsBean.DataBean();
                bean.setCompletionId(allTab.getCompletionId());
                bean.setTabIcon(allTab.getTabIcon());
                bean.setTabId(allTab.getTabId());
                bean.setTabName(allTab.getTabName());
                bean.setTabType(allTab.getTabType());
                bean.setIsCustom(ISCUSTOM);
                bean.setSportType(allTab.getSportType());
                switch (chooseType) {
                    case "":
                        bean.setGroupType(ALL);
                        break;
                    case "leray_1":
                        bean.setGroupType(FOOT);
                        break;
                    case "leray_2":
                        bean.setGroupType(BASKET);
                        break;
                    default:
                        break;
                }
                dataBeans.add(bean);
            }
            return dataBeans;
        }
    }

    /**
     * Unlike getCustomList this returns the stored IndexAllTab rows themselves, with their
     * indexPos. Query exceptions are not caught and reach the caller.
     */
    public static List<IndexAllTab> getCustomLis2(String chooseType, int type) {
        List<IndexAllTab> indexAllTabs=null;
        switch (chooseType) {
            case "":
                indexAllTabs= LitePal.where("groupType=? and isCustom=?",""+ALL,""+type).order("indexPos asc").find(IndexAllTab.class);
                break;
            case "leray_1":
                indexAllTabs=  LitePal.where("groupType=? and isCustom=?",""+FOOT,""+type).order("indexPos asc").find(IndexAllTab.class);

                break;
            case "leray_2":
                indexAllTabs=  LitePal.where("groupType=? and isCustom=?",""+BASKET,""+type).order("indexPos asc").find(IndexAllTab.class);
                break;
            default:
                indexAllTabs=  LitePal.where("groupType=? and isCustom=?",""+ALL,""+type).order("indexPos asc").find(IndexAllTab.class);

                break;
        }
      return indexAllTabs;
    }

    /**
     * Writes the attached TabData first when present, then the row. The returned value reflects
     * only the row's save.
     */
    @Override
    public boolean save() {
        if (tabData!=null){
            tabData.save();
        }
        return super.save();
    }

    /**
     * Copies the tab's content but not indexPos or click, so the copy has indexPos -1 and click
     * false. Reading the source's TabData may query the database, and the copy shares that same
     * TabData object rather than a duplicate.
     */
    public static IndexAllTab copyBean(IndexAllTab beans) {
        IndexAllTab bean = new IndexAllTab();
        bean.setCompletionId(beans.getCompletionId());
        bean.setTabIcon(beans.getTabIcon());
        bean.setTabId(beans.getTabId());
        bean.setTabName(beans.getTabName());
        bean.setTabType(beans.getTabType());
        bean.setIsCustom(beans.getIsCustom());
        bean.setSportType(beans.getSportType());
        bean.setTabData(beans.getTabData());
        bean.setGroupType(beans.getGroupType());
    return bean;
    }


    /**
     * Orders by indexPos ascending, so unplaced tabs at -1 sort first; it gives the same result as
     * Integer.compare on the two positions.
     */
    public static class SortIndexTabs implements Comparator<IndexAllTab> {

        @Override
        public int compare(IndexAllTab o1, IndexAllTab o2) {
            if (o1.getIndexPos() == o2.getIndexPos()) {
                return 0;
            } else if (o1.getIndexPos() > o2.getIndexPos()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

}

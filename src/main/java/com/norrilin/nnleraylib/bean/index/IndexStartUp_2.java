/*
 * Models the data in the bundled start_up resource as one root bean with nested static classes:
 * tab groups, adverts, app config and custom entries. parJsonToBean is the only logic. It reads
 * R.raw.start_up as text through MethodBean.getRaw, parses it with BaseBean.fromJson, and returns
 * the IndexStartUp_2 held in the parsed result's data. Every other method is a plain accessor that
 * a JSON mapper or caller fills and reads. Most fields carry LitePal's @Column(ignore = true),
 * which keeps them out of LitePal's table mapping; mainTabs and advertData are the two fields left
 * without it.
 */
package com.norrilin.nnleraylib.bean.index;

import android.content.Context;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;

import java.util.List;

import org.litepal.annotation.Column;

/**
 * Extends BaseBean typed on itself, so the generic fromJson and getData chain in parJsonToBean
 * yields an IndexStartUp_2 without a cast.
 */
public class IndexStartUp_2 extends BaseBean<IndexStartUp_2> {

    private IndexBottomTab mainTabs;

    /**
     * The tab groups use three shapes. IndexTabs (count, list, loop list, time) serves matchTabs
     * and matchDetailTabs. DataTabsBean (four lists) serves dataTabs. IndexTab.DataBean serves the
     * four groups from indexTabs to lerayCirlcleTabs.
     */
    @Column(ignore = true)
    private IndexTabs matchTabs;
    @Column(ignore = true)
    private DataTabsBean dataTabs;
    @Column(ignore = true)
    private IndexTab.DataBean indexTabs;
    @Column(ignore = true)
    private IndexTab.DataBean tipsPondTabs;
    @Column(ignore = true)
    private IndexTab.DataBean matchScoreTabs;
    @Column(ignore = true)
    private IndexTab.DataBean lerayCirlcleTabs;


    /**
     * Like mainTabs, it has no ignore annotation. Each entry carries its own active window,
     * described on AdvertDataBean.
     */
    private List<AdvertDataBean> advertData;
    @Column(ignore = true)
    private ConfigDataBean configData;

    /**
     * Kept alongside customData, but nothing in this class converts one into the other. Code that
     * changes one must update the other itself.
     */
    @Column(ignore = true)
    private String strCustom;

    @Column(ignore = true)
    private List<CustomData> customData;

    @Column(ignore = true)
    private IndexDataBean indexContData;

    @Column(ignore = true)
    private IndexTabs matchDetailTabs;

    public IndexTab.DataBean getLerayCirlcleTabs() {
        return lerayCirlcleTabs;
    }

    public void setLerayCirlcleTabs(IndexTab.DataBean lerayCirlcleTabs) {
        this.lerayCirlcleTabs = lerayCirlcleTabs;
    }

    public IndexTab.DataBean getMatchScoreTabs() {
        return matchScoreTabs;
    }

    public void setMatchScoreTabs(IndexTab.DataBean matchScoreTabs) {
        this.matchScoreTabs = matchScoreTabs;
    }

    public IndexTab.DataBean getTipsPondTabs() {
        return tipsPondTabs;
    }

    public void setTipsPondTabs(IndexTab.DataBean tipsPondTabs) {
        this.tipsPondTabs = tipsPondTabs;
    }

    /**
     * One custom entry: a name and value pair tagged with an int sport type, plus a click flag.
     * The flag starts false and changes only through setClick.
     */
    public static class CustomData {
        private String customName;
        private String customValue;
        private int customSportType;
        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getCustomValue() {
            return customValue;
        }

        public void setCustomValue(String customValue) {
            this.customValue = customValue;
        }

        public int getCustomSportType() {
            return customSportType;
        }

        public void setCustomSportType(int customSportType) {
            this.customSportType = customSportType;
        }
    }

    public String getStrCustom() {
        return strCustom;
    }

    public void setStrCustom(String strCustom) {
        this.strCustom = strCustom;
    }

    public IndexBottomTab getMainTabs() {
        return mainTabs;
    }

    public void setMainTabs(IndexBottomTab mainTabs) {
        this.mainTabs = mainTabs;
    }

    /**
     * Reads only the bundled resource; the context is used just to reach R.raw.start_up. Each call
     * re-reads and re-parses the text, and nothing is cached here, so callers that want one shared
     * instance must keep the result themselves. bean2 is a throwaway used only for its fromJson
     * method. The wrapper fromJson returns is dereferenced without a check before getData hands
     * back the inner bean.
     */
    public static IndexStartUp_2 parJsonToBean(Context context) {
        String rawData = MethodBean.getRaw(context, R.raw.start_up);
        BaseBean<IndexStartUp_2> bean2 = new BaseBean<IndexStartUp_2>();
        IndexStartUp_2 upBean = bean2.fromJson(rawData, IndexStartUp_2.class).getData();
        return upBean;
    }

    public IndexTabs getMatchDetailTabs() {
        return matchDetailTabs;
    }

    public void setMatchDetailTabs(IndexTabs matchDetailTabs) {
        this.matchDetailTabs = matchDetailTabs;
    }

    public List<CustomData> getCustomData() {
        return customData;
    }

    public void setCustomData(List<CustomData> customData) {
        this.customData = customData;
    }

    public IndexTab.DataBean getIndexTabs() {
        return indexTabs;
    }

    public void setIndexTabs(IndexTab.DataBean indexTabs) {
        this.indexTabs = indexTabs;
    }

    public IndexTabs getMatchTabs() {
        return matchTabs;
    }

    public void setMatchTabs(IndexTabs matchTabs) {
        this.matchTabs = matchTabs;
    }

    public DataTabsBean getDataTabs() {
        return dataTabs;
    }

    public void setDataTabs(DataTabsBean dataTabs) {
        this.dataTabs = dataTabs;
    }

    public IndexDataBean getIndexContData() {
        return indexContData;
    }

    public void setIndexContData(IndexDataBean indexContData) {
        this.indexContData = indexContData;
    }


    public ConfigDataBean getConfigData() {
        return configData;
    }

    public void setConfigData(ConfigDataBean configData) {
        this.configData = configData;
    }

    public List<AdvertDataBean> getAdvertData() {
        return advertData;
    }

    public void setAdvertData(List<AdvertDataBean> advertData) {
        this.advertData = advertData;
    }

    /**
     * Holds four tab lists of IndexTabsBean.DataBean (tabsList, tabsListFB, tabsListBtb,
     * tabsListHot), a count and a time string. tabsCount is stored, not computed from any list, so
     * it matches the list sizes only if the source data keeps them matched.
     */
    public static class DataTabsBean {
        private int tabsCount;

        public String getTabsTime() {
            return tabsTime;
        }

        public void setTabsTime(String tabsTime) {
            this.tabsTime = tabsTime;
        }

        private List<IndexTabsBean.DataBean> tabsList;
        private List<IndexTabsBean.DataBean> tabsListFB;
        private List<IndexTabsBean.DataBean> tabsListBtb;
        private List<IndexTabsBean.DataBean> tabsListHot;
        /**
         * Declared after its accessors but used the same way. It is kept as text and nothing here
         * parses it.
         */
        private String tabsTime;
        public List<IndexTabsBean.DataBean> getTabsListHot() {
            return tabsListHot;
        }
        public void setTabsListHot(List<IndexTabsBean.DataBean> tabsListHot) {
            this.tabsListHot = tabsListHot;
        }
        public List<IndexTabsBean.DataBean> getTabsListFB() {
            return tabsListFB;
        }
        public void setTabsListFB(List<IndexTabsBean.DataBean> tabsListFB) {
            this.tabsListFB = tabsListFB;
        }
        public List<IndexTabsBean.DataBean> getTabsListBtb() {
            return tabsListBtb;
        }
        public void setTabsListBtb(List<IndexTabsBean.DataBean> tabsListBtb) {
            this.tabsListBtb = tabsListBtb;
        }
        public int getTabsCount() {
            return tabsCount;
        }

        public void setTabsCount(int tabsCount) {
            this.tabsCount = tabsCount;
        }

        public List<IndexTabsBean.DataBean> getTabsList() {
            return tabsList;
        }

        public void setTabsList(List<IndexTabsBean.DataBean> tabsList) {
            this.tabsList = tabsList;
        }


    }

    /**
     * Same idea as DataTabsBean with a single tab list plus a loopList. Again, tabsCount is
     * independent of tabsList.size().
     */
    public static class IndexTabs {

        private int tabsCount;
        private LoopListBean loopList;
        private List<IndexTabsBean.DataBean> tabsList;

        public String getTabsTime() {
            return tabsTime;
        }

        public void setTabsTime(String tabsTime) {
            this.tabsTime = tabsTime;
        }

        private String tabsTime;

        public int getTabsCount() {
            return tabsCount;
        }

        public void setTabsCount(int tabsCount) {
            this.tabsCount = tabsCount;
        }

        public List<IndexTabsBean.DataBean> getTabsList() {
            return tabsList;
        }

        public void setTabsList(List<IndexTabsBean.DataBean> tabsList) {
            this.tabsList = tabsList;
        }

        public LoopListBean getLoopList() {
            return loopList;
        }

        public void setLoopList(LoopListBean loopList) {
            this.loopList = loopList;
        }

        /**
         * style is a plain int with no range check here. list holds the same DisplaytypeBean
         * element type that IndexDataBean defines.
         */
        public static class LoopListBean {

            private int style;
            private List<IndexDataBean.DisplaytypeBean> list;

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public List<IndexDataBean.DisplaytypeBean> getList() {
                return list;
            }

            public void setList(List<IndexDataBean.DisplaytypeBean> list) {
                this.list = list;
            }
        }
    }

    /**
     * One advert: id, image and web URLs, a nativeType string, and its active window. The window
     * is stored three ways: long timestamps, startDateLong/endDateLong, and separate date and time
     * strings. This class converts none of them into another, so whoever fills the bean must keep
     * them consistent.
     */
    public static class AdvertDataBean extends BaseBean<AdvertDataBean> {

        /**
         * Raw longs whose unit is whatever the source data uses; nothing here interprets or
         * compares them.
         */
        private long startTimestamp;
        private long endTimestamp;

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        private String advertId;

        private long startDateLong;
        private long endDateLong;
        private String advertImageUrl;
        private String webUrl;
        private String startDate;
        private String startTime;

        private String endDate;
        private String endTime;
        private String nativeType;

        public String getAdvertId() {
            return advertId;
        }

        public void setAdvertId(String advertId) {
            this.advertId = advertId;
        }

        public String getAdvertImageUrl() {
            return advertImageUrl;
        }

        public void setAdvertImageUrl(String advertImageUrl) {
            this.advertImageUrl = advertImageUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getNativeType() {
            return nativeType;
        }

        public void setNativeType(String nativeType) {
            this.nativeType = nativeType;
        }
    }

    /**
     * App-level settings: an online flag, a version string, an Android download link, a token
     * flag, protocol and share URLs, and search keys. The boolean getters are isIsOnLine and
     * isTokenIsLose. By JavaBeans rules their property names are isOnLine and tokenIsLose, so
     * renaming them changes what reflection-based tools see.
     */
    public static class ConfigDataBean {

        private boolean isOnLine;
        private String versionNumber;
        private String androidDownLoad;
        private boolean tokenIsLose;
        private String protocolUrl;
        private String shareAppUrl;
        private List<String> searchKeys;

        public boolean isIsOnLine() {
            return isOnLine;
        }

        public void setIsOnLine(boolean isOnLine) {
            this.isOnLine = isOnLine;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getAndroidDownLoad() {
            return androidDownLoad;
        }

        public void setAndroidDownLoad(String androidDownLoad) {
            this.androidDownLoad = androidDownLoad;
        }

        public boolean isTokenIsLose() {
            return tokenIsLose;
        }

        public void setTokenIsLose(boolean tokenIsLose) {
            this.tokenIsLose = tokenIsLose;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public void setProtocolUrl(String protocolUrl) {
            this.protocolUrl = protocolUrl;
        }

        public String getShareAppUrl() {
            return shareAppUrl;
        }

        public void setShareAppUrl(String shareAppUrl) {
            this.shareAppUrl = shareAppUrl;
        }

        public List<String> getSearchKeys() {
            return searchKeys;
        }

        /**
         * Stores the given reference as is, and getSearchKeys returns that same list. Changes made
         * through either are shared.
         */
        public void setSearchKeys(List<String> searchKeys) {
            this.searchKeys = searchKeys;
        }
    }
}

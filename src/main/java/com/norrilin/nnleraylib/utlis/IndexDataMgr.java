/*
 * Keeps an in-memory cache of DataModel entries keyed by string, held by one lazily created
 * instance reached through I(). Callers save a model under a key, later read it back whole or just
 * its display-type list, and drop one key or the whole cache. Each DataModel carries the fetched
 * data plus the paging, scroll and banner state that goes with it.
 */
package com.norrilin.nnleraylib.utlis;

import com.norrilin.nnleraylib.bean.circle.TeamCircleBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexDataMgr {

    /**
     * Volatile so that a thread which sees a non-null reference in I() also sees a fully built
     * instance.
     */
    private static volatile IndexDataMgr mgr;

    /**
     * 实现缓存
     */
    private HashMap<String, DataModel> dataMap = new HashMap<>();


    public static IndexDataMgr I() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (mgr == null) {
            synchronized (IndexDataMgr.class) {
                if (mgr == null) {
                    mgr = new IndexDataMgr();
                }
            }
        }
        return mgr;
    }

    /**
     * Hands out the live map itself, so puts or removes through it change the cache directly.
     */
    public HashMap<String, DataModel> getDataMap() {
        return dataMap;
    }

    public DataModel getDataModel(String key) {
        return dataMap.get(key);
    }

    /**
     * Returns null, not an empty list, when nothing is stored under the key; otherwise it returns
     * the model's own list, so changes to it show up in the cache.
     */
    public List<IndexDataBean.DisplaytypeBean> getDisplayTypeBeanlist(String key) {
        DataModel model = getDataModel(key);
        if (model != null) {
            return model.dataBeanList;
        } else {
            return null;
        }
    }

    /**
     * A second save under the same key replaces the earlier model.
     */
    public void saveDataModel(String key, DataModel dataModel) {
        dataMap.put(key, dataModel);
    }


    public void clearDataModel(String key) {
        dataMap.remove(key);
    }

    public void clearAll() {
        dataMap.clear();
    }

    //bean类  缓存数据
    public static class DataModel {
        //缓存具体的数据
        public IndexDataBean data;
        /**
         * Starts empty so a new model never hands out a null list; paging below starts at page 1,
         * maxTime empty and minTime null.
         */
        public List<IndexDataBean.DisplaytypeBean> dataBeanList = new ArrayList<>();
        //---------------------------记录数据请求的分页数据----------------
        public int page = 1;
        public int loadSize = 0;
        public String maxTime = "";
        public String minTime;
        public boolean hasLoad = false;

        //--------------------数据滚动的高度

        public int scrollY;
        //-------------------是否已有轮播图
        public boolean hasLunbotu;
        public boolean lunbotuVisible;
        //------------------------是否被回收了
        public boolean isRecycled;

        public boolean hasBgColor;
        //------------------------记录轮播图当前位置的颜色
        public int currentLunboColor = -1;
        //-------------------------缓存中间页签数据
        public List<IndexTabsBean.DataBean> midTabsList = new ArrayList<>();
        public TeamCircleBean teamCircleBean;

    }


}

/*
 * Keeps team info for a match detail screen in one process-wide object, stored in a SparseArray
 * under an int key. saveTeamInfo builds a DjfLiveDetailTeamInfoBean from one of two sources: a
 * mode data item, or the match's home and away teams. It stores the bean under the key and returns
 * it. getTeamInfo reads a stored bean back and clearData empties the store, so a key returns null
 * until saveTeamInfo has stored something for it.
 */
package com.norrilin.nnleraylib.utlis;

import android.util.SparseArray;

import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;

/***
 * 队伍信息DATA
 */
public class TeamInfoData {
    /**
     * Volatile so that a thread reading a non-null value in instance() also sees the object's
     * finished construction.
     */
    private static volatile TeamInfoData instance;
    private SparseArray<DjfLiveDetailTeamInfoBean> mTeamInfoList;

    private TeamInfoData() {
        mTeamInfoList = new SparseArray<>();
    }

    /**
     * The first null check skips locking once the object exists. The second check inside the lock
     * stops two threads that both saw null from each creating an object.
     */
    public static TeamInfoData instance() {
        if (instance == null) {
            synchronized (TeamInfoData.class) {
                if (instance == null) {
                    instance = new TeamInfoData();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a key that was never saved, or for any key after clearData.
     */
    public DjfLiveDetailTeamInfoBean getTeamInfo(int key) {
        if (mTeamInfoList != null) {
            return mTeamInfoList.get(key);
        }
        return null;
    }

    /**
     * 如果bean为null或为全局模式，则保存matchBean中的值
     */
    public DjfLiveDetailTeamInfoBean saveTeamInfo(DjfLiveDetailCatoryBean.ModeDataListBean bean, MatchBean matchBean, int key) {
        // Source choice, for example: bean with mode "全局" and a non-null matchBean takes the match
        // branch. bean null and matchBean null returns null and leaves the stored entry for that
        // key as it was.
        if (bean != null && !"全局".equals(bean.getModeName())) {
            DjfLiveDetailTeamInfoBean teamInfoBean = new DjfLiveDetailTeamInfoBean();
            teamInfoBean.setHomeId(bean.getHomeId());
            teamInfoBean.setHomeName(bean.getActualHomeName());
            teamInfoBean.setHomeLogo(bean.getHomeLogo());
            teamInfoBean.setHomeScore(bean.getHomeScore());
            teamInfoBean.setHomePosition(bean.getHomePosition());
            teamInfoBean.setHomeSide(bean.getHomeSide());
            teamInfoBean.setAwayId(bean.getAwayId());
            teamInfoBean.setAwayName(bean.getActualAwayName());
            teamInfoBean.setAwayLogo(bean.getAwayLogo());
            teamInfoBean.setAwayScore(bean.getAwayScore());
            teamInfoBean.setMapName(bean.getActualMapName());
            teamInfoBean.setAwayPosition(bean.getAwayPosition());
            teamInfoBean.setAwaySide(bean.getAwaySide());
            teamInfoBean.setModeName(bean.getModeName());
            teamInfoBean.setTimes(bean.getTimes());
            teamInfoBean.setSingleStatus(bean.getSingleStatus());
            // put replaces any bean already stored under this key.
            mTeamInfoList.put(key, teamInfoBean);
            return teamInfoBean;
        } else if (matchBean != null) {
            TeamBean home = matchBean.getHome();
            TeamBean away = matchBean.getAway();
            DjfLiveDetailTeamInfoBean infoBean = new DjfLiveDetailTeamInfoBean();
            if (home != null) {
                // Integer.parseInt throws NumberFormatException if the team id is not a decimal
                // integer.
                infoBean.setHomeId(Integer.parseInt(home.getId()));
                infoBean.setHomeName(home.getShowName());
                infoBean.setHomeLogo(home.getLogo());
                infoBean.setHomeScore(home.getScoreValue());
            }
            if (away != null) {
                infoBean.setAwayId(Integer.parseInt(away.getId()));
                infoBean.setAwayName(away.getShowName());
                infoBean.setAwayLogo(away.getLogo());
                infoBean.setAwayScore(away.getScoreValue());
            }

            // This branch sets only ids, names, logos, scores and status. Map name, positions,
            // sides, mode name and times keep the bean's defaults.
            infoBean.setSingleStatus(matchBean.getStatus());
            mTeamInfoList.put(key, infoBean);
            return infoBean;
        }
        return null;
    }

    public void clearData() {
        if (mTeamInfoList != null) {
            mTeamInfoList.clear();
        }
    }
}

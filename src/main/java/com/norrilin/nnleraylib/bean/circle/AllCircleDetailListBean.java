/*
 * Holds one circle entry's data together with UI state such as selection and position. It compares
 * entries by circle id alone and can refresh itself from another entry through copyValue. The
 * circle id and name getters turn null or empty into "", so neither equals nor copyValue ever
 * handles a null id or name.
 */
package com.norrilin.nnleraylib.bean.circle;

import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.LyBaseBean;

public class AllCircleDetailListBean extends LyBaseBean<AllCircleDetailListBean> {
    private String hitCount;
    private int saveType;
    private long currentTime;
    /**
     * Selection state is stored next to the server fields, and copyValue carries it over, so
     * refreshing an entry from another one replaces its selection with the source's.
     */
    private boolean selected;
    private String circleId;
    /**
     * A plain int with no range check; copyValue overwrites it with the source's value along with
     * displayType.
     */
    private int pos;
    private String circleName;
    private String circlePic;
    private String circleType;
    private int displayType;
    private String followCount;
    private String introduction;
    private String postCount;
    private int isFlow;
    private int needType;
    private String banner;
    private String tabId;
    private String tabName;
    private String circleBackground;
    private String h5Url;
    private int attribute;

    public String getHitCount() {
        return hitCount;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getTabId() {
        return tabId;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCircleId() {
        // TextUtils.isEmpty is true for both null and "", so a missing id comes back as "". That
        // lets equals call equals on the result with no null check, and two entries whose ids are
        // both missing compare equal.
        if (TextUtils.isEmpty(circleId)){
            return "";
        }
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        // Same null-to-empty rule as getCircleId, so copyValue stores "" rather than null when the
        // source has no name.
        if (TextUtils.isEmpty(circleName)){
            return "";
        }
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCirclePic() {
        return circlePic;
    }

    public void setCirclePic(String circlePic) {
        this.circlePic = circlePic;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }

    public int getNeedType() {
        return needType;
    }

    public void setNeedType(int needType) {
        this.needType = needType;
    }

    public String getCircleBackground() {
        return circleBackground;
    }

    public void setCircleBackground(String circleBackground) {
        this.circleBackground = circleBackground;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; the instanceof check that follows also returns false for null
        // before any id comparison runs.
        if (this == o) return true;
        if (!(o instanceof AllCircleDetailListBean)) return false;
        AllCircleDetailListBean bean = (AllCircleDetailListBean) o;
        // Only circleId decides equality, so two entries with different names, pictures or counts
        // but the same id "12" are equal, and List.contains or indexOf match entries by id.
        return getCircleId().equals(bean.getCircleId());
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which never contradicts the id-based equals; hash-based sets
        // and maps then fall back to equals for every stored entry.
        return 0;
    }

    /**
     * Overwrites this entry's fields with those of bean, which must not be null or the first
     * getter call throws. hitCount, banner, h5Url and attribute are not copied and keep their
     * current values. circleId and circleName are read through their getters, so a source with a
     * null id leaves "" here rather than null.
     */
    public  void copyValue(AllCircleDetailListBean bean){
            this.setIsFlow(bean.getIsFlow());
            this.setCirclePic(bean.getCirclePic());
            this.setSaveType(bean.getSaveType());
            this.setCurrentTime(bean.getCurrentTime());
            this.setCircleBackground(bean.getCircleBackground());
            this.setTabId(bean.getTabId());
            this.setTabName(bean.getTabName());
            this.setSelected(bean.isSelected());
            this.setCircleId(bean.getCircleId());
            this.setCircleName(bean.getCircleName());
            this.setCirclePic(bean.getCirclePic());
            this.setCircleType(bean.getCircleType());
            this.setFollowCount(bean.getFollowCount());
            this.setPostCount(bean.getPostCount());
            this.setIntroduction(bean.getIntroduction());
            this.setNeedType(bean.getNeedType());
            this.setPos(bean.getPos());
            this.setDisplayType(bean.getDisplayType());
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }
}

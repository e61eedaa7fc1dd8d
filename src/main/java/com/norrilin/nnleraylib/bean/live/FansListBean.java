/*
 * Carries one user's row in a fans or follow list and passes it between Android components as a
 * Parcelable. The row holds profile counts, follow state, and guard and contribution data. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order and with the
 * same types, and CREATOR hands that constructor to the framework when a parcel is unpacked.
 * contribution is held as text, and hasContribution decides whether it counts as present.
 */
package com.norrilin.nnleraylib.bean.live;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FansListBean  implements Parcelable {

    private String userId;
    private String headImageUrl;
    private int fansCount;
    private int flowCount;
    private int beLikeCount;
    private int articleCount;
    private int bbsCount;
    private int contentCount;
    /**
     * The value -1 marks that the listed user is the current user, as the existing note states.
     */
    private int isFlow;//是否当前用户关注此用户(1关注,0未关注，-1当前用户)
    private int updateValStat;         //关注状态  0互粉+关注  1粉丝变为互粉 2互粉变为关注 3关注变为粉丝 4取消关注
    private int noReadCount;           //消息数（最近7天未读私信数）
    private String contribution;       //贡献值
    private int guardType;             //1=普通用户，2=正在守护，3=曾经守护
    private int level;

    public FansListBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so adding, removing or reordering a field on one side only makes every later read
     * take another field's bytes.
     */
    protected FansListBean(Parcel in) {
        userId = in.readString();
        headImageUrl = in.readString();
        fansCount = in.readInt();
        flowCount = in.readInt();
        beLikeCount = in.readInt();
        articleCount = in.readInt();
        bbsCount = in.readInt();
        contentCount = in.readInt();
        isFlow = in.readInt();
        updateValStat = in.readInt();
        noReadCount = in.readInt();
        // contribution is a string, so it is read with readString between the int reads, matching
        // the writeString call at the same position.
        contribution = in.readString();
        guardType = in.readInt();
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(headImageUrl);
        dest.writeInt(fansCount);
        dest.writeInt(flowCount);
        dest.writeInt(beLikeCount);
        dest.writeInt(articleCount);
        dest.writeInt(bbsCount);
        dest.writeInt(contentCount);
        dest.writeInt(isFlow);
        dest.writeInt(updateValStat);
        dest.writeInt(noReadCount);
        dest.writeString(contribution);
        dest.writeInt(guardType);
        dest.writeInt(level);
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The framework looks up this static field by its name CREATOR to rebuild instances, so it
     * must stay public, static and named this way.
     */
    public static final Creator<FansListBean> CREATOR = new Creator<FansListBean>() {
        @Override
        public FansListBean createFromParcel(Parcel in) {
            return new FansListBean(in);
        }

        @Override
        public FansListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills.
            return new FansListBean[size];
        }
    };

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public int getBeLikeCount() {
        return beLikeCount;
    }

    public void setBeLikeCount(int beLikeCount) {
        this.beLikeCount = beLikeCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getBbsCount() {
        return bbsCount;
    }

    public void setBbsCount(int bbsCount) {
        this.bbsCount = bbsCount;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }

    public int getUpdateValStat() {
        return updateValStat;
    }

    public void setUpdateValStat(int updateValStat) {
        this.updateValStat = updateValStat;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * True only when contribution holds text other than exactly "0". null, "" and "0" give false,
     * while "00" or "0.0" give true because the check compares strings, not numbers.
     */
    public boolean hasContribution() {
        return !TextUtils.isEmpty(contribution) && !"0".equals(contribution);
    }
}

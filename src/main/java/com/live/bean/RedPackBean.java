/*
 * Carries one red packet between Android components as a Parcelable: sponsor details, amounts kept
 * as strings, counts, the kind, currency and status codes, and the users who grabbed it. The
 * Parcel constructor and writeToParcel must handle fields in exactly the same order, which is not
 * the order they are declared in. Nested snatched users travel through SnatchedUserBean.CREATOR,
 * and RedPackListBean reuses this class's CREATOR to rebuild whole lists. getCoinName turns the
 * currency code into a display label using the NumType constants.
 */
package com.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RedPackBean implements Parcelable {

    private String id;
    private String title;
    private String photo;
    private String sponsorId;
    private String sponsorPhoto;
    private String sponsorNickname;
    private String sponsorUsername;
    /**
     * The three amounts are strings; nothing in this class parses them or does arithmetic on them.
     */
    private String snatchedMoney;
    private String money;
    private String selfMoney;
    private String endTime;
    private int remainNum;
    private int totalNum;
    private int isAllow;
    private int sendType;
    /**
     * Compared against NumType.POINTS (1) and NumType.ZUAN_SHI (2) in getCoinName.
     */
    private int moneyType;//红包货币单位，1:积分，2钻石
    private int robTime;
    /**
     * Its values match RedBagType.NORMAL and RedBagType.LUCKY.
     */
    private int type;//红包种类，1:普通红包 2：幸运红包
    private int status;//红包状态，1成功，1001过期，1002，已被抢完，1003已抢过
    /**
     * Parcelled as a typed list, so SnatchedUserBean must implement Parcelable and supply a
     * CREATOR.
     */
    private List<SnatchedUserBean> snatchedUsers;

    /**
     * Named values for the status field: 1 is success, and the 100x codes give the reason a grab
     * did not go through.
     */
    public static class Status {
        public static final int SUCCEED = 1;//成功
        public static final int OUT_OF_DATE = 1001;//过期
        public static final int ALL_GRABBED = 1002;//已被抢完
        public static final int GRABBED = 1003;//已抢过

    }

    /**
     * Returns the same shared CREATOR as the public field below.
     */
    public static Creator<RedPackBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves every string and the list null and every int 0, so getCoinName gives an empty string
     * until moneyType is set.
     */
    public RedPackBean() {
    }

    /**
     * Reads in writeToParcel's exact order, for example type right after sponsorUsername and
     * totalNum before remainNum; moving one read without the matching write shifts every later
     * field.
     */
    protected RedPackBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        photo = in.readString();
        sponsorId = in.readString();
        sponsorPhoto = in.readString();
        sponsorNickname = in.readString();
        sponsorUsername = in.readString();
        type = in.readInt();
        snatchedMoney = in.readString();
        money = in.readString();
        selfMoney = in.readString();
        moneyType = in.readInt();
        endTime = in.readString();
        totalNum = in.readInt();
        remainNum = in.readInt();
        isAllow = in.readInt();
        sendType = in.readInt();
        robTime = in.readInt();
        status = in.readInt();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        snatchedUsers = in.createTypedArrayList(SnatchedUserBean.CREATOR);
    }

    /**
     * Lets Android, and RedPackListBean when it reads its list, rebuild beans from a Parcel.
     */
    public static final Creator<RedPackBean> CREATOR = new Creator<RedPackBean>() {
        @Override
        public RedPackBean createFromParcel(Parcel in) {
            return new RedPackBean(in);
        }

        @Override
        public RedPackBean[] newArray(int size) {
            return new RedPackBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(photo);
        dest.writeString(sponsorId);
        dest.writeString(sponsorPhoto);
        dest.writeString(sponsorNickname);
        dest.writeString(sponsorUsername);
        dest.writeInt(type);
        dest.writeString(snatchedMoney);
        dest.writeString(money);
        dest.writeString(selfMoney);
        dest.writeInt(moneyType);
        dest.writeString(endTime);
        dest.writeInt(totalNum);
        dest.writeInt(remainNum);
        dest.writeInt(isAllow);
        dest.writeInt(sendType);
        dest.writeInt(robTime);
        dest.writeInt(status);
        dest.writeTypedList(snatchedUsers);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorPhoto() {
        return sponsorPhoto;
    }

    public void setSponsorPhoto(String sponsorPhoto) {
        this.sponsorPhoto = sponsorPhoto;
    }

    public String getSponsorNickname() {
        return sponsorNickname;
    }

    public void setSponsorNickname(String sponsorNickname) {
        this.sponsorNickname = sponsorNickname;
    }

    public String getSponsorUsername() {
        return sponsorUsername;
    }

    public void setSponsorUsername(String sponsorUsername) {
        this.sponsorUsername = sponsorUsername;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSnatchedMoney() {
        return snatchedMoney;
    }

    public void setSnatchedMoney(String snatchedMoney) {
        this.snatchedMoney = snatchedMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSelfMoney() {
        return selfMoney;
    }

    public void setSelfMoney(String selfMoney) {
        this.selfMoney = selfMoney;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean.
     */
    public List<SnatchedUserBean> getSnatchedUsers() {
        return snatchedUsers;
    }

    public void setSnatchedUsers(List<SnatchedUserBean> snatchedUsers) {
        this.snatchedUsers = snatchedUsers;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(int isAllow) {
        this.isAllow = isAllow;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getRobTime() {
        return robTime;
    }

    public void setRobTime(int robTime) {
        this.robTime = robTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Maps moneyType to a label: 1 (POINTS) gives the points label, 2 (ZUAN_SHI) gives the coin
     * label, and any other value, including the default 0, gives an empty string.
     */
    public String getCoinName() {
        if (moneyType == NumType.POINTS) return "积分";
        if (moneyType == NumType.ZUAN_SHI) return "乐鱼币";
        return "";
    }
}

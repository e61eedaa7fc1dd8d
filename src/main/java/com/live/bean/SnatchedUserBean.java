/*
 * Implements Parcelable so the bean can be put into a Bundle or Intent. writeToParcel writes the
 * four strings, and the Parcel constructor reads them back in the same order. The platform
 * rebuilds beans through CREATOR, which calls that constructor.
 */
package com.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user who snatched part of a red pack, and how much.
 */
public class SnatchedUserBean implements Parcelable {
    private String userId;
    private String nickname;
    private String photo;
    private String money;

    public SnatchedUserBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must be added
     * to both at the same place, or later values land in the wrong fields.
     */
    protected SnatchedUserBean(Parcel in) {
        userId = in.readString();
        nickname = in.readString();
        photo = in.readString();
        money = in.readString();
    }

    /**
     * The platform looks this static field up by name when it rebuilds beans; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<SnatchedUserBean> CREATOR = new Creator<SnatchedUserBean>() {
        @Override
        public SnatchedUserBean createFromParcel(Parcel in) {
            return new SnatchedUserBean(in);
        }

        @Override
        public SnatchedUserBean[] newArray(int size) {
            return new SnatchedUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(photo);
        dest.writeString(money);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

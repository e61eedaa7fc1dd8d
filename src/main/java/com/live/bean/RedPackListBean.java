/*
 * Wraps a page of red packets with a total and remaining count so they can pass between Android
 * components as a Parcelable. The counts go first and the list last, and the Parcel constructor
 * reads them back in that same order. Each list entry is rebuilt through RedPackBean.CREATOR.
 */
package com.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RedPackListBean implements Parcelable {

    /**
     * These counts belong to the list as a whole, apart from the per-packet counts inside each
     * RedPackBean.
     */
    private int totalNum;
    private int remainNum;
    private List<RedPackBean> list;

    public RedPackListBean() {
    }

    /**
     * Must read totalNum, remainNum and then the list, the order writeToParcel writes them.
     */
    protected RedPackListBean(Parcel in) {
        totalNum = in.readInt();
        remainNum = in.readInt();
        // A null list that was written comes back as null.
        list = in.createTypedArrayList(RedPackBean.CREATOR);
    }

    public static final Creator<RedPackListBean> CREATOR = new Creator<RedPackListBean>() {
        @Override
        public RedPackListBean createFromParcel(Parcel in) {
            return new RedPackListBean(in);
        }

        @Override
        public RedPackListBean[] newArray(int size) {
            return new RedPackListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNum);
        dest.writeInt(remainNum);
        dest.writeTypedList(list);
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * Returns the stored list itself, so changes by a caller change this bean.
     */
    public List<RedPackBean> getList() {
        return list;
    }

    public void setList(List<RedPackBean> list) {
        this.list = list;
    }
}

/*
 * Holds one cell of display text with two flags and a text and background color, and can be passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: content, the two flag bytes, text color, then background
 * color. Adding or reordering a field in one place without the other shifts every later read.
 */
package com.norrilin.nnleraylib.bean.match;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class CSGOAfterDataBean implements Parcelable {

    private String content;
    private boolean isHeader;
    private boolean isHome;
    /**
     * These defaults of black text on white apply only to the no-argument constructor; the Parcel
     * constructor overwrites both with the stored values.
     */
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;

    public CSGOAfterDataBean() {
    }

    protected CSGOAfterDataBean(Parcel in) {
        content = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isHeader = in.readByte() != 0;
        isHome = in.readByte() != 0;
        textColor = in.readInt();
        backgroundColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeByte((byte) (isHome ? 1 : 0));
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field for unmarshalling; createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CSGOAfterDataBean> CREATOR = new Creator<CSGOAfterDataBean>() {
        @Override
        public CSGOAfterDataBean createFromParcel(Parcel in) {
            return new CSGOAfterDataBean(in);
        }

        @Override
        public CSGOAfterDataBean[] newArray(int size) {
            return new CSGOAfterDataBean[size];
        }
    };

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}

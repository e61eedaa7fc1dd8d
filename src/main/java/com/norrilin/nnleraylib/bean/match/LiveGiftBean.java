/*
 * Describes one selectable gift: id, name, icon and coin cost as strings, the page it sits on, and
 * a checked flag for selection state. It is Serializable so it can be passed as a whole, while the
 * attached View is kept out of that form.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;

public class LiveGiftBean implements Serializable {
    private String id;
    private String giftname;
    private String gifticon;
    private String needcoin;
    private int page;
    private boolean checked;
    /**
     * Marked transient because a View is not serializable, so a copy rebuilt from its serialized
     * form has animateView null and callers must set it again.
     */
    private transient android.view.View animateView;
    public android.view.View getAnimateView() {
        return animateView;
    }
    public void setAnimateView(android.view.View animateView) {
        this.animateView = animateView;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getGiftname() {
        return giftname;
    }
    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }
    public String getGifticon() {
        return gifticon;
    }
    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }
    public String getNeedcoin() {
        return needcoin;
    }
    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

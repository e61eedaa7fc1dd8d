/*
 * Holds one displayable content item: ids, text, tags, counters, price settings, flags, media, and
 * linked user, circle, match, team or player, expert, tips and hot comment objects. Only some
 * values have setters, among them the like count and like state, comment count, follow state, act,
 * title, icon, community fields, match, team, expert and the click flag. Two methods carry logic.
 * setLeftTopTagHot writes lefttopTag into a RotateTextView and shows or hides it, and getCircle
 * builds and caches a circle from the community fields when no circle was given. The class and
 * HotCommentBean implement Serializable, but serializing an item also needs every linked object it
 * holds to be serializable.
 */
package com.norrilin.nnleraylib.bean.index;

import android.text.TextUtils;
import android.view.View;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.yuliao.MatchTipBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.lrnative.view.RotateTextView;
import java.io.Serializable;
import java.util.List;

public class DisplayDatas implements Serializable {
    private String id;
    private String contentid;
    private int act;
    private String title;
    private String subName;
    private String subjectId;
    private String iconUrl;
    /**
     * communityId and communityName have setters but no getters; only getCircle reads them.
     */
    private String communityId;
    private String communityName;
    private String backgroundColor;
    private String h5ContentUrl;
    private String webUrl;
    private String contentTxt;
    private String contentTag;
    private String lefttopTag;
    private String rightTopTag;
    private String srcName;
    private String topic;
    private List<String> topics;
    private List<String> tags;
    /**
     * pubtime and pubTimeStr are separate Strings, and nothing here derives one from the other.
     */
    private String pubtime;
    private String pubTimeStr;
    /**
     * comments is text while commentCount is an int. setCommentCount changes only the int, so the
     * two can disagree after a local update.
     */
    private String comments;
    private int commentCount;
    /**
     * hitsCount and hotCount stay text and have no setters, whereas likeCount is an int with a
     * setter.
     */
    private String hitsCount;
    private String hotCount;
    private int likeCount;
    /**
     * isLike and isFlow are ints rather than booleans, and nothing here limits them to 0 or 1.
     */
    private int isLike;
    private int isFlow;
    /**
     * chargeType, price and priceType have no setters, and price is text that is never parsed
     * here.
     */
    private int chargeType;
    private String price;
    private int priceType;
    private boolean online;
    private boolean hasRedPacket;
    private boolean displayLine;
    /**
     * This is a local click flag, false until setCLick runs, and nothing in this class resets it.
     */
    private boolean cLick;
    private boolean hasLine;
    /**
     * The list is returned by reference, so a caller that modifies it changes this item's list.
     */
    private List<MultiImageBean> mediaList;
    private UserBean user;
    /**
     * The circle may be absent from the data; getCircle fills it from the community fields on the
     * first call.
     */
    private AllCircleDetailListBean circle;
    private MatchBean match;
    private TeamBean teamOrPlayer;
    private YuliaoExpertBean expert;
    private List<MatchTipBean> tips;
    private HotCommentBean hotComment;

    // The item's top-left tag on the given corner label; the label is hidden when there is none.
    public void setLeftTopTagHot(RotateTextView tagView) {
        // A null or zero-length tag sets the label to GONE, which also gives up its layout space.
        if (TextUtils.isEmpty(lefttopTag)) {
            tagView.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE before the text, so a label hidden on an earlier
            // call shows again.
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(lefttopTag);
        }
    }

    // A row that names only its community (id, name, logo) gets its circle built from them.
    public AllCircleDetailListBean getCircle() {
        // The circle is built at most once. After the first call it is non-null, so later
        // setCommunityId or setCommunityName calls do not change the cached circle. When there is
        // no circle and communityId is null or empty, this returns null.
        if (circle == null && !TextUtils.isEmpty(communityId)) {
            circle = new AllCircleDetailListBean();
            circle.setCircleId(communityId);
            circle.setCircleName(communityName);
            // The item's iconUrl is copied in as the circle picture, so changing iconUrl later
            // does not update the cached circle.
            circle.setCirclePic(iconUrl);
        }
        return circle;
    }

    public String getId() {
        return id;
    }

    public String getContentid() {
        return contentid;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getH5ContentUrl() {
        return h5ContentUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public String getContentTag() {
        return contentTag;
    }

    public String getLefttopTag() {
        return lefttopTag;
    }

    public String getRightTopTag() {
        return rightTopTag;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * topic is a single String and topics is a list; they are stored separately and are not kept
     * in sync.
     */
    public List<String> getTopics() {
        return topics;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getPubTimeStr() {
        return pubTimeStr;
    }

    public String getComments() {
        return comments;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getHitsCount() {
        return hitsCount;
    }

    public String getHotCount() {
        return hotCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * setLikeCount and setIsLike are independent, so a like toggle has to call both to keep the
     * count and the state consistent.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsFlow() {
        return isFlow;
    }

    /**
     * The follow state changes only here; nothing in this class ties it to the linked user.
     */
    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isHasRedPacket() {
        return hasRedPacket;
    }

    public boolean isDisplayLine() {
        return displayLine;
    }

    /**
     * This is the getter for cLick; it keeps the field's capital L after the "is" prefix.
     */
    public boolean isCLick() {
        return cLick;
    }

    public void setCLick(boolean cLick) {
        this.cLick = cLick;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public List<MultiImageBean> getMediaList() {
        return mediaList;
    }

    public UserBean getUser() {
        return user;
    }

    public MatchBean getMatch() {
        return match;
    }

    /**
     * match, teamOrPlayer and expert can be replaced after loading, and nothing here checks them
     * against id, contentid or act.
     */
    public void setMatch(MatchBean match) {
        this.match = match;
    }

    public TeamBean getTeamOrPlayer() {
        return teamOrPlayer;
    }

    public void setTeamOrPlayer(TeamBean teamOrPlayer) {
        this.teamOrPlayer = teamOrPlayer;
    }

    public YuliaoExpertBean getExpert() {
        return expert;
    }

    public void setExpert(YuliaoExpertBean expert) {
        this.expert = expert;
    }

    public List<MatchTipBean> getTips() {
        return tips;
    }

    public HotCommentBean getHotComment() {
        return hotComment;
    }

    /**
     * Holds one featured comment: a publisher name plus an ordered list of content pieces, each
     * with an int type and a content string. Both levels implement Serializable and can only be
     * read here.
     */
    public static class HotCommentBean implements Serializable {
        private String publisher;
        private List<ContentDatasBean> contentDatas;

        public String getPublisher() {
            return publisher;
        }

        public List<ContentDatasBean> getContentDatas() {
            return contentDatas;
        }

        public static class ContentDatasBean implements Serializable {
            /**
             * The int type is passed through unchanged; this class defines no values for it.
             */
            private int type;
            private String content;

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}

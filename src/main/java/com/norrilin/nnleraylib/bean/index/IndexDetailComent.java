/*
 * Represents one comment with counts, like data, an author, content blocks and an optional nested
 * reply of the same type. answerCount, isLike, likeCount, delete and user have setters and can be
 * updated in place, while id, dates, contentMainId, likeUserLogo, reply and contentDatas are
 * read-only. The content blocks reuse IndexDetailPageBean.ContentDatasBean.
 */
package com.norrilin.nnleraylib.bean.index;

import com.norrilin.nnleraylib.bean.user.UserBean;
import java.io.Serializable;
import java.util.List;

public class IndexDetailComent implements Serializable {
    private String id;
    private String postdate;
    private String publishDate;
    private int answerCount;
    private int isLike;
    private int likeCount;
    private int delete;
    private UserBean user;
    private String contentMainId;
    private List<String> likeUserLogo;
    /**
     * reply holds another IndexDetailComent, so replies can nest to any depth; code walking the
     * chain must stop at null.
     */
    private IndexDetailComent reply;
    private List<IndexDetailPageBean.ContentDatasBean> contentDatas;

    /**
     * isDelete returns the raw int stored in delete rather than a boolean, so callers compare it
     * against a value themselves.
     */
    public int isDelete() {
        return delete;
    }

    public String getId() {
        return id;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getContentMainId() {
        return contentMainId;
    }

    public List<String> getLikeUserLogo() {
        return likeUserLogo;
    }

    public IndexDetailComent getReply() {
        return reply;
    }

    public List<IndexDetailPageBean.ContentDatasBean> getContentDatas() {
        return contentDatas;
    }
}

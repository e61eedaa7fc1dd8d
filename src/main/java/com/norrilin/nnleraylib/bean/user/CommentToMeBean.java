/*
 * Models one page of activity. The outer object holds the paging cursor and a list of ListBean
 * entries. Each entry names a content item and carries times, a title, a commentType int, an
 * optional atUser, two CommentBean slots and the content's own items as
 * IndexDetailPageBean.ContentDatasBean. CommentBean repeats the same kind of item list at comment
 * level, together with the commenting user and the text. All the types are Serializable, so the
 * tree serializes only when the referenced UserBean and ContentDatasBean types and the list
 * implementations are serializable too.
 */
package com.norrilin.nnleraylib.bean.user;

import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of likes, comments and mentions on the user's content; minTime is the cursor of the next page.
 */
public class CommentToMeBean implements Serializable {
    /**
     * minTime is kept as a String and is passed back as given. Nothing here parses or compares it.
     */
    private String minTime;
    private List<ListBean> list;

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String contentId;
        private String pubTime;
        private String addTime;
        private String title;
        /**
         * commentType is a bare int, and this class defines no constants or checks for it, so any
         * value is accepted.
         */
        private int commentType;
        private UserBean atUser;
        /**
         * commentData and replyCommentData share the CommentBean type, so each carries its own
         * user, text and item list. Either one stays null until it is set.
         */
        private CommentBean commentData;
        private CommentBean replyCommentData;
        /**
         * The item-level contentDatas is separate from the lists inside the two CommentBean slots,
         * and filling one does not fill the others.
         */
        private List<IndexDetailPageBean.ContentDatasBean> contentDatas;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public UserBean getAtUser() {
            return atUser;
        }

        public void setAtUser(UserBean atUser) {
            this.atUser = atUser;
        }

        public CommentBean getCommentData() {
            return commentData;
        }

        public void setCommentData(CommentBean commentData) {
            this.commentData = commentData;
        }

        public CommentBean getReplyCommentData() {
            return replyCommentData;
        }

        public void setReplyCommentData(CommentBean replyCommentData) {
            this.replyCommentData = replyCommentData;
        }

        public List<IndexDetailPageBean.ContentDatasBean> getContentDatas() {
            return contentDatas;
        }

        public void setContentDatas(List<IndexDetailPageBean.ContentDatasBean> contentDatas) {
            this.contentDatas = contentDatas;
        }
    }

    /**
     * Used for both comment slots of ListBean. The getters return the stored references, so edits
     * made through them change the entry.
     */
    public static class CommentBean implements Serializable {
        private UserBean user;
        private String content;
        private List<IndexDetailPageBean.ContentDatasBean> contentDatas;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<IndexDetailPageBean.ContentDatasBean> getContentDatas() {
            return contentDatas;
        }

        public void setContentDatas(List<IndexDetailPageBean.ContentDatasBean> contentDatas) {
            this.contentDatas = contentDatas;
        }
    }
}

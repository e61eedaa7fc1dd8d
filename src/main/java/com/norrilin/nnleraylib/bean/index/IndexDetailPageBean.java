/*
 * Serializable data for one detail page, nested in an outer class that has no fields of its own.
 * DataBean is the page payload. Its HeadListBean carries the header: title, body, source, likes,
 * tags, the user and communities. Its ContentDatasBean list carries the content blocks, followed
 * by a comment list. Most fields have only getters, so they keep whatever the object was built
 * with; the few setters let a screen change a shown page in place. Getters hand out the stored
 * lists themselves, so changes made through them reach the bean.
 */
package com.norrilin.nnleraylib.bean.index;

import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import java.io.Serializable;
import java.util.List;

public class IndexDetailPageBean implements Serializable {
    /**
     * One content block; implementing Cloneable is what lets copy() call Object.clone without it
     * throwing.
     */
    public static class ContentDatasBean implements Serializable, Cloneable {
        private int type;
        private String content;
        private String desc;
        private String icon;
        private String bigImageUrl;
        private String gif;
        private String video;
        private String totalSeconds;
        private int isOurSource;
        private List<IconBean> iconUrls;
        private List<MultiImageBean> mediaUrls;
        /**
         * first can be changed after building, but loadSuccess has no setter, so it stays as built
         * (false by default).
         */
        private boolean first;
        private boolean loadSuccess;

        /**
         * Public field with no accessor; reads and writes go straight to it.
         */
        public String shareContent;

        /** 字段的浅拷贝：合并文字段时写进拷贝，列表里原来的这一项不变 */
        public ContentDatasBean copy() {
            // super.clone copies every field as it is, including the iconUrls and mediaUrls
            // references, so both objects share those lists; editing a list through the copy also
            // changes the original block.
            try {
                return (ContentDatasBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot happen while the class implements Cloneable; wrapping it in
                // AssertionError keeps copy() free of a throws clause.
                throw new AssertionError(e);
            }
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public String getGif() {
            return gif;
        }

        public String getVideo() {
            return video;
        }

        public String getTotalSeconds() {
            return totalSeconds;
        }

        public int getIsOurSource() {
            return isOurSource;
        }

        public List<IconBean> getIconUrls() {
            return iconUrls;
        }

        public List<MultiImageBean> getMediaUrls() {
            return mediaUrls;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isLoadSuccess() {
            return loadSuccess;
        }
    }

    /**
     * The page payload; count and isCollect have setters so a screen can change them after the
     * page has loaded without building a new object.
     */
    public static class DataBean implements Serializable {
        private String detailId;
        private int count;
        private int isCollect;
        private HeadListBean headList;
        private List<ContentDatasBean> contentDatas;
        private List<IndexDetailComent> newCommentsList;

        public String getDetailId() {
            return detailId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public HeadListBean getHeadList() {
            return headList;
        }

        /**
         * Returns the stored list, not a copy; a block replaced by a copy() result appears on the
         * page only once it is set back into this list.
         */
        public List<ContentDatasBean> getContentDatas() {
            return contentDatas;
        }

        public List<IndexDetailComent> getNewCommentsList() {
            return newCommentsList;
        }

        /**
         * Page header; isLike, likeCount and likeUsers are its only fields with setters, so a like
         * can be shown locally by changing them.
         */
        public static class HeadListBean implements Serializable {
            private String htmlTitle;
            private String htmlTitleImg;
            private String htmlContent;
            private String h5ContentUrl;
            private String webUrl;
            private String pubTime;
            private String hitCount;
            private String srcName;
            private int isLike;
            private int likeCount;
            private List<UserBean> likeUsers;
            private List<String> tags;
            private List<String> topic;
            private List<MultiImageBean> mediaUrls;
            private UserBean user;
            private AllCircleDetailListBean communityInfo;
            private List<CommunityBean> communityList;

            public String getHtmlTitle() {
                return htmlTitle;
            }

            public String getHtmlTitleImg() {
                return htmlTitleImg;
            }

            public String getHtmlContent() {
                return htmlContent;
            }

            public String getH5ContentUrl() {
                return h5ContentUrl;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public String getPubTime() {
                return pubTime;
            }

            public String getHitCount() {
                return hitCount;
            }

            public String getSrcName() {
                return srcName;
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

            public List<UserBean> getLikeUsers() {
                return likeUsers;
            }

            /**
             * Replaces the reference only; the old list object is left as it was.
             */
            public void setLikeUsers(List<UserBean> likeUsers) {
                this.likeUsers = likeUsers;
            }

            public List<String> getTags() {
                return tags;
            }

            public List<String> getTopic() {
                return topic;
            }

            public List<MultiImageBean> getMediaUrls() {
                return mediaUrls;
            }

            public UserBean getUser() {
                return user;
            }

            public AllCircleDetailListBean getCommunityInfo() {
                return communityInfo;
            }

            public List<CommunityBean> getCommunityList() {
                return communityList;
            }

            /**
             * One community entry of the header; isFlow is the only value that can be changed
             * after building.
             */
            public static class CommunityBean implements Serializable {
                private String communityID;
                private String communityName;
                private String communityLogo;
                private int isFlow;

                public String getCommunityID() {
                    return communityID;
                }

                public String getCommunityName() {
                    return communityName;
                }

                public String getCommunityLogo() {
                    return communityLogo;
                }

                public int getIsFlow() {
                    return isFlow;
                }

                public void setIsFlow(int isFlow) {
                    this.isFlow = isFlow;
                }
            }
        }
    }
}

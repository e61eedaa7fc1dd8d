/*
 * Plain holder for a music search result: a list of entries, each with an id, a name and a singer,
 * all set through setters.
 */
package com.live.music;

import java.util.List;

/**
 * Music found by a search (Livemusic.searchMusic).
 */
public class LiveMusicListBean {
    /**
     * Stays null until it is set, so readers check it before iterating.
     */
    private List<MusicBean> list;

    public List<MusicBean> getList() {
        return list;
    }

    public void setList(List<MusicBean> list) {
        this.list = list;
    }

    public static class MusicBean {
        private String id;
        private String name;
        private String singer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }
    }
}

/*
 * Wraps batches of match events: each DataBeanX pairs a DataID with a list of DataBean events.
 * Each event holds int event, classify and minute codes, a score string, and a list of PlayersBean
 * entries that carry only a player name. Nothing here checks ranges or nulls, so readers must
 * guard each nested list.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

public class PublishMatchGoalBean {
    private List<DataBeanX> Data;
    public static class DataBeanX {
        private String DataID;
        private List<DataBean> Data;
        public static class DataBean {
            /**
             * event, classify and minute are plain ints with no range checks, and an unset one
             * reads 0, which cannot be told apart from a real 0.
             */
            private int event;
            private int classify;
            private int minute;
            private String score;
            /**
             * players may be null or empty, so callers must check it before reading the first
             * name.
             */
            private List<PlayersBean> players;
            public static class PlayersBean {
                private String playerName;
                public String getPlayerName() {
                    return playerName;
                }
                public void setPlayerName(String playerName) {
                    this.playerName = playerName;
                }
            }
            public int getEvent() {
                return event;
            }
            public void setEvent(int event) {
                this.event = event;
            }
            public int getClassify() {
                return classify;
            }
            public void setClassify(int classify) {
                this.classify = classify;
            }
            public int getMinute() {
                return minute;
            }
            public void setMinute(int minute) {
                this.minute = minute;
            }
            public String getScore() {
                return score;
            }
            public void setScore(String score) {
                this.score = score;
            }
            public List<PlayersBean> getPlayers() {
                return players;
            }
            public void setPlayers(List<PlayersBean> players) {
                this.players = players;
            }
        }
        public String getDataID() {
            return DataID;
        }
        public void setDataID(String DataID) {
            this.DataID = DataID;
        }
        public List<DataBean> getData() {
            return Data;
        }
        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }
    }
    public List<DataBeanX> getData() {
        return Data;
    }
    public void setData(List<DataBeanX> Data) {
        this.Data = Data;
    }
}

/*
 * Carries one message the user has just sent: either a chat message with its history record and
 * text, or a danmu with text only. The two factories fill different fields, and isDanmu tells them
 * apart.
 */
package com.live.event;

import com.norrilin.nnleraylib.bean.user.HxHistoryList;

/**
 * A chat message or a danmu the user has just sent in a live room.
 */
public class ChatMessageUpdateEvent {
    private HxHistoryList data;
    private String content;
    private boolean danmu;

    public static ChatMessageUpdateEvent chatMessageEvent(HxHistoryList data, String content) {
        ChatMessageUpdateEvent event = new ChatMessageUpdateEvent();
        event.data = data;
        event.content = content;
        return event;
    }

    /**
     * No history record is set here, so getData returns null for a danmu and readers check isDanmu
     * first.
     */
    public static ChatMessageUpdateEvent danmuMessageEvent(String content) {
        ChatMessageUpdateEvent event = new ChatMessageUpdateEvent();
        event.content = content;
        event.danmu = true;
        return event;
    }

    public HxHistoryList getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public boolean isDanmu() {
        return danmu;
    }
}

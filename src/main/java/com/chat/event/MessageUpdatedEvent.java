/*
 * Wraps one private message pushed over the websocket so it can travel as an event; the message is
 * fixed when the event is built and is only read afterwards.
 */
package com.chat.event;

import com.norrilin.nnleraylib.bean.user.WsPushMessage;

/**
 * A private message pushed over the websocket.
 */
public class MessageUpdatedEvent {
    private final WsPushMessage.MessageBean pushBean;

    public MessageUpdatedEvent(WsPushMessage.MessageBean pushBean) {
        this.pushBean = pushBean;
    }

    public WsPushMessage.MessageBean getPushBean() {
        return pushBean;
    }
}

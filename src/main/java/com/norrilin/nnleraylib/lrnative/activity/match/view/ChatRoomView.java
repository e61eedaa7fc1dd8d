/*
 * Reuses DjfChatRoomView unchanged except for the room id, which getChatRoomId builds from the
 * MatchBean stored at construction.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;

/**
 * Chat room of a football or basketball match. It works as the e-sports room does; only the room
 * id differs: the match id with the match's own sport type appended.
 */
public class ChatRoomView extends DjfChatRoomView {
    private MatchBean matchBean;

    public ChatRoomView(BaseActivity mContext, MatchBean lastBean) {
        super(mContext, lastBean);
        this.matchBean = lastBean;
    }

    @Override
    protected String getChatRoomId() {
        return matchBean.getMatchId() + matchBean.getSportType();
    }
}

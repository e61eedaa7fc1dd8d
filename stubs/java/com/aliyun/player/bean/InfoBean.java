// Stand-in for the Aliyun player SDK's InfoBean: one player info event.
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;

    public InfoBean(InfoCode code) {
        this.code = code;
    }

    public InfoCode getCode() {
        return code;
    }
}

// Stand-in for the Aliyun player SDK's InfoCode: the kinds of player info events.
package com.aliyun.player.bean;

public enum InfoCode {
    /**
     * Only AutoPlayStart here, while the real enum lists many more codes.
     */
    AutoPlayStart
}

/*
 * Lists int codes for the tabs of a team detail screen, with -100 marking an unknown tab, plus a
 * marker annotation allowed on fields, parameters and methods.
 */
package com.norrilin.nnleraylib.bean.match;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class TeamDetailTabType {
    public static final int UNKNOWN=-100;
    public static final int CHAT_ROOM =2;
    public static final int DATA =3;
    public static final int ANALYSIS =4;
    public static final int LINEUP =8;//阵容
    public static final int MATCH_INFO =9;
    public static final int MAP =20;
    public static final int PLAYERS =19;//球员

    /**
     * SOURCE retention means the annotation is discarded at compile time and is visible only to
     * source-level tools and readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface TeamDetailTabTypeInt {
    }
}

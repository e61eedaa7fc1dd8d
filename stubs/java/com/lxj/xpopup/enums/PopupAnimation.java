// Stand-in for XPopup's PopupAnimation (kept; the stand-in shows popups without animation).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromBottom, TranslateFromRight
}

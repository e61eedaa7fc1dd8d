// Stand-in for XPopup's PopupType.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom
}

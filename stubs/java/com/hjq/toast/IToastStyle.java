// Stand-in for hjq Toast's IToastStyle: how a plain toast looks.
package com.hjq.toast;

public interface IToastStyle {
    int getBackgroundColor();

    int getTextColor();

    /** Text size in sp. */
    float getTextSize();

    /** Corner radius and padding in px. */
    int getCornerRadius();

    int getPadding();
}

/*
 * Callback interface for keyboard height changes; an implementer also answers isSoftInputShowed
 * when asked.
 */
package com.live.interfaces;

/**
 * Told by KeyBoardHeightUtil2 when the soft keyboard opens, closes or changes height.
 */
public interface KeyBoardHeightChangeListener {
    /**
     * @param visibleHeight  bottom of the window area left visible above the keyboard
     * @param keyBoardHeight keyboard height in px, 0 when it is closed
     */
    void onKeyBoardHeightChanged(int visibleHeight, int keyBoardHeight);

    boolean isSoftInputShowed();
}

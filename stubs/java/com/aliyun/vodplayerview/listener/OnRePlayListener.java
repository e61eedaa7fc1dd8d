// Stand-in for the Aliyun player UI's OnRePlayListener: asked to play again.
package com.aliyun.vodplayerview.listener;

public interface OnRePlayListener {
    void rePlay();
}

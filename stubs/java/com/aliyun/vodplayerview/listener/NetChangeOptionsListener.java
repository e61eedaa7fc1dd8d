// Stand-in for the Aliyun player UI's NetChangeOptionsListener: the choices on the network-change tip; true = handled.
package com.aliyun.vodplayerview.listener;

public interface NetChangeOptionsListener {
    boolean onContinueClick();

    boolean onStopClick();
}

// Stand-in for the Aliyun player UI's Theme: the colour themes of the player controls.
package com.aliyun.vodplayerview.theme;

public enum Theme {
    Blue
}

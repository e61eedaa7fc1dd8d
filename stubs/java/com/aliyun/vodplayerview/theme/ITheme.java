// Stand-in for the Aliyun player UI's ITheme: a view that takes a player theme.
package com.aliyun.vodplayerview.theme;

public interface ITheme {
    void setTheme(Theme theme);
}

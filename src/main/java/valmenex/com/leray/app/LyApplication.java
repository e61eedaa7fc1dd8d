package valmenex.com.leray.app;

import com.norrilin.nnleraylib.extend.WxApplication;

/**
 * The app's Application (named in the manifest); all of its start is WxApplication's.
 */
public class LyApplication extends WxApplication {
}

package valmenex.com.leray.bean;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

/**
 * Stored rows of messages and notices; the splash clears them at each start.
 */
public class MsgOrNoticeCache extends LrLitePalSupport {
}

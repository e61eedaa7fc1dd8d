/*
 * Plain data holder. The root carries ext, and ExtBean carries the PushHotspot list of UriBean
 * entries.
 */
package valmenex.com.leray.bean;

import com.norrilin.nnleraylib.bean.util.UriBean;

import java.util.List;

/**
 * A push notification's payload; ext carries the push messages (PushHotspot) with their action URIs.
 */
public class AliShareBean {
    private ExtBean ext;

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public static class ExtBean {
        /**
         * Nothing gives this list a default, so it stays null until set; check it before
         * iterating.
         */
        private List<UriBean> PushHotspot;

        public List<UriBean> getPushHotspot() {
            return PushHotspot;
        }

        public void setPushHotspot(List<UriBean> pushHotspot) {
            PushHotspot = pushHotspot;
        }
    }
}

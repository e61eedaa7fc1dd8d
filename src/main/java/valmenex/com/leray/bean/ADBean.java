package valmenex.com.leray.bean;

import java.io.Serializable;

/**
 * Handed from the splash to the home screen when the splash advert was tapped.
 */
public class ADBean implements Serializable {
}

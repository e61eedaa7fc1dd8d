/*
 * Marks match-tab pages that only list matches, so the match tab can skip them when looking for a
 * pushed match.
 */
package valmenex.com.leray.view.match;

import android.app.Activity;

import com.norrilin.nnleraylib.lrnative.view.BaseView;

/**
 * A page of the match tab that lists matches without taking part in the score reminders: the
 * match tab skips pages of this kind when it looks for a page holding a pushed match.
 */
public abstract class MatchView extends BaseView {

    public MatchView(Activity context) {
        super(context);
    }
}

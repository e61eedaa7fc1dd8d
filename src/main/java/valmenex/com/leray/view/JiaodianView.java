/*
 * Builds one tappable card from a DisplayDatas item. The layout is inflated into the frame itself,
 * then filled from the item's match, or only with the item's title when no match is attached. All
 * binding happens once, in the constructor, and the card keeps nothing beyond the activity and
 * item that the click listener captures.
 */
package valmenex.com.leray.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;

/**
 * One focus-match card of the entertainment page's pager: competition, day and the two teams
 * with their logos; a tap opens the item.
 */
public class JiaodianView extends FrameLayout {

    public JiaodianView(final BaseActivity context, final DisplayDatas data) {
        super(context);
        // Attaching to this frame (third argument true) is what lets the findViewById calls below
        // search this view directly.
        LayoutInflater.from(context).inflate(R.layout.view_jiaodian, this, true);
        MatchBean match = data.getMatch();
        LRTextView tvCompetition = findViewById(R.id.tvCompetition);
        LRTextView tvMatchDate = findViewById(R.id.tvMatchDate);
        // With no match only the title is shown; the date, names and logos keep whatever the
        // layout defines.
        if (match == null) {
            tvCompetition.setText(data.getTitle());
        } else {
            tvCompetition.setText(match.getCompetetionShortName());
            tvMatchDate.setText(match.getShowMatchDate());
            // A missing home or away team leaves that side's name and logo as inflated rather than
            // failing; each logo gets its own side's placeholder drawable.
            if (match.getHome() != null) {
                ((LRTextView) findViewById(R.id.tvHomeName)).setText(match.getHome().getName());
                ((LRImageView) findViewById(R.id.ivHomeLogo)).loadImageWithDefault(match.getHome().getLogo(), R.drawable.home_null);
            }
            if (match.getAway() != null) {
                ((LRTextView) findViewById(R.id.tvAwayName)).setText(match.getAway().getName());
                ((LRImageView) findViewById(R.id.ivAwayLogo)).loadImageWithDefault(match.getAway().getLogo(), R.drawable.away_null);
            }
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card passes its whole item and a null third argument; it does not choose the
                // destination itself.
                OperationManagementTools.jumpToView(context, data, null);
            }
        });
    }
}

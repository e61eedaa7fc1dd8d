/*
 * Hands its page views straight to BaseVpAdapter, which does all the paging; no behaviour is added
 * here.
 */
package valmenex.com.leray.my.adapter;

import android.content.Context;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pages of the follows screen (users, circles).
 */
public class AttentVpAdapter extends BaseVpAdapter {
    public AttentVpAdapter(Context context, List<BaseView> viewList) {
        super(viewList);
    }
}

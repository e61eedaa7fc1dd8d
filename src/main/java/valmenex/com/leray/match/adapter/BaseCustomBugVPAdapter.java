/*
 * Passes the page views straight to BaseVpAdapter, which does all the paging; the class only gives
 * the pager a constructor that takes a list and a context.
 */
package valmenex.com.leray.match.adapter;

import android.content.Context;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over BaseView pages for the custom view pagers of the match tab and the anchor screen.
 * The context is not needed by the pager itself.
 */
public class BaseCustomBugVPAdapter extends BaseVpAdapter {
    public BaseCustomBugVPAdapter(List<BaseView> viewList, Context context) {
        super(viewList);
    }
}

/*
 * Passes its page views straight to BaseVpAdapter, which does all the paging; the class adds no
 * behaviour of its own.
 */
package valmenex.com.leray.my.adapter;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pages of "my posts" (comments, videos, posts); the tab row above the pager shows the titles.
 */
public class MyPublishVPAdapter extends BaseVpAdapter {
    public MyPublishVPAdapter(List<BaseView> viewList, String[] titles) {
        super(viewList);
    }
}

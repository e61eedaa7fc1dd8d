/*
 * Gives the collection pages to BaseVpAdapter, which does all the paging.
 */
package valmenex.com.leray.index.adapter;

import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.my.fragment.CollectInformationView;

/**
 * Pages of the collections screen (news, videos, posts).
 */
public class CollectInformationAdapter extends BaseVpAdapter {
    public CollectInformationAdapter(List<CollectInformationView> viewList, BaseActivity context) {
        // Java generics do not accept a List<CollectInformationView> as a List<BaseView>, so the
        // pages are copied into a new list of that type.
        super(new ArrayList<BaseView>(viewList));
    }
}

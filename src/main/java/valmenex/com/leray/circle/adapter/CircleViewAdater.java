/*
 * Passes its list of page views straight to BaseVpAdapter, which does all the paging; nothing is
 * added here.
 */
package valmenex.com.leray.circle.adapter;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over the page views of the circle and entertainment tabs.
 */
public class CircleViewAdater extends BaseVpAdapter {

    public CircleViewAdater(List<BaseView> viewList) {
        super(viewList);
    }
}

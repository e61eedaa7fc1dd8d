/*
 * Reuses FishFindView's list, loading and receiver logic. Changes to followed circles are fed
 * straight into the inherited refreshBroadCast receiver as hand-built intents rather than sent
 * through the system. Because the receiver is called directly, the change is applied synchronously
 * on the caller's thread.
 */
package valmenex.com.leray.circle.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;

import valmenex.com.leray.circle.MainCircleView;

/**
 * All circles by kind, with the user's followed circles as the first group.
 */
public class FishCircleView extends FishFindView {

    public FishCircleView(BaseActivity activity, MainCircleView mainCircleView) {
        super(activity, mainCircleView);
    }

    public void addSyntonyList(AllCircleDetailListBean bean) {
        // Action ATTENTION_CIRCLE_ADD with the circle under extra ATTENTION_CIRCLE; the DEL
        // variant below uses the same extra key.
        refreshBroadCast.onReceive(getmContext(), new Intent("ATTENTION_CIRCLE_ADD").putExtra("ATTENTION_CIRCLE", bean));
    }

    public void delSyntonyList(AllCircleDetailListBean bean) {
        refreshBroadCast.onReceive(getmContext(), new Intent("ATTENTION_CIRCLE_DEL").putExtra("ATTENTION_CIRCLE", bean));
    }

    public void refreshAllCircle(String strCustom) {
        // Reloads from the first page via the inherited initDatas(true).
        initDatas(true);
    }

    public void selectLeftTab(int index) {
        RecyclerView rvAllCircle = (RecyclerView) getView().findViewById(R.id.rvAllCircle);
        // Does nothing when there is no adapter or the index is past the end. For example, with 5
        // items, index 5 is skipped.
        if (rvAllCircle.getAdapter() != null && index < rvAllCircle.getAdapter().getItemCount()) {
            rvAllCircle.scrollToPosition(index);
        }
    }
}

/*
 * Shows followed topics as a vertical list of "#name#" rows and opens the topic's detail screen on
 * a tap. The topics list is the adapter's data, so the add and delete methods change it in place
 * and then ask the adapter to redraw. Item clicks index into the same list.
 */
package valmenex.com.leray.circle.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics the user follows; a tap opens the topic.
 */
public class FishSearchPostView extends BaseView {
    private final List<String> topics = new ArrayList<>();
    private final BaseRecycleViewAdapter<String> adapter;

    public FishSearchPostView(final BaseActivity activity) {
        super(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseRecycleViewAdapter<String>(activity, R.layout.item_huati_attent, topics) {
            @Override
            public void convert(BaseViewHolder holder, String topic) {
                holder.setText(R.id.tvHuatiName, "#" + topic + "#");
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the list the rows were bound from, so it names the
                // tapped topic as long as every change to that list is followed by
                // notifyDataSetChanged.
                HuatiDetailActivity.lauch(activity, topics.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        rootView = recyclerView;
    }

    public void addAttentHuati(String topic) {
        if (!topics.contains(topic)) {
            // Inserting at index 0 puts a newly followed topic at the top; the contains check
            // keeps a topic that is already shown from appearing twice.
            topics.add(0, topic);
            adapter.notifyDataSetChanged();
        }
    }

    public void delAttentHuati(String topic) {
        // remove returns false when the topic is not listed, so an unknown topic causes no redraw.
        if (topics.remove(topic)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }
}

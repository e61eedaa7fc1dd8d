/*
 * Lets the user pick someone to mention. onCreate wires the search box so that every edit calls
 * search with the trimmed text, and it starts with an empty keyword. Each response replaces groups
 * and builds a fresh adapter through CircleLayoutCreaterManager, whose tap callback returns the
 * chosen user's nick name and closes the page. A failure keeps whatever list is showing.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.AiteListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a user to @-mention: the users offered in groups, narrowed by what is typed; the picked
 * user's name goes back to the caller under AITE_NAME.
 */
public class AiteListActivity extends BaseActivity {
    /**
     * Extra key under which the caller reads the picked name from the result intent.
     */
    public static final String AITE_NAME = "AITE_NAME";
    private final List<AiteListBean> groups = new ArrayList<>();
    private RecyclerView rvAite;

    /**
     * The page has to be started for a result, or the picked name has nowhere to go.
     */
    public static void lauch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AiteListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aite_list);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        rvAite = (RecyclerView) findViewById(R.id.rvAite);
        MethodBean.setRvNoExceptionVertical(rvAite, mContext);
        EditText etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own request, and whichever response arrives last sets the
                // list.
                search(s.toString().trim());
            }
        });
        llLoading.setVisibility(View.VISIBLE);
        // An empty keyword loads the full list first.
        search("");
    }

    private void search(String keyword) {
        NetWorkFactory_2.getAiteList(mContext, keyword, new RequestService.ListCallBack<AiteListBean>() {
            @Override
            public void onWin(BaseListBean<AiteListBean> result) {
                // Responses that arrive after the page can no longer be used are dropped.
                if (!canUseUI()) return;
                closeRefresh();
                groups.clear();
                if (result != null && result.getData() != null) groups.addAll(result.getData());
                // A new adapter is built on every response, wrapping the refilled groups list.
                rvAite.setAdapter(CircleLayoutCreaterManager.getInstance().getAiteListAdapter(mContext, groups, new clickAiteItemListener() {
                    @Override
                    public void onSearch(UserBean user) {
                        // Only the nick name goes back, with RESULT_OK; leaving by back gives the
                        // caller no data.
                        setResult(RESULT_OK, new Intent().putExtra(AITE_NAME, user.getNickName()));
                        finish();
                    }
                }));
                rlNullData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (!canUseUI()) return;
                closeRefresh();
                // On failure the previous groups stay, so the empty view shows only if nothing was
                // ever loaded.
                rlNullData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Told of the user tapped in the list.
     */
    public interface clickAiteItemListener {
        void onSearch(UserBean user);
    }
}

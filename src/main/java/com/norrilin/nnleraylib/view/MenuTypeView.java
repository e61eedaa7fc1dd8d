/*
 * GridView built entirely in its constructor. It sets five columns and an IndexMenuAdapter over
 * the given list, then routes each tap by the tapped entry's act code to a screen: a game page,
 * team, intelligence, specials, experts, the optional callback, login-gated web pages, hot lives
 * or a stats page. Any code not listed falls to default, which opens the entry's H5 url or shows a
 * toast.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.HotLiveMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.IntelligenceIActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.HomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ProfessorActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.TranstActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMenuAdapter;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.List;

/**
 * One page (up to ten entries, five a row) of the feed's paged menu; a tap opens what the entry's
 * act names, as the unpaged menu grid does.
 */
public class MenuTypeView extends GridView {

    /**
     * datas feeds both the adapter and the click lookup, so a tap's position indexes the same
     * list. The list must not change without the adapter being told.
     */
    public MenuTypeView(final Context context, final List<DisplayDatas> datas, final HeadlinesAdapter.ExpertYuliaoCallBack expertYuliaoCallBack) {
        super(context);
        setNumColumns(5);
        setAdapter(new IndexMenuAdapter(datas));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DisplayDatas bean = datas.get(position);
                switch (bean.getAct()) {
                    case 0:
                        // Starts the activity by class name with the entry's content id and title
                        // as extras. If that class is not in the app, startActivity throws.
                        Intent intent = new Intent();
                        intent.setClassName(context, "valmenex.com.leray.index.acticity.GameHomeActivity");
                        intent.putExtra("KEY_ID", bean.getContentid());
                        intent.putExtra("KEY_TITLE", bean.getTitle());
                        context.startActivity(intent);
                        break;
                    case 1:
                        HomeTeamActivity.lauch(context);
                        break;
                    case 2:
                        IntelligenceIActivity.lauch(context);
                        break;
                    case 3:
                        SpecialActivity.lauch(0, context, "专题");
                        break;
                    case 4:
                        ProfessorActivity.lauch(context);
                        break;
                    case 5:
                        TranstActivity.lauch(context);
                        break;
                    case 6:
                        // The callback may be null, and then the tap does nothing.
                        if (expertYuliaoCallBack != null) expertYuliaoCallBack.click();
                        break;
                    case 8:
                        // Acts 8 and 10 need a signed-in user; otherwise the tap opens
                        // AccountActivity instead.
                        if (UserDataManager.isLogin()) {
                            YTWebViewActivity.lauchYT(context, "guessActivity/index.html#/pages/GuessActivity/GuessActivity");
                        } else {
                            AccountActivity.lauch(context);
                        }
                        break;
                    case 9:
                        HotLiveMoreActivity.launch(context);
                        break;
                    case 10:
                        if (UserDataManager.isLogin()) {
                            YTWebViewActivity.lauchQiandao(context);
                        } else {
                            AccountActivity.lauch(context);
                        }
                        break;
                    case 11:
                        break;
                    case 12:
                        // The stats page url is passed through Apiconst.toTestServer before it is
                        // opened.
                        YTWebViewActivity.lauch(context, Apiconst.toTestServer(Apiconst.GAME_STATS));
                        break;
                    default:
                        // Act 7 and any code not listed land here: an entry with an H5 url opens
                        // it as a link page titled with the entry's title, and an entry without
                        // one shows a short toast.
                        if (TextUtils.isEmpty(bean.getH5ContentUrl())) {
                            Toast.makeText(context, "该功能正在开发中", Toast.LENGTH_SHORT).show();
                        } else {
                            WebViewActivity.lauch(context, bean.getH5ContentUrl(), bean.getTitle(), WebViewActivity.TYPE_LINK);
                        }
                        break;
                }
            }
        });
    }
}

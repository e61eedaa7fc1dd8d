package valmenex.com.leray.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.PlayerActivity;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;
import valmenex.com.test.TestActivity;

public class AboutUsActivity extends BaseActivity {
    private LRTextView tvCopyright1;
    private LRTextView tvCopyright2;
    private LRTextView tvVersion;
    /**
     * Tap counter for the icon (clickHappy), with clickCaidan below doing the same for the name
     * view. A value above 4 opens the matching extra; each counted tap schedules a reset to 0
     * after 2000 ms.
     */
    private int clickHappy = 0;
    private int clickCaidan = 0;
    private Dialog dialogCd;
    private EditText et_cd_fb_player;
    private EditText et_cd_bas_player;
    private EditText et_cd_fb_team;
    private EditText et_cd_bas_team;
    private EditText et_cd_fb_match;
    private EditText et_cd_bas_match;


    /**
     * Static launcher; any Context can be used to open this screen.
     */
    public static void lauch(Context con) {
        con.startActivity(new Intent(con, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        RelativeLayout actionLayout = (RelativeLayout) findViewById(R.id.setingActionLayout);
        titleBar = (CustomTitleBar) actionLayout.findViewById(R.id.titleBar);
        titleBar.setTitle("关于我们");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        tvCopyright1 = (LRTextView) findViewById(R.id.tv_copyright1);
        tvCopyright2 = (LRTextView) findViewById(R.id.tv_copyright2);
        tvVersion = (LRTextView) findViewById(R.id.tv_ver);
        // The version label comes from this literal, not from the installed package.
        tvVersion.setText("V2.0.0");
        MethodBean.setTextViewSize_20(tvCopyright1);
        MethodBean.setTextViewSize_20(tvCopyright2);
        findViewById(R.id.about_txt_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trace: taps one to five raise clickCaidan from 0 to 5, and the sixth sees 5 > 4
                // and opens the dialog. The reset posted by the first tap fires 2 s later, so all
                // six taps must land within about two seconds of it.
                if (clickCaidan > 4) {
                    // Dismisses a dialog still showing from an earlier tap before dialogCd is
                    // replaced, so only one stays open.
                    if (dialogCd != null && dialogCd.isShowing()) {
                        dialogCd.dismiss();
                    }
                    dialogCd = new Dialog(mContext);
                        View diaView = View.inflate(mContext, R.layout.dlg_caidan_jump, null);
                    dialogCd.setCanceledOnTouchOutside(true);
                    dialogCd.setContentView(diaView);
                    dialogCd.getWindow().setGravity(Gravity.CENTER);


                    et_cd_fb_player = (EditText) diaView.findViewById(R.id.et_cd_fb_player);
                    // Each field is prefilled from mShareUtil under a key equal to the field's
                    // name. Each button saves it back under that key before launching, so the last
                    // id entered per field is there on the next opening.
                    et_cd_fb_player.setText(mShareUtil.getValue("et_cd_fb_player",""));
                    diaView.findViewById(R.id.cd_btn_fb_player).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty field shows a toast and launches nothing.
                            if(TextUtils.isEmpty(et_cd_fb_player.getText().toString())){
                                showToast("请输入球员id");
                                return;
                            }
                            mShareUtil.setValue("et_cd_fb_player",et_cd_fb_player.getText().toString());

                            // As the second argument, the fb buttons pass 0 and the bas buttons
                            // pass 1. The last argument is 1 for the player buttons and 0 for the
                            // team buttons.
                            PlayerActivity.lauch(mContext,0,et_cd_fb_player.getText().toString(),1);
                        }
                    });

                    et_cd_bas_player = (EditText) diaView.findViewById(R.id.et_cd_bas_player);
                    et_cd_bas_player.setText(mShareUtil.getValue("et_cd_bas_player",""));
                    diaView.findViewById(R.id.cd_btn_bas_player).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(et_cd_bas_player.getText().toString())){
                                showToast("请输入球员id");
                                return;
                            }
                            mShareUtil.setValue("et_cd_bas_player",et_cd_bas_player.getText().toString());
                            PlayerActivity.lauch(mContext,1,et_cd_bas_player.getText().toString(),1);
                        }
                    });

                    et_cd_fb_team = (EditText) diaView.findViewById(R.id.et_cd_fb_team);
                    et_cd_fb_team.setText(mShareUtil.getValue("et_cd_fb_team",""));
                    diaView.findViewById(R.id.cd_btn_fb_team).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(et_cd_fb_team.getText().toString())){
                                showToast("请输入球队id");
                                return;
                            }
                            mShareUtil.setValue("et_cd_fb_team",et_cd_fb_team.getText().toString());
                            PlayerActivity.lauch(mContext,0,et_cd_fb_team.getText().toString(),0);
                        }
                    });

                    et_cd_bas_team = (EditText) diaView.findViewById(R.id.et_cd_bas_team);
                    et_cd_bas_team.setText(mShareUtil.getValue("et_cd_bas_team",""));
                    diaView.findViewById(R.id.cd_btn_bas_team).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(et_cd_bas_team.getText().toString())){
                                showToast("请输入球队id");
                                return;
                            }
                            mShareUtil.setValue("et_cd_bas_team",et_cd_bas_team.getText().toString());
                            PlayerActivity.lauch(mContext,1,et_cd_bas_team.getText().toString(),0);
                        }
                    });

                    et_cd_fb_match = (EditText) diaView.findViewById(R.id.et_cd_fb_match);
                    et_cd_fb_match.setText(mShareUtil.getValue("et_cd_fb_match",""));
                    diaView.findViewById(R.id.cd_btn_fb_match).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(et_cd_fb_match.getText().toString())){
                                showToast("请输入比赛id");
                                return;
                            }
                            mShareUtil.setValue("et_cd_fb_match",et_cd_fb_match.getText().toString());

                            // The match buttons launch LiveActivity with a MatchBean that carries
                            // only the id and the sport type: 0 here and 1 for the bas match
                            // button.
                            MatchBean cbm = new MatchBean();
                            cbm.setMatchId(et_cd_fb_match.getText().toString());
                            cbm.setSportType(0);
                            LiveActivity.lauch(mContext, cbm);

                        }
                    });

                    et_cd_bas_match = (EditText) diaView.findViewById(R.id.et_cd_bas_match);
                    et_cd_bas_match.setText(mShareUtil.getValue("et_cd_bas_match",""));
                    diaView.findViewById(R.id.cd_btn_bas_match).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(et_cd_bas_match.getText().toString())){
                                showToast("请输入比赛id");
                                return;
                            }
                            mShareUtil.setValue("et_cd_bas_match",et_cd_bas_match.getText().toString());

                            MatchBean cbm = new MatchBean();
                            cbm.setMatchId(et_cd_bas_match.getText().toString());
                            cbm.setSportType(1);
                            LiveActivity.lauch(mContext, cbm);

                        }
                    });

                    dialogCd.show();
                } else if (myHandler != null && clickCaidan <= 4) {
                    clickCaidan++;
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (myHandler != null) {
                                // removeCallbacks(this) drops only this Runnable object. Resets
                                // posted by later taps are separate objects, and each still sets
                                // the count back to 0.
                                myHandler.removeCallbacks(this);
                                clickCaidan = 0;
                            }
                        }
                    }, 2000);
                }
            }
        });

        findViewById(R.id.ivAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickHappy > 4) {
                    String code;
                    // The identifier shown is IMEI when it is non-empty, otherwise ANDROID_ID when
                    // that is non-empty, otherwise singleCode.
                    if (!TextUtils.isEmpty(WxApplication.IMEI)) {
                        code = WxApplication.IMEI;
                    } else if (TextUtils.isEmpty(WxApplication.ANDROID_ID)) {
                        code = WxApplication.singleCode;
                    } else {
                        code = WxApplication.ANDROID_ID;
                    }
                    MethodBean.showDialog(code, mContext);
                    // The counter is not reset here, so each further tap shows the dialog again
                    // until a pending reset brings it back to 0.
                    return;
                }
                if (myHandler != null && clickHappy <= 4) {
                    clickHappy++;
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (myHandler != null) {
                                myHandler.removeCallbacks(this);
                                clickHappy = 0;
                            }
                        }
                    }, 2000);
                }
            }
        });

        findViewById(R.id.ll_copyright).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(WxApplication.isAppTest){
                    TestActivity.launch(mContext);
                }
                // Returning true consumes the long press whether or not TestActivity opens, so no
                // ordinary click follows it.
                return true;
            }
        });
    }
}

/*
 * Shows a page whose title comes from the "title" intent extra, with a white title bar and a dark
 * back icon.
 */
package valmenex.com.leray.my.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import valmenex.com.leray.R;

public class ClauseActivity extends BaseActivity {
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause);
		title = getIntent().getStringExtra("title");
		initView();
	}

	private void initView() {
		titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
		titleBar.setBackground(0xffffffff);
		titleBar.getBack().setImageResource(R.drawable.icon_back_black);
		titleBar.autoSize();
		// The title text and colour are applied only when the extra is non-empty, so a missing
		// extra leaves the bar without a custom title.
		if (!TextUtils.isEmpty(title)){
			titleBar.setTitle(title);
			titleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_333333));
		}
	}
}

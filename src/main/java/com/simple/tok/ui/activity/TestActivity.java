package com.simple.tok.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;

/**
 * Shows the title and text of an opened push notification; opened from the main screen's test
 * button it shows them empty.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            TextView title = findViewById(R.id.tv_title_test);
            TextView content = findViewById(R.id.tv_content_test);
            title.setText(extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            content.setText(extras.getString("cn.jpush.android.ALERT"));
        }
    }
}

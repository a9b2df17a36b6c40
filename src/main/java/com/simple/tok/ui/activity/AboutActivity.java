/*
 * Shows a fixed about page: a back arrow in the title bar, the about title, and one line joining
 * the app name with the version name that BaseApp reports.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;

/**
 * About page opened from the settings: the app name and the installed version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivLeftImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        ivLeftImg.setVisibility(View.VISIBLE);
        titleText.setText(R.string.about_us);
        TextView version = findViewById(R.id.tv_version_about);
        // The label is the app name, one space, then the version name, built once when the page
        // opens.
        version.setText(getString(R.string.app_name) + " " + BaseApp.getVersionName());
    }

    @Override
    protected void initListeners() {
        // The back arrow only closes this page, with its shared-element transition if one was set
        // up.
        ivLeftImg.setOnClickListener(v -> supportFinishAfterTransition());
    }
}

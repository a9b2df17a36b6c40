/*
 * Shows a closeable hint dialog whose body is the given help text, or a default string resource
 * when that text is null or empty. The constructor inflates the layout, fills the text, wires the
 * close button and only then sets the content view with a fixed width. Tapping outside the dialog
 * also cancels it.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.sdk.autotrack.hook.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

/**
 * 内容提示弹框
 */
public class MagicPropHintDialog extends Dialog {

  private ImageButton closeButton;
  private TextView contentView;

  /**
   * Holds the last text applied by setMagicHelp, after any fallback to the default; it starts
   * empty.
   */
  private String magicHelp = "";

  public MagicPropHintDialog(Context context, String magicHelp) {
    super(context, R.style.CustomDialog);
    initView(context,magicHelp);
  }

  private int getScreenHeight() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    return wm.getDefaultDisplay().getHeight();
  }

  private int getScreenWidth() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    return wm.getDefaultDisplay().getWidth();
  }

  private void initView(final Context context,String magicHelp) {
    View view = View.inflate(context, R.layout.dialog_magic_prop_hint, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The width is the display width minus 196 raw pixels, so a 1080 px wide display gives an 884
    // px wide dialog.
    params.width = getScreenWidth() - 196;

    closeButton = (ImageButton) view.findViewById(R.id.exit_dialog_btn);
    contentView = (TextView) view.findViewById(R.id.content);

    // This has to run after contentView is looked up, because setMagicHelp writes straight into
    // it.
    setMagicHelp(magicHelp);
    bindListeners();

    super.setContentView(view, params);
    setCanceledOnTouchOutside(true);
  }

  private void bindListeners() {
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClickTracker.onViewClick(v);
        if (isShowing()) {
          dismiss();
        }
      }
    });

  }

  public void setMagicHelp(String magicHelp) {
    // TextUtils.isEmpty is true for both null and "", so either one falls back to the default
    // resource text.
    if (TextUtils.isEmpty(magicHelp)) {
      magicHelp = ViewUtils.getString2(R.string.magic_prop_num_up_dialog_text_1);
    }
    this.magicHelp = magicHelp;
    contentView.setText(magicHelp);
  }
}

/*
 * Collects user text in a dialog with confirm and cancel buttons. initView inflates and sets the
 * layout and looks up the views. It then caps the input length with a limit chosen by the current
 * app language and finally wires the buttons. Confirming passes the current text, possibly empty,
 * to the optional EditTextListener and closes the dialog; cancelling only closes it.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.utils.DeviceUtils;

public class EditTextDialog extends AppCompatDialog {
    private Context      context;
    private EditTextListener        callback;
    private TextInputEditText editText;
    private Button sureBtn, cancelBtn;
    private AppCompatTextView titleTv;


    /**
     * Receives the text as a plain String on confirm, exactly as typed and without trimming.
     */
    public interface EditTextListener {
        void onTextConfirmed(String text);

    }

    public EditTextDialog(Context context, EditTextListener callback) {
        super(context, R.style.CustomDialog);
        this.context  = context;
        this.callback = callback;

        initView();
    }


    private void initView() {
        View v = View.inflate(context, R.layout.dialog_edit_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        super.setContentView(v, params);

        titleTv     = (AppCompatTextView) v.findViewById(R.id.title);
        sureBtn     = (Button)v.findViewById(R.id.sure_btn);
        cancelBtn   = (Button)v.findViewById(R.id.cancel_btn);
        editText    = (TextInputEditText) v.findViewById(R.id.edit_text);

        // The language string from LanguageStore selects the maximum character count through
        // DeviceUtils.getIntroLimit.
        String lan = LanguageStore.getInstance(context).getLanguage().getLanguage();
        InputFilter[] filters ={new InputFilter.LengthFilter(DeviceUtils.getIntroLimit(lan))};
        // setFilters replaces the whole filter array, so any length limit declared in the layout
        // is overridden by this one.
        editText.setFilters(filters);

        setListeners();
    }

    private void setListeners() {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (callback != null) {
                    callback.onTextConfirmed(editText.getText().toString());
                }
                // Dismissal follows the callback even when no listener was given.
                EditTextDialog.this.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                EditTextDialog.this.dismiss();
            }
        });
    }
}

/*
 * Lets the user type a short topic and submit it with TopicNewRequest. topicWatcher applies the
 * input rules as the user types: it trims text whose weighted length exceeds MAX_TOPIC_LENGTH,
 * strips a lone space or newline and any character that hasIllegalChars rejects, then refreshes
 * the remaining-count label through update. The publish button is made unclickable while a request
 * runs, and both response callbacks make it clickable again.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.request.topic.TopicNewRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishTopicActivity extends BaseActivity {

    @BindView(R.id.publish_topic_ed)
    EditText publish_topic_ed;
    @BindView(R.id.publish_house_rela)
    RelativeLayout   publish_house_rela;
    @BindView(R.id.publish_topic_tv)
    TextView         publish_topic_tv;
    @BindView(R.id.tv_abolish_title_bar)
    TextView         abolish;
    @BindView(R.id.tv_title_bar)
    TextView         title_bar;
    @BindView(R.id.tv_publish_title_bar)
    TextView         publish;
    /**
     * Measured in countWeightedLength units, so it allows 60 ASCII letters (30 units) or 30 other
     * characters.
     */
    private static final int     MAX_TOPIC_LENGTH = 30;

    private        TextWatcher         topicWatcher = new TextWatcher() {


        // Cursor positions captured at the start of afterTextChanged and moved back one for each
        // deleted character, so the final setSelection lands where the user was typing.
        private int       selectionStart;
        private int       selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = publish_topic_ed.getSelectionStart();
            selectionEnd = publish_topic_ed.getSelectionEnd();
            // Detached while the text is edited, because each s.delete would otherwise call this
            // method again; it is re-attached at the end.
            publish_topic_ed.removeTextChangedListener(topicWatcher);
            //limit the weighted input length to MAX_TOPIC_LENGTH
            while (countWeightedLength(s.toString()) > MAX_TOPIC_LENGTH) {
                publish_topic_tv.setTextColor(getResources().getColor(R.color.text_end));
                // Deletes the character before the cursor, plus any selected span, so overflow is
                // cut where the user typed rather than at the end; typing a 61st ASCII letter
                // raises the weight from 30 to 31 (30.5 rounded) and this removes that letter.
                s.delete(selectionStart  - 1, selectionEnd);
                selectionStart -- ;
                selectionEnd -- ;
            }

            // At exactly the limit neither color is set, so the label keeps text_end if the text
            // was just trimmed.
            if (countWeightedLength(s.toString()) < MAX_TOPIC_LENGTH) {
                publish_topic_tv.setTextColor(getResources().getColor(R.color.text_num));
            }

            // remove a lone space, a lone newline and invalid characters
            while (s.toString().equals(" ") || hasIllegalChars(s.toString())  || s.toString().equals("\n")) {
                // Each pass removes the character before the cursor (or the first character when the
                // cursor is at the start), until the text is no longer a lone space or newline and
                // holds no rejected characters.
                if (selectionStart > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart -- ;
                    selectionEnd -- ;
                } else {
                    // With the cursor at the start the first character is dropped instead, so each
                    // pass still shortens the text.
                    s.delete(0, 1);
                }
            }
            //show edittext last position
            publish_topic_ed.setSelection(selectionStart);
            publish_topic_ed.addTextChangedListener(topicWatcher);

            // Runs after every change so the counter shows the text as it was finally kept.
            update();
        }
    };


    /**
     * Characters from 0x01 to 0x7E count half and every other char counts one, including 0x00 and
     * 0x7F; the sum is rounded half up, so "abc" gives 1.5 and becomes 2, and "ab" plus one CJK
     * character gives 2.
     */
    private long countWeightedLength(CharSequence c) {
        double countf = 0;

        for (int i = 0; i < c.length(); i++) {
            char charAt = c.charAt(i);
            if ((charAt > 0x0000) && (charAt < 0x007F)) {
                countf += 0.5;
            } else {
                countf += 1;
            }
        }

        return Math.round(countf);
    }

    /**
     * Accepts 0x0000, tab, newline, carriage return and the ranges 0x20 to 0xD7FF and 0xE000 to
     * 0xFFFD. UTF-16 surrogate halves (0xD800 to 0xDFFF) fail every test, so any character stored
     * as a surrogate pair, such as most emoji, is rejected.
     */
    private static boolean isValidChar(char source) {
        int codePoint = source;
        return (codePoint == 0x0000) ||
                (codePoint == 0x0009) ||
                (codePoint == 0x000A) ||
                (codePoint == 0x000D) ||
                ((codePoint >= 0x0020) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void onRefresh2()
    {

    }

    @Override
    protected void init()
    {

    }

    @Override
    public void onMessage(Message msg)
    {

    }

    public static void hideKeyboard(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard of the window that holds the given EditText.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static boolean hasIllegalChars(String text) {
        // Stops at the first rejected char; an empty string has none and returns false.
        for (int i = 0, count = text.length(); i < count; ++i) {
            if (!isValidChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void submitTopic() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the Editable into its current text, which is
        // the only parameter sent.
        params.put("content", publish_topic_ed.getText() + "");

        new TopicNewRequest(params, new ResponseCallback() {
            @Override
            public void onError(String responseCode, String errorMessage, String responseText) {
                // Made clickable again first, so the user can edit and retry whatever the error
                // was.
                publish.setClickable(true);
                // Code "201" shows a fixed message saying the topic is already in use; any other
                // error shows the message from the response.
                if (responseCode.equals("201")){
                    ToastUtils.getInstance().showShortToastText("该话题已经被使用了");
                }else {
                    ToastUtils.getInstance().showShortToastText(errorMessage);
                }

            }

            @Override
            public void onSuccess(String responseCode, String responseText) {
                LogUtils.log("newTopic","response--->" + responseText);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseText);

                    // The response's msg is shown for every success, but the screen only closes
                    // when the code is "0".
                    ToastUtils.getInstance().showShortToastText(jsonObject.getString("msg"));
                    switch (responseCode) {
                        case "0":
                            supportFinishAfterTransition();
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or has no msg field, ends here; the button is
                    // still made clickable below.
                    e.printStackTrace();
                }
                publish.setClickable(true);

            }
        });
    }


    private void update() {
        // Remaining weighted units; for example 10 CJK characters leave 30 - 10 = 20.
        publish_topic_tv.setText(String.valueOf(String.valueOf((MAX_TOPIC_LENGTH - countWeightedLength(publish_topic_ed.getText().toString())))));
    }

    @Override
    protected void initData()
    {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        abolish.setVisibility(View.VISIBLE);
        publish.setVisibility(View.VISIBLE);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setText(R.string.publish_topic);
        publish_topic_ed.addTextChangedListener(topicWatcher);
        // Sets the counter once at start, since the watcher only runs after an edit.
        update();
    }

    @Override
    protected void initListeners()
    {
        abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                //软键盘静默关闭
                hideKeyboard(publish_topic_ed, context);
                supportFinishAfterTransition();
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                e.g.a.y.c_2.n(v);
                // Only an empty field is refused here; the watcher has already removed a lone
                // space or newline and rejected characters.
                if (!publish_topic_ed.getText().toString().isEmpty()){
                    // Blocks repeat taps until one of the callbacks in submitTopic makes the
                    // button clickable again.
                    publish.setClickable(false);
                    hideKeyboard(publish_topic_ed, context);
                    submitTopic();
                }else {
                    ToastUtils.getInstance().showShortToastText("话题不能为空");
                }
            }
        });

    }

}

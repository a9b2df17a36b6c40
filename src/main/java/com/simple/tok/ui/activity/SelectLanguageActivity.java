/*
 * Shows a single-choice list of app languages and applies the one tapped. init builds the Language
 * entries from two parallel arrays and finds the row that matches the stored locale. initData sets
 * up the title bar and list and checks that row. A tap then switches the locale at once: it leaves
 * any live voice room, stores the language, sets the app locale and restarts from SplashActivity.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Language;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.language_list_view)
    ListView listView;

    /**
     * Display names pair with languageCodes by index, so the two arrays must keep the same length
     * and order. init loops over displayNames.length and reads languageCodes[i].
     */
    private final String[] displayNames = {"FOLLOW_SYSTEM", "\u4e2d\u6587", "English",
            "\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629", "Deutsch",
            "\u0420\u0443\u0441\u0441\u043a\u0438\u0439 \u044f\u0437\u044b\u043a"};
    /**
     * "follow" is not a locale code. A tap on its row applies the system locale instead.
     */
    private final String[] languageCodes = {"follow", "zh", "en", "ar", "de", "ru"};
    private List<Language> languages;
    /**
     * Row that stays checked when the stored locale's language matches no code; index 2 is the
     * "en" row.
     */
    private int selectedIndex = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectlanguage;
    }

    /**
     * For a stored locale of "de", the loop sets selectedIndex to 4. The codes are distinct, so at
     * most one index can match.
     */
    @Override
    protected void init() {
        languages = new ArrayList<>();
        Locale locale = LanguageStore.getInstance(context).getLanguage();
        for (int i = 0; i < displayNames.length; i++) {
            if (locale.getLanguage().equals(languageCodes[i])) {
                this.selectedIndex = i;
            }
            Language language = new Language();
            language.setLanguage(languageCodes[i]);
            language.setDisplayLanguage(displayNames[i]);
            languages.add(language);
        }
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(
                (v) -> {
                    e.g.a.y.c_2.n(v);
                    supportFinishAfterTransition();
                });
        tv_title.setText(R.string.select_language);

        final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, languages);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(selectedIndex, true);
    }

    /**
     * Applies the tapped row at once, with no confirmation. For "follow",
     * LocaleUtils.getSystemLocale() is applied; for any other row, a Locale is built from the
     * row's code, such as "ru".
     */
    @Override
    protected void initListeners() {
        //列表
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            e.g.a.y.c_2.v(adapterView, view, position, id);
            listView.setItemChecked(position, true);
            Language language = languages.get(position);
            if (language.getLanguage().equals("follow")) {
                Locale locale = LocaleUtils.getSystemLocale();
                applyLocale(locale);
                LogUtils.log("SelectLanguageActivity", "getDefault=" + locale.getLanguage());
            } else {
                LogUtils.log("SelectLanguageActivity", "getDefault=" + language.getLanguage());
                applyLocale(new Locale(language.getLanguage()));
            }
        });
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message message) {

    }

    /**
     * Stores only locale.getLanguage(), so any country or variant carried by the locale is not
     * kept. Clearing the activity stack before starting SplashActivity makes every screen rebuild
     * in the new language.
     */
    protected void applyLocale(Locale locale) {
        //退出语音房
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).exitAvRoom();
        }

        //切换语言
        LanguageStore.getInstance(this).setLanguage(locale.getLanguage());
        //更新语言
        LocaleUtils.setAppLocale(this, locale);
        //提示用户
        ToastUtils.getInstance().showShortToastText(getString(R.string.select_language_success));
        //重启界面
        ActivityUtils.clearActivityStack();
        Intent intent = new Intent(this, SplashActivity.class);
        ContextCompat.startActivity(this, intent, null);
    }
}

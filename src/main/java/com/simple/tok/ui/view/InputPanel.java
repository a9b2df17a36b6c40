/*
 * Builds a chat input bar with a text editor, an emoji toggle, a send button, a mode switch and an
 * emoji board. Each text change is re-rendered through EmojiParser, and the send button's enabled
 * state and icon follow whether the text is empty. Sending passes the mode flag, the text, a type
 * code and the extraParams map to the PanelListener, then clears the editor. mentionUser fills the
 * editor with "@name ", stores that user in extraParams and arms atMentionPending.
 * BlackActionListener gets onOpen on editor focus or click, emoji button clicks and showInput, and
 * gets onClose from hideKeyboard and when collapse hides the board.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.image.EmojiParser;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class InputPanel extends LinearLayout {

	private static final String TAG = "InputPanel";

	private ViewGroup inputBar;
	private ChatRoomEditText editor;
	private ImageView emojiButton;
	private ImageButton sendButton;
	private EmojiBoard emojiBoard;
	private PanelListener panelListener;
	private BlackActionListener blackActionListener;
	private boolean isFlagged = false;
	private ImageButton switchButton;
	/**
	 * Flipped by the switch button and sent as the first onSend argument; false is the starting
	 * mode.
	 */
	private boolean wordMode = false;
	/**
	 * Set by mentionUser and cleared only by a send whose text still contains "@".
	 */
	private boolean atMentionPending = false;
	private String userId = "";
	private Context context;
	/**
	 * Each mentionUser overwrites the same four keys, and the entries stay across sends, so every
	 * onSend receives the same map instance.
	 */
	private Map<String, String> extraParams;

	public InputPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		extraParams = new HashMap<>();
		initViews();
	}
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_input_panel, this);
		inputBar = (ViewGroup) findViewById(R.id.input_bar);
		editor = (ChatRoomEditText) findViewById(R.id.input_editor);
		emojiButton = (ImageView) findViewById(R.id.input_emoji_btn);
		sendButton = (ImageButton) findViewById(R.id.input_send);
		emojiBoard = (EmojiBoard) findViewById(R.id.input_emoji_board);
		 switchButton = (ImageButton) findViewById(R.id.switch_word_message);
		switchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				e.g.a.y.c_2.n(view);
				// Each click flips the mode and swaps the icon and hint to match the new mode.
				if (wordMode == true) {
					wordMode = false;
					switchButton.setImageResource(R.mipmap.room_btn_icon);
                    editor.setHint(R.string.click_room_to_world_text);
				} else {
					wordMode = true;
					switchButton.setImageResource(R.mipmap.word_btn_icon);
                    editor.setHint(R.string.send_word_msg_hint);
				}
			}
		});

		//输入框是否获得焦点
		editor.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				e.g.a.y.c_2.o(view, hasFocus);
				// The bar's selected state mirrors the editor's focus.
				inputBar.setSelected(hasFocus);
				emojiButton.setSelected(emojiBoard.getVisibility() == View.VISIBLE);
				if(hasFocus && blackActionListener!=null){
					blackActionListener.onOpen();
				}
				// Runs on both gaining and losing focus, so the emoji board never stays open
				// across a focus change.
				collapse();
			}
		});
		editor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				e.g.a.y.c_2.n(view);
				if(blackActionListener!=null){
					blackActionListener.onOpen();
				}
				collapse();
			}
		});
		//监听输入框的变化
		editor.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				//发送按钮是否选中状态
				sendButton.setEnabled(!s.toString().isEmpty());
				//发送图片设置
				sendButton.setImageResource(s.toString().isEmpty() ? R.mipmap.no_text_send_btn : R.mipmap.text_send_btn);

				// setText resets the cursor, so the selection is saved first and restored after
				// the spannable text is set.
				int start = editor.getSelectionStart();
				int end = editor.getSelectionEnd();
				// The watcher is detached so its own setText does not call afterTextChanged again
				// and recurse.
				editor.removeTextChangedListener(this);
				editor.setText(EmojiParser.parse(s.toString(), editor.getTextSize()), TextView.BufferType.SPANNABLE);
				editor.setSelection(start, end);
				editor.addTextChangedListener(this);
			}
		});
		//表情按钮的点击监听
		emojiButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				e.g.a.y.c_2.n(v);
				// The keyboard is hidden before the board is toggled, so hideKeyboard's onClose
				// fires first and onOpen follows on each click, whether the board opens or closes.
				hideKeyboard();
				//如果emojiBoard可见就设置为不可见，反之
				emojiBoard.setVisibility(emojiBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				//让emojiButton选中
				emojiButton.setSelected(emojiBoard.getVisibility() == View.VISIBLE);
				if(blackActionListener!=null){
					blackActionListener.onOpen();
				}

			}
		});

		//发送按钮的点击监听
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				e.g.a.y.c_2.n(v);
				// With no listener the send is reported as failed, and the text is still cleared
				// below either way.
				if (panelListener != null && editor.getText() != null) {
					String type = "0";
					// Type "0" is a plain message and "2" an @ message. After mentionUser, sending
					// "@Ann hi" gives "2" and disarms the flag. If the "@" was deleted, the type
					// stays "0" and the flag stays armed for the next send.
					if (atMentionPending) {
						if (editor.getText().toString().indexOf("@") != -1) {
							atMentionPending = false;
							type = "2";// @消息类型
						}
					}
					LogUtils.debug("tag","查看type的值--->"+type);
					Log.i("tag", "获取用户ID-3-》" + userId);
					panelListener.onSend(
							wordMode,
							editor.getText().toString(), type,extraParams
					);
				} else {
					ToastUtils.getInstance().showShortToastText("消息发送失败");
				}
				// Clearing fires afterTextChanged, which disables the send button and sets its
				// empty icon.
				editor.getText().clear();
			}
		});

		//表情板的表情点击
		emojiBoard.setItemClickListener(new EmojiBoard.ItemClickListener() {
			@Override
			public void onEmojiClick(String code) {
				// "/DEL" is turned into a backspace key press so deletion follows the editor's
				// normal key handling. Any other code is inserted at the cursor start.
				if (code.equals("/DEL")) {
					editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
				} else {
					editor.getText().insert(editor.getSelectionStart(), code);
				}
			}
		});
	}

	/**
	 * 获取TextEditor
     */
	public EditText getTextEditor() {
		return editor;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
		if(blackActionListener!=null){
			blackActionListener.onClose();
		}
	}

	/**
	 * 在输入框中@指定用户，并记录该用户的信息
     */
	public void mentionUser(String name,String id,String avatar,String gender) {
		// Replaces whatever was typed with "@name " and puts the cursor after the trailing space.
		editor.requestFocus();
		Log.i("tag", "获取用户ID-2-》" + id);
		editor.setText("@" + name+" ");
		userId = id;
		extraParams.put("user_id",id);
		extraParams.put("nick_name",name);
		extraParams.put("avatar",avatar);
		extraParams.put("gender",gender);
		editor.setSelection(editor.length());
		atMentionPending = true;

		// This asks the soft keyboard to show for the editor.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT requests the soft keyboard without forcing it.
		imm.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);

	}
	/*
		* to hide the emoji
    */
	public boolean collapse() {
		if (emojiBoard.getVisibility() == View.VISIBLE) {
			emojiBoard.setVisibility(View.GONE);
			emojiButton.setSelected(false);
			if(blackActionListener!=null){
				blackActionListener.onClose();
			}
			return true;
		}
		return false;
	}

	//当输入框获得焦点时
	public void showInput(){
		editor.requestFocus();
		if(blackActionListener!=null){
			blackActionListener.onOpen();
		}
	}
	public interface PanelListener {
		/**
		 * type is "0" or "2" as set by the send handler, and isWordMode is the switch state at the
		 * moment of sending.
		 */
		void onSend(boolean isWordMode, String text, String type, Map<String, String> extraParams);
	}
	public interface  BlackActionListener{
		/**
		 * 输入框或表情板激活时
		 */
		void onOpen();
		/**
		 * 键盘或表情板收起时
		 */
		void onClose();
	}
	public void setPanelListener(PanelListener l) {
		panelListener = l;
	}
	public void setblackActionListener(BlackActionListener listener){
		blackActionListener = listener;
		// The same listener is also handed to the editor, so both this panel and the editor report
		// to it.
		editor.setListener(listener);
	}

	public void enableInput() {
		editor.setEnabled(true);
	}

	public void disableInput() {
		editor.setEnabled(false);
	}

}

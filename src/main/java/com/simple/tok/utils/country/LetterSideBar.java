/*
 * Vertical alphabet index view that draws 28 slots, "*", A to Z and "#", and maps touches to a
 * slot. Touch handling turns the finger's y into a slot index and reports each newly entered slot
 * to the listener. It also shows that letter on an optional overlay TextView and stores it in
 * selectedIndex, which onDraw reads to highlight the slot. Lifting or cancelling clears the
 * selection and hides the overlay.
 */
package com.simple.tok.utils.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LetterSideBar extends View {
	//26个字母
	//第一个很特殊
    public static String[] letters = {
    	"*",
        "A", "B", "C", "D", "E", "F", "G", "H", "I",
        "J", "K", "L", "M", "N", "O", "P", "Q", "R",
        "S", "T","U", "V", "W", "X", "Y",
        "Z", "#" };
    
    /**
     * -1 means no slot is selected, so nothing is highlighted.
     */
    private int selectedIndex = -1;// 选中
    private Paint paint = new Paint();
    private TextView overlay;// 提示popupWindow

    /**
     * 触摸事件监听
     */
    public interface TouchingLetterListener {
        void onTouchingLetterChanged(String letter);
    }
    private TouchingLetterListener touchListener;
    public void setOnTouchingLetterChangedListener(TouchingLetterListener onTouchingLetterChangedListener) {
        this.touchListener = onTouchingLetterChangedListener;
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSideBar(Context context) {
        super(context);
    }
    

    /**
     * 手指滑动屏幕创建弹出式字母窗户
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();//获得坐标
        final int oldSelected = selectedIndex;
        final TouchingLetterListener listener = touchListener;
        // Scales y to the slot count: height 560 and y 100 give 100/560*28 = 5, slot "E". A y past
        // the bottom gives an index at or beyond the length, which the range check below ignores.
        final int currenIndex = (int) (y / getHeight() * letters.length);// 获得索引

        switch (action) {
            // Lifting the finger or a cancelled gesture clears the highlight and hides the overlay.
            // Every other action is treated as selecting a slot.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            	setBackgroundColor(Color.WHITE);
                selectedIndex = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                break;

            default:
            	// Acts only when the finger enters a different slot, so moving within one slot
            	// fires no repeat callbacks.
            	if (oldSelected != currenIndex) {
                    if (currenIndex >= 0 && currenIndex < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[currenIndex]);
                        }
                        if (overlay != null) {
                        	//弹出窗口设置字母
                            overlay.setText(letters[currenIndex]);
                            overlay.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = currenIndex;
                        invalidate();
                    }
                }
            	break;
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 绘制索引栏
     */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 高
        int width = getWidth();// 宽
        // Each letter gets an equal share of the height; for example, 560 px gives 20 px per slot.
        float singleHeight = height * 1.0f / letters.length;// 每一个字母的高

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(23, 122, 126));
            
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.BLUE);
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2.0f;
            // Text is drawn from its baseline, so each slot's bottom edge is used: with 20 px
            // slots, slot 0 sits at 20 px and slot 1 at 40 px.
            float yPos = singleHeight * i + singleHeight;
            
            canvas.drawText(letters[i], xPos, yPos, paint);
            
            // Resets the paint so the selected style set above does not carry into the next
            // letter.
            paint.reset();
        }
    }

    /**
     * 设置overlay对象，ListView中Group对用的TextView
     */
    public void setTextView(TextView mTextDialog) {
        // May stay null, in which case touch handling skips the overlay.
        this.overlay = mTextDialog;
    }
}

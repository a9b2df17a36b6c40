/*
 * Draws its image center-cropped into the area inside a border of configurable width and colour,
 * then strokes the border around the view's edge. Every way of setting an image stores a Bitmap
 * and calls updateShader. That method rebuilds a repeating BitmapShader, the two paints and the
 * inner rect from the current size and border width, and updateMatrix then scales and centres the
 * bitmap into that rect. Size and border-width changes rerun the same path, while onDraw only
 * paints two rects with the prepared paints. The scale type is fixed to CENTER_CROP.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.simple.tok.R;

public class BorderImageView extends AppCompatImageView {

    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Config used when toBitmap has to draw a non-bitmap drawable into a new Bitmap.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;

    /**
     * 默认边框颜色
     */
    private static final int DEFAULT_BORDER_COLOR = Color.WHITE;

    private static final int VALUE_ZERO = 0;

    private static final int VALUE_ONE = 1;

    /**
     * 图片内框区域的Rect，即除去边框区域的Rect，用于设置Bitmap填充区域Rect
     */
    private final RectF innerRect = new RectF();

    /**
     * 图片所在的View控件的Rect
     */
    private final RectF viewRect = new RectF();

    private final Matrix matrix = new Matrix();

    /**
     * 添加边框后裁剪位图（图片内框区域）使用的Paint
     */
    private final Paint bitmapPaint = new Paint();

    /**
     * 绘制边框使用的Paint
     */
    private final Paint borderPaint = new Paint();

    /**
     * 边框颜色
     */
    private int borderColor = Color.WHITE;

    /**
     * 边框宽度
     */
    private int borderWidth = 0;

    /**
     * 绘制当前位图的位图对象
     */
    private Bitmap bitmap;

    /**
     * 绘制位图的BitmapShader
     */
    private BitmapShader shader;

    /**
     * 位图宽度
     */
    private int bitmapWidth;

    /**
     * 位图高度
     */
    private int bitmapHeight;

    /**
     * 外框半径
     */
    private float outerRadius;

    /**
     * 内框半径
     */
    private float innerRadius;

    /**
     * 标识是否已经加载XML文件中的配置属性
     */
    private boolean attributesLoaded;

    /**
     * 标识XML属性加载前是否有待执行的BitmapShader更新
     */
    private boolean pendingUpdate;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, VALUE_ZERO);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super call is needed because the overriding setScaleType below only checks the value
        // and never applies it.
        super.setScaleType(SCALE_TYPE);

        //载入XML文件中的配置属性（索引1为边框宽度，索引0为边框颜色）
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView, defStyle, VALUE_ZERO);
        borderWidth = array.getDimensionPixelSize(1, VALUE_ZERO);
        borderColor = array.getColor(0, DEFAULT_BORDER_COLOR);
        array.recycle();

        // If the ImageView constructor sets an image (for example from an XML src), updateShader
        // runs before the final Paint, Rect and Matrix fields are initialised. This flag is still
        // false then, so those calls only set pendingUpdate, which has no initializer and
        // therefore keeps its value until this check.
        attributesLoaded = true;

        //XML属性加载完毕后，如果需要更新BitmapShader，则执行更新
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * 将Drawable转换为Bitmap
     *
     * @param drawable Drawable对象
     * @return 对应的位图对象
     */
    private Bitmap toBitmap(final Drawable drawable) {
        if (null == drawable) {
            return null;
        }

        // A BitmapDrawable's own bitmap is reused directly rather than redrawn.
        if (drawable instanceof BitmapDrawable) {
            return BitmapDrawable.class.cast(drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so one pixel of its colour is enough; the
                // matrix later scales it over the whole inner area.
                bitmap = Bitmap.createBitmap(VALUE_ONE, VALUE_ONE, BITMAP_CONFIG);
            } else {
                // A drawable whose intrinsic width or height is -1 makes createBitmap throw
                // IllegalArgumentException, which the catch turns into null, so updateShader then
                // returns without building a shader.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(VALUE_ZERO, VALUE_ZERO, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;

        } catch (OutOfMemoryError | IllegalArgumentException error) {
            return null;
        }
    }

    /**
     * 根据原始位图生成新的BitmapShader，即生成可以绘制带边框的位图
     */
    private void updateShader() {
        if (!attributesLoaded) {//还未加载XML中的属性
            pendingUpdate = true;
            return;
        }

        if (null == bitmap) {//还未将原始位图转换为Bitmap
            return;
        }

        //原始位图转换成 BitmapShader，并设置TileMode为 REPEAT
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        //添加边框后裁剪位图使用的Paint
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        //绘制边框使用的Paint
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Uses the current laid-out size; before layout this is 0 by 0, and onSizeChanged reruns
        // the method once a real size exists.
        viewRect.set(0f, 0f, getWidth(), getHeight());

        //计算外框半径（直径有一部分包含边框宽度部分）
        outerRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        //计算图片内框区域的Rect
        innerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

        //计算内框半径（直径未包含边框宽度部分）
        innerRadius = Math.min(innerRect.height() / 2, innerRect.width() / 2);

        // updateMatrix reads the bitmap size and innerRect set above, so it must run after them;
        // invalidate then redraws with the new shader.
        updateMatrix();

        invalidate();
    }

    /**
     * 更新Matrix
     */
    private void updateMatrix() {
        //先重置Matrix
        matrix.set(null);

        float scale;
        float dx = 0f;//x方向上的位移
        float dy = 0f;//y方向上的位移

        //计算原始位图相对于内框区域的缩放比例
        //位图比内框区域更宽时按高度缩放，x方向上居中
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            // Example: a 400 by 200 bitmap in a 100 by 100 inner rect is the wider one, so scale
            // is 100 / 200 = 0.5, the scaled bitmap is 200 by 100 and dx is (100 - 200) * 0.5 =
            // -50, cropping 50 pixels on each side. With a border of 10 the x translate is
            // (int)(-49.5) + 10 = -39 and the y translate is 10.
            scale = innerRect.height() / bitmapHeight;//按照高度等比缩放
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {//否则按宽度缩放，y方向上居中
            // Equal aspect ratios also land here, where dy comes out 0.
            scale = innerRect.width() / bitmapWidth;//按照宽度等比缩放
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        //缩放
        matrix.setScale(scale, scale);

        //设置需要x方向和y方向需要挪动的距离，即填充内框区域剩余部分
        matrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        //设置 转换矩阵
        shader.setLocalMatrix(matrix);
    }

    /**
     * 设置边框的颜色
     *
     * @param borderColor 边框颜色
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {//同样的颜色，直接返回
            return;
        }

        this.borderColor = borderColor;
        // Colour does not change any geometry, so only the border paint is updated and no shader
        // rebuild is needed.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * 设置边框的宽度
     *
     * @param borderWidth 边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Width moves the inner rect and the bitmap offset, so the whole shader is rebuilt.
        updateShader();
    }

    /**
     * 获取边框的宽度
     *
     * @return 边框的宽度
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * 获取边框的颜色
     *
     * @return 边框的颜色
     */
    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn, not even the border. The border stroke is centred on
        // the view edge, so only half of its width lands inside the view.
        if (null == getDrawable()) {
            return;
        }

        //从左上角画到右下角，BitmapShader的TileMode为REPEAT，即平铺绘制位图
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), bitmapPaint);

        //绘制边框
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //大小变化时，就需要重新生成新的BitmapShader
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is kept as given, while setImageDrawable and setImageResource derive it
        // through toBitmap.
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back getDrawable because the superclass resolves the resource.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {//固定ScaleType，不可变
        // Any other scale type throws IllegalArgumentException; CENTER_CROP itself is accepted and
        // ignored, since the constructor has already applied it.
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}

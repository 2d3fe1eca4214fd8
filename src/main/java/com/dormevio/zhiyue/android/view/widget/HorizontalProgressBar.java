/*
 * Progress bar that draws the filled part as a single line across its padded width, styled from
 * XML attributes read in initAttributes. onSizeChanged supplies the usable width, and onMeasure
 * fixes the height when it is not given exactly. onDraw turns progress/max into the line's length.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class HorizontalProgressBar extends ProgressBar {

	/**
	 * 绘制每项进度的画笔
	 */
	protected Paint mPaint = new Paint();
	/**
	 * Field initializers run after the super constructor, so getContext is available here; these
	 * are the defaults that initAttributes falls back to.
	 */
	protected int mTextColor = 0xFFFC00D1;
	protected int textSize = DisplayUtils.spToPx(getContext(), 10);
	protected int textOffset = DisplayUtils.dpToPx(getContext(), 10);
	protected int progressHeight = DisplayUtils.dpToPx(getContext(), 2);
	protected int progressColor = 0xFFFC00D1;
	protected int backgroundColor = 0xFFD3D6DA;
	protected int strokeWidth = DisplayUtils.dpToPx(getContext(), 2);

	/**
	 * Cleared when the textVisibility attribute is nonzero.
	 */
	protected boolean showText = true;
	/**
	 * Width between the paddings; 0 until the first onSizeChanged.
	 */
	protected int progressWidth;

	public HorizontalProgressBar(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);
		this.setHorizontalScrollBarEnabled(true);

		initAttributes(attrs);
		// Set after initAttributes so the paint's ascent and descent used in onMeasure follow the
		// attribute size.
		mPaint.setTextSize(textSize);
		mPaint.setColor(mTextColor);
	}

	public HorizontalProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.HorizontalProgressBar);

		mTextColor = typedArray
				.getColor(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_textColor,
						0xFFFC00D1);
		textSize = (int) typedArray
				.getDimension(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_textSize,
						textSize);
		// Defaults to the resolved text color, not to the field's initial value.
		progressColor = typedArray
				.getColor(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_progressColor,
						mTextColor);
		backgroundColor = typedArray
				.getColor(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_backgroundColor,
						0xFFD3D6DA);
		progressHeight = (int) typedArray
				.getDimension(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_progressHeight,
						progressHeight);
		strokeWidth = (int) typedArray
				.getDimension(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_strokeWidth,
						strokeWidth);
		textOffset = (int) typedArray
				.getDimension(
						R.styleable.HorizontalProgressBar_horizontalprogressbar_textOffset,
						textOffset);
		int textVisible = typedArray
				.getInt(R.styleable.HorizontalProgressBar_horizontalprogressbar_textVisibility,
						0);
		if (textVisible != 0) {
			showText = false;
		}

		typedArray.recycle();
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
		int height = MeasureSpec.getMode(heightMeasureSpec);

		// When the height is not exact, it becomes the largest of line height, stroke width and
		// text height, plus the vertical padding.
		if (height != MeasureSpec.EXACTLY) {
			int progressAbsHeight = (int) (Math.max(Math.max(progressHeight, strokeWidth),
					Math.abs(mPaint.descent() + mPaint.ascent()))
					+ getPaddingTop() + getPaddingBottom());

			heightMeasureSpec = MeasureSpec.makeMeasureSpec(progressAbsHeight,
					MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		// Drawing starts at the left padding and the vertical middle, so the line is centred.
		canvas.translate(getPaddingLeft(), getHeight() / 2);

		float radio = getProgress() * 1.0f / getMax();
		float progressPos = (float) (radio * progressWidth);
		int progressPosInt = (int) progressPos;
		// For example, progress 50 of 100 on 1000px gives 500, minus half of a 30px textOffset
		// gives 485; lengths of 0 or less draw nothing.
		progressPosInt -= textOffset / 2;

		if (progressPosInt > 0) {
			mPaint.setColor(progressColor);
			mPaint.setStrokeWidth(progressHeight);
			canvas.drawLine(0, 0, progressPosInt, 0, mPaint);
		}

		canvas.restore();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		progressWidth = w - getPaddingRight() - getPaddingLeft();
	}
}

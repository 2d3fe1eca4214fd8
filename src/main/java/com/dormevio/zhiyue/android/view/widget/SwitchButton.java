/*
 * Draws an on/off switch from five bitmaps and keeps its own checked field, which isChecked,
 * toggle and setChecked use, instead of CheckBox's state. The thumb's center, thumbPosition, lies
 * between onPosition (checked, left end) and offPosition (right end), and thumbX turns it into the
 * left edge used for drawing. A drag moves the thumb directly and a short tap posts a click. A
 * drag release and a click both call animateTo, which steps animPosition until it reaches an end
 * and then posts a DelayedAnimationStep with the reached state.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A switch-button similar to the one in the Android settings. Can be used as a
 * Checkable, similar to the CheckBox.
 */
@NBSInstrumented
public class SwitchButton extends CheckBox
{
	private final float paddingDp = 15.0f;
	private final float baseAnimSpeedDp = 350.0f;

	private ViewParent parentView;

	private boolean dragToChecked;
	private float thumbX;
	private float lastTouchX;
	private float lastTouchY;
	private float pressStartPosition;
	private float thumbPosition;
	private float onPosition;
	private float offPosition;
	private float thumbWidth;
	private float maskHeight;
	private float maskWidth;

	private int tapTimeout;
	private int mTouchSlop;

	private boolean checked;
	private boolean notifying;

	private Bitmap maskBitmap;
	private Bitmap currentThumb;
	private Bitmap bottomBitmap;
	private Bitmap unpressedThumb;
	private Bitmap pressedThumb;
	private Bitmap frameBitmap;

	private boolean mAnimating;
	private float animPosition;
	private float animVelocity;
	private float animSpeed;

	private PendingClick pendingClick;
	private RectF maskRect;
	private float padding;
	private Paint mPaint;
	private final int MAX_ALPHA = 0xFF;
	private int mAlpha = MAX_ALPHA;
	private PorterDuffXfermode xferMode;

	private CompoundButton.OnCheckedChangeListener checkedListener;
	private CompoundButton.OnCheckedChangeListener extraCheckedListener;

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		Resources resources = context.getResources();

		// A release counts as a tap only if it comes within the pressed-state duration plus the
		// system tap timeout after the down event.
		tapTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();

		bottomBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.bottom);
		pressedThumb = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.btn_pressed);
		unpressedThumb = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.btn_unpressed);
		frameBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.frame);
		maskBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.mask);
		currentThumb = unpressedThumb;
		thumbWidth = pressedThumb.getWidth();
		maskWidth = maskBitmap.getWidth();
		maskHeight = maskBitmap.getHeight();

		// onPosition and offPosition are the thumb center at each end of the mask; e.g. thumbWidth
		// 40 and maskWidth 100 give 20 and 80, so checked sits at the left.
		onPosition = thumbWidth / 2;
		offPosition = (maskWidth - thumbWidth / 2);
		thumbPosition = isChecked() ? onPosition : offPosition;
		thumbX = positionToThumbX(thumbPosition);
		float density = getResources().getDisplayMetrics().density;
		// Rounded to whole pixels: at density 2.0 this is 700 px/s, or 11.2 px per tick in
		// stepAnimation, and padding becomes 30 px.
		this.animSpeed = (int) (density * baseAnimSpeedDp + 0.5f);
		float padding = (int) (density * paddingDp + 0.5f);
		this.padding = padding;
		maskRect = new RectF(0, padding, maskBitmap.getWidth(), maskBitmap.getHeight() + padding);
		xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// 255/2 in integer math gives 127, so a disabled switch is drawn at about half opacity
		// through the layer alpha in onDraw.
		mAlpha = enabled ? MAX_ALPHA : MAX_ALPHA / 2;
		super.setEnabled(enabled);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	private void postAnimation(boolean checked) {
		postDelayed(new DelayedAnimationStep(this, checked), 10);
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			thumbPosition = checked ? onPosition : offPosition;
			thumbX = positionToThumbX(thumbPosition);
			invalidate();
			// The notifying flag stops re-entrant notification: if a listener calls setChecked,
			// the nested call updates state and redraws but listeners are not called again.
			if (!notifying) {
				notifying = true;
				if (checkedListener != null)
					checkedListener.onCheckedChanged(this, isChecked());
				if (extraCheckedListener != null)
					extraCheckedListener.onCheckedChanged(this, isChecked());
				notifying = false;
			}
		}
	}

	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		final float deltaX = Math.abs(x - lastTouchX);
		final float deltaY = Math.abs(y - lastTouchY);
		final float eventTime;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			disallowParentIntercept();
			lastTouchX = x;
			lastTouchY = y;
			currentThumb = pressedThumb;
			pressStartPosition = isChecked() ? onPosition : offPosition;
			break;
		case MotionEvent.ACTION_UP:
			currentThumb = unpressedThumb;
			eventTime = event.getEventTime() - event.getDownTime();
			// Small movement and a short duration mean a tap: PendingClick is posted to run
			// performClick later, and performClick runs at once if post returns false.
			if (deltaY < mTouchSlop && deltaX < mTouchSlop && eventTime < tapTimeout) {
				if (pendingClick == null)
					pendingClick = new PendingClick();
				if (!post(pendingClick))
					performClick();
			} else {
				// dragToChecked is true when the thumb was left past the midpoint toward
				// offPosition, so the target is unchecked in that case; otherwise the switch
				// animates to checked.
				final boolean target = !dragToChecked;
				animateTo(target);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			eventTime = event.getEventTime() - event.getDownTime();
			// The thumb follows the finger from where it rested at the down event, clamped to
			// [onPosition, offPosition]; with ends 20 and 80, starting at 80 and moving -45 px
			// gives 35.
			thumbPosition = pressStartPosition + event.getX() - lastTouchX;
			if (thumbPosition >= offPosition)
				thumbPosition = offPosition;
			if (thumbPosition <= onPosition)
				thumbPosition = onPosition;
			// (onPosition - offPosition) / 2 + offPosition is the midpoint, 50 for ends 20 and 80;
			// 35 is not past it, so dragToChecked is false.
			dragToChecked = thumbPosition > (onPosition - offPosition) / 2 + offPosition;
			thumbX = positionToThumbX(thumbPosition);
			break;
		default:
			break;
		}
		invalidate();
		return isEnabled();
	}

	@Override
	public boolean performClick() {
		animateTo(!isChecked());
		return true;
	}

	private void disallowParentIntercept() {
		parentView = getParent();
		if (parentView != null) {
			parentView.requestDisallowInterceptTouchEvent(true);
		}
	}

	private float positionToThumbX(float position) {
		return position - thumbWidth / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Order matters: the mask is drawn first, then SRC_IN paints the bottom strip, shifted by
		// thumbX, only where the mask has pixels; frame and thumb go on top normally, and restore
		// composites the layer at mAlpha.
		canvas.saveLayerAlpha(maskRect, mAlpha, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(maskBitmap, 0, padding, mPaint);
		mPaint.setXfermode(xferMode);
		canvas.drawBitmap(bottomBitmap, thumbX, padding, mPaint);
		mPaint.setXfermode(null);
		canvas.drawBitmap(frameBitmap, 0, padding, mPaint);
		canvas.drawBitmap(currentThumb, thumbX, padding, mPaint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored: a 60 px tall mask with 30 px padding always measures 120 px
		// tall.
		setMeasuredDimension((int) (maskWidth), (int) (maskHeight + 2 * padding));
	}

	private void animateTo(boolean checked) {
		mAnimating = true;
		animVelocity = checked ? -animSpeed : animSpeed;
		animPosition = thumbPosition;
		(new AnimationTicker()).run();
	}

	private void stopAnimation() {
		mAnimating = false;
	}

	private void stepAnimation() {
		// Each tick adds 16 ms worth of animVelocity; on reaching an end the position is clamped,
		// ticking stops and a DelayedAnimationStep is posted 10 ms later.
		animPosition += animVelocity * 16 / 1000;
		if (animPosition <= onPosition) {
			stopAnimation();
			animPosition = onPosition;
			postAnimation(true);
		} else if (animPosition >= offPosition) {
			stopAnimation();
			animPosition = offPosition;
			postAnimation(false);
		}
		setThumbPosition(animPosition);
	}

	private void setThumbPosition(float position) {
		thumbPosition = position;
		thumbX = positionToThumbX(thumbPosition);
		invalidate();
	}

	private final class AnimationTicker implements Runnable {
		@Override
		public void run() {
			if (mAnimating) {
				stepAnimation();
				MainThreadHelper.post(this);
			}
		}
	}

	private final class PendingClick implements Runnable {
		@Override
		public void run() {
			performClick();
		}
	}
}

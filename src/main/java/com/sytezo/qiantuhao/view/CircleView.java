/*
 * Draws a semicircular ring chart: a gray track over the top half of a square view, then five
 * colored arcs laid end to end along it, each arc's sweep in degrees set through its own setter.
 * init fixes the stroke widths from dp, onMeasure forces a square size and sets the oval the arcs
 * follow, and onDraw reuses one stroke paint for every arc, changing only its color before each
 * draw.
 */
package com.sytezo.qiantuhao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sytezo.qiantuhao.R;

public class CircleView extends View {
	private RectF mPaintRectangle = new RectF();
	private int mPaintColor = getResources().getColor(R.color.gray);
	private Paint mColorWheelPaint;
	private Paint mDefaultWheelPaint;
	private int circleStrokeWidth;
	private int pressExtraStrokeWidth;
	private float kyye;
	private float dsbj;
	private float dxlx;
	private float txdj;
	private float tzdj;

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Widths are fixed once here in pixels; at a density of 2 the ring stroke is 40 px and the
	 * extra inset 4 px.
	 */
	private void init() {
		circleStrokeWidth = dip2px(getContext(), 20);
		pressExtraStrokeWidth = dip2px(getContext(), 2);
		mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mColorWheelPaint.setStyle(Paint.Style.STROKE);
		mColorWheelPaint.setStrokeWidth(circleStrokeWidth);

		mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mColorWheelPaint.setStyle(Paint.Style.STROKE);
		mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
	}

	/**
	 * Each segment starts where the previous one ends, so its start angle is 180 plus the sweeps
	 * drawn before it; with kyye 30 and dsbj 45 the dxlx arc begins at 255 degrees. Angle 180 is
	 * the left point of the oval and sweeps run clockwise, so the gray 180-degree track covers the
	 * top half; if the five sweeps add up to more than 180, the colored arcs run past the track.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		mColorWheelPaint.setColor(getResources().getColor(R.color.gray1));
		canvas.drawArc(mPaintRectangle, 180, 180, false, mColorWheelPaint);

		mColorWheelPaint.setColor(getResources().getColor(R.color.blue1));
		canvas.drawArc(mPaintRectangle, 180, kyye, false, mColorWheelPaint);

		mColorWheelPaint.setColor(getResources().getColor(R.color.pink1));
		canvas.drawArc(mPaintRectangle, 180 + kyye, dsbj, false,
				mColorWheelPaint);

		mColorWheelPaint.setColor(getResources().getColor(R.color.lan));
		canvas.drawArc(mPaintRectangle, 180 + kyye + dsbj, dxlx, false,
				mColorWheelPaint);

		mColorWheelPaint.setColor(getResources().getColor(R.color.yellow1));
		canvas.drawArc(mPaintRectangle, 180 + kyye + dsbj + dxlx, txdj, false,
				mColorWheelPaint);

		mColorWheelPaint.setColor(getResources()
				.getColor(R.color.dlu));
		canvas.drawArc(mPaintRectangle, 180 + kyye + dsbj + dxlx + txdj, tzdj,
				false, mColorWheelPaint);
		super.onDraw(canvas);
	}

	/**
	 * The oval is inset by stroke plus extra width on every side so the stroke, centered on the
	 * oval edge, stays inside the view; for a 300 px square at density 2 the rect is 44,44 to
	 * 256,256.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		int min = Math.min(height, width);
		setMeasuredDimension(min, min);
		int max = min - circleStrokeWidth - pressExtraStrokeWidth;
		mPaintRectangle.set(circleStrokeWidth + pressExtraStrokeWidth,
				circleStrokeWidth + pressExtraStrokeWidth, max, max);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 20 dp at
		// density 1.33 gives 26.6, plus 0.5 is 27.1, cast to 27.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The setters only store the sweep; a new value shows at the view's next onDraw.
	 */
	public void setKyye(float kyye) {
		this.kyye = kyye;
	}

	public void setDsbj(float dsbj) {
		this.dsbj = dsbj;
	}

	public void setDxlx(float dxlx) {
		this.dxlx = dxlx;
	}

	public void setTxdj(float txdj) {
		this.txdj = txdj;
	}

	public void setTzdj(float tzdj) {
		this.tzdj = tzdj;
	}

}

/*
 * Draws a progress ring sized to the view's shorter side, with the percent in its centre. The
 * constructor fixes three anti-aliased paints whose stroke width and text size scale with screen
 * density. setProgress, incrementProgress and resetCount only change the degree count and call
 * invalidate, and onDraw turns that count into the arc and the rounded percent.
 */
package com.sytezo.qiantuhao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring: a grey rim with an arc of progress degrees (0 to 360) over it and the matching
 * percent in the middle.
 */
public class ProgressWheel extends View {
	private int progress = 0;
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(3 * density);
		rimPaint.setColor(Color.parseColor("#DDDDDD"));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(3 * density);
		barPaint.setColor(Color.parseColor("#FB415B"));
		textPaint.setColor(Color.parseColor("#FB415B"));
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Progress in degrees, 0 to 360. */
	public void setProgress(int i) {
		progress = i;
		invalidate();
	}

	public void resetCount() {
		progress = 0;
		invalidate();
	}

	public void incrementProgress() {
		progress++;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insetting by the full stroke width keeps the stroke, which is centred on the bounds
		// edge, inside the view; taking the smaller side keeps the ring round, anchored at the
		// top-left.
		float inset = rimPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		bounds.set(inset, inset, size - inset, size - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// The arc starts at -90, the top of the ring, and sweeps clockwise by the progress value.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		// Example: progress 90 gives 90 / 360 × 100 = 25, shown as "25%"; subtracting half of
		// descent + ascent (ascent is negative) centres the text vertically on the ring.
		canvas.drawText(Math.round(progress / 360f * 100) + "%", bounds.centerX(),
				bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}

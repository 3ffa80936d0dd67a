/*
 * Dims the whole view with a translucent black layer, draws a scaled-down image next to a target
 * spot, and clears a circle or rounded rectangle there with a CLEAR-mode paint. setParameter
 * copies the spot, radii, shape and orientation from a DrawModel and prepares the image, and it
 * must run before the first draw. The first onDraw with no currentPoint starts a ValueAnimator
 * whose listener replaces currentPoint and invalidates each frame. refreshAnimation clears the
 * point so the next draw restarts the animation.
 */
package com.jalsalia.vsmei.base.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.sale.model.DrawModel;
import com.jalsalia.vsmei.sale.model.Point;

public class CustomDrawView extends View {

	public int mScreenHeight;
	public int mScreenWidth;

	// 动画周期
	public long duration = 1000;

	// 矩形的直角的角度
	public int corner = 100;
	public Bitmap smallBmp;

	// 起始X,Y
	public float START_X = 600;
	public float START_Y = 800;
	public float END_X = 0;
	public float END_Y = 0;
	public float START_RADIUS = 70;
	public float REAL_RADIUS = 150;
	public float bitmapHeight = 400;
	public float xoffset = 250;
	public enum ShapeEnum {
		circle, oval, rect
	};
	public enum OrientaionEnum {
		LFET_TOP, RIGHT_BOTTOM, BOTTOM
	};

	public ShapeEnum mShapeEnum;
	public OrientaionEnum mOrientaionEnum;

	public CustomDrawView(Context context) {
		super(context);
	}

	public CustomDrawView(Context context, DrawModel model) {
		super(context);
		setParameter(model);
	}

	public void setParameter(DrawModel model) {
		mScreenWidth = DeviceUtil.getScreenWidth();
		mScreenHeight = DeviceUtil.getScreenHeight();

		START_X = model.START_X;
		START_Y = model.START_Y;
		START_RADIUS = model.START_RADIUS;
		REAL_RADIUS = model.REAL_RADIUS;

		END_Y = model.END_Y;
		END_X = model.END_X;
		mShapeEnum = model.mShapeEnum;
		mOrientaionEnum = model.mOrientaionEnum;
		mBitmap = model.mBitmap;

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				mBitmap);
		// Integer math gives two thirds of each side, so a 300×150 image becomes 200×100; the
		// full-size original is recycled once the scaled copy exists.
		smallBmp = zoomImage(bmp, bmp.getWidth() * 2 / 3, bmp.getHeight() * 2 / 3);
		if (!bmp.isRecycled()) {
			bmp.recycle();
		}
	}

	public void refreshAnimation() {
		// A null point makes the next onDraw create a fresh start point and launch a new animator.
		currentPoint = null;
		invalidate();
	}

	/**
	 * Holds the current animated value: the circle centre and radius, or for the oval shape the
	 * moving right edge in x; it is null until the first draw.
	 */
	public Point currentPoint;

	public int mBitmap;

	@Override
	protected void onDraw(Canvas canvas) {
		// 一定要记得复写基类的 super.onDraw(canvas);
		super.onDraw(canvas);
		canvas.drawARGB(100, 0, 0, 0);
		int[] position = new int[2];
		// The view's top on screen is subtracted from screen-space Y values; e.g. a view starting
		// at y=75 draws START_Y=800 at 725.
		this.getLocationOnScreen(position);
		switch (mShapeEnum) {
		case circle:
			switch (mOrientaionEnum) {
			case LFET_TOP:
				// The image sits up and to the left of the final circle: with START_X=600,
				// REAL_RADIUS=150 and a 300-px-wide image its left edge is 600-150-100=350.
				canvas.drawBitmap(smallBmp, START_X - REAL_RADIUS
						- smallBmp.getWidth() * 1 / 3, START_Y
						- smallBmp.getHeight() * 2 / 3 - REAL_RADIUS - position[1], null);
				// Only the first draw starts the animator; later draws just render the hole at the
				// value the animator last set.
				if (currentPoint == null) {
					currentPoint = new Point(START_X, START_Y, START_RADIUS);
					drawCircle(canvas);
					startAnimation();
				} else {
					drawCircle(canvas);
				}
				break;
			case RIGHT_BOTTOM:
				canvas.drawBitmap(smallBmp, START_X, START_Y + REAL_RADIUS
						- position[1], null);
				if (currentPoint == null) {
					currentPoint = new Point(START_X, START_Y, START_RADIUS);
					drawCircle(canvas);
					startAnimation();
				} else {
					drawCircle(canvas);
				}
				break;
			case BOTTOM:
				canvas.drawBitmap(smallBmp, START_X - smallBmp.getWidth() * 1
						/ 4, START_Y + REAL_RADIUS - position[1], null);
				if (currentPoint == null) {
					currentPoint = new Point(START_X, START_Y, START_RADIUS);
					drawCircle(canvas);
					startAnimation();
				} else {
					drawCircle(canvas);
				}
				break;

			}
			break;
		case oval:
			// The image is placed one fifth across the screen and 4 px under END_Y, with no
			// on-screen offset applied.
			canvas.drawBitmap(smallBmp, mScreenWidth / 5, END_Y + 4, null);
			if (currentPoint == null) {
				currentPoint = new Point(START_X, START_Y, START_RADIUS);
				drawRoundRect(canvas);
				startRectAnimation();
			} else {
				drawRoundRect(canvas);
			}
			break;
		case rect:
			break;

		}

	}

	private void drawCircle(Canvas canvas) {
		float radius = currentPoint.getR();
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		int[] position = new int[2];
		this.getLocationOnScreen(position);
		// Clamping at 0 keeps the centre from going above the view's top when the target spot lies
		// above it.
		canvas.drawCircle(currentPoint.getX(),
				Math.max(currentPoint.getY() - position[1], 0),
				currentPoint.getR(), mPaint);
	}

	private void drawRoundRect(Canvas canvas) {
		float radius = currentPoint.getR();
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// Left, top and bottom are fixed at START_X, START_Y and END_Y; only the right edge
		// follows currentPoint's x, so the cleared area widens from zero toward END_X.
		RectF re = new RectF(START_X, START_Y, currentPoint.getX(), END_Y);
		canvas.drawRoundRect(re, corner, corner, mPaint);

	}

	private void startRectAnimation() {

		Point startPoint = new Point(START_X, START_Y, START_RADIUS);
		// Only x differs between start and end; the radius also changes, but drawRoundRect does
		// not read it.
		Point endPoint = new Point(END_X, START_Y, REAL_RADIUS);

		ValueAnimator anim = ValueAnimator.ofObject(new RectangeleEvaluator(),
				startPoint, endPoint);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				currentPoint = (Point) animation.getAnimatedValue();
				invalidate();
			}
		});
		anim.setDuration(duration);
		anim.start();
	}

	/*
	 * 开始执行动画
	 */
	private void startAnimation() {

		Point startPoint = new Point(START_X, START_Y, START_RADIUS);
		Point endPoint = new Point(END_X, START_Y, REAL_RADIUS);

		ValueAnimator anim = ValueAnimator.ofObject(new PointEvaluator(),
				startPoint, endPoint);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				currentPoint = (Point) animation.getAnimatedValue();
				invalidate();
			}
		});
		anim.setDuration(duration);
		anim.start();
	}

	public class RectangeleEvaluator implements TypeEvaluator {

		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {
			Point startPoint = (Point) startValue;
			Point endPoint = (Point) endValue;
			float startX = startPoint.getX();
			float endX = endPoint.getX();
			// x moves linearly, so START_X=100 and END_X=500 at fraction 0.5 give 300, while y is
			// pinned to START_Y.
			float x = startX + (endX - startX) * fraction;
			float startY = startPoint.getY();
			float endY = endPoint.getY();
			float y = startY + (endY - startY) * fraction;
			float startR = startPoint.getR();
			float endR = endPoint.getR();
			float r = startR + (endR - startR) * fraction;
			Point point = new Point(x, START_Y, r);
			return point;
		}
	}

	public class PointEvaluator implements TypeEvaluator {

		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {
			Point startPoint = (Point) startValue;
			Point endPoint = (Point) endValue;
			float startX = startPoint.getX();
			float endX = endPoint.getX();
			float x = startX + (endX - startX) * fraction;
			float startY = startPoint.getY();
			float endY = endPoint.getY();
			float y = startY + (endY - startY) * fraction;
			float startR = startPoint.getR();
			float endR = endPoint.getR();
			float r = startR + (endR - startR) * fraction;
			// The returned point keeps the fixed start centre and carries only the interpolated
			// radius; e.g. 70 to 150 at fraction 0.5 gives 110.
			Point point = new Point(START_X, START_Y, r);
			return point;
		}
	}

	public int px2dip(float pxValue) {
		float scale = 1.5f;
		// Uses a fixed 1.5 scale, not the device density, and adds 0.5 to round, so 100 px gives
		// 67.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 
	 * @param bgimage
	 *            缩放图片
	 * @param newWidth
	 *            变宽后的宽 double类型
	 * @param newHeight
	 *            变高后的高 double类型
	 * @return Bitmap 返回一个 bitmap
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
			double newHeight) {
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 创建操作图片用的 matrix 对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth) / width;
		// Each axis gets its own factor, so a target with a different aspect ratio stretches the
		// image; 300×150 to 200×100 gives 2/3 on both.
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
				(int) height, matrix, true);
		return bitmap;
	}
}

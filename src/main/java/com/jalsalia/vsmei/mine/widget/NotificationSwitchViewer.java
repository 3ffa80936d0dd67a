/*
 * Draws an on/off slider from three bitmaps: a background for each state and a square knob drawn
 * over it. setImageResource must run before the view is measured, drawn or touched, since those
 * paths dereference the bitmaps. onTouch records the finger during a drag and decides the state on
 * release, notifying any listener set through onClick. onDraw then places the knob from that
 * shared state.
 */
package com.jalsalia.vsmei.mine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/* 自定义的滑动开关 */
public class NotificationSwitchViewer extends View implements OnTouchListener {
	
	public interface NotificationListener{
		public void onSwitched(View v, boolean isSwitchOn);
	}

	//开关按钮图片
	private Bitmap slip_Btn;
	//开关打开背景图片
	private Bitmap switch_on_Bkg;
	private Bitmap switch_off_Bkg;
	//开关打开时按钮图片位置
	private Rect onLeftRect;
	//开关关闭时按钮图片位置
	private Rect offRightRect;

	//按下时触点位置
	private float previousX;
	//拖动时触点位置
	private float currentX;

	private boolean isSwitchListener = false;
	//判断是否拖动
	private boolean isSlipping = false;
	//判断开关状态
	private boolean isSwitch = false;
	private NotificationListener notificationListener;

	//按钮图片位置
	private float originalPoint;

	public NotificationSwitchViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	public NotificationSwitchViewer(Context context) {
		super(context);
		setOnTouchListener(this);
	}
	
	public void setImageResource(int imgOn, int imgOff, int imgBtn){
		float density = getResources().getDisplayMetrics().density;
		
		switch_on_Bkg = BitmapFactory.decodeResource(this.getResources(),
				imgOn);
		
		// The backgrounds are scaled to 80x40dp and the knob to a 40dp square, rounded to the
		// nearest pixel; at density 2.0 that gives 160x80 and 80x80.
		int height = (int) (40*density + 0.5f);
		int width = (int) (80*density + 0.5f);
		switch_on_Bkg = Bitmap.createScaledBitmap(switch_on_Bkg, width, height, true);

		switch_off_Bkg = BitmapFactory.decodeResource(this.getResources(),
				imgOff);
		switch_off_Bkg = Bitmap.createScaledBitmap(switch_off_Bkg, width, height, true);
		
		slip_Btn = BitmapFactory.decodeResource(this.getResources(),
				imgBtn);
		slip_Btn = Bitmap.createScaledBitmap(slip_Btn, height, height, true);

		// The knob sits flush right when on and at 0 when off; with the sizes above, onLeftRect
		// spans 80 to 160 and offRightRect spans 0 to 80.
		onLeftRect = new Rect(
				switch_off_Bkg.getWidth() - slip_Btn.getWidth(), 0,
				switch_off_Bkg.getWidth(), slip_Btn.getHeight());
		offRightRect = new Rect(0, 0,
				slip_Btn.getWidth(), slip_Btn.getHeight());
	}
	
	public void setSwitchState(boolean state){
		isSwitch = state;
	}
	
	public boolean getSwitchState(){
		return isSwitch;
	}
	
	public void updateSwitchState(boolean state){
		isSwitch = state;
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		if (isSwitch) {
			originalPoint = onLeftRect.left;
			canvas.drawBitmap(switch_on_Bkg, matrix, paint);
		} else {
			originalPoint = offRightRect.left;
			canvas.drawBitmap(switch_off_Bkg, matrix, paint);
		}

		// While dragging, the knob is centered under the finger: currentX 100 with an 80px knob
		// gives 60, and past the right edge the knob is pinned to the end.
		if (isSlipping) {
			if (currentX > switch_on_Bkg.getWidth()) {
				originalPoint = switch_on_Bkg.getWidth() - slip_Btn.getWidth();
			} else {
				originalPoint = currentX - slip_Btn.getWidth() / 2;
			}
		} else {
			if (isSwitch) {
				originalPoint = onLeftRect.left;
			}else{
				originalPoint = offRightRect.left;
			}
		}

		// The clamp keeps the knob inside the background; currentX 20 gives -20 above, which is
		// raised to 0 here.
		if (originalPoint < 0) {
			originalPoint = 0;
		} else if (originalPoint > switch_on_Bkg.getWidth()
				- slip_Btn.getWidth()) {
			originalPoint = switch_on_Bkg.getWidth() - slip_Btn.getWidth();
		}
		canvas.drawBitmap(slip_Btn, originalPoint, 0, paint);
	}

	/**
	 * The measure specs are ignored, so the view is always exactly the size of the scaled
	 * background.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(switch_on_Bkg.getWidth(),
				switch_on_Bkg.getHeight());
	}
	
	public void onClick(NotificationListener n){
		this.notificationListener = n;
		isSwitchListener = true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		// A press outside the background returns false before invalidate, so the rest of that
		// gesture is not delivered here.
		case MotionEvent.ACTION_DOWN:
			if (event.getX() > switch_on_Bkg.getWidth()
					|| event.getY() > switch_on_Bkg.getHeight()) {
				return false;
			}
			isSlipping = true;
			previousX = event.getX();
			currentX = previousX;
			break;
		// The new state depends only on where the finger lifts: at or past half the width (x 80 of
		// 160) it turns on, so a plain tap also sets the state by which side it lands on.
		case MotionEvent.ACTION_UP:
			isSlipping = false;
			boolean lastState = isSwitch;
			if (event.getX() >= (switch_on_Bkg.getWidth() / 2)) {
				isSwitch = true;
			} else {
				isSwitch = false;
			}
			
			if(isSwitchListener && lastState != isSwitch){
				notificationListener.onSwitched(this, isSwitch);
			}
			
			break;
		default:
			break;
		}

		invalidate();
		return true;
	}

}

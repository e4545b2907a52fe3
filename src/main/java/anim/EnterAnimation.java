/*
 * Base for layout enter animations. The constructor registers the animation with the layout and
 * records the layout's size. startAnimation marks the layout running, stamps a start time and
 * redraws it. Subclasses then draw each frame from a progress value.
 */
package anim;

import android.graphics.Canvas;

import com.ralravo.view.widget.enteranim.EnterAnimLayout;

public abstract class EnterAnimation {
	public float width;
	public float height;
	public float duration;
	public EnterAnimLayout layout;

	public EnterAnimation(EnterAnimLayout layout) {
		this(layout, 2000f);
	}

	public void startAnimation() {
		layout.setmIsAnimaionRun(true);
		layout.setStartTime(System.currentTimeMillis());
		layout.invalidate();
	}

	public void setDuration(long duration) {
		this.duration = duration;
		startAnimation();
	}

	public EnterAnimation(EnterAnimLayout layout, float duration) {
		this.duration = duration;
		this.layout = layout;
		layout.setAnim(this);
		// The size is read once here, so a layout that has not been measured yet gives zero width
		// and height.
		width = layout.getWidth();
		height = layout.getHeight();
	}

	/**
	 * @param mParam 取值范围：0-1
	 */
	public abstract void draw(Canvas canvas, float mParam);

}

/*
 * Reveals or hides the layout by clipping the canvas to a top band whose height tracks the
 * progress value mParam, which runs from 0 to 1.
 */
package anim;

import android.graphics.Canvas;

import com.ralravo.view.widget.enteranim.EnterAnimLayout;

public class ClipEnterAnimation extends EnterAnimation {
	// 是否是进入动画，true为进入，false为消失
	public boolean reverse = true;

	public ClipEnterAnimation(EnterAnimLayout layout) {
		super(layout);
	}

	public ClipEnterAnimation(EnterAnimLayout layout, boolean reverse) {
		super(layout);
		this.reverse = reverse;
	}

	@Override
	public void draw(Canvas canvas, float mParam) {
		if (reverse) {
			canvas.clipRect(0, 0, width, mParam * height);
		} else {
			// The band shrinks instead: at mParam 0.25 and height 400, rows 0 to 300 stay visible.
			canvas.clipRect(0, 0, width, height - mParam * height);
		}
		canvas.save();
	}

}

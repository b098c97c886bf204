// Stand-in for the chart library's Easing (com.github.mikephil.charting): only the easing the app uses.
package com.github.mikephil.charting.animation;

public class Easing {

	public enum EasingOption {
		EaseInOutQuart;

		/** Maps the elapsed share of an animation (0..1) to the drawn share (0..1). */
		public float getInterpolation(float t) {
			t *= 2f;
			if (t < 1f) {
				return 0.5f * t * t * t * t;
			}
			t -= 2f;
			return -0.5f * (t * t * t * t - 2f);
		}
	}
}

/*
 * ValueAnimator subclass with factories that set float values, or object values together with the
 * TypeEvaluator that interpolates between them.
 */
package com.renvozo.live.gift.animation;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

public class GiftValueAnimator extends ValueAnimator {

	private long startTime = -1L;
	private boolean started = false;

	public static GiftValueAnimator ofFloats(float... values) {
		GiftValueAnimator anim = new GiftValueAnimator();
		anim.setFloatValues(values);
		return anim;
	}

	public static GiftValueAnimator ofObjects(TypeEvaluator evaluator,
			Object... values) {
		GiftValueAnimator anim = new GiftValueAnimator();
		anim.setObjectValues(values);
		// Set after the values: ValueAnimator applies an evaluator to the value holders that
		// already exist, so setting it before setObjectValues would be lost.
		anim.setEvaluator(evaluator);
		return anim;
	}
}

/*
 * Animates an AnimatedView with one ValueAnimator whose fraction, or a point on a Path, is mapped
 * each frame onto scale, alpha, rotation and translation by linear interpolation. Settings come
 * from setters or from GiftAnimationParams, whose strings may be "min,max" ranges resolved to one
 * random value at construction. start builds a fresh animator, cancelling any earlier one, and
 * registers this object as its update listener. stop cancels it and drops the target, so frames
 * already queued do nothing.
 */
package com.renvozo.live.gift.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import com.renvozo.live.gift.animation.interpolator.EaseInInterpolator;
import com.renvozo.live.gift.animation.interpolator.EaseOutInterpolator;
import com.renvozo.live.gift.animation.interpolator.FallbackInterpolator;
import com.renvozo.live.gift.animation.model.GiftAnimationParams;
import com.renvozo.live.gift.animation.path.PathEvaluator;

import java.util.Random;

public class GiftAnimation implements ValueAnimator.AnimatorUpdateListener {

	private float scaleFrom;
	private float scaleTo;
	/**
	 * Private and never changed here, so scales are always multiplied by the scale captured at
	 * start.
	 */
	private boolean scaleWithBase = true;
	private float translationXFrom;
	private float translationYFrom;
	private float translationXTo;
	private float translationYTo;
	private float alphaFrom;
	private float alphaTo;
	private float rotationFrom;
	private float rotationTo;
	private Interpolator interpolator;
	private long duration;
	private int repeatCount;
	private int repeatMode;
	private long delay;
	private GiftValueAnimator animator;
	protected AnimatedView target;
	private ValueAnimator.AnimatorUpdateListener externalListener;
	private boolean autoStart = true;
	private GiftAnimationParams params;
	private Path path;
	/**
	 * Captured in start; e.g. a view at scale 0.5 animated with scaleFrom 1 and scaleTo 2 goes
	 * from 0.5 to 1.0.
	 */
	private float startScaleX;
	private float startScaleY;

	public GiftAnimation() {

	}

	public GiftAnimation(GiftAnimationParams params) {
		this.params = params;
		applyParams();
	}

	public void setScaleFrom(float scaleFrom) {
		this.scaleFrom = scaleFrom;
	}

	public float getScaleFrom() {
		return scaleFrom;
	}

	public void setScaleTo(float scaleTo) {
		this.scaleTo = scaleTo;
	}

	public float getScaleTo() {
		return scaleTo;
	}

	public void setTranslationYTo(float y) {
		this.translationYTo = y;
	}

	public void setTranslationYFrom(float y) {
		this.translationYFrom = y;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * points[0] begins the path; each later point joins by a line, or by a cubic through the next
	 * two control points, so controlPoints needs 2 × (points.length − 1) entries: three points use
	 * cp[0], cp[1], then cp[2], cp[3].
	 */
	public void buildPath(PointF[] points, PointF[] controlPoints) {
		path = new Path();
		for (int i = 0, j = 0; i < points.length; i++) {
			if (i == 0) {
				path.moveTo(points[i].x, points[i].y);
			} else {
				if (controlPoints == null) {
					path.lineTo(points[i].x, points[i].y);
				} else {
					path.cubicTo(controlPoints[j].x, controlPoints[j].y,
							controlPoints[j + 1].x, controlPoints[j + 1].y, points[i].x, points[i].y);
					j += 2;
				}
			}

		}
	}

	public boolean hasPath() {
		return path != null;
	}

	/**
	 * Moves the whole path in place; does nothing before buildPath.
	 */
	public void offsetPath(float dx, float dy) {
		if (path != null) {
			path.offset(dx, dy);
		}
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	public void start(AnimatedView view) {
		start(view, null);
	}

	/**
	 * "a,b" gives a uniform random value from a up to b, e.g. "0.5,1.5" gives 0.5 + 1.0 × r; a
	 * plain number is parsed as is; a comma at either end gives 0. Text after the first comma must
	 * parse, or Float.valueOf throws NumberFormatException.
	 */
	private float parseRange(String rangeStr) {
		int separator = rangeStr.indexOf(",");

		if (separator > 0 && separator < rangeStr.length() - 1) {
			float minValue = Float.valueOf(rangeStr.substring(0, separator));
			float maxValue = Float.valueOf(rangeStr.substring(separator + 1));

			Random random = new Random();

			float range = maxValue - minValue;

			return range * random.nextFloat() + minValue;
		}

		if (separator < 0) {
			return Float.valueOf(rangeStr);
		}

		return 0;
	}

	/**
	 * Empty strings leave their fields at the current value; the interpolator is taken only for
	 * positive types, and the repeat count for any nonzero value, including negatives; duration
	 * and delay are always copied.
	 */
	private void applyParams() {
		if (params == null) {
			return;
		}

		String fromValue = params.getScale_from();
		if (!TextUtils.isEmpty(fromValue)) {
			scaleFrom = parseRange(fromValue);
		}
		String toValue = params.getScale_to();
		if (!TextUtils.isEmpty(toValue)) {
			scaleTo = parseRange(toValue);
		}

		fromValue = params.getAlpha_from();
		if (!TextUtils.isEmpty(fromValue)) {
			alphaFrom = parseRange(fromValue);
		}

		toValue = params.getAlpha_to();
		if (!TextUtils.isEmpty(toValue)) {
			alphaTo = parseRange(toValue);
		}

		fromValue = params.getRotation_from();
		if (!TextUtils.isEmpty(fromValue)) {
			rotationFrom = parseRange(fromValue);
		}

		toValue = params.getRotation_to();
		if (!TextUtils.isEmpty(toValue)) {
			rotationTo = parseRange(toValue);
		}

		if (params.getInterpolator() > 0) {
			interpolator = createInterpolator(params.getInterpolator());
		}

		if (params.getRepeat_count() != 0) {
			repeatCount = params.getRepeat_count();
		}

		if (params.getRepeat_mode() > 0) {
			// Mode 1 restarts; any other positive mode reverses.
			repeatMode = params.getRepeat_mode() == 1 ? ValueAnimator.RESTART
					: ValueAnimator.REVERSE;
		}

		duration = params.getDuration();
		delay = params.getDelay();
	}

	private Interpolator createInterpolator(int type) {
		if (type == 1) {
			return new EaseInInterpolator();
		} else if (type == 2) {
			return new EaseOutInterpolator();
		} else {
			// Reached for any type from 3 up, since applyParams passes only positive types.
			return new FallbackInterpolator();
		}
	}

	public void start(AnimatedView view, Animator.AnimatorListener animatorListener) {
		if (view == null) {
			return;
		}

		this.target = view;

		// Cancelling first keeps a second start from leaving two animators writing to the same
		// target.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}

		startScaleX = view.getScaleX();
		startScaleY = view.getScaleY();

		if (path == null) {
			animator = GiftValueAnimator.ofFloats(0.0f, 1.0f);
		} else {
			// In path mode each animated value is a float[2] from PathEvaluator, read as x and y
			// in onAnimationUpdate.
			animator = GiftValueAnimator.ofObjects(new PathEvaluator(path), new float[2], new float[2]);
		}
		if (interpolator != null) {
			animator.setInterpolator(interpolator);
		}
		animator.setDuration(duration);
		animator.addUpdateListener(this);
		animator.setStartDelay(delay);
		if (repeatCount != 0) {
			animator.setRepeatCount(repeatCount);
		}
		if (repeatMode != 0) {
			animator.setRepeatMode(repeatMode);
		}
		if (animatorListener != null) {
			animator.addListener(animatorListener);
		}
		// When false, the animator is configured but this class never starts it.
		if (autoStart) {
			animator.start();
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// getAnimatedFraction already has the interpolator applied, so every property below
		// follows the same easing curve.
		float factor = animation.getAnimatedFraction();

		if (this.target == null) {
			return;
		}

		// A property is written only when one of its ends is nonzero (positive for scale, alpha
		// and translation), so a negative-only translation leaves the view untouched. Scale 0.5 to
		// 1.5 at factor 0.5 gives 1.0 times the start scale.
		if (scaleTo > 0 || scaleFrom > 0) {
			float scale = scaleFrom + (scaleTo - scaleFrom) * factor;

			if (scaleWithBase) {
				target.setScaleX(startScaleX * scale);
				target.setScaleY(scale * startScaleY);
			} else {
				target.setScaleX(scale);
				target.setScaleY(scale);
			}
		}
		if (alphaFrom > 0 || alphaTo > 0) {
			target.setAlpha(alphaFrom + (alphaTo - alphaFrom) * factor);
		}

		if (rotationFrom != 0 || rotationTo != 0) {
			target.setRotation(rotationFrom + (rotationTo - rotationFrom)
					* factor);
		}

		if (translationXFrom > 0 || translationXTo > 0) {
			target.setTranslationX(translationXFrom
					+ (translationXTo - translationXFrom) * factor);
		}

		if (translationYFrom > 0 || translationYTo > 0) {
			target.setTranslationY(translationYFrom
					+ (translationYTo - translationYFrom) * factor);
		}

		// Runs after the from/to translation, so a path overrides it.
		if (path != null) {
			float[] values = (float[]) animation.getAnimatedValue();
			target.setTranslationX(values[0]);
			target.setTranslationY(values[1]);
		}

		// Called last, so the external listener sees this frame's properties already set.
		if (externalListener != null) {
			externalListener.onAnimationUpdate(animation);
		}
	}

	public void setExternalListener(ValueAnimator.AnimatorUpdateListener externalListener) {
		this.externalListener = externalListener;
	}

	public void stop() {
		if (animator != null) {
			animator.cancel();
		}
		animator = null;
		target = null;
	}

}

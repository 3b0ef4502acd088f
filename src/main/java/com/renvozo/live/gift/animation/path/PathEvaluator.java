/*
 * Animator evaluator that maps animation progress to a point on a fixed Path, measured by distance
 * along the path.
 */
package com.renvozo.live.gift.animation.path;

import android.animation.TypeEvaluator;
import android.graphics.Path;
import android.graphics.PathMeasure;

public class PathEvaluator implements TypeEvaluator<float[]> {

	private PathMeasure pathMeasure;
	private float pathLength;

	@Override
	public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
		return getPosition(fraction,startValue,endValue);
	}

	public PathEvaluator(Path path) {
		pathMeasure = new PathMeasure(path, false);
		pathLength = pathMeasure.getLength();
	}

    public float[] getPosition(float fraction, float[] startValue, float[] endValue){
		float[] point = new float[2];
		// Start and end values are ignored. On a path 300 long, fraction 0.5 gives the point 150
		// along it; the tangent is not requested.
		pathMeasure.getPosTan(fraction * pathLength, point, null);
		return point;
	}
}

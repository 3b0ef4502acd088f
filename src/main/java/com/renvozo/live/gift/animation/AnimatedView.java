package com.renvozo.live.gift.animation;

/**
 * The transform properties GiftAnimation writes each frame and the scales it reads when starting.
 */
public interface AnimatedView {

	void setScaleX(float scale);

	void setScaleY(float scale);

	void setTranslationX(float x);

	void setTranslationY(float y);

	float getTranslationY();

	void setAlpha(float alpha);

	void setRotation(float rotation);

	float getScaleX();

	float getScaleY();
}

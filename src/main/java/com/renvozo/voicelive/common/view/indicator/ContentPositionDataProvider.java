package com.renvozo.voicelive.common.view.indicator;

/**
 * A title that knows the bounds of its content (its text) inside itself, in its parent's
 * coordinates, so an indicator can fit the text rather than the whole cell.
 */
public interface ContentPositionDataProvider {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

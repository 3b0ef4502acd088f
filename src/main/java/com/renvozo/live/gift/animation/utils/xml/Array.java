package com.renvozo.live.gift.animation.utils.xml;

import java.util.ArrayList;

/**
 * A plist array: its values in document order.
 */
public class Array extends ArrayList<Object> {
}

/*
 * Parses resource-style dimension and fraction text such as 12dp, 1.5sp or 50% into a packed int
 * plus a type label. parseInto splits the text into number and unit with one regex. findUnit and
 * applyUnit then look up the unit and write its code and scale. encodeComplex ORs the scaled
 * fixed-point number onto that code. A unitless number becomes raw float bits unless noFractions
 * is set. parse reuses one static ParsedValue, so each call overwrites the previous result.
 */
package com.renvozo.library.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DimenParser {
    private static final boolean assertionsOff = true;
    private static final Pattern pattern;
    private static final float[] scaleHolder;
    private static final ParsedValue result;
    private static final UnitSpec[] units;

    private static final class UnitSpec {
        String name;
        String type;
        int code;
        float scale;

        UnitSpec(String name, String type, int code, float scale) {
            this.name = name;
            this.type = type;
            this.code = code;
            this.scale = scale;
        }
    }

    static {
        pattern = Pattern.compile("(-?[0-9]+(?:\\.[0-9]+)?)(.*)");
        scaleHolder = new float[1];
        result = new ParsedValue();
        // dip and dp share code 1, and both percent units scale by 0.01, so 50% is encoded as 0.5.
        // findUnit needs an exact match after trimming, so %p never matches %.
        units = new UnitSpec[]{new UnitSpec("px", "dimen", 0, 1.0f), new UnitSpec("dip", "dimen", 1, 1.0f), new UnitSpec("dp", "dimen", 1, 1.0f), new UnitSpec("sp", "dimen", 2, 1.0f), new UnitSpec("pt", "dimen", 3, 1.0f), new UnitSpec("in", "dimen", 4, 1.0f), new UnitSpec("mm", "dimen", 5, 1.0f), new UnitSpec("%", "fraction", 0, 0.01f), new UnitSpec("%p", "fraction", 1, 0.01f)};
    }

    /**
     * Returns the shared static result or null, so a caller must read data before the next call.
     */
    public static ParsedValue parse(String attribute, String string, boolean noFractions) {
        if (parseInto(attribute, string, result, noFractions)) {
            return result;
        }
        return null;
    }

    public static boolean parseInto(String attribute, String string, ParsedValue outValue, boolean noFractions) {
        char[] chars;
        float f;
        String number;
        // assertionsOff is always true, so this check never throws.
        if (!assertionsOff && noFractions && attribute == null) {
            throw new AssertionError();
        }
        string = string.trim();
        int len = string.length();
        if (len <= 0) {
            return false;
        }
        chars = string.toCharArray();
        for (char c : chars) {
            if (c > '\u00ff') {
                return false;
            }
        }
        // A leading . or + passes this test but not the regex, which needs digits after an
        // optional minus, so .5 and +1 return false.
        if ((chars[0] >= '0' && chars[0] <= '9') || chars[0] == '.' || chars[0] == '-' || chars[0] == '+') {
            f = 0.0f;
            Matcher matcher = pattern.matcher(string);
            if (!matcher.matches()) {
                return false;
            }
            number = matcher.group(1);
            String unit = matcher.group(2);
            try {
                f = Float.parseFloat(number);
                // A unit must follow the number directly: 12dp is looked up, while 12 dp starts
                // with a space and is rejected.
                if (unit.length() > 0 && unit.charAt(0) != ' ') {
                    if (findUnit(unit, outValue, scaleHolder)) {
                        encodeComplex(outValue, f, scaleHolder[0]);
                        return true;
                    }
                    return false;
                } else if (unit.trim().length() != 0 || outValue == null) {
                    return false;
                } else {
                    // With noFractions, a bare number such as 12 is first written as dp into
                    // outValue and then rejected with a RuntimeException naming the attribute.
                    if (noFractions) {
                        applyUnit(units[1], outValue, scaleHolder);
                        encodeComplex(outValue, f, scaleHolder[0]);
                        throw new RuntimeException(String.format("Dimension \"%1$s\" in attribute \"%2$s\" is missing unit!", new Object[]{string, attribute}));
                    }
                    // Otherwise a bare number keeps its exact float bits; for example, 1.5 gives
                    // 0x3FC00000.
                    outValue.type = "float";
                    outValue.data = Float.floatToIntBits(f);
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    // Packs the scaled value into the complex format: mantissa in bits 8..31, radix in bits 4..5, unit code kept in the low bits.
    private static void encodeComplex(ParsedValue outValue, float value, float scale) {
        float scaled = value * scale;
        int radix = 1;
        int shift = 0;
        boolean negative = scaled < 0.0f;
        // Multiplying by 8388608, which is 2^23, turns the magnitude into fixed point with 23
        // fraction bits, and the radix choice keeps 24 bits of it. For 1.5 this gives 12582912,
        // which has fraction bits and fits in 31 bits, so radix 2 with shift 8 gives mantissa
        // 49152. A whole 2 has no fraction bits, so radix 0 with shift 23 gives mantissa 2.
        long bits = (long) ((negative ? -scaled : scaled) * 8.388608E06f + 0.5f);
        if ((bits & 0x7fffffL) != 0L) {
            if ((bits & ~0x7fffffL) == 0L) {
                radix = 3;
            } else if ((bits & ~0x7fffffffL) == 0L) {
                radix = 2;
                shift = 8;
            } else if ((bits & ~0x7fffffffffL) == 0L) {
                shift = 16;
            } else {
                radix = 0;
                shift = 23;
            }
        } else {
            radix = 0;
            shift = 23;
        }
        int mantissa = (int) (bits >> shift & 0xffffffL);
        // A negative value is stored as the 24-bit two's complement of its mantissa; for example,
        // -2 gives 0xFFFFFE.
        outValue.data = (negative ? -mantissa & 0xffffff : mantissa) << 8 | radix << 4 | outValue.data;
    }

    private static boolean findUnit(String unit, ParsedValue outValue, float[] outScale) {
        unit = unit.trim();
        for (UnitSpec spec : units) {
            if (spec.name.equals(unit)) {
                applyUnit(spec, outValue, outScale);
                return true;
            }
        }
        return false;
    }

    /**
     * Must run before encodeComplex, because it overwrites data with the bare unit code that
     * encodeComplex then ORs onto.
     */
    private static void applyUnit(UnitSpec unit, ParsedValue outValue, float[] outScale) {
        outValue.type = unit.type;
        outValue.data = unit.code << 0;
        outScale[0] = unit.scale;
    }
}

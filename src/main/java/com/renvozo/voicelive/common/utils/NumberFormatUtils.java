/*
 * Turns counts into short display strings. One form caps at "99+"; two compact forms divide large
 * counts and append localized unit strings. Null gives "0" in every method.
 */
package com.renvozo.voicelive.common.utils;

import android.content.Context;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.text.DecimalFormat;

/**
 * 格式化
 */

public class NumberFormatUtils {

    /**
     * 格式化计数,如粉丝数，关注数
     * @param count   0-99 直接显示  ，>=100 则显示 99+
     * @return
     */
    public static String formatCount(Integer count){
        if (count == null){
            return "0";
        }
        String result = String.valueOf(count);
        // 99 shows as "99" and 100 as "99+"; negative counts pass through unchanged.
        if (count > 99){
            result = "99+";
        }
        return result;
    }

    /**
     * 格式化数量到带单位的形式
     * @param count
     * @return
     */
    public static String formatCompactCount(Integer count){
        if (count == null){
            return "0";
        }
        // One decimal place is always kept, so 150000 becomes "15.0" before the unit.
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        String result = String.valueOf(count);
        Context context = MTVoiceLive.getApplication();
        // 10000 * 10000 is 100000000 and fits in an int. A count must exceed it, so exactly
        // 100000000 falls to the next branch and shows as "10000.0" with the million unit.
        if (count > 10000 * 10000){
            result = df.format((float) count / (10000 * 10000)) + context.getString(R.string.voice_unit_billion);
        }else if (count > 10 * 10000){
            result = df.format((float) count / (10000)) + context.getString(R.string.voice_unit_million);
        }
        return result;
    }

    public static String formatCompactCountStrict(Integer count){
        if (count == null){
            return "0";
        }
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        String result = String.valueOf(count);
        Context context = MTVoiceLive.getApplication();
        if (count > 10000 * 10000){
            result = df.format((float) count / (10000 * 10000)) + context.getString(R.string.voice_unit_billion);
        }else if (count > 1000 * 1000){
            result = df.format((float) count / (10000)) + context.getString(R.string.voice_unit_million);
        }
        return result;
    }
}

/*
 * Checks that ResourceIds' color id equals the generated R id and resolves to 0x66000000: black
 * with alpha 0x66, which is 102 of 255 or 40% opacity.
 */
package com.renvozo.live.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.renvozo.yupa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void statusBarColorIdResolvesInTheAppsResourceTable() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.color.live_tran40_black, ResourceIds.ColorRes.live_tran40_black);
        assertEquals(0x66000000, context.getResources().getColor(ResourceIds.ColorRes.live_tran40_black));
    }
}

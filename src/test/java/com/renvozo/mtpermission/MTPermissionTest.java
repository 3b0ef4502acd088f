/*
 * Checks that MTPermission routes permission results to a fragment's annotated methods by request
 * code, and that request() asks only for permissions not yet held. Each test adds a
 * PermissionFragment to a fresh FragmentActivity. answer() hands over a two-permission result in
 * which the camera is always granted and only the audio outcome changes. The fragment's calls list
 * records, in order, which handlers ran and with what permissions.
 */
package com.renvozo.mtpermission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MTPermissionTest {
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final String CAMERA = Manifest.permission.CAMERA;

    /** Handlers shaped like the app's fragments (OpenLiveFragment): codes 3 and 5. */
    public static class PermissionFragment extends Fragment {
        /**
         * Denial handlers append the permissions they were given, so the asserts show that only
         * the denied permission is passed, never the granted camera.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Code 3 has only a granted handler; code 5 has all three kinds.
         */
        @PermissionGranded(3)
        public void cameraGranted() {
            calls.add("granted3");
        }

        @PermissionGranded(5)
        public void audioGranted() {
            calls.add("granted5");
        }

        @PermissionDined(5)
        public void audioDined(String[] permissions) {
            calls.add("dined5 " + String.join(",", permissions));
        }

        @PermissionNoShowRationable(5)
        public void audioNoShow(String[] permissions) {
            calls.add("noShow5 " + String.join(",", permissions));
        }
    }

    private PermissionFragment fragment;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new PermissionFragment();
        // commitNow attaches the fragment at once, so it already has its activity when the first
        // result or request arrives.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "p").commitNow();
    }

    private void answer(int code, int result) {
        // Permissions are always CAMERA then AUDIO; the fragment is passed both as the target and
        // inside the trailing array.
        MTPermission.onRequestPermissionsResult(fragment, code, new String[]{CAMERA, AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, result}, null, new Object[]{fragment});
    }

    @Test
    public void grantedResultReachesTheGrantedMethodOfItsCode() {
        answer(5, PackageManager.PERMISSION_GRANTED);
        assertEquals("[granted5]", fragment.calls.toString());
    }

    @Test
    public void denialReachesDinedWhileTheSystemMayAskAgainElseNoShowRationable() {
        // The same denial goes to the dined handler while the rationale flag is true and to the
        // noShow handler once it is false; the list keeps the two calls in that order.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        answer(5, PackageManager.PERMISSION_DENIED);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, false);
        answer(5, PackageManager.PERMISSION_DENIED);

        assertEquals("[dined5 " + AUDIO + ", noShow5 " + AUDIO + "]", fragment.calls.toString());
    }

    @Test
    public void requestAsksOnlyForMissingPermissionsAndAnswersAtOnceWhenNoneIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera is already held, so a code-3 request for it alone answers granted3 at once and
        // asks the system for nothing.
        shadowOf(app).grantPermissions(CAMERA);

        MTPermission.bind(fragment).requestCode(3).permissions(CAMERA).request(app);
        assertEquals("[granted3]", fragment.calls.toString());

        // Only AUDIO is missing, so it is the only permission requested, and granted5 does not run
        // until a result comes back.
        MTPermission.bind(fragment).requestCode(5).permissions(CAMERA, AUDIO).request(app);
        assertArrayEquals(new String[]{AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("[granted3]", fragment.calls.toString());
    }
}

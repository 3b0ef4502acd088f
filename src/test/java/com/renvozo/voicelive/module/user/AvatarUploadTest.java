/*
 * Runs the avatar flow through the station and the profile editor. The album choice is answered
 * with a 400 by 300 PNG written to the cache directory. The crop intent that follows is built into
 * a CropImageActivity, and its result is fed back to the editor. Saving is checked in the Store:
 * the avatar URL's key query parameter indexes the uploaded bytes, which must decode to a square
 * picture. The camera choice made in between checks only the output file it asks for.
 */
package com.renvozo.voicelive.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.CropImageActivity;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInRule;
import standin.Store;

/**
 * An avatar picked from the album goes through the crop screen, is uploaded through Puff to the
 * upload stand-in and saved as the user's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {
    /**
     * One StandInRule serves every test in the class, and standIns().store reaches its Store.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @After
    public void tearDown() throws Exception {
        // Runs after each test, even a failing one.
        VoiceLiveScreens.stop();
    }

    @Test
    public void pickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        Application app = VoiceLiveScreens.start();
        // Both permissions are granted up front, since the test answers no permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A mounted card with room on it: the editor crops only onto external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes the block count, then free and available blocks, so 50000 free
        // blocks give the crop room to write.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Store store = standIns.standIns().store;
        Store.Row me = VoiceLiveScreens.user(store, "me");
        VoiceLiveScreens.signIn(store, me);
        File picked = new File(app.getCacheDir(), "picked.png");
        // The picture is 400 by 300, so the square checked at the end can only come from the crop.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        VoiceLiveScreens.openStation(app).get().findViewById(R.id.imageview_edit).performClick();
        UserInfoEditActivity editor = VoiceLiveScreens.open(UserInfoEditActivity.class);
        editor.findViewById(R.id.layout_user_avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_items)).performItemClick(null, 0, 0);
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // receiveResult delivers the picked file's URI to the editor as if the album had returned
        // it.
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        VoiceLiveScreens.waitFor("the crop screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent cropIntent = shadowOf(app).getNextStartedActivity();
        // The crop screen receives the picked file's path in the ori_path extra.
        assertEquals(picked.getAbsolutePath(), cropIntent.getStringExtra("ori_path"));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Confirming before the picture has loaded would leave nothing to crop, so the test waits
        // for the crop view's drawable.
        VoiceLiveScreens.waitFor("the picture in the crop frame",
                () -> ((ImageView) crop.findViewById(R.id.cimgview)).getDrawable() != null);
        crop.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's result intent goes back to the editor under the crop request it was started
        // with.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // A photo taken afterwards is written to the camera's own file, not over the picked picture.
        editor.findViewById(R.id.layout_user_avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_items)).performItemClick(null, 1, 1);
        VoiceLiveScreens.waitFor("the camera", () -> shadowOf(app).peekNextStartedActivity() != null);
        Uri photo = shadowOf(app).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("cameraPhoto.avatar", photo.getLastPathSegment());

        editor.findViewById(R.id.relativelayout_save).performClick();
        // The avatar field is written after the upload finishes, so the test polls the user's row
        // until it is non-empty.
        VoiceLiveScreens.waitFor("the avatar saved", () -> me.getString("avatar") != null && !me.getString("avatar").isEmpty());
        String key = Uri.parse(me.getString("avatar")).getQueryParameter("key");
        byte[] uploaded = store.files.get(key);
        assertNotNull(uploaded);
        Bitmap cropped = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertNotNull(cropped);
        // Equal width and height show that the 400 by 300 picture was cropped before the upload.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        VoiceLiveScreens.waitFor("the editor closed", editor::isFinishing);
    }
}

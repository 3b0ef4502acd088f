/*
 * Checks the room's music flow from end to end under Robolectric. Two MP3 files are written to
 * external storage, with their durations registered on ShadowMediaMetadataRetriever. They are
 * found and picked in LocalMusicActivity, then played from the playlist in LiveMusicFragment. The
 * play button's drawable resource stands for the playing state, and a row's visible header stands
 * for the current song. runUntil polls for both while the asynchronous scan, mixing and deletion
 * catch up.
 */
package com.renvozo.voicelive.module.live.room.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.renvozo.voicelive.module.live.room.RoomTests.runUntil;
import static com.renvozo.voicelive.module.live.room.RoomTests.start;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.module.live.localmusic.ui.LocalMusicActivity;
import com.renvozo.voicelive.module.live.room.music.ui.LiveMusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The room's music: MP3s found on the device are picked in the local-music screen, added to the
 * playlist and played through the RTC engine's audio mixing; pause, the next song and deleting
 * change what plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** An MP3 (its frame header, then 2 s of data at the RTC stand-in's rate) of one minute, modified then. */
    private static File mp3(String name, long modified) throws Exception {
        // Files go to the root of the shadowed external storage, which is where the picker's scan
        // is expected to find them.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // 32000 zero bytes follow the two header bytes. At the 2 s the comment above gives, the
        // song ends long before the minute its metadata reports.
        byte[] bytes = new byte[32000];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFB;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Robolectric does not decode the file, so the duration must be registered for this exact
        // path; 60000 ms is the one minute the list reports.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        // The picker's order depends on modification time, so a failed setLastModified would make
        // the title order checked below meaningless.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /**
     * Tells the play and playing icons apart by the resource id the ImageView's drawable was
     * created from.
     */
    private static int playIcon(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * A row counts as current when its play header is visible. A row that is not laid out gives
     * null and counts as not current.
     */
    private static boolean isCurrent(RecyclerView list, int row) {
        View item = list.getLayoutManager().findViewByPosition(row);
        return item != null && item.findViewById(R.id.view_play_header).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aDeviceMp3IsAddedAndPlayedPausedAndFollowedByTheNext() throws Exception {
        start(5, "Ann", "t");
        // Without title tags the file names give the titles; the newest file comes first.
        mp3("Night.MP3", 1_000_000_000L);
        // Day is modified later than Night, so it is listed first.
        mp3("Day.mp3", 2_000_000_000L);
        LiveViewManager.getView().prepare();

        // A plain FragmentActivity hosts the dialog fragment, and idling the main looper commits
        // the show transaction so that getView() is non-null later.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMusicFragment music = LiveMusicFragment.newInstance();
        music.show(room.getSupportFragmentManager(), "music");
        shadowOf(Looper.getMainLooper()).idle();

        LocalMusicActivity picker = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        RecyclerView found = picker.findViewById(R.id.recyclerView_music);
        // The scan runs asynchronously, so the test waits until both files are listed before it
        // touches any rows.
        runUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        // Without an explicit measure and layout, the RecyclerView has no children and getChildAt
        // returns null.
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        TextView first = found.getChildAt(0).findViewById(R.id.text_title);
        assertEquals("Day", first.getText().toString());
        TextView second = found.getChildAt(1).findViewById(R.id.text_title);
        assertEquals("Night", second.getText().toString());
        // Both rows are selected before the add button hands them to the playlist.
        found.getChildAt(0).performClick();
        found.getChildAt(1).performClick();
        picker.findViewById(R.id.text_add).performClick();

        View panel = music.getView();
        RecyclerView playlist = panel.findViewById(R.id.recyclerView_music);
        // The playlist fills asynchronously after the picker's add, and it needs the same explicit
        // layout as the picker's list.
        runUntil(() -> playlist.getAdapter() != null && playlist.getAdapter().getItemCount() == 2);
        playlist.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        playlist.layout(0, 0, 1080, 1920);
        ImageView play = panel.findViewById(R.id.image_play);

        // Play starts with row 0 (Day). The next two taps pause and then resume, and each change
        // is checked through the icon.
        play.performClick();
        runUntil(() -> playIcon(play) == R.drawable.voice_icon_music_playing && isCurrent(playlist, 0));
        play.performClick();
        runUntil(() -> playIcon(play) == R.drawable.voice_icon_music_play);
        play.performClick();
        runUntil(() -> playIcon(play) == R.drawable.voice_icon_music_playing);
        // The first song (2 s of mixing in the RTC stand-in) ends; the playlist goes on to the next.
        runUntil(() -> isCurrent(playlist, 1) && playIcon(play) == R.drawable.voice_icon_music_playing);

        // Deleting the song before the playing one leaves the playing one current.
        playlist.getLayoutManager().findViewByPosition(0).findViewById(R.id.image_delete).performClick();
        // Removing row 0 shifts Night from position 1 to 0, so the list is laid out again before
        // its row is read.
        runUntil(() -> playlist.getAdapter().getItemCount() == 1);
        playlist.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        playlist.layout(0, 0, 1080, 1920);
        TextView playing = playlist.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_title);
        assertEquals("Night", playing.getText().toString());
        assertTrue(isCurrent(playlist, 0));
        // A final tap pauses, and Night stays marked as current while paused.
        play.performClick();
        runUntil(() -> playIcon(play) == R.drawable.voice_icon_music_play && isCurrent(playlist, 0));
    }
}

package com.app.englishlearning;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app on Robolectric as a phone would, and reads what it shows and plays.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpHost() {
        // The host's part: Robolectric's MediaPlayer plays only media it has been told of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the given one started last, as the phone would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return launch(type, intent);
    }

    /** Lets the given time pass on the main thread: the app plays its sounds 500 ms late. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The raw resources played so far, in order. */
    List<Integer> played() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) sounds.add(player.getSourceResId());
        return sounds;
    }

    int lastPlayed() {
        return players.get(players.size() - 1).getSourceResId();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether Glide, which decodes in the background, puts the given drawable in the view. */
    static boolean shows(ImageView view, int drawable) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((GlideBitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }
}

package com.app.englishlearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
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
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Opens a unit as the phone would: by tapping its row in the unit list. */
    static <T extends Activity> T openUnit(int unit, Class<T> type) {
        MainActivity units = launch(MainActivity.class, new Intent());
        shadowOf((ListView) units.findViewById(R.id.first_term_units_list_view)).performItemClick(unit - 1);
        return follow(units, type);
    }

    /**
     * Both home buttons of a unit's screen, on its first panel and on the end panel reached by
     * Next past the unit's last word, open the unit list at that unit.
     */
    static void assertHomeButtonsOpenTheUnitList(int unit, Class<? extends Activity> type, int words) {
        Activity activity = openUnit(unit, type);
        activity.findViewById(R.id.home_button).performClick();
        assertEquals(unit, follow(activity, MainActivity.class).getIntent().getIntExtra("returned_unit", 0));

        for (int i = 0; i < words; i++) activity.findViewById(R.id.next_button).performClick();
        activity.findViewById(R.id.home_button_end).performClick();
        assertEquals(unit, follow(activity, MainActivity.class).getIntent().getIntExtra("returned_unit", 0));
    }

    /** Lets the given time pass on the main thread: the app plays its sounds 500 ms late. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How many sounds have been played so far. */
    int played() {
        return players.size();
    }

    int lastPlayed() {
        return players.get(players.size() - 1).getSourceResId();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Whether Glide, which decodes in the background, puts the given drawable in the view: the
     * placeholders are one colour each, which Glide may decode with fewer bits.
     */
    static boolean shows(ImageView view, int drawable) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((GlideBitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawable);
        int a = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        int b = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        return Math.abs(Color.red(a) - Color.red(b)) < 8 && Math.abs(Color.green(a) - Color.green(b)) < 8
                && Math.abs(Color.blue(a) - Color.blue(b)) < 8;
    }
}

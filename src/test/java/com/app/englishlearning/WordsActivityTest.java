/*
 * Steps through the words screens of units opened from the unit list. The checks cover each word's
 * texts, counter, picture and sound, the end panel, the listen button and both home buttons.
 */
package com.app.englishlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class WordsActivityTest extends AppTest {

    /**
     * Reads the texts and picture first, then waits 500 ms so the word's delayed sound has played
     * before checking the last player. The count is "position / total".
     */
    private void assertShowsWord(WordsActivity activity, String arabic, String english, int image, int sound,
                                 String count) throws Exception {
        assertEquals(arabic, text(activity, R.id.word_in_arabic));
        assertEquals(english, text(activity, R.id.word_in_english));
        assertEquals(count, text(activity, R.id.words_count));
        assertTrue(shows(activity.findViewById(R.id.image), image));
        wait(500);
        assertEquals(sound, lastPlayed());
    }

    @Test
    public void stepsThroughTheUnitsWordsToTheEndPanel() throws Exception {
        WordsActivity activity = openUnit(1, WordsActivity.class);
        assertEquals("Unit 1: Greetings", text(activity, R.id.unit_title));
        // Unit 1 has three words, so the counter runs to 3.
        assertShowsWord(activity, "مرحبا", "Hello", R.drawable.hello, R.raw.hello, "1 / 3");

        activity.findViewById(R.id.next_button).performClick();
        assertShowsWord(activity, "صباح الخير", "Good morning", R.drawable.goodmorning, R.raw.goodmorning, "2 / 3");
        activity.findViewById(R.id.next_button).performClick();
        assertShowsWord(activity, "ما اسمك؟", "What’s your name?", R.drawable.whatsyourname, R.raw.whatsyourname, "3 / 3");
        // Previous goes back one word and plays that word's sound again.
        activity.findViewById(R.id.pre_button).performClick();
        assertShowsWord(activity, "صباح الخير", "Good morning", R.drawable.goodmorning, R.raw.goodmorning, "2 / 3");
        activity.findViewById(R.id.next_button).performClick();
        wait(500);
        // Reaching the last word still shows the word panel; only the next tap leaves it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_layout).getVisibility());

        // Next past the last word swaps the word panel for the end panel. Unit 1 shows the first
        // entry of end_of_units.
        activity.findViewById(R.id.next_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.data_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_of_unit).getVisibility());
        assertEquals(activity.getResources().getStringArray(R.array.end_of_units)[0],
                text(activity, R.id.end_of_unit_text_view));
        wait(500);
        assertEquals(R.raw.clapping_for_alaa, lastPlayed());
    }

    @Test
    public void listenPlaysTheCurrentWordAgain() {
        WordsActivity activity = openUnit(2, WordsActivity.class);
        // Lets the opening word's delayed sound play first, so the listen tap is the only new
        // player. That tap is checked without any wait, so its sound starts at once.
        wait(500);
        int sounds = played();

        activity.findViewById(R.id.listen_button).performClick();

        assertEquals(sounds + 1, played());
        assertEquals(R.raw.father, lastPlayed());
    }

    @Test
    public void homeButtonsOpenTheUnitListAtThisUnit() {
        // Unit 3 has three words, so three Next taps reach its end panel.
        assertHomeButtonsOpenTheUnitList(3, WordsActivity.class, 3);
    }
}

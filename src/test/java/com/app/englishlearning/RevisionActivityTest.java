/*
 * Tests the revision screen for unit 5, opened from the unit list. Each question's answer is found
 * by reading the shown Arabic word and looking up its English word at the same index in the
 * chapter5 arrays. This lets the tests pick the right or a wrong button whatever order the
 * questions and choices appear in. Sounds are checked through the last player created, and scores
 * through the result text. Simulated time on the main looper lets the delayed sounds play. One
 * test also sleeps on the real clock to get past the click guard.
 */
package com.app.englishlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RevisionActivityTest extends AppTest {
    /**
     * The ids are spelled as in the layout.
     */
    private static final int[] CHOICES = {R.id.choise1, R.id.choise2, R.id.choise3};

    /** The English word of the Arabic word asked. */
    private static String answer(RevisionActivity activity) {
        // The two arrays are parallel: for a shown Arabic word at index 2, the answer is the
        // English entry at index 2. If the word is missing, indexOf gives -1 and the array read
        // throws.
        List<String> arabic = Arrays.asList(activity.getResources().getStringArray(R.array.chapter5_arabic));
        return activity.getResources().getStringArray(R.array.chapter5_english)[arabic.indexOf(text(activity, R.id.word_in_arabic))];
    }

    /**
     * Returns the first button whose text equals the answer when right is true, or differs from it
     * when false. Three distinct choices that include the answer give one right button and two
     * wrong ones. It throws if no button matches.
     */
    private static Button choice(RevisionActivity activity, boolean right) {
        for (int id : CHOICES) {
            if (text(activity, id).equals(answer(activity)) == right) return activity.findViewById(id);
        }
        throw new AssertionError("no such choice");
    }

    @Test
    public void wrongAnswerStaysRightAnswerMovesOnAndTheEndShowsTheFirstTryScore() throws Exception {
        RevisionActivity activity = openUnit(5, RevisionActivity.class);
        // A wrong tap plays the wrong sound and leaves the counter on question 1.
        choice(activity, false).performClick();
        assertEquals(R.raw.wrong_answer_part, lastPlayed());
        assertEquals("1 / 4", text(activity, R.id.words_count));

        // Each question is then answered right. The real-time sleep clears the click guard, and
        // the 500 ms wait lets the delayed correct sound play.
        for (int question = 1; question <= 4; question++) {
            Thread.sleep(510); // the click guard drops taps within 500 ms of the last one, on the real clock
            choice(activity, true).performClick();
            wait(500);
            assertEquals(R.raw.correct_answer, lastPlayed());
            if (question < 4) assertEquals((question + 1) + " / 4", text(activity, R.id.words_count));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_of_unit).getVisibility());
        // Only first tries score: question 1 was first missed, so the total is 3 of 4. The Java
        // literal "3\\4" is 3, a backslash, then 4.
        assertEquals(activity.getString(R.string.result) + "3\\4", text(activity, R.id.result_text));
        wait(500);
        assertEquals(R.raw.clapping_for_alaa, lastPlayed());
    }

    @Test
    public void theVeryFirstTapOnTheRightAnswerIsTaken() {
        RevisionActivity activity = openUnit(5, RevisionActivity.class);
        choice(activity, true).performClick();
        wait(500);
        assertEquals(R.raw.correct_answer, lastPlayed());
        assertEquals("2 / 4", text(activity, R.id.words_count));
    }

    @Test
    public void everyWordIsAskedOnceWithThreeChoicesThenNextShowsTheResultOnce() throws Exception {
        RevisionActivity activity = openUnit(5, RevisionActivity.class);
        // Maps each English answer to the picture expected with it. The cat question uses its own
        // cat_rev picture.
        Map<String, Integer> pictures = Map.of("Hello", R.drawable.hello, "mother", R.drawable.mother,
                "cat", R.drawable.cat_rev, "apple", R.drawable.apple);
        Set<String> asked = new HashSet<>();
        for (int question = 1; question <= 4; question++) {
            assertEquals(question + " / 4", text(activity, R.id.words_count));
            asked.add(text(activity, R.id.word_in_arabic));
            Set<String> choices = new HashSet<>();
            for (int id : CHOICES) choices.add(text(activity, id));
            // The three buttons must show three different words.
            assertEquals(3, choices.size());
            assertTrue(choices.contains(answer(activity)));
            assertTrue(shows(activity.findViewById(R.id.image), pictures.get(answer(activity))));
            // Next skips a question without answering it, so the final score is 0 of 4.
            activity.findViewById(R.id.next_button).performClick();
        }
        // Four questions whose set equals the whole Arabic array means no word was asked twice,
        // given that the array holds four distinct words.
        assertEquals(new HashSet<>(Arrays.asList(activity.getResources().getStringArray(R.array.chapter5_arabic))), asked);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_of_unit).getVisibility());
        assertEquals(activity.getString(R.string.result) + "0\\4", text(activity, R.id.result_text));
        wait(500);
        assertEquals(R.raw.clapping_for_alaa, lastPlayed());
        int sounds = played();

        // Next on the end panel must play nothing more, even after a second, and the panel stays
        // shown.
        activity.findViewById(R.id.next_button).performClick();
        wait(1000);
        assertEquals(sounds, played());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_of_unit).getVisibility());
    }

    @Test
    public void nextPressedRightAfterARightAnswerLeavesThatAnswerBehind() {
        RevisionActivity activity = openUnit(5, RevisionActivity.class);
        // Next is pressed before the right answer's 500 ms delay has run out. The counter still
        // ends on 2, so the answer and Next together advance only once.
        choice(activity, true).performClick();
        activity.findViewById(R.id.next_button).performClick();
        wait(500);
        assertEquals("2 / 4", text(activity, R.id.words_count));

        // Two Next taps reach question 4. A right answer followed at once by Next must still end
        // on the end panel with the clapping sound last.
        activity.findViewById(R.id.next_button).performClick();
        activity.findViewById(R.id.next_button).performClick();
        choice(activity, true).performClick();
        activity.findViewById(R.id.next_button).performClick();
        wait(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_of_unit).getVisibility());
        assertEquals(R.raw.clapping_for_alaa, lastPlayed());
    }

    @Test
    public void homeButtonsOpenTheUnitListAtTheRevisionUnit() {
        // Four Next taps pass unit 5's four questions.
        assertHomeButtonsOpenTheUnitList(5, RevisionActivity.class, 4);
    }
}

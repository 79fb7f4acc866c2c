/*
 * Starts the app as the launcher would: it resolves the package's launch intent, expects it to
 * name StartActivity, taps Start, and expects the start screen to finish and the unit list it
 * opened to show five units.
 */
package com.app.englishlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends AppTest {

    @Test
    public void launcherOpensStartScreenWhoseStartOpensTheUnitList() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.englishlearning");
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        StartActivity start = launch(StartActivity.class, launcher);

        start.findViewById(R.id.start_button).performClick();

        // Finishing here is what keeps only one start screen once the list opens a new one on
        // Back.
        assertTrue(start.isFinishing());
        MainActivity units = follow(start, MainActivity.class);
        assertEquals(5, ((ListView) units.findViewById(R.id.first_term_units_list_view)).getCount());
    }
}

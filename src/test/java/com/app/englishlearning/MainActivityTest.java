/*
 * Checks the unit list screen by launching it directly, with or without a "returned_unit" extra,
 * and then reading its rows, its store link, the intents it starts and what Back does. The
 * store-link test changes the shadow package manager one step at a time: first nothing can view a
 * link, then a browser can, then a store can, and finally the grades app is installed. Each step
 * depends on the registrations made before it. Launching, following started activities and picture
 * checks come from AppTest.
 */
package com.app.englishlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    /**
     * The package name is used in both store URIs and as the installed package that hides the
     * link.
     */
    private static final String GRADES_APP = "com.englishlearning.allgrades";

    /**
     * Launches with no extras, so no unit is returned to.
     */
    private static MainActivity units() {
        return launch(MainActivity.class, new Intent());
    }

    @Test
    @Config(qualifiers = "h240dp") // short enough for the list to scroll to the returned unit
    public void listShowsEveryUnitWithItsImageAndSelectsTheReturnedUnit() throws Exception {
        // The returned unit is one-based: unit 3 is expected at list position 2, which the short
        // screen height lets the list scroll to.
        MainActivity activity = launch(MainActivity.class, new Intent().putExtra("returned_unit", 3));
        ListView list = activity.findViewById(R.id.first_term_units_list_view);
        String[] titles = activity.getResources().getStringArray(R.array.first_term_units);
        // Row i is expected to show the picture of unit i + 1.
        int[] images = {R.drawable.unit1, R.drawable.unit2, R.drawable.unit3, R.drawable.unit4, R.drawable.unit5};

        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            // Each row is built fresh with no view to reuse, so rows that are off screen are
            // checked too.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.unit_text)).getText());
            assertTrue(shows(row.findViewById(R.id.unit_image), images[i]));
        }
    }

    @Test
    public void storeLinkShowsWhileTheGradesAppIsMissingAndOpensTheStore() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With activity checking on, starting an intent that nothing resolves fails, so the first
        // tap, with no viewer registered, must show the toast and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = units();
        View link = activity.findViewById(R.id.url);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message).getVisibility());

        link.performClick();
        assertEquals(activity.getString(R.string.download_google_play), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With only a browser registered, the tap must open the web address.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + GRADES_APP);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), viewer("browser"));
        link.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        // Once a market handler also exists, the market URI is chosen over the web one.
        Uri market = Uri.parse("market://details?id=" + GRADES_APP);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), viewer("store"));
        link.performClick();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());

        // The screen is relaunched after installing the app, because the link and message are
        // expected to be hidden on a new screen.
        PackageInfo installed = new PackageInfo();
        installed.packageName = GRADES_APP;
        packages.installPackage(installed);
        activity = units();
        assertEquals(View.GONE, activity.findViewById(R.id.url).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.message).getVisibility());
    }

    /**
     * Builds the smallest ResolveInfo the shadow needs to resolve a view intent to an activity.
     */
    private static ResolveInfo viewer(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".View";
        return info;
    }

    @Test
    public void rowTapOpensWordsForLearningUnitsAndRevisionForUnitFive() {
        MainActivity activity = units();
        ListView list = activity.findViewById(R.id.first_term_units_list_view);

        shadowOf(list).performItemClick(0);
        Intent words = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordsActivity.class.getName(), words.getComponent().getClassName());
        // Tapping row 0 passes unit 1: the extra is the one-based unit number.
        assertEquals(1, words.getIntExtra("unit", 0));

        // Calls the list's item-click handling directly for position 4, the fifth unit, which is
        // expected to open revision instead of words.
        list.performItemClick(null, 4, 4);
        Intent revision = shadowOf(activity).getNextStartedActivity();
        assertEquals(RevisionActivity.class.getName(), revision.getComponent().getClassName());
        assertEquals(5, revision.getIntExtra("unit", 0));
    }

    @Test
    public void backOpensTheStartScreen() {
        MainActivity activity = units();
        // Back must finish the list and start a start screen, which follow checks by class name.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        follow(activity, StartActivity.class);
    }
}

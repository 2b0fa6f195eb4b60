/*
 * Exercises the place search that re-centres the nearby list. A place can be picked from the
 * dialog's tips, picked again from history, or replaced by "locate me", and each choice is checked
 * by the distance and title the nearby fragment then shows. A second test drives SearchHistory
 * directly to pin its ordering and cap, and a third answers the location service bind with null so
 * the waiting dialog has to close on its own. The helpers find list rows by their tv1 text and
 * build each started activity from the Intent Robolectric recorded.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.service.LocationService;
import com.welnenex.ks.ui.fragment.nearby2.Nearby2Fragment;
import com.welnenex.ks.ui.fragment.nearby2.Nearby2FragmentTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    /**
     * Scans only the child views the RecyclerView has laid out, matching tv1 text with
     * contentEquals, and returns that row's btn_item view as the click target. Null means the row
     * is not on screen yet, which is what the waits poll on.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv1);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i).findViewById(R.id.btn_item);
        }
        return null;
    }

    private static LocationSearchActvtiy openSearch(Nearby2Fragment nearby) {
        // Clicking the fragment's title starts the search screen, and Robolectric only records
        // that Intent, so the activity is built from it here.
        nearby.getView().findViewById(R.id.product_title).performClick();
        return Robolectric.buildActivity(LocationSearchActvtiy.class,
                shadowOf(nearby.getActivity()).getNextStartedActivity()).setup().get();
    }

    private static String title(Nearby2Fragment nearby) {
        return ((TextView) nearby.getView().findViewById(R.id.product_title)).getText().toString();
    }

    @Test
    public void picksAPlaceFromTipsThenFromHistoryOrLocatesMe() {
        Nearby2Fragment nearby = Nearby2FragmentTest.openNearby();
        // Fine location is granted before the search opens, ahead of the locate-me click later in
        // this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationSearchActvtiy search = openSearch(nearby);
        // On a first visit, with nothing stored yet, the no-history view is the one shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_historical).getVisibility());

        search.findViewById(R.id.btn_jump).performClick();
        SearchDialog dialog = Robolectric.buildActivity(SearchDialog.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ((TextView) dialog.findViewById(R.id.et_search)).setText("科技园");
        RecyclerView tips = dialog.findViewById(R.id.XRecyclerView);
        // Tips arrive after the text change rather than at once, so the row is polled for before
        // it is clicked.
        Host.waitFor(() -> row(tips, "科技园地铁站") != null);
        row(tips, "科技园地铁站").performClick();

        // The list reloads around the picked place (sent in BD-09): the tea house is now 926 m away.
        Host.waitFor(() -> "926m".contentEquals(((TextView) nearby.getView().findViewById(R.id.tv_distance)).getText()));
        assertEquals("科技园地铁站", title(nearby));
        // Picking a tip closes both the dialog and the search screen that opened it.
        assertTrue(dialog.isFinishing());
        assertTrue(search.isFinishing());

        search = openSearch(nearby);
        // Reopening now shows the history view instead, and the place just picked must appear in
        // its list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.yes_historical).getVisibility());
        RecyclerView history = search.findViewById(R.id.XRecyclerView);
        Host.waitFor(() -> row(history, "科技园地铁站") != null);

        // Locate me closes the search screen and puts the device's district back as the title.
        search.findViewById(R.id.btn_location).performClick();
        Activity searchScreen = search;
        Host.waitFor(searchScreen::isFinishing);
        // "Locate me" reloads the list around the device again.
        Host.waitFor(() -> "187m".contentEquals(((TextView) nearby.getView().findViewById(R.id.tv_distance)).getText()));
        assertEquals("深圳市南山区", title(nearby));
    }

    private static Tip tip(String name) {
        // Every tip shares one position, so only the name tells the entries apart in history.
        Tip tip = new Tip();
        tip.setName(name);
        tip.setPostion(new LatLonPoint(22.54, 113.93));
        return tip;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads through a new SearchHistory rather than the one written to, so the checks see what
        // the added entries left behind.
        for (Tip tip : new SearchHistory().getHistory()) names.add(tip.getName());
        return names;
    }

    @Test
    public void historyKeepsTheNewestEightWithoutDuplicates() {
        SearchHistory history = new SearchHistory();
        // Nine adds against a cap of eight: p1, the oldest, drops off and p9 leads.
        for (int i = 1; i <= 9; i++) history.addHistory(tip("p" + i));
        assertEquals(List.of("p9", "p8", "p7", "p6", "p5", "p4", "p3", "p2"), names());

        // Re-adding p5 moves it to the front instead of duplicating it, and the list stays at
        // eight.
        history.addHistory(tip("p5"));
        assertEquals(List.of("p5", "p9", "p8", "p7", "p6", "p4", "p3", "p2"), names());

        // moveToTop lifts p2 from last to first, and p3 becomes the last entry.
        history.moveToTop(tip("p2"));
        assertEquals(List.of("p2", "p5", "p9", "p8", "p7", "p6", "p4", "p3"), names());
    }

    @Test
    public void locateMeEndsTheWaitWhenTheLocationServiceNeverConnects() {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        // Binding LocationService is answered with a null binder, so no usable location connection
        // arrives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), null);
        LocationSearchActvtiy search = Robolectric.buildActivity(LocationSearchActvtiy.class).setup().get();
        search.findViewById(R.id.btn_location).performClick();
        // The click shows a waiting dialog at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After one second of looper time the dialog has closed by itself, and the search screen
        // stays open because no place was chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(search.isFinishing());
    }
}

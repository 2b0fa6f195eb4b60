/*
 * Checks the referral network screen for kstest. RelationActivity first draws the levels as a
 * graph. After the list tab is tapped, the fragment tagged f1 expands rows level by level. The
 * second test rebuilds that fragment from a parcelled copy of its arguments and expands it the
 * same way. Both tests start a fresh backend and sign in first, and tapRow waits for a row's
 * holder before clicking it.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.personalcenter2.fragment.RelationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The referral network of kstest, three levels of users linked by recommender. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RelationActivityTest {

    @Test
    public void showsThreeLevelsAsAGraphAndAsAnExpandableList() {
        DbManager.close();
        Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        RelationActivity relations = Robolectric.buildActivity(RelationActivity.class).setup().get();
        View graph = relations.findViewById(R.id.rl_container);
        // The graph fills in asynchronously; once the deepest shown user appears, it is complete.
        Host.waitFor(() -> Screens.texts(graph).contains("ksfriend4"));
        String shown = Screens.texts(graph);
        // Screens.texts joins the shown texts with newlines, so this checks that each user name is
        // followed by its masked real name, in level order.
        assertTrue(shown, shown.contains("ksfriend1\n王*\nksfriend3\n陈*\nksfriend4\n杨*"));
        // Only three levels are shown, so ksfriend5 must stay hidden.
        assertFalse(shown.contains("ksfriend5"));

        Host.click(relations.findViewById(R.id.rl_list));
        // Switching to the list hides the graph, which shows as its texts no longer including
        // ksfriend4.
        Host.waitFor(() -> !Screens.texts(graph).contains("ksfriend4"));
        RecyclerView list = relations.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.recyclerView);
        assertTrue(Screens.texts(list).contains("ksfriend2"));
        // Row 0 expands the first level and row 1 then expands its child, putting the third level
        // at position 2.
        tapRow(list, 0);
        tapRow(list, 1);
        // Scrolling binds position 2 so its text can be read.
        list.scrollToPosition(2);
        Host.waitFor(() -> Screens.texts(list).contains("ksfriend4"));
        String rows = Screens.texts(list);
        assertTrue(rows, rows.indexOf("ksfriend1") < rows.indexOf("ksfriend3") && rows.indexOf("ksfriend3") < rows.indexOf("ksfriend4"));
        assertFalse(rows.contains("ksfriend5"));
    }

    /** The list rebuilt from its saved arguments, as after the app is restored, still opens the third level. */
    @Test
    public void listRebuiltFromItsSavedArgumentsStillShowsTheThirdLevel() {
        DbManager.close();
        Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        RelationActivity relations = Robolectric.buildActivity(RelationActivity.class).setup().get();
        Host.waitFor(() -> relations.getSupportFragmentManager().findFragmentByTag("f1") != null);
        // The arguments go through a Parcel and back, as when fragments are saved and restored, so
        // any value that does not survive parcelling would break the expansion below.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(relations.getSupportFragmentManager().findFragmentByTag("f1").getArguments());
        parcel.setDataPosition(0);
        Bundle saved = parcel.readBundle();
        parcel.recycle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is rebuilt in a plain FragmentActivity, apart from RelationActivity, so it
        // can rely on nothing but its arguments.
        Fragment rebuilt = Fragment.instantiate(host, RelationListFragment.class.getName(), saved);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rebuilt).commitNow();
        RecyclerView list = rebuilt.getView().findViewById(R.id.recyclerView);
        tapRow(list, 0);
        tapRow(list, 1);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        String rows = Screens.texts(list);
        assertTrue(rows, rows.contains("ksfriend4"));
    }

    private static void tapRow(RecyclerView list, int position) {
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.waitFor(() -> true);
    }
}

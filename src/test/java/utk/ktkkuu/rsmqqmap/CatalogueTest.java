/*
 * Robolectric tests of the catalogue: the ingenious splash, then the basketball activity with its
 * tabs, bottom navigation, full list, favourites list and detail screen. Before each test, entries
 * are parsed from the fraction.json asset with Gson and put straight into Application's static
 * data, and external storage is reported as mounted so Downloads can be written. Tests share that
 * static data and the "MYPREF" SharedPreferences, so each one sets the favourite flags it relies
 * on. Most steps call idle afterwards, so queued main-looper work such as LiveData updates and
 * navigation has run before asserting.
 */
package utk.ktkkuu.rsmqqmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import utk.ktkkuu.rsmqqmap.activity.basketball;
import utk.ktkkuu.rsmqqmap.activity.ingenious;
import utk.ktkkuu.rsmqqmap.pojo.MainDataModel;

/** The catalogue behind the paywall, started as the splash starts it. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private ActivityController<basketball> controller;
    private basketball main;

    @Before
    public void loadEntries() throws Exception {
        // Marks external storage as mounted so the download in
        // detailTogglesFavouriteSavedOnStopAndDownloads has a writable Downloads directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (InputStreamReader json = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("fraction.json"))) {
            // Fills Application directly, so the main activity can be started without going
            // through the splash.
            Application.setData(new Gson().fromJson(json, MainDataModel.class).getGissList());
        }
    }

    private void startMain() {
        // setup() runs create, start and resume, as a launch would.
        controller = Robolectric.buildActivity(basketball.class).setup();
        main = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the main looper in paused looper mode.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rvModes);
    }

    private void tapRow(int row) {
        list().getChildAt(row).performClick();
        idle();
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; "MYPREF" holds one favourite flag per entry under the
        // key "MyArray" plus the entry index.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", 0);
    }

    @Test
    public void splashLoadsEntriesCountsAndOpensMain() throws Exception {
        // With "MyArray1" true before the splash starts, the splash marks entry 1 as favourite and
        // entry 0 as not, as the asserts below check.
        prefs().edit().putBoolean("MyArray1", true).commit();
        ingenious splash = Robolectric.buildActivity(ingenious.class).setup().get();
        assertEquals(3, Application.getData().size());
        assertEquals("Castle", Application.getData().get(0).getGisst3());
        assertEquals(Boolean.FALSE, Application.getData().get(0).getFavorit());
        assertEquals(Boolean.TRUE, Application.getData().get(1).getFavorit());

        TextView proc = splash.findViewById(R.id.tv_proc);
        int orange = splash.getResources().getColor(R.color.colorBackGround);
        Intent next = null;
        // Polls in real time for up to 10 seconds, sleeping 10 ms and idling the looper each turn,
        // until the splash starts another activity.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
            if (proc.length() > 0) {
                int percent = Integer.parseInt(proc.getText().toString().replace("%", ""));
                // Every percentage shown must be a multiple of 4, and its colour must be
                // colorBackGround exactly from 50 up: "48%" keeps the other colour, "52%" must use
                // it.
                assertEquals(0, percent % 4);
                assertEquals(percent >= 50, proc.getCurrentTextColor() == orange);
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The loop only ends early once the next activity has started, and by then the counter
        // must read 100%.
        assertEquals("100%", proc.getText().toString());
        assertEquals(basketball.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftByBackOpensNothing() throws Exception {
        ActivityController<ingenious> splash = Robolectric.buildActivity(ingenious.class).setup();
        // Back on the splash, then a full teardown and a 3.5 second wait, must leave no activity
        // started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Thread.sleep(3500);
        idle();
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tabsAndBottomNavigationSwitchAndBackFinishes() {
        startMain();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(R.id.navigation_dashboard, nav().getCurrentDestination().getId());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        assertEquals(R.id.navigation_home, nav().getCurrentDestination().getId());
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(R.id.navigation_dashboard, nav().getCurrentDestination().getId());
        // Back from a top-level destination finishes the activity instead of popping to home.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void modsListOpensDetailAndAnswersPermission() {
        startMain();
        // One row per entry from fraction.json, all three laid out.
        assertEquals(3, list().getChildCount());
        assertEquals("Forest", ((TextView) list().getChildAt(1).findViewById(R.id.tvMod)).getText().toString());

        // The main screen asks for a permission when it shows; a grant answers with one toast, a
        // denial with another.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Разрешения получены", ShadowToast.getTextOfLatestToast());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        idle();
        request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Необходимо дать разрешения", ShadowToast.getTextOfLatestToast());

        tapRow(1);
        assertEquals(R.id.navigation_about, nav().getCurrentDestination().getId());
        // Tapping row 1 opens the detail of entry 1 through who 0, so title and description come
        // from the full list.
        assertEquals("Forest", shown(R.id.tvTitle));
        assertEquals(Application.getData().get(1).getGissd4(), shown(R.id.tvDescription));
        main.onBackPressed();
        // Back from the detail pops to navigation_home and leaves the activity running.
        assertFalse(main.isFinishing());
        assertEquals(R.id.navigation_home, nav().getCurrentDestination().getId());
    }

    @Test
    public void favoritesListOnlyFavouritesAndOpensTheirDetail() {
        // Entry 2 becomes the only favourite in the fresh data, so the favourites list below holds
        // exactly one row.
        Application.getData().get(2).setFavorit(true);
        startMain();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        idle();
        assertEquals(1, list().getChildCount());
        tapRow(0);
        // Row 0 of the favourites opens entry 2, showing that the detail indexes the favourites
        // list.
        assertEquals("Ocean", shown(R.id.tvTitle));
    }

    @Test
    public void detailTogglesFavouriteSavedOnStopAndDownloads() throws Exception {
        startMain();
        tapRow(0);
        // Ticking the box on entry 0 adds it to Application.getDataFav straight away.
        main.findViewById(R.id.cbFavorit).performClick();
        assertEquals("Castle", Application.getDataFav().get(0).getGisst3());
        // Stopping the activity writes the flags: MyArray0 becomes true, and MyArray2 must exist
        // as false, since its default here is true.
        controller.pause().stop();
        assertTrue(prefs().getBoolean("MyArray0", false));
        assertFalse(prefs().getBoolean("MyArray2", true));
        main.findViewById(R.id.cbFavorit).performClick();
        assertTrue(Application.getDataFav().isEmpty());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        main.findViewById(R.id.btnDownload).performClick();
        File target = new File(downloads, "castle.mcworld");
        // The download copies the castle.mcworld asset byte for byte into Downloads.
        assertEquals("castle placeholder mod file\n", new String(Files.readAllBytes(target.toPath())));
        assertEquals("Saved to " + target.getPath(), ShadowToast.getTextOfLatestToast());

        // A directory in place of the file makes the next copy fail, which must show the failure
        // toast.
        assertTrue(target.delete() && target.mkdir());
        main.findViewById(R.id.btnDownload).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
    }
}

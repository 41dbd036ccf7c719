/*
 * Hosts the main screen. A bottom navigation bar and a tab strip both drive one navigation
 * controller, switching between the home and dashboard destinations. On stop it writes each item's
 * favorite flag from the shared list to preferences, keyed by list position, and the splash screen
 * reads them back on the next launch. Pressing back on the top-level destinations closes the
 * activity.
 */
package utk.ktkkuu.rsmqqmap.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import utk.ktkkuu.rsmqqmap.Application;
import utk.ktkkuu.rsmqqmap.R;
import utk.ktkkuu.rsmqqmap.pojo.GissList;

public class basketball extends AppCompatActivity {



    NavController navController;
    BottomNavigationView navView;
    TabLayout tabs;
    private SharedPreferences settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navView = findViewById(R.id.nav_view);
        tabs = findViewById(R.id.tabs);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
        // Navigates to home explicitly, so home is shown at start whatever the graph's start
        // destination is.
        navController.navigate(R.id.navigation_home);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("qqq1 ", "resel");
                // Tab position 0 maps to home and position 1 to dashboard; any other position does
                // nothing.
                if (tab.getPosition() == 1)
                    navController.navigate(R.id.navigation_dashboard);
                if (tab.getPosition() == 0)
                    navController.navigate(R.id.navigation_home);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("qqq2 ", "resel");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab navigates to its destination again, the same way selecting it
                // does.
                if (tab.getPosition() == 1)
                    navController.navigate(R.id.navigation_dashboard);
                if (tab.getPosition() == 0)
                    navController.navigate(R.id.navigation_home);
            }
        });
    }

    @Override
    protected void onStop() {
        // Saved before super.onStop, so flags toggled on this screen persist whenever the activity
        // leaves the foreground.
        setFavorites();
        super.onStop();
    }

    public void setFavorites() {
        List<GissList> data = Application.getData();
        settings = getSharedPreferences("MYPREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        for (int i = 0; i < data.size(); i++) {
            // The key is MyArray plus the position, so the third item is stored under MyArray2.
            // ingenious reads the same keys, with false as the default.
            editor.putBoolean("MyArray" + i, data.get(i).getFavorit());
        }
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Labels are compared ignoring case. On Mods or Favorites the activity finishes; on any
        // other destination the default back handling applies.
        if (((String) navController.getCurrentDestination().getLabel()).equalsIgnoreCase("Mods") ||
                ((String) navController.getCurrentDestination().getLabel()).equalsIgnoreCase("Favorites")
        ) {
            finish();
        }else super.onBackPressed();

    }
}

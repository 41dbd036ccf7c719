/*
 * Splash screen that loads the item list from a bundled JSON asset into Application, restores each
 * item's favorite flag from preferences, and animates a progress counter before opening the main
 * screen. A background TimerThread posts 30 ticks, 100 ms apart, to a main-thread Handler that
 * advances the bar. It then starts basketball, unless this activity was destroyed first.
 */
package utk.ktkkuu.rsmqqmap.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import utk.ktkkuu.rsmqqmap.Application;
import utk.ktkkuu.rsmqqmap.R;
import utk.ktkkuu.rsmqqmap.pojo.GissList;
import utk.ktkkuu.rsmqqmap.pojo.MainDataModel;

public class ingenious extends AppCompatActivity {
    private static final String FILE_NAME = "fraction.json";
    int counter = 0;
    Handler handler;
    Thread timerThread;
    private ProgressBar pb;
    private TextView proc;
    private int count;
    private SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pb = findViewById(R.id.progressBar);
        proc = findViewById(R.id.tv_proc);
        count = 0;
        // Loading must come before getFavorites, which sets flags on the list this call installs.
        importFromJSON(this);
        getFavorites();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pb.setProgress(count);
                // The bar shows the value before the step and the label shows it after. For
                // example, tick 25 labels 100%, tick 26 sets the bar to 100, and the cap holds
                // both there for the remaining ticks.
                count = count + 4;
                if (count > 100) {
                    count = 100;
                }
                // From 50% on, the label switches to the background color.
                if (count >= 50) {
                    proc.setTextColor(getResources().getColor(R.color.colorBackGround));
                }
                proc.setText(String.valueOf(count) + "%");
            }
        };
        startTimer();
    }

    private void getFavorites() {
        List<GissList> data = Application.getData();
        settings = getSharedPreferences("MYPREF", MODE_PRIVATE);
        for (int i = 0; i < data.size(); i++) {
            // Reads MyArray plus the position with false as the default, matching the keys
            // basketball writes. If the JSON load failed, the list may be empty and nothing is
            // restored.
            boolean value = settings.getBoolean("MyArray" + i, false);
            data.get(i).setFavorit(value);
            Log.e("getFavor", String.valueOf(value));
        }
        Application.setData(data);
    }

    public void startTimer() {
        timerThread = new TimerThread();
        timerThread.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting stops the ticks and keeps the thread from opening the main screen after
        // this activity is gone.
        timerThread.interrupt();
        super.onDestroy();
    }

    private void startMain() {
        finish();
        startActivity(new Intent(this, basketball.class));
    }


    private void importFromJSON(Context context) {
        InputStreamReader isr = null;
        try {
            InputStream is = getApplicationContext().getAssets().open(FILE_NAME);
            isr = new InputStreamReader(is);
            // Gson maps the whole asset into MainDataModel, and only its GissList entries are
            // kept.
            MainDataModel dataClass = new Gson().fromJson(isr, MainDataModel.class);
            Application.setData(dataClass.getGissList());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public class TimerThread extends Thread {

        @Override
        public void run() {
            // Thirty ticks with 100 ms sleeps take about three seconds before startMain runs.
            while (counter < 30 && !isInterrupted()) {
                handler.sendEmptyMessage(0);
                delay(100);
                counter++;
            }

            if (!isInterrupted()) startMain();
        }

        private void delay(int i) {
            try {
                Thread.sleep(i);
            } catch (InterruptedException e) {
                // Sleep clears the interrupt flag when it throws, so it is set again here;
                // otherwise the loop check and the guard before startMain would not see it.
                interrupt();
            }
        }
    }
}

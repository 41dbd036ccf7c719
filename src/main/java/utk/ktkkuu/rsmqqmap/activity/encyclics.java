/*
 * Paywall screen driven by the two LiveData values in Application. The price observer fills the
 * offer text with the subscription price, enlarges its first phrase and makes a help link
 * tappable. The subscription observer shows the layout with a looping video when it receives
 * false, or opens the splash screen and closes when it receives true. The buy handler starts the
 * billing flow. Its result comes back through Application's purchase listener, which posts true,
 * and that same observer then leaves this screen.
 */
package utk.ktkkuu.rsmqqmap.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import utk.ktkkuu.rsmqqmap.Application;
import utk.ktkkuu.rsmqqmap.R;

public class encyclics  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous);
       ConstraintLayout constraintLayout = findViewById(R.id.ac);
        // Fires each time new product details are posted while this activity is at least started,
        // including once on registration if details were already loaded.
        Application.skuDetailsLiveData.observe(this, new Observer<SkuDetails>() {
            @Override
            public void onChanged(SkuDetails details) {
                if (details != null){
                    TextView textView = findViewById(R.id.tetete);
                    // The text is the four u strings with the price between each pair: u1 price u2
                    // price u3 price u4. The price comes from Application.skuDetails, which holds
                    // the same object as details.
                    textView.setText(getString(R.string.u1)+" "+Application.skuDetails.getPrice() + " " +
                    getString(R.string.u2)+" "+Application.skuDetails.getPrice()+" "+ getString(R.string.u3)+" "+
                            Application.skuDetails.getPrice()+ " "+
                            getString(R.string.u4));
                    String text = textView.getText().toString();

                    Spannable mySpannableString = new SpannableString(text);
                    // Enlarges the first occurrence of the u1 text to 1.2 times normal size; this
                    // relies on u1 appearing in the text just set.
                    mySpannableString.setSpan(new RelativeSizeSpan(1.2f), text.indexOf(getString(R.string.u1)), text.indexOf(getString(R.string.u1)) + getString(R.string.u1).length(), Spannable.SPAN_COMPOSING);

                    // The clickable span is added only when the help address is part of the
                    // assembled text. It covers 89 characters starting at the address's first
                    // occurrence.
                    if (text.contains("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")) {
                        ClickableSpan myClickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")));
                            }
                        };
                        mySpannableString.setSpan(myClickableSpan, text.indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US"), text.indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US") + 89, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // LinkMovementMethod makes the TextView pass taps to the clickable span;
                        // without it the span would not respond.
                        textView.setMovementMethod(new LinkMovementMethod());
                    }
                    // Styling is applied to a fresh SpannableString built from the plain string,
                    // so each call restyles from scratch rather than stacking spans.
                    textView.setText(mySpannableString);
                }
            }
        });


        // False reveals the paywall layout and starts the video; true skips to ingenious.
        Application.mutableLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean subscribe) {
                if (!subscribe){
                    constraintLayout.setVisibility(View.VISIBLE);
                    setupVideo();
                }else{
                    startActivity(new Intent(encyclics.this, ingenious.class));
                    // The video is paused before finish, so playback stops while the activity goes
                    // away.
                    VideoView videoView = findViewById(R.id.gfjdkj);
                    videoView.pause();
                    finish();
                }
            }
        });
        setupDocLinks();
    }

    private void setupDocLinks() {
        TextView textView = findViewById(R.id.jkjkj);
        TextView textView1 = findViewById(R.id.kjkjk);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://documents.example/doc-one")));
            }
        });
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://documents.example/doc-two")));
            }
        });
    }

    private void setupVideo() {
        VideoView videoView = findViewById(R.id.gfjdkj);
        // Plays the raw paywall clip bundled in the package, addressed by its resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.paywall));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        // Restarting on completion loops the clip for as long as the screen is shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });

        TextView textView = findViewById(R.id.tetete);

       // Styles whatever text the view holds now, which is the layout's own text if the price has
       // not arrived yet; the price observer repeats the same styling when it rebuilds the text.
       String text = textView.getText().toString();

        Spannable mySpannableString = new SpannableString(text);
        mySpannableString.setSpan(new RelativeSizeSpan(1.2f), text.indexOf(getString(R.string.u1)), text.indexOf(getString(R.string.u1)) + getString(R.string.u1).length(), Spannable.SPAN_COMPOSING);

        if (text.contains("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")) {
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")));
                }
            };
            mySpannableString.setSpan(myClickableSpan, text.indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US"), text.indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US") + 89, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setMovementMethod(new LinkMovementMethod());
        }
        textView.setText(mySpannableString);

    }

    /**
     * Starts the purchase flow only once product details are loaded; before that it shows a short
     * Error toast.
     */
    public void onRelClick(View view) {
        if (Application.skuDetails != null) {
            BillingFlowParams param = BillingFlowParams.newBuilder().
                    setSkuDetails(Application.skuDetails).build();
            Application.billingClient.launchBillingFlow(this, param);
        } else {
            Toast.makeText(this,"Error",Toast.LENGTH_SHORT).show();
        }
    }

}

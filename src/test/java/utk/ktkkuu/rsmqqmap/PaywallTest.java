/*
 * Robolectric tests of the encyclics paywall against the billing stub, where a subscription counts
 * as owned only once the test adds it to the static BillingClient.OWNED. Application keeps the
 * paid state in mutableLiveData and the queried product in skuDetails; calling
 * Application.onCreate again repeats the purchase query after OWNED has been filled. A successful
 * purchase, whether found at start or returned by the billing flow, must start the ingenious
 * splash and finish the paywall.
 */
package utk.ktkkuu.rsmqqmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utk.ktkkuu.rsmqqmap.activity.encyclics;
import utk.ktkkuu.rsmqqmap.activity.ingenious;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @After
    public void emptyStore() {
        // OWNED is static and outlives a test, so it is emptied after each one to keep purchases
        // from leaking into the next.
        BillingClient.OWNED.clear();
    }

    private encyclics paywall() {
        return Robolectric.buildActivity(encyclics.class).setup().get();
    }

    private static void own(String sku) {
        // The token is derived from the sku, so acknowledgePurchase in the stub can match it
        // against OWNED.
        BillingClient.OWNED.add(new Purchase(sku, "token-" + sku));
    }

    private static void assertOpensSplash(encyclics activity) {
        assertEquals(ingenious.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidStartShowsPaywallWithPrice() {
        // With nothing owned, the paid flag starts false.
        assertFalse(Application.mutableLiveData.getValue());
        encyclics activity = paywall();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ac).getVisibility());
        // The paywall video is played from the raw resource paywall, addressed by its resource id
        // at the end of the URI.
        assertTrue(shadowOf((android.widget.VideoView) activity.findViewById(R.id.gfjdkj)).getVideoURIString().endsWith("/" + R.raw.paywall));
        String price = Application.skuDetails.getPrice();
        // The offer text is u1 to u4 joined by spaces with the price between each pair, for
        // example u1 + " $2.99 " + u2 + " $2.99 " + u3 + " $2.99 " + u4.
        assertEquals(activity.getString(R.string.u1) + " " + price + " " + activity.getString(R.string.u2) + " " + price + " "
                        + activity.getString(R.string.u3) + " " + price + " " + activity.getString(R.string.u4),
                ((TextView) activity.findViewById(R.id.tetete)).getText().toString());
    }

    @Test
    public void linksAndSubscribeWithoutPurchase() {
        encyclics activity = paywall();
        // Each of the two link views opens its document in an ACTION_VIEW intent.
        activity.findViewById(R.id.jkjkj).performClick();
        Intent doc = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, doc.getAction());
        assertEquals("https://documents.example/doc-one", doc.getDataString());
        activity.findViewById(R.id.kjkjk).performClick();
        assertEquals("https://documents.example/doc-two", shadowOf(activity).getNextStartedActivity().getDataString());

        // With nothing owned, the stub's billing flow reports USER_CANCELED, so the paywall stays
        // open and starts nothing.
        activity.findViewById(R.id.subscribe).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Without product details the subscribe button cannot start a billing flow and shows an
        // "Error" toast instead.
        Application.skuDetails = null;
        activity.findViewById(R.id.subscribe).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseFromBillingFlowOpensSplash() {
        encyclics activity = paywall();
        // Owned only after the paywall is up, so the purchase is found by the billing flow, not by
        // the query at start.
        own("aquna_krees_subscription");
        activity.findViewById(R.id.subscribe).performClick();
        assertOpensSplash(activity);
    }

    @Test
    public void subscriptionOwnedAtStartOpensSplash() {
        own("aquna_krees_subscription");
        // Re-running onCreate repeats the purchase query, so the paywall sees the subscription as
        // soon as it starts.
        RuntimeEnvironment.getApplication().onCreate();
        assertOpensSplash(paywall());
    }

    @Test
    public void otherSubscriptionLeavesPaywall() {
        // A purchase under any other sku does not count: the paid flag stays false and the billing
        // flow for aquna_krees_subscription finds no match.
        own("other_subscription");
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(Application.mutableLiveData.getValue());
        encyclics activity = paywall();
        activity.findViewById(R.id.subscribe).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

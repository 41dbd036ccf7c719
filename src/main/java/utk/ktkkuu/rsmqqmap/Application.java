/*
 * Holds app-wide state in static fields and connects to Play Billing once, when the process
 * starts. onCreate builds the billing client, whose purchase listener acknowledges a completed
 * purchase of the subscription and then posts true to mutableLiveData. It then connects and, once
 * setup succeeds, checks the subscriptions already owned. If none match, it fetches the product
 * details for the paywall, publishes them through skuDetails and skuDetailsLiveData, and posts
 * false. The activities share the data list and read and write its favorite flags.
 */
package utk.ktkkuu.rsmqqmap;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import utk.ktkkuu.rsmqqmap.pojo.GissList;

public class Application extends android.app.Application {

    /**
     * Product id compared with each purchase's SKU and sent as the only entry of the details
     * query.
     */
    private  final String id = "aquna_krees_subscription";
    public static SkuDetails skuDetails;
    /**
     * Subscription flag watched by the paywall. It stays null until billing setup succeeds,
     * becomes true once an owned or newly acknowledged subscription is seen, and becomes false
     * when startup found none; while it is null, observers receive nothing.
     */
    public static MutableLiveData<Boolean> mutableLiveData;
    public static MutableLiveData<SkuDetails> skuDetailsLiveData;
    public static BillingClient billingClient;
    /**
     * Items loaded from the JSON asset. Positions in this list double as keys for the saved
     * favorite flags, so the order must stay the same between runs.
     */
    public static List<GissList> data = new ArrayList<>();

    public static List<GissList> getData() {
        return data;
    }

    public static void setData(List<GissList> datas) {
        data = datas;
    }


    /**
     * Builds a new list of the items whose favorite flag is set, in their original order. Any
     * exception, such as a null data list, is swallowed, so the caller gets whatever was collected
     * so far, possibly an empty list.
     */
    public static List<GissList> getDataFav() {
        List<GissList> dataFav = new ArrayList<>();
        try {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFavorit())
                    dataFav.add(data.get(i));
            }
        } catch (Exception e) {
        }
        return dataFav;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mutableLiveData = new MutableLiveData<>();
        skuDetailsLiveData = new MutableLiveData<>();
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(
                new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
                        // Only successful updates that carry a purchase list are handled;
                        // cancelled or failed flows leave the flag as it was.
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
                            for(final Purchase purchase : list) {
                                if (purchase.getSku().equals(id)
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    // Play Billing expects new purchases to be acknowledged, and
                                    // the flag turns true only after the acknowledgement succeeds,
                                    // not when the purchase arrives.
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                mutableLiveData.setValue(true);
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    }
                }).
                build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // Any entry matching the id in PURCHASED state marks the user as subscribed;
                    // several matches just post true again.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> purchaseList = purchasesResult.getPurchasesList();
                    if (purchaseList != null)
                        for (int i = 0; i < purchaseList.size(); i++){
                            if (purchaseList.get(i).getSku().equals(id)
                                    && purchaseList.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                mutableLiveData.setValue(true);
                            }
                        }
                    // Still null here means no matching purchase was found, so the paywall needs
                    // the price. When a purchase was found, the details query is skipped entirely.
                    if (mutableLiveData.getValue() == null){
                        List<String> skuList = new ArrayList<>();
                        skuList.add(id);
                        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                                .setSkusList(skuList)
                                .build();
                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, @Nullable List<SkuDetails> list) {
                               if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && list != null) {
                                   if (!list.isEmpty()) {
                                       // Only the first entry is kept, since one id was requested.
                                       // The static field is set before the LiveData, so observers
                                       // that read Application.skuDetails see the same object.
                                       skuDetails = list.get(0);
                                       skuDetailsLiveData.setValue(list.get(0));
                                   }
                                }
                            }
                        });
                        // Runs as soon as the query is sent, without waiting for the response, so
                        // the paywall can appear before its price text does.
                        mutableLiveData.setValue(false);

                    }

                }
            }

            // No reconnect is attempted, so both flags keep the values they had when the
            // connection dropped.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }
}

/*
 * Stand-in for the Play store's billing service (the store can't be had under Robolectric). The start and the tests bind it
 * for the action "com.android.vending.billing.InAppBillingService.BIND". It lists the products it is asked about at a price
 * and answers that nothing is owned; it never completes a purchase.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class BillingServiceStandIn extends IInAppBillingService.Stub {

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"1.00\"}");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** No purchase can be made here: the answer is "billing unavailable" (3) with no buy intent. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return answer;
    }
}

package app.purchase;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

/** What the store's purchase, as Play Billing hands it over, says about the user's subscription. */
public class PurchaseInfo {
    /** The product of a purchase the store reports as purchased; null for none or a pending one. */
    public final String activeSubscription;
    /** The active product when it renews by itself; null otherwise. */
    public final String renewableSubscription;

    public PurchaseInfo(String originalJson, String signature) {
        Purchase purchase;
        try {
            purchase = new Purchase(originalJson, signature);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a purchase: " + originalJson, e);
        }
        boolean purchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && !purchase.getProducts().isEmpty();
        activeSubscription = purchased ? purchase.getProducts().get(0) : null;
        renewableSubscription = purchased && purchase.isAutoRenewing() ? activeSubscription : null;
    }
}

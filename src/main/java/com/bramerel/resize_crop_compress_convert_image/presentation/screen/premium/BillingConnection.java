/*
 * Static helpers the premium screen calls as it is shown and closed. Neither helper owns the
 * client; BillingService hands it out.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium;

import com.android.billingclient.api.BillingClient;
import com.velnonor.billingclient.BillingService;
import com.velnonor.billingclient.PurchaseUpdateListener;

/**
 * The premium screen's hold on the billing connection, which the application's one BillingService
 * keeps for every screen.
 */
final class BillingConnection {
    private BillingConnection() {
    }

    /** A shown screen needs the store: a dropped or failed connection is started again. */
    static void attach(BillingService billingService) {
        BillingClient client = billingService.getBillingClient();
        // A connection starts only from DISCONNECTED, so a client that is already connecting or
        // connected is left alone. The listener loads purchases once setup succeeds.
        if (client.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
            client.startConnection(new PurchaseUpdateListener(billingService));
        }
    }

    /** The connection is the application's, so a closed screen leaves it open for the next. */
    static void detach(BillingService billingService) {
    }
}

/*
 * Shows the same premium layout full screen. In onCreate it records three product IDs and builds a
 * BillingClient that reports purchases to a PurchasesListener and allows pending purchases. It
 * then starts the client's connection, with a ConnectionListener that receives this activity. The
 * public fields are filled in onCreate, so the listeners given this activity can read them once
 * onCreate has set them.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.bramerel.resize_crop_compress_convert_image.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import listeners.ConnectionListener;

import paywall.PurchasesListener;

public class PremiumActivityJAVA extends AppCompatActivity {
    public static final int STABILITY;

    public BillingClient billingClient;
    public ArrayList productIds;
    public Double priceValue;
    public PremiumActivityJAVA activity;

    static {
        STABILITY = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the window before the content view is installed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_premium);
        // A new list is built on every onCreate; it holds the monthly, yearly and lifetime IDs in
        // that order.
        this.productIds = new ArrayList();
        this.productIds.add("com.bramerel.resize_crop_compress_convert_image.monthly_pack");
        this.productIds.add("com.bramerel.resize_crop_compress_convert_image.yearly_pack");
        this.productIds.add("com.bramerel.resize_crop_compress_convert_image.lifetime_pack");
        // A layout without cross_image_id makes findViewById return null, and the click listener
        // line then throws NullPointerException.
        ImageView crossImage = (ImageView) findViewById(R.id.cross_image_id);
        this.activity = this;
        PurchasesListener purchasesListener = new PurchasesListener(this);
        // The client is stored in the field before connect, so the field is already set when
        // connect is called.
        this.billingClient = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build();
        // The connection is asynchronous: onCreate returns at once, and the setup result reaches
        // the ConnectionListener later.
        this.billingClient.startConnection(new ConnectionListener(1, this));
        crossImage.setOnClickListener(v -> finish());
    }
}

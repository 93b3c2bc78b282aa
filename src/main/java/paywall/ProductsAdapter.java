/*
 * PremiumStateCollector passes the loaded products to setProducts, which replaces the backing list
 * and redraws every row. Each row is a padded MaterialTextView built in code, with no layout file.
 * Binding looks up the product by position and gives the row a click listener that passes that
 * product to onProductClick.
 */
package paywall;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The premium products, each a row with its name and price; tapping a row hands its product to
 * the callback.
 */
public final class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductHolder> {
    public final Function1<ProductDetails, Unit> onProductClick;
    /**
     * setProducts copies entries into this list, so later changes to the caller's list do not show
     * until the next call.
     */
    public final List<ProductDetails> products = new ArrayList<>();

    public ProductsAdapter(Function1<ProductDetails, Unit> onProductClick) {
        this.onProductClick = onProductClick;
    }

    public void setProducts(List<ProductDetails> newProducts) {
        products.clear();
        products.addAll(newProducts);
        // All rows are rebound, since no per-item change is computed.
        notifyDataSetChanged();
    }

    /** The one-time price, or the first price of the first subscription offer. */
    public static String priceOf(ProductDetails product) {
        ProductDetails.OneTimePurchaseOfferDetails oneTime = product.getOneTimePurchaseOfferDetails();
        if (oneTime != null) {
            return oneTime.getFormattedPrice();
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            // An empty offer list gives an empty price instead of failing, so such a product shows
            // just its name.
            return "";
        }
        // Only the first phase of the first offer is read; later phases and offers are never
        // shown.
        return offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MaterialTextView row = new MaterialTextView(parent.getContext());
        // 16 dp converted to pixels: at density 2.625 this is 42 px on every side.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProductHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        ProductDetails product = products.get(position);
        holder.text.setText(product.getName() + "  " + priceOf(product));
        // The lambda captures this position's product, and every bind replaces the listener, so a
        // recycled row never fires for its old product.
        holder.text.setOnClickListener(view -> onProductClick.invoke(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static final class ProductHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ProductHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

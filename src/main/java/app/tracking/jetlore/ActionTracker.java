package app.tracking.jetlore;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jetlore.sdk.common.InvalidUseException;

import java.util.Collections;
import java.util.List;

import app.network3.ClientConfig;
import app.tracker.TrackerConfig;
import app.tracker.Validators;

/**
 * A class that captures user actions, such as products that were added to the cart.
 *
 */
public final class ActionTracker extends TrackerConfig {

  /**
   * Set either from manifest metadata or by configure(). Every event builder receives it.
   */
  public String accessToken;

  public ActionTracker(@NonNull Context context, ClientConfig httpClientConfig) {
    super(context, httpClientConfig);
  }

  @Override
  public void readMetaData(Bundle metaData) {
    String accessToken = metaData.getString("com.jetlore.sdk.AccessToken");
    // A missing or empty manifest token throws immediately with InvalidUseException.
    if (Validators.isNullOrEmpty(accessToken)) {
      throw new InvalidUseException(
          "Provide your Jetlore API access token in the AndroidManifest.xml (<meta-data"
              + " android:name=\"com.jetlore.sdk.AccessToken\""
              + " android:value=\"<access_token>\"/>)");
    }
    this.accessToken = accessToken;
  }

  /**
   * userId is inherited. It must be set, for example through configure, before any track method
   * runs, or this throws.
   */
  public final void requireUserId() {
    if (userId == null) {
      throw new InvalidUseException(
          "ActionTracker needs to be configured with user id before accessing track methods");
    }
  }

  /**
   * Stores the user id, apiUrl and accessToken and then makes this tracker ready to track actions
   * with the Jetlore backend.
   *
   * @param userId user id
   * @param apiUrl the apiUrl
   * @param accessToken the access token
   */
  public void configure(
      @NonNull String userId, @NonNull String apiUrl, @NonNull String accessToken) {
    // The superclass configuration runs before the token is checked, so an empty token still
    // throws after that call has already happened.
    super.configure(userId, apiUrl);
    Log.d("JetloreActionTracker", "configure accessToken");
    if (Validators.isNullOrEmpty(accessToken)) {
      throw new InvalidUseException("accessToken is null or empty");
    }
    this.accessToken = accessToken;
  }

  /**
   * Track the event "user added a product to their shopping cart."
   *
   * @param product product added to cart
   * @param ctx context information
   */
  public void trackAddToCart(Product2 product, TrackingContext ctx) {
    // Wraps the product in a singleton list and delegates, so single-product and list tracking
    // share one path.
    trackAddToCartProducts(Collections.singletonList(product), ctx);
  }

  /**
   * Track the event "user added multiple products to their shopping cart."
   *
   * @param products products added to cart
   * @param ctx context information
   */
  public void trackAddToCartProducts(List<Product2> products, TrackingContext ctx) {
    Log.d(
        "JetloreActionTracker",
        String.format(
            "trackAddToCartProducts product %n", (products != null) ? products.size() : "null"));
    // Runs before any builder is created, so nothing is sent without a user id.
    requireUserId();
    TrackEvent.ProductEventBuilder<AddToCartEvent> builder =
        new AddToCartEvent.AddToCartBuilder(userId, apiUrl, accessToken, sender);
    // The context is applied before build(), which is what creates the event that gets sent.
    applyContext(ctx, builder);
    builder.addProducts(products).build().track();
  }

  /**
   * Track the event "user added multiple products to their wishlist."
   *
   * @param products products added to wishlist
   * @param ctx context information
   */
  public void trackAddToWishlistProducts(List<Product2> products, TrackingContext ctx) {
    Log.d(
        "JetloreActionTracker",
        String.format(
            "trackAddToWishListProducts product %n", (products != null) ? products.size() : "null"));
    requireUserId();
    TrackEvent.ProductEventBuilder<AddToWishlistEvent> builder =
        new AddToWishlistEvent.AddToWishlistBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    builder.addProducts(products).build().track();
  }

  /**
   * Track the event "user visited a category page (section) of the application."
   *
   * @param section the browsed section
   * @param ctx context information
   */
  public void trackBrowseSection(Refinement section, TrackingContext ctx) {
    Log.d("JetloreActionTracker", "trackBrowseSection");
    requireUserId();
    // trackBrowseSections checks the user id again. This call only makes the failure happen before
    // the list is created.
    trackBrowseSections(Collections.singletonList(section), ctx);
  }

  /**
   * Track the event "user visited multiple category pages (sections) of the application."
   *
   * @param sections the browsed sections
   * @param ctx context information
   */
  public void trackBrowseSections(List<Refinement> sections, TrackingContext ctx) {
    Log.d("JetloreActionTracker", "trackBrowseSection");
    requireUserId();
    BrowseSectionEvent.BrowseSectionBuilder builder =
        new BrowseSectionEvent.BrowseSectionBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    // addSections validates every section name and throws before anything is built or sent.
    builder.addSections(sections).build().track();
  }

  /**
   * Track the event "user has purchased this product."
   *
   * @param product the purchased product
   * @param ctx context information
   */
  public void trackPurchase(Product2 product, TrackingContext ctx) {
    // Delegates with a singleton list, so the same checks apply as for multiple products.
    trackPurchaseProducts(Collections.singletonList(product), ctx);
  }

  /**
   * Track the event "user has purchased these products."
   *
   * @param products the purchased products
   * @param ctx context information
   */
  public void trackPurchaseProducts(List<Product2> products, TrackingContext ctx) {
    Log.d(
        "JetloreActionTracker",
        String.format(
            "trackPurchases products %n", (products != null) ? products.size() : "null"));
    requireUserId();
    TrackEvent.ProductEventBuilder<PurchaseEvent> builder =
        new PurchaseEvent.PurchaseBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    builder.addProducts(products).build().track();
  }

  /** Track the event "user has removed this product from their shopping cart". */
  public void trackRemoveFromCart(Product2 product, TrackingContext ctx) {
    // Delegates with a singleton list to the multi-product removal path.
    trackRemoveFromCartProducts(Collections.singletonList(product), ctx);
  }

  /**
   * Track the event "user has removed multiple products from their shopping cart".
   *
   * @param products the removed products
   * @param ctx context information
   */
  public void trackRemoveFromCartProducts(List<Product2> products, TrackingContext ctx) {
    Log.d(
        "JetloreActionTracker",
        String.format(
            "trackRemoveFromCartProducts product %n", (products != null) ? products.size() : "null"));
    requireUserId();
    TrackEvent.ProductEventBuilder<RemoveFromCartEvent> builder =
        new RemoveFromCartEvent.RemoveFromCartBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    builder.addProducts(products).build().track();
  }

  /**
   * Track the event "user has removed multiple products from their wishlist".
   *
   * @param products the removed products
   * @param ctx context information
   */
  public void trackRemoveFromWishListProducts(List<Product2> products, TrackingContext ctx) {
    Log.d(
        "JetloreActionTracker",
        String.format(
            "trackRemoveFromWishListProducts product %n", (products != null) ? products.size() : "null"));
    requireUserId();
    TrackEvent.ProductEventBuilder<RemoveFromWishlistEvent> builder =
        new RemoveFromWishlistEvent.RemoveFromWishlistBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    builder.addProducts(products).build().track();
  }

  /**
   * Track the event "user has performed a search".
   *
   * @param searchQuery the search query
   * @param ctx context information
   */
  public void trackSearchQuery(String searchQuery, TrackingContext ctx) {
    Log.d("JetloreActionTracker", "trackSearchQuery");
    requireUserId();
    SearchEvent.SearchBuilder builder =
        new SearchEvent.SearchBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    builder.addText(searchQuery).build().track();
  }

  /**
   * Track the event "user viewed a product details page of the application."
   *
   * @param product the product that the user is viewing
   * @param ctx context information
   */
  public void trackProductView(Product2 product, TrackingContext ctx) {
    Log.d("JetloreActionTracker", "trackView product");
    requireUserId();
    TrackEvent.ProductEventBuilder<ViewEvent> builder =
        new ViewEvent.ViewEventBuilder(userId, apiUrl, accessToken, sender);
    applyContext(ctx, builder);
    // Product view takes exactly one product through addProduct, not a list.
    builder.addProduct(product).build().track();
  }
}

package app.checkout;

/**
 * The payment service calls under the name the card and local-method screens use: the same static
 * calls as PaymentUtils.
 */
public class PayFlow extends PaymentUtils {
}

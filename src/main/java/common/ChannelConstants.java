package common;

/** The payment channels the cashier can take; the service's other channels are not listed. */
public class ChannelConstants {
    public static final String[] SUPPORTED_CHANNELS = {
            "CREDITCARD", "ADN_PSTP", "ebanxinstalment", "PayU_TRCC", "EBX_MXCC", "BOLETO", "DLC_Boleto",
            "ideal", "ADN_EPS", "MYOB", "THOB", "AWX_ID", "ADN_BEBC", "PSE", "EBX_SVPG", "BankTransfer",
            "WP_QIWI", "WP_Kon", "ADN_PIT", "ADN_KLN", "APT_PIF", "WPG_Pay", "CKO_Google", "AWX_Google",
            "PayPal", "WP_BEBC", "SQ_ESCC1", "SQ_ESCC2", "WALLET"};
}

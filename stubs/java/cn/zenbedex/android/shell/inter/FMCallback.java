/* Stand-in for the device-fingerprint agent (cn.zenbedex.android.shell), a fraud-tracking service that is not rebuilt here: its "black box" is one random id for this install. */
package cn.zenbedex.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}

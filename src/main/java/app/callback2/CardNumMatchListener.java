package app.callback2;

/** Told whether the typed card number matches the chosen card type. */
public interface CardNumMatchListener {
    void onMatchResult(boolean match);
}

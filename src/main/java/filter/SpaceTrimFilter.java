package filter;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps spaces out of an input (card number, codes). */
public class SpaceTrimFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        return text.indexOf(' ') < 0 ? null : text.replace(" ", "");
    }
}

/*
 * Context wrapper whose wrap factory applies a language and country through LocaleUtils before it
 * wraps the context.
 */
package app.picture;

import android.content.Context;
import android.content.ContextWrapper;

import app.locale.LocaleUtils;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language,
                                      String country) {
        // setLocale runs on the passed context itself; the wrapper adds no locale handling of its
        // own.
        LocaleUtils.setLocale(context, language, country);
        return new LocaleContextWrapper(context);
    }
}

package app.core.ui.dialog.args;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of a dialog's argument builder: it keeps the context, the host activity and the dialog class
 * that the arguments are for; a subclass writes its fields into the arguments bundle.
 */
public abstract class BaseArgsBuilder {
    public final Context context;
    public final FragmentActivity host;
    public final Class<?> targetClass;

    public BaseArgsBuilder(Context context, FragmentActivity host, Class<?> targetClass) {
        this.context = context;
        this.host = host;
        this.targetClass = targetClass;
    }

    public abstract BaseArgsBuilder self();

    public abstract Bundle toBundle();
}

/*
 * Holds an Application, a list of names and an enabled flag, all filled in through the nested
 * Builder. Callers chain setters on a Builder and then call build(). The private constructor then
 * copies each value out through the Builder's static accessors. Names stay null unless setNames
 * receives a non-null array.
 */
package app.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.callback.ConfigCallback;

public class AppConfig2 {
    public Application application;
    public boolean enabled;

    private AppConfig2(Builder builder) {
        this.application = Builder.getApplication(builder);
        // The same list object the Builder holds is stored here, not a copy, so mutating
        // builder.names after build() also changes this config's list.
        this.names = Builder.getNames(builder);
        Builder.getCallback(builder);
        this.enabled = Builder.isEnabled(builder);
    }

    public List<String> names;

    /**
     * Returns the Application stored at build time, which is null if the builder never set one.
     */
    public Application getContext() {
        return application;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        public Application application;
        public List<String> names;
        public boolean enabled;

        public Builder() {
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        /**
         * Copies the arguments into a fresh ArrayList, replacing any earlier list. A null array
         * leaves the previous value untouched (null by default), while zero arguments give an
         * empty list.
         */
        public Builder setNames(String... names) {
            if (names != null) {
                this.names = new ArrayList<>();
                for (String n : names) {
                    this.names.add(n);
                }
            }
            return this;
        }

        public Builder setCallback(ConfigCallback callback) {
            return this;
        }

        public Builder setEnabled(boolean e) {
            enabled = e;
            return this;
        }

        public AppConfig2 build() {
            return new AppConfig2(this);
        }

        public static Application getApplication(AppConfig2.Builder builder) {
            return builder.application;
        }

        public static List<String> getNames(AppConfig2.Builder builder) {
            return builder.names;
        }

        public static ConfigCallback getCallback(Builder builder) {
            // the builder keeps no callback
            return null;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }
    }
}

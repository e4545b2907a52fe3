/*
 * Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here.
 * The manager delivers the result of the last sign-in or share started through it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

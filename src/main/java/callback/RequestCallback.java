/*
 * Generic callback: either a non-null response, or a code and a message.
 */
package callback;

import androidx.annotation.NonNull;

public interface RequestCallback<RESPONSE> {

    void onSuccess(@NonNull RESPONSE response);

    void onFailure(int code, String message);

}

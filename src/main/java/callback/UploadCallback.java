package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Outcome of one upload request.
 */
public interface UploadCallback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}

/*
 * Hook that receives the context, a push's non-null data bundle and an unannotated bitmap.
 */
package app.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

public interface PushHandler {

	void onPushReceived(
			Context context,
			@NonNull Bundle bundle,
			Bitmap bitmap
	);
}

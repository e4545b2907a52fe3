package constant;

import app.constants.AppConstants;

/**
 * Fixed paths of files the app keeps for a while.
 */
public final class Constant {
    public static final class Cache {
        /** The picture an image search works on; the result screen deletes it when it closes. */
        public static final String IMAGE_FILE = AppConstants.StoragePaths.tempDir + "image_search.jpg";
    }

    private Constant() {
    }
}

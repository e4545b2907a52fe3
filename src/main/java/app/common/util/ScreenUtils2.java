package app.common.util;

import com.ralravo.utils.ScreenUtils;

/**
 * The screen helpers under the name these callers use.
 */
public class ScreenUtils2 extends ScreenUtils {
}

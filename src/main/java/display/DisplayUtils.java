package display;

import com.ralravo.utils.ScreenUtils;

/**
 * The dp conversions under the name these callers use.
 */
public class DisplayUtils extends ScreenUtils {
}

package app.common.util;

import com.ralravo.utils.StringUtils;

/**
 * The string checks under the name these callers use.
 */
public class StringUtils2 extends StringUtils {
}

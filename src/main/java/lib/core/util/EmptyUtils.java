package lib.core.util;

import com.ralravo.utils.StringUtils;

/**
 * The string checks under the name these callers use.
 */
public class EmptyUtils extends StringUtils {
}

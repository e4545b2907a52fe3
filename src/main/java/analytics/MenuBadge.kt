/*
 * Pairs a menu id with a badge type; count defaults to zero, and Java callers can also omit it.
 */
package analytics

import com.ralravo.enums.BadgeType

class MenuBadge @JvmOverloads constructor(val menuId: Int, val badgeType: BadgeType, val count: Int = 0)

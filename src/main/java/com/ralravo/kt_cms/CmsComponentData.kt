/*
 * Supplies the page and source ids that CMS handlers put into tracking and product links.
 */
package com.ralravo.kt_cms

interface CmsComponentData {
    val pageId: String
    val sourceId: String
}

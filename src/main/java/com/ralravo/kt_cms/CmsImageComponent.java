/*
 * Minimal item-typed component that only supplies an image URL.
 */
package com.ralravo.kt_cms;

import item.ItemTypeProvider;

public interface CmsImageComponent extends ItemTypeProvider {
    String getImageUrl();
}

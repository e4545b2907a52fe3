/*
 * Builds a bottom-navigation item's title, selected and normal image URLs and text colours from an
 * Android bean by reading its declared fields through reflection. It also starts a Glide preload
 * for each image URL as soon as that URL is read. The drawable field is left null here.
 */
package com.ralravo.view.widget.bottomnavigation

import android.graphics.drawable.StateListDrawable
import com.bumptech.glide.Glide
import com.ralravo.MyApplication
import com.ralravo.bean.system.Android
import com.fz.common.utils.toStringValue
import com.ralravo.utils.StringUtils
import java.lang.reflect.Field

data class AtmosphereData(
    val text: String,
    val selImageUrl: String,
    val norImageUrl: String,
    var drawable: StateListDrawable? = null,
    var textSelColor: String? = null,
    var textNorColor: String? = null
) {

    /**
     * Both the selected and the normal image URL are set.
     */
    fun hasImageUrls(): Boolean {
        return StringUtils.isNotEmpty(selImageUrl) && StringUtils.isNotEmpty(norImageUrl)
    }

    companion object {
        /**
         * Reads the fields of [android] whose names start with [tag] + "T" (text),
         * [tag] + "S" (selected image) and [tag] + "I" (normal image).
         */
        fun fromAndroid(tag: String, android: Android): AtmosphereData {
            val fields: Array<Field> = android.javaClass.declaredFields
            var title: String = ""
            var norImageUrl: String = ""
            var selImageUrl: String = ""

            for (field in fields) {
                val name = field.name
                // Only fields whose names start with the tag are examined. For tag "home",
                // "homeT…" gives the title, "homeS…" the selected URL and "homeI…" the normal URL.
                if (!name.startsWith(tag)) continue
                // Reflection can only read private bean fields once they are made accessible.
                field.isAccessible = true

                val tagSel: String = tag + "S"
                val tagNor: String = tag + "I"
                val tagTitle: String = tag + "T"

                // The branches are prefix matches, so a later field with the same prefix
                // overwrites an earlier value. This can happen until all three values have been
                // found.
                when {
                    name.startsWith(tagTitle) -> title = field.get(android).toStringValue("");
                    name.startsWith(tagSel) -> {
                        selImageUrl = field.get(android).toStringValue("");
                        Glide.with(MyApplication.getAppContext()).load(selImageUrl).preload()
                    }
                    name.startsWith(tagNor) -> {
                        norImageUrl = field.get(android).toStringValue("");
                        Glide.with(MyApplication.getAppContext()).load(norImageUrl).preload()
                    }
                }

                // The loop stops once title and both URLs are non-empty, and any remaining fields
                // are skipped.
                if (StringUtils.isNotEmpty(title)
                    && StringUtils.isNotEmpty(selImageUrl)
                    && StringUtils.isNotEmpty(norImageUrl)
                ) break;
            }
            val atmosData = AtmosphereData(title, selImageUrl, norImageUrl)
            // The colours come from fixed bean properties, whatever the tag is.
            atmosData.textNorColor = android.bottomFcolor
            atmosData.textSelColor = android.bottomFscolor
            return atmosData
        }
    }
}

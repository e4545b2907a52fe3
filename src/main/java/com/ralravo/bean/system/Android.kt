/*
 * Holds nineteen string fields: an icon, a Sicon and a text for each of account, bag, category,
 * home and new, plus three bottom fields and newTitlePic.
 */
package com.ralravo.bean.system

data class Android(
    val accountIcon: String,
    val accountSicon: String,
    val accountText: String,
    val bagIcon: String,
    val bagSicon: String,
    val bagText: String,
    val bottomFcolor: String,
    val bottomFscolor: String,
    val bottomPic: String,
    val categoryIcon: String,
    val categorySicon: String,
    val categoryText: String,
    val homeIcon: String,
    val homeSicon: String,
    val homeText: String,
    val newIcon: String,
    val newSicon: String,
    val newText: String,
    val newTitlePic: String
)

/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralravo.kt_review.recommend;

public final class RecommendHelper {
}

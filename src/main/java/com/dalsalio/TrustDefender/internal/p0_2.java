/*
 * Declares an empty final class with no members in this package.
 */
package com.dalsalio.TrustDefender.internal;

public final class p0_2 {
}

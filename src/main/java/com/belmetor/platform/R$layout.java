/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.belmetor.platform;

public final class R$layout {
}

/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.velmetor.cleaner.feature.applock;

final class AppLockStub {
}

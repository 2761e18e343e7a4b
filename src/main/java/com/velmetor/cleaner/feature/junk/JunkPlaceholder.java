/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.velmetor.cleaner.feature.junk;

final class JunkPlaceholder {
}

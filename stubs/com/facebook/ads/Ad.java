// Stand-in for Facebook Audience Network 4.x's Ad interface (the SDK is not served here). The app
// only receives it in callbacks, so it declares nothing.
package com.facebook.ads;

public interface Ad {
}

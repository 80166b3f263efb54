// Stand-in for the Audience Network ad SDK, which is an outside ad service: an ad that the app's
// listeners are told about.
package com.facebook.ads;

public interface Ad {
}

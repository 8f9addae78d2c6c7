// Stand-in for Amazon Mobile Ads' Ad: a plain stand-in marker for the ads a listener hears about.
package com.amazon.device.ads;

public interface Ad {
}

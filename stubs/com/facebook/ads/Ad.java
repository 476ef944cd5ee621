// Stand-in for Facebook's ad SDK, not served here: any ad.
package com.facebook.ads;

/**
 * Empty in this stub, unlike Facebook's Ad interface, which declares methods such as destroy.
 */
public interface Ad {
}

/*
 * Screen size in pixels, left at zero when device details could not be read.
 */
package vn.galvalix.tracking.network.model

class Screen(var width: Int = 0, var height: Int = 0)

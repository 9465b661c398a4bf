/*
 * Holds an operating system's name and version, both as text.
 */
package vn.galvalix.tracking.network.model

class OS(var name: String = "", var version: String = "")

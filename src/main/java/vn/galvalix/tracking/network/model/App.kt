/*
 * Holds an app's name, version name and version code as text.
 */
package vn.galvalix.tracking.network.model

class App(var name: String = "", var versionName: String? = "", var versionCode: String = "")

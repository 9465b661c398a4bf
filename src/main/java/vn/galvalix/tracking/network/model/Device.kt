/*
 * Describes the device in each batch; getBaseParams fills both model and name from Build.MODEL.
 */
package vn.galvalix.tracking.network.model

class Device(var id: String = "", var manufacturer: String = "", var model: String = "", var name: String = "")

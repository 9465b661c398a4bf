/*
 * Groups the app, device, OS, screen and user-agent details sent with every batch.
 */
package vn.galvalix.tracking.network.model

class ContextConfig(
    var app: App = App(),
    var device: Device = Device(),
    var os: OS = OS(),
    var screen: Screen = Screen(),
    var userAgent: String = ""
)

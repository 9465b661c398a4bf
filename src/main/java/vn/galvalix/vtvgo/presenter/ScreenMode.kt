package vn.galvalix.vtvgo.presenter

/**
 * How the main screen shows the player: [Portrait] and [Landscape] keep the tabs and the toolbar;
 * [Fullscreen] (a phone turned sideways) and [TabletFullscreen] (the panel expanded over a tablet)
 * hide them.
 */
enum class ScreenMode {
    Portrait,
    Landscape,
    Fullscreen,
    TabletFullscreen
}

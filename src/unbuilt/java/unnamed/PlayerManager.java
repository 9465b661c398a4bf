/*
 * Holds a player and its collaborators. The constructor creates a listener set and a handler on
 * the player's application looper, then builds four components. Each component receives this
 * manager and one of the index arguments. Finally a listener is registered with the player.
 */
package unnamed;

public final class PlayerManager {

  public final Player player;
  public final Controller controller;
  public final Clock clock;
  public final ListenerSet listeners;
  public final HandlerWrapper handler;
  public final PlayerListener playerListener;
  public final AudioComponent audioComponent;
  public final VideoComponent videoComponent;
  public final TextComponent textComponent;
  public final MetadataComponent metadataComponent;

  public PlayerManager(
      Player player,
      Controller controller,
      Clock clock,
      int rendererIndex,
      int rendererTypeIndex,
      int trackGroupIndex,
      int trackIndex) {

    this.player = player;
    this.controller = controller;
    this.clock = clock;
    listeners = new ListenerSet();
    // The clock must be a ClockImpl; any other Clock throws ClassCastException here.
    handler = ((ClockImpl) clock).createHandler(player.getApplicationLooper(), new ListenerEvent(5, this));
    audioComponent = new AudioComponent(this, rendererIndex);
    videoComponent = new VideoComponent(this, rendererTypeIndex);
    textComponent = new TextComponent(this, trackGroupIndex);
    metadataComponent = new MetadataComponent(this, trackIndex);
    playerListener = new PlayerListener(1, this);
    // Registration comes last, after every field is assigned.
    player.addListener(playerListener);
  }

}

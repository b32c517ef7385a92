package mobi.zendanix.integrate.game;

/**
 * Set by the game through setGameActionListener; the SDK calls nothing on it yet.
 */
public interface GameActionListener {
}

package solsadex.pilgrimstarpath.logic.events;

/**
 * Callbacks carry no arguments, so the new location or toggle state is not passed.
 */
public interface UserInfoViewEvents {
    // When the user location changes. Ex: user edits the coordinates
    void onLocationChange();
    // When the compass is turned on or off
    void onCompassToggle();

    // When the black hole is on screen in the compass
    void onBlackHoleDraw();

    // When the black hole is on screen in the bh hint
    void onBhHintDraw();

    // When the BH hint visibility is changed
    void onBhHintToggle();
}

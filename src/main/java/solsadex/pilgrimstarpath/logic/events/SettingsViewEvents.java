package solsadex.pilgrimstarpath.logic.events;

/**
 * Listeners get no detail on which setting changed.
 */
public interface SettingsViewEvents {
	// When a setting is changed from settings view
	void OnSettingsChange();
}

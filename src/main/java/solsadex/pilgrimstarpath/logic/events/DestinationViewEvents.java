package solsadex.pilgrimstarpath.logic.events;

public interface DestinationViewEvents {
	// Called when a destination is deleted or selected
	void onDeleteDestinationClick(int _regionIndex);
	void onSelectDestinationClick(int _regionIndex);
	/**
	 * Unlike the other two callbacks, this one takes no region index.
	 */
	void OnAddDestination();
}

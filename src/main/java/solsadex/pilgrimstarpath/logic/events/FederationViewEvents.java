package solsadex.pilgrimstarpath.logic.events;

/**
 * No argument says which federation was chosen.
 */
public interface FederationViewEvents {
	//When The user selects a federation in the list
	void OnFederationSelected();
}

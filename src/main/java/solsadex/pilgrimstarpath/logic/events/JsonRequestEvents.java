package solsadex.pilgrimstarpath.logic.events;

/**
 * Only a success flag is passed, with no response data or error detail.
 */
public interface JsonRequestEvents {
	// Called when the JSON request finishes
	void OnRequestFinish(boolean _success);
}

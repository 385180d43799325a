package solsadex.pilgrimstarpath.logic.core;

//Help item node 
public class HelpNode {
	//HelpItem Tag
	public String Tag = "";
	//Title of the HelpNode
	public String Title = "";
	//Content of the HelpNode
	public String Content = "";
	
	//HelpNode constructor
	public HelpNode(String _tag, String _title, String _content)
	{
		// Null arguments replace the empty-string defaults, and nothing here guards against them.
		this.Tag = _tag;
		this.Title = _title;
		this.Content = _content;
	}
}

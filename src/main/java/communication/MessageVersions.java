/*
 * Validates a peer's protocol version and build against static tables: the version must be listed,
 * the build must be known, and the build must map to that same version. Example: version "1.0"
 * with build "20" passes, while "1.0" with build "21" throws a wrong-build exception.
 */
package communication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MessageVersions {

	@SuppressWarnings("serial")
	private static final HashMap<String,String> acceptedBuilds = new HashMap<String,String>() {{
	    put(b20, v1_0);
	}};
	
	// current versions
	public static final String v1_0 = "1.0";
	public static final String b20 = "20";
	
	public static void checkVersion(String protocolVersion, String protocolBuild) throws UEExceptionWrongVersion, UEExceptionWrongBuild{
		if (!acceptedVersions.contains(protocolVersion)){
			throw new UEExceptionWrongVersion();
		}
		if (!acceptedBuilds.containsKey(protocolBuild)){
			throw new UEExceptionWrongBuild();
		}
		if (!acceptedBuilds.get(protocolBuild).equals(protocolVersion)){
			throw new UEExceptionWrongBuild();
		}
	}
	
	private static final ArrayList<String> acceptedVersions = new ArrayList<String>(Arrays.asList(v1_0));

}

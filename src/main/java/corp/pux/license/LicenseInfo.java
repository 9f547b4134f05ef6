package corp.pux.license;

/*
 * The licence of the handwriting engine. The licence blob comes with a licensed engine only, and
 * none is here: the engine refuses this one at initialisation.
 */
public class LicenseInfo {
	public static final byte[] LICENSE_INFO = new byte[0];
}

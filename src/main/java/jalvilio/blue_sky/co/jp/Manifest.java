/*
 * Holds one custom permission name as a string constant for code to reference.
 */
package jalvilio.blue_sky.co.jp;

public final class Manifest{

	public static final class permission{                                      

		public static final String C2D_MESSAGE="jalvilio.blue_sky.co.jp.permission.C2D_MESSAGE";
	}

}

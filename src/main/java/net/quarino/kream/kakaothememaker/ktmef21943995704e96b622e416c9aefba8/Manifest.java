/*
 * Declares one permission name as a constant, nested inside a permission holder class.
 */
package net.quarino.kream.kakaothememaker.ktmef21943995704e96b622e416c9aefba8;

public final class Manifest {
	public static final class permission {
		public static final String V1 = "com.kakao.talk.theme.V1";
	}
}

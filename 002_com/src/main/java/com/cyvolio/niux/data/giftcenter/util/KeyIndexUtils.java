/*
 * Derives table indexes from ids: packageId / 100 (250 gives 2) and uid % 100 (250 gives 50).
 */
package com.cyvolio.niux.data.giftcenter.util;

public class KeyIndexUtils {

	public static int getKeyTableIndex(long packageId){
		return (int) (packageId/100);
	}
	
	public static int getUserTableIndex(long uid){
		return (int) (uid % 100);
	}

}

// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.util;

public final class UtilSO {

	private UtilSO() {
	}

	public static boolean isWindows() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	public static boolean isRoot() {
		return "root".equals(System.getProperty("user.name"));
	}
}

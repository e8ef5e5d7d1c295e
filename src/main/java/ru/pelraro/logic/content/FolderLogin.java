/*
 * Holds the password for one folder, plus a cached password that can be set later. Equality and
 * the hash use only the folder id, so two logins for the same folder with different passwords are
 * equal and replace each other in sets and maps.
 */
package ru.pelraro.logic.content;

public class FolderLogin {
	private final long folderId;
	private final String password;
	private String cachedPassword;

	public FolderLogin(long folderId, String password) {
		this.folderId = folderId;
		this.password = password;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof FolderLogin)) {
			return false;
		}
		FolderLogin other = (FolderLogin) obj;
		return folderId == other.folderId;
	}

	public long getFolderId() {
		return folderId;
	}

	public String getCachedPassword() {
		return cachedPassword;
	}

	public String getPassword() {
		return password;
	}

	public void setCachedPassword(String cachedPassword) {
		this.cachedPassword = cachedPassword;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int, in line with equals.
		result = prime * result + (int) (folderId ^ (folderId >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "FolderLogin [folderId=" + folderId + ", password=" + password
				+ "]";
	}
}

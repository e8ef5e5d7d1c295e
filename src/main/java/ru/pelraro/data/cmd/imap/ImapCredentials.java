/*
 * Immutable IMAP login data: a login and password plus optional primary and secondary endpoints.
 * Instances come only from Builder. Its build method rejects a missing login or password with a
 * NullPointerException naming the field, and either endpoint may stay null. equals and hashCode
 * cover all four fields and accept null endpoints, so credentials with the same values compare
 * equal.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class ImapCredentials {
	private final @NonNull String login;
	private final @NonNull String password;
	private final @Nullable Endpoint primaryEndpoint;
	private final @Nullable Endpoint secondaryEndpoint;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ImapCredentials that = (ImapCredentials) o;

		if (!login.equals(that.login)) return false;
		if (!password.equals(that.password)) return false;
		// An endpoint pair is equal when both are null or both are equal; one null against one set
		// is unequal.
		if (secondaryEndpoint != null ? !secondaryEndpoint.equals(that.secondaryEndpoint) : that.secondaryEndpoint != null) return false;
		return primaryEndpoint != null ? primaryEndpoint.equals(that.primaryEndpoint) : that.primaryEndpoint == null;
	}

	@Override
	public int hashCode() {
		int result = login.hashCode();
		result = 31 * result + password.hashCode();
		// A null endpoint adds 0; with both endpoints null the hash reduces to 29791 times the
		// login hash plus 961 times the password hash, wrapping on int overflow.
		result = 31 * result + (secondaryEndpoint != null ? secondaryEndpoint.hashCode() : 0);
		result = 31 * result + (primaryEndpoint != null ? primaryEndpoint.hashCode() : 0);
		return result;
	}

	/**
	 * Private, so instances can only come from Builder.build.
	 */
	private ImapCredentials(@NonNull String login,
	                        @NonNull String password,
	                        @Nullable Endpoint primaryEndpoint,
	                        @Nullable Endpoint secondaryEndpoint) {
		this.login = login;
		this.password = password;
		this.primaryEndpoint = primaryEndpoint;
		this.secondaryEndpoint = secondaryEndpoint;
	}

	public static Builder builder() {
		return new Builder();
	}

	public @Nullable Endpoint getPrimaryEndpoint() {
		return primaryEndpoint;
	}

	public @NonNull String getLogin() {
		return login;
	}

	public @NonNull String getPassword() {
		return password;
	}

	public @Nullable Endpoint getSecondaryEndpoint() {
		return secondaryEndpoint;
	}

	public static class Builder {
		/**
		 * Builder fields start null, and setters may be called in any order or repeated before
		 * build; the last value wins.
		 */
		private Endpoint secondaryEndpoint;
		private String login;
		private String password;
		private Endpoint primaryEndpoint;

		public ImapCredentials build() {
			// Only login and password are checked; endpoints pass through as given.
			checkRequired(login, "Login");
			checkRequired(password, "Password");
			return new ImapCredentials(login, password, primaryEndpoint, secondaryEndpoint);
		}

		private void checkRequired(String field, String fieldName) {
			if (field == null) {
				throw new NullPointerException(fieldName + " should be set");
			}
		}

		/**
		 * Private; a Builder is obtained through ImapCredentials.builder().
		 */
		private Builder() {
		}

		public Builder setSecondaryEndpoint(Endpoint secondaryEndpoint) {
			this.secondaryEndpoint = secondaryEndpoint;
			return this;
		}

		public Builder setLogin(String login) {
			this.login = login;
			return this;
		}

		public Builder setPassword(String password) {
			this.password = password;
			return this;
		}

		public Builder setPrimaryEndpoint(Endpoint primaryEndpoint) {
			this.primaryEndpoint = primaryEndpoint;
			return this;
		}
	}
}

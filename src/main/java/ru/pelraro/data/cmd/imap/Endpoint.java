/*
 * Describes one mail server address: host, port and connection security mode, plus a mutable
 * authentication mechanism that starts as PLAIN. Equality and hash code use only host, port and
 * security mode, so two endpoints that differ only in mechanism are equal.
 */
package ru.pelraro.data.cmd.imap;

public class Endpoint {

	public enum Auth {
		NONE, SSL, TLS
	}

	public enum AuthMechanism {
		PLAIN, XOAUTH2, ATOKEN
	}


	private final String host;
	private final int port;
	private final Auth auth;
	/**
	 * Not final and left out of equals and hashCode, so changing it does not move an endpoint
	 * within a hash-based collection.
	 */
	private AuthMechanism mechanism;

	public Endpoint(String host, int port, Auth mode) {
		this.port = port;
		this.host = host;
		this.auth = mode;
		this.mechanism = AuthMechanism.PLAIN;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Endpoint endpoint = (Endpoint) o;

		if (port != endpoint.port)
			return false;
		if (!host.equals(endpoint.host))
			return false;
		if (auth != endpoint.auth)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, using the usual multiply-by-31
		// scheme.
		int result = port;
		result = 31 * result + host.hashCode();
		result = 31 * result + auth.hashCode();
		return result;
	}
	
	public Auth getAuth() {
		return auth;
	}

	public AuthMechanism getMechanism() {
		return mechanism;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public void setMechanism(AuthMechanism mechanism) {
		this.mechanism = mechanism;
	}
	
	@Override
	public String toString() {
		return "Endpoint{" + host + ":" + port + ", " + auth + "}";
	}

}

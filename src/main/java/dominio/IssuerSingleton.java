/*
 * Single shared holder for the selected issuer; any code may read or replace it.
 */
package dominio;

public enum IssuerSingleton {

	INSTANCE;

	private Issuer issuer;

	public Issuer getIssuer() {
		return issuer;
	}

	public void setIssuer(Issuer issuer) {
		this.issuer = issuer;
	}
}
